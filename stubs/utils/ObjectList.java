// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array) under the invented name utils.ObjectList.
package utils;

import com.badlogic.gdx.utils.Array;

public class ObjectList<T> extends Array<T> {
    public ObjectList() {
    }

    public ObjectList(boolean ordered, int capacity, Class<T> arrayType) {
        super(ordered, capacity, arrayType);
    }
}
