// Stand-in for libGDX's ObjectMap (com.badlogic.gdx.utils.ObjectMap) under the invented name n3.Table.
package n3;

import com.badlogic.gdx.utils.ObjectMap;

public class Table<K, V> extends ObjectMap<K, V> {
}
