// Stand-in for libGDX's TextureAtlas (com.badlogic.gdx.graphics.g2d.TextureAtlas) under the name gfx.Atlas.
package gfx;

/** Callers name only its region type, Atlas.Region, which it takes from s2.SpriteSet. */
public class Atlas extends s2.SpriteSet {

    /**
     * Nothing outside this class can construct it, unlike libGDX's TextureAtlas, whose
     * constructors are public.
     */
    private Atlas() {
    }
}
