/*
 * Looks the region up by name in GameConfig.app.gameAtlas on every call, with no caching, and
 * returns the region itself; no button is built.
 */
package app.ui;

import game.level.GameConfig;

/**
 * A region of the game's skin, which holds the gui atlas.
 */
public final class FooterLayout {
    private FooterLayout() {
    }

    public static s2.e0 createImageButton(String name) {
        return GameConfig.app.gameAtlas.getRegion(name);
    }
}
