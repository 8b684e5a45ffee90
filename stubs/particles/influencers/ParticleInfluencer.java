// Stand-in for libGDX's 3D particle Influencer (com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer) under the name particles.influencers.ParticleInfluencer.
package particles.influencers;

public abstract class ParticleInfluencer extends com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer {
}
