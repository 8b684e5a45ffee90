/*
 * Builds and drives the in-level pause overlay: six controls, a row of three stars filled
 * according to frameRow with a pulsing glow behind them, and a title scaled by language. Each
 * button listener first returns early during a level transition or while isInputIdle is false,
 * then either acts at once (effect and sound toggles, controls tutorial) or gives input back with
 * onBackPressed, closes the screen and raises one request flag. onClosed later reads that flag and
 * runs or schedules the matching action on game.levelScreen, and reset clears the flags and the
 * star count. Positions come from the constructor, updateLayout for the two text buttons, and
 * drawOverlay and draw, which recompute the icon row and the stars each time they run.
 */
package app.dailyreward;

import app.action.GameAction;
import app.assets.Atlas;
import com.badlogic.gdx.Input;
import n2.PreferenceStore;
import app.collision.LevelScreen;
import app.collision.SoundManager;
import l3.Button;
import l3.Label;
import l3.TextBounds;
import app.motion.Emitter;
import s2.Batch;
import s2.SpriteBatch;
import s2.SpriteSet;
import app.input.ClickAction;
import a0.n_2;
import app.effects.Damping;
import core.App;
import app.scene.Actor;
import app.scene.SkeletonActor;
import app.screens.GameScreen;
import app.ui.SceneRenderer;
import s0.g_2;
import k3.Widget;
import com.jalnetor.game.AndroidLauncher;
import game.level.GameScreen2;
import game.level.TileType;
import savedata.SaveManager;

/**
 * Pause overlay: draws the star rating and the paused title, and offers
 * restart, explore, home, effect/sound toggle and controls buttons.
 */
public final class PauseScreen extends GameScreen {

    /**
     * Skeleton actors made in createIcons; continueIcon and bonesIcon are offset by half their
     * scaled size.
     */
    public SkeletonActor heartIcon;
    public SkeletonActor continueIcon;
    public SkeletonActor bonesIcon;

    /**
     * Icon buttons sized 85 by 85; a click on settingsMenu raises homeRequested, which onClosed
     * turns into returnToMenu.
     */
    public Button settingsMenu;
    public Button effectsButton;
    public Button soundButton;
    public Button controlsButton;
    /**
     * Text buttons: restartBtn raises restartRequested, and homeMenuBtn, labelled from
     * BUTTON_LABEL_EXPLORE, raises exploreRequested.
     */
    public Label restartBtn;
    public Label homeMenuBtn;
    /**
     * draw overwrites these five star layout values on every call, so these starting values only
     * hold before the first draw. widthSlotIdx is the negative spacing between stars, and
     * widthSlotVel and heightSlotVel give a side star's size.
     */
    public float widthSlotIdx = 0.01f;
    public float widthSlotVel = 0.163f;
    public float heightSlotVel = 0.276f;
    public float anchorWorldX = 0.46f;
    public float anchorWorldY = 0.47f;
    /** Number of stars earned, 0 to 3. */
    public int frameRow = 0;
    /**
     * bigStarRegion marks an earned star and emptyStarRegion an unearned one; glowRegion is drawn
     * behind the stars once at least one is earned.
     */
    public final SpriteSet.TextureRegion emptyStarRegion;
    public final SpriteSet.TextureRegion bigStarRegion;
    public final SpriteSet.TextureRegion glowRegion;
    /**
     * Fixed once in the constructor; draw centres the glow on half the front view width and 60% of
     * its height.
     */
    public float glowWidth;
    public float glowHeight;

    /**
     * draw resets this to 1.07 on every call and multiplies the side stars' y by 0.95 × 1.07 =
     * 1.0165, lifting them slightly relative to anchorWorldY.
     */
    public float scrollMomentum = 0.47f;
    /** Angle in degrees driving the glow pulse. */
    public float interpScrollY = 0.0f;
    /**
     * The absolute sine of interpScrollY, from 0 to 1: it is 0 at 0 and 180 degrees and 1 at 90
     * and 270, so the glow brightens twice per lap.
     */
    public float glowPulse = 0.0f;

