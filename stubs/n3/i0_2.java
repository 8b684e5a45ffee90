// Stand-in for libGDX's StringBuilder (com.badlogic.gdx.utils.StringBuilder) under the shrunk name n3.i0_2: t = length.
package n3;

import java.util.Arrays;

/**
 * Callers empty the buffer by writing t = 0 and append with g/a/e. size is the length the buffer
 * last saw: a direct write to t is taken up at the next call (text.FontRenderer does the same for
 * the other names callers give the length).
 */
public class i0_2 implements CharSequence {
    public char[] chars = new char[16];
    public int t;
    protected int size;

    protected int size() {
        if (t != size) {
            setSize(t);
        }
        return size;
    }

    protected void setSize(int length) {
        size = t = length;
    }

    protected final void put(String str) {
        int at = size();
        int n = str.length();
        if (at + n > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(at + n, chars.length * 2 + 2));
        }
        str.getChars(0, n, chars, at);
        setSize(at + n);
    }

    /** append(String) */
    public i0_2 g(String str) {
        put(String.valueOf(str));
        return this;
    }

    /** append(int) */
    public i0_2 a(int value) {
        put(Integer.toString(value));
        return this;
    }

    /** append(StringBuilder) */
    public i0_2 e(i0_2 other) {
        put(other.toString());
        return this;
    }

    @Override
    public int length() {
        return size();
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= size()) {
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
        return new String(chars, 0, size());
    }
}
