/*
 * Each window owns a stage built over the game's front layer and batch; the constructor adds a
 * BACK key listener and the hidden close button to it. reset() opens the window: it zeroes alpha,
 * clears closing, places the panel again and calls onOpened. closeScreen() only sets closing;
 * render then fades alpha to 0 and calls onClosed once. Every frame render runs update,
 * updateLayout, draw, the stage, then drawOverlay and drawHud inside one begin/end, and subclasses
 * change a window by overriding these hooks and onBackPressed.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.level.GameConfig;
import game.level.GameScreen2;

/**
 * Base of the windows the screen manager opens over a screen (shop, garage, pause, level over,
 * ...). A window is a panel centred on the screen over a dimmed backdrop, with its buttons on its
 * own stage. It fades in when reset() opens it and fades out when closeScreen() closes it; the
 * screen manager draws it with render() while it is the open window.
 *
 * The panel's size is a share of the screen (widthRatio and heightRatio times scale) and its
 * left and bottom are centerX and centerY, which GameScreen2 re-centres on a resize.
 */
public abstract class GameScreen extends GameConfig {
    /** Cleared by windows whose buttons must still take taps (consent, update, the first level's details), so not a touch switch. */
    public static final class InputState {
        public boolean enabled = true;
    }

    public final GameScreen2 game;
    /** The first constructor argument, as the windows pass it (40 to 58). */
    public final int id;
    /**
     * Built in the constructor and freed only in dispose().
     */
    public final k3.h_2 stage;
    public final InputState inputState = new InputState();
    /** Fade: alpha climbs to maxAlpha when opened and falls to 0 when closed. */
    public float alpha;
    /**
     * Ceiling of the fade-in; a value below 1 leaves the open window partly transparent.
     */
    public float maxAlpha = 1.0f;
    /** Darkness of the backdrop behind the panel, at full alpha. */
    public float backdropAlpha = 0.7f;
    /**
     * Set by closeScreen and cleared by reset or when the fade-out reaches 0; while it is set the
     * stage's root takes no touches.
     */
    public boolean closing;
    /** Panel size as shares of the screen, and its left and bottom as shares. */
    public float widthRatio = 0.7f;
    public float heightRatio = 0.7f;
    public float scale = 1.0f;
    /**
     * Set once in the constructor: 0.5 − 0.7 × 1 / 2 = 0.15, so the panel runs from 15% to 85% of
     * the screen. A subclass constructor runs after this one, so changing widthRatio, heightRatio
     * or scale there leaves these offsets on the 0.7 defaults unless it recomputes them.
     */
    public float offsetX;
    public float offsetY;
    /** Factors of the window's sizes and font scales, and of its spacing and effects. */
    public float uiScale = 1.0f;
    public float spaceScale = 1.0f;
    /** The panel's left and bottom on the screen. */
    public float centerX;
    public float centerY;
    /** Shown on the windows whose back hands control back to the screen under them (the screen manager says which). */
    public final l3.Button closeButton;
    /** Scratch text and font of the windows' draw code. */
    public final text.FontRenderer fontRenderer = new text.FontRenderer();
    public app.ui.SceneRenderer sceneRenderer;
    public final n3.i0_2 textBuffer = new n3.i0_2();
    /** The board region drawn as the panel. */
    public final s2.p_2.a_2 boardRegion;
    public final s2.p_2.a_2 blackRegion;

