// Stand-in for libGDX's StringBuilder (com.badlogic.gdx.utils.StringBuilder) under the invented name text.FontRenderer.
package text;

/**
 * The text buffer of n3.i0_2 under the hand-given names: cursor, align and spacing also name its
 * length, and callers empty it by writing one of them; the other methods are append.
 */
public class FontRenderer extends n3.i0_2 {
    public int cursor;
    public int align;
    public int spacing;

    @Override
    protected int size() {
        int written = t != size ? t
                : length != size ? length
                : cursor != size ? cursor
                : align != size ? align
                : spacing != size ? spacing
                : size;
        if (written != size) {
            setSize(written);
        }
        return size;
    }

    @Override
    protected void setSize(int newLength) {
        super.setSize(newLength);
        cursor = align = spacing = newLength;
    }

    @Override
    public FontRenderer append(String str) {
        put(String.valueOf(str));
        return this;
    }

    @Override
    public FontRenderer append(int value) {
        put(Integer.toString(value));
        return this;
    }

    public FontRenderer appendText(String str) {
        return append(str);
    }

    public FontRenderer setText(String str) {
        return append(str);
    }

    public FontRenderer appendNumber(int value) {
        return append(value);
    }

    public FontRenderer appendInt(int value) {
        return append(value);
    }

    public FontRenderer appendValue(int value) {
        return append(value);
    }

    public FontRenderer setNumber(int value) {
        return append(value);
    }

    /**
     * A null text throws NullPointerException here, unlike libGDX's
     * StringBuilder.append(CharSequence), which appends "null".
     */
    public FontRenderer appendBuffer(CharSequence text) {
        put(text.toString());
        return this;
    }
}
