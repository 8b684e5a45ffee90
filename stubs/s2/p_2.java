// Stand-in for libGDX's TextureAtlas (com.badlogic.gdx.graphics.g2d.TextureAtlas) under the shrunk name s2.p_2.
package s2;

import com.badlogic.gdx.files.FileHandle;

public class p_2 extends SpriteSet {

    public p_2(FileHandle packFile) {
        super(packFile);
    }

    public p_2(TextureAtlasData data) {
        super(data);
    }

    @Override
    protected a_2 region(AtlasRegion region) {
        return new a_2(region);
    }

    @Override
    public a_2 findRegion(String name) {
        return (a_2) super.findRegion(name);
    }

    public a_2 c(String name) {
        return findRegion(name);
    }

    /** Stand-in for TextureAtlas.AtlasRegion under the shrunk name s2.p_2.a_2. */
    public static class a_2 extends Region {

        public a_2(AtlasRegion region) {
            super(region);
        }
    }
}
