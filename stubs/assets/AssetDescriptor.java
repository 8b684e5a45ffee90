// Stand-in for libGDX's AssetDescriptor (com.badlogic.gdx.assets.AssetDescriptor) under the name assets.AssetDescriptor.
package assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public class AssetDescriptor<T> extends com.badlogic.gdx.assets.AssetDescriptor<T> {

    public AssetDescriptor(String fileName, Class<T> assetType, AssetLoaderParameters<T> params) {
        super(fileName, assetType, params);
    }
}
