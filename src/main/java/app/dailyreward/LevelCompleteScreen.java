/*
 * Runs the level-complete overlay. The constructor builds the next, bones (rewarded-ad), share and
 * review buttons, two star-reward sprites and three star effects. On each frame, draw places the
 * buttons in one of four layouts, pulses a title glow, lights up `phase` stars one after another
 * and prints the title and score captions. The stars are chained: the first fades in once
 * effectsDone is set, each later star waits for the one before it to finish, and the next button
 * appears after the last lit star (at once when phase is 0). Clicking next sets exiting, and
 * onClosed then commits phase to the saved stats and moves to the following stage. reset clears
 * the sound flags, phase and star timer so the screen can be shown again.
 */
package app.dailyreward;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.u0;

import com.jalnetor.game.AndroidLauncher;

import app.screens.GameScreen;

import app.scene.Actor;
import app.scene.SkeletonActor;

import app.action.GameAction;

import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.PlatformHost;
import platform.GlyphWriter;
import game.level.TileType;
import game.level.TimedAction;

import app.effects.Damping;
import app.effects.StarEffect;

import text.FontRenderer;

import app.collision.AppUtils;

import a0.n_2;

import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;
import s2.RegionSprite;
import s2.SpriteBatch;
import s2.SpriteSet;

import input.InputProcessorList;

import app.level.Stage;

import app.input.ClickAction;

import jalrinia.PerfHelper;

import s0.g_2;

import r2.RopeSimulation;

import backend.GameInput;

import savedata.GameStats;

import core.App;

import stages.UiStage;

import app.ui.Frame;
import app.ui.SceneRenderer;

import l3.Button;
import widgets.Label;

public final class LevelCompleteScreen extends GameScreen {

    // title/score frames
    public final Frame scoreRect = new Frame();
    /**
     * Only its position is read by draw (score frame above the title in the ads-plus-share
     * layout); updateLayout places it above wherever nextButton was at that call.
     */
    public final Frame titleRect = new Frame();
    /**
     * Sized and placed only in updateLayout; nothing in draw reads it.
     */
    public final Frame bonesRect = new Frame();
    /**
     * Placed in updateLayout relative to bonesLabel; draw centers the watch-ads caption on it and
     * drawOverlay paints the icon texture into it.
     */
    public final Frame watchAdsRect = new Frame();

    /**
     * Set to fixed sizes in updateLayout; drawOverlay uses them to place the dino and the review
     * bubble, so they are zero until updateLayout has run.
     */
    public float dinoWidth;
    public float dinoHeight;
    public float balloonWidth;
    public float balloonHeight;

    /**
     * Gates the dino, balloon, ask-review text and review button in drawOverlay; when false the
     * review button is hidden each overlay frame.
     */
    public boolean reviewVisible = false;
    public final GlyphLayout adsLabelLayout = new GlyphLayout();
    /**
     * Recomputed at the start of every drawOverlay from dinoWidth and dinoHeight.
     */
    public float reviewX = 0.0f;
    public float reviewY = 0.0f;
    /**
     * effectX, effectY, effectSize, effectWidth and effectOffset are all recomputed every draw
     * from the rope simulation and the panel, so these starting values only matter before the
     * first frame.
     */
    public float effectX = 0.46f;
    public float effectY = 0.42f;
    /**
     * Forced to 0.98 on every draw, which puts the center star at the same height factor as the
     * left one.
     */
    public float effectDamping = 0.47f;
    public float effectSize = 0.163f;
    public float effectWidth = 0.276f;
    public float effectOffset = 0.01f;
    public Stage currentLevel;
    /**
     * No method in this class reads or writes this counter.
     */
    public int frameIndex = 0;
    /**
     * Counts up only after the screen has fully faded in, and stops at maxTimer; reaching it sets
     * effectsDone, which unlocks the first star.
     */
    public float completeTimer = 0.0f;
    public boolean effectsDone = false;
    /**
     * Recomputed every draw: 2.5 when GameConfig.pauseOnStart is set, otherwise 0.5.
     */
    public float maxTimer = 2.5f;
    /**
     * onClosed adds it to the saved plays and stage counters on exit, onBackPressed forwards it to
     * showStage, and reset sets it back to 0.
     */
    public int phase = 0; // number of effects that light up (0-3)
    /**
     * Set by the next button; while true, further next, share and rewarded-ad clicks are ignored.
     * onClosed reads it and clears it.
     */
    public boolean exiting = false;

    // buttons
    public Label bonesLabel;
    public Label nextButton;
    public Label reviewButton;
    public Button shareButton;

    public final RegionSprite dinoRegion;
    public final RegionSprite balloonRegion;

    public final SpriteSet.TextureRegion glowTexture;

    /**
     * Despite its name this drives the fade-in of nextButton at the end of draw; it is set
     * whenever the next button becomes visible.
     */
    public boolean bonesAnimating = false;
    /**
     * Ramps nextButton alpha from 0 to 1 while bonesAnimating; set back to 0 when the fade ends.
     */
    public float bonesFadeTimer = 0.0f;
    /**
     * Multiplies the score captions' alpha until it reaches 1. reset leaves it alone, so a later
     * showing draws the scores at full alpha straight away.
     */
    public float scoreTimer = 0.0f;

    /**
     * Runs the rewarded-video request when its trigger finishes; created after createButtons,
     * which is fine because the bones click handler only reads the field at click time.
     */
    public final TimedAction watchAdsAction;

    /**
     * Advanced by one degree per draw call and wrapped back to 0, so the glow pulse speed depends
     * on the frame rate.
     */
    public float spinAngle = 0.0f;

    public SkeletonActor heartSprite;
    public SkeletonActor bonesSprite;
    /**
     * When true the ads label is hidden, the score captions and the score frame icon are skipped,
     * and the stars sit slightly lower.
     */
    public boolean failed = false;
    /**
     * Computed once in the constructor from fixed arguments; being final, resetLayout does not
     * change the glow size.
     */
    public final float titleWidth;
    public final float titleHeight;

    /**
     * One region drawn as the backing for both watchAdsRect and scoreRect in drawOverlay.
     */
    public final SpriteSet.TextureRegion soundIconTexture;
    public final UiStage uiStage;
    /**
     * bonesLabel is visible only when this, adsEnabled and !failed are all true; draw and
     * setAdsAvailable both apply that rule.
     */
    public boolean adsAvailable = false;
    public boolean adsEnabled = false;

