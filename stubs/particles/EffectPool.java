// Stand-in for libGDX's ParticleEffectPool (com.badlogic.gdx.graphics.g2d.ParticleEffectPool) under the name particles.EffectPool.
package particles;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;

public class EffectPool extends ParticleEffectPool {

    /** ParticleEffectPool.PooledEffect (its constructor is package-private), named only as a field type. */
    public static class Pooled extends ParticleEffect {
    }

    public EffectPool(ParticleEffect effect, int initialCapacity, int max) {
        super(effect, initialCapacity, max);
    }
}
