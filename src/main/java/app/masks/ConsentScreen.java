/*
 * Consent dialog that asks whether analytics may be collected. The constructor builds allow and
 * disallow buttons and a title label, and gives each a click listener from this package.
 * drawOverlay places the buttons, computes bodyWidth and the panel positions, and paints the
 * backdrop. draw then paints the title panel and the prompt text, and places titleLabel beneath
 * that text. The listeners set allowClicked or disallowClicked and close the screen. onClosed
 * turns that flag into a stored consent choice and starts the level.
 */
package app.masks;

import com.jalnetor.game.AndroidLauncher;
import app.ui.SceneRenderer;
import game.level.GameScreen2;
import app.collision.LevelScreen;
import app.screens.GameScreen;

public final class ConsentScreen extends GameScreen {

    public l3.y_2 allowButton;
    public l3.y_2 disallowButton;

    /**
     * Both are recomputed on each drawOverlay pass. The left panel ends and the right panel starts
     * at getPanelX() + getWidth() / 2.
     */
    public float leftPanelX;
    public float rightPanelX;

    /**
     * Set in drawOverlay to 66% of getWidth() and 63% of getHeight(). draw reads bodyWidth for the
     * prompt width, so it is still 0 until drawOverlay has run once.
     */
    public float bodyWidth;
    public float bodyHeight;

    public l3.h_2 titleLabel;

    public float buttonRowY;

    /**
     * Set by AllowClickListener or DisallowClickListener, then read and cleared by onClosed.
     */
    public boolean allowClicked = false;
    public boolean disallowClicked = false;

    public final s2.p_2.a_2 textSupportRegion;
    public final s2.p_2.a_2 buffSupportRegion;
    public final float panelWidthRatio; // 0.3450
    public final float panelHeightRatio; // 0.2000
    /**
     * Fixed by the constructor, so onClosed always takes the startLevel branch.
     */
    public final boolean trackingEnabled; // true

    @Override
    public final void draw(s2.Batch batch)
    {
        GameScreen2 game = this.game;

        game.drawOverlay(game.getBatch());

        game.frontLayer.b(true);

        super.draw(batch);

        s2.o_2 spriteBatch = (s2.o_2) batch;
        spriteBatch.J();

        // Title panel size. With scale 0.85 it is about 412.9 by 122.4, from 0.345 × 1280 × 0.85 ×
        // 1.1 and 0.2 × 720 × 0.85.
        float w = panelWidthRatio * 1280.0F * scale * 1.1F;
        float h = panelHeightRatio * 720.0F * scale * 1.0F;

        // Centres the panel horizontally and puts its centre at 93% of getHeight() above
        // getPanelY().
        float x = getPanelX() + getWidth() * 0.5F - w * 0.5F;
        float y = getPanelY() + getHeight() * 0.93F - h * 0.5F;

        // Tints the panel with the screen's alpha, then resets the tint to opaque white so later
        // drawing is not faded.
        spriteBatch.K(1.0F, 1.0F, 1.0F, alpha);

        spriteBatch.P(textSupportRegion, x, y, w, h);

        spriteBatch.K(1.0F, 1.0F, 1.0F, 1.0F);

        n3.i0_2 fontRenderer = this.fontRenderer;
        // fontRenderer.t is set to 0 before and after each of the two text blocks.
        fontRenderer.t = 0;

        String title = game.lookupText("TITLE_CONSENT");
        fontRenderer.g(title);

        // The title is limited to 75% of the panel width. Its left edge is x + w/2 − titleWidth/2,
        // and its vertical position adds half of scene.batch.e to the panel's vertical centre.
        float titleWidth = w * 0.75F;

        SceneRenderer scene = game.resourceLoader.getTitleRenderer();

        scene.setViewport(1.0F, 1.0F, alpha, 0.00048599998F * uiScale * scale, 0.0008262F * uiScale * scale, true);

        scene.drawWithAlpha(fontRenderer, titleWidth);

        // sceneRenderer ends up holding the text renderer assigned further down. The titleLabel
        // placement at the end reads its batch.e.
        sceneRenderer = scene;

        scene.scene.g(batch, fontRenderer, x + w * 0.5F - titleWidth / 2.0F, scene.batch.e / 2.0F + (y + h * 0.5F), titleWidth, 1);

        fontRenderer.t = 0;

        // The prompt width is 82% of bodyWidth, that is 0.82 × 0.66 × getWidth(). It is centred on
        // the same horizontal centre as the panels.
        float textX = bodyWidth * 0.82F;

        // textY equals (offsetY + 0.565) × getStage().s.a.k, so it moves with the offset computed
        // in updateLayout.
        float textY = offsetY * getStage().s.a.k + getStage().s.a.k * 0.565F;

        String label = game.lookupText("TEXT_ANALYTICS_ASK");

        fontRenderer.g(label);

        spriteBatch.K(1.0F, 1.0F, 1.0F, alpha);

        scene = game.resourceLoader.getTextRenderer();

        scene.setViewport(1.0F, 1.0F, alpha, 0.0003996F * uiScale * scale, 0.0007344F * uiScale * scale, true);

        scene.drawWithAlpha(fontRenderer, textX);

        sceneRenderer = scene;

        scene.scene.g(batch, fontRenderer, getPanelX() + getWidth() * 0.5F - textX / 2.0F, textY, textX, 1);

        fontRenderer.t = 0;

        // titleLabel.B receives half of getStage().s.a.j minus half of titleLabel.k_2. C receives
        // textY minus the renderer's batch.e, minus titleLabel.l, minus 6% of getStage().s.a.k.
        titleLabel.B(getStage().s.a.j * 0.5F - titleLabel.k_2 * 0.5F);
        titleLabel.C(textY - sceneRenderer.batch.e - titleLabel.l - getStage().s.a.k * 0.06F);

        spriteBatch.end();
    }

