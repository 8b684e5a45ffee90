// Stand-in for libGDX's Skin (com.badlogic.gdx.scenes.scene2d.ui.Skin) under the shrunk name l3.u_2.
package l3;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import s2.RegionSprite;

/** Its regions come from the program's atlases, whose regions are all RegionSprites. */
public class u_2 extends Skin {

    @Override
    public RegionSprite getRegion(String name) {
        return (RegionSprite) super.getRegion(name);
    }

    /** getRegion. */
    public RegionSprite findRegion(String name) {
        return getRegion(name);
    }

    /** getRegion. */
    public RegionSprite createSprite(String name) {
        // Returns the skin's shared region, not a new sprite on each call as
        // TextureAtlas.createSprite does.
        return getRegion(name);
    }

    /** getRegion. */
    public RegionSprite findSprite(String name) {
        return getRegion(name);
    }

    /** getRegion. */
    public s2.e0 s(String name) {
        return getRegion(name);
    }

    /** getDrawable. */
    public Drawable n(String name) {
        return getDrawable(name);
    }

    /** addRegions. */
    public void g(TextureAtlas atlas) {
        addRegions(atlas);
    }

    /** add(name, resource, type). */
    public void c(Object resource, String name, Class<?> type) {
        add(name, resource, type);
    }

    /** dispose. */
    public void e() {
        dispose();
    }
}
