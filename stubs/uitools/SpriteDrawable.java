// Stand-in for libGDX's SpriteDrawable (com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable) under the name uitools.SpriteDrawable.
package uitools;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteDrawable extends com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable {

    /** The program's sprite here is a region; it is drawn through a Sprite made from it. */
    public SpriteDrawable(TextureRegion region) {
        super(new Sprite(region));
    }
}
