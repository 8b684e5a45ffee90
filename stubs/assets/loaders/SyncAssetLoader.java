// Stand-in for libGDX's AsynchronousAssetLoader (com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader) under the name assets.loaders.SyncAssetLoader.
package assets.loaders;

import assets.AssetDescriptor;
import assets.AssetManager;
import assets.AssetParameters;
import com.badlogic.gdx.files.FileHandle;
import files.AssetLoadContext;
import utils.FileResolver;
import utils.ObjectList;

/**
 * The loader base of the program's copy of the 3D particle effect loader, whose methods take the
 * program's file and list types, so it is written from that subclass rather than derived from
 * libGDX's loader.
 */
public abstract class SyncAssetLoader {

    private final FileResolver resolver;

    public SyncAssetLoader(FileResolver resolver) {
        this.resolver = resolver;
    }

    public FileHandle resolve(String fileName) {
        return resolver.resolve(fileName);
    }

    public abstract ObjectList<AssetDescriptor> getDependencies(String fileName, AssetLoadContext file, AssetParameters parameters);

    /**
     * Takes no AssetManager, unlike AsynchronousAssetLoader's loadAsync, which receives the
     * manager first.
     */
    public abstract void loadAsync(String fileName, AssetLoadContext file, AssetParameters parameters);

    public abstract Object loadSync(AssetManager manager, String fileName, AssetLoadContext file, AssetParameters parameters);
}
