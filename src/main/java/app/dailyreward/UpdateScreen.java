/*
 * Builds a panel that asks the player to update, with a title, a wrapped body text and one button
 * handled by UpdateButtonListener. The constructor sizes the fonts and the button from cached and
 * real screen sizes, then places the button across the panel's lower edge. draw renders the two
 * localised texts inside one batch begin/end pair. updateLayout sizes and places the titleLayout
 * frame. Input starts disabled through inputState.
 */
package app.dailyreward;

import com.badlogic.gdx.Gdx;
import backend.GameGraphics;
import s2.Batch;
import s2.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.facebook.login.r_2;
import game.level.GameScreen2;
import game.level.GameConfig;
import app.ui.Frame;
import app.screens.GameScreen;

public final class UpdateScreen extends GameScreen {
    public final Frame titleLayout = new Frame();
    public final float textScale = 0.33f;
    public ScrollPane.ScrollPaneStyle buttonStyle;
    public TextButton updateButton;

    public UpdateScreen(GameScreen2 game) {
        super(40, game);
        scale = 0.9f;
        inputState.enabled = false;
        // The stage is cleared before the button is added, so only actors added after this point
        // remain on it.
        getStage().clear();
        buttonStyle = new ScrollPane.ScrollPaneStyle();
        Table drawable = new Table();
        ScrollPane checkBox = new ScrollPane(drawable, buttonStyle);
        // Allow vertical scrolling only and request a relayout when that changes.
        if (true != checkBox.isScrollingDisabledX() || checkBox.isScrollingDisabledY()) {
            checkBox.setScrollingDisabled(true, false);
            checkBox.invalidate();
        }
        Label.LabelStyle style = new Label.LabelStyle();
        // Scales the body font data per cached unit: the factors multiply to about 0.000614
        // horizontally and 0.001066 vertically.
        game.resourceLoader.getBodyFont().scene.data.setScale(GameConfig.getCachedRows() * 0.00098f * 0.33f * 1.9f, GameConfig.getCachedColumns() * 0.0017f * 0.33f * 1.9f);
        style.font = game.resourceLoader.getBodyFont().scene;
        updateButton = new TextButton(game.lookupText("BUTTON_UPDATE"), new TextButton.TextButtonStyle(game.colorButtonC.a, game.colorButtonC.b, game.colorButtonC.d, game.colorButtonC.e));
        // With cached rows and columns of 1280 and 720, the button comes to about 1280 × 0.21175 ≈
        // 271 by 720 × 0.14616 ≈ 105.
        updateButton.setSize(GameConfig.getCachedRows() * 0.55f * 0.55f * 0.7f, GameConfig.getCachedColumns() * 0.232f * 0.9f * 0.7f);
        GameGraphics sizing = (GameGraphics) Gdx.graphics;
        // The label scale follows the real graphics size: a 1280 by 720 display gives about 0.376
        // by 0.363.
        updateButton.getLabel().setFontScale(sizing.width * 0.7f * 0.0014f * 0.5f * 0.6f, sizing.height * 0.7f * 0.0024f * 0.6f * 0.5f);
        updateButton.setX(getPanelX() + getWidth() * 0.5f - updateButton.getWidth() / 2.0f);
        // Centres the button horizontally and lets it straddle the panel's bottom edge, half above
        // it and half below.
        updateButton.setY(getPanelY() - updateButton.getHeight() * 0.5f);
        // Padding below the label by 15% of the button height raises the text inside the button.
        updateButton.getLabelCell().padBottom(updateButton.getHeight() * 0.15f);
        updateButton.addListener(new UpdateButtonListener(this));
        addActor(updateButton);
    }

    @Override
    public void onClosed() {}

    @Override
    public void onBackPressed() {}

    @Override
    public void draw(Batch screenBatch) {
        super.draw(screenBatch);
        float scaleX = 0.00057239993f;
        float scaleY = 0.00097307994f;
        SpriteBatch sb = (SpriteBatch) screenBatch;
        sb.begin();
        fontRenderer.length = 0;
        fontRenderer.append(game.lookupText("TITLE_UPDATE"));
        sceneRenderer = game.resourceLoader.getTitleFont();
        sceneRenderer.configure(1.0f, 1.0f, alpha, scaleX, scaleY, false);
        sceneRenderer.batch.setText(sceneRenderer.scene, fontRenderer);
        // The title is centred slightly left of the panel middle (49.5%) at 86% of the panel
        // height.
        sceneRenderer.scene.draw(screenBatch, fontRenderer, getPanelX() + getWidth() * 0.495f - sceneRenderer.batch.width / 2.0f, getPanelY() + getHeight() * 0.86f - sceneRenderer.batch.height / 2.0f);
        float textWidth = getWidth() * 0.8f;
        // Uses the title's layout height, measured before the renderer switches to the body font,
        // so the body text's top edge moves with the title size.
        float textY = getPanelY() + getHeight() * 0.48f + sceneRenderer.batch.height * 0.5f;
        fontRenderer.length = 0;
        fontRenderer.append(game.lookupText("TEXT_UPDATE"));
        sb.setColor(1.0f, 1.0f, 1.0f, alpha);
        sceneRenderer = game.resourceLoader.getBodyFont();
        // These locals shadow the scale field; their values come to 0.000561 and 0.001122.
        float scale = textScale * 0.0017f;
        float scaleY2 = textScale * 0.0034f;
        sceneRenderer.configure(1.0f, 1.0f, alpha, scale, scaleY2, false);
        // The body is laid out wrapped to 80% of the panel width, then drawn with that same width
        // and alignment value 1, so both passes wrap the text the same way.
        sceneRenderer.drawWithAlpha(fontRenderer, textWidth);
        sceneRenderer.scene.draw(screenBatch, fontRenderer, getPanelX() + getWidth() * 0.5f - textWidth * 0.5f, textY, textWidth, 1);
        // Empties the shared buffer after use and resets the batch tint to opaque white before
        // end.
        fontRenderer.length = 0;
        sb.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        sb.end();
    }

    @Override
    public void updateLayout() {
        // Lays out titleLayout at 0.7 scale: width and height are the cached rows and columns
        // times rowFraction(331) and columnFraction(73), and it sits at 12% of the cached columns
        // vertically.
        Frame frame = titleLayout;
        frame.scale = 0.7f;
        float widthRatio = rowFraction(331);
        frame.width = GameConfig.getCachedRows() * widthRatio;
        float heightRatio = columnFraction(73);
        frame.height = GameConfig.getCachedColumns() * heightRatio;
        float panelX = getPanelX();
        frame.x = r_2.d(frame, 0.5f, getWidth() * 0.5f + panelX);
        frame.y = GameConfig.getCachedColumns() * 0.12f;
    }
}
