// Stand-in for libGDX's ParticleControllerRenderer (com.badlogic.gdx.graphics.g3d.particles.renderers.ParticleControllerRenderer) under the name particles.renderers.ParticleRenderer.
package particles.renderers;

import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.renderers.ParticleControllerRenderData;
import com.badlogic.gdx.graphics.g3d.particles.renderers.ParticleControllerRenderer;

public abstract class ParticleRenderer<D extends ParticleControllerRenderData, T extends ParticleBatch<D>>
        extends ParticleControllerRenderer<D, T> {
}
