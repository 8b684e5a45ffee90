// Stand-in for libGDX's 3D particle Emitter (com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter) under the name particles.emitters.ParticleEmitter.
package particles.emitters;

public abstract class ParticleEmitter extends com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter {
}
