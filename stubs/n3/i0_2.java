// Stand-in for libGDX's StringBuilder (com.badlogic.gdx.utils.StringBuilder) under the shrunk name n3.i0_2: t = length.
package n3;

import java.util.Arrays;

public class i0_2 implements CharSequence {
    public char[] chars = new char[16];
    public int t;

    /** append(String) */
    public i0_2 g(String str) {
        if (str == null) {
            str = "null";
        }
        int n = str.length();
        ensure(t + n);
        str.getChars(0, n, chars, t);
        t += n;
        return this;
    }

    /** append(int) */
    public i0_2 a(int value) {
        return g(Integer.toString(value));
    }

    /** append(StringBuilder) */
    public i0_2 e(i0_2 other) {
        ensure(t + other.t);
        System.arraycopy(other.chars, 0, chars, t, other.t);
        t += other.t;
        return this;
    }

    private void ensure(int capacity) {
        if (capacity > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(capacity, chars.length * 2 + 2));
        }
    }

    @Override
    public int length() {
        return t;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= t) {
            throw new StringIndexOutOfBoundsException(index);
        }
        return chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().substring(start, end);
    }

    @Override
    public String toString() {
        return new String(chars, 0, t);
    }
}