    public ConsentScreen(final GameScreen2 game) {
        super(52, game);

        panelWidthRatio = 0.3450F;
        panelHeightRatio = 0.2000F;
        trackingEnabled = true;

        // scale must be set before the offsets, which depend on it. The formula 0.5 − ratio ×
        // scale / 2 centres the panel: a widthRatio of 0.8 gives 0.5 − 0.34 = 0.16.
        scale = 0.85F;
        offsetX = 0.5F - widthRatio * scale / 2.0F;
        offsetY = 0.5F - heightRatio * scale / 2.0F;
        textSupportRegion = game.unistoreAtlas.c("textsupp");
        buffSupportRegion = game.unistoreAtlas.c("buffsup");
        backdropAlpha = 0.9F;
        inputState.enabled = false;

        l3.y_2 allowButton = this.allowButton = new l3.y_2(game.lookupText("BUTTON_LABEL_ALLOW"), game.colorButtonC);
        // With scale 0.85, the pair passed to y comes to about 242.95 and 74.12, from 704 × 0.7 ×
        // 0.58 × 0.85 and 150.336 × 0.58 × 0.85.
        allowButton.y(scale * 704.0F * 0.7F * 0.58F, scale * 150.33598F * 0.58F);

        l3.h_2 allowLabel = allowButton.q0;
        allowLabel.J(scale * 1280.0F * 0.0014F * 0.5F * 0.6F * 0.7F, scale * 720.0F * 0.0024F * 0.6F * 0.5F * 0.7F);
        // These B and C values are replaced whenever drawOverlay runs, because it places each
        // button over its own panel.
        allowButton.B(getPanelX() + getWidth() * 0.48F - allowButton.k_2);
        allowButton.C(getPanelY() + getHeight() * 0.5500F);


        allowButton.g0().c(allowButton.l * 0.15F);
        allowButton.k(new AllowClickListener(this));

        l3.y_2 disallowButton = this.disallowButton = new l3.y_2(game.lookupText("BUTTON_LABEL_DISALLOW"), game.colorButtonA);
        // disallowButton reuses allowButton's k_2 and l, and its label gets the same J arguments,
        // so the two buttons match.
        disallowButton.y(allowButton.k_2, allowButton.l);

        l3.h_2 disallowLabel = disallowButton.q0;
        disallowLabel.J(scale * 1280.0F * 0.0014F * 0.5F * 0.6F * 0.7F, scale * 720.0F * 0.0024F * 0.6F * 0.5F * 0.7F);
        disallowButton.B(getPanelX() + getWidth() * 0.48F - disallowButton.k_2);
        disallowButton.C(getPanelY() + getHeight() * 0.6500F);
        disallowButton.g0().c(disallowButton.l * 0.15F);
        disallowButton.k(new DisallowClickListener(this));

        // The title label style takes the text renderer's scene as its a field, after t has been
        // called on that scene's s object with values scaled by 0.85.
        l3.h_2.a_2 style = new l3.h_2.a_2();

        s2.c_2.a_2 scale2 = game.resourceLoader.getTextRenderer().scene.s;
        scale2.t(0.041395202F * scale, 0.040392F * scale);
        style.a = game.resourceLoader.getTextRenderer().scene;

        titleLabel = new l3.h_2(game.lookupText("TITLE_PRIVACY_POLICE"), style);
        titleLabel.y(allowButton.k_2, allowButton.l / 2.0F);
        titleLabel.I(1);
        titleLabel.o.g(r2.a_2.t);
        // Clicks on the title label go to PrivacyPolicyListener, including its transition check.
        titleLabel.k(new PrivacyPolicyListener(this));
        titleLabel.J(0.66232324F * scale, 0.747252F * scale);

        addActor(allowButton);
        addActor(disallowButton);
        addActor(titleLabel);
    }

