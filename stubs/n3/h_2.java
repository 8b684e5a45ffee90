// Stand-in for libGDX's FloatArray (com.badlogic.gdx.utils.FloatArray) under the shrunk name n3.h_2: a = items, b = size.
package n3;

import java.util.Arrays;

public class h_2 {
    public float[] a;
    public int b;

    public h_2() {
        this(16);
    }

    public h_2(int capacity) {
        a = new float[capacity];
    }

    /** setSize: grows the items to at least 8 when too small. */
    public float[] f(int newSize) {
        if (newSize < 0) {
            throw new IllegalArgumentException("newSize must be >= 0: " + newSize);
        }
        if (newSize > a.length) {
            a = Arrays.copyOf(a, Math.max(8, newSize));
        }
        b = newSize;
        return a;
    }
}
