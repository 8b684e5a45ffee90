// Stand-in for libGDX's TextureAtlas (com.badlogic.gdx.graphics.g2d.TextureAtlas) under the name s2.SpriteSet.
package s2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import r2.k;

/**
 * Loads the real atlas file; its page textures are made as r2.k and its regions as this class's
 * Region (p_2's a_2 for an s2.p_2), which the program's callers take under several names.
 */
public class SpriteSet extends TextureAtlas {

    protected SpriteSet() {
    }

    public SpriteSet(FileHandle packFile) {
        this(new Data(packFile, packFile.parent()));
    }

    public SpriteSet(TextureAtlasData data) {
        super(data);
    }

    @Override
    public void load(TextureAtlasData data) {
        for (TextureAtlasData.Page page : data.getPages()) {
            if (page.texture == null) {
                page.texture = new k(page.textureFile, page.format, page.useMipMaps);
            }
        }
        super.load(data);
        Array<AtlasRegion> regions = getRegions();
        for (int i = 0; i < regions.size; i++) {
            regions.set(i, region(regions.get(i)));
        }
    }

    protected Region region(AtlasRegion region) {
        return new Region(region);
    }

    @Override
    public Region findRegion(String name) {
        return (Region) super.findRegion(name);
    }

    public void e() {
        dispose();
    }

    /** TextureAtlasData; the shrinker dropped its constant flip argument (false). */
    public static class Data extends TextureAtlasData {

        public Data(FileHandle packFile, FileHandle imagesDir) {
            super(packFile, imagesDir, false);
        }
    }

    public static class TextureRegion extends RegionSprite {

        protected TextureRegion(AtlasRegion region) {
            super(region);
        }
    }

    /** Callers read its texture as the field texture. */
    public static class Region extends TextureRegion {

        public k texture;

        protected Region(AtlasRegion region) {
            super(region);
        }

        @Override
        protected void show() {
            super.show();
            texture = a;
        }
    }
}
