// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array) under the invented name util.ItemList: callers name only its iterator.
package util;

import java.util.Iterator;

public final class ItemList {
    private ItemList() {
    }

    /** Array.ArrayIterator */
    public interface Iter<T> extends Iterator<T> {
    }
}
