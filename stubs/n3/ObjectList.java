// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array) under the invented name n3.ObjectList.
package n3;

import java.util.Iterator;

public class ObjectList<T> extends a_2<T> {
    /** Array.ArrayIterator under the names hand-renamed files give it. */
    public interface ArrayIterator<T> extends Iterator<T> {
    }

    public interface ObjectIterator<T> extends Iterator<T> {
    }
}
