// Stand-in for libGDX's AssetManager (com.badlogic.gdx.assets.AssetManager) under the name assets.AssetManager.
package assets;

public class AssetManager extends com.badlogic.gdx.assets.AssetManager {
}
