/*
 * Looks up a named region in the app-wide gui atlas held by GameConfig.app.
 */
package app.assets;

import game.level.GameConfig;

/**
 * A region of the game's gui atlas (data/ui/gui.pack).
 */
public final class Atlas {
    private Atlas() {
    }

    public static s2.p_2.a_2 findRegion(String name) {
        return GameConfig.app.guiAtlas.findRegion(name);
    }
}
