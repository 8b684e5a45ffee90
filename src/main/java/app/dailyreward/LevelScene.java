/*
 * A pre-level popup: it shows the level label, one to three earned stars with a pulsing glow,
 * three wooden blocks holding the heart, continue and bones sprites with their lives, coins and
 * hits counts, the best score, a play button and a leaderboard button. When inTutorial is set,
 * draw shows a different layout: a rotating glow behind the selected item, the level position and
 * a boss-name banner. The play button sets levelStarted and pendingLevelSelect and closes the
 * window, and onClosed then starts currentLevel through the level screen. drawOverlay computes the
 * record box geometry that draw uses to place the info button and the best-score text, and the
 * playButton position anchors most other elements.
 */
package app.dailyreward;

import app.games.GamesClientProvider;
import app.games.PlayGamesSdk;
import androidx.fragment.app.u0;

import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.ads.y0_2;
import com.jalnetor.game.AndroidLauncher;

import app.level.LevelScreen;
import app.motion.Emitter;
import app.motion.RopeParams;
import app.level.Stage;
import app.ui.SceneRenderer;
import app.scene.SkeletonActor;
import app.screens.GameScreen;
import app.ui.FooterLayout;
import app.assets.Atlas;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.LeaderboardIntentSender;
import game.level.PlayGamesSession;
import game.level.TileType;

import savedata.GameStats;
import app.collision.AppUtils;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import jalrinia.JalriNiaSettings;

public final class LevelScene extends GameScreen {

    /**
     * Guards the play button so one press starts at most one level; reset clears it.
     */
    public boolean levelStarted = false;

    /**
     * When null, draw writes neither the level label nor the input toggle, and both the play and
     * leaderboard paths skip their level-specific work.
     */
    public Stage currentLevel;
    /**
     * Set back to 3.0 on every draw; it multiplies the size of the lives, coins and hits counts.
     */
    public float textScale = 3.0F;
    /**
     * The four icon values are fractions chosen per item type in the tutorial branch of draw, and
     * they keep their last values for item types without a case.
     */
    public float iconWidth = 0.0F;
    public float iconHeight = 0.0F;
    public float iconOffsetX = 0.0F;
    public float iconOffsetY = 0.0F;
    /**
     * These star-row values are recomputed at the start of the non-tutorial branch of draw, so the
     * initial values here are overwritten before they are drawn.
     */
    public float leftX = 0.46F;
    public float baseY = 0.47F;
    public float heightScale = 0.47F;
    public float itemWidth = 0.163F;
    public float itemHeight = 0.276F;
    public float itemGap = 0.01F;

    /**
     * Empty-star image, drawn for each star slot not yet earned according to glowMode.
     */
    public final s2.p_2.a_2 starEmptyRegion;

    /**
     * Filled-star image, drawn for earned star slots.
     */
    public final s2.p_2.a_2 starBigRegion;

    /**
     * Block image drawn three times, behind the heart, continue and bones sprites.
     */
    public final s2.p_2.a_2 woodenBlockRegion;

    /**
     * Glow image drawn behind the stars whenever glowMode is 1, 2 or 3.
     */
    public final s2.p_2.a_2 glowRegion;

    /**
     * Background of the record-score box, drawn by drawOverlay.
     */
    public final s2.p_2.a_2 musicSoundRegion;

    /**
     * Bobbing arrow drawn above the play button in the tutorial overlay.
     */
    public final s2.e0 arrowSprite;

    /**
     * Its position and size anchor the sprite row, the level label, the record box and the
     * tutorial arrow, so moving it in updateLayout moves all of them.
     */
    public l3.y_2 playButton;
    public final s2.e0 blackSprite;
    public final s2.e0 dinoSprite;
    public final s2.e0 balloonSprite;

    /**
     * Set by the play button and consumed by onClosed, which then starts currentLevel and clears
     * the flag.
     */
    public boolean pendingLevelSelect = false;

    /**
     * Fixed pixel size of the tutorial arrow, assigned on each tutorial frame.
     */
    public float tutorialWidth;

    public float tutorialHeight;

    /**
     * Geometry of the three-block row above the play button, recomputed on every non-tutorial
     * draw.
     */
    public float heartX = 0.01F;
    public float heartY = 0.01F;
    public float heartWidth = 0.01F;
    public float heartHeight = 0.01F;
    public float heartSpacing = 0.01F;
    /**
     * Record box geometry; drawOverlay computes it and draw reads it, so draw places the info
     * button from the most recent drawOverlay values.
     */
    public float recordWidth = 0.0F;

    /**
     * Makes onBackPressed reset the selected item only once; onClosed clears it.
     */
    public boolean buttonPressed = false;

    /**
     * Equal to |sin(spinAngle)|, so it stays in 0..1 and drives the star glow alpha.
     */
    public float spinPulse = 0.0F;

    /**
     * Degrees, advanced by 5 on each tutorial-overlay frame and wrapped back to 0 after reaching
     * 360.
     */
    public float tutorialAngle;

    /**
     * Chooses between the star layout and the glow-and-item layout in draw and drawOverlay, and
     * hides the counts and record text while it is true.
     */
    public boolean inTutorial = false;

    /**
     * |sin(tutorialAngle)| in 0..1; it lifts the tutorial arrow by up to 5% of the tutorial layer
     * height.
     */
    public float tutorialPulse;
    /**
     * Fixed at 2.2 in the constructor; it sizes the tutorial balloon text.
     */
    public final float tutorialTextScale;
    /**
     * Stepped by Damping.advance on every non-tutorial frame until it reaches 360, then set back
     * to 0.
     */
    public float spinAngle = 0.0F;

    /**
     * Rotation of the tutorial glow in degrees: it goes up by 1 per frame and returns to 0 once it
     * reaches 360.
     */
    public int glowAngle = 0;

    public float tutorialBoxWidth;

    public float recordX = 0.0F;
    public float recordY = 0.0F;
    public float recordHeight = 0.0F;

