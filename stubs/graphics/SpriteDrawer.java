// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.Batch) under the name graphics.SpriteDrawer.
package graphics;

import com.badlogic.gdx.graphics.Color;
import s2.Batch;

public interface SpriteDrawer extends Batch {

    default void setTint(Color tint) {
        setColor(tint);
    }
}
