/*
 * Shows a title and a body text centred over the base screen's panel; the back key closes it, and
 * closing refreshes the level screen.
 */
package screens;

import app.screens.GameScreen;
import app.ui.SceneRenderer;
import com.badlogic.gdx.utils.Align;
import game.level.GameScreen2;

/** A window with a title and a text, closed by the back key. */
public final class HintScreen extends GameScreen {
    public String title = "";
    public String text = "";

    public HintScreen(GameScreen2 game) {
        super(50, game);
    }

    @Override
    public void draw(s2.Batch batch) {
        super.draw(batch);
        SceneRenderer font = this.game.assetManager.getTitleFont();
        // Both texts wrap within 80% of the screen's width, starting 10% in, so they sit centred;
        // the title goes at 85% of the height, the body at 60%.
        float width = getWidth() * 0.8f;
        float x = this.centerX + getWidth() * 0.1f;
        batch.begin();
        // Using the screen's own alpha keeps the text exactly as transparent as the screen.
        font.scene.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        font.scene.draw(batch, this.title, x, this.centerY + getHeight() * 0.85f, width, Align.center, true);
        font.scene.draw(batch, this.text, x, this.centerY + getHeight() * 0.6f, width, Align.center, true);
        batch.end();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void onClosed() {
        this.game.levelScreen.refresh();
    }
}