    /**
     * Banner drawn behind the boss name in tutorial mode.
     */
    public final s2.e0 textSupSprite;

    public float tutorialBaseY;

    /**
     * Rotating glow in tutorial mode; createGlow puts its pivot at the center, so it turns in
     * place.
     */
    public SkeletonActor glowSprite;

    /**
     * Label banner geometry, recomputed on each tutorial frame and reused to center the boss name.
     */
    public float labelWidth;
    public float labelHeight;

    public float glowWidth;
    public float glowHeight;

    public float tutorialBaseX;

    public float labelX;
    public float labelY;
    public float tutorialBoxHeight;

    /**
     * Leaderboard button placed inside the record box; its listener opens the leaderboard for
     * currentLevel.
     */
    public l3.b_2 infoButton;

    public SkeletonActor bonesSprite;

    /**
     * Item shown inside the tutorial glow; its userData must be a TileType because draw casts it.
     * onBackPressed clears it.
     */
    public SkeletonActor selectedTribeSprite = null;

    /**
     * Number of earned stars: 0 draws three empty stars and no glow, 1 to 3 fill stars left,
     * right, then middle and add the glow. Any other value draws neither stars nor glow.
     */
    public int glowMode = 0;

    public SkeletonActor heartSprite;

    public SkeletonActor continueButton;

    /**
     * createButtons and createSprites run before glowWidth, glowHeight and scale are assigned, so
     * they size their contents with whatever scale the superclass constructor left.
     */
    public LevelScene(final GameScreen2 game) {
        super(50, game);
        this.tutorialTextScale = 2.2F;
        this.starEmptyRegion = Atlas.findRegion("star empty");
        this.starBigRegion = Atlas.findRegion("star big");
        this.woodenBlockRegion = Atlas.findRegion("wooden block");
        this.glowRegion = Atlas.findRegion("glowfull");
        this.musicSoundRegion = Atlas.findRegion("musi sound place");
        this.arrowSprite = FooterLayout.createImageButton("arrow");
        this.blackSprite = FooterLayout.createImageButton("black");
        this.dinoSprite = FooterLayout.createImageButton("dino");
        this.balloonSprite = FooterLayout.createImageButton("balloon");
        this.textSupSprite = FooterLayout.createImageButton("textSup");
        this.createButtons();
        this.createSprites();
        // Glow size is fixed once here. Each frame draw centers it at half the width and 60% of
        // the height of the front layer.
        this.glowWidth = this.widthOf(1434) * GameConfig.getCachedRows() * 0.45F;
        this.glowHeight = this.heightOf(1312) * GameConfig.getCachedColumns() * 0.45F;
        this.createGlow();
        // From here on draw and drawOverlay multiply their sizes by 0.65.
        this.scale = 0.65F;
    }

    @Override
    public final void onClosed() {
        GameScreen2 game = this.game;
        boolean pending = this.pendingLevelSelect;
        // The pending level is started before the failed-level screen is reset, so a play press
        // leads straight into that level as the window closes.
        if (pending) {
            this.pendingLevelSelect = false;
            Stage level = this.currentLevel;
            if (level != null) {
                game.levelScreen.fadeAndPlayLevel(level);
            }
        }

        // Re-arms onBackPressed for the next time the window opens.
        if (this.buttonPressed) {
            this.buttonPressed = false;
        }

        app.collision.GameScreen levelScreen = game.levelScreen;
        LevelScene levelFailedScreen = levelScreen.levelFailedScreen;
        // The failed-level screen and its world state are reset only when that screen exists.
        // screenState is set to 0 before refresh closes the window (and its banner) and gives input back.
        if (levelFailedScreen != null) {
            levelFailedScreen.reset();
            levelScreen.screenState = 0;
            levelScreen.refresh();
        }
    }

    /**
     * Runs at most once until onLeave clears buttonPressed. It puts the selected item back to
     * scale 1.0, because draw shrinks some item types to 0.5, and then drops the selection. The
     * window closes, and onClosed hands control back to the map.
     */
    @Override
    public final void onBackPressed() {
        if (!this.buttonPressed) {
            this.buttonPressed = true;
            SkeletonActor tribeSprite = this.selectedTribeSprite;
            if (tribeSprite != null) {
                tribeSprite.constraintSolver.timeScale = 1.0F;
                tribeSprite.reset();
                this.selectedTribeSprite = null;
            }
        }
        closeScreen();
    }

