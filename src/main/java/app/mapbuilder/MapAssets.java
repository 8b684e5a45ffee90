/*
 * Sets up an asset manager for the program's atlas, sound and music classes, with their loaders
 * registered in the constructor. It adds type-first and name-only entry points that forward to the
 * inherited name-first methods. Each loader builds its asset synchronously from the resolved
 * internal file and reports no dependencies. The public forwarding methods other than
 * finishLoading and e are synchronized on this instance.
 */
package app.mapbuilder;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import s2.SpriteSet;

/**
 * The map builder's asset manager. Its callers name the type before the path, and atlases are
 * loaded as the program's atlas class (s2.SpriteSet, an s2.p_2).
 */
public final class MapAssets extends k2.d_2 {

    public MapAssets() {
        // Registered here, before any load can be requested, so every SpriteSet, m2.Sound and
        // m2.Music request finds its loader.
        setLoader(SpriteSet.class, new AtlasLoader(new InternalFileHandleResolver()));
        // Sound and music share one loader class and differ only in the function that opens the
        // file.
        setLoader(m2.Sound.class, new AudioLoader<>(file -> (m2.Sound) com.badlogic.gdx.Gdx.audio.newSound(file)));
        setLoader(m2.Music.class, new AudioLoader<>(file -> (m2.Music) com.badlogic.gdx.Gdx.audio.newMusic(file)));
    }

    /**
     * The type comes first, so this overload is kept apart from the inherited load(String, Class),
     * to which it forwards.
     */
    public synchronized <T> void load(Class<T> type, String fileName) {
        load(fileName, type);
    }

    public synchronized boolean isLoaded(Class<?> type, String fileName) {
        return isLoaded(fileName, type);
    }

    public synchronized <T> T get(Class<T> type, String fileName) {
        return get(fileName, type);
    }

    /**
     * Forwards to the single-argument isLoaded, with no type given.
     */
    public synchronized boolean isNameLoaded(String fileName) {
        return isLoaded(fileName);
    }

    /**
     * Always asks for SpriteSet, so it suits atlas file names only.
     */
    public synchronized SpriteSet getByName(String fileName) {
        return get(fileName, SpriteSet.class);
    }

    /**
     * Forwards this one file name to the inherited finishLoadingAsset.
     */
    public void finishLoading(String fileName) {
        finishLoadingAsset(fileName);
    }

    /** dispose */
    public void e() {
        dispose();
    }

    /** Loads an atlas file, with its page images, as an s2.SpriteSet (an s2.p_2). */
    static final class AtlasLoader extends SynchronousAssetLoader<SpriteSet, AtlasLoader.Parameters> {

        AtlasLoader(FileHandleResolver resolver) {
            super(resolver);
        }

        @Override
        public SpriteSet load(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
            // Builds the atlas directly from the file the resolver found, in a single step.
            return new SpriteSet(file);
        }

        @Override
        @SuppressWarnings("rawtypes")
        public Array<com.badlogic.gdx.assets.AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameter) {
            // Null reports no dependencies, so nothing is queued ahead of the atlas.
            return null;
        }

        static final class Parameters extends AssetLoaderParameters<SpriteSet> {
        }
    }

    /** Loads a sound or a music track, as the program's audio classes, through Gdx.audio. */
    static final class AudioLoader<T> extends SynchronousAssetLoader<T, AssetLoaderParameters<T>> {
        /**
         * Turns the resolved file into the audio object; it is fixed for the life of the loader.
         */
        private final java.util.function.Function<FileHandle, T> open;

        AudioLoader(java.util.function.Function<FileHandle, T> open) {
            // Makes its own internal-file resolver, whereas AtlasLoader is given one.
            super(new InternalFileHandleResolver());
            this.open = open;
        }

        @Override
        public T load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            return open.apply(file);
        }

        @Override
        @SuppressWarnings("rawtypes")
        public Array<com.badlogic.gdx.assets.AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            // As with atlases, null means no dependencies are queued.
            return null;
        }
    }
}
