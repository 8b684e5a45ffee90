/*
 * Runs through paths in its iteration order; each atlas's definitions are read on every call, but
 * the atlas is queued only when the manager has not loaded it yet.
 */
package app.mapbuilder;

import s2.SpriteSet;

/**
 * The map builder over a list of atlases: startLoading reads the sprite definitions beside each
 * atlas (its path with ".defs") and queues the atlas itself.
 */
public class MapBuilderImpl extends MapBuilder {
    public final n3.a_2 paths;

    public MapBuilderImpl(n3.a_2 paths) {
        super(1280.0f, 720.0f);
        this.paths = paths;
    }

    @Override
    public void startLoading() {
        for (Object item : paths) {
            String path = (String) item;
            // The path must contain a dot: "maps/a.atlas" gives "maps/a.defs"; with no dot,
            // lastIndexOf returns -1 and substring throws.
            readDefinitions(path.substring(0, path.lastIndexOf('.')) + ".defs");
            if (!manager.isLoaded(path)) {
                manager.load(SpriteSet.class, path);
            }
        }
    }
}
