// Stand-in for libGDX's particle Influencer (com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer) under the name particles.influencers.ParticleInfluencer.
package particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer;

public abstract class ParticleInfluencer extends Influencer {
}
