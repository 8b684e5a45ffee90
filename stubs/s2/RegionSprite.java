// Stand-in for libGDX's TextureRegion (com.badlogic.gdx.graphics.g2d.TextureRegion) under the name s2.RegionSprite.
package s2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class RegionSprite extends e0 {

    public RegionSprite(Texture texture) {
        super(texture);
    }

    protected RegionSprite(AtlasRegion region) {
        super(region);
    }
}