    public final TimedAction reviewAction;
    /**
     * One-shot flags that keep each star's sound (38, 39, 40) from repeating every frame while its
     * star fades in; reset re-arms all three.
     */
    public boolean firstSoundPending = true;
    public boolean secondSoundPending = true;
    public boolean thirdSoundPending = true;

    public StarEffect firstEffect;
    public StarEffect secondEffect;
    public StarEffect thirdEffect;
    /**
     * Scales the ask-review font in drawOverlay; the 0.0003124 and 0.00053108 base factors match
     * the default caption scales used in draw.
     */
    public final float reviewFontScale = 0.8f;

    /**
     * Set to 70% of balloonWidth in drawOverlay (210 for the 300 balloon) and used as the wrap
     * width of the ask-review text.
     */
    public float reviewFontSize = 0.0f;
    /**
     * Holds the base stage first and uiStage second, so both the main buttons and the review
     * button on the separate UI stage get input.
     */
    public final InputProcessorList inputProcessors;

    public LevelCompleteScreen(GameScreen2 game) {
        // Passes the fixed value 50 and the game to the base screen, which supplies game, batch,
        // stage, alpha and scale fields used throughout.
        super(50, game);

        // Separate stage on the HUD layer sharing the game batch; only the review button lives
        // here, and drawOverlay acts and draws it.
        uiStage = new UiStage(this.game.hudLayer, this.game.getBatch());
        this.inputProcessors = new InputProcessorList();
        inputProcessors.add(super.getStage());
        inputProcessors.add(uiStage);

        // Atlas regions and sprites are looked up once here and reused every frame.
        glowTexture = this.game.guiAtlas.findRegion("glowfull");

        soundIconTexture = this.game.guiAtlas.findRegion("musi sound place");
        this.dinoRegion = this.game.gameAtlas.createSprite("dino");
        this.balloonRegion = this.game.gameAtlas.createSprite("balloon");
        // Backdrop opacity for the base screen.
        this.backdropAlpha = 0.9f;

        // Buttons must exist before sprites and before any draw, because draw and updateLayout
        // read nextButton, bonesLabel and shareButton without null checks.
        createButtons();
        createSprites();

        watchAdsAction = new TimedAction(game) {
            @Override
            public final void onFinished(GameScreen2 game) {
                // Skipped while the level screen is transitioning or this screen is already
                // exiting. Otherwise it plays sound 47, disables the bones label so the ad cannot
                // be requested twice, stops sound playback and asks the launcher activity to show
                // a rewarded video with arguments 1 and 2.
                if (!game.levelScreen.isTransitioning() && !exiting) {
                    game.overlay.playSound(47);
                    bonesLabel.setEnabled(false);
                    game.overlay.stopSound();
                    ((AndroidLauncher) game.activity).showRewardedVideo(1, 2);
                }
            }
        };

        reviewAction = new TimedAction(game) {
            @Override
            public final void onFinished(GameScreen2 game) {
                // Opens the store page through a VIEW intent on the launcher activity; any
                // exception, such as no app able to handle the intent, is printed and swallowed.
                Context context = (AndroidLauncher) LevelCompleteScreen.this.game.activity;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.placeholder"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Glow size for the title, scaled to the 1280 by 720 reference and then to 45%.
        titleWidth = rowFraction(1434) * 1280f * 0.45f;
        titleHeight = columnFraction(1312) * 720f * 0.45f;
    }

    @Override
    public final k3.h_2 getStage() {
        return super.getStage();
    }

    @Override
    public final void onClosed() {
        // Progress is committed only on the exit path started by the next button; closing any
        // other way skips straight to the cleanup below.
        if (exiting) {
            // Cleared before anything else so that a second onClosed cannot add phase to the stats
            // twice.
            exiting = false;
            GameStats stats = game.getPlayerData().getStats();
            // Stars earned are added to plays, and stage advances by phase but is capped at 10;
            // for example stage 8 with phase 3 gives 11, which is stored as 10.
            stats.plays += phase;

            int newStage = stats.stage + phase;
            if (newStage < 10) {
                stats.stage = newStage;
            } else {
                stats.stage = 10;
            }
            // Saved before any navigation so the new totals persist even if the next step fails.
            game.getPlayerData().save();
            Stage next = currentLevel.next();

            // A nonzero, non-bonus next stage only navigates when its kind is 13, starting the
            // game on that stage number; other such kinds reach the cleanup without navigating.
            if (next.kind != 0 && !GameLevel.BossLevelCheck.isBonusLevel(next.kind)) {
                if (next.kind == 13) {
                    if (game.healthBarVisible) {
                        game.showLoadingScreen = true;
                    }
                    game.levelScreen.getPlayer().setInteractive(true);
                    game.levelScreen.getPlayer().setStage(next.number);
                    game.levelScreen.startGame();
                }
            } else {

                // Kind 0 or a bonus stage: the level screen's grappling flag is set and the static
                // Actor.paused flag pauses actors globally before the next level is loaded.
                app.collision.GameScreen gameScreen = game.levelScreen;
                gameScreen.gameManager.grappling = true;
                Actor.paused = true;

                // With the health bar hidden the level switch is deferred through scheduleAction;
                // with it shown the same three steps run at once. The deferred action reads
                // currentLevel when it runs, not when it was scheduled.
                if (!game.healthBarVisible) {
                    gameScreen.scheduleAction(new GameAction() {
                        @Override
                        public final void run(GameScreen2 game) {
                            LevelCompleteScreen completeScreen = LevelCompleteScreen.this;

                            app.collision.GameScreen gameScreen = completeScreen.game.levelScreen;
                            gameScreen.getPlayer().setLevel(completeScreen.currentLevel.next());

                            gameScreen = completeScreen.game.levelScreen;
                            gameScreen.ensureMinimumLevel();

                            gameScreen = completeScreen.game.levelScreen;
                            gameScreen.fadeAndPlayLevel(completeScreen.currentLevel.next());
                        }
                    });
                } else {

                    gameScreen.getPlayer().setLevel(currentLevel.next());
                    gameScreen = game.levelScreen;
                    gameScreen.ensureMinimumLevel();

                    gameScreen = game.levelScreen;
                    gameScreen.fadeAndPlayLevel(currentLevel.next());
                }
            }
        }

        // Cleanup that runs on every close: hides the ad banner, resets the level screen's
        // completed-screen instance, sets screenState to 0 and, when transitionState is 1,
        // registers the game manager's inputs with the input gateway again.
        app.collision.GameScreen gameScreen = game.levelScreen;
        LevelCompleteScreen completedScreen = gameScreen.levelCompletedScreen;
        if (completedScreen != null) {
            ((AndroidLauncher) gameScreen.game.activity).hideAdBanner();
            completedScreen.reset();
            gameScreen.screenState = 0;

            if (gameScreen.transitionState == 1) {
                ((GameInput) App.gateway).register(gameScreen.gameManager.inputs);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // phase is copied into a final local so the deferred action uses the value at press time;
        // currentLevel, by contrast, is read when the action runs. Unlike onClosed, this path does
        // not touch the saved stats.
        final int phaseValue = this.phase;
        if (!game.healthBarVisible) {
            game.levelScreen.scheduleAction(new GameAction() {
                @Override
                public final void run(GameScreen2 game) {
                    app.collision.GameScreen gameScreen = LevelCompleteScreen.this.game.levelScreen;
                    gameScreen.getPlayer().setLevel(currentLevel.next());
                    gameScreen = LevelCompleteScreen.this.game.levelScreen;
                    gameScreen.worldScreen.showStage(phaseValue);
                    gameScreen = LevelCompleteScreen.this.game.levelScreen;
                    gameScreen.startGame();
                }
            });
        } else {
            // Same steps as the scheduled action, run immediately, and it also raises the
            // loading-screen flag.
            game.showLoadingScreen = true;
            game.levelScreen.getPlayer().setLevel(currentLevel.next());
            game.levelScreen.worldScreen.showStage(phaseValue);
            game.levelScreen.startGame();
        }
    }

    @Override
    public final void draw(Batch batch) {
        // The base screen draws first; this method then opens its own sprite batch pass for the
        // glow, stars and text.
        super.draw(batch);

        // Recomputed every frame so a change to adsAvailable, adsEnabled or failed shows up on the
        // next draw even without setAdsAvailable.
        bonesLabel.visible = adsAvailable && !failed && adsEnabled;
        SpriteBatch spriteBatch = ((SpriteBatch) batch);
        spriteBatch.begin();

        // Chooses one of four layouts: ads label with share button, ads label alone, failed, or
        // normal. Each stacks the buttons and the score frame upward from the panel bottom.
        if (bonesLabel.visible) {
            if (shareButton.visible) {
                // The score frame sits 14.4 units above the scaled top of titleRect in this
                // layout.
                scoreRect.x = com.facebook.login.r_2.d(scoreRect, 0.5f, getPanelX() + getWidth() * 0.5f);
                scoreRect.y = titleRect.y + titleRect.scaledHeight() + 14.4f;
                // Share ends at 46% of the panel width and next starts at 48%, so they sit side by
                // side at the same height (the 0.0 factor adds no offset).
                shareButton.setX(getPanelX() + getWidth() * 0.46f - shareButton.width);
                Damping.placeY(shareButton.height, 0.28f, getPanelY(), shareButton);
                nextButton.setX(getPanelX() + getWidth() * 0.48f);
                nextButton.setY(shareButton.y + 0.0f * shareButton.height);
                // Centered on x 640, the middle of the 1280-wide reference, rather than on the
                // panel; placed 50.4 above the next button.
                bonesLabel.setX(640f - bonesLabel.width * 0.5f);
                bonesLabel.setY(nextButton.y + nextButton.height + 50.4f);
            } else {
                // With share hidden, next is centered at the panel bottom, the ads label 43.2
                // above it, and the score frame 7.2 above the label.
                nextButton.setX(getPanelX() + getWidth() * 0.5f - nextButton.width / 2.0f);
                nextButton.setY(getPanelY() - nextButton.height * 0.28f);

                bonesLabel.setX(getPanelX() + getWidth() * 0.5f - bonesLabel.width / 2.0f);
                bonesLabel.setY(nextButton.y + nextButton.height + 43.2f);

                scoreRect.x = com.facebook.login.r_2.d(scoreRect, 0.5f, getPanelX() + getWidth() * 0.5f);
                scoreRect.y = bonesLabel.y + bonesLabel.height + 7.2f;
            }
        } else {
            if (failed) {
                // Failed layout: share and next centered, with next 79.2 above share; scoreRect is
                // left where it was because no score is drawn when failed.
                shareButton.setX(getPanelX() + getWidth() * 0.5f - shareButton.width / 2.0f);
                Damping.placeY(shareButton.height, 0.28f, getPanelY(), shareButton);
                nextButton.setX(getPanelX() + getWidth() * 0.5f - nextButton.width / 2.0f);
                nextButton.setY(shareButton.y + shareButton.height + 79.2f);
            } else {
                // Normal layout: next 21.6 above share, with the score frame 7.2 above next.
                shareButton.setX(getPanelX() + getWidth() * 0.5f - shareButton.width / 2.0f);
                Damping.placeY(shareButton.height, 0.28f, getPanelY(), shareButton);
                nextButton.setX(getPanelX() + getWidth() * 0.5f - nextButton.width / 2.0f);
                nextButton.setY(shareButton.y + shareButton.height + 21.6f);

                scoreRect.x = com.facebook.login.r_2.d(scoreRect, 0.5f, getPanelX() + getWidth() * 0.5f);
                scoreRect.y = nextButton.y + nextButton.height + 7.2f;
            }
        }

        // extra glow
        if (spinAngle < 360.0f) {
            spinAngle += 1.0f;
        } else {
            spinAngle = 0.0f;
        }
        float sinAngle = (float) Math.sin(Math.toRadians(spinAngle));
        // Pulses between 0.5 and 1: at 90 degrees sin is 1, giving 1.0, and at 0 or 180 it is 0,
        // giving 0.5, so there are two bright peaks per 360 frames.
        float glowIntensity = 0.5f + Math.abs(sinAngle) * 0.5f;

        spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha * glowIntensity);
        // Centered on x 640 and y 432, which is 60% of the 720-high reference.
        spriteBatch.draw(glowTexture, 640 - titleWidth / 2.0f, 432.00003f - titleHeight / 2.0f,
                titleWidth,
                titleHeight);
        spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The later call wins, leaving the batch tinted with the screen alpha for the stars that
        // follow.
        spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);

        // swing effect
        RopeSimulation ropeSim = game.frontLayer.rope;
        // Star spacing and sizes follow the front layer's rope tension and slack, scaled by
        // spaceScale, so the stars sway with the rope each frame.
        effectOffset = -0.01f * ropeSim.tension * spaceScale;
        effectSize = n_2.f(ropeSim.tension, 0.163f, 0.6f, spaceScale);
        effectWidth = n_2.f(ropeSim.slack, 0.276f, 0.6f, spaceScale);

        // Left edge of the star row, combining the computed star size with the panel's horizontal
        // center and twice the offset.
        effectX = effectOffset * 2.0f
                + androidx.activity.result.d_2.e(effectSize, 3.0f, 0.5f, getPanelX() + getWidth() * 0.5f);
        effectY = getPanelY() + getHeight() * 0.53f;

        // The row sits at 52% of the panel height when failed and 53% otherwise; the assignment
        // above is overwritten here in both cases.
        if (failed) {
            effectY = getPanelY() + getHeight() * 0.52f;
        } else {
            effectY = getPanelY() + getHeight() * 0.53f;
        }

        maxTimer = GameConfig.pauseOnStart ? 2.5f : 0.5f;
        // The star timer only runs once alpha is within 0.0001 of 1, that is once the fade-in is
        // complete. After it reaches maxTimer, effectsDone stays true until reset.
        if (!effectsDone && 1.0f - alpha < 0.0001f) {
            if (completeTimer < maxTimer) {
                completeTimer = Damping.advance(0.0167f, completeTimer);
            } else {
                effectsDone = true;
            }
        }
        effectDamping = 0.98f;

        // Each star is drawn either lit (glow, rotating, small star) or unlit (big star, no glow).
        // A phase outside 0 to 3 matches no case, so no star is drawn and this switch never
        // reveals the next button.
        switch (phase) {
            case 0: // no effect lights up, the next button shows at once
            {
                // With no stars earned, the next button appears on the first frame with no wait.
                if (!nextButton.visible) {
                    nextButton.visible = true;
                    bonesAnimating = true;

                }

                // left effect

                firstEffect.showGlow = false;
                firstEffect.rotating = false;
                firstEffect.useBigStar = true;

                // height takes effectWidth and width takes effectSize, and angleSpeed receives the
                // star's x position; the center and right stars follow the same pattern.
                firstEffect.height = effectWidth;
                firstEffect.width = effectSize;
                firstEffect.angleSpeed = effectX;
                firstEffect.posY = effectY * 0.98f;
                firstEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                firstEffect.draw(batch);
                // center effect
                secondEffect.showGlow = false;
                secondEffect.rotating = false;
                secondEffect.useBigStar = true;
                secondEffect.height = effectWidth;
                secondEffect.width = effectSize;
                // Center star x is effectX plus 2.5 star widths plus twice the offset; for example
                // width 0.163 and offset 0 give effectX + 0.4075.
                secondEffect.angleSpeed = effectX + secondEffect.width
                        + effectOffset * 2.0f + secondEffect.width * 1.5f;
                secondEffect.posY = effectY * effectDamping;
                secondEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                secondEffect.draw(batch);
                // right effect
                thirdEffect.showGlow = false;
                thirdEffect.rotating = false;
                thirdEffect.useBigStar = true;
                // The right star is drawn 1.5 times larger, and its x is effectX + effectSize +
                // effectOffset.
                thirdEffect.height = effectWidth * 1.5f;

                thirdEffect.width = effectSize * 1.5f;
                thirdEffect.angleSpeed = effectX + effectSize + effectOffset;
                thirdEffect.posY = effectY * 0.99f;
                thirdEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                thirdEffect.draw(batch);
            }
                break;
            // One star: the left star lights and fades in once effectsDone, playing sound 38 once,
            // and the next button appears when that star finishes.
            case 1: {
                firstEffect.showGlow = true;
                firstEffect.rotating = true;
                firstEffect.useBigStar = false;
                firstEffect.height = effectWidth;
                firstEffect.width = effectSize;
                {
                    firstEffect.angleSpeed = effectX;

                    firstEffect.posY = effectY * 0.98f;
                    firstEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                    firstEffect.draw(batch);

                    // fadeIn is called on every frame while effectsDone holds; the sound flag
                    // ensures sound 38 plays only on the first of those frames.
                    if (effectsDone) {
                        if (firstSoundPending) {
                            firstSoundPending = false;
                            game.overlay.playSound(38);
                        }
                        firstEffect.fadeIn();
                    }

                    if (firstEffect.finished) {
                        if (!nextButton.visible) {
                            nextButton.visible = true;
                            bonesAnimating = true;
                        }
                    }
                }

                // center effect
                secondEffect.showGlow = false;
                secondEffect.rotating = false;
                secondEffect.useBigStar = true;
                secondEffect.height = effectWidth;
                secondEffect.width = effectSize;

                secondEffect.angleSpeed = effectX + secondEffect.width
                        + effectOffset * 2.0f + secondEffect.width * 1.5f;
                secondEffect.posY = effectY * effectDamping;
                secondEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                secondEffect.draw(batch);

                // right effect
                thirdEffect.showGlow = false;
                thirdEffect.rotating = false;
                thirdEffect.useBigStar = true;
                thirdEffect.height = effectWidth * 1.5f;
                thirdEffect.width = effectSize * 1.5f;

                thirdEffect.angleSpeed = effectX + effectSize + effectOffset;
                thirdEffect.posY = effectY * 0.99f;
                thirdEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                thirdEffect.draw(batch);
            }
                break;
            // Two stars: the left star fades in as in case 1, and the center star starts fading in
            // (sound 39) only after the left one has finished. The next button waits for the
            // center star.
            case 2: {
                firstEffect.showGlow = true;
                firstEffect.rotating = true;
                firstEffect.useBigStar = false;
                firstEffect.height = effectWidth;
                firstEffect.width = effectSize;
                {
                    firstEffect.angleSpeed = effectX;

                    firstEffect.posY = effectY * 0.98f;
                    firstEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                    firstEffect.draw(batch);
                    if (effectsDone) {
                        if (firstSoundPending) {
                            firstSoundPending = false;
                            game.overlay.playSound(38);
                        }
                        firstEffect.fadeIn();
                    }
                }

                // center effect
                secondEffect.showGlow = true;
                secondEffect.rotating = true;
                secondEffect.useBigStar = false;
                secondEffect.height = effectWidth;
                secondEffect.width = effectSize;

                secondEffect.angleSpeed = effectX + secondEffect.width
                        + effectOffset * 2.0f + secondEffect.width * 1.5f;

                secondEffect.posY = effectY * effectDamping;
                secondEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                secondEffect.draw(batch);
                if (firstEffect.finished) {
                    if (secondSoundPending) {
                        secondSoundPending = false;
                        game.overlay.playSound(39);
                    }
                    secondEffect.fadeIn();
                }
                if (secondEffect.finished) {
                    if (!nextButton.visible) {
                        nextButton.visible = true;
                        bonesAnimating = true;
                    }
                }
                // right effect
                thirdEffect.showGlow = false;
                thirdEffect.rotating = false;
                thirdEffect.useBigStar = true;
                thirdEffect.height = effectWidth * 1.5f;
                thirdEffect.width = effectSize * 1.5f;

                thirdEffect.angleSpeed = effectX + effectSize + effectOffset;
                thirdEffect.posY = effectY * 0.99f;
                thirdEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                thirdEffect.draw(batch);
            }
                break;
            // Three stars: the chain continues so that the right star (sound 40) starts after the
            // center star finishes, and the next button waits for the right star.
            case 3: {
                firstEffect.showGlow = true;
                firstEffect.rotating = true;
                firstEffect.useBigStar = false;
                firstEffect.height = effectWidth;
                firstEffect.width = effectSize;
                {
                    firstEffect.angleSpeed = effectX;

                    firstEffect.posY = effectY * 0.98f;
                    firstEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                    firstEffect.draw(batch);
                    if (effectsDone) {
                        if (firstSoundPending) {
                            firstSoundPending = false;
                            game.overlay.playSound(38);
                        }
                        firstEffect.fadeIn();
                    }
                }

                // center effect
                secondEffect.showGlow = true;
                secondEffect.rotating = true;
                secondEffect.useBigStar = false;
                secondEffect.height = effectWidth;
                secondEffect.width = effectSize;

                secondEffect.angleSpeed = effectX + secondEffect.width
                        + effectOffset * 2.0f + secondEffect.width * 1.5f;

                secondEffect.posY = effectY * effectDamping;
                secondEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                secondEffect.draw(batch);

                if (firstEffect.finished) {
                    if (secondSoundPending) {
                        secondSoundPending = false;
                        game.overlay.playSound(39);
                    }
                    secondEffect.fadeIn();
                }

                // right effect
                thirdEffect.showGlow = true;
                thirdEffect.rotating = true;
                thirdEffect.useBigStar = false;
                thirdEffect.height = effectWidth * 1.5f;
                thirdEffect.width = effectSize * 1.5f;

                thirdEffect.angleSpeed = effectX + effectSize + effectOffset;
                thirdEffect.posY = effectY * 0.99f;
                thirdEffect.setColor(1.0f, 1.0f, 1.0f, alpha);
                thirdEffect.draw(batch);

                if (secondEffect.finished) {
                    if (thirdSoundPending) {
                        thirdSoundPending = false;
                        game.overlay.playSound(40);
                    }
                    thirdEffect.fadeIn();
                }

                if (thirdEffect.finished) {
                    if (!nextButton.visible) {
                        nextButton.visible = true;
                        bonesAnimating = true;
                    }
                }
            }
                break;
        }

        FontRenderer text;
        float captionScaleX;
        float captionScaleY;
        float titleScaleX;
        float titleScaleY;

        spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
        // All captions are skipped while the level screen is transitioning; the sprite batch pass
        // still begins and ends around this block.
        if (!game.levelScreen.isTransitioning()) {
            SceneRenderer scene = null;
            // The language index is mapped through g_2.c, and mapped values 8 and 6 get their own
            // title and caption scales; every other value uses the default scales.
            int lang = g_2.c(game.stringTable.languageIndex);
            GlyphLayout layout = null;

            switch (lang) {

                case 8:
                    titleScaleX = 0.55f;
                    titleScaleY = 0.55f;
                    captionScaleX = 0.00024992f;
                    captionScaleY = 0.000424864f;
                    break;
                case 6:
                    titleScaleX = 0.45f;
                    titleScaleY = 0.5f;
                    captionScaleX = 0.0003124f;
                    captionScaleY = 0.00053108f;
                    break;
                default:
                    titleScaleX = 0.55f;
                    titleScaleY = 0.55f;
                    captionScaleX = 0.0003124f;
                    captionScaleY = 0.00053108f;

                    break;
            }

            // One shared text buffer is reused for every caption, so its length is cleared before
            // each new string is built.
            text = fontRenderer;
            text.length = 0;
            text.append(game.lookupText("TITLE_LEVEL_COMPLETED"));

            scene = game.resourceLoader.acquireScene();

            // Title scale is 0.00108 × titleScaleX × uiScale horizontally and 0.001836 ×
            // titleScaleY × uiScale vertically, with the screen alpha.
            scene.setViewport(1.0f, 1.0f, alpha,
                    0.00108f * titleScaleX * this.uiScale,
                    0.001836f * titleScaleY * this.uiScale,
                    true);
            layout = scene.batch;
            layout.layout(scene.scene, text);

            sceneRenderer = scene;
            // Centered on 49.5% of the panel width and 91.5% of its height, using the layout's
            // measured width and height.
            scene.scene.draw(batch, text,
                    getPanelX() + getWidth() * 0.495f - sceneRenderer.batch.width / 2.0f,
                    getPanelY() + getHeight() * 0.915f - sceneRenderer.batch.height / 2.0f);
            text.length = 0;

            // Score captions are shown only for a completed level and are centered on the score
            // frame placed earlier in this draw.
            if (!failed) {
                // During the first ramp, scoreTimer multiplies the caption alpha; once it reaches
                // 1 the else branch draws the same two lines at plain screen alpha.
                if (scoreTimer < 1.0f) {

                    scoreTimer = Damping.advance(0.0167f, scoreTimer);

                    text.length = 0;
                    text.append(game.lookupText("TEXT_BEST_SCORE"));
                    text.append(" ");
                    // Best score comes from the long save slot indexed by the level number and is
                    // cast to int, so only its low 32 bits are printed.
                    text.appendValue((int) game.getPlayerData().getSlots().getLongSlot(
                            currentLevel.number));

                    scene = game.resourceLoader.acquireScene();

                    scene.setViewport(1.0f, 1.0f, alpha * scoreTimer,
                            2.5f * captionScaleX * 0.6f * this.uiScale,
                            2.5f * captionScaleY * 0.6f * this.uiScale,
                            true);
                    layout = scene.batch;
                    layout.layout(scene.scene, text);

                    sceneRenderer = scene;
                    u0.m(sceneRenderer.batch.height, 1.05f, scoreRect.centerY(), scene.scene, batch, text,
                            scoreRect.centerX() - sceneRenderer.batch.width * 0.5f);

                    text.length = 0;
                    text.append(game.lookupText("TEXT_CURRENT_SCORE"));
                    text.append(" ");
                    text.appendInt(game.levelScreen.gameManager.getHud().score.value);

                    scene = game.resourceLoader.acquireScene();
                    scene.setViewport(1.0f, 1.0f, alpha * scoreTimer,
                            2.5f * captionScaleX * 0.6f * this.uiScale,
                            2.5f * captionScaleY * 0.6f * this.uiScale,
                            true);
                    layout = scene.batch;
                    layout.layout(scene.scene, text);

                    sceneRenderer = scene;
                    // The current score sits below the frame center, offset by 0.6 of its measured
                    // height, beneath the best-score line.
                    scene.scene.draw(batch, text, scoreRect.centerX() - sceneRenderer.batch.width * 0.5f,
                            scoreRect.centerY() - sceneRenderer.batch.height * 0.6f);
                } else {

                    text.length = 0;
                    text.append(game.lookupText("TEXT_BEST_SCORE"));
                    text.append(" ");
                    text.appendValue((int) game.getPlayerData().getSlots().getLongSlot(
                            currentLevel.number));

                    scene = game.resourceLoader.acquireScene();
                    scene.setViewport(1.0f, 1.0f, alpha,
                            2.5f * captionScaleX * 0.6f * this.uiScale,
                            2.5f * captionScaleY * 0.6f * this.uiScale,
                            true);
                    layout = scene.batch;
                    layout.layout(scene.scene, text);

                    sceneRenderer = scene;
                    u0.m(sceneRenderer.batch.height, 1.05f, scoreRect.centerY(), scene.scene, batch, text,
                            scoreRect.centerX() - sceneRenderer.batch.width * 0.5f);

                    text.length = 0;
                    text.append(game.lookupText("TEXT_CURRENT_SCORE"));
                    text.append(" ");
                    text.appendInt(game.levelScreen.gameManager.getHud().score.value);

                    scene = game.resourceLoader.acquireScene();
                    scene.setViewport(1.0f, 1.0f, alpha,
                            2.5f * captionScaleX * 0.6f * this.uiScale,
                            2.5f * captionScaleY * 0.6f * this.uiScale,
                            true);
                    layout = scene.batch;
                    layout.layout(scene.scene, text);

                    sceneRenderer = scene;
                    scene.scene.draw(batch, text, scoreRect.centerX() - sceneRenderer.batch.width * 0.5f,
                            scoreRect.centerY() - sceneRenderer.batch.height * 0.6f);
                }
            }

            // When the share button is visible, a "+" caption with GameConfig.spawnDelay is drawn
            // on it and the heart sprite is placed near its right edge.
            if (shareButton.visible) {
                // icon
                spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);

                text.length = 0;
                text.append("+");
                text.appendInt(GameConfig.spawnDelay);

                scene = game.resourceLoader.acquireSceneAlt();
                scene.setViewport(1.0f, 1.0f, alpha,
                        2.0f * captionScaleX * 0.6f * this.uiScale,
                        n_2.f(captionScaleY, 2.0f, 0.6f, this.uiScale),
                        true);
                layout = scene.batch;
                layout.layout(scene.scene, text);

                sceneRenderer = scene;
                u0.m(layout.height, 0.75f, shareButton.y + shareButton.height * 0.5f, scene.scene, batch, text,
                        shareButton.x + shareButton.width * 0.49f);

                heartSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha);
                heartSprite.x2 = u0.l(heartSprite, 1.6f, shareButton.x + shareButton.width);
                heartSprite.y2 = AppUtils.computeOffset(heartSprite, 0.45f, shareButton.y + shareButton.height * 0.5f);
                heartSprite.draw(batch);
            }

            // One bones sprite is moved and drawn twice, at 37% and 85% of the ads label width,
            // each time right-aligned to that point and vertically centered on the label.
            if (bonesLabel.visible) {
                spriteBatch
                        .setColor(1.0f, 1.0f, 1.0f, alpha);
                bonesSprite.setColorRgba(1.0f, 1.0f, 1.0f,
                        alpha);
                bonesSprite.updateActions(GameConfig.rollEnabled);
                bonesSprite.x2 = bonesLabel.x
                        + bonesLabel.width * 0.37f
                        - bonesSprite.getScaledWidth();
                bonesSprite.y2 = AppUtils.computeOffset(bonesSprite, 0.35f,
                        bonesLabel.y + bonesLabel.height * 0.5f);
                bonesSprite.draw(batch);
                bonesSprite.x2 = bonesLabel.x
                        + bonesLabel.width * 0.85f
                        - bonesSprite.getScaledWidth();
                bonesSprite.y2 = AppUtils.computeOffset(bonesSprite, 0.35f,
                        bonesLabel.y + bonesLabel.height * 0.5f);
                bonesSprite.draw(batch);

                text.length = 0;
                text.append(game.lookupText("LABEL_WATCH_ADS"));
                // The font scale is set directly on the shared font, and the caption is laid out
                // into the reusable adsLabelLayout before being centered on watchAdsRect.
                game.resourceLoader.acquireScene().scene.data.setScale(0.331776f, 0.32783616f);
                spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

                layout = adsLabelLayout;

                layout.layout(game.resourceLoader.acquireScene().scene, text);
                BitmapFont labelFont = game.resourceLoader.acquireScene().scene;

                float labelX;
                float labelY;
                labelX = PerfHelper.scaledValue(watchAdsRect, 0.5f, watchAdsRect.x) - layout.width * 0.5f;
                labelY = AppUtils.applyScale(watchAdsRect, 0.45f, watchAdsRect.y);
                u0.m(layout.height, 0.5f, labelY, labelFont, batch, text, labelX);
            }
        }
        // The batch pass ends before the next button fade, which changes actor alpha and needs no
        // drawing here.
        spriteBatch.end();

        // Fades the next button in, stepping the timer by 0.0835 each frame. When it reaches 1 the
        // button snaps to the screen alpha and the fade flags are cleared.
        if (bonesAnimating) {
            if (bonesFadeTimer < 1.0f) {
                bonesFadeTimer = Damping.advance(0.0835f, bonesFadeTimer);
                nextButton.setAlpha(bonesFadeTimer);
            } else {
                nextButton.setAlpha(alpha);
                bonesAnimating = false;
                bonesFadeTimer = 0.0f;
                nextButton.animating = false;
            }
        }

    }

