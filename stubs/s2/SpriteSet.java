// Stand-in for libGDX's TextureAtlas (com.badlogic.gdx.graphics.g2d.TextureAtlas) under the name s2.SpriteSet.
package s2;

import com.badlogic.gdx.files.FileHandle;

/** Its members, and its nested Data, TextureRegion and Region, are s2.p_2's. */
public class SpriteSet extends p_2 {

    protected SpriteSet() {
    }

    public SpriteSet(FileHandle packFile) {
        super(packFile);
    }

    public SpriteSet(TextureAtlasData data) {
        super(data);
    }
}
