/*
 * Steps through four story captions, one per tap, and hands off to the game start once the last is
 * tapped. update advances frame, draw builds the text key from it, and reset puts both frame and
 * the finished latch back so the screen can run again.
 */
package screens;

import app.action.GameAction;
import app.screens.GameScreen;
import app.ui.SceneRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import game.level.GameScreen2;

/**
 * The intro story (the other version's GameStory): four captions over the dimmed panel, read from
 * STORY_SCREEN1_FRAMEn_SUBFRAME1. A tap moves to the next one; after the last the screen fades
 * to the world map. showIntro is set on the first run.
 */
public final class ResultScreen extends GameScreen {
    private static final int FRAMES = 4;
    public boolean showIntro;
    public int frame = 1;
    private boolean finished;

    public ResultScreen(GameScreen2 game) {
        super(50, game);
        // The base screen's proportion fields give a panel 80% wide and 60% tall, offset 10% and
        // 20%, over a 65% backdrop.
        this.widthRatio = 0.8f;
        this.heightRatio = 0.6f;
        this.offsetX = 0.1f;
        this.offsetY = 0.2f;
        this.backdropAlpha = 0.65f;
    }

    @Override
    public void reset() {
        super.reset();
        this.frame = 1;
        this.finished = false;
    }

    @Override
    public void update() {
        // Taps are ignored once finished or while the level screen is mid-transition, so a double
        // tap cannot schedule startGame twice.
        if (this.finished || !Gdx.input.justTouched() || this.game.levelScreen.isTransitioning()) {
            return;
        }
        this.game.overlay.playEffect(47);
        // With FRAMES at 4, taps one to three move frame to 2, 3 and 4; the fourth tap ends the
        // story.
        if (this.frame < FRAMES) {
            this.frame++;
        } else {
            this.finished = true;
            this.showIntro = false;
            // startGame runs later through the level screen's scheduler, not inside this update.
            this.game.levelScreen.scheduleAction(new GameAction() {
                @Override
                public void run(GameScreen2 screen) {
                    screen.levelScreen.startGame();
                }
            });
        }
    }

    @Override
    public void draw(s2.Batch batch) {
        super.draw(batch);
        SceneRenderer title = this.game.assetManager.getTitleFont();
        // Frame 3, for example, reads the key STORY_SCREEN1_FRAME3_SUBFRAME1.
        String caption = this.game.lookupText("STORY_SCREEN1_FRAME" + this.frame + "_SUBFRAME1");
        float width = getWidth() * 0.8f;
        batch.begin();
        title.scene.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        title.scene.draw(batch, caption, this.centerX + getWidth() * 0.1f, this.centerY + getHeight() * 0.6f, width, Align.center, true);
        batch.end();
    }
}
