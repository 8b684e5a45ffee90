// Stand-in for libGDX's particle Emitter (com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter) under the name particles.emitters.ParticleEmitter.
package particles.emitters;

import com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter;

public abstract class ParticleEmitter extends Emitter {
}
