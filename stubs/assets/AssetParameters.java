// Stand-in for libGDX's AssetLoaderParameters (com.badlogic.gdx.assets.AssetLoaderParameters) under the name assets.AssetParameters.
package assets;

public class AssetParameters<T> extends com.badlogic.gdx.assets.AssetLoaderParameters<T> {
}
