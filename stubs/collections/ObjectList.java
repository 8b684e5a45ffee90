// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array) under the invented name collections.ObjectList.
package collections;

public class ObjectList<T> extends n3.a_2<T> {
}
