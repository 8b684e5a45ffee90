// Stand-in for libGDX's Label (com.badlogic.gdx.scenes.scene2d.ui.Label) under the shrunk name l3.h_2.
package l3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

/**
 * A single block of text laid out with the real GlyphLayout and drawn with its font, centred
 * vertically and aligned horizontally as libGDX's Label does. w is the text, read as a field.
 */
public class h_2 extends k3.Widget {

    /** LabelStyle: a font. */
    public static class a_2 {
        public BitmapFont a;
    }

    public final StringBuilder w = new StringBuilder();
    final a_2 style;
    private final GlyphLayout layout = new GlyphLayout();
    private final Color tint = new Color();
    private float fontScaleX = 1;
    private float fontScaleY = 1;
    private boolean fontScaleChanged;
    private int lineAlign = Align.left;

    public h_2(CharSequence text, a_2 style) {
        this.style = style;
        setText(text);
        if (style.a != null) {
            layout.setText(style.a, w);
            setSize(layout.width, layout.height);
        }
    }

    /**
     * Only replaces the text and leaves the size unchanged, while libGDX's Label invalidates its
     * layout so its preferred size follows the new text.
     */
    public void setText(CharSequence text) {
        w.setLength(0);
        if (text != null) w.append(text);
    }

    public void setFontScale(float fontScaleX, float fontScaleY) {
        this.fontScaleX = fontScaleX;
        this.fontScaleY = fontScaleY;
        fontScaleChanged = true;
    }

    /** setFontScale. */
    public void J(float fontScaleX, float fontScaleY) {
        setFontScale(fontScaleX, fontScaleY);
    }

    /** setAlignment. */
    public void I(int alignment) {
        lineAlign = alignment;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        BitmapFont font = style.a;
        if (font == null || fontScaleChanged && (fontScaleX == 0 || fontScaleY == 0)) return;
        BitmapFont.BitmapFontData data = font.getData();
        float oldScaleX = data.scaleX;
        float oldScaleY = data.scaleY;
        if (fontScaleChanged) data.setScale(fontScaleX, fontScaleY);
        tint.set(getColor());
        tint.a *= parentAlpha;
        layout.setText(font, w, tint, getWidth(), lineAlign, false);
        float y = getY() + (getHeight() - layout.height) / 2 + layout.height;
        font.draw(batch, layout, getX(), y);
        if (fontScaleChanged) data.setScale(oldScaleX, oldScaleY);
    }
}
