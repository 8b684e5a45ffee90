/*
 * Shows a daily reward board: eight wooden slots in two rows of four, each with a day banner and a
 * reward panel, a collect button below them, and a tutorial overlay on the first open. update
 * places every frame and runs the one-second countdown, and drawOverlay and draw paint slots,
 * labels and button text from those frames, which get their positions only in update. Progress
 * lives in the player records as a day from 0 to 7 and a cycle count. setupCurrentReward reads
 * them and highlights today's panel. A click on the button picks a DayPack and calls claimReward,
 * which grants items, advances the day and restarts the countdown that setRemaining feeds.
 */
package app.dailyreward;

import androidx.fragment.app.u0;

import com.facebook.login.r_2;
import com.jalnetor.game.AndroidLauncher;

import app.collision.AppUtils;
import app.collision.PurchaseController;
import app.effects.Damping;
import a0.n_2;
import app.scene.SkeletonActor;
import app.screens.GameScreen;
import app.ui.Frame;
import app.ui.SceneRenderer;
import core.App;
import app.effects.FileEntryAdapter;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import game.overlay.BlueLightPanel;
import game.overlay.ColorMaskLevel;
import game.overlay.DayPack;
import game.overlay.GemBar;
import game.overlay.GemMaskIndicators;
import game.overlay.GemMaskLevel;
import game.overlay.LevelResultPanel;
import game.overlay.OrangeRexActor;
import game.overlay.PinkRexActor;
import game.overlay.ShortMaskLevel;
import game.overlay.YellowLightPanel;
import r2.Align;
import graphics.Rope;
import app.input.ClickAction;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import labels.Label;
import jalrinia.JalriNiaSettings;
import s0.g_2;
import n2.PreferenceStore;
import reflection.DigitFormatter;
import s2.Batch;
import s2.GlyphLayout;
import s2.SpriteBatch;
import s2.p_2.TextureRegion;
import savedata.SaveManager;
import text.FontRenderer;
import utils.Scheduler;

/**
 * rewardCollected is the state switch of the screen. While it is false, the button shows the
 * countdown or the loading dots. Once update sees the countdown pass zero it becomes true: the
 * button reads "collect", the glow circles today's slot and a click is accepted. claimReward sets
 * it back to false.
 */
public final class DailyRewardScreen extends GameScreen {

    /**
     * Passed as the first argument of n_2.f when the tutorial speech text is scaled in draw;
     * nothing else in this class reads it.
     */
    public final float tutorialSpeed = 2.4f;

    /**
     * Created by initCollectButton in the constructor. Its text changes each frame between the
     * countdown, the loading dots and the collect label, and its payload carries the DayPack that
     * claimReward grants.
     */
    public Label collectButton;
    /**
     * The "wooden block" region, drawn once for each slot frame and drawn again over the dimming
     * layer for slot 0 during the tutorial.
     */
    public final TextureRegion bgTexture;
    /**
     * The "title no leafs" region, drawn once for each day frame behind the "day N" label.
     */
    public final TextureRegion titleTexture;

    /**
     * Today's slot within the current cycle, copied from the records by setupCurrentReward. Values
     * 0 to 7 pick slotBounds0 to slotBounds7 in currentSlotBounds, and any other value gives null
     * there.
     */
    public int dayIndex = 0;
    /**
     * Copied from the records by setupCurrentReward and again on every dayRewardIndex call. Cycle
     * 0 swaps the packs shown in slots 3 and 7, and the click handler swaps the granted pack to
     * match.
     */
    public int cycleIndex = 0;
    /**
     * Packs for the eight slots, loaded from GameConfig by initRewardTypes. drawReward picks a
     * panel from each pack's ordinal.
     */
    public DayPack rewardType1;
    public DayPack rewardType2;
    public DayPack rewardType3;
    public DayPack rewardType4;
    public DayPack rewardType5;
    public DayPack rewardType6;
    public DayPack rewardType7;
    public DayPack rewardType8;


    public DayPack rewardType9;// fourth slot in the first cycle
    public DayPack rewardType10;// eighth slot in the first cycle

    /**
     * True while the "dailyFirstOpen" preference is set. It enables the tutorial overlay in draw,
     * and claimReward clears both the field and the preference on the first claim.
     */
    public boolean firstOpen;

    /**
     * True means the reward is ready to collect, not that it has been taken (see the class
     * comment).
     */
    public boolean rewardCollected = false;

    /**
     * Frames of the eight wooden slots: 0 to 3 form the top row and 4 to 7 the row below. update
     * rebuilds them on every call.
     */
    public final Frame slotBounds0 = new Frame();
    public final Frame slotBounds1 = new Frame();
    public final Frame slotBounds2 = new Frame();
    public final Frame slotBounds3 = new Frame();
    public final Frame slotBounds4 = new Frame();
    public final Frame slotBounds5 = new Frame();
    public final Frame slotBounds6 = new Frame();
    public final Frame slotBounds7 = new Frame();

    /**
     * Banner frames; dayBoundsN sits on slotBounds(N-1) and holds its "day" label.
     */
    public final Frame dayBounds1 = new Frame();
    public final Frame dayBounds2 = new Frame();
    public final Frame dayBounds3 = new Frame();
    public final Frame dayBounds4 = new Frame();
    public final Frame dayBounds5 = new Frame();
    public final Frame dayBounds6 = new Frame();
    public final Frame dayBounds7 = new Frame();
    public final Frame dayBounds8 = new Frame();


    /**
     * Frame time gathered toward the next one-second step of the countdown; update subtracts 1000
     * ms from remaining each time this passes 1.
     */
    public float tickAccum = 0f;
    /**
     * Milliseconds left until the next reward, set by setRemaining. update only counts down while
     * this is non-null.
     */
    public Long remaining = null; // null when nothing is running
    /**
     * remaining as "HH:MM:SS", written by update after each one-second step. It stays null until
     * the first step, so the countdown text cannot appear earlier.
     */
    public String remainingFormatted = null;

    /**
     * Set by claimReward and cleared by update when the count passes zero and by onClosed. The
     * countdown ticks only when this is true and remaining is non-null.
     */
    public boolean countdownRunning = false;

    /**
     * Buffers for the "Loading" button text: dotsFmt holds the current dots and loadingFmt the
     * full string. loadingAccum times each step and dotsCount counts the dots.
     */
    public final FontRenderer loadingFmt = new FontRenderer();
    public final FontRenderer dotsFmt    = new FontRenderer();
    public float loadingAccum = 0f;
    public int   dotsCount    = 0;

    /**
     * Ten panels, one per pack ordinal 1 to 10 as matched in drawReward. They are built in
     * initRewardTypes and share the bobbing and buffered flags that setupCurrentReward and
     * resetRewardPanels switch.
     */
    public GemMaskIndicators rewardPanel1;
    public LevelResultPanel rewardPanel2;
    public ColorMaskLevel rewardPanel3;
    public GemMaskLevel rewardPanel4;
    public ShortMaskLevel rewardPanel5;
    public YellowLightPanel rewardPanel6;
    public BlueLightPanel rewardPanel7;
    public GemBar rewardPanel8;
    public PinkRexActor rewardPanel9;
    public OrangeRexActor rewardPanel10;

    /**
     * Measures the wrapped tutorial text so that draw can centre it vertically on the speech card.
     */
    public final GlyphLayout outFadeLayout  =new GlyphLayout();

    /**
     * Guards onOpened and onClosed so that the close cleanup runs only once per opening.
     */
    public boolean active=false;

    /**
     * Must be true, together with firstOpen, before draw paints the tutorial overlay; this class
     * never sets it.
     */
    public boolean animationReady=false;

    /**
     * Glow skeleton drawn behind the slot of the current day; glowRotation is its angle in
     * degrees, kept in 0 to 360.
     */
    public SkeletonActor glowSprite;
    public float glowRotation=0f;

    /**
     * The tutorial overlay of the first open: the dimming backdrop, the arrow over the collect
     * button, the dino at the edge and its speech card, loaded by initAssets(); their sizes; and
     * the arrow's bob, an angle in degrees and its 0..1 lift.
     */
    public s2.RegionSprite ropeTexture;
    public s2.RegionSprite bannerSprite;
    public s2.RegionSprite sideSprite;
    public s2.RegionSprite cardSprite;
    public float bannerWidth, bannerHeight, cardWidth, cardHeight, sideWidth, sideHeight;
    public float pulseAngle = 0f;
    public float pulseScale = 0f;

