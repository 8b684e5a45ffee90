/*
 * Renders one level frame and keeps the timed state behind it. updateVisibility culls the level's
 * actors against a camera-derived viewport into a 130-slot index list and activates or deactivates
 * their Box2D bodies. drawAll then walks that list, dispatching on actorId and flag bits to draw
 * ropes, markers, ad signs and skeletons, and calls drawHands and drawEffects for the actor with
 * id 0 in alternate mode. Power-ups (fire, green, yellow, blue, white) and the flash keep elapsed
 * counters in public fields that advance during drawing until their duration, after which the
 * matching reset method clears HUD bars, tints and level elements. Parallax layers are chosen per
 * stage by spawnStageParticles, moved by updateParticles and drawn with frustum culling in
 * drawParticles, and because drawAll reads visibleIndices and visibleCount, updateVisibility has
 * to run first each frame for the list to match the camera.
 */
package app.collision;

import androidx.fragment.app.u0;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.internal.ads.my1;
import com.google.android.gms.internal.ads.y0_2;
import com.jalnetor.game.AndroidLauncher;

import java.util.Locale;

import n3.i0_2;

import app.motion.Emitter;
import app.motion.EmitterConfig;
import app.effects2.SparkSkill;
import app.effects2.SparkleEffect;
import app.effects2.JumpingFireSkill;
import enemy.BossController;
import enemy.BossRunAttack;
import enemy.BossShootAttack;
import enemy.ConfuBoss;
import enemy.RunningEnemy;
import enemy.StageBoss;
import enemy.AttackingEnemy;
import game.level.TileType;
import game.level.ActorView;
import game.level.Biome;
import game.level.CharacterType;
import game.level.Element;
import game.level.GameScreen2;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.Hud;
import game.level.PlatformHost;
import game.level.RewardType;
import game.level.SpawnParams;
import game.level.TimedAction;
import player.state.PlayerState;
import app.ui.RopeBone;
import app.ui.Frame;
import app.scene.Actor;
import app.scene.SkeletonActor;
import app.level.Stage;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import weather.ParticleSwarm;
import weather.ParticleSystem;
import app.math.Ease;

/**
 * Every field is public. None of fireActive, greenActive, yellowActive, blueActive, whiteActive,
 * flashActive or adsEnabled is set true inside the class; each is only cleared. Switching one on
 * therefore means writing the field, and usually its duration, from outside, after which the next
 * drawAll picks it up.
 */
public final class LevelScreen extends GameConfig {
    public static float defaultFactor = 0.1F;
    /**
     * Created on the first getViewRect call and rewritten from the viewport Frame on every call
     * that passes one, so it mirrors whatever resetViewportFull or the wide-view branch of
     * updateVisibility last wrote.
     */
    public f3.m_2 viewRect;
    /**
     * drawAll runs the fire section only while this is non-null as well as fireActive; nothing
     * else in the class reads or writes it.
     */
    public r3.f_2 aimTarget;
    /**
     * Body of the rope bone drawRope is working on; after the loop it still refers to the last
     * bone's body.
     */
    public Body hookBody;
    /**
     * Set by drawAll for each visible index it visits, including skipped background and event
     * actors, and read by drawEffects to tint the flashing actor, so drawEffects only makes sense
     * while drawAll is positioned on that actor.
     */
    public SkeletonActor currentActor;
    /**
     * The id-295 actor recorded while game.adAvailable is true; drawAll's ad step and drawWatchAds
     * both work on it.
     */
    public SkeletonActor adActor;
    /**
     * drawHands draws the hand glow only when both this and secondHand are non-null, and reads
     * their u and x values to place the two glows.
     */
    public r3.e_2 firstHand;
    public r3.e_2 secondHand;
    /**
     * Bone drawRope is writing back into; kept as a field so the x, y and rotation steps all read
     * the same bone.
     */
    public RopeBone currentSegment;
    /**
     * Drawn by drawEffects after selectedSprite, in list order; reset clears the list.
     */
    public final n3.a_2<SkeletonActor> extraSprites = new n3.a_2<>();
    /**
     * Point the fire glow aims at, rewritten on each fire frame from the player's or companion's
     * bounds; smoothedFocus chases it while fireFollowing is set.
     */
    public final f3.o_2 focusTarget = new f3.o_2();
    /**
     * Indices into game.allActors that updateVisibility listed, in actor order; only the first
     * visibleCount entries are current. The length of 130 matches the cap at which
     * updateVisibility stops.
     */
    public int[] visibleIndices;
    /**
     * Up to four listed actors carrying flag 32, in the order met; activeCount says how many
     * entries are current.
     */
    public int[] activeIndices;
    /**
     * Raised by 1 per drawAll call from 0 while below 360, then set to 0, so it runs 0, 1, ...,
     * 360, 0. drawEffects feeds it through |sin(spinAngle * 0.1)| to pulse the flash tint.
     */
    public float spinAngle;
    /**
     * Scratch multiplier for updateVisibility's edge tests, set per actor just before they run;
     * larger values let an actor count as inside further past the far edges.
     */
    public float marginFactor;
    /**
     * Green power-up timer compared with greenDuration in drawHands; the HUD bar shows 1 -
     * greenElapsed / greenDuration.
     */
    public float greenElapsed;
    /**
     * Reused layout filled by glyphLayout.e in drawWatchAds; its e value is then added to the
     * caption's y.
     */
    public final s2.e_2 glyphLayout;
    public float blueElapsed;
    /**
     * White power-up switch; while set and unpaused, drawEffects puts the player's
     * constraintSolver at timeScale 1.25 and the controls at speedMode 1, both undone by
     * resetWhite.
     */
    public boolean whiteActive;
    // The brick-block flag that PlayerState clears when a jump starts.
    public boolean getLeftNode;
    public float whiteElapsed;
    /**
     * Time a direction has been held during the white power-up; the slash only tracks the bounds
     * once it is no longer below 0.2, and releasing both directions sets it back to 0.
     */
    public float whiteDelay;
    /**
     * Extra copies of the first background drawn after it; layoutBackgrounds sets it to the
     * rounded ratio of that background's width to the stage renderer's b, and drawAll draws
     * backgroundRepeats + 1 copies.
     */
    public int backgroundRepeats;
    /**
     * Number of current entries in activeIndices, from 0 to 4.
     */
    public int activeCount;
    /**
     * Cursor of drawAll's visible-list loop; held in a field, so it is left equal to visibleCount
     * when the loop ends.
     */
    public int drawIndex;
    /**
     * Per-actor scratch results of updateVisibility's edge tests; each test overwrites both before
     * they are read.
     */
    public boolean insideVertically;
    public boolean insideHorizontally;
    /**
     * Number of valid entries at the front of visibleIndices, at most 130.
     */
    public int visibleCount;
    /**
     * Lags behind focusTarget: each following frame moves both coordinates toward it with
     * GameConfig.lerp at factor 0.08, and the glow sits here until the closeness test passes on
     * both axes.
     */
    public f3.o_2 smoothedFocus;
    /**
     * Fire power-up switch; drawAll needs it and a non-null aimTarget to run the fire section, and
     * resetFire clears it when the timer ends.
     */
    public boolean fireActive;
    /**
     * True while the glow is still catching up with focusTarget. The constructor starts it false,
     * but resetFire sets it true, so after any resetFire the next fire begins in follow mode.
     */
    public boolean fireFollowing;
    /**
     * Set on the first following frame; the fire countdown waits for it, so the timer does not
     * advance before a following frame has run.
     */
    public boolean fireStarted;
    /**
     * Fire timer; the fire bar shows 1 - fireElapsed / fireDuration and the player's tint moves
     * from orange toward white as it grows.
     */
    public float fireElapsed;
    /**
     * Guards overlay sound 5 so it is requested on one frame rather than on every fire frame.
     */
    public boolean fireSoundPlayed;
    /**
     * Flash switch; while set, drawEffects pulses currentActor's tint and draws the flash sprite,
     * and drawAll ends it once flashElapsed is no longer below 2.
     */
    public boolean flashActive;
    /**
     * Flash timer; the flash sprite gets alpha 2 - flashElapsed, for example 1.5 at 0.5 and 0.5 at
     * 1.5.
     */
    public float flashElapsed;
    /**
     * Draw switches for the two particle systems; drawAll renders them through the level's shape
     * renderer between end() and J() on the batch.
     */
    public boolean primaryParticlesVisible;
    public boolean secondaryParticlesVisible;
    /**
     * Number of bones in the rope drawRope last handled.
     */
    public int segmentCount;
    /**
     * Extents updateVisibility adds to and subtracts from the viewport edges, chosen per actor by
     * actorId and flags; the cases are listed where they are set.
     */
    public float extentX;
    public float extentY;
    public boolean greenActive;
    public boolean yellowActive;
    public float yellowElapsed;
    public boolean blueActive;
    public float cullScale;
    /**
     * All five durations start at 1.0. Each is the divisor in its bar fill and timer progress, so
     * a duration of 0 yields a non-finite fill (1 - 0/0 is NaN).
     */
    public float fireDuration;
    public float greenDuration;
    public float yellowDuration;
    public float blueDuration;
    public float whiteDuration;
    /**
     * Drawn by drawEffects after the power-up effects unless its needsUpdate is set; reset sets it
     * back to null.
     */
    public SkeletonActor selectedSprite;
    /**
     * Reward resolved from the ad actor's name on the first ad frame; an id of 0 suppresses the
     * balloon, and the id is the amount passed to showRewardedVideo.
     */
    public RewardType adKind;
    /**
     * Screen rectangle of the watch-ads label and the input point mapped through the camera, both
     * reused on every drawWatchAds call to test for a tap.
     */
    public final f3.m_2 touchRect;
    public final f3.o_2 touchPoint;
    /**
     * Caption font factor; drawWatchAds multiplies it into both axes of the font data scale.
     */
    public final float labelScale;
    /**
     * Cleared at the start of every drawAll and set again only when an id-295 actor is drawn while
     * game.adAvailable is true, so the balloon is not drawn for a sign that has left the visible
     * list.
     */
    public boolean adPending;
    /**
     * True until drawAll first handles a pending ad; the reward type is looked up on that frame
     * and reused after it. No method here sets it back to true, reset included.
     */
    public boolean adFirstFrame;
    /**
     * Gate for drawing id-295 actors and the watch-ads balloon; it starts false.
     */
    public boolean adsEnabled;
    /**
     * dustActive keeps the dust emitters advancing beside the id-0 actor; dustFollowing also moves
     * them to the player's or companion's feet and draws them. startDust sets both,
     * stopDustFollowing clears only following, and dustActive ends when every emitter reports h()
     * true.
     */
    public boolean dustFollowing;
    public boolean dustActive;
    public final GameLevel game;
    /**
     * Culling rectangle derived from the camera; updateVisibility rewrites it for each actor, and
     * getViewRect copies it into viewRect.
     */
    public final Frame viewport;
    /**
     * drawAll tiles only the first entry; layoutBackgrounds rescales all of them.
     */
    public final n3.a_2<SkeletonActor> backgrounds;
    /**
     * Particle systems of 40 and 70 particles sized to the screen at construction; their
     * visibility flags decide whether drawAll renders them.
     */
    public final ParticleSystem primaryParticles;
    public final ParticleSwarm secondaryParticles;
    /**
     * Rope regions: tipRegion ("ponta") draws bone 0 and ropeRegion ("rope") every later bone.
     */
    public final s2.p_2.a_2 ropeRegion;
    public final s2.p_2.a_2 tipRegion;
    public SkeletonActor greenLight;
    public SkeletonActor yellowLight;
    public SkeletonActor nextMarker;
    public SkeletonActor nodeMarker;
    /**
     * adButton calls d0(false) on it when a reward starts, and drawWatchAds calls d0(true) on it
     * after a tap.
     */
    public final l3.y_2 watchAdsLabel;
    /** Scratch text for the watch-ads caption. */
    public final i0_2 textBuilder = new i0_2();
    /**
     * Timed action triggered by a tap on the watch-ads label and ticked on each drawAll; its
     * onFinished starts the rewarded video.
     */
    public final TimedAction adButton;
    /**
     * Parallax layers built by spawnStageParticles, moved by updateParticles and drawn by
     * drawParticles.
     */
    public final n3.a_2<ActorView> particles;

    /**
     * Builds the fixed sprites (two lights, two markers), the rope regions, the ad label and
     * button, and the particle systems; the atlas, actor factory and texts are read here, so
     * level.game's atlas set has to be loaded first.
     */
    public LevelScreen(GameLevel level) {
        new f3.o_2();
        new f3.o_2();
        // Arrays sized to the caps updateVisibility enforces: 130 visible slots and 4 active
        // slots.
        this.visibleIndices = new int[130];
        activeIndices = new int[4];
        spinAngle = 1.0F;
        new f3.o_2();
        new f3.o_2();
        marginFactor = 1.0F;
        greenElapsed = 0.0F;
        glyphLayout = new s2.e_2();
        blueElapsed = 0.0F;
        whiteActive = false;
        whiteElapsed = 0.0F;
        whiteDelay = 0.0F;
        backgroundRepeats = 1;
        activeCount = 0;
        drawIndex = 0;
        insideVertically = false;
        insideHorizontally = false;
        visibleCount = 0;
        smoothedFocus = new f3.o_2();
        fireActive = false;
        fireFollowing = false;
        fireStarted = false;
        fireElapsed = 0.0F;
        fireSoundPlayed = false;
        flashActive = false;
        flashElapsed = 0.0F;
        primaryParticlesVisible = false;
        secondaryParticlesVisible = false;
        segmentCount = 0;
        extentX = 0.0F;
        extentY = 0.0F;
        greenActive = false;
        yellowActive = false;
        yellowElapsed = 0.0F;
        blueActive = false;
        this.cullScale = 1.0F;
        fireDuration = 1.0F;
        greenDuration = 1.0F;
        yellowDuration = 1.0F;
        blueDuration = 1.0F;
        whiteDuration = 1.0F;
        selectedSprite = null;
        adKind = null;
        touchRect = new f3.m_2();
        touchPoint = new f3.o_2();
        labelScale = 0.8F;
        adPending = false;
        adFirstFrame = true;
        adsEnabled = false;
        dustFollowing = false;
        dustActive = false;
        game = level;
        viewport = new Frame();
        backgrounds = new n3.a_2<>();
        // The particle systems take the screen size from GameConfig cast down from float to whole
        // pixels.
        primaryParticles = new ParticleSystem(40, (int) GameConfig.screenWidth(), (int) GameConfig.screenHeight());
        secondaryParticles = new ParticleSwarm(70, (int) GameConfig.screenWidth(), (int) GameConfig.screenHeight());
        // Both rope regions come from the others atlas, looked up by the names "rope" and "ponta".
        s2.p_2 atlas = level.game.getAtlasSet().getAtlas("data/sprites/sheets/others.atlas");
        ropeRegion = atlas.c("rope");
        tipRegion = atlas.c("ponta");
        GameScreen2 app = level.game;
        (greenLight = (SkeletonActor) app.getAtlasSet().getActorFactory().e(TileType.fromLabel("LIGHT"))).setAnimationMode(0, 1);
        // The green light is built from the LIGHT tile type, sized 0.2825 by 0.4688889, and given
        // x and y equal to half its width and height.
        greenLight.setSize(0.2825F, 0.4688889F);
        Actor green = greenLight;
        float greenOriginX = green.getWidth() * 0.5F;
        float greenOriginY = greenLight.getHeight() * 0.5F;
        green.x = greenOriginX;
        green.y = greenOriginY;
        greenLight.setColor(0.0F, 1.0F, 0.0F, 1.0F);
        Actor greenFrame = greenLight;
        greenFrame.frameIndex = 0;
        // Collision box 0 starts at 0,0 sized 1280 by 720; drawHands re-centres it on the green
        // light every green frame, moving only its s and t.
        f3.m_2 greenBox = new f3.m_2(0.0F, 0.0F, 1280.0F, 720.0F);
        greenFrame.collisionBoxes[0] = greenBox;
        // A one-wave Emitter with amplitudes 0.004 and 0.008 at speed 10 is added to the light.
        Emitter greenFlicker = new Emitter<>(1);
        EmitterConfig greenSettings = greenFlicker.wave;
        greenSettings.amplitudeX = 0.004F;
        greenSettings.amplitudeY = 0.008F;
        greenSettings.speed = 10.0F;
        greenLight.addEmitter(greenFlicker);
        (this.yellowLight = (SkeletonActor) app.getAtlasSet().getActorFactory().e(TileType.fromLabel("LIGHT"))).setAnimationMode(0, 1);
        // Same size, x and y, collision box and wave as the green light; the yellow tint (1, 1, 0)
        // is applied in resetYellow and drawHands.
        this.yellowLight.setSize(0.2825F, 0.4688889F);
        Actor yellow = this.yellowLight;
        float yellowOriginX = yellow.getWidth() * 0.5F;
        float yellowOriginY = this.yellowLight.getHeight() * 0.5F;
        yellow.x = yellowOriginX;
        yellow.y = yellowOriginY;
        this.yellowLight.setColor(0.0F, 1.0F, 0.0F, 1.0F);
        Actor yellowFrame = this.yellowLight;
        yellowFrame.frameIndex = 0;
        f3.m_2 yellowBox = new f3.m_2(0.0F, 0.0F, 1280.0F, 720.0F);
        yellowFrame.collisionBoxes[0] = yellowBox;
        Emitter yellowFlicker = new Emitter<>(1);
        EmitterConfig yellowSettings = yellowFlicker.wave;
        yellowSettings.amplitudeX = 0.004F;
        yellowSettings.amplitudeY = 0.008F;
        yellowSettings.speed = 10.0F;
        this.yellowLight.addEmitter(yellowFlicker);
        (nextMarker = (SkeletonActor) app.getAtlasSet().getActorFactory().e(TileType.fromLabel("NEXTAR"))).setAnimationMode(0, 1);
        // Markers drawn above id-34 actors, chosen by flag bit in drawAll; both are 0.086 by 0.16.
        nextMarker.setSize(0.086F, 0.16F);
        nextMarker.frameIndex = 0;
        (nodeMarker = (SkeletonActor) app.getAtlasSet().getActorFactory().e(TileType.fromLabel("NODINOS"))).setAnimationMode(0, 1);
        nodeMarker.setSize(0.086F, 0.16F);
        nodeMarker.frameIndex = 0;
        watchAdsLabel = new l3.y_2(GameConfig.app.getText("LABEL_WATCH_ADS"), app.colorButtonC);
        // Fixed starting placement; drawWatchAds moves the label with B and C on every frame it
        // runs, so these values only hold until the first balloon frame.
        watchAdsLabel.y(204.8F, 66.816F);
        watchAdsLabel.q0.J(0.2688F, 0.2592F);
        adButton = new TimedAction(app) {
            @Override
            public final void onFinished(GameScreen2 owner) {
                // With a reward kind whose id is not 0 this calls d0(false) on the label, marks
                // the level's ad unavailable, pauses music and asks the platform for a rewarded
                // video with 11 and the reward id. A null adKind or an id of 0 does nothing.
                LevelScreen screen = LevelScreen.this;
                RewardType kind = screen.adKind;
                if (kind != null && kind.id != 0) {
                    screen.watchAdsLabel.d0(false);
                    level.adAvailable = false;
                    GameConfig.app.overlay.pauseMusic();
                    // The cast requires the platform host to be an AndroidLauncher; any other host
                    // throws ClassCastException here.
                    PlatformHost platform = GameConfig.app.platform;
                    int amount = screen.adKind.id;
                    ((AndroidLauncher) platform).showRewardedVideo(11, amount);
                }
            }
        };
        particles = new n3.a_2<>();
    }

