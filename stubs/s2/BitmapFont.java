// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont) under the name s2.BitmapFont.
package s2;

import com.badlogic.gdx.files.FileHandle;

/** Its members, and its nested Data, FontData and FontScale, are s2.c_2's, whose callers use them too. */
public class BitmapFont extends c_2 {

    /** libGDX's built-in font, as new BitmapFont() loads it. */
    public BitmapFont() {
    }

    public BitmapFont(FileHandle fontFile) {
        super(fontFile);
    }
}
