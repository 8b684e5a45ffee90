/*
 * Draws and lays out the level map's screen furniture: a corner panel with resource counters, two
 * layers of buttons, glow highlights, a watch-ads offer, a finish popup and the star bursts that
 * carry won stars into the mission counter. The constructor builds every actor, emitter, button
 * and the popup once. Each frame, render first calls layout to place everything from the cached
 * screen size, then draws the back layer, then the popup, then the HUD layer. startLevel, or its
 * alias showStage, arms up to three bursts that render moves toward missionRect one after another,
 * adding a star to the player's progress as each lands and saving when the last one lands. State
 * passes through public fields: render reads flags set by startLevel, setHintEnabled and
 * setWatchAdsEnabled, and moves the shared gemActor both for the flying icon and for the
 * ads-button badge.
 */
package app.level;

import androidx.fragment.app.u0;

import com.badlogic.gdx.math.Matrix4;
import com.jalnetor.game.AndroidLauncher;

import app.collision.AppUtils;
import app.dailyreward.TutorialScene;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.effects.StarEffect;
import app.scene.SkeletonActor;
import app.ui.Frame;
import backend.GameInput;
import backend.GameGraphics;
import com.badlogic.gdx.Input;
import cam.ViewCamera;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import app.motion.Emitter;
import app.motion.EmitterConfig;
import app.motion.RopeParams;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.PlatformHost;
import game.level.TileType;
import game.level.TimedAction;
import geom.Rect;
import geom.Vec2;
import geom.Vec3;
import gfx.Atlas;
import gfx.Font;
import gfx.Particles;
import gfx.SpriteBatcher;
import gfx.TextLayout;
import input.InputHub;
import platform.Services;
import scene2.Layer;
import k3.Widget;
import l3.Button;
import text.FontRenderer;
import util.ItemList;
import view.ScreenView;

public final class LevelScreen extends GameConfig
{
    /**
     * Factor handed to lerpScaled when a burst steps toward missionRect each frame.
     */
    private static final float BURST_ZOOM_SPEED = 0.06f;
    /**
     * A burst counts as landed on an axis once |target| - |position| drops under this. For a
     * target of 50, a position of 49.7 gives 0.3 and passes, while 40 gives 10 and keeps moving.
     */
    private static final float BURST_ZOOM_THRESHOLD = 0.5f;
    /**
     * Countdown, in burstTimer units, before the next burst launches. burstTimer is shared by the
     * second and third launch countdowns and is reset to 0 at each launch.
     */
    private static final float BURST_DELAY = 0.3f;
    /**
     * Factor handed to lerpScaled while the reward icon flies to the gem counter, or to the heart
     * in boss mode.
     */
    private static final float ICON_FLY_SPEED = 0.1f;
    /**
     * Arrival margin for the flying icon, tested like BURST_ZOOM_THRESHOLD. A target of 50 and a
     * position of 48.5 give 1.5, which is under 2, so the icon lands.
     */
    private static final float ICON_ARRIVE_THRESHOLD = 2f;

    /**
     * Screen point every burst launches from. startLevel sets it to 40% of the display width and
     * half its height, which is 768, 540 on a 1920 by 1080 display. The second and third launches
     * reuse it and unproject it again.
     */
    public float burstStartX;
    public float burstStartY;
    /**
     * Top-left point in layout units: x is 0 and y is the cached height. It is set once in the
     * constructor.
     */
    public final Vec2 screenTop = new Vec2();
    /**
     * Corner panel art rectangle, rewritten by layout every frame and pinned to the top-left.
     */
    public final Rect cornerRect = new Rect();
    public final Rect complementRect = new Rect();
    public final Rect gemRect = new Rect();
    /**
     * Reused text measurer: each counter string is measured here before drawing, so that it can be
     * centred or its right edge recorded.
     */
    public final TextLayout layout = new TextLayout();
    /**
     * Rectangle of the mission-stars icon inside the corner. Its lower-left corner is the point
     * every burst flies to, and its width and height size the HUD counter icon.
     */
    public final Rect missionRect = new Rect();
    /**
     * Current position of the first burst. startLevel unprojects the launch point into it, and
     * render steps it toward cameraTarget.
     */
    public final Vec3 cameraPos = new Vec3();
    /**
     * Positions of the second and third bursts. Each is reset to the unprojected launch point when
     * its burst launches.
     */
    public final Vec3 burstPos2 = new Vec3();
    public final Vec3 burstPos3 = new Vec3();
    /**
     * Landing point shared by all three bursts: missionRect's lower-left corner, copied when
     * startLevel runs.
     */
    public final Vec3 cameraTarget = new Vec3();
    /**
     * Backing plate of the wheel's star counter, sized and placed by layout just below the wheel.
     */
    public final Frame counterFrame = new Frame();
    /**
     * Plate drawn behind the watch-ads label on the HUD layer.
     */
    public final Frame watchAdsFrame = new Frame();
    /**
     * Position of the reward icon during its flight; render copies it into gemActor's x2 and y2 on
     * each frame of the flight.
     */
    public final Vec3 iconPos = new Vec3();
    /**
     * Rotations given to the glow actors: latestRotation for the calendar, wheel and ads glows,
     * and nextRotation for the shop glow.
     */
    public float latestRotation;
    public float nextRotation;
    public boolean finishing;                // finishScene popup currently shown?
    /**
     * Right edges of the counters, measured as icon width plus text width and recomputed by render
     * each frame. missionRight holds the gem counter's edge and is 0 in boss mode.
     */
    public float bonesRight;
    public float heartRight;
    public float continueRight;
    public float missionRight;
    /**
     * Receives backStage and then hudStage as processors, in that order.
     */
    public final InputHub inputHub;
    /**
     * True from startLevel until the last burst lands. While it is true and no transition runs,
     * render draws the star particle layer and the bursts.
     */
    public boolean burstActive;
    /**
     * Star count passed to startLevel. It decides which landing ends the sequence: 1 ends at the
     * first, 2 at the second, and 3 or more at the third.
     */
    public int totalStars;
    /**
     * Bursts in flight. The first is switched on in startLevel when stars is at least 1; the
     * second and third are switched on by render after their countdowns.
     */
    public boolean mainBurstActive;
    public boolean secondBurstActive;
    public boolean thirdBurstActive;
    /**
     * Set when the first burst lands, so that its block stops running while burstActive stays on
     * for later bursts.
     */
    public boolean mainBurstFinished;
    /**
     * Size given to each StarEffect, reset in render every frame to 57 by 58.35. burstWidth also
     * offsets the particle effects to the right of each star.
     */
    public float burstWidth;
    public float burstHeight;
    /**
     * True while the first burst's launch sound is still due. startLevel sets it, and render
     * clears it after playing the sound once.
     */
    public boolean burstSoundPlayed;
    /**
     * Bursts not yet landed: starts at the star count and drops by one at each landing.
     */
    public int burstsRemaining;
    /**
     * Launch countdown for the next burst, advanced through Damping.advance until it reaches
     * BURST_DELAY.
     */
    public float burstTimer;
    /**
     * Width of the last measured bones text, used to compute bonesRight.
     */
    public float lastTextWidth;
    /**
     * True once the player's stage reaches 10. layout sets it each frame, and the HUD layer then
     * draws a glow behind the wheel.
     */
    public boolean wheelButtonPla;
    /**
     * Watch-ads switch, which can only be true when the bonus-round and loop flags allow it.
     * render shows the ads button and its label while this and game.introFinished both hold.
     */
    public boolean adsButtonEnabled;
    /**
     * iconMoving is true during the reward icon's flight. iconArrived is set on landing and
     * cleared in the same frame after saving.
     */
    public boolean iconMoving;
    public boolean iconArrived;
    /**
     * Calendar glow switch, gated by GameConfig.defaultFlagBox in setHintEnabled.
     */
    public boolean hintEnabled;
    public boolean reserved;
    public int playCount;

    public final GameScreen2 game;

    /** Back layer: holds the control buttons. */
    public final Layer backStage;

    /** HUD layer: holds the HUD control buttons and counters. */
    public final Layer hudStage;

