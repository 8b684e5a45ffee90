// Stand-in for libGDX's PixmapTextureData (com.badlogic.gdx.graphics.glutils.PixmapTextureData) under the name texturedata.RegionSource.
package texturedata;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

public class RegionSource extends PixmapTextureData {

    /** format is the shrunk enum (0 for none); the shrinker dropped the constant disposePixmap (false). */
    public RegionSource(Pixmap pixmap, int format, boolean useMipMaps) {
        super(pixmap, format == 0 ? null : Pixmap.Format.values()[format - 1], useMipMaps, false);
    }
}
