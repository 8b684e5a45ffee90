/*
 * Loads in two phases that share the loadedEffects list. getDependencies parses the resource,
 * stores it under its file name and returns descriptors for the assets it refers to. loadSync
 * later finds the entry with the same name, removes it and returns the parsed group. loadSync
 * therefore relies on getDependencies having run first for that file name. Both phases touch
 * loadedEffects only while holding its monitor.
 */
package particles;

import app.App;

import assets.AssetDescriptor;
import assets.AssetManager;
import assets.AssetParameters;
import assets.loaders.SyncAssetLoader;

import files.AssetLoadContext;

import utils.FileResolver;
import utils.ObjectList;
import com.badlogic.gdx.utils.OrderedMap;
import utils.Serializer;

/**
 * Loads a {@link ParticleEffectGroup} from a JSON resource and reports the assets it refers to as dependencies.
 */
public final class ParticleEffectLoader extends SyncAssetLoader {

    /**
     * Pairs of file name and parsed resource waiting for loadSync. Parsing the same name twice
     * before loading adds two entries, and loadSync takes the first one.
     */
    public final ObjectList<OrderedMap.Entry<String, ParticleEffectResource<ParticleEffectGroup>>> loadedEffects = new ObjectList<>();

    public ParticleEffectLoader (final FileResolver resolver) {
        super(resolver);
    }
    
    @Override
    public ObjectList<AssetDescriptor> getDependencies (final String fileName, final AssetLoadContext context, final AssetParameters parameters) {
        final ParticleEffectParameter parameter = (ParticleEffectParameter) parameters;
        final Serializer jsonReader = new Serializer();        
        // The whole resource is parsed here, in the dependency phase, from the load context.
        final ParticleEffectResource<ParticleEffectGroup> resource = jsonReader.fromJson(ParticleEffectResource.class, context);
        
        final ObjectList<ParticleEffectResource.AssetReference> assets;
        synchronized (loadedEffects) {
            final OrderedMap.Entry<String, ParticleEffectResource<ParticleEffectGroup>> entry = new OrderedMap.Entry<>();
            entry.key = fileName;
            entry.value = resource;
            loadedEffects.add(entry);
            // The asset list is taken while still holding the lock that guarded the insert.
            assets = resource.assets;  
        }
        final ObjectList<AssetDescriptor> dependencies = new ObjectList<>();        
        for (final ParticleEffectResource.AssetReference asset : assets){
            // A filename that does not exist through this loader's resolver is rewritten. Its file
            // name, taken from App.instance.toAssetPath, is resolved through the context's
            // resolver. The new path is stored back into the reference, so the descriptor and the
            // stored resource use the same path.
            if (!resolve(asset.filename).exists()){
                asset.filename = context.getResolver().resolve(App.instance.toAssetPath(asset.filename).getFileName()).getPath();                
            }
            // Nested ParticleEffectGroup dependencies receive this call's ParticleEffectParameter.
            // Every other asset type gets null parameters.
            if (asset.resourceType == ParticleEffectGroup.class){
                dependencies.add(new AssetDescriptor(asset.filename, asset.resourceType, parameter));
            } else {
                dependencies.add(new AssetDescriptor(asset.filename, asset.resourceType, null));
            }            
        }
        return dependencies;
    }

    @Override
    public Object loadSync (final AssetManager manager, final String fileName, final AssetLoadContext context, final AssetParameters parameters) {
        final ParticleEffectParameter parameter = (ParticleEffectParameter) parameters;
        ParticleEffectResource<ParticleEffectGroup> resource = null;                
        synchronized (loadedEffects) {            
            // Linear search by file name. The match is removed so the list does not keep finished
            // loads, and resource stays null when no entry matches.
            for (int i = 0, n = loadedEffects.size; i < n; i++) {
                final OrderedMap.Entry<String, ParticleEffectResource<ParticleEffectGroup>> entry = loadedEffects.get(i);
                if (entry.key.equals(fileName)) {
                    resource = entry.value;                    
                    loadedEffects.removeIndex(i);
                    break;
                }
            }
        }
    
        if (parameter != null){
            // loading with parameters fails as soon as the group holds an effect
            for (final ParticleEffect effect : resource.resource.effects){
                throw new NullPointerException();
            }
        }
        // Returns the group held inside the resource, not the resource wrapper.
        return resource.resource;
    }

    @Override
    public void loadAsync (final String fileName, final AssetLoadContext context, final AssetParameters parameters) {        
        final ParticleEffectParameter parameter = (ParticleEffectParameter) parameters;
    }

    /**
     * Has no fields. loadSync checks only whether an instance is present, and getDependencies
     * passes it on to nested group dependencies.
     */
    final static public class ParticleEffectParameter extends AssetParameters<ParticleEffectGroup> {
    }
}
