// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont) under the name gfx.Font.
package gfx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Font extends BitmapFont {

    /**
     * Only a subclass can build it, and only from font data, while libGDX's BitmapFont also has
     * public constructors, such as the no-argument one with its built-in default font.
     */
    protected Font(BitmapFontData data) {
        super(data, (TextureRegion) null, true);
    }
}
