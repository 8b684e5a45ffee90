// Stand-in for libGDX's StringBuilder (com.badlogic.gdx.utils.StringBuilder) under the shrunk name n3.i0_2: t = length.
package n3;

import com.badlogic.gdx.utils.StringBuilder;

import java.util.Arrays;

/**
 * Callers empty the buffer by writing t = 0 (or, in files renamed by hand, length = 0) and append
 * with g/a/b/e or the real append. size is the length the buffer last saw: whichever name of the
 * length was changed since (by a caller, or by one of StringBuilder's own methods) is taken up at
 * the next call, and then all names are set to it (text.FontRenderer adds more names).
 */
public class i0_2 extends StringBuilder {
    public int t;
    protected int size;

    protected int size() {
        int written = t != size ? t : length != size ? length : size;
        if (written != size) {
            setSize(written);
        }
        return size;
    }

    protected void setSize(int newLength) {
        size = t = length = newLength;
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

    /** append(long) */
    public i0_2 b(long value) {
        put(Long.toString(value));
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
        size();
        return super.charAt(index);
    }

    @Override
    public String toString() {
        size();
        return super.toString();
    }
}
