// Stand-in for libGDX's Texture (com.badlogic.gdx.graphics.Texture) under the name r2.Texture.
package r2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

public class Texture extends k {

    /** format is the shrunk enum: its ordinal + 1, 0 for none. */
    public Texture(FileHandle file, int format, boolean useMipMaps) {
        super(file, format == 0 ? null : Pixmap.Format.values()[format - 1], useMipMaps);
    }
}
