// Stand-in for libGDX's FileHandleResolver (com.badlogic.gdx.assets.loaders.FileHandleResolver) under the name utils.FileResolver.
package utils;

public interface FileResolver extends com.badlogic.gdx.assets.loaders.FileHandleResolver {
}
