/*
 * JSON container for a particle resource. It holds the main object of type T, the assets it refers
 * to, a map of named property sets and a list of further property sets. write uses the keys
 * unique, data, assets and resource, and read uses the same keys. ParticleEffectLoader parses this
 * class, rewrites asset filenames in it and returns its resource.
 */
package particles;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.reflect.ReflectionException;

import reflection.ClassLookup;

import utils.IntList;
import com.badlogic.gdx.utils.JsonValue;
import utils.ObjectList;
import com.badlogic.gdx.utils.OrderedMap;
import utils.Serializer;

public final class ParticleEffectResource<T> implements Serializer.Serializable{
    static public final class ParticleEffectProperties implements Serializer.Serializable{
        /**
         * Replaced entirely on read, unlike indices, which is appended to.
         */
        public OrderedMap<String, Object> properties = new OrderedMap();
        public final IntList indices = new IntList();

        @Override
        public void write(Serializer json){
            json.writeValue("data", properties, OrderedMap.class);
            // The indices are stored as a plain int array taken from toArray.
            json.writeValue("indices", indices.toArray(), int[].class);
        }

        @Override
        public void read(Serializer json, JsonValue jsonData){
            properties = json.readValue("data", OrderedMap.class, jsonData);
            // Appends, so any indices already present stay ahead of the loaded ones.
            indices.addAll(json.readValue("indices", int[].class, jsonData));
        }
    }

    static public final class AssetReference<T> implements Serializer.Serializable{
        public String filename;
        public Class<T> resourceType;

        @Override
        public void write(Serializer json){
            json.writeValue("filename", filename);
            // Only the class name is stored, as given by getName, for example
            // "particles.ParticleEffectGroup"; read turns it back into a Class.
            json.writeValue("type", resourceType.getName());
        }

        @Override
        public void read(Serializer json, JsonValue jsonData){
            filename = json.readValue("filename", String.class, jsonData);
            final String type = json.readValue("type", String.class, jsonData);
            try {
                // A name that ClassLookup cannot resolve becomes a GdxRuntimeException that names
                // the type and keeps the original exception as its cause.
                resourceType = ClassLookup.forName(type);
            } catch (final ReflectionException e) {
                throw new GdxRuntimeException("Class not found: " + type, e);
            }
        }
    }
    
    /**
     * Final and filled by addAll on read. ParticleEffectLoader reads these references and may
     * rewrite their filenames.
     */
    public final ObjectList<AssetReference> assets = new ObjectList();
    public OrderedMap<String, ParticleEffectProperties> unique = new OrderedMap();
    public ObjectList<ParticleEffectProperties> data = new ObjectList(true, 3, ParticleEffectProperties.class);    
    /**
     * The object this resource carries; ParticleEffectLoader returns it as the loaded asset.
     */
    public T resource;
    
    @Override
    public void write(Serializer json){
        json.writeValue("unique", unique, OrderedMap.class);
        json.writeValue("data", data, ObjectList.class, ParticleEffectProperties.class);
        // The asset list is copied into a typed array for writing, while read takes it back as an
        // ObjectList of AssetReference.
        final AssetReference[] assets = this.assets.toArray(AssetReference.class);
        json.writeValue("assets", assets, AssetReference[].class);
        // Passes null as the type, just as read passes null when reading the resource.
        json.writeValue("resource", resource, null);
    }

    @Override
    public void read(Serializer json, JsonValue jsonData){
        // unique and data are replaced by newly read objects, whereas assets is appended to.
        unique = json.readValue("unique", OrderedMap.class, jsonData);
        for (final OrderedMap.Entry<String, ParticleEffectProperties> entry : unique.entries()){
                                
        }
        data = json.readValue("data", ObjectList.class, ParticleEffectProperties.class, jsonData);
        for (final ParticleEffectProperties properties : data){
            
        }
        assets.addAll(json.readValue("assets", ObjectList.class, AssetReference.class, jsonData));
        resource = json.readValue("resource", null, jsonData);
    }
}