    /**
     * Atlas regions looked up by exact name in game.guiAtlas; drawRegion draws each one stretched
     * to its rect.
     */
    public final Atlas.Region corner;
    public final Atlas.Region complement;
    public final Atlas.Region gemTex;
    public final Atlas.Region missionIcon;
    public final Atlas.Region miniBlock;

    /**
     * Animated icons for the counters and the light backdrop. Each is built from the atlas
     * factory, or by the builder call that takes the previous actor and a configured emitter.
     */
    public SkeletonActor bonesActor;
    public SkeletonActor bonesBigActor;
    public SkeletonActor heartActor;
    public SkeletonActor heartHudActor;
    public SkeletonActor lightActor;
    public SkeletonActor lightGlowActor;
    public SkeletonActor lightGlowMidActor;
    public SkeletonActor lightGlowFarActor;
    public SkeletonActor continueActor;

    /**
     * Buttons are 106 by 106, except exit at 70 by 70. Each has its own listener holding this
     * screen, and layout places them every frame.
     */
    public Button shopBtn;
    public Button calendarBtn;
    public Button vaultBtn;
    public Button skinsBtn;
    public Button allMountBtn;
    public Button memoBtn;
    public Button wheelBtn;
    public Button adsBtn;
    public Button achievementBtn;
    public Button exitBtn;
    public Button setBtn;

    /**
     * glowActor is reused for the calendar, wheel and ads highlights. glowLargeActor marks the
     * shop when no continues are left.
     */
    public SkeletonActor glowActor;
    public SkeletonActor glowLargeActor;
    /**
     * gemActor serves both as the flying reward icon and as the badge on the ads button, so at
     * most one of the two is drawn in a frame.
     */
    public SkeletonActor gemActor;
    public SkeletonActor secondGemActor;

    /**
     * One star sprite per burst, drawn over the particle effects and faded as it nears
     * missionRect.
     */
    public final StarEffect burstEffect1;
    public final StarEffect burstEffect2;
    public final StarEffect burstEffect3;

    /**
     * Popup opened by showPopup; render sets its size and position again every frame.
     */
    public final TutorialScene finishScene;
    public final TimedAction introHandler;     // plays the rewarded video once finished

