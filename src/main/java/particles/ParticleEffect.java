/*
 * A named particle effect made of one emitter, a list of influencers and one renderer. write
 * stores these under the keys name, emitter, influencers and renderer, and read loads them back
 * under the same keys. ParticleEffectGroup owns a list of these effects.
 */
package particles;

import com.badlogic.gdx.math.Matrix4;

import geom.TouchEvent;

import particles.emitters.ParticleEmitter;
import particles.influencers.ParticleInfluencer;
import particles.renderers.ParticleRenderer;

import com.badlogic.gdx.utils.JsonValue;
import utils.ObjectList;
import utils.Serializer;

public final class ParticleEffect implements Serializer.Serializable {
    public String name;
    public ParticleEmitter emitter;
    /**
     * Final, so read adds to this list instead of replacing it.
     */
    public final ObjectList<ParticleInfluencer> influencers = new ObjectList(true, 3, ParticleInfluencer.class);
    public ParticleRenderer<?,?> renderer;
    
    public ParticleEffect(){
        new Matrix4();
        new TouchEvent(1.0F, 1.0F, 1.0F);
    }
    
    @Override
    public void write(Serializer json){        
        json.writeValue("name", name);                
        json.writeValue("emitter", emitter, ParticleEmitter.class);
        // The element type ParticleInfluencer is passed along with the list class, matching the
        // types read passes when loading.
        json.writeValue("influencers", influencers, ObjectList.class, ParticleInfluencer.class);    
        json.writeValue("renderer", renderer, ParticleRenderer.class);
    }
    
    @Override
    public void read(Serializer json, JsonValue jsonData){
        name = json.readValue("name", String.class, jsonData);
        emitter = json.readValue("emitter", ParticleEmitter.class, jsonData);        
        // addAll appends, so an effect that already holds influencers keeps them in front of the
        // loaded ones.
        influencers.addAll(json.readValue("influencers", ObjectList.class, ParticleInfluencer.class, jsonData));
        renderer = json.readValue("renderer", ParticleRenderer.class, jsonData);
    }
}
