// Stand-in for libGDX's TextureAtlas (com.badlogic.gdx.graphics.g2d.TextureAtlas) under the shrunk name s2.p_2.
package s2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import r2.k;

/**
 * Loads the real atlas file; its page textures are made as r2.k and its regions as a_2, which the
 * program's callers take under several names. Readable callers name it s2.SpriteSet (which adds
 * only constructors) and its region and data types SpriteSet.TextureRegion, SpriteSet.Region and
 * SpriteSet.Data, declared here.
 */
public class p_2 extends TextureAtlas {

    protected p_2() {
    }

    public p_2(FileHandle packFile) {
        this(new Data(packFile, packFile.parent()));
    }

    public p_2(TextureAtlasData data) {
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
            // Each region is swapped for an a_2 wrapping it so that findRegion can cast, but
            // regions added later through addRegion stay plain AtlasRegion and make findRegion
            // throw ClassCastException, which libGDX's does not.
            regions.set(i, new a_2(regions.get(i)));
        }
    }

    @Override
    public a_2 findRegion(String name) {
        return (a_2) super.findRegion(name);
    }

    public a_2 c(String name) {
        return findRegion(name);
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

    /** Stand-in for TextureAtlas.AtlasRegion under the shrunk name s2.p_2.a_2. */
    public static class a_2 extends Region {

        public a_2(AtlasRegion region) {
            super(region);
        }
    }
}