    /**
     * Asset regions are looked up before initRewardTypes and initCollectButton run, and both of
     * those come before the first update, which reads collectButton and the panels without null
     * checks.
     */
    public DailyRewardScreen(GameScreen2 game) {
        super(58, game);
        widthRatio=.9f;
        heightRatio=.9f;
        scale=1.05f;
        offsetX=0.027500033f;
        offsetY=0.057500005f;
        backdropAlpha=.85f;

        // Both regions come from the GUI atlas; a name missing from the atlas would leave the
        // field holding whatever findRegion returns for it.
        bgTexture =game.guiAtlas.findRegion("wooden block");
        titleTexture =game.guiAtlas.findRegion("title no leafs");
        game.guiAtlas.findRegion("minibloc");

        // The first-open flag is read from the remote-config preference store, so the tutorial
        // follows that stored value and not a local counter.
        firstOpen = ((PreferenceStore) game.getPlayerData().getRemoteConfig()).checkPreferenceAsBoolean("dailyFirstOpen");
        // On the first open the tutorial regions are loaded and both rex options are turned off
        // and saved. Claiming pack 9 or 10 in claimReward turns them back on.
        if(firstOpen){
            initAssets();
            game.getPlayerData().getSettings().showDinoChaser=false;
            game.getPlayerData().getSettings().showShadowRex=false;
            game.getPlayerData().saveSettings();
        }
        // Order matters: initCollectButton's click handler and later calls reach the panels that
        // initRewardTypes builds.
        initRewardTypes();
        initCollectButton();

        // The glow is sized to the slot proportions and starts at 80% of the screen alpha.
        // drawOverlay and draw later move it to the centre of today's slot and give it full alpha.
        glowSprite = (SkeletonActor) game.getAtlasSet().skeletons().create(TileType.fromLabel("GLOW"));
        glowSprite.setAnimationMode(0, 1);
        glowSprite.setSize(0.28248f,0.46880004f);
        // The glow's x and y are set to half its scaled size; drawOverlay and draw position it
        // through x2 and y2 on each frame.
        float glowOriginX = glowSprite.getScaledWidth()*.5f;
        float glowOriginY = glowSprite.getScaledHeight()*.5f;
        glowSprite.x = glowOriginX;
        glowSprite.y = glowOriginY;
        glowSprite.setColorRgba(1f, 1f, 1f, alpha*0.8f);
        glowSprite.frameIndex = 0;
    }

