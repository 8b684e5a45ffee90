// Stand-in for libGDX's ParticleEffect (com.badlogic.gdx.graphics.g2d.ParticleEffect) under the name gfx.Particles.
package gfx;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class Particles extends ParticleEffect {

    public void restart() {
        reset();
    }
}
