// Stand-in for libGDX's Pixmap (com.badlogic.gdx.graphics.Pixmap) under the name textures.TextureData.
package textures;

import com.badlogic.gdx.graphics.Pixmap;

public class TextureData extends Pixmap {

    /** format is the shrunk enum: its ordinal + 1. */
    public TextureData(int width, int height, int format) {
        super(width, height, Format.values()[format - 1]);
    }
}
