// Stand-in for libGDX's IntArray (com.badlogic.gdx.utils.IntArray) under the shrunk name n3.k: a = items, b = size.
package n3;

import java.util.Arrays;

public class k {
    public int[] a = new int[16];
    public int b;

    /** resize: the items array to the new length, keeping what fits. */
    public int[] e(int newLength) {
        // Also keeps the items past b, where IntArray.resize copies only size items.
        a = Arrays.copyOf(a, newLength);
        return a;
    }
}