    @Override
    public final void reset() {
        // Only the sound flags, phase and star timer are reset here; scoreTimer, spinAngle and
        // nextButton visibility keep their values.
        super.reset();

        // sound initialization
        thirdSoundPending = true;
        secondSoundPending = true;
        firstSoundPending = true;

        phase = 0;
        completeTimer = 0.0f;
        effectsDone = false;
    }

    @Override
    public final void updateLayout() {
        Frame scoreRect = this.scoreRect;
        Frame titleRect = this.titleRect;
        Frame bonesRect = this.bonesRect;
        Frame watchAdsRect = this.watchAdsRect;

        // The title frame gets a scale and height but no width here; its x and y depend on the
        // current nextButton position.
        float titleW = this.uiScale * 1.4f;
        float titleH = 80.0f;
        titleRect.scale = titleW;
        titleRect.height = titleH;
        titleRect.x = com.facebook.login.r_2.d(titleRect, 0.5f, getPanelX() + getWidth() * 0.5f);
        titleRect.y = nextButton.y + nextButton.height + 14.4f;

        // score rect
        float scoreW = 1.4f * this.uiScale;
        float scoreH = 92.0f;
        scoreRect.scale = scoreW;
        // Fixed 331 by 92 frame scaled by 1.4 × uiScale; its position is set every frame in draw.
        scoreRect.width = 331.0f;
        scoreRect.height = scoreH;

        float bonesSize = 0.22f * this.uiScale;
        float bonesW = 208.0f;
        float bonesH = 203.0f;
        bonesRect.scale = bonesSize;
        bonesRect.width = bonesW;
        bonesRect.height = bonesH;
        bonesRect.x = com.facebook.login.r_2.d(bonesRect, 0.5f, getPanelX() + getWidth() * 0.5f);
        // The new y is built from the frame's previous y, so each call raises it by its scaled
        // height plus 14.4.
        bonesRect.y = bonesRect.y + bonesRect.scaledHeight() + 14.4f;

        dinoWidth = 210.0f;
        dinoHeight = 265.0f;
        balloonWidth = 300.0f;
        balloonHeight = 220.0f;

        // AD
        float adW = 151.04001f;
        float adH = 45.0f;
        watchAdsRect.width = adW;
        watchAdsRect.height = adH;
        watchAdsRect.scale = 1.0f;
        // Placed from bonesLabel's position at the time of this call; a later move of the label in
        // draw does not carry over until updateLayout runs again.
        watchAdsRect.x = com.facebook.login.r_2.d(watchAdsRect, 0.5f,
                bonesLabel.x + bonesLabel.width * 0.5f);
        watchAdsRect.y = u0.k(watchAdsRect, 0.65f, bonesLabel.y);
    }