    /** True when the explore button was clicked */
    public boolean exploreRequested = false;
    /** True when the restart button was clicked */
    public boolean restartRequested = false;
    /** True when the home button was clicked */
    public boolean homeRequested = false;

    /** True when no button action is pending. */
    public static boolean isInputIdle(PauseScreen g) {
        // Every listener in createButtons returns early when this is false, so once one request
        // flag is raised, further clicks do nothing until onClosed or reset clears it.
        return !g.exploreRequested
            && !g.restartRequested
            && !g.homeRequested;
    }

    public PauseScreen(GameScreen2 game) {
        super(50, game);
        emptyStarRegion = Atlas.findRegion("star empty");
        bigStarRegion = Atlas.findRegion("star big");
        Atlas.findRegion("wooden block");
        glowRegion = Atlas.findRegion("glowfull");
        // scale stays 0.7 through createButtons, createIcons and the glow sizing, and is set to
        // 0.9 only after them.
        scale = 0.7f;
        createButtons();
        createIcons();

        // rowFraction(1434) and columnFraction(1312) are scaled to a 1280 by 720 reference and
        // then to 45% of it.
        this.glowWidth = this.rowFraction(1434) * 1280.0f * 0.45f;
        this.glowHeight = this.columnFraction(1312) * 720.0f * 0.45f;
        scale = 0.9f;
    }

    /** Carries out the action whose button was pressed. */
    @Override
    public void onClosed() {
        GameScreen2 game = this.game;
        // Only one branch runs per call; the listeners' isInputIdle guard lets at most one of them
        // raise a flag.
        if (this.exploreRequested) {
            // Each branch clears its own flag first, so a later close does not repeat the action.
            this.exploreRequested = false;
            // Without the health bar, startGame is deferred through scheduleAction; with it,
            // showLoadingScreen is set and startGame runs at once.
            if (!game.healthBarVisible) {
                game.levelScreen.scheduleAction(new GameAction() {
                    @Override
                    public void run(GameScreen2 g) {
                        PauseScreen.this.game.levelScreen.startGame();
                    }
                });
            } else {
                game.showLoadingScreen = true;
                game.levelScreen.startGame();
            }
            app.collision.GameScreen levelScreen = game.levelScreen;
            PauseScreen pause = levelScreen.pauseScreen;
            // The level's pause screen is reset (star count and flags cleared) and screenState
            // goes back to 0; input returns to the level's gameManager only when transitionState
            // is already 1.
            if (pause != null) {
                pause.reset();
                levelScreen.screenState = 0;
                if (levelScreen.transitionState == 1) {
                    ((Input) App.input).setInputProcessor(levelScreen.gameManager.inputs);
                }
            }
        } else if (restartRequested) {
            restartRequested = false;
            app.collision.GameScreen levelScreen = game.levelScreen;
            // grappling and Actor.paused are raised again here, after onBackPressed cleared them
            // at click time, and stay set until the scheduled action has rebuilt the level.
            levelScreen.gameManager.grappling = true;
            Actor.paused = true;
            levelScreen.scheduleAction(new GameAction() {
                @Override
                public void run(GameScreen2 g) {
                    GameScreen screen = PauseScreen.this;
                    app.collision.GameScreen current = screen.game.levelScreen;
                    // transitionState becomes 1 before resetLevel and stepWorld, and the two
                    // freeze flags are released only after the world has been stepped.
                    current.transitionState = 1;
                    current.gameManager.resetLevel();
                    GameScreen2 owner = screen.game;
                    owner.levelScreen.gameManager.stepWorld();
                    owner.levelScreen.gameManager.grappling = false;
                    Actor.paused = false;
                }
            });
            app.collision.GameScreen levelScreen2 = game.levelScreen;
            PauseScreen pause = levelScreen2.pauseScreen;
            if (pause != null) {
                pause.reset();
                levelScreen2.screenState = 0;
                // The scheduled action above sets transitionState to 1 but never touches the input
                // processor, so input is restored only by this check.
                if (levelScreen2.transitionState == 1) {
                    ((Input) App.input).setInputProcessor(levelScreen2.gameManager.inputs);
                }
            }
        } else if (homeRequested) {
            homeRequested = false;
            // Home follows the same deferred-or-immediate rule as explore, but this path does not
            // reset the pause screen.
            if (!game.healthBarVisible) {
                game.levelScreen.scheduleAction(new GameAction() {
                    @Override
                    public void run(GameScreen2 g) {
                        PauseScreen.this.game.levelScreen.returnToMenu();
                    }
                });
            } else {
                game.levelScreen.returnToMenu();
            }
        }
    }

