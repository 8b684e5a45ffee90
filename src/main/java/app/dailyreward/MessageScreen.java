/*
 * Shows a modal panel with an icon, two centred text lines and a hidden action button whose clicks
 * go to ActionButtonListener. The constructor builds, sizes and hides the button. Each draw first
 * repositions the button, then draws the icon and both texts inside one SpriteBatch begin/end
 * pair, all faded by the screen's alpha.
 */
package app.dailyreward;

import androidx.activity.result.d_2;
import s2.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import s2.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import game.level.GameScreen2;
import game.level.GameConfig;
import app.screens.GameScreen;

public final class MessageScreen extends GameScreen {
    public final float iconScale = 0.68f;
    public final float iconWidthRatio = 0.685f;
    public final float iconHeightRatio = 0.811f;
    public final TextureAtlas.AtlasRegion iconTexture;
    public final String titleText = "";
    public final String bodyText = "";
    public final boolean showIcon = true;
    public TextButton actionButton;

    public MessageScreen(GameScreen2 game) {
        super(50, game);
        iconTexture = game.guiAtlas.findRegion("small");
        actionButton = new TextButton("Action", new TextButton.TextButtonStyle(game.colorButtonC.a, game.colorButtonC.b, game.colorButtonC.d, game.colorButtonC.e));
        // The size multiplies rowFraction and columnFraction results by a 1280 by 720 reference
        // size and a 0.6 factor.
        actionButton.setSize(rowFraction(631) * 1280.0f * 0.6f, columnFraction(249) * 720.0f * 0.6f);
        Label bitmapData = actionButton.getLabel();
        bitmapData.setFontScale(0.66559994f, 0.6552f);
        actionButton.addListener(new ActionButtonListener(this));
        Actor btn = actionButton;
        btn.setVisible(false);
        addActor(btn);
    }

    @Override
    public void onClosed() {}

    @Override
    public void onBackPressed() {}

    @Override
    public void draw(Batch screenBatch) {
        super.draw(screenBatch);
        // Recomputed every frame so the button stays centred on half of GameConfig.getCachedRows()
        // and pinned at y 0.
        actionButton.setX(GameConfig.getCachedRows() * 0.5f - actionButton.getWidth() / 2.0f);
        actionButton.setY(0.0f);
        SpriteBatch sb = (SpriteBatch) screenBatch;
        sb.begin();
        sb.setColor(1.0f, 1.0f, 1.0f, alpha * 1.0f);
        if (showIcon) {
            // Worked size: with cached rows and columns of 1280 and 720, the icon is 1280 × 0.685
            // × 0.68 ≈ 596 wide and 720 × 0.811 × 0.68 ≈ 397 high.
            float iconRatio = iconWidthRatio * iconScale;
            float iconX = d_2.e(iconRatio, 1280.0f, 0.5f, getPanelX() + getWidth() * 0.5f);
            sb.draw(iconTexture,
                    iconX,
                    getPanelY() + getHeight() * 0.12f,
                    GameConfig.getCachedRows() * iconRatio,
                    GameConfig.getCachedColumns() * (iconHeightRatio * iconScale));
        }
        // Restores opaque white so the alpha tint used for the icon does not carry into the text
        // draws.
        sb.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        text.FontRenderer fr = fontRenderer;
        // The text buffer is reused, so it is emptied before each append; otherwise the two
        // strings would run together.
        fr.length = 0;
        fr.append(bodyText);
        sceneRenderer = game.resourceLoader.getTitleFont();
        sceneRenderer.configure(1.0f, 1.0f, alpha, 0.00108f, 0.001836f, false);
        BitmapFont scene = sceneRenderer.scene;
        sceneRenderer.batch.setText(scene, fr);
        // BitmapFont draws downward from y, so subtracting half the laid-out height puts the
        // text's top edge half a line below 77% of the panel.
        scene.draw(screenBatch, fr,
                getPanelX() + getWidth() / 2.0f - sceneRenderer.batch.width / 2.0f,
                getPanelY() + getHeight() * 0.77f - sceneRenderer.batch.height / 2.0f);
        fr.length = 0;
        fr.append(titleText);
        sceneRenderer = game.resourceLoader.getBodyFont();
        sceneRenderer.configure(1.0f, 1.0f, alpha, 0.0003124f, 0.00053108f, false);
        scene = sceneRenderer.scene;
        sceneRenderer.batch.setText(scene, fr);
        // Adding half the layout height instead centres this line vertically on 35% of the panel
        // height.
        scene.draw(screenBatch, fr,
                getPanelX() + getWidth() / 2.0f - sceneRenderer.batch.width / 2.0f,
                getPanelY() + getHeight() * 0.35f + sceneRenderer.batch.height / 2.0f);
        // This end pairs with the single begin above, and every sprite and text draw must happen
        // between them.
        sb.end();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
