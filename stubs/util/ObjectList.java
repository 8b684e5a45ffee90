// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array) under the invented name util.ObjectList: count = size.
package util;

import java.util.Iterator;

public class ObjectList<T> extends n3.a_2<T> {
    public int count;

    @Override
    protected void resized(int newSize) {
        super.resized(newSize);
        count = newSize;
    }

    /** Array.ArrayIterator under the names hand-renamed files give it. */
    public interface ArrayIterator<T> extends Iterator<T> {
    }

    public interface ItemIterator<T> extends Iterator<T> {
    }

    public interface Iter<T> extends Iterator<T> {
    }

    public interface ObjectIterator<T> extends Iterator<T> {
    }
}
