// Stand-in for libGDX's ArrayMap (com.badlogic.gdx.utils.ArrayMap) under the invented name util.ObjectMap.
package util;

import com.badlogic.gdx.utils.ArrayMap;

public class ObjectMap<K, V> extends ArrayMap<K, V> {
    /** getKey(value, true): the shrinker dropped the identity flag. */
    public K get(int value) {
        // Unlike ArrayMap.get(key), an int here is matched against the values by ==, giving the
        // first such key or null.
        return getKey((V) Integer.valueOf(value), true);
    }

    // The world maps look a key up by its value under these names.
    public K findKey(int value) {
        return get(value);
    }

    public K getNodeAt(int value) {
        return get(value);
    }

    public K nodeAt(int value) {
        return get(value);
    }

    public K at(int value) {
        return get(value);
    }

    public V getOrDefault(K key, V defaultValue) {
        return get(key, defaultValue);
    }

    /** ArrayMap's get(key, defaultValue); a caller passes the default typed as Object. */
    @Override
    public V get(Object key, Object defaultValue) {
        return super.get((K) key, (V) defaultValue);
    }
}