    public GameScreen(int id, GameScreen2 game) {
        this.id = id;
        this.game = game;
        // The stage shares the game's batch; render calls the stage's draw only after draw() has
        // ended the batch, and begins it again afterwards for the overlay.
        this.stage = new k3.h_2(game.frontLayer, game.getBatch());
        this.boardRegion = game.guiAtlas.c("board");
        this.blackRegion = game.guiAtlas.c("black");
        this.offsetX = 0.5f - this.widthRatio * this.scale / 2.0f;
        this.offsetY = 0.5f - this.heightRatio * this.scale / 2.0f;
        placePanel();
        this.stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // BACK is consumed by returning true; any other key returns false and is left to
                // other handlers.
                if (keycode != com.badlogic.gdx.Input.Keys.BACK) {
                    return false;
                }
                back();
                return true;
            }
        });
        // The close button of the boards (BoardScreen's): the exit art, at the panel's top right.
        this.closeButton = new l3.Button(game.exitButton);
        this.closeButton.addListener(new app.input.ClickAction() {
            @Override
            public void onClick() {
                GameScreen.this.game.overlay.playSound(47);
                back();
            }
        });
        // Hidden by default, and a window shows it by setting visible; render still sizes, places
        // and fades it every frame either way.
        this.closeButton.visible = false;
        this.stage.addActor(this.closeButton);
    }

    /** The back key, or the close button: the window's onBackPressed, which closes it by default. */
    public final void back() {
        // onBackPressed runs first; if this is the level's pause window, the level also hides its
        // pause, whether or not the override closed the window.
        onBackPressed();
        if (this == this.game.levelScreen.pauseScreen) {
            this.game.levelScreen.hideGamePause();
        }
    }

    private void placePanel() {
        // getCachedRows and getCachedColumns serve here as the screen width and height, as draw's
        // full-screen backdrop shows: 1280 × 0.15 = 192 and 720 × 0.15 = 108.
        this.centerX = getCachedRows() * this.offsetX;
        this.centerY = getCachedColumns() * this.offsetY;
    }

    public k3.h_2 getStage() {
        return this.stage;
    }

    public final float getPanelX() {
        return this.centerX;
    }

    public final float getPanelY() {
        return this.centerY;
    }

    public final float getWidth() {
        // Recomputed on every call from the current screen size: 1280 × 0.7 × 1 = 896.
        return getCachedRows() * this.widthRatio * this.scale;
    }

    public final float getHeight() {
        // Likewise 720 × 0.7 × 1 = 504.
        return getCachedColumns() * this.heightRatio * this.scale;
    }

    // Other names the windows use for the panel's left, bottom, width and height.
    public final float originX() { return getPanelX(); }
    public final float layoutX() { return getPanelX(); }
    public final float getOffsetX() { return getPanelX(); }
    public final float getScreenX() { return getPanelX(); }
    public final float baseX() { return getPanelX(); }
    public final float originY() { return getPanelY(); }
    public final float getOffsetY() { return getPanelY(); }
    public final float viewWidth() { return getWidth(); }
    public final float getPanelWidth() { return getWidth(); }
    public final float viewHeight() { return getHeight(); }
    public final float getPanelHeight() { return getHeight(); }

    /** A size in pixels as a share of the screen's width and height. */
    public final float widthOf(int pixels) { return rowFraction(pixels); }
    public final float heightOf(int pixels) { return columnFraction(pixels); }

    /** Lets the window's stage take touches, or not (while a rewarded video runs). */
    public final void setInputEnabled(boolean enabled) {
        this.inputState.enabled = enabled;
    }

    public final void addActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        this.stage.addActor(actor);
    }

    /** Opens the window: it starts from transparent and fades in. */
    public void reset() {
        // Starting from 0 makes the window fade in from transparent even when it is reopened
        // during a fade-out, and clearing closing cancels the pending onClosed.
        this.alpha = 0.0f;
        this.closing = false;
        // Places the panel again, so a resize since the constructor is taken up.
        placePanel();
        onOpened();
    }

    /** Fades the window out; onClosed() runs once it is gone. */
    public final void closeScreen() {
        // Nothing more happens until render runs: a window that is not rendered never fades out
        // and never gets onClosed.
        this.closing = true;
    }

    /** Draws one frame of the window. */
    public final void render(s2.Batch batch) {
        // 0.0835 a frame times getDeltaScale(); at a scale of 1 a fade from 0 to 1 takes 12
        // frames, as 11 steps give 0.9185 and the 12th is clamped to 1.
        float step = 0.0835f * getDeltaScale();
        if (this.closing) {
            // At 0, closing is cleared before onClosed, so onClosed may reopen the window; the
            // frame then returns without updating or drawing anything, stage included.
            this.alpha = Math.max(0.0f, this.alpha - step);
            if (this.alpha == 0.0f) {
                this.closing = false;
                onClosed();
                return;
            }
        } else if (this.alpha < this.maxAlpha) {
            this.alpha = Math.min(this.maxAlpha, this.alpha + step);
        }
        update();
        updateLayout();
        draw(batch);
        // Sized from the screen: 1280 × 0.045 × 2 × 0.7 = 80.64 wide and 720 × 0.075 × 2 × 0.8 =
        // 86.4 high.
        this.closeButton.setSize(0.045f * 2.0f * getCachedRows() * 0.7f, 0.075f * 2.0f * getCachedColumns() * 0.8f);
        // Centred at 96% of the panel's width and 94.5% of its height: with the 896-wide panel at
        // 192, x is 192 + 860.16 − 40.32 = 1011.84.
        this.closeButton.setPosition(this.centerX + getWidth() * 0.96f - this.closeButton.width * 0.5f,
                this.centerY + getHeight() * 0.945f - this.closeButton.height * 0.5f);
        this.closeButton.setOpacity(this.alpha);
        // While closing the root takes no touches, so a fading window cannot be clicked again;
        // otherwise only its children take touches.
        this.stage.getRoot().setTouchable(!this.closing ? Touchable.childrenOnly : Touchable.disabled);
        this.stage.act();
        this.stage.draw();
        // drawOverlay and drawHud share this begin/end, so an override must not begin or end the
        // batch itself.
        batch.begin();
        drawOverlay(batch);
        drawHud(batch);
        batch.end();
    }

    /** Per-frame state, before anything is drawn. */
    public void update() {
    }

    /** Places the widgets, every frame before drawing. */
    public void updateLayout() {
    }

    /** Draws the backdrop and the panel; the batch is left ended. */
    public void draw(s2.Batch batch) {
        batch.begin();
        // The backdrop's alpha is the fade times backdropAlpha: at alpha 0.5 it is 0.35.
        batch.setColor(1.0f, 1.0f, 1.0f, this.alpha * this.backdropAlpha);
        batch.draw(this.blackRegion, 0.0f, 0.0f, getCachedRows(), getCachedColumns());
        batch.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        batch.draw(this.boardRegion, this.centerX, this.centerY, getWidth(), getHeight());
        // The colour is set back to white so later drawing with the shared batch is not tinted.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.end();
    }

    /** Drawn over the window's buttons; the batch is begun, and drawHud follows in the same batch. */
    public void drawOverlay(s2.Batch batch) {
    }

    /** Drawn last. */
    public void drawHud(s2.Batch batch) {
    }

    /** The window was opened by reset(). */
    public void onOpened() {
    }

    /** The back key was pressed while the window is open: it closes. */
    public void onBackPressed() {
        closeScreen();
    }

    /** The window has faded out. */
    public void onClosed() {
    }

    public void dispose() {
        // Only the stage is freed here; the board and black regions were looked up from
        // game.guiAtlas.
        this.stage.dispose();
    }
}
