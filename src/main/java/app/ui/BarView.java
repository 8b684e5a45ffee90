/*
 * Loads the bar sprite atlas from data/ui/bar.pack and a separate bar texture, then picks five
 * named regions from the atlas. The atlas and texture are static, so each new BarView replaces the
 * ones that every instance sees.
 */
package app.ui;

import q2.FileInfo;

import r2.Texture;

import s2.SpriteSet;

import core.App;

public final class BarView {

    public static SpriteSet atlas;

    public static Texture barTexture;

    public final float width;
    public final float height;

    public final SpriteSet.Region leftCap;
    public final SpriteSet.Region leftBody;
    public final SpriteSet.Region middle;
    public final SpriteSet.Region rightBody;
    public final SpriteSet.Region barRegion;

    public float topRatio = 0.31f;
    public float bottomRatio = 0.25f;
    public float fillRatio = 0.571f;
    public float glowRatio = 0.0847f;
    public float scaleFactor = 1.5f;
    public float tickSize = 0.02578f;
    public float stepX = 0.0171875f;
    public float stepY = 0.0171875f;
    public float thickness = 0.01875f;
    public float offset = 0.04166f;


    public BarView(float width, float height) {
        this.width = width;
        this.height = height;

        FileInfo pack = App.files.resolve("data/ui/bar.pack");
        FileInfo info = pack.info();
        SpriteSet.Data source = new SpriteSet.Data(pack, info);
        atlas = new SpriteSet(source);
        barTexture = new Texture(App.files.resolve("data/ui/barb.png"), 0, false);

        leftCap = atlas.findRegion("1");
        leftBody = atlas.findRegion("2");
        middle = atlas.findRegion("3");
        rightBody = atlas.findRegion("4");
        barRegion = atlas.findRegion("barra");
        // Each of the five region textures gets the same filter value for both arguments, which is
        // why all the lookups run before any filter is set.
        leftCap.texture.setFilter(2, 2);
        leftBody.texture.setFilter(2, 2);
        middle.texture.setFilter(2, 2);
        rightBody.texture.setFilter(2, 2);
        barRegion.texture.setFilter(2, 2);
    }

}
