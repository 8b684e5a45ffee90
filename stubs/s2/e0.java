// Stand-in for libGDX's TextureRegion (com.badlogic.gdx.graphics.g2d.TextureRegion) under the shrunk name s2.e0.
package s2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import r2.k;

/**
 * Its subclasses stand for atlas regions too (the program hands atlas regions around under this
 * name's aliases), so it extends libGDX's AtlasRegion. Field a is the region's texture.
 */
public class e0 extends AtlasRegion {

    public k a;

    public e0() {
        super(new TextureRegion());
    }

    public e0(Texture texture) {
        super(k.of(texture), 0, 0, texture.getWidth(), texture.getHeight());
        show();
    }

    public e0(TextureRegion region) {
        super(region);
        setTexture(k.of(region.getTexture()));
    }

    public e0(AtlasRegion region) {
        super(region);
        setTexture(k.of(region.getTexture()));
    }

    /** Sets the renamed texture fields from the real one. */
    protected void show() {
        a = (k) getTexture();
    }

    @Override
    public void setTexture(Texture texture) {
        super.setTexture(k.of(texture));
        show();
    }

    @Override
    public void setRegion(Texture texture) {
        super.setRegion(k.of(texture));
        show();
    }

    @Override
    public void setRegion(TextureRegion region) {
        super.setRegion(region);
        setTexture(getTexture());
    }

    @Override
    public void setRegion(float u, float v, float u2, float v2) {
        // A region made empty has no texture to measure against until one is set.
        if (getTexture() != null) {
            // Skipped when no texture is set, leaving u, v, u2 and v2 unchanged, whereas libGDX's
            // TextureRegion reads the texture's size here and throws on a null texture.
            super.setRegion(u, v, u2, v2);
        }
    }
}
