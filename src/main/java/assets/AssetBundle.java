/*
 * Wraps one map builder and sends every lookup on to it. The four builder fields hold the same
 * instance, and every factory getter ends in getSpriteFactory, which reads the builder's factory.
 * The atlas lookup and the node positions read the builder's asset manager and its loaded map on
 * each call. The fields are final, so a different builder needs a new bundle.
 */
package assets;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.internal.ads.my1;

import app.mapbuilder.MapBuilder;
import app.ui.Vec2;

/**
 * The game's handle on its map builder (the other version's MapBuilderClient): the builder, its
 * asset manager, its sprite and body factory and the atlases. The file-by-file renaming gave the
 * builder and the factory several names, which all answer here.
 */
public final class AssetBundle<T extends MapBuilder> {
    /** The map builder, under each name its callers use. */
    public final T loader;
    public final T builder;
    public final T state;
    public final T renderer;
    /** The loaded map's time, which the level starts its countdown from. */
    public final Counter counter = new Counter();

    /**
     * An inner class, so each get reads the enclosing bundle's loader at call time; with no map
     * loaded it answers 0 rather than throwing.
     */
    public final class Counter {
        public Integer get() {
            return loader.map == null ? 0 : loader.map.time;
        }
    }

    /** Set once loading has been started. */
    public boolean loaded;

    /**
     * The one reference goes into all four fields, so they can never disagree.
     */
    public AssetBundle(T loader) {
        this.loader = loader;
        this.builder = loader;
        this.state = loader;
        this.renderer = loader;
    }

    /** The sprite and body factory. */
    public my1 getSpriteFactory() {
        return loader.factory;
    }

    public my1 getFactory() {
        return getSpriteFactory();
    }

    public my1 factory() {
        return getSpriteFactory();
    }

    public my1 getActorFactory() {
        return getSpriteFactory();
    }

    public my1 getActors() {
        return getSpriteFactory();
    }

    public my1 getActorBuilder() {
        return getSpriteFactory();
    }

    public my1 getSprites() {
        return getSpriteFactory();
    }

    public my1 getSkeletons() {
        return getSpriteFactory();
    }

    public my1 skeletons() {
        return getSpriteFactory();
    }

    public my1 getLoader() {
        return getSpriteFactory();
    }

    public my1 getBodyLoader() {
        return getSpriteFactory();
    }

    public my1 getBodyFactory() {
        return getSpriteFactory();
    }

    public my1 getBodyGroup() {
        return getSpriteFactory();
    }

    public my1 getStage() {
        return getSpriteFactory();
    }

    public my1 getRoot() {
        return getSpriteFactory();
    }

    public my1 getAtlas() {
        return getSpriteFactory();
    }

    /** The atlas file, loaded on first use by the builder's asset manager. */
    public s2.p_2 getAtlas(String path) {
        // finishLoadingAsset waits for just this file, so the get below finds it loaded; the first
        // call for a path blocks until that file is in, and later calls skip the load.
        if (!loader.manager.isLoaded(path)) {
            loader.manager.load(s2.SpriteSet.class, path);
            loader.manager.finishLoadingAsset(path);
        }
        return loader.manager.get(s2.SpriteSet.class, path);
    }

    /** The world-map node positions of the loaded map, as fractions of the design screen. */
    public Array<Vec2> getNodePositions() {
        // Precondition: a map must be loaded, because loader.map is read here without the null
        // check that counter makes.
        return loader.map.nodePositions;
    }
}