    public final void createButtons() {
        // next button
        nextButton = new Label(game.lookupText("BUTTON_LABEL_NEXT"),
                game.colorButtonC);
        // 250 by 80 button whose text padding scales with uiScale and whose spacing is 15% of its
        // height (12).
        nextButton.setSize(250.0f, 80.0f);
        nextButton.textBounds.setPadding(0.5042688f * this.uiScale,
                0.48625928f * this.uiScale);
        nextButton.getStyle().setSpacing(nextButton.height * 0.15f);

        // Alias used by the click handlers to reach this screen's game and flags.
        final LevelCompleteScreen screen = this;
        nextButton.setClickAction(new ClickAction() {
            @Override
            public final void onClick() {
                // The button is disabled before the checks, so a click during a transition or an
                // exit still leaves it disabled.
                nextButton.setEnabled(false);
                GameScreen2 game = screen.game;
                if (!game.levelScreen.isTransitioning()) {
                    if (!exiting) {
                        ((AndroidLauncher) game.activity).hideAdBanner();
                        game.overlay.playSound(47);

                        // Requests the close, marks the exit so onClosed commits progress, and
                        // stops all three star animations.
                        screen.closeScreen();
                        exiting = true;

                        firstEffect.stopAnimation();
                        thirdEffect.stopAnimation();
                        secondEffect.stopAnimation();
                    }
                }
            }
        });

        // bones button
        bonesLabel = new Label("+ " + game.lookupText("LABEL_BONES"),
                game.colorButtonA);
        bonesLabel.setSize(250.0f, 80.0f);
        bonesLabel.textBounds.setPadding(0.4322304f * this.uiScale,
                0.41679367f * this.uiScale);
        bonesLabel.getStyle().setSpacing(bonesLabel.height * 0.15f);

        bonesLabel.setClickAction(new ClickAction() {
            @Override
            public final void onClick() {
                // The ad request itself runs in watchAdsAction when its trigger finishes, which
                // also rechecks the transition and exiting state.
                watchAdsAction.trigger();
            }
        });

        // share button
        shareButton = new Button(game.shareSpaButton);
        shareButton.setSize(200.0f, 80.0f);

        shareButton.setClickAction(new ClickAction() {
            @Override
            public final void onClick() {
                // Ignored during a transition or an exit; otherwise it plays sound 47 and calls
                // share on the launcher's share service if one is present.
                if (!screen.game.levelScreen.isTransitioning() && !screen.exiting) {
                    GameScreen2 game = screen.game;
                    game.overlay.playSound(47);
                    PlatformHost host = game.activity;
                    // level label and score are read but not handed on
                    String label = screen.currentLevel.label;
                    int points = game.levelScreen.gameManager.getHud().score.value;
                    AndroidLauncher launcher = (AndroidLauncher) host;
                    try {
                        // The service field may be null, which skips sharing, and any exception
                        // during sharing is printed and swallowed.
                        GlyphWriter shareService = launcher.facebookManager;
                        if (shareService != null) {
                            shareService.share();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        shareButton.setAlpha(1.0f);
        shareButton.visible = false;

        // review button
        reviewButton = new Label(
                game.lookupText("BUTTON_LABEL_WRITEREVIEW"),
                game.colorButtonC);
        // Smaller review button whose spacing is taken from nextButton's height, giving 12 units.
        reviewButton.setSize(153.6f, 56.16f);
        reviewButton.textBounds.setPadding(0.26654208f * this.uiScale,
                0.32127842f * this.uiScale);
        reviewButton.getStyle().setSpacing(nextButton.height * 0.15f);
        reviewButton.setClickAction(new ClickAction() {
            @Override
            public final void onClick() {
                // Disabled on first click so the store page cannot be opened again from this
                // button.
                reviewButton.setEnabled(false);
                reviewAction.trigger();
            }
        });
        reviewButton.visible = false;

        // default buttons
        addActor(nextButton);
        addActor(shareButton);
        // Overrides the hidden state set above, so the share button starts out visible.
        shareButton.visible = true;

        uiStage.addActor(reviewButton);

        addActor(bonesLabel);
    }

    public final void createSprites() {
        // Heart reward sprite built from the atlas factory, sized relative to uiScale and held on
        // frame 0.
        heartSprite = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("HEART"));
        heartSprite.setAnimationMode(0, 1);
        heartSprite.setSize(0.0405f * this.uiScale, 0.072f * this.uiScale);
        heartSprite.frameIndex = 0;

        // All three stars start unlit; draw sets their look and position every frame from phase.
        firstEffect = new StarEffect(game);
        firstEffect.showGlow = false;
        firstEffect.rotating = false;

        secondEffect = new StarEffect(game);
        secondEffect.showGlow = false;
        secondEffect.rotating = false;

        thirdEffect = new StarEffect(game);
        thirdEffect.showGlow = false;
        thirdEffect.rotating = false;

        bonesSprite = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("BONES"));
        // Hidden as an actor but drawn explicitly by draw, so it only appears next to the ads
        // label.
        bonesSprite.setVisible(Boolean.FALSE);
        bonesSprite.setAnimationMode(0, 1);
        bonesSprite.setSize(0.045f * this.uiScale, 0.08f * this.uiScale);

        // Its local x and y are set to half its scaled size.
        bonesSprite.x = bonesSprite.getScaledWidth() * 0.5f;
        bonesSprite.y = bonesSprite.getScaledHeight() * 0.5f;
        bonesSprite.frameIndex = 0;
    }

    /**
     * Applies the same visibility rule that draw recomputes every frame, so the label state is
     * correct even before the next draw.
     */
    public final synchronized void setAdsAvailable(boolean ready) {
        adsAvailable = ready;
        bonesLabel.visible = ready && !failed && adsEnabled;
    }

    public final void resetLayout(float sizeScale) {
        // The sizeScale argument is not read; the UI and spacing scales are set to fixed values
        // instead.
        this.uiScale = 0.83f;
        this.spaceScale = 0.747f;

        // The base stage is emptied before rebuilding; updateLayout still reads the old nextButton
        // and bonesLabel, so buttons must already have been created once, as the constructor does.
        super.getStage().clear();

        updateLayout();

        // Builds fresh sprites, stars and buttons, which also resets the star effects and the
        // share button's visibility.
        createSprites();
        createButtons();
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The UI stage is handed to GameConfig.stopIfRunnable after the base screen is disposed.
        GameConfig.stopIfRunnable(uiStage);
    }

    @Override
    public final void drawOverlay(Batch batch) {
        // The batch is ended while the game manager renders layer C with it; that call returns the
        // rope simulation used for the dino offset and the text height.
        batch.end();

        GameScreen2 game = this.game;

        RopeSimulation ropeSim = game.levelScreen.gameManager.renderLayerC(batch);
        batch.begin();

        getPanelY();

        // The review bubble is anchored at 30% of the dino width and at the dino's full height.
        reviewX = dinoWidth * 0.3f;
        reviewY = dinoHeight * 1.0f;

        if (reviewVisible) {
            reviewButton.setX(reviewX + balloonWidth * 0.5f - reviewButton.width / 2.0f);
            reviewButton.setY(reviewY + balloonHeight * 0.05f);
            reviewButton.visible = true;

            // Dino drawn with a negative width from x = dinoWidth, spanning back toward 0, and
            // nudged by 0.04 of the rope tension.
            batch.draw(dinoRegion, dinoWidth - ropeSim.tension * 0.04f, 0,
                    -dinoWidth, dinoHeight);

            batch.draw(balloonRegion, reviewX, reviewY, balloonWidth, balloonHeight);

            // text
            reviewFontSize = balloonWidth * 0.7f;
            FontRenderer text = fontRenderer;
            text.length = 0;
            text.append(game.lookupText("TEXT_ASK_REVIEW"));

            SceneRenderer renderer = game.resourceLoader.acquireSceneAlt();

            renderer.setViewport(1.0f, 1.0f,
                    alpha * 1.0f,
                    0.0003124f * reviewFontScale * 0.9f,
                    reviewFontScale * 0.00053108f * 0.9f, true);
            // The ask-review text is prepared for a width of reviewFontSize, then drawn wrapped
            // and centered in the balloon, with its height following the rope slack.
            renderer.drawWithAlpha(text, reviewFontSize);

            sceneRenderer = renderer;
            renderer.scene.drawWrapped(
                    batch,
                    fontRenderer,
                    reviewX + balloonWidth * 0.5f - 0.5f * reviewFontSize,
                    reviewButton.y + reviewButton.height +
                            ropeSim.slack * 0.13f, reviewFontSize,
                    1);

            text.length = 0;
        } else {
            reviewButton.visible = false;
        }

        // The batch must be ended before the UI stage acts and draws, since the stage runs its own
        // drawing pass.
        batch.end();

        UiStage stage = uiStage;
        stage.act();
        stage.draw();

        // Layer B is rendered between the stage and the final icon pass; the batch is then
        // restarted tinted with the screen alpha.
        game.levelScreen.gameManager.renderLayerB(batch);
        batch.setColor(1.0f, 1.0f, 1.0f, alpha);
        batch.begin();
        // The same icon texture backs the watch-ads caption when the ads label is visible, and the
        // score frame when the level was not failed.
        if (bonesLabel.visible) {
            SpriteSet.TextureRegion texture = soundIconTexture;
            batch.draw(texture, watchAdsRect.x, watchAdsRect.y, watchAdsRect.scaledWidth(), watchAdsRect.scaledHeight());
        }
        if (!failed) {
            SpriteSet.TextureRegion texture = soundIconTexture;
            batch.draw(texture, scoreRect.x, scoreRect.y, scoreRect.scaledWidth(), scoreRect.scaledHeight());
        }
        // The batch tint is restored to opaque white for whatever draws next.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

}