    /**
     * Builds everything once and wires both layers into inputHub. The GameConfig flags read below
     * decide here, once, which optional buttons join a layer; changing the flags later does not
     * add or remove those buttons.
     */
    public LevelScreen( GameScreen2 game )
    {
        new Vec3();
        latestRotation = 0.0F;
        nextRotation = 0.0F;
        finishing = false;
        bonesRight = 0.0F;
        heartRight = 0.0F;
        continueRight = 0.0F;
        missionRight = 0.0F;
        inputHub = new InputHub();
        burstActive = false;
        totalStars = 0;
        mainBurstActive = false;
        secondBurstActive = false;
        thirdBurstActive = false;
        mainBurstFinished = false;
        burstWidth = 1.0F;
        burstHeight = 1.0F;
        burstSoundPlayed = true;
        burstsRemaining = 0;
        burstTimer = 0.0F;
        lastTextWidth = 0.0F;
        wheelButtonPla = false;
        adsButtonEnabled = false;
        iconMoving = false;
        iconArrived = false;
        hintEnabled = false;
        reserved = false;
        playCount = 1;
        this.game = game;

        // Both layers share the game's batch but use different sources: backLayer for the map
        // furniture and midLayer for the HUD.
        backStage = new Layer( game.backLayer, game.getBatch() );
        hudStage = new Layer( game.midLayer, game.getBatch() );
        // The aliases used by the game screen point at the same two layer objects.
        stageMain = backStage;
        stageHud = hudStage;
        inputHub.addProcessor( backStage );
        inputHub.addProcessor( hudStage );

        corner = game.guiAtlas.findRegion( "corner" );
        complement = game.guiAtlas.findRegion( "complement" );
        gemTex = game.guiAtlas.findRegion( "gem" );
        missionIcon = game.guiAtlas.findRegion( "mission stars" );
        miniBlock = game.guiAtlas.findRegion( "minibloc" );

        // Throughout this class getCachedColumns serves as the screen height and getCachedRows as
        // the width.
        float screenHeight = GameConfig.getCachedColumns();
        screenTop.x = 0.0F;
        screenTop.y = screenHeight;

        // === bones tile ===
        bonesActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "BONES" ) );
        bonesActor.setAnimationMode( 0, 1 );
        bonesActor.setSize( 0.046800002F, 0.0832F );
        // Half the scaled size goes into x and y, as for most actors built here; the heart actors
        // skip this step.
        bonesActor.x = bonesActor.getScaledWidth() * 0.5F;
        bonesActor.y = bonesActor.getScaledHeight() * 0.5F;
        bonesActor.frameIndex = 0;

        // Pulse for the next actor: amplitude 2, step 5, two cycles, starting at once. This
        // emitter and bonesActor go together into the call that builds bonesBigActor.
        Emitter bonesPulse = new Emitter<>( 3 );
        RopeParams bonesPulseSettings = bonesPulse.rope;
        bonesPulseSettings.amplitude = 2.0F;
        bonesPulseSettings.step = 5.0F;
        bonesPulseSettings.cycles = 2;
        bonesPulseSettings.delayed = false;

        bonesBigActor = ( SkeletonActor ) androidx.activity.result.d_2.i( bonesActor, bonesPulse, game ).build( TileType.fromLabel( "BONES" ) );
        bonesBigActor.setAnimationMode( 0, 1 );
        bonesBigActor.setSize( 0.054000005F, 0.096F );
        bonesBigActor.x = bonesBigActor.getScaledWidth() * 0.5F;
        bonesBigActor.y = bonesBigActor.getScaledHeight() * 0.5F;
        bonesBigActor.frameIndex = 0;

        // === heart tile ===
        Emitter bonesBigPulse = new Emitter<>( 3 );
        RopeParams bonesBigPulseSettings = bonesBigPulse.rope;
        bonesBigPulseSettings.amplitude = 2.0F;
        bonesBigPulseSettings.step = 5.0F;
        bonesBigPulseSettings.cycles = 2;
        bonesBigPulseSettings.delayed = false;

        heartActor = ( SkeletonActor ) androidx.activity.result.d_2.i( bonesBigActor, bonesBigPulse, game ).build( TileType.fromLabel( "HEART" ) );
        heartActor.setAnimationMode( 0, 1 );
        heartActor.setSize( 0.054000005F, 0.096F );
        // heartActor gets no half-size offset. In boss mode render reads its x2 and y2 as the
        // landing point of the flying icon.
        heartActor.frameIndex = 0;

        // A separate heart for the ads-button badge in boss mode, so that placing the badge never
        // moves the counter heart.
        heartHudActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "HEART" ) );
        heartHudActor.setAnimationMode( 0, 1 );
        heartHudActor.setSize( 0.054000005F, 0.096F );
        heartHudActor.frameIndex = 0;

        // === light tiles ===
        lightActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "LIGHT" ) );
        lightActor.setAnimationMode( 0, 1 );
        lightActor.setSize( 0.105000004F, 0.17580001F );
        lightActor.x = lightActor.getScaledWidth() * 0.5F;
        lightActor.y = lightActor.getScaledHeight() * 0.5F;
        lightActor.setColorRgba( 1.0F, 1.0F, 0.0F, 1.0F );
        lightActor.frameIndex = 0;
        // The collision box is a 1280 by 720 rectangle, the same reference size the popup uses.
        lightActor.collisionBoxes[ 0 ] = new Rect( 0.0F, 0.0F, 1280.0F, 720.0F );

        // Drift for the next light layer. The amplitudes are halved for the later glow layers
        // (0.00025 and 0.0005), while the speed stays at 2.
        Emitter lightDrift = new Emitter<>( 1 );
        EmitterConfig lightDriftSettings = lightDrift.wave;
        lightDriftSettings.amplitudeX = 0.0005F;
        lightDriftSettings.amplitudeY = 0.001F;
        lightDriftSettings.speed = 2.0F;

        lightGlowActor = ( SkeletonActor ) androidx.activity.result.d_2.i( lightActor, lightDrift, game ).build( TileType.fromLabel( "LIGHT" ) );
        lightGlowActor.setAnimationMode( 0, 1 );
        // Each glow layer is sized from scaleByRows(452) and scaleByColumns(422) times 0.2 and is
        // tinted at half alpha: blue, then red, then white.
        lightGlowActor.setSize( scaleByRows( 452 ) * 0.2F * 1.0F, scaleByColumns( 422 ) * 0.2F * 1.0F );
        lightGlowActor.x = lightGlowActor.getScaledWidth() * 0.5F;
        lightGlowActor.y = lightGlowActor.getScaledHeight() * 0.5F;
        lightGlowActor.setColorRgba( 0.0F, 0.0F, 1.0F, 0.5F );
        lightGlowActor.frameIndex = 0;
        lightGlowActor.collisionBoxes[ 0 ] = new Rect( 0.0F, 0.0F, 1280.0F, 720.0F );

        Emitter lightGlowDrift = new Emitter<>( 1 );
        EmitterConfig lightGlowDriftSettings = lightGlowDrift.wave;
        lightGlowDriftSettings.amplitudeX = 0.00025F;
        lightGlowDriftSettings.amplitudeY = 0.0005F;
        lightGlowDriftSettings.speed = 2.0F;

        lightGlowMidActor = ( SkeletonActor ) androidx.activity.result.d_2.i( lightGlowActor, lightGlowDrift, game ).build( TileType.fromLabel( "LIGHT" ) );
        lightGlowMidActor.setAnimationMode( 0, 1 );
        lightGlowMidActor.setSize( scaleByRows( 452 ) * 0.2F * 1.0F, scaleByColumns( 422 ) * 0.2F * 1.0F );
        lightGlowMidActor.x = lightGlowMidActor.getScaledWidth() * 0.5F;
        lightGlowMidActor.y = lightGlowMidActor.getScaledHeight() * 0.5F;
        lightGlowMidActor.setColorRgba( 1.0F, 0.0F, 0.0F, 0.5F );
        lightGlowMidActor.frameIndex = 0;
        lightGlowMidActor.collisionBoxes[ 0 ] = new Rect( 0.0F, 0.0F, 1280.0F, 720.0F );

        Emitter lightGlowMidDrift = new Emitter<>( 1 );
        EmitterConfig lightGlowMidDriftSettings = lightGlowMidDrift.wave;
        lightGlowMidDriftSettings.amplitudeX = 0.00025F;
        lightGlowMidDriftSettings.amplitudeY = 0.0005F;
        lightGlowMidDriftSettings.speed = 2.0F;

        lightGlowFarActor = ( SkeletonActor ) androidx.activity.result.d_2.i( lightGlowMidActor, lightGlowMidDrift, game ).build( TileType.fromLabel( "LIGHT" ) );
        lightGlowFarActor.setAnimationMode( 0, 1 );
        lightGlowFarActor.setSize( scaleByRows( 452 ) * 0.2F * 1.0F, scaleByColumns( 422 ) * 0.2F * 1.0F );
        lightGlowFarActor.x = lightGlowFarActor.getScaledWidth() * 0.5F;
        lightGlowFarActor.y = lightGlowFarActor.getScaledHeight() * 0.5F;
        lightGlowFarActor.setColorRgba( 1.0F, 1.0F, 1.0F, 0.5F );
        lightGlowFarActor.frameIndex = 0;
        lightGlowFarActor.collisionBoxes[ 0 ] = new Rect( 0.0F, 0.0F, 1280.0F, 720.0F );

        // === continue tile ===
        Emitter lightGlowFarDrift = new Emitter<>( 1 );
        EmitterConfig lightGlowFarDriftSettings = lightGlowFarDrift.wave;
        lightGlowFarDriftSettings.amplitudeX = 0.00025F;
        lightGlowFarDriftSettings.amplitudeY = 0.0005F;
        lightGlowFarDriftSettings.speed = 2.0F;

        continueActor = ( SkeletonActor ) androidx.activity.result.d_2.i( lightGlowFarActor, lightGlowFarDrift, game ).build( TileType.fromLabel( "CONTINUE" ) );
        continueActor.setSize( 0.036000002F, 0.088F );
        continueActor.x = continueActor.getScaledWidth() * 0.5F;
        continueActor.y = continueActor.getScaledHeight() * 0.5F;
        continueActor.frameIndex = 0;
        Emitter continuePulse = new Emitter<>( 3 );
        RopeParams continuePulseSettings = continuePulse.rope;
        continuePulseSettings.amplitude = 2.0F;
        continuePulseSettings.step = 5.0F;
        continuePulseSettings.cycles = 2;
        continuePulseSettings.delayed = false;
        // Unlike the other pulses, this one is attached with addEmitter instead of being handed to
        // a builder.
        continueActor.addEmitter( continuePulse );

        // === buttons ===
        shopBtn = new Button( game.shopButton );
        shopBtn.setSize( 106.0F, 106.0F );
        // Each listener receives this screen so that its click can reach the fields here.
        shopBtn.addListener( new NextLevelAction( this ) );
        shopBtn.setOpacity( 1.0F );

        calendarBtn = new Button( game.calendarButton );
        calendarBtn.setSize( 106.0F, 106.0F );
        calendarBtn.addListener( new ResumeLevelAction( this ) );
        calendarBtn.setOpacity( 1.0F );

        vaultBtn = new Button( game.vaultButton );
        vaultBtn.setSize( 106.0F, 106.0F );
        vaultBtn.addListener( new LevelGateAction( this ) );
        vaultBtn.setOpacity( 1.0F );

        skinsBtn = new Button( game.skinsButton );
        skinsBtn.setSize( 106.0F, 106.0F );
        skinsBtn.addListener( new StartRunAction( this ) );
        skinsBtn.setOpacity( 1.0F );

        allMountBtn = new Button( game.allMountButton );
        allMountBtn.setSize( 106.0F, 106.0F );
        allMountBtn.addListener( new RetryAction( this ) );
        allMountBtn.setOpacity( 1.0F );

        memoBtn = new Button( game.memoButton );
        memoBtn.setSize( 106.0F, 106.0F );
        memoBtn.addListener( new BossGateAction( this ) );
        memoBtn.setOpacity( 1.0F );

        wheelBtn = new Button( game.wheelButton );
        wheelBtn.setSize( 106.0F, 106.0F );
        wheelBtn.addListener( new TrunkCheckAction( this ) );
        wheelBtn.setOpacity( 1.0F );

        adsBtn = new Button( game.adsButton );
        adsBtn.setSize( 106.0F, 106.0F );
        adsBtn.addListener( new PauseCheckAction( this ) );
        adsBtn.setOpacity( 1.0F );
        // Stays hidden until render turns it on during a watch-ads offer.
        adsBtn.visible = false;

        achievementBtn = new Button( game.achievementButton );
        achievementBtn.setSize( 106.0F, 106.0F );
        achievementBtn.addListener( new ShowAdAction( this ) );
        achievementBtn.setOpacity( 1.0F );

        exitBtn = new Button( game.exitButton );
        exitBtn.setSize( 70.0F, 70.0F );
        exitBtn.addListener( new ExitAction( this ) );

        setBtn = new Button( game.setButton );
        setBtn.setSize( 106.0F, 106.0F );
        setBtn.addListener( new MenuAction( this ) );
        setBtn.setOpacity( 1.0F );

        // Exit, skins, mounts and, when their flags allow, memory and wheel go on the HUD layer.
        // Settings, ads, calendar, vault, shop and achievements go on the back layer. When its
        // flag is off, calendarBtn is neither added nor hidden.
        hudStage.addActor( skinsBtn );
        backStage.addActor( setBtn );
        hudStage.addActor( exitBtn );
        hudStage.addActor( allMountBtn );
        if ( GameConfig.showScore )
        {
            hudStage.addActor( memoBtn );
        }
        else
        {
            memoBtn.visible = false;
        }
        if ( GameConfig.showHud )
        {
            hudStage.addActor( wheelBtn );
        }
        else
        {
            wheelBtn.visible = false;
        }
        if ( GameConfig.hasBonusRound && GameConfig.loopEnabled )
        {
            backStage.addActor( adsBtn );
        }
        else
        {
            adsBtn.visible = false;
        }
        if ( GameConfig.defaultFlagBox )
        {
            backStage.addActor( calendarBtn );
        }
        backStage.addActor( vaultBtn );
        backStage.addActor( shopBtn );
        backStage.addActor( achievementBtn );
        // Added so that layout can stack settings below it, but kept hidden.
        achievementBtn.visible = false;
        // Back on the map asks the exit button's question.
        backStage.addListener( new com.badlogic.gdx.scenes.scene2d.InputListener()
        {
            @Override
            public boolean keyDown( com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode )
            {
                // Any other key returns false, so the event goes on to later processors.
                if ( keycode != Input.Keys.BACK )
                {
                    return false;
                }
                // Runs the exit button's own action directly, without a click on the button.
                new ExitAction( LevelScreen.this ).onClick();
                // Returning true marks Back as handled.
                return true;
            }
        } );

        // === glow tiles drawn behind highlighted buttons ===
        glowActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "GLOW" ) );
        glowActor.setAnimationMode( 0, 1 );
        glowActor.setSize( 0.21186002F, 0.35160002F );
        glowActor.x = glowActor.getScaledWidth() * 0.5F;
        glowActor.y = glowActor.getScaledHeight() * 0.5F;
        glowActor.setColorRgba( 1.0F, 1.0F, 1.0F, 1.0F );
        glowActor.frameIndex = 0;

        glowLargeActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "GLOW" ) );
        glowLargeActor.setAnimationMode( 0, 1 );
        glowLargeActor.setSize( 0.28248F, 0.46880004F );
        glowLargeActor.x = glowLargeActor.getScaledWidth() * 0.5F;
        glowLargeActor.y = glowLargeActor.getScaledHeight() * 0.5F;
        glowLargeActor.setColorRgba( 1.0F, 1.0F, 1.0F, 0.9F );
        glowLargeActor.frameIndex = 0;

        // === gem tiles (hearts in boss mode) ===
        if ( !GameConfig.bossMode )
        {
            // Gem size follows the screen: at 1280 by 720 it is 1280 × 9.375e-05 × 0.305 ≈ 0.0366
            // wide and 720 × 0.00030555556 × 0.305 ≈ 0.0671 high.
            gemActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "GEM" ) );
            gemActor.setAnimationMode( 0, 1 );
            gemActor.setSize( GameConfig.getCachedRows() * 9.375e-05F * 0.305F, GameConfig.getCachedColumns() * 0.00030555556F * 0.305F );
            gemActor.x = gemActor.getScaledWidth() * 0.5F;
            gemActor.y = gemActor.getScaledHeight() * 0.5F;
            gemActor.frameIndex = 0;

            secondGemActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "GEM" ) );
            secondGemActor.setAnimationMode( 0, 1 );
            secondGemActor.setSize( GameConfig.getCachedRows() * 9.375e-05F * 0.305F, GameConfig.getCachedColumns() * 0.00030555556F * 0.305F );
            secondGemActor.x = secondGemActor.getScaledWidth() * 0.5F;
            secondGemActor.y = secondGemActor.getScaledHeight() * 0.5F;
            secondGemActor.frameIndex = 0;
        }
        else
        {
            // Boss mode uses hearts instead: 1280 × 2.8125e-05 = 0.036 by 720 × 8.888889e-05 =
            // 0.064 on a 1280 by 720 screen, with no half-size offsets.
            gemActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "HEART" ) );
            gemActor.setAnimationMode( 0, 1 );
            gemActor.setSize( GameConfig.getCachedRows() * 2.8125001e-05F * 1.0F, GameConfig.getCachedColumns() * 8.888889e-05F * 1.0F );
            gemActor.frameIndex = 0;

            secondGemActor = ( SkeletonActor ) game.getAtlasSet().factory().build( TileType.fromLabel( "HEART" ) );
            secondGemActor.setAnimationMode( 0, 1 );
            secondGemActor.setSize( GameConfig.getCachedRows() * 2.8125001e-05F * 1.0F, GameConfig.getCachedColumns() * 8.888889e-05F * 1.0F );
            secondGemActor.frameIndex = 0;
        }

        // === star burst effects ===
        burstEffect1 = new StarEffect( game );
        // All three stars start at frame 0 with the glow off; only the first also has fadingIn
        // cleared.
        burstEffect1.setFrame( 0 );
        burstEffect1.showGlow = false;
        burstEffect1.fadingIn = false;
        burstEffect2 = new StarEffect( game );
        burstEffect2.setFrame( 0 );
        burstEffect2.showGlow = false;
        burstEffect3 = new StarEffect( game );
        burstEffect3.setFrame( 0 );
        burstEffect3.showGlow = false;

        // === finish popup ===
        finishScene = new TutorialScene( game );
        // The ratios cancel out, so baseWidth is 1280 × 0.7 = 896 and baseHeight is 720 × 0.6 =
        // 432 whatever the cached size. render later resizes the popup from the cached size
        // itself, so at 1920 by 1080 it becomes 1344 by 648.
        float widthRatio = 1280.0F / GameConfig.getCachedRows();
        finishScene.baseWidth = GameConfig.getCachedRows() * widthRatio * 0.7F;
        float heightRatio = 720.0F / GameConfig.getCachedColumns();
        finishScene.baseHeight = GameConfig.getCachedColumns() * heightRatio * 0.6F;
        finishScene.scale = 0.7F;
        finishScene.textRatio = 0.35F;
        finishScene.maxAlpha = 0.85F;
        // Centred on the middle of the screen by passing half the cached size and a factor of 0.5
        // to JalriNiaSettings.subtractScaled and FileEntryAdapter.scaledOffset.
        finishScene.posX = JalriNiaSettings.subtractScaled( finishScene, 0.5F, GameConfig.getCachedRows() * 0.5F );
        finishScene.posY = FileEntryAdapter.scaledOffset( finishScene, 0.5F, GameConfig.getCachedColumns() * 0.5F );

        introHandler = new TimedAction( game )
        {
            @Override
            public final void onFinished( GameScreen2 screen )
            {
                // Before the video is requested, the offer is switched off both here and through
                // worldScreen. Boss mode passes 5 as the second argument instead of 3.
                screen.overlay.play( 47 );
                LevelScreen.this.adsBtn.visible = false;
                screen.resetFade();
                screen.levelScreen.worldScreen.setWatchAdsEnabled( false );
                screen.overlay.resume();
                boolean boss = GameConfig.bossMode;
                // The host must be an AndroidLauncher; any other PlatformHost would make the cast
                // throw ClassCastException.
                PlatformHost host = screen.activity;
                if ( !boss )
                {
                    ( ( AndroidLauncher ) host ).showRewardedVideo( 3, 3 );
                }
                else
                {
                    ( ( AndroidLauncher ) host ).showRewardedVideo( 3, 5 );
                }
            }
        };
    }

    /** Shows the finish popup and routes input to it. */
    public static void showPopup( LevelScreen screen, String title, String message, String buttonText, Runnable onConfirm, boolean hideClose )
    {
        // Setting finishing makes render draw finishScene after the back layer. Services.input
        // must be a GameInput, and the popup's stage becomes its processor.
        screen.finishing = true;
        Input input = Services.input;
        TutorialScene popup = screen.finishScene;
        Layer popupStage = popup.getStage();
        ( ( GameInput ) input ).setProcessor( popupStage );
        // Dismissing the popup runs ResumeRunnable with this screen.
        ResumeRunnable dismissAction = new ResumeRunnable( screen );
        popup.titleScale = 0.18F;
        popup.offsetY = 0.0F;
        popup.offsetX = 0.0F;
        popup.bodyScale = 0.7F;
        popup.spriteScale = 0.67F;
        popup.titleScale = 1.55F;
        // The confirm callback is cleared before startTransition and assigned only after it,
        // together with the button label and the final offsetY of 0.09.
        popup.exitCallback = null;
        popup.overlayVisible = false;
        popup.title = title;
        popup.body = message;
        popup.currentSprite = null;
        popup.startTransition( dismissAction );
        popup.mainLabel.setText( buttonText );
        popup.mainLabel.g = true;
        popup.exitCallback = onConfirm;
        popup.offsetY = 0.09F;
        popup.showDuration = false;
        // popup.batch is the close Widget here. It is shown unless hideClose is set, and when it
        // is null nothing is changed.
        boolean showClose = !hideClose;
        Widget closeButton = popup.batch;
        if ( closeButton != null )
        {
            closeButton.visible = showClose;
        }
    }

    /**
     * Draws region stretched to fill pos from its lower-left corner; the 1.0 factors leave the
     * size unchanged.
     */
    public final void drawRegion( SpriteBatcher batch, Atlas.Region region, Rect pos )
    {
        float x = pos.x;
        float width = pos.width * 1.0F;
        batch.draw( region, x, pos.y, width, pos.height * 1.0F );
    }

    /** startLevel under the name the level-completed window calls. */
    public final void showStage( int stars )
    {
        startLevel( stars );
    }

    /**
     * Arms the star bursts for a win with the given number of stars: clears the particle effects,
     * records the counts, fixes the launch and landing points and starts the first burst. With 0
     * stars, burstActive is still set but no burst flies.
     */
    public final void startLevel( int stars )
    {
        GameScreen2 game = this.game;
        // Reset any particle effects left over from the previous run
        ItemList.Iter< s2.h_2 > it = game.levelScreen.gameManager.getStarEffect().s.iterator();
        while ( it.hasNext() )
        {
            it.next().reset();
        }
        burstsRemaining = stars;
        burstSoundPlayed = true;
        burstActive = true;
        totalStars = stars;
        mainBurstFinished = false;
        game.levelScreen.getPlayer().refresh();

        // Bursts start from a fixed screen point and fly to the mission stars
        GameGraphics display = Services.display;
        // Launch point in display pixels, for example 768, 540 on a 1920 by 1080 display. It is
        // kept in burstStartX and burstStartY for the later launches.
        float startX = burstStartX = display.width * 0.4F;
        float startY = burstStartY = display.height * 0.5F;
        Vec3 start = cameraPos;
        start.set( startX, startY, 0.0F );
        // The landing point is missionRect as the last layout call placed it.
        Rect mission = missionRect;
        float targetX = mission.x;
        float targetY = mission.y;
        cameraTarget.set( targetX, targetY, 0.0F );

        // The back layer's viewport is applied and its camera updated before unprojecting, so the
        // launch point is converted with current matrices.
        game.backLayer.apply( false );
        game.backLayer.camera.update();
        game.backLayer.camera.unproject( start );
        game.shapeRenderer.apply( false );
        game.shapeRenderer.camera.update();

        burstTimer = 0.0F;
        mainBurstActive = false;
        secondBurstActive = false;
        thirdBurstActive = false;
        // Only the first burst starts here; render launches the others after their countdowns.
        if ( stars >= 1 )
        {
            mainBurstActive = true;
        }
    }

    /**
     * Draws one frame in this order: layout, popup sizing, the back layer (corner art, counters,
     * bursts, flying icon, glows, buttons, badge), the popup if finishing is set, then the HUD
     * layer. Each layer's batch is begun and ended within this method.
     */
    public final void render( SpriteBatcher batch )
    {
        layout();
        // The popup is resized each frame to 70% of the cached width by 60% of the height, then
        // centred again.
        float popupWidth = GameConfig.getCachedRows() * 1.0F * 0.7F;
        TutorialScene popup = finishScene;
        popup.baseWidth = popupWidth;
        popup.baseHeight = GameConfig.getCachedColumns() * 1.0F * 0.6F;
        popup.posX = JalriNiaSettings.subtractScaled( popup, 0.5F, GameConfig.getCachedRows() * 0.5F );
        popup.posY = FileEntryAdapter.scaledOffset( popup, 0.5F, GameConfig.getCachedColumns() * 0.5F );

        // Back layer, drawn with the layer's own batch
        Layer back = backStage;
        back.act();
        ScreenView backView = back.viewport;
        ViewCamera backCamera = backView.camera;
        backCamera.update();
        Matrix4 backMatrix = backCamera.combined;
        SpriteBatcher backBatch = back.batch;
        backBatch.setProjectionMatrix( backMatrix );
        backView.apply( false );
        backBatch.begin();

        // Corner art is drawn first, so icons and text drawn later sit on top of it.
        drawRegion( backBatch, complement, complementRect );
        drawRegion( backBatch, corner, cornerRect );
        continueActor.draw( backBatch );
        if ( !GameConfig.bossMode )
        {
            drawRegion( backBatch, gemTex, gemRect );
        }
        bonesActor.draw( backBatch );
        heartActor.draw( backBatch );
        lightActor.draw( backBatch );
        drawRegion( backBatch, missionIcon, missionRect );

        // The burst size is fixed here on each frame, before any StarEffect reads it.
        burstWidth = 57.000004F;
        burstHeight = 58.350002F;

        GameScreen2 game = this.game;
        // Bursts pause while the level screen is transitioning; their state is kept, and they
        // continue once the transition ends.
        if ( burstActive && !game.levelScreen.isTransitioning() )
        {
            // The batch is ended before renderLayerC and begun again after it, so that call runs
            // with the batch outside a begin/end pair.
            backBatch.end();
            game.levelScreen.gameManager.renderLayerC( backBatch );
            backBatch.begin();

            if ( !mainBurstFinished && mainBurstActive )
            {
                if ( burstSoundPlayed )
                {
                    burstSoundPlayed = false;
                    game.overlay.play( 38 );
                }

                // Steps toward cameraTarget through lerpScaled with factor 0.06, on each axis
                // separately.
                cameraPos.x = lerpScaled( cameraPos.x, cameraTarget.x, BURST_ZOOM_SPEED );
                cameraPos.y = lerpScaled( cameraPos.y, cameraTarget.y, BURST_ZOOM_SPEED );

                // Each axis passes once |target| - |position| is under 0.5; both axes must pass
                // for a landing.
                boolean sx = Math.abs( cameraTarget.x ) - Math.abs( cameraPos.x ) < BURST_ZOOM_THRESHOLD;
                boolean sy = Math.abs( cameraTarget.y ) - Math.abs( cameraPos.y ) < BURST_ZOOM_THRESHOLD;

                // The particle effects trail the star, placed burstWidth to its right. Finished
                // effects restart until the star lands, after which they are left to run out.
                ItemList.Iter< s2.h_2 > effects = game.levelScreen.gameManager.getStarEffect().s.iterator();
                while ( effects.hasNext() )
                {
                    s2.h_2 ps = effects.next();
                    ps.setPosition( cameraPos.x + burstWidth, cameraPos.y );
                    ps.draw( backBatch, Services.display.deltaTime );
                    if ( ps.isComplete() && ( !sx || !sy ) )
                    {
                        ps.reset();
                    }
                }

                StarEffect star = burstEffect1;
                star.width = burstWidth;
                star.height = burstHeight;
                star.posX = cameraPos.x;
                star.posY = cameraPos.y;
                // Alpha fades as the star closes in: with target x at 11.67 and star x at 100,
                // alpha is 1 - 11.67/100 ≈ 0.88, and it falls toward 0 as x nears 11.67.
                star.setColor( 1.0F, 1.0F, 1.0F, 1.0F - Math.abs( cameraTarget.x ) / Math.abs( cameraPos.x ) );
                star.draw( backBatch );

                // On landing, the star is counted into the player's progress; a single-star win
                // also ends the sequence and saves.
                if ( sx && sy )
                {
                    mainBurstFinished = true;
                    mainBurstActive = false;
                    burstsRemaining--;
                    game.getPlayerData().progress().addStar();

                    // If there's only one star, mark the burst as done
                    if ( totalStars == 1 )
                    {
                        burstActive = false;
                        game.getPlayerData().save();
                    }
                }

                // Start the second burst after a short delay
                if ( !secondBurstActive && totalStars > 1 )
                {
                    float timer = burstTimer;
                    if ( timer < BURST_DELAY )
                    {
                        burstTimer = Damping.advance( 0.0167F, timer );
                    }
                    else
                    {
                        burstTimer = 0.0F;
                        game.levelScreen.getPlayer().refresh();
                        burstPos2.set( burstStartX, burstStartY, 0.0F );
                        // The launch point is unprojected with the back layer camera as it is at
                        // this moment, not as it was when startLevel ran.
                        game.backLayer.camera.unproject( burstPos2 );
                        ItemList.Iter< s2.h_2 > resetEffects = game.levelScreen.gameManager.getStarEffect().s.iterator();
                        while ( resetEffects.hasNext() )
                        {
                            resetEffects.next().reset();
                        }
                        // Each launch plays its own sound id: 38 for the first burst, 39 and 40
                        // for the next two.
                        game.overlay.play( 39 );
                        secondBurstActive = true;
                    }
                }
            }

            // === SECOND BURST (mirrors first) ===
            if ( secondBurstActive )
            {
                // Same stepping, landing test and fading as the first burst, applied to burstPos2
                // and burstEffect2.
                burstPos2.x = lerpScaled( burstPos2.x, cameraTarget.x, BURST_ZOOM_SPEED );
                burstPos2.y = lerpScaled( burstPos2.y, cameraTarget.y, BURST_ZOOM_SPEED );

                boolean sx = Math.abs( cameraTarget.x ) - Math.abs( burstPos2.x ) < BURST_ZOOM_THRESHOLD;
                boolean sy = Math.abs( cameraTarget.y ) - Math.abs( burstPos2.y ) < BURST_ZOOM_THRESHOLD;

                ItemList.Iter< s2.h_2 > effects = game.levelScreen.gameManager.getStarEffect().s.iterator();
                while ( effects.hasNext() )
                {
                    s2.h_2 ps = effects.next();
                    ps.setPosition( burstPos2.x + burstWidth, burstPos2.y );
                    ps.draw( backBatch, Services.display.deltaTime );
                    if ( ps.isComplete() && ( !sx || !sy ) )
                    {
                        ps.reset();
                    }
                }

                StarEffect star = burstEffect2;
                star.width = burstWidth;
                star.height = burstHeight;
                star.posX = burstPos2.x;
                star.posY = burstPos2.y;
                star.setColor( 1.0F, 1.0F, 1.0F, 1.0F - Math.abs( cameraTarget.x ) / Math.abs( burstPos2.x ) );
                star.draw( backBatch );

                // Landing of the second star; a two-star win ends and saves here.
                if ( sx && sy )
                {
                    secondBurstActive = false;
                    burstsRemaining--;
                    game.getPlayerData().progress().addStar();
                    // If there are only two stars, mark the burst as done
                    if ( totalStars == 2 )
                    {
                        burstActive = false;
                        game.getPlayerData().save();
                    }
                }

                // Start the third burst after a short delay
                if ( !thirdBurstActive && totalStars > 2 )
                {
                    float timer = burstTimer;
                    if ( timer < BURST_DELAY )
                    {
                        burstTimer = Damping.advance( 0.0167F, timer );
                    }
                    else
                    {
                        burstTimer = 0.0F;
                        game.levelScreen.getPlayer().refresh();
                        burstPos3.set( burstStartX, burstStartY, 0.0F );
                        game.backLayer.camera.unproject( burstPos3 );
                        ItemList.Iter< s2.h_2 > resetEffects = game.levelScreen.gameManager.getStarEffect().s.iterator();
                        while ( resetEffects.hasNext() )
                        {
                            resetEffects.next().reset();
                        }
                        game.overlay.play( 40 );
                        thirdBurstActive = true;
                    }
                }
            }

            // === THIRD BURST ===
            if ( thirdBurstActive )
            {
                // The third burst mirrors the second on burstPos3. Its landing always ends the
                // sequence and saves, so a count above 3 still flies only three stars.
                burstPos3.x = lerpScaled( burstPos3.x, cameraTarget.x, BURST_ZOOM_SPEED );
                burstPos3.y = lerpScaled( burstPos3.y, cameraTarget.y, BURST_ZOOM_SPEED );

                boolean sx = Math.abs( cameraTarget.x ) - Math.abs( burstPos3.x ) < BURST_ZOOM_THRESHOLD;
                boolean sy = Math.abs( cameraTarget.y ) - Math.abs( burstPos3.y ) < BURST_ZOOM_THRESHOLD;

                ItemList.Iter< s2.h_2 > effects = game.levelScreen.gameManager.getStarEffect().s.iterator();
                while ( effects.hasNext() )
                {
                    s2.h_2 ps = effects.next();
                    ps.setPosition( burstPos3.x + burstWidth, burstPos3.y );
                    ps.draw( backBatch, Services.display.deltaTime );
                    if ( ps.isComplete() && ( !sx || !sy ) )
                    {
                        ps.reset();
                    }
                }

                StarEffect star = burstEffect3;
                star.width = burstWidth;
                star.height = burstHeight;
                star.posX = burstPos3.x;
                star.posY = burstPos3.y;
                star.setColor( 1.0F, 1.0F, 1.0F, 1.0F - Math.abs( cameraTarget.x ) / Math.abs( burstPos3.x ) );
                star.draw( backBatch );

                if ( sx && sy )
                {
                    // The timer is cleared so that a later startLevel runs its countdowns from 0.
                    burstTimer = 0.0F;
                    thirdBurstActive = false;
                    burstActive = false;
                    burstsRemaining--;
                    game.getPlayerData().progress().addStar();
                    game.getPlayerData().save();
                }
            }
        }

        // The reward icon also waits while a transition runs.
        if ( !game.levelScreen.isTransitioning() )
        {
            // === ICON FLY-TO-GEM ===
            if ( iconMoving )
            {
                // The icon lands on the gem icon's lower-left corner, or on heartActor's drawn
                // position in boss mode.
                float endX = gemRect.x;
                float endY = gemRect.y;

                if ( GameConfig.bossMode )
                {
                    endX = heartActor.x2;
                    endY = heartActor.y2;
                }

                // Same stepping as the bursts, with factor 0.1 and a looser arrival margin of 2
                // units.
                iconPos.x = lerpScaled( iconPos.x, endX, ICON_FLY_SPEED );
                float iconY = iconPos.y = lerpScaled( iconPos.y, endY, ICON_FLY_SPEED );

                // gemActor moves with the icon, which is why the ads-button badge is skipped while
                // iconMoving is set.
                gemActor.x2 = iconPos.x;
                gemActor.y2 = iconY;
                gemActor.draw( backBatch );

                boolean sx = Math.abs( endX ) - Math.abs( iconPos.x ) < ICON_ARRIVE_THRESHOLD;
                boolean sy = Math.abs( endY ) - Math.abs( iconPos.y ) < ICON_ARRIVE_THRESHOLD;

                // On landing, one gem is added (one heart in boss mode), a sound plays and
                // iconArrived is set for the save below.
                if ( sx && sy )
                {
                    iconMoving = false;
                    if ( !GameConfig.bossMode )
                    {
                        game.getPlayerData().progress().addGems( 1 );
                    }
                    else
                    {
                        game.getPlayerData().progress().addHearts( 1 );
                    }
                    game.overlay.play( 41 );
                    iconArrived = true;
                }
            }

            // Runs in the same frame as the landing: saves and clears game.introFinished, which
            // keeps the watch-ads offer hidden until that flag is set again.
            if ( iconArrived )
            {
                iconArrived = false;
                game.getPlayerData().save();
                game.introFinished = false;
            }
        }

        // ── Resource / score texts ──────────────────
        game.resourceLoader.fonts().font.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
        game.resourceLoader.fonts().font.data.setScale( 0.71680003F, 0.7488F );
        backBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );

        // textBuffer is reused for every string; its length is zeroed before each one.
        FontRenderer text = textBuffer;
        text.length = 0;
        // Each counter reads as "x" followed by the number, for example "x12".
        text.appendText( "x" );
        text.appendNumber( game.getPlayerData().progress().bones );
        Font bonesLayoutFont = game.resourceLoader.fonts().font;
        TextLayout layout = this.layout;
        layout.setText( bonesLayoutFont, text );
        lastTextWidth = layout.width;
        Font bonesFont = game.resourceLoader.fonts().font;
        // The text starts at the icon's right edge (x2 plus the scaled width) and is placed
        // against the icon's mid-height through JalriNiaSettings.divideAndOffset and drawScaled.
        float bonesTextX = bonesActor.getScaledWidth() + bonesActor.x2;
        float bonesTextY = JalriNiaSettings.divideAndOffset( bonesActor, 2.0F, bonesActor.y2 );
        JalriNiaSettings.drawScaled( layout.height, 2.0F, bonesTextY, bonesFont, backBatch, text, bonesTextX );
        bonesRight = bonesActor.getScaledWidth() + lastTextWidth;

        // score over the mission stars
        text.length = 0;
        text.appendText( "x" );
        text.appendNumber( game.getPlayerData().progress().plays );
        game.resourceLoader.fonts().font.data.setScale( 0.71680003F, 0.7488F );
        backBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
        layout.setText( game.resourceLoader.fonts().font, text );
        Font scoreFont = game.resourceLoader.fonts().font;
        float missionX = missionRect.x;
        // The plays count is centred over missionRect: x = 0.5 × width + x - 0.5 × text width.
        // With width 53.04, x 11.67 and text 30 wide, it starts at 23.19.
        scoreFont.draw( backBatch, text,
                missionRect.width * 0.5F + missionX - layout.width * 0.5F,
                missionRect.y - layout.height * 0.0F );

        // hearts next to the heart icon
        text.length = 0;
        text.appendText( "x" );
        text.appendNumber( game.getPlayerData().progress().lives );
        game.resourceLoader.fonts().font.data.setScale( 0.71680003F, 0.7488F );
        backBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
        layout.setText( game.resourceLoader.fonts().font, text );
        // Recorded before drawing, from the measured text width.
        heartRight = heartActor.getScaledWidth() + layout.width;
        Font heartFont = game.resourceLoader.fonts().font;
        float heartTextX = heartActor.getScaledWidth() + heartActor.x2;
        float heartTextY = JalriNiaSettings.divideAndOffset( heartActor, 2.0F, heartActor.y2 );
        JalriNiaSettings.drawScaled( layout.height, 2.0F, heartTextY, heartFont, backBatch, text, heartTextX );

        // Outside boss mode, the gem and continue counters use the fixed scale. Boss mode draws
        // only continues, at a scale derived from the screen size.
        if ( !GameConfig.bossMode )
        {
            // gems next to the gem icon
            text.length = 0;
            text.appendText( "x" );
            text.appendNumber( game.getPlayerData().progress().diamonds );
            game.resourceLoader.fonts().font.data.setScale( 0.71680003F, 0.7488F );
            backBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
            layout.setText( game.resourceLoader.fonts().font, text );
            Font gemFont = game.resourceLoader.fonts().font;
            float gemTextX = gemRect.x + gemRect.width;
            float gemTextY = gemRect.height / 2.0F + gemRect.y;
            JalriNiaSettings.drawScaled( layout.height, 2.0F, gemTextY, gemFont, backBatch, text, gemTextX );
            missionRight = gemRect.width + layout.width;

            // continues next to the continue icon
            text.length = 0;
            text.appendText( "x" );
            text.appendNumber( game.getPlayerData().progress().continueCount );
            game.resourceLoader.fonts().font.data.setScale( 0.71680003F, 0.7488F );
            backBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
            layout.setText( game.resourceLoader.fonts().font, text );
            Font continueFont = game.resourceLoader.fonts().font;
            float continueTextX = continueActor.getScaledWidth() + continueActor.x2;
            float continueTextY = androidx.datastore.preferences.protobuf.e_2.g( continueActor, 0.47F, continueActor.y2 );
            JalriNiaSettings.drawScaled( layout.height, 2.0F, continueTextY, continueFont, backBatch, text, continueTextX );
            continueRight = continueActor.getScaledWidth() + layout.width;
            text.length = 0;
        }
        else
        {
            text.length = 0;
            text.appendText( "x" );
            text.appendNumber( game.getPlayerData().progress().continueCount );
            missionRight = 0.0F;
            // At 1280 by 720 this gives 1280 × 0.00056 = 0.7168 and 720 × 0.0013 × 0.8 = 0.7488,
            // the same as the fixed scale; other screen sizes scale it proportionally.
            game.resourceLoader.fonts().font.data.setScale( GameConfig.getCachedRows() * 0.00056F, GameConfig.getCachedColumns() * 0.0013F * 0.8F * 1.0F );
            backBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
            layout.setText( game.resourceLoader.fonts().font, text );
            Font continueFont = game.resourceLoader.fonts().font;
            float continueTextX = continueActor.getScaledWidth() + continueActor.x2;
            float continueTextY = androidx.datastore.preferences.protobuf.e_2.g( continueActor, 0.4F, continueActor.y2 );
            JalriNiaSettings.drawScaled( layout.height, 2.0F, continueTextY, continueFont, backBatch, text, continueTextX );
            continueRight = continueActor.getScaledWidth() + layout.width;
            text.length = 0;
        }

        // Highlight the shop button when no continues are left
        if ( game.getPlayerData().progress().continueCount <= 0 )
        {
            // The x and y inputs are the centre of the shop button.
            glowLargeActor.x2 = u0.l( glowLargeActor, 0.5F, shopBtn.width * 0.5F + shopBtn.x );
            glowLargeActor.y2 = AppUtils.computeOffset( glowLargeActor, 0.5F, shopBtn.height * 0.5F + shopBtn.y );
            glowLargeActor.setColorRgba( 0.23137255F, 0.93333334F, 0.96862745F, 1.0F );
            glowLargeActor.setRotation( nextRotation );
            glowLargeActor.draw( backBatch );
        }

        // Calendar hint glow: needs both the hint switch and the flag, and is skipped during the
        // tutorial.
        if ( hintEnabled && GameConfig.defaultFlagBox && !game.levelScreen.tutorialActive )
        {
            glowActor.x2 = u0.l( glowActor, 0.5F, calendarBtn.width * 0.5F + calendarBtn.x );
            glowActor.y2 = AppUtils.computeOffset( glowActor, 0.5F, calendarBtn.height * 0.5F + calendarBtn.y );
            glowActor.setRotation( latestRotation );
            glowActor.draw( backBatch );
        }

        // Back-layer buttons are drawn here by hand, visible ones only and at full alpha, so that
        // they land on top of the glows drawn before them.
        ItemList.Iter< Widget > backChildren = back.root.children.iterator();
        while ( backChildren.hasNext() )
        {
            Widget w = backChildren.next();
            if ( w.visible )
            {
                w.draw( backBatch, 1.0F );
            }
        }

        // Reward icon on the ads button
        if ( !GameConfig.bossMode )
        {
            if ( !iconMoving )
            {
                Widget ads = adsBtn;
                if ( ads.visible && !game.levelScreen.tutorialActive )
                {
                    gemActor.x2 = ads.width * 0.62F + ads.x;
                    gemActor.y2 = ads.height * 0.7F + ads.y;
                    gemActor.draw( backBatch );
                }
            }
        }
        else if ( !iconMoving )
        {
            Widget ads = adsBtn;
            if ( ads.visible && !game.levelScreen.tutorialActive )
            {
                heartHudActor.x2 = ads.width * 0.62F + ads.x;
                heartHudActor.y2 = ads.height * 0.7F + ads.y;
                heartHudActor.draw( backBatch );
            }
        }

        // The back batch is ended before the popup draws with it.
        backBatch.end();

        // The popup sits over the back layer and under the HUD layer.
        if ( finishing )
        {
            finishScene.draw( backBatch );
        }

        // HUD layer
        Layer hud = hudStage;
        // The HUD layer is set up the same way as the back layer: act, camera update, projection,
        // then begin.
        hud.act();
        ScreenView hudView = hud.viewport;
        ViewCamera hudCamera = hudView.camera;
        hudCamera.update();
        Matrix4 hudMatrix = hudCamera.combined;
        SpriteBatcher hudBatch = hud.batch;
        hudBatch.setProjectionMatrix( hudMatrix );
        hudView.apply( false );
        hudBatch.begin();

        if ( !game.levelScreen.tutorialActive )
        {
            if ( wheelButtonPla )
            {
                glowActor.x2 = u0.l( glowActor, 0.5F, wheelBtn.width * 0.5F + wheelBtn.x );
                glowActor.y2 = AppUtils.computeOffset( glowActor, 0.5F, wheelBtn.height * 0.5F + wheelBtn.y );
                glowActor.setRotation( latestRotation );
                glowActor.draw( hudBatch );
            }

            Frame counter = counterFrame;
            // Counter plate under the wheel. The mission icon is drawn at 48% of missionRect's
            // size, starting 0.55 of missionRect's width in from the plate's right edge.
            hudBatch.draw( miniBlock, counter.x, counter.y, counter.getWidth(), counter.getHeight() );
            float iconX = counter.getWidth() + counter.x - missionRect.width * 0.55F;
            float counterCenterY = AppUtils.applyScale( counter, 0.5F, counter.y );
            float iconHeight = missionRect.height;
            hudBatch.draw( missionIcon, iconX, androidx.activity.result.d_2.e( iconHeight, 0.5F, 0.48F, counterCenterY ), missionRect.width * 0.48F, iconHeight * 0.48F );

            // mission counter "n/10"
            text.length = 0;
            // Stage count over ten, for example "7/10", right-aligned against the icon: its x is
            // the icon's x minus 1.0125 times the text width.
            text.appendNumber( game.getPlayerData().progress().stage );
            text.appendText( "/10" );
            // This smaller scale stays on the shared font, which is why the back layer resets the
            // scale before each of its strings.
            game.resourceLoader.fonts().font.data.setScale( 0.44441602F, 0.464256F );
            hudBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
            layout.setText( game.resourceLoader.fonts().font, text );
            Font counterFont = game.resourceLoader.fonts().font;
            float countX = counter.getWidth() + counter.x - missionRect.width * 0.55F - layout.width * 1.0125F;
            float countY = AppUtils.applyScale( counter, 0.5F, counter.y );
            u0.m( layout.height, 0.5F, countY, counterFont, hudBatch, text, countX );
            text.length = 0;
        }

        // Watch-ads offer: the ads button turns visible and glows, and a plate carrying the
        // localised LABEL_WATCH_ADS text is drawn at watchAdsFrame. Otherwise the button is hidden
        // again on every frame.
        if ( adsButtonEnabled && game.introFinished && !game.levelScreen.tutorialActive )
        {
            Widget ads = adsBtn;
            // adsBtn belongs to backStage, which has already drawn this frame, so this change
            // shows from the next frame.
            ads.visible = true;
            glowActor.x2 = u0.l( glowActor, 0.5F, ads.width * 0.5F + ads.x );
            glowActor.y2 = AppUtils.computeOffset( glowActor, 0.5F, adsBtn.height * 0.5F + adsBtn.y );
            glowActor.setRotation( latestRotation );
            glowActor.draw( hudBatch );

            Frame adsFrame = watchAdsFrame;
            hudBatch.draw( miniBlock, adsFrame.x, adsFrame.y, adsFrame.getWidth(), adsFrame.getHeight() );
            text.length = 0;
            text.appendText( game.lookupText( "LABEL_WATCH_ADS" ) );
            game.resourceLoader.fonts().font.data.setScale( 0.43008003F, 0.464256F );
            hudBatch.setColor( 1.0F, 1.0F, 1.0F, 1.0F );
            layout.setText( game.resourceLoader.fonts().font, text );
            Font adsFont = game.resourceLoader.fonts().font;
            // The label is placed from the plate's centre through PerfHelper.scaledValue with 0.5,
            // then shifted left by half its own width.
            float labelX = PerfHelper.scaledValue( adsFrame, 0.5F, adsFrame.x ) - layout.width * 0.5F;
            float labelY = AppUtils.applyScale( adsFrame, 0.5F, adsFrame.y );
            u0.m( layout.height, 0.5F, labelY, adsFont, hudBatch, text, labelX );
            text.length = 0;
        }
        else
        {
            adsBtn.visible = false;
        }

        // HUD buttons are drawn last, visible ones only, over the glows and counter plate.
        ItemList.Iter< Widget > hudChildren = hud.root.children.iterator();
        while ( hudChildren.hasNext() )
        {
            Widget w = hudChildren.next();
            if ( w.visible )
            {
                w.draw( hudBatch, 1.0F );
            }
        }
        hudBatch.end();
    }

    /**
     * Places the corner and the buttons from the screen's size, every frame, so a resize keeps
     * them in place (stage units are screen pixels, y up). Down the left under the corner: shop,
     * vault, achievements, settings, and exit at the bottom. Top right: mounts with skins to its
     * left and ads below. Bottom right: wheel with its star counter under it, calendar to its left
     * and memory above.
     */
    public final void layout()
    {
        float width = GameConfig.getCachedRows();
        float height = GameConfig.getCachedColumns();
        // Spacing is 1% of the height, 7.2 at a height of 720.
        float space = height * 0.01F;
        // The corner art is 261 by 271 at 0.6 scale, which is 156.6 by 162.6, pinned top-left: y =
        // 720 - 162.6 = 557.4 at a height of 720.
        cornerRect.set( 0.0F, height - 271.0F * 0.6F, 261.0F * 0.6F, 271.0F * 0.6F );
        // The star counter in the corner (WorldHUD's starsDimension), where the won stars fly.
        missionRect.set( 221.0F * 0.24F * 0.22F, cornerRect.y + cornerRect.height * 0.7F - 204.0F * 0.24F * 0.5F, 221.0F * 0.24F, 204.0F * 0.24F );
        // Top-right stack at a height of 720: mounts at y = 720 - 106 × 1.06 = 607.64, skins 7.2
        // to its left, and ads below at 494.44.
        allMountBtn.setPosition( width - allMountBtn.width, height - allMountBtn.height * 1.06F );
        skinsBtn.setPosition( allMountBtn.x - space - skinsBtn.width, allMountBtn.y );
        adsBtn.setPosition( allMountBtn.x, allMountBtn.y - space - adsBtn.height );
        // Left column down from the corner, each 7.2 apart at a height of 720: shop at 444.2,
        // vault at 331, achievements at 217.8, settings at 104.6. The shop's offset uses adsBtn's
        // height, which is also 106.
        shopBtn.setPosition( 0.0F, cornerRect.y - adsBtn.height - space );
        vaultBtn.setPosition( shopBtn.x, shopBtn.y - space - vaultBtn.height );
        achievementBtn.setPosition( vaultBtn.x, vaultBtn.y - space - achievementBtn.height );
        setBtn.setPosition( vaultBtn.x, achievementBtn.y - space - setBtn.height );
        // Exit is pinned one spacing above the bottom, independent of the column above it.
        exitBtn.setPosition( vaultBtn.x, space );
        // Wheel at 6% of the height plus one spacing, 50.4 at a height of 720; calendar to its
        // left at the same y, and memory 7.2 above it at 163.6.
        wheelBtn.setPosition( width - wheelBtn.width, height * 0.06F + space );
        calendarBtn.setPosition( wheelBtn.x - space - calendarBtn.width, wheelBtn.y );
        memoBtn.setPosition( wheelBtn.x, wheelBtn.y + wheelBtn.height + space );
        // The wheel takes taps from ten stars on (WorldHUD's luckyWheelAvailable, every frame).
        wheelButtonPla = game.getPlayerData().progress().stage >= 10;
        // The wheel's star counter, just under the wheel.
        counterFrame.width = width * 0.08F;
        // The plate is 8% of the width (102.4 at 1280) by 49. It is shifted right by 5% of its
        // width and overlaps the wheel's bottom: y = 50.4 - 46.55 = 3.85.
        counterFrame.height = 49.0F;
        counterFrame.x = wheelBtn.x + counterFrame.width * 0.05F;
        counterFrame.y = wheelBtn.y - counterFrame.height * 0.95F;
    }

    public final void setHintEnabled( boolean enabled )
    {
        // With GameConfig.defaultFlagBox off, the hint stays off whatever is passed, matching the
        // calendar button being left off the layer.
        hintEnabled = enabled && GameConfig.defaultFlagBox;
    }

    public final synchronized void setWatchAdsEnabled( boolean enabled )
    {
        // Off unless both the bonus-round and loop flags are set, the same flags that put adsBtn
        // on the back layer. The method is synchronized on this screen.
        adsButtonEnabled = enabled && GameConfig.hasBonusRound && GameConfig.loopEnabled;
    }

    /** The inherited text buffer, as the level screen's buttons name it. */
    public final FontRenderer fontRenderer = textBuffer;

    /** The back and HUD layers as the game screen names them. */
    public final Layer stageMain, stageHud;

    /**
     * The watch-ads offer as the game root names it: on when a rewarded video has loaded, off
     * when one closes (WorldHUD's setRewardAvailable).
     */
    public final void setControlsActive( boolean active )
    {
        // Forwards the value unchanged, so the same flag gating applies.
        setWatchAdsEnabled( active );
    }
}
