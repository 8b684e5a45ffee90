// Stand-in for libGDX's ObjectMap (com.badlogic.gdx.utils.ObjectMap) under the invented name util.KeyValueMap: callers name only its Entry.
package util;

import com.badlogic.gdx.utils.ObjectMap;

public class KeyValueMap<K, V> extends ObjectMap<K, V> {
}