    /** Gives input back to the level stage and resumes animations. */
    @Override
    public void onBackPressed() {
        // The settingsMenu, restartBtn and homeMenuBtn listeners call this just before
        // closeScreen, so the level gets its input back and resumes animating before any request
        // is carried out.
        GameScreen2 game = this.game;
        ((Input) App.input).setInputProcessor(game.levelScreen.gameManager.inputs);
        game.levelScreen.gameManager.grappling = false;
        Actor.paused = false;
    }

    public void createButtons() {

        GameScreen2 tmp_this = this.game;
        this.settingsMenu = new Button(tmp_this.settingsButton);
        this.settingsMenu.setSize(85.0f, 85.0f);
        ClickAction tmp_listener = new ClickAction() {
            @Override
            public void onClick() {
                PauseScreen g = PauseScreen.this;
                if (g.game.levelScreen.isTransitioning()) return;
                if (!PauseScreen.isInputIdle(g)) return;
                GameScreen2 game = g.game;
                game.overlay.playEffect(47);
                ((AndroidLauncher) game.activity).hideAdBanner();
                // Input is restored and the screen closed before the flag is raised; from then on
                // the flag blocks every other button through isInputIdle.
                g.onBackPressed();
                g.closeScreen();
                g.homeRequested = true;
            }
        };
        this.settingsMenu.addListener(tmp_listener);

        GameScreen2 tmp_this2 = this.game;
        this.effectsButton = new Button(tmp_this2.sliceButtonB);
        this.effectsButton.setSize(85.0f, 85.0f);
        ClickAction tmp_listener2 = new ClickAction() {
            @Override
            public void onClick() {
                PauseScreen g = PauseScreen.this;
                if (g.game.levelScreen.isTransitioning()) return;
                if (!PauseScreen.isInputIdle(g)) return;
                GameScreen2 game = g.game;
                game.overlay.playEffect(47);
                SoundManager sm = game.overlay;
                // Toggling does not keep the old level: muting stores 0 and unmuting always sets
                // 5, so a volume of 8 that is muted and then unmuted becomes 5.
                sm.effectsMuted = !sm.effectsMuted;
                if (sm.effectsMuted) {
                    sm.effectVolume = 0;
                } else {
                    sm.effectVolume = 5;
                }
                // The resulting effect volume is written to the preference store under
                // effectVolume and flushed straight away.
                SaveManager pd = game.getPlayerData();
                PreferenceStore ps = (PreferenceStore) pd.getRemoteConfig();
                int vol = game.overlay.effectVolume;
                ps.putInt(vol, "effectVolume");
                PreferenceStore ps2 = (PreferenceStore) pd.getRemoteConfig();
                ps2.flush();
            }
        };
        this.effectsButton.addListener(tmp_listener2);

        GameScreen2 tmp_this3 = this.game;
        this.soundButton = new Button(tmp_this3.sliceButtonC);
        this.soundButton.setSize(85.0f, 85.0f);
        ClickAction tmp_listener3 = new ClickAction() {
            @Override
            public void onClick() {
                PauseScreen g = PauseScreen.this;
                if (g.game.levelScreen.isTransitioning()) return;
                if (!PauseScreen.isInputIdle(g)) return;
                GameScreen2 game = g.game;
                game.overlay.playEffect(47);
                SoundManager sm = game.overlay;
                // setPaused receives the flipped flag; the branch below reads sm.paused again to
                // choose 0 or 5 for soundVolume.
                sm.setPaused(!sm.paused);
                if (sm.paused) {
                    sm.soundVolume = 0;
                } else {
                    sm.soundVolume = 5;
                }
                // Stored and flushed under the key written here, which any code that reads it back
                // must match exactly.
                SaveManager pd = game.getPlayerData();
                PreferenceStore ps = (PreferenceStore) pd.getRemoteConfig();
                int vol = game.overlay.soundVolume;
                ps.putInt(vol, "soundVoulume");
                PreferenceStore ps2 = (PreferenceStore) pd.getRemoteConfig();
                ps2.flush();
            }
        };
        this.soundButton.addListener(tmp_listener3);

        GameScreen2 tmp_font = this.game;
        this.restartBtn = new Label(tmp_font.lookupText("BUTTON_LABEL_RESTART"), tmp_font.colorButtonC);
        this.restartBtn.setSize(250.0f, 80.0f);
        Label lbl = this.restartBtn;
        TextBounds bounds = lbl.textLabel;
        float s = this.uiScale;
        bounds.setFontScale(s * 0.5042688f, s * 0.48625928f);
        Widget widget = this.restartBtn;
        // Centred horizontally: for a 1280-wide view and the width of 250 set above, x = layoutX()
        // + 640 - 125 = layoutX() + 515.
        widget.setX(this.layoutX() + this.viewWidth() * 0.5f - widget.width / 2.0f);
        // updateLayout replaces this starting y, 1% of the view height below zero, with a position
        // 4% of the view height above originY().
        this.restartBtn.setY(this.viewHeight() * -0.01f);
        Label b = this.restartBtn;
        // Pads the label cell by 15% of the button height, 80 × 0.15 = 12.
        b.getLabelCell().pad(b.height * 0.15f);
        ClickAction tmp_listener4 = new ClickAction() {
            @Override
            public void onClick() {
                PauseScreen g = PauseScreen.this;
                // Unchecked before the guards, so the label loses its checked state even when the
                // click is then ignored.
                g.restartBtn.setChecked(false);
                GameScreen2 game = g.game;
                if (game.levelScreen.isTransitioning()) return;
                if (!PauseScreen.isInputIdle(g)) return;
                ((AndroidLauncher) game.activity).hideAdBanner();
                game.overlay.playEffect(47);
                g.onBackPressed();
                g.closeScreen();
                g.restartRequested = true;
            }
        };
        this.restartBtn.addListener(tmp_listener4);

        GameScreen2 tmp_font2 = this.game;
        // Labelled with BUTTON_LABEL_EXPLORE; its click raises exploreRequested, not
        // homeRequested.
        this.homeMenuBtn = new Label(tmp_font2.lookupText("BUTTON_LABEL_EXPLORE"), tmp_font2.colorButtonA);
        this.homeMenuBtn.setSize(250.0f, 80.0f);
        Label lbl2 = this.homeMenuBtn;
        TextBounds bounds2 = lbl2.textLabel;
        float s2_val = this.uiScale;
        bounds2.setFontScale(0.5042688f * s2_val, s2_val * 0.48625928f);
        Widget widget2 = this.homeMenuBtn;
        widget2.setX(this.layoutX() + this.viewWidth() * 0.5f - widget2.width / 2.0f);
        this.homeMenuBtn.setY(this.viewHeight() * -0.01f);
        Label b2 = this.homeMenuBtn;
        b2.getLabelCell().pad(b2.height * 0.15f);
        ClickAction tmp_listener5 = new ClickAction() {
            @Override
            public void onClick() {
                PauseScreen g = PauseScreen.this;
                g.homeMenuBtn.setChecked(false);
                GameScreen2 game = g.game;
                if (game.levelScreen.isTransitioning()) return;
                if (!PauseScreen.isInputIdle(g)) return;
                game.overlay.playEffect(47);
                ((AndroidLauncher) game.activity).hideAdBanner();
                g.onBackPressed();
                g.closeScreen();
                g.exploreRequested = true;
            }
        };
        this.homeMenuBtn.addListener(tmp_listener5);

        GameScreen2 tmp_this4 = this.game;
        this.controlsButton = new Button(tmp_this4.sliceButtonD);
        this.controlsButton.setSize(85.0f, 85.0f);
        ClickAction tmp_listener6 = new ClickAction() {
            @Override
            public void onClick() {
                PauseScreen g = PauseScreen.this;
                if (g.game.levelScreen.isTransitioning()) return;
                if (!PauseScreen.isInputIdle(g)) return;
                GameScreen2 game = g.game;
                ((AndroidLauncher) game.activity).hideAdBanner();
                game.overlay.playEffect(47);
                // Unlike the other three navigation buttons, controls neither restores input nor
                // closes the overlay; it only asks levelScreen to show the control tutorial.
                game.levelScreen.showControlTutorial();
            }
        };
        this.controlsButton.addListener(tmp_listener6);
        // The four icon buttons get their positions only in drawOverlay, which runs after these
        // adds.
        addActor(this.homeMenuBtn);
        addActor(this.restartBtn);
        addActor(this.soundButton);
        addActor(this.effectsButton);
        addActor(this.settingsMenu);
        addActor(this.controlsButton);
    }

