/*
 * Owns a list of particle effects and releases them together. dispose goes through the effects in
 * list order and disposes each effect's emitter before that effect's influencers.
 */
package particles;

import particles.influencers.ParticleInfluencer;

import com.badlogic.gdx.utils.Disposable;
import utils.ObjectList;

public final class ParticleEffectGroup implements Disposable {
    public final ObjectList<ParticleEffect> effects = new ObjectList(true, 3, ParticleEffect.class);

    public ParticleEffectGroup(){
    }
    
    @Override
    public void dispose() {
        for (final ParticleEffect effect : effects){
            effect.emitter.dispose();
            for (final ParticleInfluencer influencer : effect.influencers){
                influencer.dispose();
            }
        }
    }    
}