    @Override
    public final void onClosed() {

        GameScreen2 game = this.game;

        // Each flag is cleared first, so a repeated onClosed does not replay the choice. Both
        // branches reset screenState to 0, call d("displayInAppPolicy") and then a() on the
        // preference store, and differ only in the consent value passed to AndroidLauncher.
        if (allowClicked) {
            allowClicked = false;

            final app.collision.GameScreen levelScreen = game.levelScreen;

            levelScreen.screenState = 0;
            ((n2.PreferenceStore) levelScreen.game.getPlayerData().getPreferences()).d("displayInAppPolicy");
            ((n2.PreferenceStore) levelScreen.game.getPlayerData().getPreferences()).a();
            ((AndroidLauncher) levelScreen.game.activity).setAnalyticsConsent(true);

            // trackingEnabled is fixed to true in the constructor, so startLevel is the call made.
            if (trackingEnabled) {
                levelScreen.game.startLevel();
            } else {
                levelScreen.startGame();
            }
        }
        if (disallowClicked) {

            disallowClicked = false;

            final app.collision.GameScreen levelScreen = game.levelScreen;

            levelScreen.screenState = 0;
            ((n2.PreferenceStore) levelScreen.game.getPlayerData().getPreferences()).d("displayInAppPolicy");
            ((n2.PreferenceStore) levelScreen.game.getPlayerData().getPreferences()).a();
            ((AndroidLauncher) levelScreen.game.activity).setAnalyticsConsent(false);

            if (trackingEnabled) {
                levelScreen.game.startLevel();
            } else {
                levelScreen.startGame();
            }
        }
    }

    /**
     * This override is empty, so a back press causes no action on this screen.
     */
    @Override
    public final void onBackPressed() {

    }

    /**
     * Recomputes the centring offsets from the current widthRatio, heightRatio and scale, using
     * the same formula as the constructor.
     */
    @Override
    public final void updateLayout() {
        float widthRatio = this.widthRatio;
        float scale = this.scale;
        this.offsetX = 0.5F - widthRatio * scale / 2.0F;
        this.offsetY = 0.5F - this.heightRatio * scale / 2.0F;
    }

    /**
     * Runs the layout for each pass. draw reads the bodyWidth computed here, and the button
     * positions set here override the ones set in the constructor.
     */
    @Override
    public final void drawOverlay(s2.Batch batch) {
        titleLabel.j(z6.a_2.v.A);

        // Button panel size. With scale 0.85 it is about 375.4 by 134.6; draw's title panel
        // applies the 1.1 factor to width instead of height.
        float w = panelWidthRatio * 1280.0F * scale * 1.0F;
        float h = panelHeightRatio * 720.0F * scale * 1.1F;
        
        // buttonRowY is getPanelY() minus 5% of getHeight().
        buttonRowY = getPanelY() + getHeight() * 0.0500F * -1;

        // The two panels sit side by side, each w wide, and meet at the horizontal centre.
        leftPanelX = getPanelX() + getWidth() * 0.5000F - w;
        rightPanelX = getPanelX() + getWidth() * 0.5000F;

        bodyWidth = getWidth() * 0.6600F;
        bodyHeight = getHeight() * 0.6300F;

        // Each button is centred horizontally in its panel, disallow on the left and allow on the
        // right. C gets buttonRowY + 0.42 × h minus half of l, and allowButton.C reuses
        // disallowButton.j.
        disallowButton.B(leftPanelX + w * 0.5F - disallowButton.k_2 * 0.5F);
        disallowButton.C(buttonRowY + h * 0.42F - disallowButton.l * 0.5F);

        allowButton.B(rightPanelX + w * 0.5F - allowButton.k_2 * 0.5F);
        allowButton.C(disallowButton.j);

        batch.K(1.0F, 1.0F, 1.0F, alpha);

        // Draws the backdrop first, then both button panels on top of it, all under the alpha
        // tint, which is reset to opaque afterwards.
        s2.p_2.a_2 textureRegion = buffSupportRegion;
        float
            x = getPanelX() + getWidth() * 0.5F - bodyWidth * 0.5F;
        batch.P(textureRegion, x, getPanelY() + getHeight() * 0.5F - bodyHeight * 0.5F, bodyWidth, bodyHeight);

        batch.P(textSupportRegion, leftPanelX, buttonRowY, w, h);
        batch.P(textSupportRegion, rightPanelX, buttonRowY, w, h);

        batch.K(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