    public void createIcons() {

        GameScreen2 tmp_this = this.game;
        // The heart comes from the HEART tile type, uses animation mode (0, 1) and is sized 0.054
        // × uiScale wide by 0.096 × uiScale high.
        this.heartIcon = (SkeletonActor) tmp_this.getAtlasSet().getSkeletons().create(TileType.fromLabel("HEART"));
        this.heartIcon.setAnimationMode(0, 1);
        this.heartIcon.setSize(this.uiScale * 0.045f * 1.2f, this.uiScale * 0.096f);
        this.heartIcon.frameIndex = 0;

        GameScreen2 tmp_this2 = this.game;
        this.continueIcon = (SkeletonActor) tmp_this2.getAtlasSet().getSkeletons().create(TileType.fromLabel("CONTINUE"));
        this.continueIcon.setSize(0.03978f * this.uiScale, this.uiScale * 0.09689999f);
        SkeletonActor skelActor = this.continueIcon;
        skelActor.x = skelActor.getScaledWidth() * 0.5f;
        SkeletonActor skelActor2 = this.continueIcon;
        skelActor2.y = skelActor2.getScaledHeight() * 0.5f;
        this.continueIcon.frameIndex = 0;
        // This emitter is passed, together with continueIcon and game, to d_2.i, whose result
        // creates bonesIcon; a second emitter with the same rope settings goes to
        // bonesIcon.render.
        Emitter ps = new Emitter<>(3);
        ps.rope.amplitude = 2.0f;
        ps.rope.step = 5.0f;
        ps.rope.cycles = 2;
        ps.rope.delayed = false;
        this.bonesIcon = (SkeletonActor) androidx.activity.result.d_2.i(this.continueIcon, ps, this.game).create(TileType.fromLabel("BONES"));
        this.bonesIcon.setAnimationMode(0, 1);
        // Width is 0.045 × 1.1 = 0.0495 of uiScale.
        this.bonesIcon.setSize(0.045f * this.uiScale * 1.1f, this.uiScale * 0.088f);
        SkeletonActor skelActor3 = this.bonesIcon;
        skelActor3.x = skelActor3.getScaledWidth() * 0.5f;
        SkeletonActor skelActor4 = this.bonesIcon;
        skelActor4.y = skelActor4.getScaledHeight() * 0.5f;
        this.bonesIcon.frameIndex = 0;
        Emitter particles = new Emitter<>(3);
        particles.rope.amplitude = 2.0f;
        particles.rope.step = 5.0f;
        particles.rope.cycles = 2;
        particles.rope.delayed = false;
        this.bonesIcon.render(particles);
    }


