/*
 * Passes its atlas path collection unchanged to the MapBuilderImpl constructor.
 */
package game.level;

import app.mapbuilder.MapBuilderImpl;

public final class AtlasLoader extends MapBuilderImpl {

    public AtlasLoader(n3.a_2 paths) {
        super(paths);
    }
}
