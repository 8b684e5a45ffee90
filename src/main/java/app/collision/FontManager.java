/*
 * Loads three bitmap fonts from internal assets and wraps each one in its own SceneRenderer; many
 * getters then hand out one of those three shared renderers. The fields stay null until load runs,
 * so every getter, getDefaultFont included, must be called after it. The getters form three groups
 * returning title, thick and thin, and because each group hands out the same object, a change made
 * through one getter shows through every other getter of its group.
 */
package app.collision;

import com.badlogic.gdx.Gdx;

import app.ui.SceneRenderer;
import game.level.GameScreen2;
import s2.BitmapFont;

/**
 * The game's fonts (the other version's FontTextManager): load reads a title, a thick and a thin
 * bitmap font and makes one text renderer for each, which every screen shares. The file-by-file
 * renaming gave the renderers many getter names; each returns one of the three. The thin font is
 * also the GUI skin's default font.
 */
public final class FontManager {
    public final GameScreen2 game;
    public SceneRenderer title;
    public SceneRenderer thick;
    public SceneRenderer thin;

    /**
     * Only stores the game; the three renderer fields remain null until load.
     */
    public FontManager(GameScreen2 game) {
        this.game = game;
    }

    /** Loads the fonts; it runs once, after start-up loading and before the GUI styles are built. */
    public void load(GameScreen2 game) {
        // Each call builds a new font and renderer, so a second load replaces the renderers, and
        // holders of the old ones keep objects the getters no longer return.
        title = new SceneRenderer(new BitmapFont(Gdx.files.internal("data/fonts/title.fnt")));
        thick = new SceneRenderer(new BitmapFont(Gdx.files.internal("data/fonts/thick.fnt")));
        thin = new SceneRenderer(new BitmapFont(Gdx.files.internal("data/fonts/thin.fnt")));
    }

    /** The GUI skin's default font. */
    public BitmapFont getDefaultFont() {
        // Reads the font out of the thin renderer, so this throws NullPointerException if load has
        // not run.
        return thin.scene;
    }

    /**
     * Title group: this and the next four getters all return the same title renderer.
     */
    public SceneRenderer getTitleRenderer() {
        return title;
    }

    public SceneRenderer titleRenderer() {
        return title;
    }

    public SceneRenderer titleText() {
        return title;
    }

    public SceneRenderer getTitleFont() {
        return title;
    }

    public SceneRenderer titleFont() {
        return title;
    }

    /**
     * Thick group: this getter through acquireScene all return the same thick renderer.
     */
    public SceneRenderer largeText() {
        return thick;
    }

    public SceneRenderer getLargeStyle() {
        return thick;
    }

    public SceneRenderer counterText() {
        return thick;
    }

    public SceneRenderer getNumberRenderer() {
        return thick;
    }

    public SceneRenderer headerFont() {
        return thick;
    }

    public SceneRenderer getButtonRenderer() {
        return thick;
    }

    public SceneRenderer getOverlayRenderer() {
        return thick;
    }

    public SceneRenderer fonts() {
        return thick;
    }

    public SceneRenderer getFonts() {
        return thick;
    }

    public SceneRenderer getFontSet() {
        return thick;
    }

    public SceneRenderer getMain() {
        return thick;
    }

    public SceneRenderer acquireScene() {
        return thick;
    }

    /**
     * Thin group: this getter through getSceneRenderer all return the same thin renderer, whose
     * font is also getDefaultFont's result.
     */
    public SceneRenderer getTextRenderer() {
        return thin;
    }

    public SceneRenderer textRenderer() {
        return thin;
    }

    public SceneRenderer regularFont() {
        return thin;
    }

    public SceneRenderer smallText() {
        return thin;
    }

    public SceneRenderer getSmallStyle() {
        return thin;
    }

    public SceneRenderer getSecondaryRenderer() {
        return thin;
    }

    public SceneRenderer getBodyRenderer() {
        return thin;
    }

    public SceneRenderer bodyFont() {
        return thin;
    }

    public SceneRenderer getBodyFont() {
        return thin;
    }

    public SceneRenderer getDescRenderer() {
        return thin;
    }

    public SceneRenderer captionRenderer() {
        return thin;
    }

    public SceneRenderer obtainRenderer() {
        return thin;
    }

    public SceneRenderer acquireSceneAlt() {
        return thin;
    }

    public SceneRenderer getSceneRenderer() {
        return thin;
    }
}
