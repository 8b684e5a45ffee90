// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont) under the shrunk name s2.c_2.
package s2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;

/**
 * Its callers use shrunk and readable names alike (s2.BitmapFont adds none): the font's
 * data is read as s, data, fontData, fontScale and scaling, its cache as cache, its colour as
 * style.tint; c and drawText are draw(batch, text, x, y), K and setTransform setColor(r, g, b, a).
 * The six-argument draws are draw(batch, text, x, y, targetWidth, halign, wrap) less
 * its constant wrap (true).
 */
public class c_2 extends gfx.Font {

    public final a_2 s;
    public final a_2 data;
    public final a_2 fontData;
    public final a_2 fontScale;
    public final a_2 scaling;
    public final BitmapFontCache cache;
    public final Style style;

    /** libGDX's built-in font, as new BitmapFont() loads it. */
    public c_2() {
        this(Gdx.files.classpath("com/badlogic/gdx/utils/lsans-15.fnt"));
    }

    public c_2(FileHandle fontFile) {
        this(new a_2(fontFile, false));
    }

    private c_2(a_2 data) {
        super(data);
        this.s = data;
        this.data = data;
        this.fontData = data;
        this.fontScale = data;
        this.scaling = data;
        this.cache = getCache();
        this.style = new Style(getColor());
    }

    public void c(Batch batch, CharSequence text, float x, float y) {
        draw(batch, text, x, y);
    }

    public void drawText(Batch batch, CharSequence text, float x, float y) {
        draw(batch, text, x, y);
    }

    public void K(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public void g(Batch batch, CharSequence text, float x, float y, float targetWidth, int halign) {
        draw(batch, text, x, y, targetWidth, halign, true);
    }

    public void draw(Batch batch, CharSequence text, float x, float y, float targetWidth, int halign) {
        draw(batch, text, x, y, targetWidth, halign, true);
    }

    public void drawWrapped(Batch batch, CharSequence text, float x, float y, float targetWidth, int halign) {
        draw(batch, text, x, y, targetWidth, halign, true);
    }

    public void drawAligned(Batch batch, CharSequence text, float x, float y, float targetWidth, int halign) {
        draw(batch, text, x, y, targetWidth, halign, true);
    }

    public void setTransform(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** Holds the font's colour, read as style.tint. */
    public static final class Style {

        public final Color tint;

        Style(Color tint) {
            this.tint = tint;
        }
    }

    public static class Data extends BitmapFontData {

        protected Data(FileHandle fontFile, boolean flip) {
            super(fontFile, flip);
        }
    }

    public static class FontData extends Data {

        protected FontData(FileHandle fontFile, boolean flip) {
            super(fontFile, flip);
        }
    }

    public static class FontScale extends FontData {

        protected FontScale(FileHandle fontFile, boolean flip) {
            super(fontFile, flip);
        }

        public void setSize(float scaleX, float scaleY) {
            setScale(scaleX, scaleY);
        }
    }

    /** Stand-in for BitmapFont.BitmapFontData under the shrunk name s2.c_2.a_2. */
    public static class a_2 extends FontScale {

        public a_2(FileHandle fontFile, boolean flip) {
            super(fontFile, flip);
        }

        public void t(float scaleX, float scaleY) {
            setScale(scaleX, scaleY);
        }
    }
}
