// Stand-in for libGDX's OrderedSet (com.badlogic.gdx.utils.OrderedSet) under the shrunk name n3.x_2 (Spine's Skin entries).
package n3;

import com.badlogic.gdx.utils.OrderedSet;

/** Callers find a stored key by l(key) and read it as t[index]: here t holds the keys in order. */
public class x_2<T> extends OrderedSet<T> {
    public T[] t = orderedItems().items;

    @Override
    public boolean add(T key) {
        boolean added = super.add(key);
        t = orderedItems().items;
        return added;
    }

    /** locateKey: the index in t of the stored key equal to key, or -1. */
    public int l(T key) {
        return orderedItems().indexOf(key, false);
    }
}
