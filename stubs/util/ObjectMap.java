// Stand-in for libGDX's ArrayMap (com.badlogic.gdx.utils.ArrayMap) under the invented name util.ObjectMap.
package util;

import com.badlogic.gdx.utils.ArrayMap;

public class ObjectMap<K, V> extends ArrayMap<K, V> {
    /** getKey(value, true): the shrinker dropped the identity flag. */
    public K get(int value) {
        return getKey((V) Integer.valueOf(value), true);
    }
}