    @Override
    public void update() {
        super.update();
    }

    @Override
    public void drawOverlay(Batch batch) {
        Widget widget = this.settingsMenu;
        float centerX = this.originX() + this.viewWidth() * 0.5f;
        // settingsMenu's x comes from d_2.e applied to its width and the centre x, then moves left
        // by 0.15 of its width (12.75 for a width of 85).
        widget.setX(androidx.activity.result.d_2.e(widget.width, 4.0f, 0.5f, centerX) - widget.width * 0.1f * 0.5f * 3.0f);
        Widget widget2 = this.settingsMenu;
        // The icon row sits 1% of the view height above the top of homeMenuBtn, so it follows
        // wherever updateLayout puts that button.
        widget2.setY(this.viewHeight() * 0.01f + (this.homeMenuBtn.y + this.homeMenuBtn.height));
        Widget widget3 = this.settingsMenu;
        float tmp2 = widget3.y;
        float tmp3 = this.viewHeight();
        Widget widget4 = this.effectsButton;
        // Each icon starts 10% of a width beyond the right edge of the one before it: with 85-wide
        // buttons each step is 93.5, so sound starts 187 and controls 280.5 to the right of
        // settingsMenu.
        widget4.setX(widget.x + widget.width + widget.width * 0.1f);
        Widget widget5 = this.effectsButton;
        widget5.setY(this.settingsMenu.y);
        Widget widget6 = this.soundButton;
        widget6.setX(widget4.x + widget4.width + widget6.width * 0.1f);
        Widget widget7 = this.soundButton;
        widget7.setY(this.settingsMenu.y);
        Widget widget8 = this.controlsButton;
        widget8.setX(widget6.x + widget6.width + widget8.width * 0.1f);
        Widget widget9 = this.controlsButton;
        widget9.setY(this.settingsMenu.y);
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        SpriteBatch sb = (SpriteBatch) batch;
        // super.draw runs before this batch is begun; everything below is drawn between begin and
        // end at the overlay's alpha a.
        sb.begin();
        float a = this.alpha;
        sb.setColor(1.0f, 1.0f, 1.0f, a);
        float bounceT = this.game.frontLayer.view.width;
        // Negative spacing: with a 1280-wide front view and spaceScale 1, widthSlotIdx = -12.8, so
        // neighbouring stars overlap by 12.8.
        this.widthSlotIdx = -0.01f * bounceT * this.spaceScale;
        float baseDuration = n_2.f(bounceT, 0.163f, 0.65f, this.spaceScale);
        this.widthSlotVel = baseDuration;

        GameScreen2 tmp_game = this.game;
        float mapScale = tmp_game.frontLayer.view.height;
        float mapScaledHeight = n_2.f(mapScale, 0.276f, 0.65f, this.spaceScale);
        this.heightSlotVel = mapScaledHeight;
        float v2 = this.originX();
        float v4 = this.viewWidth() * 0.5f + v2;
        float v5 = androidx.activity.result.d_2.e(this.widthSlotVel, 3.0f, 0.5f, v4);
        // anchorWorldX is the left star's x, moved left by twice the spacing, which is 25.6 in the
        // example above.
        this.anchorWorldX = this.widthSlotIdx * 2.0f + v5;
        float effectsTop = this.effectsButton.y + this.effectsButton.height;
        // The stars sit above the top of effectsButton by 0.0143 of the view height, for example 720
        // × 0.0143 = 10.296 at animScale 1.
        this.anchorWorldY = this.game.frontLayer.view.height * 0.022f * 0.65f * this.spaceScale + effectsTop;
        float laneWidth = 1.07f;
        this.scrollMomentum = laneWidth;
        laneWidth = this.interpScrollY;
        // interpScrollY is advanced by Damping.advance while it is under 360 and set back to 0
        // once it reaches 360, which keeps the sine input within one lap.
        if (laneWidth < 360.0f) {
            this.interpScrollY = Damping.advance(2.0f, laneWidth);
        } else {
            this.interpScrollY = 0;
        }

        glowPulse = (float) java.lang.Math.abs(java.lang.Math.sin(java.lang.Math.toRadians(interpScrollY)));

        // frameRow chooses which stars use bigStarRegion: 1 fills the left star, 2 the left and
        // right, 3 all three. 0 draws three empty stars and no glow, and any other value draws no
        // stars.
        switch (frameRow) {
            case 0: {
                // Side stars are widthSlotVel by heightSlotVel at y = anchorWorldY × 0.95 ×
                // scrollMomentum; the middle star is 1.5 times larger, sits at anchorWorldY and
                // starts at anchorWorldX + widthSlotVel + widthSlotIdx.
                sb.draw(emptyStarRegion, anchorWorldX, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                sb.draw(emptyStarRegion, anchorWorldX + widthSlotVel + widthSlotIdx, anchorWorldY, widthSlotVel * 1.5f, heightSlotVel * 1.5f);
                sb.draw(emptyStarRegion, widthSlotIdx * 2f + (anchorWorldX + widthSlotVel) + 1.5f * widthSlotVel, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                break;
            }
            case 1: {
                sb.draw(bigStarRegion, anchorWorldX, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                sb.draw(emptyStarRegion, anchorWorldX + widthSlotVel + widthSlotIdx, anchorWorldY, widthSlotVel * 1.5f, heightSlotVel * 1.5f);
                sb.draw(emptyStarRegion, widthSlotIdx * 2f + (anchorWorldX + widthSlotVel) + 1.5f * widthSlotVel, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                // Glow alpha mixes a fixed 40% with the pulse and is scaled by a again: a = 1
                // gives 0.4 to 1.0, and a = 0.5 with a full pulse gives (0.2 + 0.6) × 0.5 = 0.4.
                sb.setColor(1.0f, 1.0f, 1.0f, (0.4f * a + java.lang.Math.abs(glowPulse) * 0.6f) * a);
                sb.draw(glowRegion, game.frontLayer.view.width / 2f - glowWidth / 2f, game.frontLayer.view.height * 0.6f - glowHeight / 2f, glowWidth, glowHeight);
                // The colour goes back to plain alpha a so that later draws in this batch are not
                // tinted by the pulse.
                sb.setColor(1.0f, 1.0f, 1.0f, a);
                break;
            }
            case 2: {
                sb.draw(bigStarRegion, anchorWorldX, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                sb.draw(emptyStarRegion, anchorWorldX + widthSlotVel + widthSlotIdx, anchorWorldY, widthSlotVel * 1.5f, heightSlotVel * 1.5f);
                sb.draw(bigStarRegion, widthSlotIdx * 2f + (anchorWorldX + widthSlotVel) + 1.5f * widthSlotVel, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                sb.setColor(1.0f, 1.0f, 1.0f, (0.4f * a + java.lang.Math.abs(glowPulse) * 0.6f) * a);
                sb.draw(glowRegion, game.frontLayer.view.width / 2f - glowWidth / 2f, game.frontLayer.view.height * 0.6f - glowHeight / 2f, glowWidth, glowHeight);
                sb.setColor(1.0f, 1.0f, 1.0f, a);
                break;
            }
            case 3: {
                sb.draw(bigStarRegion, anchorWorldX, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                sb.draw(bigStarRegion, anchorWorldX + widthSlotVel + widthSlotIdx, anchorWorldY, widthSlotVel * 1.5f, heightSlotVel * 1.5f);
                sb.draw(bigStarRegion, widthSlotIdx * 2f + (anchorWorldX + widthSlotVel) + 1.5f * widthSlotVel, anchorWorldY * 0.95f * scrollMomentum, widthSlotVel, heightSlotVel);
                sb.setColor(1.0f, 1.0f, 1.0f, (0.4f * a + java.lang.Math.abs(glowPulse) * 0.6f) * a);
                sb.draw(glowRegion, game.frontLayer.view.width / 2f - glowWidth / 2f, game.frontLayer.view.height * 0.6f - glowHeight / 2f, glowWidth, glowHeight);
                sb.setColor(1.0f, 1.0f, 1.0f, a);
                break;
            }
            default: {}
        }
        float localScaleX = 0.4f;
        float localScaleY;

        // Title scale depends on the current language
        if (g_2.c(game.stringTable.languageIndex) != 8) {
            localScaleX = 0.7f;
            localScaleY = 0.7f;
        } else {
            localScaleY = 0.4f;
        }
        // Empties the buffer so each draw call shows the title once, instead of adding it to the
        // previous call's text.
        fontRenderer.length = 0;

        fontRenderer.append(game.lookupText("TITLE_PAUSED"));
        SceneRenderer tmp_sceneRenderer = game.resourceLoader.obtainRenderer();
        // Text scale is 0.7 × 0.00108 × uiScale by 0.7 × 0.001836 × uiScale, with 0.4 in place of
        // 0.7 when the language check gives 8.
        tmp_sceneRenderer.configure(1.0f, 1.0f, a, localScaleX * 0.00108f * this.uiScale, localScaleY * 0.001836f * this.uiScale, true);
        tmp_sceneRenderer.batch.setText(tmp_sceneRenderer.scene, fontRenderer);
        sceneRenderer = tmp_sceneRenderer;
        // Centred on 49.5% of the view width and placed at 88% of its height, raised by half the
        // measured text height.
        float v73 = (this.originX() + this.viewWidth() * 0.495f) - sceneRenderer.batch.width / 2.0F;
        float v74 = (this.originY() + this.viewHeight() * 0.88f) + sceneRenderer.batch.height / 2.0F;
        tmp_sceneRenderer.scene.draw(batch, fontRenderer, v73, v74);
        sb.end();
    }

    @Override
    public void reset() {
        // Besides the base reset, it clears the star count and all three request flags, which
        // re-enables every button through isInputIdle; onClosed calls it after explore and restart
        // but not after home.
        super.reset();
        this.frameRow = 0;
        this.exploreRequested = false;
        this.restartRequested = false;
        this.homeRequested = false;
    }

    @Override
    public void updateLayout() {
        Widget tmp_widget = this.restartBtn;
        // restartBtn is centred and placed 4% of the view height above originY(); homeMenuBtn is
        // centred above it with a gap of 0.005 of the front view height. Taking 720 for both
        // heights and 80-high buttons, restart y = originY() + 28.8 and explore y = originY() +
        // 28.8 + 80 + 3.6 = originY() + 112.4.
        tmp_widget.setX(this.originX() + this.viewWidth() * 0.5f - this.restartBtn.width * 0.5f);
        tmp_widget = this.restartBtn;
        tmp_widget.setY(this.originY() + this.viewHeight() * 0.04f);
        tmp_widget = this.homeMenuBtn;
        float v7 = this.originX();
        tmp_widget.setX((v7 + this.viewWidth() * 0.5f) - this.homeMenuBtn.width * 0.5f);
        tmp_widget = this.homeMenuBtn;
        float v10 = this.restartBtn.y + this.restartBtn.height;
        tmp_widget.setY(this.game.frontLayer.view.height * 0.005f + v10);
        float viewportWidth = this.game.frontLayer.view.width;
        float v14 = this.restartBtn.x;
    }
}