    /**
     * Runs the countdown and rebuilds all sixteen frames on each call. Slot frames are placed
     * first, because every day frame is placed from the slot it sits on.
     */
    @Override
    public final void update() {
        // Each step needs both the running flag and a value; claimReward sets the flag while
        // clearing the value, so counting waits until setRemaining supplies a time.
        if (countdownRunning && remaining != null) {
            // Until tickAccum passes 1, only the accumulator advances. The step that passes 1
            // subtracts one second and resets it to 0.
            if (tickAccum <= 1.000f) {
                tickAccum = Damping.advance(0.0167f, tickAccum);
            } else {
                remaining -= 1000;
                tickAccum = 0;

                // Worked example: remaining 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and
                // 3725 - 3720 = 5 seconds, shown as "01:02:05". Minutes subtract hours times 60
                // and seconds subtract minutes times 60.
                if (remaining >= 0) {
                    long millis = remaining;
                    remainingFormatted = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millis),
                            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toHours(millis)),
                            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                } else {
                    // The count has passed zero: stop ticking, turn the world hint on, mark the
                    // reward ready and label the button. setupCurrentReward then re-reads the
                    // records and lights today's panel.
                    countdownRunning=false;
                    game.levelScreen.worldScreen.setHintEnabled(true);
                    rewardCollected=true;
                    collectButton.setText(game.lookupText("BUTTON_LABEL_COLLECT"));
                    setupCurrentReward();
                }
            }
        }

        // Slot scale is scale times 0.52, which is 0.546 at the default 1.05; every slot copies
        // this scale and the 499.2 by 360 size.
        slotBounds0.scale = scale * 0.52f;
        slotBounds0.height = 360f;
        slotBounds0.width = 499.19998f;
        slotBounds0.spacing = 3.8400002f;
        float centerX0 = getPanelX() + getWidth() * .5f;
        // The first slot is shifted left by 1.5 spacings, half of the three gaps between the four
        // slots of a row; with spacing 3.84 that is 5.76 units.
        slotBounds0.x = r_2.d(slotBounds0, 2f, centerX0) - slotBounds0.spacing*1.5f;
        slotBounds0.y = getPanelY() + getHeight() * .4f;

        // Centres the 195-wide button on x = 640, so x = 542.5. Its top sits 44% of its height
        // above the panel's bottom edge.
        collectButton.setX(640f - collectButton.width * .5f);
        collectButton.setY(getPanelY() - collectButton.height * .44f);

        slotBounds1.scale = slotBounds0.scale;
        slotBounds1.height = 360f;
        slotBounds1.width = 499.19998f;
        slotBounds1.spacing = slotBounds0.spacing;
        // The top row chains left to right: each slot starts one scaled width plus one spacing
        // after the previous one.
        slotBounds1.x = slotBounds0.x + slotBounds0.scaledWidth() + slotBounds0.spacing;
        slotBounds1.y = slotBounds0.y;

        slotBounds2.scale = slotBounds0.scale;
        slotBounds2.height = 360f;
        slotBounds2.width = 499.19998f;
        slotBounds2.spacing = slotBounds0.spacing;
        slotBounds2.x = slotBounds1.x + slotBounds1.scaledWidth() + slotBounds1.spacing;
        slotBounds2.y = slotBounds0.y;

        slotBounds3.scale = slotBounds0.scale;
        slotBounds3.height = 360f;
        slotBounds3.width = 499.19998f;
        slotBounds3.spacing = slotBounds0.spacing;
        slotBounds3.x = slotBounds2.x + slotBounds2.scaledWidth() + slotBounds2.spacing;
        slotBounds3.y = slotBounds0.y;

        slotBounds4.scale = slotBounds0.scale;
        slotBounds4.height = 360f;
        slotBounds4.width = 499.19998f;
        slotBounds4.spacing = slotBounds0.spacing;
        // The bottom row starts under slot 0 and lies one scaled slot height plus 36 units lower;
        // slots 5 to 7 chain from it like the top row.
        slotBounds4.x = slotBounds0.x;
        slotBounds4.y = slotBounds0.y - slotBounds4.scaledHeight() - 36;

        slotBounds5.scale = slotBounds0.scale;
        slotBounds5.height = 360f;
        slotBounds5.width = 499.19998f;
        slotBounds5.spacing = slotBounds0.spacing;
        slotBounds5.x = slotBounds4.x + slotBounds4.scaledWidth() + slotBounds4.spacing;
        slotBounds5.y = slotBounds4.y;

        slotBounds6.scale = slotBounds0.scale;
        slotBounds6.height = 360f;
        slotBounds6.width = 499.19998f;
        slotBounds6.spacing = slotBounds0.spacing;
        slotBounds6.x = slotBounds5.x + slotBounds5.scaledWidth() + slotBounds5.spacing;
        slotBounds6.y = slotBounds5.y;

        slotBounds7.scale = slotBounds0.scale;
        slotBounds7.height = 360f;
        slotBounds7.width = 499.19998f;
        slotBounds7.spacing = slotBounds0.spacing;
        slotBounds7.x = slotBounds6.x + slotBounds6.scaledWidth() + slotBounds6.spacing;
        slotBounds7.y = slotBounds6.y;



        // Banner scale is scale times 0.4, which is 0.42 at the default 1.05, on a 512 by 201.96
        // region.
        dayBounds1.scale = scale * 0.4f;
        dayBounds1.width = 512;
        dayBounds1.height = 201.95999f;

        // Each banner is centred on its slot's centre x; its y comes from AppUtils.applyScale with
        // the slot and 0.8, so it rides near the slot's upper part.
        dayBounds1.x = r_2.d(dayBounds1, 0.5f, slotBounds0.centerX());
        dayBounds1.y = AppUtils.applyScale(slotBounds0, 0.8f, slotBounds0.y);

        dayBounds2.scale = dayBounds1.scale;
        dayBounds2.width = 512;
        dayBounds2.height = 201.95999f;

        dayBounds2.x = r_2.d(dayBounds2, 0.5f, slotBounds1.centerX());
        dayBounds2.y = AppUtils.applyScale(slotBounds1, 0.8f, slotBounds1.y);

        dayBounds3.scale = dayBounds1.scale;
        dayBounds3.width = 512;
        dayBounds3.height = 201.95999f;

        dayBounds3.x = r_2.d(dayBounds3, 0.5f, slotBounds2.centerX());
        dayBounds3.y = AppUtils.applyScale(slotBounds2, 0.8f, slotBounds2.y);

        dayBounds4.scale = dayBounds1.scale;
        dayBounds4.width = 512;
        dayBounds4.height = 201.95999f;

        dayBounds4.x = r_2.d(dayBounds4, 0.5f, slotBounds3.centerX());
        dayBounds4.y = AppUtils.applyScale(slotBounds3, 0.8f, slotBounds3.y);

        dayBounds5.scale = dayBounds1.scale;
        dayBounds5.width = 512;
        dayBounds5.height = 201.95999f;

        dayBounds5.x = r_2.d(dayBounds5, 0.5f, slotBounds4.centerX());
        dayBounds5.y = AppUtils.applyScale(slotBounds4, 0.8f, slotBounds4.y);

        dayBounds6.scale = dayBounds1.scale;
        dayBounds6.width = 512;
        dayBounds6.height = 201.95999f;

        dayBounds6.x = r_2.d(dayBounds6, 0.5f, slotBounds5.centerX());
        dayBounds6.y = AppUtils.applyScale(slotBounds5, 0.8f, slotBounds5.y);

        dayBounds7.scale = dayBounds1.scale;
        dayBounds7.width = 512;
        dayBounds7.height = 201.95999f;

        dayBounds7.x = r_2.d(dayBounds7, 0.5f, slotBounds6.centerX());
        dayBounds7.y = AppUtils.applyScale(slotBounds6, 0.8f, slotBounds6.y);

        dayBounds8.scale = dayBounds1.scale;
        dayBounds8.width = 512;
        dayBounds8.height = 201.95999f;

        dayBounds8.x = r_2.d(dayBounds8, 0.5f, slotBounds7.centerX());
        dayBounds8.y = AppUtils.applyScale(slotBounds7, 0.8f, slotBounds7.y);
    }

    /** Loads the tutorial overlay's regions. */
    public final void initAssets() {
        ropeTexture = game.gameAtlas.findRegion("black");
        bannerSprite = game.gameAtlas.findRegion("arrow");
        sideSprite = game.gameAtlas.findRegion("dino");
        cardSprite = game.gameAtlas.findRegion("balloon");
    }

    /**
     * Loads the ten packs from GameConfig and builds the ten panels. Packs 9 and 10 are the rex
     * rewards that replace slots 3 and 7 in cycle 0.
     */
    public final void initRewardTypes(){
        rewardType1= DayPack.fromNumber(GameConfig.levelOne);
        rewardType2= DayPack.fromNumber(GameConfig.levelTwo);
        rewardType3= DayPack.fromNumber(GameConfig.levelThree);
        rewardType4= DayPack.fromNumber(GameConfig.levelFour);
        rewardType5= DayPack.fromNumber(GameConfig.levelFive);
        rewardType6= DayPack.fromNumber(GameConfig.levelSix);
        rewardType7= DayPack.fromNumber(GameConfig.levelSeven);
        rewardType8= DayPack.fromNumber(GameConfig.levelEight);
        rewardType9= DayPack.fromNumber(GameConfig.levelNine);
        rewardType10= DayPack.fromNumber(GameConfig.levelTen);

        // Every panel is scaled to scale*0.6 (0.63 at the default 1.05). update, draw and
        // setupCurrentReward use the panels without null checks, so this must run in the
        // constructor first.
        rewardPanel1=new GemMaskIndicators(game);
        rewardPanel1.applyScale(scale*.6f);
        rewardPanel1.baseScale=scale*.6f;
        rewardPanel2=new LevelResultPanel(game);
        rewardPanel2.applyScale(scale*.6f);
        rewardPanel2.baseScale=scale*.6f;
        rewardPanel3=new ColorMaskLevel(game);
        rewardPanel3.applyScale(scale*.6f);
        rewardPanel3.baseScale=scale*.6f;
        rewardPanel4=new GemMaskLevel(game);
        rewardPanel4.applyScale(scale*.6f);
        rewardPanel4.baseScale=scale*.6f;
        rewardPanel5=new ShortMaskLevel(game);
        rewardPanel5.applyScale(scale*.6f);
        rewardPanel5.baseScale=scale*.6f;
        rewardPanel6=new YellowLightPanel(game);
        rewardPanel6.applyScale(scale*.6f);
        rewardPanel6.baseScale=scale*.6f;
        rewardPanel7=new BlueLightPanel(game);
        rewardPanel7.applyScale(scale*.6f);
        rewardPanel7.baseScale=scale*.6f;
        rewardPanel8=new GemBar(game);
        rewardPanel8.applyScale(scale*.6f);
        rewardPanel8.baseScale=scale*.6f;
        rewardPanel9=new PinkRexActor(game);
        rewardPanel9.applyScale(scale*.6f);
        rewardPanel9.baseScale=scale*.6f;
        rewardPanel10=new OrangeRexActor(game);
        rewardPanel10.applyScale(scale*.6f);
        rewardPanel10.baseScale=scale*.6f;

    }

    public final void initCollectButton() {
        // "N/A" is only a start value; draw overwrites the text on its first frame.
        collectButton = new Label("N/A", game.colorButtonC);
        float collectButtonWidthRatio = 0.5f;
        float collectButtonHeightRatio = 0.5f;
        // The language index picks smaller text scales: language 8 uses 0.4 on both axes, language
        // 10 uses 0.25 wide and 0.3 high, and any other language keeps 0.5.
        switch (g_2.c(game.stringTable.languageIndex)){
            case 8 -> {
                collectButtonWidthRatio = 0.4f;
                collectButtonHeightRatio = 0.4f;
            }
            case 10 -> {
                collectButtonWidthRatio = 0.25f;
                collectButtonHeightRatio = .3f;
            }
        }

        // Worked example with the default 0.5 ratios and scale 1.05: x scale =
        // 0.5*1.05*1280*0.0014*0.42 ≈ 0.395, y scale = 0.5*1.05*720*0.0024*0.42 ≈ 0.381. Languages
        // 8 and 10 shrink both scales.
        collectButton.textBounds.setFontScale(
                collectButtonWidthRatio * scale * 1280f * 0.0014f * 0.7f * .6f,
                collectButtonHeightRatio * scale * 720f * 0.0024f * .6f * 0.7f
        );
        collectButton.setSize(195, 71.5f);
        // Pads the text cell by 15% of the 71.5 height, about 10.7 units.
        collectButton.textCell().pad(collectButton.height * 0.15f);
        collectButton.addListener(new ClickAction() {
            @Override
            public final void onClick(){
                 // Acts only while enabled is false. setupCurrentReward sets enabled to the
                 // opposite of rewardCollected, so a click counts only while a reward is ready.
                 if (!collectButton.enabled) {
                     game.overlay.play(47);
                    collectButton.setChecked(false);
                    // i is the 1-based day within the cycle. In cycle 0, day 4 grants pack 9 and
                    // day 8 grants pack 10, matching the packs drawOverlay shows in slots 3 and 7.
                    // Every other day grants pack i; for example, cycle 1 day 4 grants pack 4.
                    int i=dayIndex+1;
                    if(cycleIndex==0 && i==4) {
                        collectButton.payload=DayPack.fromNumber(9);
                        claimReward();
                    }
                    else if(cycleIndex==0 && i==8){
                        collectButton.payload=DayPack.fromNumber(10);
                        claimReward();
                    }
                    else{
                        collectButton.payload=DayPack.fromNumber(i);
                        claimReward();
                    }
                }
            }
        });
        addActor(collectButton);
    }

    /**
     * Only marks the screen active, so that onClosed knows it has cleanup to do.
     */
    @Override
    public final void onOpened() {
        if (!active) {
            active=true;
        }
    }

    /**
     * On the first close after an open, the countdown is dropped completely. The next countdown
     * needs a new setRemaining call and a new running flag.
     */
    @Override
    public final void onClosed() {
        if (active) {
            active = false;
            remaining=null;
            remainingFormatted=null;
            countdownRunning=false;
            game.levelScreen.restoreAfterAd();
        }
    }

    /**
     * Draws in three layers: wooden slots, the glow behind today's slot, then banners and reward
     * panels on top, so both the glow and the panels stay above the wood.
     */
    @Override
    public final void drawOverlay(Batch b) {
        b.setColor(1f,1f,1f, alpha);
        b.draw(bgTexture, slotBounds0.x, slotBounds0.y, slotBounds0.scaledWidth(), slotBounds0.scaledHeight());
        b.draw(bgTexture, slotBounds1.x, slotBounds1.y, slotBounds1.scaledWidth(), slotBounds1.scaledHeight());
        b.draw(bgTexture, slotBounds2.x, slotBounds2.y, slotBounds2.scaledWidth(), slotBounds2.scaledHeight());
        b.draw(bgTexture, slotBounds3.x, slotBounds3.y, slotBounds3.scaledWidth(), slotBounds3.scaledHeight());
        b.draw(bgTexture, slotBounds4.x, slotBounds4.y, slotBounds4.scaledWidth(), slotBounds4.scaledHeight());
        b.draw(bgTexture, slotBounds5.x, slotBounds5.y, slotBounds5.scaledWidth(), slotBounds5.scaledHeight());
        b.draw(bgTexture, slotBounds6.x, slotBounds6.y, slotBounds6.scaledWidth(), slotBounds6.scaledHeight());
        b.draw(bgTexture, slotBounds7.x, slotBounds7.y, slotBounds7.scaledWidth(), slotBounds7.scaledHeight());

        // The glow shows only once a reward is ready and dayIndex maps to a slot.
        // currentSlotBounds is called twice per frame, and for day index 1 each call also clears
        // rewardPanel2.buffered.
        if(rewardCollected && currentSlotBounds() != null){
            // The angle grows through Damping.advance until it reaches 360 and then wraps to 0,
            // keeping it between 0 and 360.
            if (glowRotation < 360f) {
                glowRotation = Damping.advance(0.5f, glowRotation);
            } else {
                glowRotation = 0f;
            }
            glowSprite.x2 = u0.l(glowSprite, 0.5f, currentSlotBounds().centerX());
            glowSprite.y2 = AppUtils.computeOffset(glowSprite, 0.5f, currentSlotBounds().centerY());
            glowSprite.setColorRgba(1f, 1f, 1f, alpha*1f);
            glowSprite.setRotation(glowRotation);
            glowSprite.draw(b);
        }

        b.setColor(1f,1f,1f, alpha);
        b.draw(titleTexture, dayBounds1.x, dayBounds1.y, dayBounds1.scaledWidth(), dayBounds1.scaledHeight());
        b.draw(titleTexture, dayBounds2.x, dayBounds2.y, dayBounds2.scaledWidth(), dayBounds2.scaledHeight());
        b.draw(titleTexture, dayBounds3.x, dayBounds3.y, dayBounds3.scaledWidth(), dayBounds3.scaledHeight());
        b.draw(titleTexture, dayBounds4.x, dayBounds4.y, dayBounds4.scaledWidth(), dayBounds4.scaledHeight());
        b.draw(titleTexture, dayBounds5.x, dayBounds5.y, dayBounds5.scaledWidth(), dayBounds5.scaledHeight());
        b.draw(titleTexture, dayBounds6.x, dayBounds6.y, dayBounds6.scaledWidth(), dayBounds6.scaledHeight());
        b.draw(titleTexture, dayBounds7.x, dayBounds7.y, dayBounds7.scaledWidth(), dayBounds7.scaledHeight());
        b.draw(titleTexture, dayBounds8.x, dayBounds8.y, dayBounds8.scaledWidth(), dayBounds8.scaledHeight());

        drawReward(b,rewardType1,slotBounds0);
        drawReward(b,rewardType2,slotBounds1);
        drawReward(b,rewardType3,slotBounds2);
        // In cycle 0, slots 3 and 7 show the rex packs 9 and 10 instead of packs 4 and 8.
        if(cycleIndex==0){
            drawReward(b,rewardType9,slotBounds3);
        }else{
            drawReward(b,rewardType4,slotBounds3);
        }
        drawReward(b,rewardType5,slotBounds4);
        drawReward(b,rewardType6,slotBounds5);
        drawReward(b,rewardType7,slotBounds6);
        if(cycleIndex==0){
            drawReward(b,rewardType10,slotBounds7);
        }else{
            drawReward(b,rewardType8,slotBounds7);
        }

    }

    /**
     * Draws one pack into one slot. A null pack or frame draws nothing. The pack's ordinal, not
     * its dayNumber or reward field, picks the panel.
     */
    public final void drawReward(Batch b,DayPack reward,Frame currentSlotBounds){
        if(reward==null) return;
        if(currentSlotBounds==null) return;
        // Ordinals 1 to 10 pick rewardPanel1 to rewardPanel10. Any other ordinal, 0 included,
        // falls through to the empty default and draws nothing.
        switch(reward.ordinal()){
            // Each case scales the alpha of the panel's lights and masks by the screen alpha,
            // which fades the whole panel with the screen. It then centres the panel on the slot
            // by one of its masks.
            case 1 -> {
                rewardPanel1.alpha=alpha;
                rewardPanel1.blueLight.setColorRgba(0f, 0f, 1f, rewardPanel1.alpha);
                rewardPanel1.redLight.setColorRgba(1f, 0f, 0f, rewardPanel1.alpha);
                rewardPanel1.greenLight.setColorRgba(0f, 1f, 0f, rewardPanel1.alpha);
                rewardPanel1.greenMask.setColorRgba(1f, 1f, 1f, rewardPanel1.alpha);
                rewardPanel1.blueMask.setColorRgba(1f, 1f, 1f, rewardPanel1.alpha);
                rewardPanel1.fireMask.setColorRgba(1f, 1f, 1f, rewardPanel1.alpha);
                // The x is computed around the slot's centre x from the chosen mask. The y uses
                // factor 0.5 here, 0.48 for packs 5 to 8, and 0.42 and 0.45 for the two rex
                // actors.
                rewardPanel1.offsetX=FileEntryAdapter.computeCenteredX(rewardPanel1.greenMask, 2f, currentSlotBounds.centerX());
                rewardPanel1.offsetY=AppUtils.computeOffset(rewardPanel1.greenMask, 0.5f, currentSlotBounds.centerY());
                rewardPanel1.render(b);
            }
            case 2 -> {
                rewardPanel2.alpha=alpha;
                rewardPanel2.blueLight.setColorRgba(0f, 0f, 1f, .8f*rewardPanel2.alpha);
                rewardPanel2.redLight.setColorRgba(1f, 0f, 0f, .6f*rewardPanel2.alpha);
                rewardPanel2.greenLight.setColorRgba(0f, 1f, 0f, rewardPanel2.alpha);
                rewardPanel2.greenMask.setColorRgba(1f, 1f, 1f, rewardPanel2.alpha);
                rewardPanel2.gem.setColorRgba(1f, 1f, 1f, rewardPanel2.alpha);
                rewardPanel2.continueButton.setColorRgba(1f, 1f, 1f, rewardPanel2.alpha);
                rewardPanel2.blueMask.setColorRgba(1f, 1f, 1f, rewardPanel2.alpha);
                rewardPanel2.fireMask.setColorRgba(1f, 1f, 1f, rewardPanel2.alpha);
                rewardPanel2.offsetX=FileEntryAdapter.computeCenteredX(rewardPanel2.fireMask, 2f, currentSlotBounds.centerX());
                rewardPanel2.offsetY=AppUtils.computeOffset(rewardPanel2.fireMask, 0.5f, currentSlotBounds.centerY());
                rewardPanel2.render(b);
            }
            case 3 -> {
                rewardPanel3.alpha=alpha;
                rewardPanel3.lightBottom.setColorRgba(0f, 0f, 1f, .95f*rewardPanel3.alpha);
                rewardPanel3.lightTop.setColorRgba(1f, 1f, 1f, .9f*rewardPanel3.alpha);
                rewardPanel3.lightRight.setColorRgba(1f, 1f, 0f, .9f*rewardPanel3.alpha);
                rewardPanel3.continueButton.setColorRgba(1f, 1f, 1f, rewardPanel3.alpha);
                rewardPanel3.yellowMask.setColorRgba(1f, 1f, 1f, rewardPanel3.alpha);
                rewardPanel3.blueMask.setColorRgba(1f, 1f, 1f, rewardPanel3.alpha);
                rewardPanel3.purpleMask.setColorRgba(1f, 1f, 1f, rewardPanel3.alpha);
                rewardPanel3.offsetX=FileEntryAdapter.computeCenteredX(rewardPanel3.purpleMask, 2f, currentSlotBounds.centerX());
                rewardPanel3.offsetY=AppUtils.computeOffset(rewardPanel3.purpleMask, 0.5f, currentSlotBounds.centerY());
                rewardPanel3.render(b);
            }
            case 4 -> {
                rewardPanel4.alpha=alpha;
                rewardPanel4.lightBottom.setColorRgba(0f, 0f, 1f, .95f*rewardPanel4.alpha);
                rewardPanel4.lightTop.setColorRgba(1f, 1f, 1f, .9f*rewardPanel4.alpha);
                rewardPanel4.lightRight.setColorRgba(1f, 0f, 0f, .9f*rewardPanel4.alpha);
                rewardPanel4.gem.setColorRgba(1f, 1f, 1f, rewardPanel4.alpha);
                rewardPanel4.continueButton.setColorRgba(1f, 1f, 1f, rewardPanel4.alpha);
                rewardPanel4.mask.setColorRgba(1f, 1f, 1f, rewardPanel4.alpha);
                rewardPanel4.blueMask.setColorRgba(1f, 1f, 1f, rewardPanel4.alpha);
                rewardPanel4.purpleMask.setColorRgba(1f, 1f, 1f, rewardPanel4.alpha);
                rewardPanel4.offsetX=FileEntryAdapter.computeCenteredX(rewardPanel4.purpleMask, 2f, currentSlotBounds.centerX());
                rewardPanel4.offsetY=AppUtils.computeOffset(rewardPanel4.purpleMask, 0.5f, currentSlotBounds.centerY());
                rewardPanel4.render(b);
            }
            case 5 -> {
                rewardPanel5.alpha=alpha;
                rewardPanel5.lightTop.setColorRgba(0f, 0f, 1f, .95f*rewardPanel5.alpha);
                rewardPanel5.lightRight.setColorRgba(1f, 0f, 0f, .9f*rewardPanel5.alpha);
                rewardPanel5.continueButton.setColorRgba(1f, 1f, 1f, rewardPanel5.alpha);
                rewardPanel5.mask.setColorRgba(1f, 1f, 1f, rewardPanel5.alpha);
                rewardPanel5.blueMask.setColorRgba(1f, 1f, 1f, rewardPanel5.alpha);
                rewardPanel5.offsetX=FileEntryAdapter.computeCenteredX(rewardPanel5.blueMask, 2f, currentSlotBounds.centerX());
                rewardPanel5.offsetY=AppUtils.computeOffset(rewardPanel5.blueMask, .48f, currentSlotBounds.centerY());
                rewardPanel5.render(b);
            }
            case 6 -> {
                rewardPanel6.alpha=alpha;
                rewardPanel6.redLight.setColorRgba(1f, 0f, 0f, .9f*rewardPanel6.alpha);
                rewardPanel6.whiteLight.setColorRgba(1f, 1f, 1f, .9f*rewardPanel6.alpha);
                rewardPanel6.greenLight.setColorRgba(1f, 1f, 0f, .9f*rewardPanel6.alpha);
                rewardPanel6.continueButton.setColorRgba(1f, 1f, 1f, rewardPanel6.alpha);
                rewardPanel6.yellowMask.setColorRgba(1f, 1f, 1f, rewardPanel6.alpha);
                rewardPanel6.mask.setColorRgba(1f, 1f, 1f, rewardPanel6.alpha);
                rewardPanel6.purpleMask.setColorRgba(1f, 1f, 1f, rewardPanel6.alpha);
                // This panel type takes the centred x in its progress field, and GemBar and the
                // rex actors take it in baseX; the field depends on the panel class.
                rewardPanel6.progress=FileEntryAdapter.computeCenteredX(rewardPanel6.purpleMask, 2f, currentSlotBounds.centerX());
                rewardPanel6.offsetY=AppUtils.computeOffset(rewardPanel6.purpleMask, .48f, currentSlotBounds.centerY());
                rewardPanel6.render(b);
            }
            case 7 -> {
                rewardPanel7.alpha=alpha;
                rewardPanel7.redLight.setColorRgba(1f, 0f, 0f, .9f*rewardPanel7.alpha);
                rewardPanel7.whiteLight.setColorRgba(1f, 1f, 1f, .9f*rewardPanel7.alpha);
                rewardPanel7.blueLight.setColorRgba(1f, 1f, 0f, .9f*rewardPanel7.alpha);
                rewardPanel7.continueButton.setColorRgba(1f, 1f, 1f, rewardPanel7.alpha);
                rewardPanel7.blueMask.setColorRgba(1f, 1f, 1f, rewardPanel7.alpha);
                rewardPanel7.mask.setColorRgba(1f, 1f, 1f, rewardPanel7.alpha);
                rewardPanel7.purpleMask.setColorRgba(1f, 1f, 1f, rewardPanel7.alpha);
                rewardPanel7.progress=FileEntryAdapter.computeCenteredX(rewardPanel7.purpleMask, 2f, currentSlotBounds.centerX());
                rewardPanel7.offsetY=AppUtils.computeOffset(rewardPanel7.purpleMask, .48f, currentSlotBounds.centerY());
                rewardPanel7.render(b);
            }
            case 8 -> {
                rewardPanel8.alpha=alpha;
                rewardPanel8.redLight.setColorRgba(1f, 0f, 0f, .9f*rewardPanel8.alpha);
                rewardPanel8.whiteLight.setColorRgba(1f, 1f, 1f, .9f*rewardPanel8.alpha);
                rewardPanel8.blueLight.setColorRgba(0f, 0f, 1f, .9f*rewardPanel8.alpha);
                rewardPanel8.gem.setColorRgba(1f, 1f, 1f, rewardPanel8.alpha);
                rewardPanel8.continueButton.setColorRgba(1f, 1f, 1f, rewardPanel8.alpha);
                rewardPanel8.blueMask.setColorRgba(1f, 1f, 1f, rewardPanel8.alpha);
                rewardPanel8.plainMask.setColorRgba(1f, 1f, 1f, rewardPanel8.alpha);
                rewardPanel8.purpleMask.setColorRgba(1f, 1f, 1f, rewardPanel8.alpha);
                rewardPanel8.baseX=FileEntryAdapter.computeCenteredX(rewardPanel8.purpleMask, 2f, currentSlotBounds.centerX());
                rewardPanel8.baseY=AppUtils.computeOffset(rewardPanel8.purpleMask, .48f, currentSlotBounds.centerY());
                rewardPanel8.render(b);
            }
            // The rex actors set only the colour of the rex and the continue icon and have no
            // alpha field of their own. Their x is centred by the icon and their y by the rex.
            case 9 -> {
                rewardPanel9.rex.setColorRgba(1f, 1f, 1f, alpha);
                rewardPanel9.continueIcon.setColorRgba(1f, 1f, 1f, alpha);
                rewardPanel9.baseX=FileEntryAdapter.computeCenteredX(rewardPanel9.continueIcon, 2f, currentSlotBounds.centerX());
                rewardPanel9.baseY=AppUtils.computeOffset(rewardPanel9.rex, .42f, currentSlotBounds.centerY());
                rewardPanel9.render(b);
            }
            case 10 -> {
                rewardPanel10.rex.setColorRgba(1f, 1f, 1f, alpha);
                rewardPanel10.continueIcon.setColorRgba(1f, 1f, 1f, alpha);
                rewardPanel10.baseX=FileEntryAdapter.computeCenteredX(rewardPanel10.continueIcon, 2f, currentSlotBounds.centerX());
                rewardPanel10.baseY=AppUtils.computeOffset(rewardPanel10.rex, .45f, currentSlotBounds.centerY());
                rewardPanel10.render(b);
            }
            default -> {
            }
        }
    }

    /**
     * Draws the texts over the overlay: title, eight "day N" labels and the button text. On the
     * first open it also draws the tutorial layer. begin and end calls alternate because the
     * dimming layer and the edge sprite are measured with the batch closed.
     */
    @Override
    public final void draw(Batch batch) {
        super.draw(batch);
        // The Batch passed in must be a SpriteBatch, or the cast throws.
        SpriteBatch b = (SpriteBatch) batch;

        b.begin();
        b.setColor(1f, 1f, 1f,  alpha);

        float titleScaleX;
        float titleScaleY;
        // Language 8 shrinks the title to 0.4 of the base text scale, while every other language
        // uses 0.5.
        if (g_2.c(game.stringTable.languageIndex) != 8) {
            titleScaleX = 0.5f;
            titleScaleY = 0.5f;
        } else {
            titleScaleX = 0.4f;
            titleScaleY = 0.4f;
        }
        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("TITLE_DAILY_REWARDS"));
        // The title is fitted to a quarter of the panel width. It is centred at 49.5% of the width
        // and drawn at 86.5% of the height, plus half the text's height.
        float targetW = getWidth() * .25f;
        SceneRenderer titleStyle = game.resourceLoader.largeText();
        titleStyle.configure(1f, 1f, alpha, titleScaleX * 0.00108f * scale, titleScaleY * 0.001836f * scale, true);
        titleStyle.drawWithAlpha(fontRenderer, targetW);
        sceneRenderer = titleStyle;
        float titleX = getPanelX() + getWidth() * .495f - targetW / 2f;
        titleStyle.scene.drawAligned(batch, fontRenderer, titleX, getPanelY() + getHeight() * 0.865f + sceneRenderer.batch.height / 2f, targetW, 1);

        fontRenderer.length=0;

        SceneRenderer smallStyle = game.resourceLoader.smallText();
        smallStyle.configure(1f, 1f, alpha, n_2.f(scale,
                0.0003124f, 0.6f, 5.0f), scale * 0.0026554f * 0.6f, true);
        smallStyle.batch.setText(smallStyle.scene, fontRenderer);
        sceneRenderer = smallStyle;
        smallStyle.scene.draw(batch,fontRenderer,256,360);

        SceneRenderer dayStyle;
        float dayX;
        float dayY;

        // Each banner label is the localised "day" word, a space and dayRewardIndex(n). For
        // example, cycle 2 slot 3 gives 2 * 8 + 3 = 19.
        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(1));

        // Banner labels use 0.35 of the large-text base scale, which is 0.000397 wide at scale
        // 1.05.
        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                scale * 0.00108f * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        // The label is centred horizontally on its banner, and its y comes from
        // AppUtils.applyScale with factor 0.05 around the banner's centre.
        dayX = dayBounds1.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds1, 0.05f, dayBounds1.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(2));

        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                scale * 0.00108f * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        dayX = dayBounds2.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds2, 0.05f, dayBounds2.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(3));

        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                scale * 0.00108f * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        dayX = dayBounds3.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds3, 0.05f, dayBounds3.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(4));

        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                scale * 0.00108f * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        dayX = dayBounds4.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds4, 0.05f, dayBounds4.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(5));

        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                scale * 0.00108f * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        dayX = dayBounds5.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds5, 0.05f, dayBounds5.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(6));

        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                scale * 0.00108f * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        dayX = dayBounds6.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds6, 0.05f, dayBounds6.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(7));

        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                scale * 0.00108f * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        dayX = dayBounds7.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds7, 0.05f, dayBounds7.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        fontRenderer.length=0;
        fontRenderer.append(game.lookupText("LABEL_DAY"));
        fontRenderer.append(" ");
        fontRenderer.appendInt(dayRewardIndex(8));

        dayStyle = game.resourceLoader.largeText();
        dayStyle.configure(1f, 1f, alpha,
                0.00108f * scale * 0.35f,
                scale * 0.001836f * 0.35f, true);
        dayStyle.batch.setText(dayStyle.scene, fontRenderer);
        sceneRenderer = dayStyle;
        dayX = dayBounds8.centerX() - sceneRenderer.batch.width / 2f;
        dayY = AppUtils.applyScale(dayBounds8, 0.05f, dayBounds8.centerY());
        JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, dayY, dayStyle.scene, batch, fontRenderer, dayX);

        // The countdown replaces the button text only while no reward is ready and the count is
        // running and formatted. Today's slot must also exist and the world screen must be
        // non-null.
        if (!rewardCollected && countdownRunning &&  remainingFormatted != null &&
                currentSlotBounds() != null && game.levelScreen.worldScreen != null) {

            fontRenderer.length=0;
            fontRenderer.append(remainingFormatted);

            // The "HH:MM:SS" string is split on colons and rebuilt with the hour, minute and
            // second characters. Language 10 passes each part through DigitFormatter, and language
            // 7 uses plain integers; for example, "01:02:05" becomes 1時2分5秒 under language 7.
            String countdown=fontRenderer.toString();
            int language = g_2.c(game.stringTable.languageIndex);
            if(language == 10) {
                String[] parts = countdown.split(":");
                int hours = Integer.parseInt(parts[0]);
                int minutes = Integer.parseInt(parts[1]);
                int seconds = Integer.parseInt(parts[2]);
                countdown=DigitFormatter.format(hours)+"时"+DigitFormatter.format(minutes)+"分"+DigitFormatter.format(seconds)+"秒";
            } else if(language == 7) {
                String[] parts = countdown.split(":");
                countdown=Integer.parseInt(parts[0])+"時"+Integer.parseInt(parts[1])+"分"+Integer.parseInt(parts[2])+"秒";
            }
            collectButton.setText(countdown);

        } else {
            // With no reward ready and no countdown to show, the button shows "Loading" with
            // animated dots. Once the reward is ready the collect label set elsewhere stays.
            if(!rewardCollected){
                // One dot step each time loadingAccum passes 0.5. The button reads "Loading",
                // "Loading.", "Loading.." and "Loading...". Then the fourth step builds four dots
                // and clears them at once, so "Loading" shows for two steps before the dots
                // return.
                if (loadingAccum < 0.5f) {
                    loadingAccum = Damping.advance(0.0167f, loadingAccum);
                }else {
                    dotsFmt.length = 0;
                    loadingAccum = 0f;
                    for (int i = 0; i < dotsCount; i++) dotsFmt.append(".");

                    if (dotsCount <= 3) dotsCount++;
                    else {
                        dotsFmt.length = 0; // reset before new cycle
                        dotsCount = 0;
                    }
                }

                loadingFmt.length = 0;
                loadingFmt.append("Loading");
                loadingFmt.appendBuffer(dotsFmt);

                collectButton.setText(loadingFmt.toString());
            }
        }

        // Tutorial overlay: the screen is dimmed, then the board's layer, slot 0 with its reward,
        // the button and a bobbing arrow are drawn above the dim. The dino and its speech card are
        // drawn at the screen's right edge.
        if(firstOpen && animationReady) {
            b.setColor(1f, 1f, 1f, alpha);
            // Arrow and dino sizes follow uiScale, while the 384 by 339 speech card keeps a fixed
            // size.
            bannerWidth = 82.4f*uiScale;
            bannerHeight = 124.8f*uiScale;
            cardWidth = 384f;
            cardHeight = 339f;
            sideWidth =210f*uiScale;
            sideHeight =uiScale*265f;

            // The angle steps 5 degrees per frame. Because |sin| repeats every 180 degrees,
            // pulseScale runs from 0 to 1 and back every 36 frames.
            if (pulseAngle < 360f) {
                pulseAngle = pulseAngle + 5f;
            } else {
                pulseAngle = 0f;
            }
            float scale = Math.abs((float) Math.sin(Math.toRadians(pulseAngle)));
            pulseScale=scale;
            if (glowRotation < 360f) {
                glowRotation = Damping.advance(0.5f, glowRotation);
            } else {
                glowRotation = 0f;
            }

            // The glow is placed and rotated like in drawOverlay, but with no null check on
            // currentSlotBounds, so dayIndex must be 0 to 7 here.
            glowSprite.x2 = u0.l(glowSprite, 0.5f, currentSlotBounds().centerX());
            glowSprite.y2 = AppUtils.computeOffset(glowSprite, 0.5f, currentSlotBounds().centerY());
            glowSprite.setColorRgba(1f, 1f, 1f, alpha*1f);
            glowSprite.setRotation(glowRotation);

            // The batch is closed while the game manager measures with it. r.j by r.k then sizes
            // the black region drawn from the origin at 80% alpha.
            b.end();
            r2.g_2 r = game.levelScreen.gameManager.measureSprite((s2.o_2) b);
            b.begin();
            b.setColor(1f, 1f, 1f, alpha*.8f);
            // The tutorial regions are loaded lazily in case the constructor skipped initAssets.
            if(ropeTexture == null) initAssets();
            b.draw(ropeTexture,0f,0f,r.j,r.k);
            b.setColor(1f, 1f, 1f, alpha);
            b.end();
            // renderLayerB draws with the batch closed, so the batch is reopened afterwards for
            // the sprites that must appear above the dim.
            game.levelScreen.gameManager.renderLayerB(batch);
            b.begin();

            glowSprite.draw(batch);

            // Slot 0, its banner and pack 1 are drawn again so that the first day shows through
            // the dim.
            b.setColor(1f, 1f, 1f,  alpha);
            b.draw(bgTexture,slotBounds0.x,slotBounds0.y,slotBounds0.scaledWidth(),slotBounds0.scaledHeight());
            b.draw(titleTexture,dayBounds1.x,dayBounds1.y,dayBounds1.scaledWidth(),dayBounds1.scaledHeight());

            // The tutorial label is always "day 1", whatever the cycle.
            fontRenderer.length=0;
            fontRenderer.append(game.lookupText("LABEL_DAY"));
            fontRenderer.append(" ");
            fontRenderer.appendInt(1);

            drawReward(batch,rewardType1,slotBounds0);

            // 0.000378 and 0.0006426 equal 0.00108 * 0.35 and 0.001836 * 0.35, the same text scale
            // as the banner labels in the normal board.
            SceneRenderer firstDayStyle = game.resourceLoader.largeText();
            firstDayStyle.configure(1f, 1f, alpha,
                    this.scale * 0.00037799997f,
                    this.scale * 0.0006426f, true);
            firstDayStyle.batch.setText(firstDayStyle.scene, fontRenderer);
            sceneRenderer = firstDayStyle;
            float firstDayX = dayBounds1.centerX() - sceneRenderer.batch.width / 2f;
            // The label is lowered by half its height from the applyScale point at 0.35 of the
            // banner.
            float firstDayY = AppUtils.applyScale(dayBounds1, 0.35f, dayBounds1.centerY()) - sceneRenderer.batch.height / 2f;
            firstDayStyle.scene.draw(batch, fontRenderer, firstDayX, firstDayY);

            collectButton.drawWidget(batch, alpha);
            // The arrow is centred on the button and starts 10% of its height above the button's
            // top. pulseScale * 36 lifts it further, up to 36 units.
            b.draw(
                    bannerSprite,
                    collectButton.width / 2f + collectButton.x - 0.5f * bannerWidth,
                    pulseScale * 0.05f * 720f + (0.1f * bannerHeight + (collectButton.y + collectButton.height)),
                    bannerWidth,
                    bannerHeight
            );
            b.end();
            // r2.j gives the right edge used for the dino. The dino stands flush at that edge from
            // y = 0. The card starts 40% of the dino's width in from that edge and 5% above the
            // dino's height.
            r2.g_2 r2=game.levelScreen.gameManager.drawRopeSprite((s2.o_2) b);
            float x= (r2.j-sideWidth*.4f);
            float y= (sideHeight *1.05f);
            b.begin();

            if (sideSprite == null) initAssets();
            b.draw(sideSprite,r2.j-sideWidth,0,sideWidth,sideHeight);
            if (cardSprite == null) initAssets();
            // The card is drawn with a negative width. The text below is centred at x - cardWidth
            // / 2, the middle of the span from x - cardWidth to x.
            b.draw(cardSprite,x,y,-cardWidth,cardHeight);

            // Text wraps at 80% of the card width, 307.2 units.
            float targetWidth = cardWidth * 0.8f;
            fontRenderer.length=0;
            fontRenderer.append(game.lookupText("TUTO_DAILY_REWARD"));
            game.resourceLoader.smallText().configure(1f, 1f, alpha,
                    n_2.f(tutorialSpeed,
                    0.0003124f, 0.6f, 0.95f), n_2.f(tutorialSpeed,
                    0.0007f, 0.6f, 0.95f), true);
            game.resourceLoader.smallText().batch.setWrappedText(game.resourceLoader.smallText().scene,fontRenderer, Align.PRIMARY, targetWidth, 1);

            // outFadeLayout measures the same wrapped text so that its height can centre the lines
            // on the card's middle.
            outFadeLayout.setWrappedText(game.resourceLoader.smallText().scene,fontRenderer, Align.SECONDARY, targetWidth, 1);

            game.resourceLoader.smallText().scene.setColor(1f, 1f, 1f,  alpha);

            // The string drawn here is fetched again by key, not taken from fontRenderer. The
            // wrapping in both calls uses the same target width.
            game.resourceLoader.smallText().scene.drawAligned(batch, game.lookupText("TUTO_DAILY_REWARD"), cardWidth*-0.5f+x-targetWidth/2f, outFadeLayout.height*0.5f+(cardHeight*.5f+y), targetWidth, 1);

            fontRenderer.length=0;
            b.setColor(1f, 1f, 1f,  alpha);
        }
        // Closes the batch that was begun at the top, whichever branch ran.
        b.end();
    }

    /**
     * Maps dayIndex 0 to 7 to its slot frame and returns null for any other value. Callers that
     * use the result must check for null.
     */
    public final Frame currentSlotBounds() {
        return switch (dayIndex+0) {
            case 0 -> slotBounds0;
            // Besides returning slot 1, this case clears rewardPanel2.buffered on every call, so
            // any call on day index 1 changes that panel's state.
            case 1 -> {
                rewardPanel2.buffered=false;
                yield slotBounds1;
            }
            case 2 -> slotBounds2;
            case 3 -> slotBounds3;
            case 4 -> slotBounds4;
            case 5 -> slotBounds5;
            case 6 -> slotBounds6;
            case 7 -> slotBounds7;
            default -> null;
        };
    }

    /**
     * Returns the absolute day number shown on a banner, cycle * 8 + base; for example, cycle 1
     * and base 3 give 11. It also re-reads cycleIndex from the records on each call.
     */
    public final int dayRewardIndex(int base) {
        cycleIndex = game.getPlayerData().getRecords().cycle;
        return cycleIndex * 8 + base;
    }

    /**
     * Loads day and cycle from the records and sets the button up. It then resets every panel and
     * lets only today's panel bob and leave its buffered state. Update calls this when the count
     * ends, and claimReward schedules it after a claim.
     */
    public final void setupCurrentReward(){
        dayIndex = game.getPlayerData().getRecords().day;
        cycleIndex = game.getPlayerData().getRecords().cycle;

        // The collect label goes on only when a reward is ready. Otherwise draw fills the button
        // text with the countdown or the dots.
        if (rewardCollected)
            collectButton.setText(game.lookupText("BUTTON_LABEL_COLLECT"));

        collectButton.visible = true;
        // A ready reward leaves enabled false, the one state in which the click handler acts.
        collectButton.enabled = !rewardCollected;
        resetRewardPanels();
        // Day indexes 3 and 7 in cycle 0 light the rex actors and call createRex on them first.
        // The other cycles light panels 4 and 8, and a day outside 0 to 7 lights none.
        switch (dayIndex){
            case 0 -> {
                rewardPanel1.bobbing = true;
                rewardPanel1.buffered=false;
            }
            case 1 -> {
                rewardPanel2.bobbing = true;
                rewardPanel2.buffered=false;
            }
            case 2 -> {
                rewardPanel3.bobbing = true;
                rewardPanel3.buffered=false;
            }
            case 3 -> {
                if (cycleIndex == 0) {
                    rewardPanel9.createRex();
                    rewardPanel9.bobbing = true;
                    rewardPanel9.buffered=false;
                }else{
                    rewardPanel4.bobbing = true;
                    rewardPanel4.buffered=false;
                }
            }
            case 4 -> {
                rewardPanel5.bobbing = true;
                rewardPanel5.buffered=false;
            }
            case 5 -> {
                rewardPanel6.bobbing = true;
                rewardPanel6.buffered=false;
            }
            case 6 -> {
                rewardPanel7.bobbing = true;
                rewardPanel7.buffered=false;
            }
            case 7 -> {
                if (cycleIndex == 0) {
                    rewardPanel10.createRex();
                    rewardPanel10.bobbing = true;
                    rewardPanel10.buffered=false;
                }else{
                    rewardPanel8.bobbing = true;
                    rewardPanel8.buffered=false;
                }
            }
        }
    }

    /**
     * Grants the pack in the button's payload, then starts the next day. The order matters: the
     * inventory or settings are saved first, then the claim key and the advanced day are saved,
     * and only then is the new day shown, after a delay.
     */
    public final void claimReward() {
        // Nothing runs, not even the day advance, unless a reward is ready.
        if (!rewardCollected) return;
        if (collectButton != null) {
            Object payload = collectButton.payload;
            // Without a DayPack payload the grant is skipped, but the day still advances below.
            if (payload != null && payload instanceof DayPack) {
                PurchaseController purchases = game.getPurchaseController();
                DayPack reward = (DayPack) collectButton.payload;
                App.runtime.log("Rewarding", "index: " + reward.dayNumber);
                GameScreen2 owner = purchases.game;
                String eventName = "reward_" + reward.dayNumber;
                ((AndroidLauncher) owner.activity).logItemEvent("auto", "dailyReward", "purchaseManager", eventName);
                // The firstDailyRewarded flag is cleared once, in memory and in the preference
                // store, on the first claim that finds it set.
                if (purchases.firstDailyRewarded) {
                    purchases.firstDailyRewarded = false;
                    ((PreferenceStore) owner.getPlayerData().getRemoteConfig()).remove("firstDailyRewarded");
                    ((PreferenceStore) owner.getPlayerData().getRemoteConfig()).flush();
                }
                // The pack's reward field picks the bundle. Each item bundle saves the inventory
                // and plays cue 41. Coins are added only when bossMode is off; for example, case 2
                // gives 3 swaps, 2 shuffles, 2 hammers, 1 life and 5 coins.
                switch (reward.reward) {
                    case 0 -> App.runtime.log("Rewarding", "Nothing to reward");
                    case 1 -> {
                        owner.getPlayerData().getInventory().addShuffles(3);
                        owner.getPlayerData().getInventory().addHammers(3);
                        owner.getPlayerData().getInventory().addSwaps(3);
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 2 -> {
                        owner.getPlayerData().getInventory().addSwaps(3);
                        owner.getPlayerData().getInventory().addShuffles(2);
                        owner.getPlayerData().getInventory().addHammers(2);
                        owner.getPlayerData().getInventory().addLives(1);
                        if (!GameConfig.bossMode) {
                            owner.getPlayerData().getInventory().addCoins(5);
                        }
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 3 -> {
                        owner.getPlayerData().getInventory().addBombs(3);
                        owner.getPlayerData().getInventory().addHammers(3);
                        owner.getPlayerData().getInventory().addRockets(3);
                        owner.getPlayerData().getInventory().addLives(1);
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 4 -> {
                        owner.getPlayerData().getInventory().addBombs(3);
                        owner.getPlayerData().getInventory().addHammers(3);
                        owner.getPlayerData().getInventory().addShuffles(3);
                        owner.getPlayerData().getInventory().addLives(3);
                        if (!GameConfig.bossMode) {
                            owner.getPlayerData().getInventory().addCoins(5);
                        }
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 5 -> {
                        owner.getPlayerData().getInventory().addHammers(4);
                        owner.getPlayerData().getInventory().addShuffles(4);
                        owner.getPlayerData().getInventory().addLives(1);
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 6 -> {
                        owner.getPlayerData().getInventory().addBombs(4);
                        owner.getPlayerData().getInventory().addShuffles(4);
                        owner.getPlayerData().getInventory().addRockets(3);
                        owner.getPlayerData().getInventory().addLives(1);
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 7 -> {
                        owner.getPlayerData().getInventory().addBombs(4);
                        owner.getPlayerData().getInventory().addShuffles(4);
                        owner.getPlayerData().getInventory().addHammers(3);
                        owner.getPlayerData().getInventory().addLives(1);
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 8 -> {
                        owner.getPlayerData().getInventory().addBombs(5);
                        owner.getPlayerData().getInventory().addShuffles(5);
                        owner.getPlayerData().getInventory().addHammers(3);
                        owner.getPlayerData().getInventory().addLives(3);
                        if (!GameConfig.bossMode) {
                            owner.getPlayerData().getInventory().addCoins(9);
                        }
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    // The rex packs turn their rex option back on, after the constructor turned
                    // both off on the first open. activeRex is copied from dinoTutorialEnabled,
                    // and each pack also grants 3 lives.
                    case 9 -> {
                        owner.getPlayerData().getSettings().activeRex = purchases.dinoTutorialEnabled;
                        owner.getPlayerData().getSettings().showShadowRex = true;
                        owner.getPlayerData().saveSettings();
                        owner.getPlayerData().getInventory().addLives(3);
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    case 10 -> {
                        owner.getPlayerData().getSettings().activeRex = purchases.dinoTutorialEnabled;
                        owner.getPlayerData().getSettings().showDinoChaser = true;
                        owner.getPlayerData().saveSettings();
                        owner.getPlayerData().getInventory().addLives(3);
                        owner.getPlayerData().saveInventory();
                        owner.overlay.play(41);
                    }
                    default -> {
                    }
                }
            }
        }
        // From here the code runs for every ready claim. It clears the old count and the ready
        // flag, so the button returns to dots or countdown and the world hint turns off.
        remaining=null;
        rewardCollected=false;
        game.levelScreen.worldScreen.setHintEnabled(false);
        if(firstOpen){
            firstOpen=false;
            ((PreferenceStore) game.getPlayerData().getRemoteConfig()).remove("dailyFirstOpen");
            ((PreferenceStore) game.getPlayerData().getRemoteConfig()).flush();
        }
        // The claim key is stored as the current day key, or as -1 when no day key exists.
        SaveManager playerData = game.getPlayerData();
        if (playerData.getDayKey() == null) {
            playerData.getRecords().lastClaimKey = -1L;
        } else {
            playerData.getRecords().lastClaimKey = playerData.getDayKey().intValue();
        }
        playerData.saveRecords();
        game.levelScreen.refreshHud();
        game.levelScreen.refreshMenu();
        // The running flag is raised while remaining is null, so update waits for setRemaining
        // before it counts.
        countdownRunning = true;
        // The day advances within the cycle. Day 7 wraps to day 0 of the next cycle; for example,
        // cycle 0 day 7 becomes cycle 1 day 0.
        int d=game.getPlayerData().getRecords().day;
        if(d<7){
            d++;
        }else{
            int c=game.getPlayerData().getRecords().cycle+1;
            game.getPlayerData().getRecords().cycle=c;
            d=0;
        }
        game.getPlayerData().getRecords().day=d;
        // The notified flag is cleared with the new day, and the records are saved a second time.
        game.getPlayerData().getRecords().notified=false;
        game.getPlayerData().saveRecords();
        // Panels are reset at once, while today's panel is only lit by the scheduled
        // setupCurrentReward; the reward is no longer ready, so that call leaves enabled false
        // again.
        collectButton.enabled = true;
        resetRewardPanels();
        Scheduler.schedule(new Scheduler.Task() {
            @Override
            public final void run() {
                setupCurrentReward();
            }
        }, 1f);
        scheduleNotification(true);//true for daily
    }

    /**
     * Computes a reminder time: 24 hours and 2 minutes ahead for the daily case, 30 minutes ahead
     * otherwise.
     */
    public final void scheduleNotification(boolean isDaily){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if(isDaily) {
            calendar.add(Calendar.HOUR_OF_DAY, 24);
            calendar.add(Calendar.MINUTE, 2);
        } else {
            calendar.add(Calendar.MINUTE, 30);
        }
        // Reminder time and texts are prepared; no notification is posted here.
        game.lookupText("TITLE_DAILY_AVAILABLE");
        game.lookupText("TEXT_DAILY_NOTIFICATION");
    }

    /**
     * Takes the time already passed in the 24-hour period and stores what is left. For example,
     * 3,600,000 ms passed leaves 82,800,000 ms, and the first tick shows "22:59:59". A passed time
     * above 24 hours gives a negative value, which the next tick ends.
     */
    public final void setRemaining(Long remaining) {
        if(remaining!=null){
            this.remaining = 86400000L -remaining;

        }else{
            // A null input also clears the formatted text, so draw stops showing a countdown.
            this.remaining = null;
            remainingFormatted = null;
        }
    }

    /**
     * Sets all ten panels back to buffered and still. setupCurrentReward depends on this to light
     * only today's panel.
     */
    public final void resetRewardPanels() {
        rewardPanel1.buffered=true;
        rewardPanel2.buffered=true;
        rewardPanel3.buffered=true;
        rewardPanel4.buffered=true;
        rewardPanel5.buffered=true;
        rewardPanel6.buffered=true;
        rewardPanel7.buffered=true;
        rewardPanel8.buffered=true;
        rewardPanel9.buffered=true;
        rewardPanel10.buffered=true;
        rewardPanel1.bobbing=false;
        rewardPanel2.bobbing=false;
        rewardPanel3.bobbing=false;
        rewardPanel4.bobbing=false;
        rewardPanel5.bobbing=false;
        rewardPanel6.bobbing=false;
        rewardPanel7.bobbing=false;
        rewardPanel8.bobbing=false;
        rewardPanel9.bobbing=false;
        rewardPanel10.bobbing=false;
    }

    @Override
    public final void dispose() {
        super.dispose();
    }
}
