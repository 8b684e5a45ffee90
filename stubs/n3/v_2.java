// Stand-in for libGDX's ObjectSet (com.badlogic.gdx.utils.ObjectSet) under the shrunk name n3.v_2.
package n3;

import com.badlogic.gdx.utils.ObjectSet;

public class v_2<T> extends ObjectSet<T> {
    /** clear(maximumCapacity) */
    public void h(int maximumCapacity) {
        clear(maximumCapacity);
    }

    /** addAll: true when any was not in the set yet. */
    public boolean f(T[] values) {
        return addAll(values);
    }
}