    @Override
    public final void draw(s2.Batch batch) {
        GameScreen2 game = this.game;
        // The base screen is drawn first, so everything below is layered on top of it; every path
        // through this method closes the batch with end() at the bottom.
        super.draw(batch);
        s2.o_2 spriteBatch = (s2.o_2) batch;
        spriteBatch.J();
        if (!this.inTutorial) {
            spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
            r2.g_2 size = game.frontLayer.size;
            float screenWidth = size.j;
            // The gap is negative, so neighboring stars overlap: with a screen width of 1280 and
            // scale 0.65 it is -8.32.
            this.itemGap = -0.01F * screenWidth * this.scale;
            this.itemWidth = a0.n_2.f(screenWidth, 0.163F, 0.72F, this.scale);
            this.itemHeight = a0.n_2.f(size.k, 0.276F, 0.72F, this.scale);
            // Horizontal center of the view; the row start is derived from it so that the three
            // stars sit around the center.
            float centeredX = this.originX() + this.viewWidth() * 0.5F;
            float startX = androidx.activity.result.d_2.e(this.itemWidth, 3.0F, 0.5F, centeredX);
            this.leftX = startX + 2.0F * this.itemGap;
            float centeredY = this.originY() + this.viewHeight() * 0.65F;
            // The star row hangs one item height below the line at 65% of the view height.
            this.baseY = centeredY - this.itemHeight;
            this.heightScale = 1.07F;
            // Wraps only after passing 360, so the angle runs from 0 up to a value of at least 360
            // and then restarts.
            if (this.spinAngle < 360.0F) {
                this.spinAngle = Damping.advance(2.0F, this.spinAngle);
            } else {
                this.spinAngle = 0.0F;
            }

            // Example: spinAngle 90 gives 1.0 (brightest glow), 180 gives about 0, and 270 gives
            // 1.0 again.
            this.spinPulse = (float) Math.abs(Math.sin(Math.toRadians((double) this.spinAngle)));
            float glowPulse;
            // glowMode is the number of earned stars; any earned star also draws the pulsing glow
            switch (this.glowMode) {
                case 0:
                    // Side stars are item size and lowered by 0.95 × heightScale; the middle star
                    // is 1.5 times larger at baseY. The right star starts after the middle one's
                    // 1.5 width: with width 100 and gap -8 it sits at leftX + 100 - 16 + 150 =
                    // leftX + 234.
                    spriteBatch.P(this.starEmptyRegion, this.leftX, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    spriteBatch.P(this.starEmptyRegion, this.leftX + this.itemWidth + this.itemGap, this.baseY, this.itemWidth * 1.5F, this.itemHeight * 1.5F);
                    spriteBatch.P(this.starEmptyRegion, this.leftX + this.itemWidth + 2.0F * this.itemGap + 1.5F * this.itemWidth, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    break;
                case 1:
                    spriteBatch.P(this.starBigRegion, this.leftX, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    spriteBatch.P(this.starEmptyRegion, this.leftX + this.itemWidth + this.itemGap, this.baseY, this.itemWidth * 1.5F, this.itemHeight * 1.5F);
                    spriteBatch.P(this.starEmptyRegion, this.leftX + this.itemWidth + 2.0F * this.itemGap + 1.5F * this.itemWidth, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    // Glow alpha is (0.4·alpha + 0.6·pulse)·alpha; at full alpha it swings between
                    // 0.4 and 1.0 with the spin.
                    glowPulse = 0.6F * Math.abs(this.spinPulse);
                    spriteBatch.K(1.0F, 1.0F, 1.0F, (0.4F * this.alpha + glowPulse) * this.alpha);
                    spriteBatch.P(this.glowRegion, game.frontLayer.size.j / 2.0F - this.glowWidth / 2.0F, game.frontLayer.size.k * 0.6F - this.glowHeight / 2.0F, this.glowWidth, this.glowHeight);
                    spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
                    break;
                case 2:
                    spriteBatch.P(this.starBigRegion, this.leftX, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    spriteBatch.P(this.starEmptyRegion, this.leftX + this.itemWidth + this.itemGap, this.baseY, this.itemWidth * 1.5F, this.itemHeight * 1.5F);
                    spriteBatch.P(this.starBigRegion, this.leftX + this.itemWidth + 2.0F * this.itemGap + 1.5F * this.itemWidth, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    glowPulse = 0.6F * Math.abs(this.spinPulse);
                    spriteBatch.K(1.0F, 1.0F, 1.0F, (0.4F * this.alpha + glowPulse) * this.alpha);
                    spriteBatch.P(this.glowRegion, game.frontLayer.size.j / 2.0F - this.glowWidth / 2.0F, game.frontLayer.size.k * 0.6F - this.glowHeight / 2.0F, this.glowWidth, this.glowHeight);
                    spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
                    break;
                case 3:
                    spriteBatch.P(this.starBigRegion, this.leftX, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    spriteBatch.P(this.starBigRegion, this.leftX + this.itemWidth + this.itemGap, this.baseY, this.itemWidth * 1.5F, this.itemHeight * 1.5F);
                    spriteBatch.P(this.starBigRegion, this.leftX + this.itemWidth + 2.0F * this.itemGap + 1.5F * this.itemWidth, this.baseY * 0.95F * this.heightScale, this.itemWidth, this.itemHeight);
                    glowPulse = 0.6F * Math.abs(this.spinPulse);
                    spriteBatch.K(1.0F, 1.0F, 1.0F, (0.4F * this.alpha + glowPulse) * this.alpha);
                    spriteBatch.P(this.glowRegion, game.frontLayer.size.j / 2.0F - this.glowWidth / 2.0F, game.frontLayer.size.k * 0.6F - this.glowHeight / 2.0F, this.glowWidth, this.glowHeight);
                    spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
            }

            spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
            this.heartWidth = this.widthOf(427) * game.frontLayer.size.j * 0.35F * this.scale;
            this.heartHeight = this.heightOf(348) * game.frontLayer.size.k * 0.35F * this.scale;
            this.heartSpacing = game.frontLayer.size.j * 0.005F;
            // The row starts at the play button's midpoint and is then shifted left so that the
            // three blocks and two spacings sit around that midpoint.
            this.heartX = this.playButton.i + this.playButton.k_2 * 0.5F;
            this.heartX = androidx.activity.result.d_2.e(this.heartWidth, 3.0F, 0.5F, this.heartX) - this.heartSpacing * 2.0F;
            // The row sits just above the play button: its top edge plus 1% of the screen height.
            this.heartY = this.playButton.j + this.playButton.l + game.frontLayer.size.k * 0.01F;
            spriteBatch.P(this.woodenBlockRegion, this.heartX, this.heartY, this.heartWidth, this.heartHeight);
            spriteBatch.P(this.woodenBlockRegion, this.heartX + this.heartWidth + this.heartSpacing, this.heartY, this.heartWidth, this.heartHeight);
            spriteBatch.P(this.woodenBlockRegion, y0_2.j(this.heartSpacing, this.heartWidth, 2.0F, this.heartX), this.heartY, this.heartWidth, this.heartHeight);
            this.heartSprite.setColorRgba(1.0F, 1.0F, 1.0F, this.alpha);
            // Each sprite is centered horizontally over its block and at 55% of the block height.
            this.heartSprite.x2 = FileEntryAdapter.computeCenteredX(this.heartSprite, 2.0F, this.heartWidth / 2.0F + this.heartX);
            this.heartSprite.y2 = Damping.computeCenteredY(this.heartSprite, 2.0F, this.heartHeight * 0.55F + this.heartY);
            this.heartSprite.draw(batch);
            this.continueButton.setColorRgba(1.0F, 1.0F, 1.0F, this.alpha);
            this.continueButton.x2 = FileEntryAdapter.computeCenteredX(this.continueButton, 2.0F, this.heartWidth / 2.0F + (this.heartX + this.heartWidth + this.heartSpacing));
            this.continueButton.y2 = Damping.computeCenteredY(this.continueButton, 2.0F, this.heartHeight * 0.55F + this.heartY);
            // The continue and bones sprites both follow GameConfig.rollEnabled through
            // setSelected on every frame.
            this.continueButton.setSelected(GameConfig.rollEnabled);
            this.continueButton.draw(batch);
            this.bonesSprite.setColorRgba(1.0F, 1.0F, 1.0F, this.alpha);
            this.bonesSprite.x2 = FileEntryAdapter.computeCenteredX(this.bonesSprite, 2.0F, this.heartWidth / 2.0F + y0_2.j(this.heartSpacing, this.heartWidth, 2.0F, this.heartX));
            this.bonesSprite.y2 = Damping.computeCenteredY(this.continueButton, 2.0F, this.heartHeight * 0.55F + this.heartY);
            this.bonesSprite.setSelected(GameConfig.rollEnabled);
            this.bonesSprite.draw(batch);
            spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
        } else {
            // One degree per frame, so a full turn of the glow takes about 360 frames.
            if (this.glowAngle < 360) {
                ++this.glowAngle;
            } else {
                this.glowAngle = 0;
            }

            this.glowSprite.setRotation(this.glowAngle);
            // With no selected item the glow sits at the view center; when an item is shown, the
            // factor 0.73 replaces 0.5 for its vertical placement.
            this.glowSprite.x2 = u0.l(this.glowSprite, 0.5F, this.originX() + this.viewWidth() * 0.5F);
            this.glowSprite.y2 = AppUtils.computeOffset(this.glowSprite, 0.5F, this.originY() + this.viewHeight() * 0.5F);
            if (this.selectedTribeSprite != null) {
                this.glowSprite.y2 = AppUtils.computeOffset(this.glowSprite, 0.73F, this.originY() + this.viewHeight() * 0.5F);
                // icon size and anchor within the glow depend on the item type
                switch (((TileType) this.selectedTribeSprite.userData).ordinal()) {
                    case 16:
                        this.iconWidth = 0.33F;
                        this.iconHeight = 0.33F;
                        this.iconOffsetX = 0.5F;
                        this.iconOffsetY = 0.55F;
                        this.selectedTribeSprite.constraintSolver.timeScale = 0.5F;
                        break;
                    case 29:
                        this.iconWidth = 0.308F;
                        this.iconHeight = 0.308F;
                        this.iconOffsetX = 0.45F;
                        this.iconOffsetY = 0.5F;
                        this.selectedTribeSprite.flipX = false;
                        this.selectedTribeSprite.constraintSolver.timeScale = 1.0F;
                        String label = this.selectedTribeSprite.label;
                        // For this type the labels green, orange, red and white animate at half
                        // speed, while any other label, or none, runs at full speed.
                        if (label != null && (label.equals("green") || this.selectedTribeSprite.label.equals("orange") || this.selectedTribeSprite.label.equals("red") || this.selectedTribeSprite.label.equals("white"))) {
                            this.selectedTribeSprite.constraintSolver.timeScale = 0.5F;
                        } else {
                            this.selectedTribeSprite.constraintSolver.timeScale = 1.0F;
                        }
                        break;
                    case 39:
                        this.iconWidth = 0.33F;
                        this.iconHeight = 0.33F;
                        this.iconOffsetX = 0.3F;
                        this.iconOffsetY = 0.55F;
                        this.selectedTribeSprite.constraintSolver.timeScale = 0.5F;
                        break;
                    case 65:
                        this.iconWidth = 0.44000003F;
                        this.iconHeight = 0.44000003F;
                        this.iconOffsetX = 0.4F;
                        this.iconOffsetY = 0.52F;
                        this.selectedTribeSprite.flipX = false;
                        this.selectedTribeSprite.constraintSolver.timeScale = 0.5F;
                        break;
                    case 62:
                        this.iconWidth = 0.88000005F;
                        this.iconHeight = 0.88000005F;
                        this.iconOffsetX = 0.5F;
                        this.iconOffsetY = 0.7F;
                        this.selectedTribeSprite.constraintSolver.timeScale = 0.5F;
                        break;
                    case 63:
                        this.iconWidth = 0.44000003F;
                        this.iconHeight = 0.44000003F;
                        this.iconOffsetX = 0.5F;
                        this.iconOffsetY = 0.45F;
                        this.selectedTribeSprite.constraintSolver.timeScale = 0.5F;
                }

                this.selectedTribeSprite.setColorRgba(1.0F, 1.0F, 1.0F, this.alpha);
                // The item is anchored at the glow center, minus the offset fraction of its own
                // scaled size; an offset of 0.5 on both axes would center it exactly.
                this.selectedTribeSprite.x2 = androidx.activity.result.d_2.g(this.glowSprite, 0.5F, this.glowSprite.x2) - this.selectedTribeSprite.getScaledWidth() * this.iconOffsetX;
                this.selectedTribeSprite.y2 = androidx.datastore.preferences.protobuf.e_2.g(this.glowSprite, 0.5F, this.glowSprite.y2) - this.selectedTribeSprite.getScaledHeight() * this.iconOffsetY;
                this.glowSprite.setColorRgba(1.0F, 1.0F, 1.0F, this.alpha * 0.8F);
                this.glowSprite.draw(batch);
                SkeletonActor tribeSprite = this.selectedTribeSprite;
                // In alternate mode the item is sized from the icon fractions scaled by the screen
                // against 1280×720: iconWidth 0.33 on a 1920-wide layer gives a widthFactor of
                // 0.495.
                if (tribeSprite.usesAlternateMode) {
                    tribeSprite.widthFactor = this.iconWidth / 1280.0F * game.frontLayer.size.j;
                    tribeSprite.heightFactor = this.iconHeight / 720.0F * game.frontLayer.size.k;
                    tribeSprite.drawMesh(batch, game.levelScreen.gameManager.animationController, GameConfig.rollEnabled);
                } else {
                    tribeSprite.draw(batch);
                }
            } else {
                this.glowSprite.setColorRgba(1.0F, 1.0F, 1.0F, this.alpha * 0.8F);
                this.glowSprite.draw(batch);
            }

            spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
            // The banner is 65.1% of the view width and 17.5% of its height, centered horizontally
            // at 65% of the view height.
            this.labelWidth = this.viewWidth() * 0.93F * 0.7F;
            this.labelHeight = this.viewHeight() * 0.25F * 0.7F;
            this.labelX = this.originX() + this.viewWidth() * 0.5F - this.labelWidth / 2.0F;
            this.labelY = this.originY() + this.viewHeight() * 0.65F - this.labelHeight / 2.0F;
            spriteBatch.P(this.textSupSprite, this.labelX, this.labelY, this.labelWidth, this.labelHeight);
            spriteBatch.K(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Reset on every frame, so the counts below always use 3.0.
        this.textScale = 3.0F;
        spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
        if (this.currentLevel != null) {
            float levelScaleX;
            float levelScaleY;
            float tutorialScaleX;
            float tutorialScaleY;
            // Language index lookups that return 8 get smaller text (0.42 and 0.6) than all others
            // (0.58 and 0.7).
            if (s0.g_2.c(game.stringTable.languageIndex) != 8) {
                levelScaleX = 0.58F;
                levelScaleY = 0.58F;
                tutorialScaleX = 0.7F;
                tutorialScaleY = 0.7F;
            } else {
                levelScaleX = 0.42F;
                levelScaleY = 0.42F;
                tutorialScaleX = 0.6F;
                tutorialScaleY = 0.6F;
            }

            if (!this.inTutorial) {
                this.textBuffer.t = 0;
                // The label reads the LABEL_LEVEL text, a space and the level position, centered
                // on the play button at 88% of the view height.
                this.textBuffer.g(game.lookupText("LABEL_LEVEL"));
                this.textBuffer.g(" ");
                this.textBuffer.g(this.currentLevel.position);
                SceneRenderer renderer = game.fonts.getSceneRenderer();
                renderer.setViewport(1.0F, 1.0F, this.alpha, levelScaleX * 0.0014039999F * this.scale, levelScaleY * 0.0023868F * this.scale, true);
                s2.e_2 layout = renderer.batch;
                s2.c_2 font = renderer.scene;
                layout.c(font, this.textBuffer);
                this.sceneRenderer = renderer;
                float textX = this.playButton.i + this.playButton.k_2 * 0.5F - layout.d / 2.0F;
                float textY = this.originY() + this.viewHeight() * 0.88F;
                JalriNiaSettings.drawScaled(this.sceneRenderer.batch.e, 2.0F, textY, font, batch, this.textBuffer, textX);
            } else {
                this.textBuffer.t = 0;
                // In tutorial mode only the position is shown, centered on the play button near
                // the top, at 92% of the view height.
                this.textBuffer.g(this.currentLevel.position);
                SceneRenderer renderer = game.fonts.getSceneRenderer();
                renderer.setViewport(1.0F, 1.0F, this.alpha, tutorialScaleX * 0.0014039999F * this.scale, tutorialScaleY * 0.0023868F * this.scale, true);
                s2.e_2 layout = renderer.batch;
                s2.c_2 font = renderer.scene;
                layout.c(font, this.textBuffer);
                this.sceneRenderer = renderer;
                float textX = this.playButton.i + this.playButton.k_2 * 0.5F - layout.d / 2.0F;
                font.c(batch, this.textBuffer, textX, this.originY() + this.viewHeight() * 0.92F - this.sceneRenderer.batch.e / 2.0F);
                this.textBuffer.t = 0;
                // The key is built from the level number, so level 3 looks up TRIBE_NAME_BOSS3;
                // the name wraps within 60% of the banner width and is centered in it.
                this.textBuffer.g(game.lookupText("TRIBE_NAME_BOSS" + this.currentLevel.number));
                float nameWidth = this.labelWidth * 0.6F;
                SceneRenderer nameRenderer = game.fonts.getSceneRenderer();
                nameRenderer.setViewport(1.0F, 1.0F, this.alpha, this.scale * 0.00039311996F, this.scale * 0.000668304F, true);
                nameRenderer.batch.c(nameRenderer.scene, this.textBuffer);
                this.sceneRenderer = nameRenderer;
                s2.c_2 nameFont = game.fonts.getSceneRenderer().scene;
                float nameX = this.labelX + this.labelWidth * 0.5F - nameWidth / 2.0F;
                float nameY = this.labelY + this.labelHeight * 0.55F + this.sceneRenderer.batch.e / 2.0F;
                nameFont.g(batch, this.textBuffer, nameX, nameY, nameWidth, 1);
            }

            // Input to this screen is off while the tutorial runs on the first level and on again
            // for any other level or once the tutorial ends.
            if (this.currentLevel.number == Stage.level1.number && game.levelScreen.tutorialActive) {
                this.inputState.enabled = false;
            } else {
                this.inputState.enabled = true;
            }
        }

        this.textBuffer.t = 0;
        // Each count is written as "x" followed by the number, in the same size, and is
        // right-aligned to the right edge of its sprite: lives to the heart, coins to continue,
        // hits to bones.
        if (!this.inTutorial) {
            this.textBuffer.g("x");
            this.textBuffer.a(game.getPlayerData().getStats().lives);
            SceneRenderer livesRenderer = game.fonts.getOverlayRenderer();
            livesRenderer.setViewport(1.0F, 1.0F, this.alpha, this.scale * 0.00043736F * this.textScale * 0.6F, a0.n_2.f(this.scale, 0.000743512F, this.textScale, 0.6F), true);
            s2.e_2 livesLayout = livesRenderer.batch;
            s2.c_2 livesFont = livesRenderer.scene;
            livesLayout.c(livesFont, this.textBuffer);
            this.sceneRenderer = livesRenderer;
            float heartRight = this.heartSprite.x2 + this.heartSprite.getScaledWidth();
            livesFont.c(batch, this.textBuffer, heartRight - this.sceneRenderer.batch.d, this.heartSprite.y2 + this.sceneRenderer.batch.e);
            this.textBuffer.t = 0;
            this.textBuffer.g("x");
            this.textBuffer.a(game.getPlayerData().getStats().coins);
            SceneRenderer coinsRenderer = game.fonts.getOverlayRenderer();
            coinsRenderer.setViewport(1.0F, 1.0F, this.alpha, this.scale * 0.00043736F * this.textScale * 0.6F, a0.n_2.f(this.scale, 0.000743512F, this.textScale, 0.6F), true);
            s2.e_2 coinsLayout = coinsRenderer.batch;
            s2.c_2 coinsFont = coinsRenderer.scene;
            coinsLayout.c(coinsFont, this.textBuffer);
            this.sceneRenderer = coinsRenderer;
            float continueRight = this.continueButton.x2 + this.continueButton.getScaledWidth();
            coinsFont.c(batch, this.textBuffer, continueRight - this.sceneRenderer.batch.d, this.continueButton.y2 + this.sceneRenderer.batch.e);
            this.textBuffer.t = 0;
            this.textBuffer.g("x");
            this.textBuffer.a(game.getPlayerData().getStats().hits);
            SceneRenderer hitsRenderer = game.fonts.getOverlayRenderer();
            hitsRenderer.setViewport(1.0F, 1.0F, this.alpha, this.scale * 0.00043736F * this.textScale * 0.6F, a0.n_2.f(this.scale, 0.000743512F, this.textScale, 0.6F), true);
            s2.e_2 hitsLayout = hitsRenderer.batch;
            s2.c_2 hitsFont = hitsRenderer.scene;
            hitsLayout.c(hitsFont, this.textBuffer);
            this.sceneRenderer = hitsRenderer;
            float bonesRight = this.bonesSprite.x2 + this.bonesSprite.getScaledWidth();
            hitsFont.c(batch, this.textBuffer, bonesRight - this.sceneRenderer.batch.d, this.bonesSprite.y2 + this.sceneRenderer.batch.e);
            this.textBuffer.t = 0;
            // The info button sits 5.5% into the record box and is centered vertically at 48% of
            // its height.
            this.infoButton.B(this.recordX + this.recordWidth * 0.055F);
            Damping.placeY(this.infoButton.l, 0.5F, this.recordY + this.recordHeight * 0.48F, this.infoButton);
            if (!game.levelScreen.tutorialActive) {
                this.infoButton.g = true;
            }

            this.textBuffer.g(game.lookupText("TEXT_RECORD_SCORE"));
            this.textBuffer.g(" ");
            // Best score is stored per level number; values of 9999999 or more are shown as
            // 9999999, so 12000000 displays as 9999999.
            long bestScore = game.getPlayerData().getSlots().getLongSlot(this.currentLevel.number);
            if (bestScore >= 9999999L) {
                this.textBuffer.g("9999999");
            } else {
                this.textBuffer.b(bestScore);
            }

            SceneRenderer recordRenderer = game.fonts.getSceneRenderer();
            recordRenderer.setViewport(1.0F, 1.0F, this.alpha, a0.n_2.f(this.scale, 0.0003124F, 2.8F, 0.6F), a0.n_2.f(this.scale, 0.00053108F, 2.8F, 0.6F), true);
            s2.c_2 recordFont = recordRenderer.scene;
            s2.e_2 recordLayout = recordRenderer.batch;
            recordLayout.c(recordFont, this.textBuffer);
            this.sceneRenderer = recordRenderer;
            // The record text is centered at a point 30% of the box width past the info button's
            // right edge.
            float recordTextX = this.infoButton.i + this.infoButton.k_2 + this.recordWidth * 0.3F - recordLayout.d / 2.0F;
            float recordTextY = this.recordY + this.recordHeight * 0.53F;
            recordRenderer.scene.c(batch, this.textBuffer, recordTextX, recordTextY);
            this.textBuffer.t = 0;
        } else {
            this.infoButton.g = false;
        }

        app.collision.GameScreen levelScreen = game.levelScreen;
        // first-level tutorial overlay pointing at the play button
        if (levelScreen.tutorialActive && !levelScreen.isTransitioning()) {
            // Each gameManager call below happens between an end() and a restart of the batch, and
            // the size it returns places the next element.
            spriteBatch.end();
            // Tutorial sizes are fixed numbers and do not follow scale or the screen size.
            this.tutorialWidth = 103.0F;
            this.tutorialHeight = 156.0F;
            this.tutorialBaseX = 345.0F;
            this.tutorialBoxHeight = 282.5F;
            this.tutorialBoxWidth = 262.5F;
            this.tutorialBaseY = 331.25F;
            // Because |sin| repeats every 180 degrees, at 5 degrees per frame the arrow completes
            // one bob every 36 frames.
            if (this.tutorialAngle < 360.0F) {
                this.tutorialAngle += 5.0F;
            } else {
                this.tutorialAngle = 0.0F;
            }

            this.tutorialPulse = Math.abs((float) Math.sin(Math.toRadians((double) this.tutorialAngle)));
            r2.g_2 screenSize = game.levelScreen.gameManager.measureSprite(spriteBatch);
            spriteBatch.J();
            spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha * 0.5F);
            // A black sprite at half alpha covers the full measured screen and dims everything
            // drawn so far.
            spriteBatch.P(this.blackSprite, 0.0F, 0.0F, screenSize.j, screenSize.k);
            spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
            spriteBatch.end();
            float balloonX = this.tutorialBoxWidth * 0.3F;
            float balloonY = this.tutorialBaseY * 0.95F;
            float tutorialTextWidth = this.tutorialBaseX * 0.7F;
            r2.g_2 titleSize = game.levelScreen.gameManager.drawRopeSprite((s2.o_2) batch);
            spriteBatch.J();
            spriteBatch.P(this.dinoSprite, this.tutorialBoxWidth - titleSize.j * 0.02F, 0.0F, -this.tutorialBoxWidth, this.tutorialBaseY);
            spriteBatch.P(this.balloonSprite, balloonX, balloonY, this.tutorialBaseX, this.tutorialBoxHeight);
            float textOffset;
            // Spanish text sits at 70% of the balloon height; every other language uses 65%.
            if (game.stringTable.language.equals("es")) {
                textOffset = 0.7F;
            } else {
                if (!game.stringTable.language.equals("pt")) {
                    game.stringTable.language.equals("en");
                }
                textOffset = 0.65F;
            }

            SceneRenderer tutorialRenderer = game.fonts.getOverlayRenderer();
            tutorialRenderer.setViewport(1.0F, 1.0F, 1.0F, 0.0003124F * this.tutorialTextScale * 0.6F, this.tutorialTextScale * 0.0007F * 0.6F, true);
            // The hint text is laid out at 70% of the balloon width and drawn centered inside the
            // balloon.
            game.fonts.getOverlayRenderer().batch.e(game.fonts.getOverlayRenderer().scene, game.lookupText("TUTO_CLICK3"), r2.a_2.i, tutorialTextWidth, 1);
            game.fonts.getOverlayRenderer().scene.g(batch, game.lookupText("TUTO_CLICK3"), balloonX + this.tutorialBaseX * 0.5F - tutorialTextWidth / 2.0F, balloonY + this.tutorialBoxHeight * textOffset, tutorialTextWidth, 1);
            spriteBatch.end();
            r2.g_2 tutorialSize = game.levelScreen.gameManager.renderLayerC(batch);
            spriteBatch.J();
            // The arrow is centered on the play button and rises above its top by tutorialPulse ×
            // 5% of the returned height.
            spriteBatch.P(this.arrowSprite, this.playButton.i + this.playButton.k_2 * 0.5F - 0.5F * this.tutorialWidth, this.playButton.j + this.playButton.l + this.tutorialPulse * 0.05F * tutorialSize.k, this.tutorialWidth, this.tutorialHeight);
            // The play button is drawn again after the dim layer so that it shows at full
            // brightness under the arrow.
            this.playButton.n(batch, this.alpha);
        }

        spriteBatch.end();
    }

    @Override
    public final void reset() {
        // Clears levelStarted so the play button works again, and sets glowMode to 0 so the next
        // showing starts with three empty stars and no glow.
        super.reset();
        this.levelStarted = false;
        this.glowMode = 0;
    }

    @Override
    public final void updateLayout() {
        // Centers the play button on the view and drops its bottom a third of its height below the
        // view origin.
        this.playButton.B(this.originX() + this.viewWidth() * 0.5F - this.playButton.k_2 * 0.5F);
        this.playButton.C(this.originY() - this.playButton.l * 0.33F);
    }

    public final void createGlow() {
        // The glow's pivot is set to its center so that setRotation in draw spins it in place.
        this.glowSprite = (SkeletonActor) this.game.getAtlasSet().getFactory().createActor(TileType.valueOf("GLOW"));
        this.glowSprite.setMode(0, 1);
        this.glowSprite.setSize(0.28248F, 0.46880004F);
        float pivotX = this.glowSprite.getScaledWidth() * 0.5F;
        float pivotY = this.glowSprite.getScaledHeight() * 0.5F;
        this.glowSprite.pivotX = pivotX;
        this.glowSprite.pivotY = pivotY;
        this.glowSprite.frameIndex = 0;
    }

    public final void createButtons() {
        GameScreen2 game = this.game;
        this.playButton = new l3.y_2(game.lookupText("BUTTON_LABEL_PLAY"), game.colorButtonC);
        this.playButton.y(240.00002F, 96.0F);
        // The initial position is replaced by updateLayout, which centers the button on the view
        // instead.
        this.playButton.B(this.getPanelX() + this.getWidth() * 0.5F - this.playButton.k_2 / 2.0F);
        this.playButton.C(this.getHeight() * -0.005F);
        float buttonScale = this.scale * 0.85F;
        this.playButton.q0.J(1280.0F * buttonScale * 0.0014F * 0.67F * 0.6F, buttonScale * 720.0F * 0.0024F * 0.6F * 0.67F);
        this.playButton.g0().c(this.playButton.l * 0.1F);
        this.playButton.k(new m3.e_2() {
            @Override
            public final void i() {
                LevelScene.this.playButton.d0(false);
                GameScreen2 game = LevelScene.this.game;
                // Presses during a transition or after a level has already started do nothing, so
                // repeated taps cannot start a level twice.
                if (!game.levelScreen.isTransitioning()) {
                    if (!LevelScene.this.levelStarted) {
                        game.overlay.playSound(47);
                        LevelScene.this.levelStarted = true;
                        // onBackPressed resets the selected item and closes the window; the flag
                        // set after it tells onClosed to start currentLevel.
                        LevelScene.this.onBackPressed();
                        LevelScene.this.closeScreen();
                        LevelScene.this.pendingLevelSelect = true;
                        LevelScreen worldScreen = game.levelScreen.worldScreen;
                        // Any bursts still pending on the world screen are cashed in at once: each
                        // remaining burst adds one play and one stage, with stage capped at 10
                        // (stage 8 plus 3 bursts gives 10). burstsRemaining is then zeroed and the
                        // data saved, so the bonus is applied once.
                        if (worldScreen.burstActive) {
                            worldScreen.burstActive = false;
                            worldScreen.mainBurstActive = false;
                            worldScreen.secondBurstActive = false;
                            worldScreen.thirdBurstActive = false;
                            worldScreen.iconMoving = false;
                            GameStats stats = game.getPlayerData().getStats();
                            LevelScreen currentWorld = game.levelScreen.worldScreen;
                            int bonus = currentWorld.burstsRemaining;
                            stats.plays += bonus;
                            int stage = stats.stage + bonus;
                            if (stage < 10) {
                                stats.stage = stage;
                            } else {
                                stats.stage = 10;
                            }
                            currentWorld.burstsRemaining = 0;
                            game.getPlayerData().save();
                        }
                    }
                }
            }
        });
        this.addActor(this.playButton);
        this.infoButton = new l3.b_2(game.rankButton);
        this.infoButton.y(70.0F, 70.0F);
        this.infoButton.k(new m3.e_2() {
            @Override
            public final void i() {
                // Ignored during transitions and when no level is set; otherwise it requests the
                // leaderboard for the level's code through Play Games, and only when the launcher
                // holds a session.
                if (!LevelScene.this.game.levelScreen.isTransitioning()) {
                    GameScreen2 game = LevelScene.this.game;
                    game.overlay.playSound(47);
                    Stage playerLevel = LevelScene.this.currentLevel;
                    if (playerLevel != null) {
                        PlayGamesSession playGames = ((AndroidLauncher) game.activity).playGames;
                        if (playGames != null) {
                            common.Preconditions.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                                    PlayGamesSdk.initialized);
                            app.games.GamesClientApi leaderboards = GamesClientProvider.getClient(PlayGamesSdk.getApplication());
                            app.games.GetIntentCall request = new app.games.GetIntentCall(playerLevel.code);
                            // The silent sign-in result is handed to LeaderboardIntentSender
                            // together with the session.
                            leaderboards.signInSilently(new e41(11, request)).g(new LeaderboardIntentSender(playGames));
                        }
                    }
                }
            }
        });
        this.infoButton.v(1.0F);
        this.addActor(this.infoButton);
        this.infoButton.g = false;
    }

    public final void createSprites() {
        GameScreen2 game = this.game;
        // The heart gets no pivot, while continue and bones are pivoted at their centers; all
        // three start on frame 0.
        this.heartSprite = (SkeletonActor) game.getAtlasSet().getFactory().createActor(TileType.valueOf("HEART"));
        this.heartSprite.setMode(0, 1);
        this.heartSprite.setSize(this.scale * 0.054000005F * 1.2F, this.scale * 0.115200005F);
        this.heartSprite.frameIndex = 0;
        this.continueButton = (SkeletonActor) game.getAtlasSet().getFactory().createActor(TileType.valueOf("CONTINUE"));
        this.continueButton.setSize(0.047736F * this.scale, this.scale * 0.11628F);
        float continuePivotX = this.continueButton.getScaledWidth() * 0.5F;
        float continuePivotY = this.continueButton.getScaledHeight() * 0.5F;
        this.continueButton.pivotX = continuePivotX;
        this.continueButton.pivotY = continuePivotY;
        this.continueButton.frameIndex = 0;
        // Both emitters use the same rope settings (amplitude 2, step 5, two cycles, not delayed):
        // one is passed with the continue sprite into the factory call that creates bones, the
        // other is rendered on bones.
        Emitter continueEmitter = new Emitter<>(3);
        RopeParams continueParams = continueEmitter.rope;
        continueParams.amplitude = 2.0F;
        continueParams.step = 5.0F;
        continueParams.cycles = 2;
        continueParams.delayed = false;
        this.bonesSprite = (SkeletonActor) androidx.activity.result.d_2.i(this.continueButton, continueEmitter, game).createActor(TileType.valueOf("BONES"));
        this.bonesSprite.setMode(0, 1);
        this.bonesSprite.setSize(0.054000005F * this.scale * 1.1F, this.scale * 0.10560001F);
        float bonesPivotX = this.bonesSprite.getScaledWidth() * 0.5F;
        float bonesPivotY = this.bonesSprite.getScaledHeight() * 0.5F;
        this.bonesSprite.pivotX = bonesPivotX;
        this.bonesSprite.pivotY = bonesPivotY;
        this.bonesSprite.frameIndex = 0;
        Emitter bonesEmitter = new Emitter<>(3);
        RopeParams bonesParams = bonesEmitter.rope;
        bonesParams.amplitude = 2.0F;
        bonesParams.step = 5.0F;
        bonesParams.cycles = 2;
        bonesParams.delayed = false;
        this.bonesSprite.render(bonesEmitter);
    }

    @Override
    public final void dispose() {
        super.dispose();
    }

    @Override
    public final void drawOverlay(s2.Batch batch) {
        GameScreen2 game = this.game;
        float screenHeight = game.frontLayer.size.k;
        // The record box is 82% of its base size times scale, centered on the play button at 33%
        // of the view height. Its geometry is updated even in tutorial mode, when the box itself
        // is not drawn.
        this.recordWidth = this.widthOf(551) * 0.82F * game.frontLayer.size.j * this.scale;
        this.recordHeight = this.heightOf(122) * 0.82F * game.frontLayer.size.k * this.scale;
        this.recordX = this.playButton.i + this.playButton.k_2 * 0.5F - this.recordWidth * 0.5F;
        this.recordY = this.originY() + this.viewHeight() * 0.33F;
        if (!this.inTutorial) {
            batch.P(this.musicSoundRegion, this.recordX, this.recordY, this.recordWidth, this.recordHeight);
        }

    }
}