    /**
     * Linear growth per level: (level - 1) * scale + base + buff. For base 5, level 3, scale 2 and
     * buff 1 it returns 2 * 2 + 5 + 1 = 10; at level 1 the scale term drops out and base + buff
     * comes back. First it passes a tag and the four inputs as text to z6.a_2.u.g.
     */
    public static float calcTime(float base, float level, float scale, float buff) {
        z6.a_2.u.g("calcTime", "base: " + base + "level: " + level + "scale: " + scale + "buff: " + buff);
        return (level - 1.0F) * scale + base + buff;
    }

    /**
     * Draws one frame in a fixed order: tiled background, flash and ad-button timers, the visible
     * actors, world stepping on wall contact, the boss phase's stun marker, the fire effect, the
     * particle systems, the watch-ads balloon, the dust ahead of the player, the player in states
     * 4 and 7, and the aim actor. The background and particle steps call end() on the batch and
     * J() afterwards.
     */
    public final void drawAll(s2.o_2 batch, r3.r_2 renderer) {
        n3.a_2<SkeletonActor> backgroundList = backgrounds;
        int backgroundCount = backgroundList.t;
        GameLevel game = this.game;
        int rewardIndex = 0;
        // Only the first background is tiled; the batch is ended so game.measureSprite runs
        // between end() and J(), and again around drawBackdrop.
        if (backgroundCount > 0) {
            batch.end();
            game.measureSprite(batch);
            batch.J();
            // Draws backgroundRepeats + 1 copies side by side, mirroring every odd copy: with
            // repeats 2 and width 1000 the copies sit at x2 0, 1000 (flipped) and 2000. One sprite
            // object is moved and redrawn, so its x2 and flipX keep the last copy's values.
            for (int repeat = 0; repeat <= backgroundRepeats; repeat++) {
                backgroundList.get(0).x2 = backgroundList.get(0).getWidth() * repeat;
                backgroundList.get(0).flipX = repeat % 2 != 0;
                backgroundList.get(0).draw(batch);
            }
            batch.end();
            game.drawBackdrop(batch);
            batch.J();
        }
        float angle = this.spinAngle;
        if (angle < 360.0F) {
            this.spinAngle = angle + 1.0F;
        } else {
            this.spinAngle = 0.0F;
        }
        // Cleared before the actor loop so adPending reflects only this frame's id-295 actors.
        adPending = false;
        // The flash runs while flashElapsed is below 2; at expiry the timer is zeroed, the player
        // (and companion, if present) is enabled again and the player tint goes back to white.
        if (flashActive) {
            float elapsed = flashElapsed;
            if (elapsed < 2.0F) {
                flashElapsed = Damping.advance(0.0167F, elapsed);
            } else {
                flashElapsed = 0.0F;
                flashActive = false;
                game.getPlayer().enabled = true;
                if (game.hasCompanion()) {
                    game.companion.enabled = true;
                }
                game.getPlayer().setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
        // adButton.tick() runs every frame, whether or not the balloon is drawn.
        TimedAction button = adButton;
        if (button != null) {
            button.tick();
        }
        // Walks the visible list, not all actors; the size check skips the loop for an empty level
        // even if visibleCount is left over from an earlier pass.
        if (game.allActors.t != 0) {
            drawIndex = 0;
            while (true) {
                int index = drawIndex;
                if (index >= visibleCount) {
                    break;
                }
                // Background and event actors are passed over: backgrounds were tiled above and
                // event actors are not drawn here. currentActor is still assigned for them.
                if (!(currentActor = game.allActors.get(visibleIndices[index])).text.contains("BACKGROUND") && !currentActor.name.equals("EVENT")) {
                    SkeletonActor actor = currentActor;
                    // Actors not in alternate mode are dispatched by actorId (32, 34, 295, 57,
                    // others); in alternate mode id 0 gets hands, dust, skeleton and effects, and
                    // every other id only its skeleton.
                    boolean hasBody = actor.usesAlternateMode;
                    Integer typeId = actor.actorId;
                    if (!hasBody) {
                        if (typeId.intValue() == 32) {
                            SkeletonActor ropeActor;
                            // Id 32 with flag 2097152 and both bodies and ropeBones present is
                            // drawn as a rope unless the level is aiming; otherwise flag 67108864
                            // makes it an updating actor while the game is unpaused. Neither case
                            // calls draw(batch) on the id-32 actor itself.
                            if (GameConfig.hasFlags(currentActor.timestamp, 2097152L) && (ropeActor = currentActor).bodies != null && ropeActor.ropeBones != null) {
                                if (!game.aiming) {
                                    drawRope(batch, ropeActor);
                                }
                            } else if (GameConfig.hasFlags(currentActor.timestamp, 67108864L) && !game.paused) {
                                currentActor.update(GameConfig.rollEnabled);
                                Actor animated = currentActor;
                                // On a hit the actor's origin is reset and the level's
                                // JumpingFireSkill starts at the computed centerX minus half the
                                // fire sprite's width (0 when it has none), and at the centre y
                                // minus half the skill's height; then setPivot gets 0.0167 and the
                                // actor's speedY.
                                if (animated.hit) {
                                    animated.resetOrigin();
                                    JumpingFireSkill spark = game.getActiveState();
                                    SkeletonActor source = currentActor;
                                    float centerX = androidx.activity.result.d_2.g(source, 0.5F, source.x2);
                                    Actor sparkSprite = spark.fireSprite;
                                    float sparkX = centerX - (sparkSprite != null ? sparkSprite.getWidth() : 0.0F) * 0.5F;
                                    SkeletonActor target = currentActor;
                                    spark.start(sparkX, androidx.datastore.preferences.protobuf.e_2.g(target, 0.5F, target.y2)
                                            - spark.getHeight() * 0.5F);
                                    Actor advancing = currentActor;
                                    advancing.setPivot(0.0167F, advancing.speedY);
                                }
                            }
                        } else if (currentActor.actorId.intValue() == 34) {
                            // Id 34 is updated and drawn, then gets one marker above it:
                            // nextMarker when flag 8192 is set, otherwise nodeMarker when flag
                            // 536870912 is set, so with both flags only nextMarker shows. Both are
                            // placed from the actor's centre values with u0.l and
                            // Damping.computeCenteredY at factor 2.
                            currentActor.update(GameConfig.rollEnabled);
                            currentActor.draw(batch);
                            if (GameConfig.hasFlags(currentActor.timestamp, 8192L)) {
                                Actor marker = this.nextMarker;
                                SkeletonActor owner = currentActor;
                                float centerX = androidx.activity.result.d_2.g(owner, 0.5F, owner.x2);
                                marker.x2 = u0.l(this.nextMarker, 0.5F, centerX);
                                Actor markerY = this.nextMarker;
                                SkeletonActor ownerY = currentActor;
                                float centerY = androidx.datastore.preferences.protobuf.e_2.g(ownerY, 0.5F, ownerY.y2);
                                markerY.y2 = Damping.computeCenteredY(this.nextMarker, 2.0F, centerY);
                                this.nextMarker.draw(batch);
                            } else if (GameConfig.hasFlags(currentActor.timestamp, 536870912L)) {
                                Actor marker = this.nodeMarker;
                                SkeletonActor owner = currentActor;
                                float centerX = androidx.activity.result.d_2.g(owner, 0.5F, owner.x2);
                                marker.x2 = u0.l(this.nodeMarker, 0.5F, centerX);
                                Actor markerY = this.nodeMarker;
                                SkeletonActor ownerY = currentActor;
                                float centerY = androidx.datastore.preferences.protobuf.e_2.g(ownerY, 0.5F, ownerY.y2);
                                markerY.y2 = Damping.computeCenteredY(this.nodeMarker, 2.0F, centerY);
                                this.nodeMarker.draw(batch);
                            }
                        } else if (currentActor.actorId.intValue() == 295) {
                            // Id 295 is drawn only when adsEnabled, and recorded as adActor for
                            // the balloon when the level reports an ad available.
                            if (this.adsEnabled) {
                                currentActor.draw(batch);
                                if (game.adAvailable) {
                                    adPending = true;
                                    adActor = currentActor;
                                }
                            }
                        } else {
                            SkeletonActor plain;
                            // Id 57 is drawn without an update while needsUpdate is false; every
                            // other actor, and id 57 with needsUpdate set, is first updated with
                            // rollEnabled. In both paths draw(batch) runs only when drawable is
                            // false.
                            if (currentActor.actorId.intValue() == 57 && !(plain = currentActor).needsUpdate) {
                                if (!plain.drawable) {
                                    plain.draw(batch);
                                }
                            } else {
                                currentActor.update(GameConfig.rollEnabled);
                                SkeletonActor drawn = currentActor;
                                if (!drawn.drawable) {
                                    drawn.draw(batch);
                                }
                            }
                        }
                    } else if (typeId.intValue() == 0) {
                        // Hands and power-up lights go down before this actor's skeleton and
                        // drawEffects after it, so the blue spark, white slash, selected and extra
                        // sprites sit on top.
                        drawHands(batch);
                        if (dustActive) {
                            // Every dust emitter is advanced by the frame delta read from
                            // z6.a_2.v.A; when each of them reports h() true, dustActive is
                            // cleared. An effect with no emitters counts as complete at once.
                            s2.g_2 dust = game.getDustEffect();
                            float delta = z6.a_2.v.A;
                            n3.a_2 emitters = dust.s;
                            int emitterCount = emitters.t;
                            for (int j = 0; j < emitterCount; j++) {
                                ((s2.h_2) emitters.get(j)).n(delta);
                            }
                            n3.a_2 dustEmitters = game.getDustEffect().s;
                            int dustCount = dustEmitters.t;
                            int k = 0;
                            boolean complete;
                            while (true) {
                                if (k >= dustCount) {
                                    complete = true;
                                    break;
                                }
                                if (!((s2.h_2) dustEmitters.get(k)).h()) {
                                    complete = false;
                                    break;
                                }
                                k++;
                            }
                            if (complete) {
                                dustActive = false;
                            }
                            if (this.dustFollowing) {
                                if (!game.hasCompanion()) {
                                    // Following dust sits at the player's feet: x is left plus the
                                    // full width when flipped and plus nothing otherwise, y is
                                    // bottom plus 5% of the height. With left 100, width 50 and
                                    // flipX true the emitters go to 150; unflipped, to 100.
                                    s2.g_2 effect = game.getDustEffect();
                                    float left = game.getPlayer().getBounds().s;
                                    float width;
                                    float factor;
                                    if (game.getPlayer().flipX) {
                                        width = game.getPlayer().getBounds().u;
                                        factor = 1.0F;
                                    } else {
                                        width = game.getPlayer().getBounds().u;
                                        factor = 0.0F;
                                    }
                                    float emitX = width * factor + left;
                                    float bottom = game.getPlayer().getBounds().t;
                                    float emitY = game.getPlayer().getBounds().v * 0.05F + bottom;
                                    n3.a_2 list = effect.s;
                                    int listCount = list.t;
                                    for (int m = 0; m < listCount; m++) {
                                        ((s2.h_2) list.get(m)).m(emitX, emitY);
                                    }
                                } else if (game.companion != null) {
                                    // With a companion the same placement uses the companion's
                                    // bounds and 15% of its height; in the unflipped case the
                                    // width is multiplied by 0, so which width is read there does
                                    // not change the result.
                                    s2.g_2 effect = game.getDustEffect();
                                    float left = game.companion.getBounds().s;
                                    Actor companion = game.companion;
                                    float width;
                                    float factor;
                                    if (companion.flipX) {
                                        width = companion.getBounds().u;
                                        factor = 1.0F;
                                    } else {
                                        width = game.getPlayer().getBounds().u;
                                        factor = 0.0F;
                                    }
                                    float emitX = width * factor + left;
                                    float bottom = game.companion.getBounds().t;
                                    float emitY = game.companion.getBounds().v * 0.15F + bottom;
                                    n3.a_2 list = effect.s;
                                    int listCount = list.t;
                                    for (int m = 0; m < listCount; m++) {
                                        ((s2.h_2) list.get(m)).m(emitX, emitY);
                                    }
                                }
                                // The effect is drawn with c(batch) only while following; dust
                                // that stopped following still advances above but is not drawn
                                // here.
                                game.getDustEffect().c(batch);
                            }
                        }
                        // The skeleton is hidden while the level is aiming.
                        if (!game.aiming) {
                            currentActor.drawSkeleton(batch, renderer, GameConfig.rollEnabled);
                        }
                        drawEffects(batch);
                        // With ceiling contact the world is stepped and boss rigs updated right
                        // after the id-0 actor; wall contact does the same after the loop, so a
                        // frame with both flags steps twice.
                        if (GameConfig.ceilingContact) {
                            game.stepWorld();
                            game.getBosses().updateRigs();
                        }
                    } else {
                        currentActor.drawSkeleton(batch, renderer, GameConfig.rollEnabled);
                    }
                }
                drawIndex++;
            }
        }
        if (GameConfig.wallContact) {
            game.stepWorld();
            game.getBosses().updateRigs();
        }
        // Phase 0 has no boss work. In phases 1 and 3 to 6 a stun timer runs while its flag is
        // set; on reaching 3 it clears the flag and attacking, restores an animation and plays an
        // overlay sound, and a marker is placed over the boss unless its body has needsUpdate.
        // Phases 2 and 7 end differently, and phases 8 to 12 pass the batch to their handler.
        if (!game.isPhase(0)) {
            if (game.isPhase(1)) {
                RunningEnemy running = game.getBosses().tikiOneHandler;
                // The timer is compared with 3 after each Damping.advance step; the frame that
                // reaches it restores currentAnim with animReset, plays sound 19 and clears
                // attacking. The marker goes above the body at 85% of its bounds height and is
                // still drawn on that last frame.
                if (running.charging) {
                    float timer = running.chargeTime;
                    if (timer < 3.0F) {
                        running.chargeTime = Damping.advance(0.0167F, timer);
                    } else {
                        running.charging = false;
                        running.body.constraintSolver.setAnimation(running.currentAnim, running.animReset);
                        running.level.game.overlay.play(19);
                        running.attacking = false;
                    }
                    SkeletonActor enemy = running.body;
                    if (!enemy.needsUpdate) {
                        float centerX = androidx.activity.result.d_2.g(enemy, 0.5F, enemy.x2);
                        SkeletonActor marker = running.confuBody;
                        marker.x2 = u0.l(marker, 0.5F, centerX);
                        float bottom = running.body.getBounds().t;
                        marker.y2 = running.body.getBounds().v * 0.85F + bottom;
                        marker.draw(batch);
                    }
                }
            } else if (game.isPhase(2)) {
                BossController boss = game.getBosses().mammothHandler;
                if (boss.dashing) {
                    float timer = boss.dashTimer;
                    // On timeout the labelled block picks by boss.phase: 0, 2 and 4 restore the
                    // animation, play sound 21 and stop chasing; 1, 3 and 5 fall through to a
                    // restart that sets initPending, chasing and approaching, zeroes hitCount,
                    // enables the body, clears launchPending and calls clearMinions; any other
                    // value does nothing more.
                    stun: {
                        if (timer < 3.0F) {
                            boss.dashTimer = Damping.advance(0.0167F, timer);
                        } else {
                            boss.dashing = false;
                            int state = boss.phase;
                            if (state != 0) {
                                if (state != 1) {
                                    if (state == 2) {
                                        boss.body.constraintSolver.setAnimation(boss.animName, boss.animLoop);
                                        boss.level.game.overlay.play(21);
                                        boss.chasing = false;
                                        break stun;
                                    }
                                    if (state != 3) {
                                        if (state == 4) {
                                            boss.body.constraintSolver.setAnimation(boss.animName, boss.animLoop);
                                            boss.level.game.overlay.play(21);
                                            boss.chasing = false;
                                            break stun;
                                        }
                                        if (state != 5) {
                                            break stun;
                                        }
                                    }
                                }
                                boss.initPending = true;
                                boss.chasing = true;
                                boss.hitCount = 0;
                                boss.body.enabled = true;
                                boss.approaching = true;
                                boss.launchPending = false;
                                boss.clearMinions();
                            } else {
                                boss.body.constraintSolver.setAnimation(boss.animName, boss.animLoop);
                                boss.level.game.overlay.play(21);
                                boss.chasing = false;
                            }
                        }
                    }
                    SkeletonActor enemy = boss.body;
                    if (!enemy.needsUpdate) {
                        float centerX = androidx.activity.result.d_2.g(enemy, 0.5F, enemy.x2);
                        // The marker sits on top of the body: its y2 is the body's y2 plus the
                        // body's height.
                        SkeletonActor marker = boss.boss;
                        marker.x2 = u0.l(marker, 0.5F, centerX);
                        Actor body = boss.body;
                        float bottom = body.y2;
                        marker.y2 = body.getHeight() + bottom;
                        marker.draw(batch);
                    }
                }
            } else if (game.isPhase(3)) {
                AttackingEnemy stageEnemy = game.getBosses().blueDinoHandler;
                // Same pattern as phase 1 with sound 30, but the marker sits at the top of the
                // body rather than at 85% of it.
                if (stageEnemy.charging) {
                    float timer = stageEnemy.chargeTime;
                    if (timer < 3.0F) {
                        stageEnemy.chargeTime = Damping.advance(0.0167F, timer);
                    } else {
                        stageEnemy.charging = false;
                        stageEnemy.body.constraintSolver.setAnimation(stageEnemy.currentAnim, stageEnemy.animReset);
                        stageEnemy.level.game.overlay.play(30);
                        stageEnemy.attacking = false;
                    }
                    SkeletonActor enemy = stageEnemy.body;
                    if (!enemy.needsUpdate) {
                        float centerX = androidx.activity.result.d_2.g(enemy, 0.5F, enemy.x2);
                        SkeletonActor marker = stageEnemy.confuBody;
                        marker.x2 = u0.l(marker, 0.5F, centerX);
                        Actor body = stageEnemy.body;
                        float bottom = body.y2;
                        marker.y2 = body.getHeight() + bottom;
                        marker.draw(batch);
                    }
                }
            } else if (game.isPhase(4)) {
                BossShootAttack shooter = game.getBosses().tikiFourHandler;
                // Same pattern with sound 19; the marker height comes from e_2.g with factor 0.85.
                if (shooter.confused) {
                    float timer = shooter.confusionTime;
                    if (timer < 3.0F) {
                        shooter.confusionTime = Damping.advance(0.0167F, timer);
                    } else {
                        shooter.confused = false;
                        shooter.body.constraintSolver.setAnimation(shooter.confusionAnimation, shooter.showConfusion);
                        shooter.level.game.overlay.play(19);
                        shooter.attacking = false;
                    }
                    SkeletonActor enemy = shooter.body;
                    if (!enemy.needsUpdate) {
                        float centerX = androidx.activity.result.d_2.g(enemy, 0.5F, enemy.x2);
                        SkeletonActor marker = shooter.confusionSprite;
                        marker.x2 = u0.l(marker, 0.5F, centerX);
                        SkeletonActor body = shooter.body;
                        marker.y2 = androidx.datastore.preferences.protobuf.e_2.g(body, 0.85F, body.y2);
                        marker.draw(batch);
                    }
                }
            } else if (game.isPhase(5)) {
                BossRunAttack runner = game.getBosses().spiderHandler;
                // Same pattern for spiderHandler with sound 31 and the marker on top of the body.
                if (runner.confused) {
                    float timer = runner.confusionTime;
                    if (timer < 3.0F) {
                        runner.confusionTime = Damping.advance(0.0167F, timer);
                    } else {
                        runner.confused = false;
                        runner.body.constraintSolver.setAnimation(runner.confusionAnimation, runner.showConfusion);
                        runner.level.game.overlay.play(31);
                        runner.attacking = false;
                    }
                    SkeletonActor enemy = runner.body;
                    if (!enemy.needsUpdate) {
                        float centerX = androidx.activity.result.d_2.g(enemy, 0.5F, enemy.x2);
                        SkeletonActor marker = runner.confusionSprite;
                        marker.x2 = u0.l(marker, 0.5F, centerX);
                        Actor body = runner.body;
                        float bottom = body.y2;
                        marker.y2 = body.getHeight() + bottom;
                        marker.draw(batch);
                    }
                }
            } else if (game.isPhase(6)) {
                StageBoss stageBoss = game.getBosses().beeHandler;
                // Unlike the other phases the whole step, marker included, is skipped while the
                // boss's level is paused, so the cooldown holds and the shield is not drawn.
                if (stageBoss.recovering) {
                    GameLevel bossLevel = stageBoss.level;
                    if (!bossLevel.paused) {
                        float timer = stageBoss.cooldown;
                        if (timer < 3.0F) {
                            stageBoss.cooldown = Damping.advance(0.0167F, timer);
                        } else {
                            stageBoss.recovering = false;
                            stageBoss.body.constraintSolver.setAnimation(stageBoss.animation, stageBoss.looping);
                            bossLevel.game.overlay.play(31);
                            stageBoss.attacking = false;
                        }
                        SkeletonActor enemy = stageBoss.body;
                        if (!enemy.needsUpdate) {
                            float centerX = androidx.activity.result.d_2.g(enemy, 0.5F, enemy.x2);
                            SkeletonActor marker = stageBoss.shield;
                            marker.x2 = u0.l(marker, 0.5F, centerX);
                            Actor body = stageBoss.body;
                            float bottom = body.y2;
                            marker.y2 = body.getHeight() + bottom;
                            marker.draw(batch);
                        }
                    }
                }
            } else if (game.isPhase(7)) {
                ConfuBoss confuBoss = game.getBosses().handlerSeven;
                // While guarding, flashEnding is set on the level on every frame; at timeout
                // guarding ends with attackCooldown 3 and enraged cleared, with no animation or
                // sound change.
                if (confuBoss.guarding) {
                    float timer = confuBoss.guardTimer;
                    if (timer < 3.0F) {
                        confuBoss.guardTimer = Damping.advance(0.0167F, timer);
                        confuBoss.level.flashEnding = true;
                    } else {
                        confuBoss.guarding = false;
                        confuBoss.attackCooldown = 3.0F;
                        confuBoss.enraged = false;
                    }
                    SkeletonActor enemy = confuBoss.body;
                    if (!enemy.needsUpdate) {
                        float centerX = androidx.activity.result.d_2.g(enemy, 0.5F, enemy.x2);
                        SkeletonActor marker = confuBoss.confuBody;
                        marker.x2 = u0.l(marker, 0.5F, centerX);
                        SkeletonActor body = confuBoss.body;
                        marker.y2 = androidx.datastore.preferences.protobuf.e_2.g(body, 0.85F, body.y2);
                        marker.draw(batch);
                    }
                }
            } else if (game.isPhase(8)) {
                game.getBosses().handlerEight.draw(batch);
            } else if (game.isPhase(9)) {
                game.getBosses().handlerNine.draw(batch);
            } else if (game.isPhase(10)) {
                game.getBosses().spikeHandler.updateCharge(batch);
            } else if (game.isPhase(11)) {
                game.getBosses().handlerEleven.updateCharge(batch);
            } else if (game.isPhase(12)) {
                game.getBosses().demonTreeHandler.updateAura(batch);
            }
        }
        // The fire section needs both fireActive and aimTarget; fireSoundPlayed keeps sound 5 to a
        // single request.
        if (fireActive && aimTarget != null) {
            if (!fireSoundPlayed) {
                fireSoundPlayed = true;
                game.game.overlay.play(5);
            }
            boolean following = fireFollowing;
            f3.o_2 target = this.focusTarget;
            // While following, focusTarget is put at 63.5% of the player's width (35% when
            // flipped) and 41% of its height, and following goes on while |target| minus
            // |smoothed| is 2 or more on either axis: target 500 with smoothed 497 gives 3, so it
            // continues; 499 gives 1, so that axis counts as close.
            if (following) {
                if (!game.getPlayer().flipX) {
                    float left = game.getPlayer().getBounds().s;
                    float aimX = game.getPlayer().getBounds().u * 0.635F + left;
                    float bottom = game.getPlayer().getBounds().t;
                    target.f(aimX, game.getPlayer().getBounds().v * 0.41F + bottom, 0.0F);
                } else {
                    float left = game.getPlayer().getBounds().s;
                    float aimX = game.getPlayer().getBounds().u * 0.35F + left;
                    float bottom = game.getPlayer().getBounds().t;
                    target.f(aimX, game.getPlayer().getBounds().v * 0.41F + bottom, 0.0F);
                }
                f3.o_2 smoothed = smoothedFocus;
                smoothed.s = GameConfig.lerp(smoothed.s, target.s, 0.08F);
                f3.o_2 smoothedY = smoothedFocus;
                smoothedY.t = GameConfig.lerp(smoothedY.t, target.t, 0.08F);
                boolean closeX = Math.abs(target.s) - Math.abs(smoothedFocus.s) < 2.0F;
                boolean closeY = Math.abs(target.t) - Math.abs(smoothedFocus.t) < 2.0F;
                fireFollowing = !closeX || !closeY;
                // The first following frame starts the countdown and tints the player, and the
                // companion if present, orange (1, 0.3, 0); the countdown below lifts the green
                // and blue channels back.
                fireStarted = true;
                game.getPlayer().setColor(1.0F, 0.3F, 0.0F, 1.0F);
                if (game.hasCompanion()) {
                    Actor companion = game.companion;
                    if (companion != null) {
                        companion.setColor(1.0F, 0.3F, 0.0F, 1.0F);
                    }
                }
            } else if (!game.hasCompanion()) {
                if (!game.getPlayer().flipX) {
                    float left = game.getPlayer().getBounds().s;
                    float aimX = game.getPlayer().getBounds().u * 0.635F + left;
                    float bottom = game.getPlayer().getBounds().t;
                    target.f(aimX, game.getPlayer().getBounds().v * 0.41F + bottom, 0.0F);
                } else {
                    float left = game.getPlayer().getBounds().s;
                    float aimX = game.getPlayer().getBounds().u * 0.35F + left;
                    float bottom = game.getPlayer().getBounds().t;
                    target.f(aimX, game.getPlayer().getBounds().v * 0.41F + bottom, 0.0F);
                }
            } else {
                Actor companion = game.companion;
                if (companion != null) {
                    if (!companion.flipX) {
                        float left = companion.getBounds().s;
                        float aimX = game.companion.getBounds().u * 0.635F + left;
                        float bottom = game.companion.getBounds().t;
                        target.f(aimX, game.companion.getBounds().v * 0.2F + bottom, 0.0F);
                    } else {
                        float left = companion.getBounds().s;
                        float aimX = game.companion.getBounds().u * 0.35F + left;
                        float bottom = game.companion.getBounds().t;
                        target.f(aimX, game.companion.getBounds().v * 0.2F + bottom, 0.0F);
                    }
                }
            }
            // Trail emitters from getFireEffectB shrink with the timer: both h and g of emitter.m
            // get 1 - fireElapsed / fireDuration, e.g. 0.75 a quarter of the way in. Unflipped
            // they go to left - 18% of the width, flipped to left + 130%, at 15% of the height
            // (20% for a companion).
            n3.a_2.b_2<s2.h_2> trail = game.getFireEffectB().s.iterator();
            while (trail.hasNext()) {
                s2.h_2 emitter = trail.next();
                s2.h_2.f_2 scale = emitter.m;
                scale.h = scale.g = 1.0F - fireElapsed / this.fireDuration;
                if (!game.hasCompanion()) {
                    if (!game.getPlayer().flipX) {
                        float emitX = game.getPlayer().getBounds().s - game.getPlayer().getBounds().u * 0.18F;
                        float bottom = game.getPlayer().getBounds().t;
                        emitter.m(emitX, game.getPlayer().getBounds().v * 0.15F + bottom);
                    } else {
                        float left = game.getPlayer().getBounds().s;
                        float emitX = game.getPlayer().getBounds().u * 1.3F + left;
                        float bottom = game.getPlayer().getBounds().t;
                        emitter.m(emitX, game.getPlayer().getBounds().v * 0.15F + bottom);
                    }
                } else {
                    Actor companion = game.companion;
                    if (companion != null) {
                        if (!companion.flipX) {
                            float emitX = companion.getBounds().s - game.companion.getBounds().u * 0.18F;
                            float bottom = game.companion.getBounds().t;
                            emitter.m(emitX, game.companion.getBounds().v * 0.2F + bottom);
                        } else {
                            float left = companion.getBounds().s;
                            float emitX = game.companion.getBounds().u * 1.3F + left;
                            float bottom = game.companion.getBounds().t;
                            emitter.m(emitX, game.companion.getBounds().v * 0.2F + bottom);
                        }
                    }
                }
                if (emitter.h()) {
                    emitter.k();
                }
                emitter.e(batch, z6.a_2.v.A);
            }
            // Glow emitters get the same shrink and are placed at smoothedFocus while following,
            // otherwise at focusTarget.
            n3.a_2.b_2<s2.h_2> glow = game.getFireEffect().s.iterator();
            while (glow.hasNext()) {
                s2.h_2 emitter = glow.next();
                s2.h_2.f_2 scale = emitter.m;
                scale.h = scale.g = 1.0F - fireElapsed / this.fireDuration;
                if (fireFollowing) {
                    f3.o_2 smoothed = smoothedFocus;
                    emitter.m(smoothed.s, smoothed.t);
                } else {
                    emitter.m(target.s, target.t);
                }
                if (emitter.h()) {
                    emitter.k();
                }
                emitter.e(batch, z6.a_2.v.A);
            }
            // The bar is refreshed even while paused; elapsed 0.25 of duration 1 shows 0.75.
            Hud.Bar fireBar = game.getHud().fireBar;
            float elapsed = fireElapsed;
            float duration = this.fireDuration;
            fireBar.fill = 1.0F - elapsed / duration;
            // The countdown needs the game unpaused and fireStarted. The tint follows p =
            // fireElapsed / fireDuration as (1, 0.3 + 0.7p, p): at p 0.5 it is (1, 0.65, 0.5), and
            // white at p 1. Once elapsed is no longer below duration, resetFire ends the fire.
            if (!game.paused && fireStarted) {
                if (elapsed < duration) {
                    fireElapsed = Damping.advance(0.0167F, elapsed);
                    Actor player = game.getPlayer();
                    float progress = fireElapsed / this.fireDuration;
                    player.setColor(1.0F, progress * 0.7F + 0.3F, progress, 1.0F);
                    if (game.hasCompanion()) {
                        Actor companion = game.companion;
                        if (companion != null) {
                            float companionProgress = fireElapsed / this.fireDuration;
                            companion.setColor(1.0F, 0.7F * companionProgress + 0.3F, companionProgress, 1.0F);
                        }
                    }
                } else {
                    resetFire();
                }
            }
        }
        // Each particle system is rendered with the level's shape renderer while the batch is
        // ended, then J() is called on the batch again.
        if (primaryParticlesVisible) {
            batch.end();
            d3.j_2 shapes = game.getShapeRenderer();
            this.primaryParticles.render(shapes);
            batch.J();
        }
        if (secondaryParticlesVisible) {
            batch.end();
            d3.j_2 shapes = game.getShapeRenderer();
            this.secondaryParticles.render(shapes);
            batch.J();
        }
        // The balloon needs a recorded ad actor without needsUpdate and adsEnabled. On the first
        // such frame the actor's name is compared case-insensitively with each RewardType key in
        // declaration order; the first match wins, and no match or a null name gives NONE.
        // rewardIndex, declared at the top of the method, is the loop counter.
        if (adPending) {
            Actor ad = adActor;
            if (ad != null && !ad.needsUpdate && this.adsEnabled) {
                if (adFirstFrame) {
                    adFirstFrame = false;
                    String name = ad.name;
                    RewardType kind = RewardType.NONE;
                    if (name != null) {
                        RewardType[] kinds = RewardType.values();
                        int length = kinds.length;
                        for (; rewardIndex < length; rewardIndex++) {
                            RewardType candidate = kinds[rewardIndex];
                            String key = candidate.key;
                            if (key != null && key.equalsIgnoreCase(name)) {
                                kind = candidate;
                                break;
                            }
                        }
                    }
                    adKind = kind;
                }
                // The balloon is drawn only for a reward whose id is not 0.
                RewardType current = adKind;
                if (current != null && current.id != 0) {
                    drawWatchAds(batch, adActor);
                }
            }
        }
        // Without tips, dust emitters are carried ahead of the player every frame: x is left +
        // 1.74 × width, or left - 0.82 × width when flipped, and y is bottom + 20% of height, then
        // n(delta) runs. With left 100 and width 50 that is 187 unflipped and 59 flipped.
        if (!GameConfig.showTips) {
            n3.a_2.b_2<s2.h_2> dust = game.getDustEffect().s.iterator();
            while (dust.hasNext()) {
                s2.h_2 emitter = dust.next();
                float emitX = game.getPlayer().getBounds().s + (game.getPlayer().flipX ? game.getPlayer().getBounds().u * -0.82F : game.getPlayer().getBounds().u * 1.74F);
                float bottom = game.getPlayer().getBounds().t;
                emitter.m(emitX, game.getPlayer().getBounds().v * 0.2F + bottom);
                emitter.n(z6.a_2.v.A);
            }
        }
        // The player is drawn here only in states 4 and 7; in those states the dust emitters are
        // placed (when tips are on), given k() when h() is true, and drawn with d(batch) before
        // the player's skeleton.
        PlayerState state = game.getPlayerState();
        game.getPlayerState();
        playerDraw: {
            if (!state.isState(4)) {
                PlayerState stateAgain = game.getPlayerState();
                game.getPlayerState();
                if (!stateAgain.isState(7)) {
                    break playerDraw;
                }
            }
            if (GameConfig.showTips) {
                n3.a_2.b_2<s2.h_2> dust = game.getDustEffect().s.iterator();
                while (dust.hasNext()) {
                    s2.h_2 emitter = dust.next();
                    float emitX = game.getPlayer().getBounds().s + (game.getPlayer().flipX ? game.getPlayer().getBounds().u * -0.82F : game.getPlayer().getBounds().u * 1.74F);
                    float bottom = game.getPlayer().getBounds().t;
                    emitter.m(emitX, game.getPlayer().getBounds().v * 0.2F + bottom);
                    emitter.n(z6.a_2.v.A);
                }
            }
            n3.a_2.b_2<s2.h_2> dust = game.getDustEffect().s.iterator();
            while (dust.hasNext()) {
                s2.h_2 emitter = dust.next();
                if (emitter.h()) {
                    emitter.k();
                }
                emitter.d(batch);
            }
            game.getPlayer().drawSkeleton(batch, renderer, GameConfig.rollEnabled);
        }
        // The aim actor is updated and drawn last, above everything else, while the bosses are
        // active.
        if (game.getBosses().active) {
            game.getAimActor().update(GameConfig.rollEnabled);
            game.getAimActor().draw(batch);
        }
    }

    /**
     * Each bone is drawn from its stored pose first and only then rewritten from its Box2D body,
     * so the drawing shows the pose computed on the previous call. Body positions are multiplied
     * by 100 to reach drawing units, and angles go from radians to degrees.
     */
    public final void drawRope(s2.o_2 batch, SkeletonActor actor) {
        segmentCount = actor.ropeBones.size();
        for (int i = 0; i < segmentCount; i++) {
            RopeBone bone = (RopeBone) actor.ropeBones.get(i);
            this.currentSegment = bone;
            hookBody = bone.body;
            // Bone 0 uses the tip region and every later bone the rope region.
            if (i == 0) {
                batch.y(tipRegion, bone.x, bone.y, bone.originX, bone.originY, bone.width, bone.height, bone.scaleX, bone.scaleY, bone.rotation);
            } else {
                batch.y(this.ropeRegion, bone.x, bone.y, bone.originX, bone.originY, bone.width, bone.height, bone.scaleX, bone.scaleY, bone.rotation);
            }
            // With rollEnabled each of x, y and rotation passes through e_2.e together with its
            // old value and GameConfig.dragLimit; the plain branch writes the body values
            // directly.
            if (GameConfig.rollEnabled) {
                // blend the previous frame's pose with the physics body
                RopeBone segment = this.currentSegment;
                float oldX = segment.x;
                segment.x = androidx.datastore.preferences.protobuf.e_2.e(FileEntryAdapter.computeCenteredX(actor, 2.0F, hookBody.getPosition().x * 100.0F), oldX, GameConfig.dragLimit,
                        oldX);
                RopeBone segmentY = this.currentSegment;
                float oldY = segmentY.y;
                segmentY.y = androidx.datastore.preferences.protobuf.e_2.e(hookBody.getPosition().y * 100.0F - 0.0F, oldY, GameConfig.dragLimit, oldY);
                RopeBone segmentRotation = this.currentSegment;
                float oldRotation = segmentRotation.rotation;
                segmentRotation.rotation = androidx.datastore.preferences.protobuf.e_2.e((float) Math.toDegrees(hookBody.getAngle()), oldRotation, GameConfig.dragLimit, oldRotation);
            } else {
                this.currentSegment.x = FileEntryAdapter.computeCenteredX(actor, 2.0F, hookBody.getPosition().x * 100.0F);
                this.currentSegment.y = hookBody.getPosition().y * 100.0F - 0.0F;
                this.currentSegment.rotation = (float) Math.toDegrees(hookBody.getAngle());
            }
        }
    }

    /**
     * Draws a balloon over the ad actor with the reward caption and the label, then checks for a
     * tap on the label. A tap triggers adButton, calls d0(true) on the label and sets needsUpdate
     * on the actor, which stops drawAll's balloon check and makes updateVisibility drop it. adKind
     * is read whenever the actor has a name, and drawAll only calls here after checking it is
     * non-null.
     */
    public final void drawWatchAds(s2.o_2 batch, SkeletonActor actor) {
        float anchorX = androidx.activity.result.d_2.g(actor, 0.8F, actor.x2);
        GameLevel game = this.game;
        // The balloon is drawn at 1.5 times its region's width and centred on anchorX: a 100-wide
        // region gives a 150-wide balloon starting 75 left of anchorX.
        float balloonX = anchorX - game.app.balloonRegion.getRegionWidth() * 0.5F * 1.5F;
        float balloonY = androidx.datastore.preferences.protobuf.e_2.g(actor, 2.15F, actor.y2);
        GameScreen2 app = game.game;
        batch.P(app.balloonRegion, balloonX, balloonY, app.balloonRegion.getRegionWidth() * 1.5F, app.balloonRegion.getRegionHeight());
        float textWidth = app.balloonRegion.getRegionWidth() * 0.9F * 1.2F;
        l3.y_2 label = this.watchAdsLabel;
        label.B(app.balloonRegion.getRegionWidth() * 0.5F * 1.5F + balloonX - label.k_2 * 0.5F);
        label.C(app.balloonRegion.getRegionHeight() * 0.5F + balloonY - label.l);
        // The caption comes from the reward key through getText when the actor has a name,
        // otherwise the literal; upper-casing with Locale.ROOT keeps the result the same whatever
        // the device language, for example for the Turkish dotted i.
        String text = actor.name != null ? GameConfig.app.getText(adKind.key) : "Watch ads";
        // The builder is reused: t is set to 0 before g receives the new text.
        i0_2 builder = textBuilder;
        builder.t = 0;
        builder.g(text.toUpperCase(Locale.ROOT));
        s2.c_2.a_2 fontData = app.fonts.getMain().font.s;
        float scale = this.labelScale;
        // The second scale value is 0.8 × 0.00053108 × 2 × 720, about 0.612; the first is what
        // a0.n_2.f returns for the same factor with 0.0003124, 2 and 1280.
        fontData.t(a0.n_2.f(scale, 0.0003124F, 2.0F, 1280.0F), scale * 0.00053108F * 2.0F * 720.0F);
        app.fonts.getMain().font.K(1.0F, 1.0F, 1.0F, 1.0F);
        glyphLayout.e(app.fonts.getMain().font, textBuilder, r2.a_2.i, textWidth, 1);
        s2.c_2 font = app.fonts.getMain().font;
        i0_2 content = textBuilder;
        float labelX = label.i;
        // The caption is centred on the label: textX is the label's centre minus half of
        // textWidth, and textWidth is 0.9 × 1.2 = 1.08 times the balloon region width; y is label
        // j plus 1.3 times label l plus glyphLayout's e.
        float textX = label.k_2 * 0.5F + labelX - 0.5F * textWidth;
        float labelY = label.j;
        font.g(batch, content, textX, label.l * 1.3F + labelY + glyphLayout.e, textWidth, 1);
        label.j(z6.a_2.v.A);
        label.n(batch, 1.0F);
        // The tap test maps the input point through the camera's c and checks it against the
        // label's rectangle, and only counts while the GameInput U flag is set.
        f3.m_2 rect = this.touchRect;
        rect.d(label.i, label.j, label.k_2, label.l);
        float touchX = ((backend.GameInput) z6.a_2.x).b();
        float touchY = ((backend.GameInput) z6.a_2.x).c();
        f3.o_2 point = touchPoint;
        point.f(touchX, touchY, 0.0F);
        game.getCamera().c(point);
        if (((backend.GameInput) z6.a_2.x).U && rect.a(point.s, point.t)) {
            adButton.trigger();
            label.d0(true);
            actor.needsUpdate = true;
        }
    }

    public final SkeletonActor getSelectedSprite() {
        return selectedSprite;
    }

    /**
     * Returns the live list, not a copy, so callers see later layout changes.
     */
    public final n3.a_2<SkeletonActor> getBackgrounds() {
        return backgrounds;
    }

    /**
     * Returns the live array; reset replaces it, so a reference held across reset stops receiving
     * updates.
     */
    public final int[] getActiveIndices() {
        return activeIndices;
    }

    public final int getActiveCount() {
        return activeCount;
    }

    /**
     * Returns the shared viewRect, creating it on the first call. With a Frame it copies x, y,
     * width and height into it and returns it; with null it returns the last copy unchanged, or an
     * empty rectangle if none was made. Every call hands back the same object, so a held reference
     * sees later updates.
     */
    public final f3.m_2 getViewRect(Frame bounds) {
        if (viewRect == null) {
            if (bounds != null) {
                viewRect = new f3.m_2(bounds.x, bounds.y, bounds.width, bounds.height);
            } else {
                viewRect = new f3.m_2();
            }
        }
        if (bounds != null) {
            f3.m_2 rect = viewRect;
            rect.d(bounds.x, bounds.y, bounds.width, bounds.height);
            return rect;
        }
        return viewRect;
    }

    // The power-up checks ContactHandler makes: the fire mask makes the player invincible, the
    // yellow one doubles the bones.
    public final boolean isInvincible() { return isFireActive(); }
    // The tikis and spiders call fire "grabbing": while it plays they neither hurt nor are hurt (A: isFirePlaying).
    public final boolean isGrabbing() { return isFireActive(); }
    public final boolean isDoubleBones() { return isYellowActive(); }

    /** Standing on ground or a platform ends the landing combo the level counts. */
    public final void resetCombo() {
        game.comboCount = 0;
    }

    /** Passing up through a one-way platform is no landing, so the combo goes on. */
    public final void onPlatformAbove() {
    }

    public final boolean isFireActive() {
        return fireActive;
    }

    public final boolean isYellowActive() {
        return yellowActive;
    }

    /**
     * Starts the dust only while tips are on, no dust is running, a left or right control is
     * pressed and the player is not in state 4; it calls h() on the dust effect and sets both
     * dustActive and dustFollowing, which drawAll reads at the id-0 actor.
     */
    public final void startDust() {
        if (GameConfig.showTips && !dustActive) {
            GameLevel game = this.game;
            MountController motion = game.getControls();
            if ((motion.isRightPressed() || motion.isLeftPressed()) && !game.getPlayerState().isState(4)) {
                game.getDustEffect().h();
                dustActive = true;
                dustFollowing = true;
            }
        }
    }

    /**
     * Rebuilds the visible and active lists and sets body activity for each actor in
     * game.allActors order. Each actor goes through two independent tests: the first decides
     * whether it is listed for drawing, the second whether its body is active. Once 130 actors are
     * listed the whole loop stops, so later actors are neither listed nor have their bodies
     * touched on this call.
     */
    public final void updateVisibility() {
        cullScale = 0.0F;
        visibleCount = 0;
        activeCount = 0;
        int index = 0;
        while (true) {
            GameLevel game = this.game;
            n3.a_2 actors = game.allActors;
            if (index >= actors.t) {
                return;
            }
            SkeletonActor actor = (SkeletonActor) actors.get(index);
            // The cap is checked before the actor is examined, so the actor that meets a full list
            // is skipped along with the rest.
            if (visibleCount >= 130) {
                break;
            }
            boolean phase1 = game.isPhase(1);
            Frame viewport = this.viewport;
            boolean visible;
            // In any boss phase from 1 to 12, or when the actor has flag 131072, it is listed
            // without a bounds test; otherwise the viewport is reset to the standard camera
            // rectangle first.
            if (!phase1 && !game.isPhase(2) && !game.isPhase(3) && !game.isPhase(4) && !game.isPhase(5) && !game.isPhase(6)
                    && !game.isPhase(7) && !game.isPhase(8) && !game.isPhase(9) && !game.isPhase(10) && !game.isPhase(11)
                    && !game.isPhase(12) && !GameConfig.hasFlags(actor.timestamp, 131072L)) {
                resetViewportFull();
                if (!actor.usesAlternateMode) {
                    Integer typeId = actor.actorId;
                    // Extents and margin by kind: ids 35 and 40 or flag 2097152 use the height for
                    // both with margin 2; ids 20, 56 and 67 to 81 or flag 8 use the width and
                    // three times the height with margin 1.2; id 28 uses 1.2 × width and the
                    // height with margin 1; the rest use the width and twice the height with
                    // margin 1.
                    if (35 != typeId.intValue() && 40 != typeId.intValue() && !GameConfig.hasFlags(actor.timestamp, 2097152L)) {
                        if (67 != typeId.intValue() && 68 != typeId.intValue() && 69 != typeId.intValue() && 70 != typeId.intValue()
                                && 71 != typeId.intValue() && 72 != typeId.intValue() && 56 != typeId.intValue()
                                && 73 != typeId.intValue() && 74 != typeId.intValue() && 75 != typeId.intValue()
                                && 76 != typeId.intValue() && 77 != typeId.intValue() && 78 != typeId.intValue()
                                && 79 != typeId.intValue() && 80 != typeId.intValue() && 81 != typeId.intValue()
                                && 20 != typeId.intValue() && !GameConfig.hasFlags(actor.timestamp, 8L)) {
                            if (28 == typeId.intValue()) {
                                extentX = actor.getWidth() * 1.2F;
                                extentY = actor.getHeight();
                                marginFactor = 1.0F;
                            } else {
                                extentX = actor.getWidth();
                                extentY = actor.getHeight() * 2.0F;
                                marginFactor = 1.0F;
                            }
                        } else {
                            extentX = actor.getWidth();
                            extentY = actor.getHeight() * 3.0F;
                            marginFactor = 1.2F;
                        }
                    } else {
                        extentX = actor.getHeight();
                        extentY = actor.getHeight();
                        marginFactor = 2.0F;
                    }
                    // Horizontally inside means x2 > viewLeft - extentX and x2 + extentX <
                    // viewRight + extentX × margin. With viewLeft 0, width 1433.6, extentX 100 and
                    // margin 1, x2 1500 fails (1600 is not below 1533.6) while x2 1400 passes
                    // (1500 < 1533.6).
                    float actorX = actor.x2;
                    float viewLeft = getViewRect(viewport).s;
                    float width = extentX;
                    boolean horizontal;
                    if (actorX > viewLeft - width) {
                        float actorRight = actor.x2 + width;
                        float viewRight = getViewRect(viewport).s + getViewRect(viewport).u;
                        horizontal = actorRight < extentX * marginFactor + viewRight;
                    } else {
                        horizontal = false;
                    }
                    insideHorizontally = horizontal;
                    float actorY = actor.y2;
                    float viewBottom = getViewRect(viewport).t;
                    float height = extentY;
                    boolean vertical;
                    // The vertical test widens the lower bound by the margin too: y2 must exceed
                    // viewBottom - margin × extentY, and y2 + extentY must be below viewTop +
                    // extentY × margin.
                    if (actorY > viewBottom - marginFactor * height) {
                        float actorTop = actor.y2 + height;
                        float viewTop = getViewRect(viewport).t + getViewRect(viewport).v;
                        vertical = actorTop < extentY * marginFactor + viewTop;
                    } else {
                        vertical = false;
                    }
                    insideVertically = vertical;
                } else {
                    // Alternate-mode actors are tested by body position times 100, using the
                    // bounds' u and v as extents, with twice those extents allowed past the far
                    // edges.
                    boolean horizontal;
                    if (actor.body.getPosition().x * 100.0F > getViewRect(viewport).s - actor.getBounds().u) {
                        float actorRight = actor.body.getPosition().x * 100.0F + actor.getBounds().u;
                        float viewRight = getViewRect(viewport).s + getViewRect(viewport).u;
                        horizontal = actorRight < actor.getBounds().u * 2.0F + viewRight;
                    } else {
                        horizontal = false;
                    }
                    insideHorizontally = horizontal;
                    boolean vertical;
                    if (actor.body.getPosition().y * 100.0F > getViewRect(viewport).t - actor.getBounds().v) {
                        float actorTop = actor.body.getPosition().y * 100.0F + actor.getBounds().v;
                        float viewTop = getViewRect(viewport).t + getViewRect(viewport).v;
                        vertical = actorTop < actor.getBounds().v * 2.0F + viewTop;
                    } else {
                        vertical = false;
                    }
                    insideVertically = vertical;
                }
                // Flag 16777216 exempts an actor from the vertical test and 8388608 from the
                // horizontal one; needsUpdate hides it regardless of both.
                if (!insideVertically && !GameConfig.hasFlags(actor.timestamp, 16777216L) || !insideHorizontally && !GameConfig.hasFlags(actor.timestamp, 8388608L) || actor.needsUpdate) {
                    visible = false;
                } else {
                    visible = true;
                }
            } else {
                visible = true;
            }
            if (visible) {
                int[] indices = this.visibleIndices;
                int slot = visibleCount;
                indices[slot] = index;
                visibleCount = slot + 1;
                // Listed actors with flag 32 fill activeIndices until four are held; later ones
                // are listed but not recorded as active.
                if (GameConfig.hasFlags(actor.timestamp, 32L)) {
                    int active = activeCount;
                    if (active < 4) {
                        activeIndices[active] = index;
                        active++;
                        activeCount = active;
                    }
                }
            }
            // Second test, for physics: outside boss phases the viewport is the standard one
            // unless the actor has flag 256 or 8, which selects the wider rectangle. It stays in
            // viewport afterwards, and the next actor's first test resets it before using it.
            if (actor != null) {
                boolean bossPhase = game.isPhase(1);
                Integer typeId = actor.actorId;
                boolean awake;
                if (!bossPhase && !game.isPhase(2) && !game.isPhase(3) && !game.isPhase(4) && !game.isPhase(5) && !game.isPhase(6)
                        && !game.isPhase(7) && !game.isPhase(8) && !game.isPhase(9) && !game.isPhase(10) && !game.isPhase(11)
                        && !game.isPhase(12)) {
                    if (!GameConfig.hasFlags(actor.timestamp, 256L) && !GameConfig.hasFlags(actor.timestamp, 8L)) {
                        resetViewportFull();
                    } else {
                        // The wide rectangle reaches 1088 × m left and 504 × m below the camera's
                        // a point and spans 1920 × m by 935.99994 × m, against 716.8, 410.4,
                        // 1433.6 and 777.60004 in resetViewportFull.
                        viewport.x = game.getCamera().a.s - game.getCamera().m * 1088.0F;
                        viewport.y = game.getCamera().a.t - game.getCamera().m * 504.0F;
                        viewport.width = game.getCamera().m * 1920.0F;
                        viewport.height = game.getCamera().m * 935.99994F;
                    }
                    // Extents here are simpler: ids 35 and 40 use the height for both with margin
                    // 2, everything else its own width and height with margin 1, and the lower
                    // vertical bound has no margin.
                    if (!actor.usesAlternateMode) {
                        if (35 != typeId.intValue() && 40 != typeId.intValue()) {
                            marginFactor = 1.0F;
                            extentX = actor.getWidth();
                            extentY = actor.getHeight();
                        } else {
                            extentX = actor.getHeight();
                            extentY = actor.getHeight();
                            marginFactor = 2.0F;
                        }
                        float actorX = actor.x2;
                        float viewLeft = getViewRect(viewport).s;
                        float width = extentX;
                        boolean horizontal;
                        if (actorX > viewLeft - width) {
                            float actorRight = actor.x2 + width;
                            float viewRight = getViewRect(viewport).s + getViewRect(viewport).u;
                            horizontal = actorRight < extentX * marginFactor + viewRight;
                        } else {
                            horizontal = false;
                        }
                        insideHorizontally = horizontal;
                        float actorY = actor.y2;
                        float viewBottom = getViewRect(viewport).t;
                        float height = extentY;
                        boolean vertical;
                        if (actorY > viewBottom - height) {
                            float actorTop = actor.y2 + height;
                            float viewTop = getViewRect(viewport).t + getViewRect(viewport).v;
                            vertical = actorTop < extentY * marginFactor + viewTop;
                        } else {
                            vertical = false;
                        }
                        insideVertically = vertical;
                    } else {
                        boolean horizontal;
                        if (actor.body.getPosition().x * 100.0F > getViewRect(viewport).s - actor.getBounds().u) {
                            float actorRight = actor.body.getPosition().x * 100.0F + actor.getBounds().u;
                            float viewRight = getViewRect(viewport).s + getViewRect(viewport).u;
                            horizontal = actorRight < actor.getBounds().u * 2.0F + viewRight;
                        } else {
                            horizontal = false;
                        }
                        insideHorizontally = horizontal;
                        boolean vertical;
                        if (actor.body.getPosition().y * 100.0F > getViewRect(viewport).t - actor.getBounds().v) {
                            float actorTop = actor.body.getPosition().y * 100.0F + actor.getBounds().v;
                            float viewTop = getViewRect(viewport).t + getViewRect(viewport).v;
                            vertical = actorTop < actor.getBounds().v * 2.0F + viewTop;
                        } else {
                            vertical = false;
                        }
                        insideVertically = vertical;
                    }
                    if (!insideVertically && !GameConfig.hasFlags(actor.timestamp, 16777216L) || !insideHorizontally && !GameConfig.hasFlags(actor.timestamp, 8388608L) || actor.needsUpdate) {
                        awake = false;
                    } else {
                        awake = true;
                    }
                } else {
                    awake = true;
                }
                // Awake actors get gravity scale equal to their mass unless flagged needsUpdate,
                // and unless stopped their body is activated and woken. Other actors have their
                // body deactivated when flagged or not stopped, and non-zero ids that are not
                // flagged get gravity scale 0; id 0 keeps its gravity scale.
                if (awake) {
                    Body body = actor.body;
                    if (body != null && !actor.needsUpdate) {
                        body.setGravityScale(actor.mass);
                    }
                    Body activeBody = actor.body;
                    if (activeBody != null && !actor.stopped) {
                        activeBody.setActive(true);
                        actor.body.setAwake(true);
                    }
                } else {
                    if (actor.needsUpdate || !actor.stopped) {
                        Body body = actor.body;
                        if (body != null) {
                            body.setActive(false);
                            actor.body.setActive(false);
                        }
                    }
                    if (typeId.intValue() != 0 && !actor.needsUpdate) {
                        Body body = actor.body;
                        if (body != null) {
                            body.setGravityScale(0.0F);
                        }
                    }
                }
            }
            index++;
        }
    }

    /**
     * Clears the extra and selected sprites, allocates fresh index arrays (so arrays obtained
     * earlier through getActiveIndices stop updating), ends the fire and flash, whitens the
     * player, re-lays the backgrounds and resets the green, yellow, blue and white power-ups.
     * adFirstFrame, adKind and fireSoundPlayed keep their values.
     */
    public final void reset() {
        extraSprites.clear();
        adPending = false;
        selectedSprite = null;
        cullScale = 1.0F;
        visibleCount = 0;
        activeCount = 0;
        visibleIndices = new int[130];
        activeIndices = new int[4];
        resetFire();
        flashActive = false;
        flashElapsed = 0.0F;
        GameLevel game = this.game;
        if (game.getPlayer() != null) {
            game.getPlayer().setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        layoutBackgrounds();
        resetGreen();
        resetYellow();
        resetBlue();
        resetWhite();
    }

    /**
     * Ends the blue power-up: clears the flag and timer, hides the blue HUD bar, calls resetOrigin
     * on the cannon's spark sprite and stops the cannon, then clears Element.BLUE on the level.
     * drawEffects calls it when the timer runs out.
     */
    public final void resetBlue() {
        blueActive = false;
        blueElapsed = 0.0F;
        GameLevel game = this.game;
        game.getHud().blueBar.active = false;
        game.cannonA.sparkSprite.resetOrigin();
        game.cannonA.stop();
        game.clearElement(Element.BLUE.id);
    }

    /**
     * Ends the green power-up and returns its light to the starting look: bar hidden, needsUpdate
     * and fade-out cleared, tint back to opaque green, timer zeroed and Element.GREEN cleared.
     * drawHands calls it once the light reports fadedOut.
     */
    public final void resetGreen() {
        GameLevel game = this.game;
        game.getHud().greenBar.active = false;
        SkeletonActor light = greenLight;
        light.needsUpdate = false;
        light.stopFadeOut(false);
        greenLight.setColor(0.0F, 1.0F, 0.0F, 1.0F);
        greenActive = false;
        greenElapsed = 0.0F;
        game.clearElement(Element.GREEN.id);
    }

    /**
     * Ends the white power-up: every sparkle timer is set to its fadeLimit, the effect stops and
     * stops looping, and the controls go back to speedMode 0 and the player's solver to timeScale
     * 1, undoing the 1.25 and mode 1 that drawEffects applies. The player and solver checks let it
     * run before a player exists.
     */
    public final void resetWhite() {
        whiteActive = false;
        whiteElapsed = 0.0F;
        whiteDelay = 0.0F;
        GameLevel game = this.game;
        game.getHud().whiteBar.active = false;
        SparkleEffect slash = game.factoryAB;
        float alpha = slash.fadeLimit;
        slash.timer1 = alpha;
        slash.timer2 = alpha;
        slash.timer3 = alpha;
        slash.timer4 = alpha;
        slash.timer5 = alpha;
        slash.timer6 = alpha;
        slash.active = false;
        slash.looping = false;
        game.getControls().speedMode = 0;
        if (game.getPlayer() != null && game.getPlayer().constraintSolver != null) {
            game.getPlayer().constraintSolver.timeScale = 1.0F;
        }
        game.clearElement(Element.WHITE.id);
    }

    /**
     * Ends the yellow power-up the same way as resetGreen, with the light's tint set to opaque
     * yellow (1, 1, 0) and Element.YELLOW cleared.
     */
    public final void resetYellow() {
        yellowElapsed = 0.0F;
        yellowActive = false;
        GameLevel game = this.game;
        game.getHud().yellowBar.active = false;
        SkeletonActor light = this.yellowLight;
        light.needsUpdate = false;
        light.stopFadeOut(false);
        this.yellowLight.setColor(1.0F, 1.0F, 0.0F, 1.0F);
        game.clearElement(Element.YELLOW.id);
    }

    public final void setSelectedSprite(SkeletonActor sprite) {
        this.selectedSprite = sprite;
    }

    /**
     * Standard culling rectangle: it starts 716.8 × m left of and 410.4 × m below the camera's a
     * point and spans 1433.6 × m by 777.60004 × m, m being the camera's m value.
     */
    public final void resetViewportFull() {
        GameLevel game = this.game;
        game.getClass();
        float left = game.getCamera().a.s - game.getCamera().m * 716.8F;
        Frame bounds = this.viewport;
        bounds.x = left;
        bounds.y = game.getCamera().a.t - game.getCamera().m * 410.4F;
        bounds.width = game.getCamera().m * 1433.6F;
        bounds.height = game.getCamera().m * 777.60004F;
    }

    // The level's names for updateVisibility, updateParticles, the two particle switches,
    // layoutBackgrounds and getBackgrounds.
    public final void updateVisibleActors() { updateVisibility(); }

    public final void shift(float speed) { updateParticles(speed); }

    public final void setFrontFx(boolean visible) { setPrimaryParticlesVisible(visible); }

    public final void setBackFx(boolean visible) { setSecondaryParticlesVisible(visible); }

    public final void scaleActors() { layoutBackgrounds(); }

    public final n3.a_2<SkeletonActor> getActors() { return getBackgrounds(); }

    public final void setSecondaryParticlesVisible(boolean visible) {
        secondaryParticlesVisible = visible;
    }

    public final void setPrimaryParticlesVisible(boolean visible) {
        primaryParticlesVisible = visible;
    }

    /**
     * Stops moving and drawing the dust without ending it; drawAll keeps advancing the emitters
     * until they all report h() true and dustActive clears.
     */
    public final void stopDustFollowing() {
        dustFollowing = false;
    }

    /**
     * Ends the fire: timer and started flag cleared, following set back to true so the next fire
     * starts by easing the glow toward its target, fire bar hidden and filled, player whitened
     * with its solver's timeScale returned to the controls' speedScale, and Element.FIRE cleared.
     */
    public final void resetFire() {
        fireElapsed = 0.0F;
        fireStarted = false;
        fireFollowing = true;
        fireActive = false;
        GameLevel game = this.game;
        game.getHud().fireBar.active = false;
        game.getHud().fireBar.fill = 1.0F;
        if (game.getPlayer() != null) {
            game.getPlayer().setColor(1.0F, 1.0F, 1.0F, 1.0F);
            game.getPlayer().constraintSolver.timeScale = game.getControls().speedScale;
        }
        game.clearElement(Element.FIRE.id);
    }

    /**
     * Moves every parallax layer by one frame at the given speed. marginLeft takes the speed and
     * marginBottom is set to 0, so every stepY below is 0 and layers only move sideways. Drift
     * values in marginRight and marginTop are smoothed toward the anchor's s and t and multiply
     * the step; drawParticles zeroes them when the level is not fast-moving or facing up.
     */
    public final void updateParticles(float speed) {
        int index = 0;
        while (true) {
            n3.a_2<ActorView> views = this.particles;
            if (index >= views.t) {
                return;
            }
            ActorView view = views.get(index);
            view.marginLeft = speed;
            view.marginBottom = 0.0F;
            float delta = z6.a_2.v.A;
            SkeletonActor actor = view.actor;
            // A layer's actor is updated with false, independent of rollEnabled.
            if (actor != null) {
                actor.update(false);
            }
            int mode = view.layerIndex;
            boolean wrapping = s0.g_2.b(5, mode);
            f3.n_2 wind = view.anchor;
            float width = view.actorWidth;
            f3.n_2 position = view.baseLeft;
            // Layers matching b(5, mode) or b(4, mode) wrap; a layer matching only b(3, mode)
            // drifts without wrapping; any other layer is only updated. Drift smoothing there is
            // 1%: anchor s 100 with old drift 0 gives 1, then 1.99 on the next frame.
            if (!wrapping && !s0.g_2.b(4, mode)) {
                if (s0.g_2.b(3, mode)) {
                    float oldDriftX = view.marginRight;
                    float driftX = wind.s * 0.01F + oldDriftX * 0.99F;
                    view.marginRight = driftX;
                    float oldDriftY = view.marginTop;
                    float driftY = 0.01F * wind.t + 0.99F * oldDriftY;
                    view.marginTop = driftY;
                    // A mirrored drifting layer moves only while its x is above -width, so it
                    // halts once it has scrolled one full width off to the left.
                    if (!view.mirrored) {
                        float stepX = view.marginLeft * driftX * delta;
                        float stepY = view.marginBottom * driftY * delta;
                        position.s += stepX;
                        position.t += stepY;
                    } else {
                        float currentX = position.s;
                        if (currentX > -width) {
                            float stepX = view.marginLeft * driftX * delta;
                            float stepY = view.marginBottom * driftY * delta;
                            position.s = currentX + stepX;
                            position.t += stepY;
                        }
                    }
                }
            } else {
                // wrap the two tiles around each other so the layer scrolls endlessly
                float currentX = position.s;
                // The tile is put one width beyond its partner: with width 1280, x -1290 and the
                // partner at 0 it jumps to 1280; at x 1280 or more it goes to the partner's x
                // minus 1280. y is kept.
                float minX = -width;
                f3.n_2 second = view.baseRight;
                if (currentX <= minX) {
                    float wrappedX = second.s + width;
                    float keptY = position.t;
                    position.s = wrappedX;
                    position.t = keptY;
                } else if (currentX >= width) {
                    float wrappedX = second.s - width;
                    float keptY = position.t;
                    position.s = wrappedX;
                    position.t = keptY;
                }
                float oldDriftX = view.marginRight;
                // Wrapping layers smooth drift at 0.5%: anchor s 100 with old drift 0 gives 0.5.
                float driftX = view.marginRight = wind.s * 0.005F + oldDriftX * 0.995F;
                float oldDriftY = view.marginTop;
                float driftY = view.marginTop = 0.005F * wind.t + 0.995F * oldDriftY;
                float stepX = view.marginLeft * driftX * delta;
                float stepY = view.marginBottom * driftY * delta;
                position.s += stepX;
                position.t += stepY;
                // For kinds 3 and 4 from c(mode), the partner tile baseRight moves by the same
                // step and wraps against baseLeft; other kinds leave it where it is.
                int kind = s0.g_2.c(mode);
                if (kind == 3 || kind == 4) {
                    float secondStepX = view.marginLeft * view.marginRight * delta;
                    float secondStepY = view.marginBottom * view.marginTop * delta;
                    float secondX = second.s + secondStepX;
                    second.s = secondX;
                    float secondY = second.t + secondStepY;
                    second.t = secondY;
                    if (secondX <= minX) {
                        second.s = position.s + width;
                        second.t = secondY;
                    } else if (secondX >= width) {
                        second.s = position.s - width;
                        second.t = secondY;
                    }
                }
            }
            index++;
        }
    }

    /**
     * Spawns one batch per biome with the same params through a0.a_2.i and hands each batch to
     * views.h at index 0. params may be null, as the default cases pass. Every biome of the stage
     * is used, unlike the explicit layered cases in spawnStageParticles.
     */
    public final void spawnParticles(Biome[] biomes, SpawnParams params) {
        for (Biome biome : biomes) {
            n3.a_2<ActorView> views = this.particles;
            my1 factory = GameConfig.app.getAtlasSet().getActorFactory();
            r2.g_2 camera = game.getCamera();
            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biome, factory, camera, params, views);
            Object[] items = spawned.s;
            views.h(0, spawned.t, items);
        }
    }

    /**
     * Names containing FIT are pinned at 0,0 with width from the stage renderer's a.k and height
     * scaled by 1.777; other backgrounds keep their position as a fraction of a 1280 by 720
     * layout, so x2 640 on a 1920-wide screen becomes 960. backgroundRepeats is then the first
     * background's width over the renderer's b, rounded: 3000 over 1280 gives 2.
     */
    public final void layoutBackgrounds() {
        n3.a_2<SkeletonActor> backgroundList = backgrounds;
        n3.a_2.b_2<SkeletonActor> iterator = backgroundList.iterator();
        while (iterator.hasNext()) {
            Actor background = (SkeletonActor) iterator.next();
            if (background.name.contains("FIT")) {
                background.x2 = 0.0F;
                background.y2 = 0.0F;
                background.width = GameConfig.app.getStageRenderer().a.k;
                background.height = background.getHeight() * 1.777F;
                continue;
            }
            float relativeX = background.x2 / 1280.0F;
            float relativeY = background.y2 / 720.0F;
            background.x2 = GameConfig.screenWidth() * relativeX;
            background.y2 = GameConfig.screenHeight() * relativeY;
        }
        if (backgroundList.t > 0) {
            backgroundRepeats = Math.round(backgroundList.get(0).getWidth() / GameConfig.app.getStageRenderer().b);
        }
    }

    /**
     * Clears the parallax layers and rebuilds them for a stage; a null stage or null tiles leaves
     * none. Bonus levels are chosen by ordinal; other stages first by number range, then by
     * ordinal, with 61 to 80, 81 to 100 and 111 to 120 going to spawnWaveA, spawnWaveB and
     * spawnWaveC. A layered case reads biomes[0] and biomes[1], some also biomes[2], so fewer
     * tiles throw ArrayIndexOutOfBoundsException.
     */
    public final void spawnStageParticles(Stage stage) {
        n3.a_2<ActorView> views = this.particles;
        views.clear();
        if (stage != null) {
            Biome[] biomes = stage.tiles;
            if (biomes != null) {
                boolean bonus = GameLevel.BossLevelCheck.isBonusLevel(stage.kind);
                GameLevel game = this.game;
                if (bonus) {
                    // Bonus ordinals 120, 122 to 124 and 126 to 129 spawn 10 per biome; 121 and
                    // 125 build two layers of 8 and of 12 with the second at baseY 1300; 130 and
                    // 131 spawn 10 at baseY -420; any other ordinal uses default params.
                    int ordinal = stage.ordinal();
                    Float farY = 1300.0F;
                    Integer defaultCount = 10;
                    switch (ordinal) {
                        case 120:
                        case 122:
                        case 123:
                        case 124:
                        case 126:
                        case 127:
                        case 128:
                        case 129:
                            {
                                SpawnParams params = new SpawnParams();
                                params.count = defaultCount;
                                spawnParticles(biomes, params);
                                break;
                            }
                        case 121:
                            {
                                // Layered pattern used throughout: Biome.spawn makes the first
                                // batch from biomes[0], y0_2.n receives views and that batch and
                                // returns the params for the next batch, and only the last batch
                                // is passed to views.h here.
                                SpawnParams first = new SpawnParams();
                                first.count = 8;
                                n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                second.count = first.count;
                                second.baseY = farY;
                                n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                views.h(0, spawnedSecond.t, spawnedSecond.s);
                                break;
                            }
                        case 125:
                            {
                                SpawnParams first = new SpawnParams();
                                first.count = 12;
                                n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                second.count = first.count;
                                second.baseY = farY;
                                n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                views.h(0, spawnedSecond.t, spawnedSecond.s);
                                break;
                            }
                        case 130:
                        case 131:
                            {
                                SpawnParams params = new SpawnParams();
                                params.baseY = -420.0F;
                                params.count = defaultCount;
                                spawnParticles(biomes, params);
                                break;
                            }
                        default:
                            spawnParticles(biomes, null);
                            break;
                    }
                } else {
                    int number = stage.number;
                    // Numbers 0 to 20: ordinals 5 and 9 reach the two-layer default after the
                    // switch; 8 spawns 20 per biome; 10, 12, 14 and 16 spawn 32 at -400; 11, 13,
                    // 15, 17, 18 and 19 have their own layers; any other ordinal uses default
                    // params.
                    if (number >= 0 && number <= 20) {
                        int ordinal = stage.ordinal();
                        if (ordinal != 5) {
                            switch (ordinal) {
                                case 8:
                                    {
                                        SpawnParams params = new SpawnParams();
                                        params.count = 20;
                                        spawnParticles(biomes, params);
                                        return;
                                    }
                                case 9:
                                    break;
                                case 10:
                                case 12:
                                case 14:
                                case 16:
                                    {
                                        SpawnParams params = new SpawnParams();
                                        params.baseY = -400.0F;
                                        params.count = 32;
                                        spawnParticles(biomes, params);
                                        return;
                                    }
                                case 11:
                                    {
                                        SpawnParams first = new SpawnParams();
                                        first.count = 27;
                                        n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                        second.count = first.count;
                                        n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                        views.h(0, spawnedSecond.t, spawnedSecond.s);
                                        return;
                                    }
                                case 13:
                                    {
                                        SpawnParams first = new SpawnParams();
                                        first.count = 25;
                                        first.baseY = -350.0F;
                                        first.color = r2.a_2.j("302100");
                                        n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                        second.count = 36;
                                        second.baseY = 2200.0F;
                                        second.color = r2.a_2.j("302100");
                                        n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                        views.h(0, spawnedSecond.t, spawnedSecond.s);
                                        return;
                                    }
                                case 15:
                                    {
                                        SpawnParams first = new SpawnParams();
                                        first.count = 25;
                                        first.baseY = -400.0F;
                                        n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                        second.count = first.count;
                                        second.baseY = 3700.0F;
                                        n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                        views.h(0, spawnedSecond.t, spawnedSecond.s);
                                        return;
                                    }
                                case 17:
                                    {
                                        SpawnParams first = new SpawnParams();
                                        first.count = 7;
                                        first.baseY = -350.0F;
                                        n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                        second.count = 11;
                                        second.baseY = 1850.0F;
                                        second.color = r2.a_2.j("302100");
                                        n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                        // Ordinal 17 builds four batches: two near the start (7 at
                                        // -350 and 11 at 1850) and the same two biomes again from
                                        // baseX 10000 (20 and 25); the second and fourth share
                                        // baseY 1850 and the colour string.
                                        SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                                        third.count = 20;
                                        third.baseX = 10000.0F;
                                        n3.a_2 spawnedThird = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), third);
                                        SpawnParams fourth = y0_2.n(views, 0, spawnedThird.t, spawnedThird.s);
                                        fourth.count = 25;
                                        fourth.baseX = third.baseX;
                                        fourth.baseY = second.baseY;
                                        fourth.color = r2.a_2.j("302100");
                                        n3.a_2 spawnedFourth = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), fourth);
                                        views.h(0, spawnedFourth.t, spawnedFourth.s);
                                        return;
                                    }
                                case 18:
                                    {
                                        SpawnParams params = new SpawnParams();
                                        params.baseY = -400.0F;
                                        params.count = 36;
                                        spawnParticles(biomes, params);
                                        return;
                                    }
                                case 19:
                                    {
                                        SpawnParams params = new SpawnParams();
                                        params.baseY = -350.0F;
                                        params.count = 32;
                                        spawnParticles(biomes, params);
                                        return;
                                    }
                                default:
                                    spawnParticles(biomes, null);
                                    return;
                            }
                        }
                        // Ordinals 5 and 9 end here with two layers of 25, the second at baseY
                        // 2200.
                        SpawnParams first = new SpawnParams();
                        first.count = 25;
                        n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                        second.count = first.count;
                        second.baseY = 2200.0F;
                        n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                        views.h(0, spawnedSecond.t, spawnedSecond.s);
                    } else if (number >= 21 && number <= 40) {
                        // Numbers 21 to 40: ordinal 21 gives two layers of 36 at 2050, 25 two of
                        // 30 at 2250, 33 five batches, 37 four batches including biomes[2], and
                        // 31, 35 and 39 two of 45 at 2050; 28 spawns 30 at -350, 30 spawns 32 at
                        // -425, 29 builds two layers of 30 at 2750, and any other ordinal spawns
                        // 32 at -380.
                        int ordinal = stage.ordinal();
                        if (ordinal != 21) {
                            if (ordinal != 25) {
                                if (ordinal != 33) {
                                    if (ordinal != 35) {
                                        if (ordinal == 37) {
                                            SpawnParams first = new SpawnParams();
                                            first.count = 11;
                                            first.baseY = -400.0F;
                                            n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                            second.count = 24;
                                            second.baseY = 5630.0F;
                                            n3.a_2 spawnedSecond = Biome.spawn(biomes[2], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                            SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                                            third.count = 30;
                                            third.baseY = -400.0F;
                                            third.baseX = 20000.0F;
                                            n3.a_2 spawnedThird = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), third);
                                            SpawnParams fourth = y0_2.n(views, 0, spawnedThird.t, spawnedThird.s);
                                            fourth.count = 32;
                                            fourth.baseX = third.baseX;
                                            fourth.baseY = 1400.0F;
                                            fourth.color = r2.a_2.j("302100");
                                            n3.a_2 spawnedFourth = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), fourth);
                                            views.h(0, spawnedFourth.t, spawnedFourth.s);
                                            return;
                                        }
                                        if (ordinal != 39) {
                                            switch (ordinal) {
                                                case 28:
                                                    {
                                                        SpawnParams params = new SpawnParams();
                                                        params.count = 30;
                                                        params.baseY = -350.0F;
                                                        spawnParticles(biomes, params);
                                                        return;
                                                    }
                                                case 29:
                                                    {
                                                        SpawnParams first = new SpawnParams();
                                                        first.count = 30;
                                                        n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(),
                                                                GameConfig.app.getSpawnSettings(), first);
                                                        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                                        second.count = first.count;
                                                        second.baseY = 2750.0F;
                                                        n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(),
                                                                GameConfig.app.getSpawnSettings(), second);
                                                        views.h(0, spawnedSecond.t, spawnedSecond.s);
                                                        return;
                                                    }
                                                case 30:
                                                    {
                                                        SpawnParams params = new SpawnParams();
                                                        params.count = 32;
                                                        params.baseY = -425.0F;
                                                        spawnParticles(biomes, params);
                                                        return;
                                                    }
                                                case 31:
                                                    break;
                                                default:
                                                    {
                                                        SpawnParams params = new SpawnParams();
                                                        params.count = 32;
                                                        params.baseY = -380.0F;
                                                        spawnParticles(biomes, params);
                                                        return;
                                                    }
                                            }
                                        }
                                    }
                                    // Ordinals 31, 35 and 39 end here with two layers of 45, the
                                    // second at 2050.
                                    SpawnParams first = new SpawnParams();
                                    first.count = 45;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = 2050.0F;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                } else {
                                    SpawnParams first = new SpawnParams();
                                    first.count = 7;
                                    first.baseY = -420.0F;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = 11;
                                    second.baseY = 1500.0F;
                                    second.color = r2.a_2.j("302100");
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                                    third.count = 20;
                                    third.baseY = 5600.0F;
                                    n3.a_2 spawnedThird = Biome.spawn(biomes[2], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), third);
                                    SpawnParams fourth = y0_2.n(views, 0, spawnedThird.t, spawnedThird.s);
                                    fourth.count = 30;
                                    fourth.baseY = -400.0F;
                                    fourth.baseX = 20000.0F;
                                    n3.a_2 spawnedFourth = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), fourth);
                                    SpawnParams fifth = y0_2.n(views, 0, spawnedFourth.t, spawnedFourth.s);
                                    fifth.count = 32;
                                    fifth.baseX = fourth.baseX;
                                    fifth.baseY = second.baseY;
                                    fifth.color = r2.a_2.j("302100");
                                    n3.a_2 spawnedFifth = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), fifth);
                                    views.h(0, spawnedFifth.t, spawnedFifth.s);
                                }
                            } else {
                                SpawnParams first = new SpawnParams();
                                first.count = 30;
                                n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                second.count = first.count;
                                second.baseY = 2250.0F;
                                n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                views.h(0, spawnedSecond.t, spawnedSecond.s);
                            }
                        } else {
                            SpawnParams first = new SpawnParams();
                            first.count = 36;
                            n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                            second.count = first.count;
                            second.baseY = 2050.0F;
                            n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                            views.h(0, spawnedSecond.t, spawnedSecond.s);
                        }
                    } else if (number >= 41 && number <= 60) {
                        // Numbers 41 to 60 share the boxed constants below; each case either
                        // spawns per biome through spawnParticles or builds layers, some of them
                        // starting again further along at baseX 10000, 24000 or 25000.
                        int ordinal = stage.ordinal();
                        Float midY = 1950.0F;
                        Integer count37 = 37;
                        Float farX = 25000.0F;
                        Float lowY = -400.0F;
                        Integer count32 = 32;
                        Integer count36 = 36;
                        Integer count45 = 45;
                        Integer count20 = 20;
                        Float groundY = -380.0F;
                        switch (ordinal) {
                            case 40:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = count32;
                                    params.baseY = groundY;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                            case 41:
                            case 49:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count45;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = 2050.0F;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                    break;
                                }
                            // Ordinal 43 repeats biomes[0] from baseX 25000 and puts the coloured
                            // biomes[1] layer there at 1850, so the start of the stage only has
                            // the low layer.
                            case 43:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count20;
                                    first.baseY = -350.0F;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = count20;
                                    second.baseX = farX;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                                    third.count = 25;
                                    third.baseX = second.baseX;
                                    third.baseY = 1850.0F;
                                    third.color = r2.a_2.j("302100");
                                    n3.a_2 spawnedThird = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), third);
                                    views.h(0, spawnedThird.t, spawnedThird.s);
                                    break;
                                }
                            case 44:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = count36;
                                    params.baseY = lowY;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                            case 45:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count45;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = 2250.0F;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                    break;
                                }
                            case 46:
                            case 48:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = count36;
                                    params.baseY = -340.0F;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                            case 47:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = 8;
                                    first.baseY = lowY;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = count20;
                                    second.baseX = 10000.0F;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                                    third.count = second.count;
                                    third.baseX = second.baseX;
                                    third.baseY = 1400.0F;
                                    third.color = r2.a_2.j("302100");
                                    n3.a_2 spawnedThird = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), third);
                                    SpawnParams fourth = y0_2.n(views, 0, spawnedThird.t, spawnedThird.s);
                                    fourth.count = 12;
                                    fourth.baseX = farX;
                                    n3.a_2 spawnedFourth = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), fourth);
                                    views.h(0, spawnedFourth.t, spawnedFourth.s);
                                    break;
                                }
                            case 50:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = count36;
                                    params.baseY = groundY;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                            case 51:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count37;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = 2000.0F;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                    break;
                                }
                            case 52:
                            case 54:
                            case 57:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = 41;
                                    params.baseY = groundY;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                            case 53:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = 28;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.baseX = 24000.0F;
                                    second.count = count20;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                                    third.baseX = second.baseX;
                                    third.count = second.count;
                                    third.baseY = 1600.0F;
                                    n3.a_2 spawnedThird = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), third);
                                    views.h(0, spawnedThird.t, spawnedThird.s);
                                    break;
                                }
                            case 55:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count37;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = midY;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                    break;
                                }
                            case 56:
                            case 58:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = 46;
                                    params.baseY = groundY;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                            case 59:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count45;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = midY;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                    break;
                                }
                            default:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = count32;
                                    params.baseY = groundY;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                        }
                    } else if (number >= 61 && number <= 80) {
                        spawnWaveA(stage);
                    } else if (number >= 81 && number <= 100) {
                        spawnWaveB(stage);
                    } else if (number >= 101 && number <= 110) {
                        // Numbers 101 to 110: ordinals 102, 104, 106 and 108 call spawnParticles
                        // twice, so every biome gets a ground batch at -380 and a batch of 15 high
                        // up; 107 stacks three biomes[0] batches at -380, 9400 and 20800.
                        int ordinal = stage.ordinal();
                        Integer count15 = 15;
                        Integer count45 = 45;
                        Float groundY = -380.0F;
                        switch (ordinal) {
                            case 101:
                            case 105:
                            case 109:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = 50;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = 2400.0F;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                    break;
                                }
                            case 102:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = 33;
                                    first.baseY = groundY;
                                    spawnParticles(biomes, first);
                                    SpawnParams second = new SpawnParams();
                                    second.count = count15;
                                    second.baseY = 6650.0F;
                                    spawnParticles(biomes, second);
                                    break;
                                }
                            case 104:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count45;
                                    first.baseY = groundY;
                                    spawnParticles(biomes, first);
                                    SpawnParams second = new SpawnParams();
                                    second.count = count15;
                                    second.baseY = 7000.0F;
                                    spawnParticles(biomes, second);
                                    break;
                                }
                            case 106:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count45;
                                    first.baseY = groundY;
                                    spawnParticles(biomes, first);
                                    SpawnParams second = new SpawnParams();
                                    second.count = count15;
                                    second.baseY = 6600.0F;
                                    spawnParticles(biomes, second);
                                    break;
                                }
                            case 107:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count45;
                                    first.baseY = groundY;
                                    n3.a_2 spawned = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), first);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.baseY = 9400.0F;
                                    second.count = 25;
                                    n3.a_2 spawnedSecond = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), second);
                                    SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                                    third.count = 25;
                                    third.baseY = 20800.0F;
                                    n3.a_2 spawnedThird = Biome.spawn(biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), GameConfig.app.getSpawnSettings(), third);
                                    views.h(0, spawnedThird.t, spawnedThird.s);
                                    break;
                                }
                            case 108:
                                {
                                    SpawnParams first = new SpawnParams();
                                    first.count = count45;
                                    first.baseY = groundY;
                                    spawnParticles(biomes, first);
                                    SpawnParams second = new SpawnParams();
                                    second.count = count15;
                                    second.baseY = 7050.0F;
                                    spawnParticles(biomes, second);
                                    break;
                                }
                            default:
                                {
                                    SpawnParams params = new SpawnParams();
                                    params.count = count45;
                                    params.baseY = groundY;
                                    spawnParticles(biomes, params);
                                    break;
                                }
                        }
                    } else if (number >= 111 && number <= 120) {
                        spawnWaveC(stage);
                    } else {
                        spawnParticles(biomes, null);
                    }
                }
            }
        }
    }

    /**
     * Ordinals 111, 115 and 119 build two layers of 45 with the second at baseY 2050; 114 spawns
     * 55 per biome at -380 and every other ordinal 50 at -380. Layered batches come from a0.a_2.i,
     * which also receives views.
     */
    public final void spawnWaveC(Stage stage) {
        int ordinal = stage.ordinal();
        Biome[] biomes = stage.tiles;
        if (ordinal != 111 && ordinal != 119) {
            if (ordinal == 114) {
                SpawnParams params = new SpawnParams();
                params.count = 55;
                params.baseY = -380.0F;
                spawnParticles(biomes, params);
                return;
            }
            if (ordinal != 115) {
                SpawnParams params = new SpawnParams();
                params.count = 50;
                params.baseY = -380.0F;
                spawnParticles(biomes, params);
                return;
            }
        }
        SpawnParams first = new SpawnParams();
        first.count = 45;
        n3.a_2<ActorView> views = this.particles;
        GameLevel game = this.game;
        n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
        second.count = first.count;
        second.baseY = 2050.0F;
        n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
        views.h(0, spawnedSecond.t, spawnedSecond.s);
    }

    /**
     * Ordinal 61 builds two layers of 45 at 2050, and 65 and 69 the same at 2250; 67, 71, 73, 75,
     * 77 and 79 have their own layers; 70 and 72 spawn 40, 74 spawns 45 and 76 and 78 spawn 55 per
     * biome at -400; other ordinals spawn 32 at -400.
     */
    public final void spawnWaveA(Stage stage) {
        int ordinal = stage.ordinal();
        GameLevel game = this.game;
        n3.a_2<ActorView> views = this.particles;
        Biome[] biomes = stage.tiles;
        if (ordinal != 61) {
            if (ordinal != 65) {
                if (ordinal == 67) {
                    SpawnParams first = new SpawnParams();
                    first.count = 20;
                    first.baseY = -400.0F;
                    n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                    second.count = 20;
                    second.baseX = 24000.0F;
                    n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                    SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                    third.count = second.count;
                    third.baseX = second.baseX;
                    third.baseY = 1400.0F;
                    third.color = r2.a_2.j("302100");
                    n3.a_2 spawnedThird = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), third, views);
                    views.h(0, spawnedThird.t, spawnedThird.s);
                    return;
                }
                switch (ordinal) {
                    case 69:
                        break;
                    case 70:
                    case 72:
                        {
                            SpawnParams params = new SpawnParams();
                            params.count = 40;
                            params.baseY = -400.0F;
                            spawnParticles(biomes, params);
                            return;
                        }
                    case 71:
                        {
                            SpawnParams first = new SpawnParams();
                            first.count = 35;
                            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                            second.count = first.count;
                            second.baseY = 3300.0F;
                            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                            views.h(0, spawnedSecond.t, spawnedSecond.s);
                            return;
                        }
                    case 73:
                        {
                            SpawnParams first = new SpawnParams();
                            first.baseY = -410.0F;
                            first.count = 25;
                            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                            second.baseX = first.baseX;
                            second.count = first.count;
                            second.baseY = 1600.0F;
                            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                            SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                            third.count = 28;
                            third.baseY = 4300.0F;
                            n3.a_2 spawnedThird = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), third, views);
                            views.h(0, spawnedThird.t, spawnedThird.s);
                            return;
                        }
                    case 74:
                        {
                            SpawnParams params = new SpawnParams();
                            params.count = 45;
                            params.baseY = -400.0F;
                            spawnParticles(biomes, params);
                            return;
                        }
                    case 75:
                        {
                            SpawnParams first = new SpawnParams();
                            first.count = 40;
                            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                            second.count = first.count;
                            second.baseY = 1800.0F;
                            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                            views.h(0, spawnedSecond.t, spawnedSecond.s);
                            return;
                        }
                    case 76:
                    case 78:
                        {
                            SpawnParams params = new SpawnParams();
                            params.count = 55;
                            params.baseY = -400.0F;
                            spawnParticles(biomes, params);
                            return;
                        }
                    case 77:
                        {
                            // Ordinal 77 starts its first batch high at 19300 and adds the ground
                            // layer second.
                            SpawnParams first = new SpawnParams();
                            first.count = 28;
                            first.baseY = 19300.0F;
                            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                            second.baseY = -410.0F;
                            second.count = 25;
                            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                            SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                            third.baseX = second.baseX;
                            third.count = second.count;
                            third.baseY = 1600.0F;
                            n3.a_2 spawnedThird = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), third, views);
                            views.h(0, spawnedThird.t, spawnedThird.s);
                            return;
                        }
                    case 79:
                        {
                            SpawnParams first = new SpawnParams();
                            first.count = 50;
                            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                            second.count = first.count;
                            second.baseY = 1800.0F;
                            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                            views.h(0, spawnedSecond.t, spawnedSecond.s);
                            return;
                        }
                    default:
                        {
                            SpawnParams params = new SpawnParams();
                            params.count = 32;
                            params.baseY = -400.0F;
                            spawnParticles(biomes, params);
                            return;
                        }
                }
            }
            // Ordinals 65 and 69 end here with two layers of 45, the second at 2250.
            SpawnParams first = new SpawnParams();
            first.count = 45;
            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
            second.count = first.count;
            second.baseY = 2250.0F;
            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
            views.h(0, spawnedSecond.t, spawnedSecond.s);
        } else {
            SpawnParams first = new SpawnParams();
            first.count = 45;
            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
            second.count = first.count;
            second.baseY = 2050.0F;
            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
            views.h(0, spawnedSecond.t, spawnedSecond.s);
        }
    }

    /**
     * Ordinal 81 gives two layers of 50 at 2400; 83 three batches of 32 with a far copy at baseX
     * 24000; 85 and 89 two layers of 56 at 2400; 87 a single biomes[0] batch of 32 at -400; 91 two
     * layers of 55; 93 four batches; 95 and 99 two layers of 65 at 2800 and 2700; any other
     * ordinal 45 per biome at -400.
     */
    public final void spawnWaveB(Stage stage) {
        int ordinal = stage.ordinal();
        GameLevel game = this.game;
        n3.a_2<ActorView> views = this.particles;
        Biome[] biomes = stage.tiles;
        if (ordinal != 81) {
            if (ordinal != 83) {
                if (ordinal != 85) {
                    if (ordinal == 87) {
                        SpawnParams params = new SpawnParams();
                        params.count = 32;
                        params.baseY = -400.0F;
                        n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), params, views);
                        views.h(0, spawned.t, spawned.s);
                        return;
                    }
                    if (ordinal != 89) {
                        if (ordinal != 91) {
                            if (ordinal != 93) {
                                if (ordinal != 95) {
                                    if (ordinal != 99) {
                                        SpawnParams params = new SpawnParams();
                                        params.count = 45;
                                        params.baseY = -400.0F;
                                        spawnParticles(biomes, params);
                                        return;
                                    }
                                    SpawnParams first = new SpawnParams();
                                    first.count = 65;
                                    n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                                    SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                    second.count = first.count;
                                    second.baseY = 2700.0F;
                                    n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                                    views.h(0, spawnedSecond.t, spawnedSecond.s);
                                    return;
                                }
                                SpawnParams first = new SpawnParams();
                                first.count = 65;
                                n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                                SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                                second.count = first.count;
                                second.baseY = 2800.0F;
                                n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                                views.h(0, spawnedSecond.t, spawnedSecond.s);
                                return;
                            }
                            SpawnParams first = new SpawnParams();
                            first.count = 25;
                            first.baseY = -380.0F;
                            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                            second.baseX = 24000.0F;
                            second.baseY = -410.0F;
                            second.count = 32;
                            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                            SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                            third.baseX = second.baseX;
                            third.count = second.count;
                            third.baseY = 1400.0F;
                            n3.a_2 spawnedThird = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), third, views);
                            SpawnParams fourth = y0_2.n(views, 0, spawnedThird.t, spawnedThird.s);
                            fourth.count = 25;
                            fourth.baseY = 5500.0F;
                            n3.a_2 spawnedFourth = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), fourth, views);
                            views.h(0, spawnedFourth.t, spawnedFourth.s);
                            return;
                        }
                        SpawnParams first = new SpawnParams();
                        first.count = 55;
                        n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                        SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                        second.count = first.count;
                        second.baseY = 2400.0F;
                        n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                        views.h(0, spawnedSecond.t, spawnedSecond.s);
                        return;
                    }
                }
                // Ordinals 85 and 89 end here.
                SpawnParams first = new SpawnParams();
                first.count = 56;
                n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                second.count = first.count;
                second.baseY = 2400.0F;
                n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                views.h(0, spawnedSecond.t, spawnedSecond.s);
            } else {
                SpawnParams first = new SpawnParams();
                first.count = 32;
                first.baseY = -400.0F;
                n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
                SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
                second.baseX = 24000.0F;
                second.baseY = -410.0F;
                second.count = 32;
                n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
                SpawnParams third = y0_2.n(views, 0, spawnedSecond.t, spawnedSecond.s);
                third.baseX = second.baseX;
                third.count = second.count;
                third.baseY = 1600.0F;
                n3.a_2 spawnedThird = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), third, views);
                views.h(0, spawnedThird.t, spawnedThird.s);
            }
        } else {
            SpawnParams first = new SpawnParams();
            first.count = 50;
            n3.a_2 spawned = a0.a_2.i(GameConfig.app, biomes[0], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), first, views);
            SpawnParams second = y0_2.n(views, 0, spawned.t, spawned.s);
            second.count = first.count;
            second.baseY = 2400.0F;
            n3.a_2 spawnedSecond = a0.a_2.i(GameConfig.app, biomes[1], GameConfig.app.getAtlasSet().getActorFactory(), game.getCamera(), second, views);
            views.h(0, spawnedSecond.t, spawnedSecond.s);
        }
    }

    /**
     * Draws the character's hand glows, the green and yellow power-up lights with their timers,
     * and the companion's skeleton, in that order; drawAll calls it for the alternate-mode id-0
     * actor before that actor's skeleton.
     */
    public final void drawHands(s2.o_2 batch) {
        r3.e_2 upper = this.secondHand;
        GameLevel game = this.game;
        if (upper != null && firstHand != null) {
            // Only MIGHT, ICE and SELENA get hand glows, differing only in tint; each draws the
            // app's shared hand-glow actor twice, at firstHand sized 0.28 by 0.4688 with
            // Ease.offset factor 0.3 and at secondHand sized 0.28 by 0.7032 with factor 0.5, using
            // the player's colour d as alpha. The shared actor keeps the second size afterwards.
            if (GameConfig.app.getProfile().getSlot().characterId == CharacterType.MIGHT.id) {
                GameConfig.app.getHandGlow().setSize(0.28F, 0.46880004F);
                Actor glow = GameConfig.app.getHandGlow();
                float originX = GameConfig.app.getHandGlow().getWidth() * 0.5F;
                float originY = GameConfig.app.getHandGlow().getHeight() * 0.5F;
                glow.x = originX;
                glow.y = originY;
                GameConfig.app.getHandGlow().setColor(0.1882353F, 0.9607843F, 0.9843137F, game.getPlayer().color.d);
                GameConfig.app.getHandGlow().x2 = firstHand.u - GameConfig.app.getHandGlow().getWidth() * 0.5F;
                Actor glowY = GameConfig.app.getHandGlow();
                float handY = firstHand.x;
                glowY.y2 = Ease.offset(GameConfig.app, 0.3F, handY);
                GameConfig.app.getHandGlow().draw(batch);
                GameConfig.app.getHandGlow().setSize(0.28F, 0.70320004F);
                Actor second = GameConfig.app.getHandGlow();
                float secondOriginX = GameConfig.app.getHandGlow().getWidth() * 0.5F;
                float secondOriginY = GameConfig.app.getHandGlow().getHeight() * 0.5F;
                second.x = secondOriginX;
                second.y = secondOriginY;
                GameConfig.app.getHandGlow().x2 = this.secondHand.u - GameConfig.app.getHandGlow().getWidth() * 0.5F;
                Actor secondY = GameConfig.app.getHandGlow();
                float secondHandY = this.secondHand.x;
                secondY.y2 = Ease.offset(GameConfig.app, 0.5F, secondHandY);
                GameConfig.app.getHandGlow().draw(batch);
            } else if (GameConfig.app.getProfile().getSlot().characterId == CharacterType.ICE.id) {
                GameConfig.app.getHandGlow().setSize(0.28F, 0.46880004F);
                Actor glow = GameConfig.app.getHandGlow();
                float originX = GameConfig.app.getHandGlow().getWidth() * 0.5F;
                float originY = GameConfig.app.getHandGlow().getHeight() * 0.5F;
                glow.x = originX;
                glow.y = originY;
                GameConfig.app.getHandGlow().setColor(0.0F, 0.0F, 1.0F, game.getPlayer().color.d);
                GameConfig.app.getHandGlow().x2 = firstHand.u - GameConfig.app.getHandGlow().getWidth() * 0.5F;
                Actor glowY = GameConfig.app.getHandGlow();
                float handY = firstHand.x;
                glowY.y2 = Ease.offset(GameConfig.app, 0.3F, handY);
                GameConfig.app.getHandGlow().draw(batch);
                GameConfig.app.getHandGlow().setSize(0.28F, 0.70320004F);
                Actor second = GameConfig.app.getHandGlow();
                float secondOriginX = GameConfig.app.getHandGlow().getWidth() * 0.5F;
                float secondOriginY = GameConfig.app.getHandGlow().getHeight() * 0.5F;
                second.x = secondOriginX;
                second.y = secondOriginY;
                GameConfig.app.getHandGlow().x2 = this.secondHand.u - GameConfig.app.getHandGlow().getWidth() * 0.5F;
                Actor secondY = GameConfig.app.getHandGlow();
                float secondHandY = this.secondHand.x;
                secondY.y2 = Ease.offset(GameConfig.app, 0.5F, secondHandY);
                GameConfig.app.getHandGlow().draw(batch);
            } else if (GameConfig.app.getProfile().getSlot().characterId == CharacterType.SELENA.id) {
                GameConfig.app.getHandGlow().setSize(0.28F, 0.46880004F);
                Actor glow = GameConfig.app.getHandGlow();
                float originX = GameConfig.app.getHandGlow().getWidth() * 0.5F;
                float originY = GameConfig.app.getHandGlow().getHeight() * 0.5F;
                glow.x = originX;
                glow.y = originY;
                GameConfig.app.getHandGlow().setColor(0.92156863F, 0.2627451F, 0.20392157F, game.getPlayer().color.d);
                GameConfig.app.getHandGlow().x2 = firstHand.u - GameConfig.app.getHandGlow().getWidth() * 0.5F;
                Actor glowY = GameConfig.app.getHandGlow();
                float handY = firstHand.x;
                glowY.y2 = Ease.offset(GameConfig.app, 0.3F, handY);
                GameConfig.app.getHandGlow().draw(batch);
                GameConfig.app.getHandGlow().setSize(0.28F, 0.70320004F);
                Actor second = GameConfig.app.getHandGlow();
                float secondOriginX = GameConfig.app.getHandGlow().getWidth() * 0.5F;
                float secondOriginY = GameConfig.app.getHandGlow().getHeight() * 0.5F;
                second.x = secondOriginX;
                second.y = secondOriginY;
                GameConfig.app.getHandGlow().x2 = this.secondHand.u - GameConfig.app.getHandGlow().getWidth() * 0.5F;
                Actor secondY = GameConfig.app.getHandGlow();
                float secondHandY = this.secondHand.x;
                secondY.y2 = Ease.offset(GameConfig.app, 0.5F, secondHandY);
                GameConfig.app.getHandGlow().draw(batch);
            }
        }
        // The green light follows the player, or the companion when there is one: x puts its
        // centre at 20% of the width when flipped and 60% otherwise, y at 60% of the height. With
        // left 100, width 50 and a light 20 wide, unflipped gives 100 + 30 - 10 = 120.
        if (greenActive && greenLight != null) {
            game.getHud().greenBar.fill = 1.0F - this.greenElapsed / greenDuration;
            greenLight.update(GameConfig.rollEnabled);
            if (!game.hasCompanion()) {
                if (game.getPlayer().flipX) {
                    Actor light = greenLight;
                    float left = game.getPlayer().getBounds().s;
                    light.x2 = game.getPlayer().getBounds().u * 0.2F + left - greenLight.getBounds().u * 0.5F;
                } else {
                    Actor light = greenLight;
                    float left = game.getPlayer().getBounds().s;
                    light.x2 = game.getPlayer().getBounds().u * 0.6F + left - greenLight.getBounds().u * 0.5F;
                }
                Actor light = greenLight;
                float bottom = game.getPlayer().getBounds().t;
                light.y2 = game.getPlayer().getBounds().v * 0.6F + bottom - greenLight.getBounds().v * 0.5F;
            } else {
                Actor companion = game.companion;
                if (companion != null) {
                    if (companion.flipX) {
                        Actor light = greenLight;
                        float left = companion.getBounds().s;
                        light.x2 = game.companion.getBounds().u * 0.2F + left - greenLight.getBounds().u * 0.5F;
                    } else {
                        Actor light = greenLight;
                        float left = companion.getBounds().s;
                        light.x2 = game.companion.getBounds().u * 0.6F + left - greenLight.getBounds().u * 0.5F;
                    }
                    Actor light = greenLight;
                    float bottom = game.companion.getBounds().t;
                    light.y2 = game.companion.getBounds().v * 0.6F + bottom - greenLight.getBounds().v * 0.5F;
                }
            }
            // Collision box 0 is re-centred on the light every green frame, moving only its s and
            // t.
            f3.m_2 hitBox = greenLight.getCollisionBox(0);
            SkeletonActor light = greenLight;
            hitBox.s = androidx.activity.result.d_2.g(light, 0.5F, light.x2) - greenLight.getCollisionBox(0).u * 0.5F;
            f3.m_2 hitBoxY = greenLight.getCollisionBox(0);
            SkeletonActor lightY = greenLight;
            hitBoxY.t = androidx.datastore.preferences.protobuf.e_2.g(lightY, 0.5F, lightY.y2) - greenLight.getCollisionBox(0).v * 0.5F;
            greenLight.setColor(0.0F, 1.0F, 0.0F, 0.9F);
            // Unpaused, the timer runs up to greenDuration; after that, once the light is not
            // animating, the bar is hidden and a 0.0501 fade starts, and when the light reports
            // fadedOut resetGreen runs in place of drawing. Paused, the light is drawn with
            // draw(batch) and the timer holds.
            if (!game.paused) {
                float elapsed = this.greenElapsed;
                if (elapsed < greenDuration) {
                    this.greenElapsed = Damping.advance(0.0167F, elapsed);
                } else if (!greenLight.animating) {
                    game.getHud().greenBar.active = false;
                    greenLight.startFadeOut(0.0501F);
                }
                SkeletonActor finished = greenLight;
                if (finished.fadedOut) {
                    resetGreen();
                } else {
                    finished.drawSprite(batch);
                }
            } else {
                greenLight.draw(batch);
            }
        }
        // Same placement and timer as green with tint (1, 1, 0, 0.9); while it shows, the
        // bone-tail emitters are put at the player's centre even when a companion is present.
        // Nothing is drawn for yellow while the level is paused.
        if (yellowActive && this.yellowLight != null) {
            game.getHud().yellowBar.fill = 1.0F - yellowElapsed / yellowDuration;
            this.yellowLight.update(GameConfig.rollEnabled);
            if (!game.hasCompanion()) {
                if (game.getPlayer().flipX) {
                    Actor light = this.yellowLight;
                    float left = game.getPlayer().getBounds().s;
                    light.x2 = game.getPlayer().getBounds().u * 0.2F + left - this.yellowLight.getBounds().u * 0.5F;
                } else {
                    Actor light = this.yellowLight;
                    float left = game.getPlayer().getBounds().s;
                    light.x2 = game.getPlayer().getBounds().u * 0.6F + left - this.yellowLight.getBounds().u * 0.5F;
                }
                Actor light = this.yellowLight;
                float bottom = game.getPlayer().getBounds().t;
                light.y2 = game.getPlayer().getBounds().v * 0.6F + bottom - this.yellowLight.getBounds().v * 0.5F;
            } else {
                Actor companion = game.companion;
                if (companion != null) {
                    if (companion.flipX) {
                        Actor light = this.yellowLight;
                        float left = companion.getBounds().s;
                        light.x2 = game.companion.getBounds().u * 0.2F + left - this.yellowLight.getBounds().u * 0.5F;
                    } else {
                        Actor light = this.yellowLight;
                        float left = companion.getBounds().s;
                        light.x2 = game.companion.getBounds().u * 0.6F + left - this.yellowLight.getBounds().u * 0.5F;
                    }
                    Actor light = this.yellowLight;
                    float bottom = game.companion.getBounds().t;
                    light.y2 = game.companion.getBounds().v * 0.6F + bottom - this.yellowLight.getBounds().v * 0.5F;
                }
            }
            this.yellowLight.setColor(1.0F, 1.0F, 0.0F, 0.9F);
            if (!game.paused) {
                float elapsed = yellowElapsed;
                if (elapsed < yellowDuration) {
                    yellowElapsed = Damping.advance(0.0167F, elapsed);
                } else if (!this.yellowLight.animating) {
                    game.getHud().yellowBar.active = false;
                    this.yellowLight.startFadeOut(0.0501F);
                }
                SkeletonActor light = this.yellowLight;
                if (light.fadedOut) {
                    resetYellow();
                } else {
                    light.drawSprite(batch);
                    n3.a_2.b_2<s2.h_2> sparks = game.getBoneTailEffect().s.iterator();
                    while (sparks.hasNext()) {
                        s2.h_2 emitter = sparks.next();
                        float left = game.getPlayer().getBounds().s;
                        float emitX = game.getPlayer().getBounds().u * 0.5F + left;
                        float bottom = game.getPlayer().getBounds().t;
                        emitter.m(emitX, game.getPlayer().getBounds().v * 0.5F + bottom);
                        if (emitter.h()) {
                            emitter.k();
                        }
                        emitter.e(batch, z6.a_2.v.A);
                    }
                }
            }
        }
        // The companion's skeleton is drawn with the level's animationController, after both
        // lights.
        if (game.hasCompanion()) {
            SkeletonActor companion = game.companion;
            if (companion != null) {
                companion.drawSkeleton(batch, game.animationController, GameConfig.rollEnabled);
            }
        }
    }

    /**
     * Draws the effects that sit over the alternate-mode id-0 actor: flash, blue cannon spark,
     * white slash, then the selected and extra sprites. It reads currentActor, so it only makes
     * sense while drawAll is on that actor.
     */
    public final void drawEffects(s2.o_2 batch) {
        boolean flashing = flashActive;
        GameLevel game = this.game;
        // The flash tints currentActor (1, s, s, 1) with s = |sin(spinAngle × 0.1)|: spinAngle 15
        // gives about 0.997 and 31 about 0.04. The flash sprite is centred over the actor at 82%
        // of its height with alpha 2 - flashElapsed.
        if (flashing) {
            currentActor.setColor(1.0F, (float) Math.abs(Math.sin(spinAngle * 0.1F)), (float) Math.abs(Math.sin(spinAngle * 0.1F)), 1.0F);
            game.getFlashSprite().setColor(1.0F, 1.0F, 1.0F, 2.0F - flashElapsed);
            Actor flash = game.getFlashSprite();
            SkeletonActor owner = currentActor;
            flash.y2 = androidx.datastore.preferences.protobuf.e_2.g(owner, 0.82F, owner.y2);
            Actor flashX = game.getFlashSprite();
            SkeletonActor ownerX = currentActor;
            flashX.x2 = androidx.activity.result.d_2.g(ownerX, 0.5F, ownerX.x2) - game.getFlashSprite().getWidth() / 2.0F;
            game.getFlashSprite().draw(batch);
        }
        // The blue bar updates even while paused; unpaused, the timer runs to blueDuration and
        // then resetBlue ends it. Each live frame the spark sprite is scaled 3 by 6 and put at
        // left - 25% of the width (flipped: left - 100%), bottom - 30% of the height; with a
        // companion it is 6 by 6 at left - 100% and bottom - 15%.
        if (blueActive) {
            Hud.Bar blueBar = game.getHud().blueBar;
            float elapsed = this.blueElapsed;
            float duration = blueDuration;
            blueBar.fill = 1.0F - elapsed / duration;
            if (!game.paused) {
                if (elapsed < duration) {
                    this.blueElapsed = Damping.advance(0.0167F, elapsed);
                    boolean withCompanion = game.hasCompanion();
                    SparkSkill blast = game.cannonA;
                    if (!withCompanion) {
                        if (!game.getPlayer().flipX) {
                            float blastX = game.getPlayer().getBounds().s - game.getPlayer().getBounds().u * 0.25F;
                            float blastY = game.getPlayer().getBounds().t - game.getPlayer().getBounds().v * 0.3F;
                            blast.active = true;
                            Actor sprite = blast.sparkSprite;
                            sprite.scaleX = 3.0F;
                            sprite.scaleY = 6.0F;
                            sprite.x2 = blastX;
                            sprite.y2 = blastY;
                        } else {
                            float blastX = game.getPlayer().getBounds().s - game.getPlayer().getBounds().u * 1.0F;
                            float blastY = game.getPlayer().getBounds().t - game.getPlayer().getBounds().v * 0.3F;
                            blast.active = true;
                            Actor sprite = blast.sparkSprite;
                            sprite.scaleX = 3.0F;
                            sprite.scaleY = 6.0F;
                            sprite.x2 = blastX;
                            sprite.y2 = blastY;
                        }
                    } else {
                        Actor companion = game.companion;
                        if (companion != null) {
                            float blastX = companion.getBounds().s - game.companion.getBounds().u * 1.0F;
                            float blastY = game.companion.getBounds().t - game.companion.getBounds().v * 0.15F;
                            blast.active = true;
                            Actor sprite = blast.sparkSprite;
                            sprite.scaleX = 6.0F;
                            sprite.scaleY = 6.0F;
                            sprite.x2 = blastX;
                            sprite.y2 = blastY;
                        }
                    }
                } else {
                    resetBlue();
                }
            }
        }
        // While unpaused, timeScale 1.25 and speedMode 1 are set every frame until resetWhite runs
        // on expiry. With no direction held, whiteDelay goes to 0 and the slash loops around the
        // sprite's x2 and y2; holding a direction stops looping, waits until whiteDelay reaches
        // 0.2, then follows the bounds at 1.5 times their height, or twice for a companion.
        if (whiteActive) {
            game.getHud().whiteBar.fill = 1.0F - this.whiteElapsed / whiteDuration;
            if (!game.paused) {
                game.getPlayer().constraintSolver.timeScale = 1.25F;
                game.getControls().speedMode = 1;
                float elapsed = this.whiteElapsed;
                if (elapsed < whiteDuration) {
                    this.whiteElapsed = Damping.advance(0.0167F, elapsed);
                    boolean sliding = game.getControls().isLeftPressed();
                    SparkleEffect slash = game.factoryAB;
                    if (!sliding && !game.getControls().isRightPressed()) {
                        this.whiteDelay = 0.0F;
                        slash.looping = true;
                        if (!game.getPlayer().flipX) {
                            game.factoryAB.update(game.getPlayer().x2 - game.getPlayer().getWidth() * 0.25F, game.getPlayer().y2 - game.getPlayer().getHeight() * 0.3F, game.getPlayer().getWidth(), game.getPlayer().getHeight(),
                                    false);
                        } else {
                            game.factoryAB.update(androidx.datastore.preferences.protobuf.e_2.h(game, 0.25F, game.getPlayer().x2),
                                    game.getPlayer().y2 - game.getPlayer().getHeight() * 0.3F, game.getPlayer().getWidth(), game.getPlayer().getHeight(), true);
                        }
                    } else {
                        slash.looping = false;
                        float delay = this.whiteDelay;
                        if (delay < 0.2F) {
                            this.whiteDelay = Damping.advance(0.0167F, delay);
                        } else if (!game.hasCompanion()) {
                            if (!game.getPlayer().flipX) {
                                game.factoryAB.update(game.getPlayer().getBounds().s - game.getPlayer().getBounds().u * 0.25F, game.getPlayer().getBounds().t - game.getPlayer().getBounds().v * 0.2F,
                                        game.getPlayer().getBounds().u, game.getPlayer().getBounds().v * 1.5F, false);
                            } else {
                                game.factoryAB.update(game.getPlayer().getBounds().s + game.getPlayer().getBounds().u * 0.25F, game.getPlayer().getBounds().t - game.getPlayer().getBounds().v * 0.2F,
                                        game.getPlayer().getBounds().u, game.getPlayer().getBounds().v * 1.5F, true);
                            }
                        } else {
                            Actor companion = game.companion;
                            if (companion != null) {
                                if (!companion.flipX) {
                                    game.factoryAB.update(companion.getBounds().s - game.companion.getBounds().u * 0.25F, game.companion.getBounds().t - game.companion.getBounds().v * 0.0F,
                                            game.companion.getBounds().u, game.companion.getBounds().v * 2.0F, false);
                                } else {
                                    SparkleEffect companionSlash = game.factoryAB;
                                    float left = companion.getBounds().s;
                                    companionSlash.update(game.companion.getBounds().u * 0.25F + left, game.companion.getBounds().t - game.companion.getBounds().v * 0.0F, game.companion.getBounds().u,
                                            game.companion.getBounds().v * 2.0F, true);
                                }
                            }
                        }
                    }
                } else {
                    resetWhite();
                }
            }
        }
        // The selected sprite is skipped while needsUpdate is set; extra sprites are drawn
        // unconditionally, in list order.
        Actor selected = this.selectedSprite;
        if (selected != null && !selected.needsUpdate) {
            selected.draw(batch);
        }
        n3.a_2<SkeletonActor> extras = this.extraSprites;
        if (extras.t != 0) {
            n3.a_2.b_2<SkeletonActor> iterator = extras.iterator();
            while (iterator.hasNext()) {
                iterator.next().draw(batch);
            }
        }
    }

    /**
     * Draws the parallax layers that pass a frustum test, giving the batch the renderer's f, or
     * the layer's transform when mirrored, through S and restoring f afterwards. It then zeroes
     * drift the level is not producing; updateParticles reads the drift values cleared here.
     */
    public final void drawParticles(s2.o_2 batch) {
        n3.a_2.b_2<ActorView> iterator = particles.iterator();
        while (iterator.hasNext()) {
            ActorView view = iterator.next();
            GameLevel game = this.game;
            f3.c_2 frustum = game.getCamera().l;
            f3.n_2 position = view.baseLeft;
            float left = position.s;
            float width = view.actorWidth;
            // The test box uses the full width and height as half-extents, so it covers twice the
            // layer: base 0,0 with size 200 by 100 gives centre 100,50 and corners from -100 to
            // 300 and -50 to 150.
            float centerX = width * 0.5F + left;
            float bottom = position.t;
            float height = view.actorHeight;
            float centerY = 0.5F * height + bottom;
            float halfWidth = width * 1.0F;
            float halfHeight = height * 1.0F;
            f3.i_2[] planes = frustum.a;
            int length = planes.length;
            int planeIndex = 0;
            boolean inView;
            // skip the layer only when one frustum plane has all four corners behind it
            while (true) {
                // A plane counts against the layer only when b returns 2 for all four corners; an
                // empty plane array leaves every layer in view.
                if (planeIndex >= length) {
                    inView = true;
                    break;
                }
                f3.i_2 plane = planes[planeIndex];
                float rightX = centerX + halfWidth;
                float topY = centerY + halfHeight;
                if (plane.b(rightX, topY, 0.0F) == 2 && planes[planeIndex].b(rightX, topY, 0.0F) == 2) {
                    f3.i_2 planeLower = planes[planeIndex];
                    float bottomY = centerY - halfHeight;
                    if (planeLower.b(rightX, bottomY, 0.0F) == 2 && planes[planeIndex].b(rightX, bottomY, 0.0F) == 2) {
                        f3.i_2 planeLeft = planes[planeIndex];
                        float leftX = centerX - halfWidth;
                        if (planeLeft.b(leftX, topY, 0.0F) == 2 && planes[planeIndex].b(leftX, topY, 0.0F) == 2 && planes[planeIndex].b(leftX, bottomY, 0.0F) == 2
                                && planes[planeIndex].b(leftX, bottomY, 0.0F) == 2) {
                            inView = false;
                            break;
                        }
                    }
                }
                planeIndex++;
            }
            if (inView) {
                boolean mirrored = view.mirrored;
                r2.g_2 viewRenderer = (r2.g_2) view.renderer;
                if (!mirrored) {
                    batch.S(viewRenderer.f);
                } else {
                    batch.S(view.transform);
                }
                // Kinds from c(layerIndex): 2 draws baseLeft once with the layer's flips, 3 draws
                // both tiles with the layer's flips, 4 draws baseLeft unflipped and baseRight
                // flipped in x; other kinds draw nothing but still switch and restore the matrix.
                int kind = s0.g_2.c(view.layerIndex);
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind == 4) {
                            view.draw(batch, view.baseLeft, view.frame, false, view.flipY);
                            view.draw(batch, view.baseRight, view.frame, true, view.flipY);
                        }
                    } else {
                        view.draw(batch, view.baseLeft, view.frame, view.flipX, view.flipY);
                        view.draw(batch, view.baseRight, view.frame, view.flipX, view.flipY);
                    }
                } else {
                    view.draw(batch, view.baseLeft, view.frame, view.flipX, view.flipY);
                }
                batch.S(viewRenderer.f);
            }
            // Vertical drift is zeroed unless the level faces up, and horizontal drift unless it
            // is fast-moving; updateParticles smooths from these values, so after a zeroing the
            // drift builds up again from 0.
            if (!game.facingUp) {
                view.marginTop = 0.0F;
            }
            if (!game.isFastMoving()) {
                view.marginRight = 0.0F;
            }
        }
    }
}
