/*
 * Empty type whose dispose does nothing, so disposing it has no effect.
 */
package menus;

/**
 * The testers' level select (the other version's GameLevelSelect, read from data/menu.mp). This
 * version never builds it; the screen manager only disposes it if it exists.
 */
public final class LevelSelectScreen {
    public void dispose() {
    }
}
