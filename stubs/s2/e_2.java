// Stand-in for libGDX's GlyphLayout (com.badlogic.gdx.graphics.g2d.GlyphLayout) under the shrunk name s2.e_2.
package s2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Its callers use shrunk and readable names alike (s2.GlyphLayout adds none): d and e are the
 * laid-out width and height; c, layout, layoutText and draw are setText(font, text); the
 * five-argument forms are setText(font, text, color, targetWidth, halign, wrap) less its constant
 * wrap (true).
 */
public class e_2 extends com.badlogic.gdx.graphics.g2d.GlyphLayout {

    public float d;
    public float e;

    @Override
    public void setText(BitmapFont font, CharSequence text, int start, int end, Color color, float targetWidth,
            int halign, boolean wrap, String truncate) {
        super.setText(font, text, start, end, color, targetWidth, halign, wrap, truncate);
        // d and e are copied only here, so reset() or a direct write to width or height leaves
        // them holding the old size.
        d = width;
        e = height;
    }

    public void c(BitmapFont font, CharSequence text) {
        setText(font, text);
    }

    public void layout(BitmapFont font, CharSequence text) {
        setText(font, text);
    }

    public void layoutText(BitmapFont font, CharSequence text) {
        setText(font, text);
    }

    public void draw(BitmapFont font, CharSequence text) {
        setText(font, text);
    }

    public void e(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign) {
        setText(font, text, color, targetWidth, halign, true);
    }

    public void setText(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign) {
        setText(font, text, color, targetWidth, halign, true);
    }

    public void setWrappedText(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign) {
        setText(font, text, color, targetWidth, halign, true);
    }

    public void drawBlended(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign) {
        setText(font, text, color, targetWidth, halign, true);
    }
}
