/*
 * Pairs a visibility flag with one particle effect created along with it; setVisible only sets the
 * flag and leaves the effect's state alone.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector3;

/**
 * A particle effect over the HUD, shown or hidden, as the star pickup's trail and burst are: a
 * pickup hides both and restarts their effect where the star starts its flight.
 */
public final class HudEffect {
    public boolean visible;
    public final Particles effect = new Particles();

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The effect, placed at a HUD point given as a Vector3 (its z is not used). */
    public static final class Particles extends ParticleEffect {
        public void setPosition(Vector3 position) {
            // Only x and y reach ParticleEffect.setPosition: (120, 40, 5) places the effect at
            // 120, 40.
            setPosition(position.x, position.y);
        }
    }
}
