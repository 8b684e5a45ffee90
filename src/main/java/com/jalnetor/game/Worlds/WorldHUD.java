/*
 * Draws the world-map overlay: resource counters in the top-left corner, a column of menu buttons
 * on each side, and the lucky-wheel progress box. It also plays the fly-in animations that carry
 * newly earned stars and a rewarded diamond into their counters. Each frame, update() lays out
 * every rectangle, sprite and button from the device size and the saved counts. render() then
 * draws in a fixed order inside one batch begin/end. The star and diamond animations are started
 * by the public play methods and advanced one step per render until they arrive. Only on arrival
 * are the counts written to the save state.
 */
package com.jalnetor.game.Worlds;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;
import OBGSDK.OBGDimension;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.jalnetor.game.CustomAnimatedSprites.CustomStar;
import com.jalnetor.game.MathAnimations.MathAnimation;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.OBGRewards;

/**
 * Screen-space HUD built on OBGBasics, whose device-size, normalization, lerp and delta-time
 * helpers drive all sizing and motion here.
 */
public class WorldHUD extends OBGBasics {

    private final JalneTorGame mgdx;
    /**
     * Holds the buttons; render() calls act() on it, but drawStage paints its actors itself inside
     * the already-open batch rather than through Stage.draw().
     */
    private Stage s;
    private final TextureRegion cornerRoundedLeft;
    private final TextureRegion cornerComplement;
    private final TextureRegion gemLeft;
    private final TextureRegion stars;
    private final TextureRegion minibloc;

    private Button shopping;
    private Button valut;
    private Button achievements;
    private Button allMounts;
    private Button memoria;
    private Button watchAds;
    private Button wheelButton;
    private Button returnBt;

    /**
     * Multiplier applied to nearly every size and font scale; at 1.0 it leaves them unchanged.
     */
    private final float generalScale = 1.0f;

    private GameSprite glow;

    /**
     * Top-left corner of the screen (x 0, y device height); the corner art, counters and button
     * columns are laid out downward from it.
     */
    private final Vector2 origin = new Vector2();

    /**
     * Gaps given as fractions of device width and height; at 1280x720 they come to 64 px
     * horizontally and 7.2 px vertically.
     */
    private final float itemSpacingX = 0.05f;
    private final float itemSpacingY = 0.01f;

    private final float generalFontScale = 0.8f;

    /**
     * Layout rectangles are refilled by every update() call and read by render(), so update() has
     * to run before the first render().
     */
    private final Rectangle cornerRoundedDimensionLeft = new Rectangle();
    private final float cornerRoundedScale = 0.6f;
    private final Rectangle cornerComplementDimension = new Rectangle();
    private final float cornerComplementScale = 0.6f;

    private final Rectangle gemLeftDimension = new Rectangle();
    private final float gemLeftScale = 0.5f;

    /**
     * One reusable layout used to measure each counter string just before it is drawn; its width
     * and height hold only the last measured text.
     */
    private final GlyphLayout txt = new GlyphLayout();

    private GameSprite bones;
    private final float boneScale = 0.8f;
    private GameSprite heart;
    private final float heartScale = 0.8f;

    /**
     * Scratch values for drawTextureRegion, overwritten on each call.
     */
    private float finalX;
    private float finalY;
    private float finalW;
    private float finalH;

    private final Rectangle starsDimension = new Rectangle();
    private final float starsScale = 0.4f;
    private GameSprite starBackLight, bonesBackLight, heartBackLight, gemBackLight;

    /**
     * The three flying stars, one per collected star; the projection vectors below hold each
     * star's current screen position while it flies.
     */
    private final CustomStar star1, star2, star3;
    private final Vector3 collectStarsActorPositionProjection1 = new Vector3();
    private final Vector3 collectStarsActorPositionProjection2 = new Vector3();
    private final Vector3 collectStarsActorPositionProjection3 = new Vector3();
    private final float starScale = 0.15f;
    /**
     * Delay before the next star launches; with a delta correction of 1 per frame, 0.0167 per step
     * reaches 0.3 after 18 steps.
     */
    private final float collectTimerNextTimout = 0.3f;

    private final float glowScale = 0.6f;

    private final OBGDimension dimMiniBloc = new OBGDimension();

    /**
     * Last actor fetched from the current world; star launch positions are projected from its
     * bounds.
     */
    GameSprite actor;
    private GameSprite potionContinue;

    private GameSprite diamondReward, diamondReward2;
    private final float diamondRewardScale = 0.305f;
    private final Vector3 diamondRewardPositionProjection1 = new Vector3();
    private final Vector3 diamondRewardPositionProjection2 = new Vector3();

    /**
     * Shared rotation angle for both glow halos, advanced in update() and wrapped back to 0 at
     * 360.
     */
    float starterRotationCounter = 0;

    /**
     * True from playCollectStars until the last requested star arrives or stopCollectStars is
     * called; isCollectStarsPlaying reports it.
     */
    private boolean playCollectStars = false;
    private int numberOfStarsToPlay = 0;

    private boolean playStar1 = false,
            playStar2 = false,
            playStar3 = false;
    /**
     * Set when star 1 lands, so its block stops running even though the other stars may still be
     * flying.
     */
    private boolean completedPlayStar1 = false;

    /**
     * Star size in pixels, recomputed at the start of every playStarsCollectAct; it starts at 1
     * until the first render.
     */
    private float starWidth = 1, starHeight = 1;

    private boolean playCollectSoundStar1 = true;

    /**
     * Counts down by one as each star lands, starting from the amount passed to playCollectStars.
     */
    private int pendingCollectToPlay = 0;

    /**
     * collectTimerNext is the shared launch timer for stars 2 and 3. bonesSpace is the pixel width
     * of the bones count text measured in drawText; update() reads it on the next frame to place
     * the heart.
     */
    private float collectTimerNext = 0, bonesSpace = 0;

    /**
     * Recomputed in update() from the saved wheel-star count; it gates the wheel button and its
     * glow.
     */
    private boolean luckyWheelAvailable = false;

    /**
     * Together with the game's free-diamond flag, this decides whether the watch-ads button glows
     * and stays visible on non-desktop platforms.
     */
    private boolean rewardAvailable = false;

    /**
     * True while the reward diamond is flying toward the gem counter; while it is set, the idle
     * diamond badge on the ads button is not drawn.
     */
    private boolean playCollectDiamond1 = false;
    private final boolean playCollectDiamond2 = false;

    private boolean playCollectDiamondCompleted1 = false,
            playCollectDiamondCompleted2 = false;

    public boolean isRewardAvailable() {
        return rewardAvailable;
    }

    public void setRewardAvailable(boolean rewardAvailable) {
        this.rewardAvailable = rewardAvailable;
    }

    /**
     * Builds the rotating halo that drawStage draws behind the wheel button and the ads button; it
     * is rotated about its centre by starterRotationCounter.
     */
    private void buildGlow() {
        glow = mgdx.getBuilder().spriteBuilder.createsprite("GLOW");
        glow.setPlayMode(0, Animation.PlayMode.NORMAL);
        glow.setSize(getDeviceDefaultWidth() * 0.00016551564f, getDeviceDefaultHeight() * 0.00048833335f);
        glow.setRotationCenter(glow.getWidth() * 0.5f, glow.getHeight() * 0.5f);
        glow.setSpriteColor(1, 1, 1, 1.0f);
        glow.setAnimation(0);

    }

    /**
     * Creates two identical gem sprites. The first is used both as the idle badge on the watch-ads
     * button and as the flying reward; the second is only built here.
     */
    private void createDiamondForReward() {
        diamondReward = mgdx.getBuilder().spriteBuilder.createsprite("GEM");
        diamondReward.setPlayMode(0, Animation.PlayMode.NORMAL);
        diamondReward.setSize(0.12f / getDefaultWidth() * getDeviceDefaultWidth() * diamondRewardScale, 0.22f / getDefaultHeight() * getDeviceDefaultHeight() * diamondRewardScale);
        diamondReward.setRotationCenter(diamondReward.getWidth() * 0.5f, diamondReward.getHeight() * 0.5f);
        diamondReward.setAnimation(0);

        diamondReward2 = mgdx.getBuilder().spriteBuilder.createsprite("GEM");
        diamondReward2.setPlayMode(0, Animation.PlayMode.NORMAL);
        diamondReward2.setSize(0.12f / getDefaultWidth() * getDeviceDefaultWidth() * diamondRewardScale, 0.22f / getDefaultHeight() * getDeviceDefaultHeight() * diamondRewardScale);
        diamondReward2.setRotationCenter(diamondReward2.getWidth() * 0.5f, diamondReward2.getHeight() * 0.5f);
        diamondReward2.setAnimation(0);
    }

    public boolean isLuckyWheelAvailable() {
        return luckyWheelAvailable;
    }

    public void setLuckyWheelAvailable(boolean luckyWheelAvailable) {
        this.luckyWheelAvailable = luckyWheelAvailable;
    }

    public int getPendingCollectToPlay() {
        return pendingCollectToPlay;
    }

    public void setPendingCollectToPlay(int pendingCollectToPlay) {
        this.pendingCollectToPlay = pendingCollectToPlay;
    }

    /**
     * Lets callers wait until the star sequence is finished before moving on.
     */
    public boolean isCollectStarsPlaying() {
        return playCollectStars;
    }

    /**
     * Starts the star fly-in for amount stars; only star 1 is armed here, and stars 2 and 3 are
     * launched later by the timer inside playStarsCollectAct. With amount 0 no star is armed, so
     * nothing moves and the playing flag stays true until stopCollectStars.
     */
    public void playCollectStars(int amount) {

        // Restarts the shared star particle effect so its trail begins fresh at the new launch
        // point.
        for (final ParticleEmitter part : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {
            part.reset();
        }
        pendingCollectToPlay = amount;

        playCollectSoundStar1 = true;
        playCollectStars = true;
        numberOfStarsToPlay = amount;
        completedPlayStar1 = false;

        // Takes the actor from the current world, so this must only be called while a world with
        // an actor is loaded.
        actor = mgdx.getWindowsManager().getCurrentWorld().getActor();

        // Starts the star centred horizontally on the actor and three quarters of its height below
        // it, in world units. The camera projection then converts this to screen pixels, the space
        // the HUD draws in.
        collectStarsActorPositionProjection1.set(actor.getX() + actor.getWidth() * 0.5f - starWidth * 0.5f, actor.getY() - actor.getHeight() * 0.75f, 0);
        mgdx.getWindowsManager().getCurrentWorld().getCam().project(collectStarsActorPositionProjection1);

        // Resets the launch timer so star 2 waits the full delay counted from star 1.
        collectTimerNext = 0;

        playStar1 = false;
        playStar2 = false;
        playStar3 = false;

        if (amount >= 1) {
            playStar1 = true;
        }
    }

    /**
     * Launches the reward diamond from the watch-ads button's position toward the gem counter; the
     * result is granted on arrival in playDiamondRewardCollectAct.
     */
    public void playCollectDiamondReward() {
        playCollectDiamondCompleted1 = false;
        diamondRewardPositionProjection1.set(watchAds.getX(), watchAds.getY(), 0);
        playCollectDiamond1 = true;
    }

    /**
     * Called once per render; each call moves the diamond one step, draws it, and on arrival
     * grants and saves the diamond.
     */
    private void playDiamondRewardCollectAct(final Batch b) {

        // During a screen fade the animation is frozen and not drawn; it continues from the same
        // spot once the fade ends.
        if (mgdx.getWindowsManager().isFading()) {
            return;
        }

        if (playCollectDiamond1) {

            // Eases the diamond toward the gem counter's corner by factor 0.1 per frame, a faster
            // approach than the stars' 0.06.
            diamondRewardPositionProjection1.x = lerp(diamondRewardPositionProjection1.x, gemLeftDimension.x, 0.1f);
            diamondRewardPositionProjection1.y = lerp(diamondRewardPositionProjection1.y, gemLeftDimension.y, 0.1f);

            diamondReward.setX(diamondRewardPositionProjection1.x);
            diamondReward.setY(diamondRewardPositionProjection1.y);

            diamondReward.draw(b);

            // Arrival test per axis: the target's absolute coordinate minus the diamond's must be
            // under 2 px. The test also passes whenever the diamond's absolute coordinate is
            // already the larger one.
            final boolean completedX = (Math.abs(gemLeftDimension.x) - Math.abs(diamondRewardPositionProjection1.x)) < 2.0f;
            final boolean completedY = (Math.abs(gemLeftDimension.y) - Math.abs(diamondRewardPositionProjection1.y)) < 2.0f;

            if (completedX && completedY) {
                playCollectDiamond1 = false;
                // Adds exactly one diamond to the item state and plays the pickup sound. The
                // completed flag set here lets the block below persist the change in the same
                // call.
                mgdx.getSaveState().getItemState().addDiamonds(1);
                mgdx.getSoundManager().play(41);
                playCollectDiamondCompleted1 = true;
            }
        }

        // Saves the item state and clears the game's free-diamond flag, so the glowing ads offer
        // in drawStage turns off after one collection.
        if (playCollectDiamondCompleted1) {
            playCollectDiamondCompleted1 = false;
            playCollectDiamondCompleted2 = false;
            mgdx.getSaveState().saveItemState();
            mgdx.setRewardDiamondsFree(false);
        }
    }

    /**
     * Cancels the star sequence without granting the stars still in flight; pendingCollectToPlay
     * is left as it is.
     */
    public void stopCollectStars() {
        playCollectStars = false;
        playStar1 = false;
        playStar2 = false;
        playStar3 = false;

        completedPlayStar1 = false;
    }

    /**
     * Advances the star fly-in by one frame. Star 1 flies first; while it is in flight, a timer
     * launches star 2 from the actor's current position. Star 3 is launched the same way while
     * star 2 flies. Each landing adds one star, and only the last requested star saves the item
     * state.
     */
    private void playStarsCollectAct(final Batch b) {

        // Star size comes from a 380x389 source normalized to the device and scaled by 0.15; it is
        // computed before the early returns so playCollectStars always projects with a current
        // width.
        starWidth = getNormalizedWidth(380.0f) * getDeviceDefaultWidth() * starScale;
        starHeight = getNormalizedHeight(389.0f) * getDeviceDefaultHeight() * starScale;

        if (!playCollectStars) {
            return;
        }

        if (mgdx.getWindowsManager().isFading()) {
            return;
        }

        // Star 1 runs only until it lands. The timer that launches star 2 is also polled only
        // inside this block, so it advances only while star 1 is still flying.
        if (!completedPlayStar1 && playStar1) {

            // The one-shot flag plays star 1's launch sound on the first frame only;
            // playCollectStars re-arms it.
            if (playCollectSoundStar1) {
                playCollectSoundStar1 = false;
                mgdx.getSoundManager().play(38);
            }

            // Eases the star toward the stars counter's bottom-left corner by a factor of 0.06
            // each frame.
            collectStarsActorPositionProjection1.x = lerp(collectStarsActorPositionProjection1.x, starsDimension.x, 0.06f);
            collectStarsActorPositionProjection1.y = lerp(collectStarsActorPositionProjection1.y, starsDimension.y, 0.06f);


            // Arrival uses a 0.5 px threshold on the difference of absolute coordinates, the same
            // form as the diamond test but tighter.
            final boolean completedX = (Math.abs(starsDimension.x) - Math.abs(collectStarsActorPositionProjection1.x)) < 0.5f;
            final boolean completedY = (Math.abs(starsDimension.y) - Math.abs(collectStarsActorPositionProjection1.y)) < 0.5f;

            // The star particle effect, shared with gameplay, is drawn at the star's right edge.
            // Any finished emitter is restarted until the star arrives, so the trail keeps going
            // for the whole flight.
            for (final ParticleEmitter part : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {
                part.setPosition(collectStarsActorPositionProjection1.x + starWidth, collectStarsActorPositionProjection1.y);
                part.draw(b, Gdx.graphics.getDeltaTime());
                if (part.isComplete()) {
                    if (!completedX || !completedY) {
                        part.reset();
                    }
                }
            }

            star1.setWidth(starWidth);
            star1.setHeight(starHeight);
            star1.setX(collectStarsActorPositionProjection1.x);
            star1.setY(collectStarsActorPositionProjection1.y);

            // Fades the star as it nears the counter: alpha is 1 minus target x over star x. For
            // example, with the target at x 20, a star at 200 is drawn at alpha 0.9 and a star at
            // 40 at alpha 0.5.
            final float dist = Math.abs(starsDimension.x) / Math.abs(collectStarsActorPositionProjection1.x);

            star1.setColor(1, 1, 1, 1.0f - dist);

            star1.draw(b);

            // Landing grants one star immediately. The sequence only ends and saves here when one
            // star was requested; otherwise it waits for the later stars.
            if (completedX && completedY) {

                completedPlayStar1 = true;
                playStar1 = false;
                pendingCollectToPlay--;
                mgdx.getSaveState().getItemState().addStar();

                if (numberOfStarsToPlay == 1) {
                    playCollectStars = false;
                    mgdx.getSaveState().saveItemState();
                }
            }

            // Counts toward the 0.3 delay, then re-reads the actor and projects a fresh start
            // point for star 2. It also restarts the particles so the trail follows the new star.
            if (!playStar2 && (numberOfStarsToPlay > 1)) {
                if (collectTimerNext < collectTimerNextTimout) {
                    collectTimerNext += getDeltaTimeCorrection() * 0.0167f;
                } else {
                    collectTimerNext = 0;
                    actor = mgdx.getWindowsManager().getCurrentWorld().getActor();

                    collectStarsActorPositionProjection2.set(actor.getX() + actor.getWidth() * 0.5f - starWidth * 0.5f, actor.getY() - actor.getHeight() * 0.75f, 0);
                    mgdx.getWindowsManager().getCurrentWorld().getCam().project(collectStarsActorPositionProjection2);

                    for (final ParticleEmitter part : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {
                        part.reset();
                    }

                    mgdx.getSoundManager().play(39);
                    playStar2 = true;
                }
            }
        }

        // Star 2 follows the same easing, trail, fade and landing steps as star 1, using its own
        // projection vector.
        if (playStar2) {
            collectStarsActorPositionProjection2.x = lerp(collectStarsActorPositionProjection2.x, starsDimension.x, 0.06f);
            collectStarsActorPositionProjection2.y = lerp(collectStarsActorPositionProjection2.y, starsDimension.y, 0.06f);


            final boolean completedX = (Math.abs(starsDimension.x) - Math.abs(collectStarsActorPositionProjection2.x)) < 0.5f;
            final boolean completedY = (Math.abs(starsDimension.y) - Math.abs(collectStarsActorPositionProjection2.y)) < 0.5f;


            for (final ParticleEmitter part : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {
                part.setPosition(collectStarsActorPositionProjection2.x + starWidth, collectStarsActorPositionProjection2.y);
                part.draw(b, Gdx.graphics.getDeltaTime());
                if (part.isComplete()) {
                    if (!completedX || !completedY) {
                        part.reset();
                    }
                }
            }
            star2.setWidth(starWidth);
            star2.setHeight(starHeight);
            star2.setX(collectStarsActorPositionProjection2.x);
            star2.setY(collectStarsActorPositionProjection2.y);

            final float dist = Math.abs(starsDimension.x) / Math.abs(collectStarsActorPositionProjection2.x);

            star2.setColor(1, 1, 1, 1.0f - dist);

            star2.draw(b);
            if (completedX && completedY) {
                playStar2 = false;
                pendingCollectToPlay--;
                mgdx.getSaveState().getItemState().addStar();

                // Saves and ends the sequence here only when exactly two stars were requested.
                if (numberOfStarsToPlay == 2) {
                    playCollectStars = false;
                    mgdx.getSaveState().saveItemState();
                }
            }

            // Star 3 is launched by the same shared timer, polled only while star 2 is still in
            // flight.
            if (!playStar3 && (numberOfStarsToPlay > 2)) {
                if (collectTimerNext < collectTimerNextTimout) {
                    collectTimerNext += getDeltaTimeCorrection() * 0.0167f;
                } else {
                    collectTimerNext = 0;

                    actor = mgdx.getWindowsManager().getCurrentWorld().getActor();

                    collectStarsActorPositionProjection3.set(actor.getX() + actor.getWidth() * 0.5f - starWidth * 0.5f, actor.getY() - actor.getHeight() * 0.75f, 0);
                    mgdx.getWindowsManager().getCurrentWorld().getCam().project(collectStarsActorPositionProjection3);

                    for (final ParticleEmitter part : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {
                        part.reset();
                    }

                    mgdx.getSoundManager().play(40);
                    playStar3 = true;
                }
            }
        }

        // Star 3 is always the last one, so its landing ends the sequence and saves
        // unconditionally.
        if (playStar3) {

            collectStarsActorPositionProjection3.x = lerp(collectStarsActorPositionProjection3.x, starsDimension.x, 0.06f);
            collectStarsActorPositionProjection3.y = lerp(collectStarsActorPositionProjection3.y, starsDimension.y, 0.06f);


            final boolean completedX = (Math.abs(starsDimension.x) - Math.abs(collectStarsActorPositionProjection3.x)) < 0.5f;
            final boolean completedY = (Math.abs(starsDimension.y) - Math.abs(collectStarsActorPositionProjection3.y)) < 0.5f;

            for (final ParticleEmitter part : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {
                part.setPosition(collectStarsActorPositionProjection3.x + starWidth, collectStarsActorPositionProjection3.y);
                part.draw(b, Gdx.graphics.getDeltaTime());
                if (part.isComplete()) {
                    if (!completedX || !completedY) {
                        part.reset();
                    }
                }
            }

            star3.setWidth(starWidth);
            star3.setHeight(starHeight);
            star3.setX(collectStarsActorPositionProjection3.x);
            star3.setY(collectStarsActorPositionProjection3.y);

            final float dist = Math.abs(starsDimension.x) / Math.abs(collectStarsActorPositionProjection3.x);

            star3.setColor(1, 1, 1, 1.0f - dist);

            star3.draw(b);

            if (completedX && completedY) {
                collectTimerNext = 0;
                playStar3 = false;
                playCollectStars = false;
                pendingCollectToPlay--;
                mgdx.getSaveState().getItemState().addStar();
                mgdx.getSaveState().saveItemState();
            }
        }
    }

    /**
     * Builds the HUD stage on the game's scaling viewport and batch, then loads the GUI atlas
     * regions, sprites, buttons, halo, reward gems and the three flying stars.
     */
    public WorldHUD(final JalneTorGame mgdx) {

        this.mgdx = mgdx;

        s = new Stage(mgdx.getScalingViewport(), mgdx.getBatch());

        cornerRoundedLeft = mgdx.getGuiAtlas().findRegion("corner");
        cornerComplement = mgdx.getGuiAtlas().findRegion("complement");
        gemLeft = mgdx.getGuiAtlas().findRegion("gem");
        stars = mgdx.getGuiAtlas().findRegion("mission stars");
        minibloc = mgdx.getGuiAtlas().findRegion("minibloc");

        // Anchors all layout at the top-left corner, since y grows upward in this coordinate
        // space.
        origin.set(0, getDeviceDefaultHeight());

        createStaticSprites();
        createButtons();

        buildGlow();
        createDiamondForReward();

        // Background glow is turned off on all three stars. setEmpty(false) is set on star 1 only.
        star1 = new CustomStar(mgdx);
        star1.setAnimation(0);
        star1.setDrawBackgroundGlow(false);
        star1.setEmpty(false);
        star2 = new CustomStar(mgdx);
        star2.setAnimation(0);
        star2.setDrawBackgroundGlow(false);
        star3 = new CustomStar(mgdx);
        star3.setAnimation(0);
        star3.setDrawBackgroundGlow(false);
    }

    /**
     * Creates the counter icons, their coloured twinkling backlights and the continue potion.
     * Sizes are scaled from default-screen fractions to the device size.
     */
    private void createStaticSprites() {

        bones = mgdx.getBuilder().spriteBuilder.createsprite("BONES");
        bones.setPlayMode(0, Animation.PlayMode.NORMAL);
        bones.setSize(0.036f / getDefaultWidth() * getDeviceDefaultWidth() * generalScale, 0.064f / getDefaultHeight() * getDeviceDefaultHeight() * generalScale);
        bones.setRotationCenter(bones.getWidth() * 0.5f, bones.getHeight() * 0.5f);
        bones.setAnimation(0);

        // Gives the bones icon and the potion the same looping wobble: 15 degrees, speed 10, 2
        // cycles, timer disabled.
        final MathAnimation bone = new MathAnimation(3);
        bone.getGingle().setGingleRotationAngle(15);
        bone.getGingle().setGingleModSpeed(10);
        bone.getGingle().setGingleModCycles(2);
        bone.getGingle().setEnableTimer(false);
        bones.addMathAnimation(bone);

        heart = mgdx.getBuilder().spriteBuilder.createsprite("HEART");
        heart.setPlayMode(0, Animation.PlayMode.NORMAL);
        heart.setSize(0.036f / getDefaultWidth() * getDeviceDefaultWidth() * generalScale, 0.064f / getDefaultHeight() * getDeviceDefaultHeight() * generalScale);
        heart.setAnimation(0);

        starBackLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
        starBackLight.setPlayMode(0, Animation.PlayMode.NORMAL);
        starBackLight.setSize(0.35f / getDefaultWidth() * getDeviceDefaultWidth() * 0.3f * generalScale, 0.586f / getDefaultHeight() * getDeviceDefaultHeight() * 0.3f * generalScale);
        starBackLight.setRotationCenter(starBackLight.getWidth() * 0.5f, starBackLight.getHeight() * 0.5f);
        starBackLight.setSpriteColor(1, 1, 0, 1.0f);
        starBackLight.setAnimation(0);
        // Each backlight gets a collider spanning the default width and height.
        starBackLight.addCollider(0, new Rectangle(0, 0, getDefaultWidth(), getDefaultHeight()));

        MathAnimation light = new MathAnimation(1);
        light.getTwinkle().setTwinkleModElasticityX(0.0005f);
        light.getTwinkle().setTwinkleModElasticityY(0.001f);
        light.getTwinkle().setTwinkleModSpeed(2);
        starBackLight.addMathAnimation(light);

        gemBackLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
        gemBackLight.setPlayMode(0, Animation.PlayMode.NORMAL);
        // The gem, heart and bones backlights share one size, from a 452x422 source at 0.2 scale,
        // and differ only in tint: blue, red and white at half alpha.
        gemBackLight.setSize(getNormalizedWidth(452) * 0.2f * generalScale, getNormalizedHeight(422) * 0.2f * generalScale);
        gemBackLight.setRotationCenter(gemBackLight.getWidth() * 0.5f, gemBackLight.getHeight() * 0.5f);
        gemBackLight.setSpriteColor(0, 0, 1, 0.5f);
        gemBackLight.setAnimation(0);
        gemBackLight.addCollider(0, new Rectangle(0, 0, getDefaultWidth(), getDefaultHeight()));

        light = new MathAnimation(1);
        light.getTwinkle().setTwinkleModElasticityX(0.00025f);
        light.getTwinkle().setTwinkleModElasticityY(0.0005f);
        light.getTwinkle().setTwinkleModSpeed(2);
        gemBackLight.addMathAnimation(light);

        heartBackLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
        heartBackLight.setPlayMode(0, Animation.PlayMode.NORMAL);
        heartBackLight.setSize(getNormalizedWidth(452) * 0.2f * generalScale, getNormalizedHeight(422) * 0.2f * generalScale);
        heartBackLight.setRotationCenter(heartBackLight.getWidth() * 0.5f, heartBackLight.getHeight() * 0.5f);
        heartBackLight.setSpriteColor(1, 0, 0, 0.5f);
        heartBackLight.setAnimation(0);
        heartBackLight.addCollider(0, new Rectangle(0, 0, getDefaultWidth(), getDefaultHeight()));

        light = new MathAnimation(1);
        light.getTwinkle().setTwinkleModElasticityX(0.00025f);
        light.getTwinkle().setTwinkleModElasticityY(0.0005f);
        light.getTwinkle().setTwinkleModSpeed(2);
        heartBackLight.addMathAnimation(light);

        bonesBackLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
        bonesBackLight.setPlayMode(0, Animation.PlayMode.NORMAL);
        bonesBackLight.setSize(getNormalizedWidth(452) * 0.2f * generalScale, getNormalizedHeight(422) * 0.2f * generalScale);
        bonesBackLight.setRotationCenter(bonesBackLight.getWidth() * 0.5f, bonesBackLight.getHeight() * 0.5f);
        bonesBackLight.setSpriteColor(1, 1, 1, 0.5f);
        bonesBackLight.setAnimation(0);
        bonesBackLight.addCollider(0, new Rectangle(0, 0, getDefaultWidth(), getDefaultHeight()));

        light = new MathAnimation(1);
        light.getTwinkle().setTwinkleModElasticityX(0.00025f);
        light.getTwinkle().setTwinkleModElasticityY(0.0005f);
        light.getTwinkle().setTwinkleModSpeed(2);
        bonesBackLight.addMathAnimation(light);

        potionContinue = mgdx.getBuilder().spriteBuilder.createsprite("CONTINUE");
        potionContinue.setSize(0.03978f / getDefaultWidth() * 0.8f * getDeviceDefaultWidth(), 0.09690f / getDefaultHeight() * 0.8f * getDeviceDefaultHeight());
        potionContinue.setRotationCenter(potionContinue.getWidth() * 0.5f, potionContinue.getHeight() * 0.5f);
        potionContinue.setAnimation(0);
        final MathAnimation potion = new MathAnimation(3);
        potion.getGingle().setGingleRotationAngle(15);
        potion.getGingle().setGingleModSpeed(10);
        potion.getGingle().setGingleModCycles(2);
        potion.getGingle().setEnableTimer(false);
        potionContinue.addMathAnimation(potion);
    }

    /**
     * Creates eight buttons, each with identical size and an input listener that plays the click
     * sound and opens a screen. Seven go onto the stage always; achievements is added on every
     * platform except iOS.
     */
    private void createButtons() {

        // Doubles the base button size: each button is 9% of device width by 15% of device height,
        // e.g. 115.2 x 108 px at 1280x720.
        final float scale = 2.0f;

        shopping = new Button(mgdx.getBsShopping());
        shopping.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        shopping.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                mgdx.getSoundManager().play(47);

                mgdx.getWindowsManager().showShop(false);
            }

            // In scene2d, touchUp reaches a listener only if its touchDown returned true, so
            // returning true here lets the release open the screen.
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
        shopping.setColor(1, 1, 1, 1);

        valut = new Button(mgdx.getBsValut());
        valut.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        valut.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                mgdx.getSoundManager().play(47);

                mgdx.getWindowsManager().showValut();
            }

            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
        valut.setColor(1, 1, 1, 1);

        allMounts = new Button(mgdx.getBsAllMont());
        allMounts.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        allMounts.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                mgdx.getSoundManager().play(47);

                mgdx.getWindowsManager().showMounts();
            }

            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
        allMounts.setColor(1, 1, 1, 1);

        returnBt = new Button(mgdx.getBsReturn());
        returnBt.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        returnBt.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Ignores taps during a fade so a second fade cannot start on top of the first.
                if (mgdx.getWindowsManager().isFading()) {
                    return;
                }

                mgdx.getSoundManager().play(47);


                // Fades to black first; the intro is shown and faded back in only once the fade-in
                // callback runs.
                mgdx.getWindowsManager().fadeIn(new Runnable() {
                    @Override
                    public void run() {
                        mgdx.getWindowsManager().fadeOut();
                        mgdx.getWindowsManager().showGameIntro();
                    }
                });
            }

            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
        returnBt.setColor(1, 1, 1, 1);

        memoria = new Button(mgdx.getBsMemoria());
        memoria.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        memoria.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                mgdx.getSoundManager().play(47);
                mgdx.getWindowsManager().showMemoryGame();
            }

            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
        memoria.setColor(1, 1, 1, 1);

        wheelButton = new Button(mgdx.getBsWheel());
        wheelButton.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        wheelButton.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                mgdx.getSoundManager().play(47);


                mgdx.getWindowsManager().showWheel();
            }

            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Returning the availability flag means touchUp never fires while fewer than 10
                // wheel stars are saved, so the wheel cannot be opened early.
                return luckyWheelAvailable;
            }
        });
        wheelButton.setColor(1, 1, 1, 1);

        watchAds = new Button(mgdx.getBsWatchAds());
        watchAds.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        watchAds.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (mgdx.getWindowsManager().isFading()) {
                    return;
                }

                mgdx.getSoundManager().play(47);


                // On mobile, tapping hides the button, resets the free-diamond offer, clears this
                // HUD's reward flag and requests a rewarded video for a diamond. On desktop the
                // same button opens one of two test level-select menus and sets the tester flag.
                if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
                    watchAds.setVisible(false);
                    mgdx.resetDiamondsFree();
                    mgdx.getWindowsManager().getWorldHud().setRewardAvailable(false);
                    mgdx.getBase().showRewardedVideo(null, OBGRewards.DIAMOND);
                } else {
                    // Return index 100 selects the first test menu; any other value selects the
                    // second.
                    if (mgdx.getWindowsManager().getReturnTestScreenIndex() == 100) {
                        mgdx.getWindowsManager().showLevelSelectTestMenu();
                    } else {
                        mgdx.getWindowsManager().showLevelSelectTestMenuPartTwo();
                    }
                    JalneTorGame.INIT_AS_TESTER = true;
                }
            }

            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
        watchAds.setColor(1, 1, 1, 1);

        // Starts visible only on desktop; drawStage decides visibility on later frames.
        watchAds.setVisible((Gdx.app.getType() == Application.ApplicationType.Desktop));

        achievements = new Button(mgdx.getBsAchievements());
        achievements.setSize(getDeviceDefaultWidth() * 0.045f * scale * generalScale, getDeviceDefaultHeight() * 0.075f * scale * generalScale);
        achievements.addListener(new InputListener() {
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (mgdx.getWindowsManager().isFading()) {
                    return;
                }

                mgdx.getSoundManager().play(47);


                mgdx.getBase().getAchievementsBoard();
            }

            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
        achievements.setColor(1, 1, 1, 1);

        s.addActor(allMounts);
        s.addActor(memoria);
        s.addActor(returnBt);
        s.addActor(watchAds);
        s.addActor(valut);
        s.addActor(shopping);
        s.addActor(wheelButton);


        // The achievements button is never placed on the stage on iOS, so drawStage's actor loop
        // never draws it there, even when update() marks it visible.
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            s.addActor(achievements);
        }
    }

    /**
     * Runs once per frame before render(). It sets button visibility for story mode, refreshes the
     * wheel state, and lays out every counter and button from the top-left origin. Some positions
     * depend on values set by the previous render.
     */
    public void update() {

        // During story display every button is hidden; drawStage applies the same rule to the
        // wheel box and the ads button.
        if (mgdx.getWindowsManager().isDisplayStory()) {

            shopping.setVisible(false);
            valut.setVisible(false);
            watchAds.setVisible(false);
            returnBt.setVisible(false);
            memoria.setVisible(false);
            wheelButton.setVisible(false);
            achievements.setVisible(false);
            allMounts.setVisible(false);


        } else {

            shopping.setVisible(true);
            valut.setVisible(true);
            // This true value lasts only until drawStage runs, which sets the ads button's final
            // visibility for the frame.
            watchAds.setVisible(true);
            returnBt.setVisible(true);
            memoria.setVisible(true);
            wheelButton.setVisible(true);
            allMounts.setVisible(true);

            if (Gdx.app.getType() != Application.ApplicationType.iOS) {
                achievements.setVisible(true);
            }
        }

        // The wheel unlocks at 10 saved wheel stars: 9 leaves the button disabled, and 10 or more
        // enables it.
        luckyWheelAvailable = mgdx.getSaveState().getItemState().getNumberOfTotalStarsForWheel() >= 10;
        wheelButton.setDisabled(!luckyWheelAvailable);

        // The rounded corner hangs from the top-left corner: its top edge sits on origin.y, so y
        // is origin.y minus its height.
        cornerRoundedDimensionLeft.setWidth(getNormalizedWidth(261.0f) * cornerRoundedScale * getDeviceDefaultWidth() * generalScale);
        cornerRoundedDimensionLeft.setHeight(getNormalizedHeight(271.0f) * cornerRoundedScale * getDeviceDefaultHeight() * generalScale);
        cornerRoundedDimensionLeft.setX(origin.x);
        cornerRoundedDimensionLeft.setY(origin.y - cornerRoundedDimensionLeft.getHeight());

        cornerComplementDimension.setWidth(getNormalizedWidth(1493.0f) * cornerComplementScale * getDeviceDefaultWidth() * generalScale);
        cornerComplementDimension.setHeight(getNormalizedHeight(290) * cornerComplementScale * getDeviceDefaultHeight() * generalScale);
        // The complement strip starts 32% of its width left of the screen edge and is centred on
        // the top edge, so part of it lies off-screen.
        cornerComplementDimension.setX(origin.x - cornerComplementDimension.getWidth() * 0.32f);
        cornerComplementDimension.setY(origin.y - cornerComplementDimension.getHeight() * 0.5f);

        starsDimension.setWidth(getNormalizedWidth(221.0f) * starsScale * getDeviceDefaultWidth() * generalScale);
        starsDimension.setHeight(getNormalizedHeight(204.0f) * starsScale * getDeviceDefaultHeight() * generalScale);
        // Places the stars icon 22% of its own width in from the corner's left edge, vertically
        // centred at 70% of the corner's height.
        starsDimension.setX(cornerRoundedDimensionLeft.x + starsDimension.width * 0.5f - starsDimension.width * 0.28f);
        starsDimension.setY(cornerRoundedDimensionLeft.y + cornerRoundedDimensionLeft.height * 0.7f - starsDimension.getHeight() * 0.5f);

        starBackLight.setX(starsDimension.x + starsDimension.width * 0.5f - starBackLight.getWidth() * 0.5f);
        starBackLight.setY(starsDimension.y + starsDimension.height * 0.5f - starBackLight.getHeight() * 0.5f);
        starBackLight.update();

        bones.update();
        // Bones sit at 51% across the complement strip, one and a quarter icon heights below the
        // top.
        bones.setX(cornerComplementDimension.x + cornerComplementDimension.width * 0.51f);
        bones.setY(origin.y - bones.getHeight() * 1.25f);

        bonesBackLight.setX(bones.getX() + bones.getWidth() * 0.5f - bonesBackLight.getWidth() * 0.5f);
        bonesBackLight.setY(bones.getY() + bones.getHeight() * 0.5f - bonesBackLight.getHeight() * 0.5f);
        bonesBackLight.update();

        // The heart backlight, and the gem placed after it, read the heart's position from the
        // previous update, because the heart itself is moved further down.
        heartBackLight.setX(heart.getX() + heart.getWidth() * 0.5f - heartBackLight.getWidth() * 0.5f);
        heartBackLight.setY(heart.getY() + heart.getHeight() * 0.5f - heartBackLight.getHeight() * 0.5f);
        heartBackLight.update();

        gemLeftDimension.setWidth(getNormalizedWidth(93.0f) * gemLeftScale * getDeviceDefaultWidth() * generalScale);
        gemLeftDimension.setHeight(getNormalizedHeight(98.0f) * gemLeftScale * getDeviceDefaultHeight() * generalScale);
        gemLeftDimension.setX(heart.getX() + heart.getWidth() + getDeviceDefaultWidth() * itemSpacingX);
        gemLeftDimension.setY(heart.getY() + heart.getHeight() * 0.5f - gemLeftDimension.height / 2.0f);

        gemBackLight.setX(gemLeftDimension.x + gemLeftDimension.width * 0.5f - gemBackLight.getWidth() * 0.5f);
        gemBackLight.setY(gemLeftDimension.y + gemLeftDimension.height * 0.5f - gemBackLight.getHeight() * 0.5f);
        gemBackLight.update();

        // The test is true only when bonesSpace is above zero. After the first render has measured
        // the bones text, the heart sits right after that text plus a 0.5%-of-width gap; before
        // that it uses the normal item spacing.
        final float minHeartX = (bones.getX() + bones.getWidth()) + getDeviceDefaultWidth() * itemSpacingX + bonesSpace;

        heart.update();

        if (minHeartX > bones.getX() + bones.getWidth() + getDeviceDefaultWidth() * itemSpacingX) {
            heart.setX(bones.getX() + bones.getWidth() + bonesSpace + getDeviceDefaultWidth() * 0.005f);
        } else {
            heart.setX(bones.getX() + bones.getWidth() + getDeviceDefaultWidth() * itemSpacingX);
        }
        heart.setY(bones.getY());

        potionContinue.update();

        // The continue potion follows the gem counter by one item spacing and shares its y.
        potionContinue.setX(gemLeftDimension.getX() + gemLeftDimension.getWidth() + getDeviceDefaultWidth() * itemSpacingX);
        potionContinue.setY(gemLeftDimension.getY());

        // Right column, top to bottom: mounts sits flush with the right edge just under the top,
        // and watch-ads sits below it. At 1280x720 they land at y 605.52 and 490.32.
        allMounts.setX(origin.x + getDeviceDefaultWidth() * 1.0f - allMounts.getWidth());
        allMounts.setY(origin.y - allMounts.getHeight() * 1.06f);

        watchAds.setX(allMounts.getX());
        // Uses valut's height as the row step; all buttons share one size, so this equals
        // watchAds' own height.
        watchAds.setY(allMounts.getY() - getDeviceDefaultHeight() * itemSpacingY - valut.getHeight());

        shopping.setX(origin.x);
        // The left column starts one button height plus a gap below the rounded corner, with valut
        // and achievements stacked under shopping.
        shopping.setY(cornerRoundedDimensionLeft.y - watchAds.getHeight() - getDeviceDefaultHeight() * itemSpacingY);

        valut.setX(shopping.getX());
        valut.setY(shopping.getY() - getDeviceDefaultHeight() * itemSpacingY - valut.getHeight());

        achievements.setX(valut.getX());
        achievements.setY(valut.getY() - getDeviceDefaultHeight() * itemSpacingY - achievements.getHeight());

        returnBt.setX(valut.getX());

        // The return button sits on the bottom edge plus one vertical gap, e.g. y 7.2 at 720 px
        // height.
        returnBt.setY(origin.y - getDeviceDefaultHeight() + getDeviceDefaultHeight() * itemSpacingY);

        wheelButton.setX(origin.x + getDeviceDefaultWidth() * 1.0f - wheelButton.getWidth());
        // Right column from the bottom: the wheel button at 6% of height plus a gap (y 50.4 at 720
        // px), and memoria one button height and a gap above it (165.6).
        wheelButton.setY(origin.y - getDeviceDefaultHeight() * 0.94f + getDeviceDefaultHeight() * itemSpacingY);

        memoria.setX(wheelButton.getX());
        memoria.setY(wheelButton.getY() + wheelButton.getHeight() + getDeviceDefaultHeight() * itemSpacingY);

        // Turns the halo by half the delta correction per update and wraps to 0 at 360; with a
        // correction of 1, a full turn takes 720 updates.
        if (starterRotationCounter < 360) {
            starterRotationCounter += getDeltaTimeCorrection() * 0.5f;
        } else {
            starterRotationCounter = 0.0f;
        }

        // The wheel progress box is 8% of device width, offset 5% of its width right of the wheel
        // button, and hangs 95% of its height below the button's bottom.
        dimMiniBloc.setScale(1);
        dimMiniBloc.setWidth(getDeviceDefaultWidth() * 0.040f * 2.0f * generalScale);
        dimMiniBloc.setHeight(getNormalizedHeight(49) * getDeviceDefaultHeight());
        dimMiniBloc.setX(wheelButton.getX() + dimMiniBloc.getWidth() * 0.05f);
        dimMiniBloc.setY(wheelButton.getY() - dimMiniBloc.getHeight() * 0.95f);
    }


    /**
     * Draws the whole HUD inside one begin/end of the given batch. Counters come first, then the
     * flying star and diamond, then counter text, then the buttons on top. Later draws cover
     * earlier ones.
     */
    public void render(final Batch b) {
        // Runs the stage's actions each frame; the actors themselves are drawn later in drawStage.
        s.act();

        b.begin();

        // The complement strip is drawn before the rounded corner so the corner covers its
        // overlap.
        drawTextureRegion(b, cornerComplement, cornerComplementDimension, false, false);
        drawTextureRegion(b, cornerRoundedLeft, cornerRoundedDimensionLeft, false, false);

        potionContinue.draw(b);
        drawTextureRegion(b, gemLeft, gemLeftDimension, false, false);

        bones.draw(b);
        heart.draw(b);

        starBackLight.draw(b);
        drawTextureRegion(b, stars, starsDimension, false, false);

        // The flying star and diamond are drawn after the counter icons, so they pass over them on
        // arrival.
        playStarsCollectAct(b);
        playDiamondRewardCollectAct(b);

        // drawText must run before drawStage, because it measures bonesSpace and resets the font
        // scale that drawStage shrinks for the wheel text.
        drawText(b);
        drawStage(b);

        b.end();
    }

    /**
     * Draws the wheel halo and progress box, decides the ads button's visibility and glow, draws
     * every visible stage actor straight into the open batch, and then adds the diamond badge on
     * top of the ads button.
     */
    private void drawStage(final Batch b) {

        if (!mgdx.getWindowsManager().isDisplayStory()) {
            if (isLuckyWheelAvailable()) {
                glow.setX(wheelButton.getX() + wheelButton.getWidth() * 0.5f - glow.getWidth() * 0.5f);
                glow.setY(wheelButton.getY() + wheelButton.getHeight() * 0.5f - glow.getHeight() * 0.5f);
                glow.setRotation(starterRotationCounter);

                glow.draw(b);
            }

            // The progress box shows a star icon at 48% of the counter star's size near its right
            // edge, with an "n/10" count to its left.
            b.draw(minibloc, dimMiniBloc.getX(), dimMiniBloc.getY(), dimMiniBloc.getWidth(), dimMiniBloc.getHeight());
            b.draw(stars, dimMiniBloc.getX() + dimMiniBloc.getWidth() - starsDimension.getWidth() * 0.55f, dimMiniBloc.getY() + dimMiniBloc.getHeight() * 0.5f - starsDimension.getHeight() * 0.5f * 0.48f, starsDimension.getWidth() * 0.48f, starsDimension.getHeight() * 0.48f);

            // Shrinks the shared font to 62% of the counter scale for the wheel count; drawText
            // restores the full scale on the next frame.
            mgdx.getFontTextManager().getThickPen().getFont().getData().setScale((getDeviceDefaultWidth() * 0.00056f * 0.62f) * generalScale, (getDeviceDefaultHeight() * 0.0013f * 0.80f * generalScale) * generalScale * 0.62f);
            b.setColor(1, 1, 1, 1);

            // The layout is measured first so the text can be right-aligned against the star icon
            // and vertically centred; BitmapFont draws with y at the text's top.
            txt.setText(mgdx.getFontTextManager().getThickPen().getFont(), (mgdx.getSaveState().getItemState().getNumberOfTotalStarsForWheel()) + "/10");
            mgdx.getFontTextManager().getThickPen().getFont().draw(b,
                    (mgdx.getSaveState().getItemState().getNumberOfTotalStarsForWheel()) + "/10",
                    dimMiniBloc.getX() + dimMiniBloc.getWidth() - starsDimension.getWidth() * 0.55f - txt.width * 1.0125f,
                    dimMiniBloc.getY() + dimMiniBloc.getHeight() * 0.5f + txt.height * 0.5f

            );
        }

        // The ads button glows and is shown on every platform only while this HUD's reward flag
        // and the game's free-diamond flag are both set, outside story mode.
        if (isRewardAvailable() && mgdx.isRewardDiamondsFree() && !mgdx.getWindowsManager().isDisplayStory()) {
            watchAds.setVisible(true);

            glow.setX(watchAds.getX() + watchAds.getWidth() * 0.5f - glow.getWidth() * 0.5f);
            glow.setY(watchAds.getY() + watchAds.getHeight() * 0.5f - glow.getHeight() * 0.5f);
            glow.setRotation(starterRotationCounter);

            glow.draw(b);
        } else {
            // Without an active reward offer, the button stays visible only on desktop, where it
            // opens the test menus.
            watchAds.setVisible(Gdx.app.getType() == Application.ApplicationType.Desktop && !mgdx.getWindowsManager().isDisplayStory());
        }

        // Draws each visible stage actor with parent alpha 1 through the already-begun batch,
        // bypassing Stage.draw().
        for (final Actor actor : getStage().getActors()) {
            if (actor.isVisible()) {
                actor.draw(b, 1.0f);
            }
        }

        // Shows the idle diamond badge near the ads button's top-right, except while the reward
        // diamond is flying.
        if (!playCollectDiamond1 && watchAds.isVisible() && !mgdx.getWindowsManager().isDisplayStory()) {
            diamondReward.setX(watchAds.getX() + watchAds.getWidth() * 0.62f);
            diamondReward.setY(watchAds.getY() + watchAds.getHeight() * 0.7f);
            diamondReward.draw(b);
        }
    }

    /**
     * Draws the five "x<count>" labels next to the bones, stars, hearts, diamonds and continues
     * icons. The font scale is reset before each one because the thick-pen font is shared.
     */
    private void drawText(final Batch b) {

        mgdx.getFontTextManager().getThickPen().getFont().setColor(1, 1, 1, 1);
        mgdx.getFontTextManager().getThickPen().getFont().getData().setScale((getDeviceDefaultWidth() * 0.00056f) * generalScale, (getDeviceDefaultHeight() * 0.0013f * 0.80f * generalScale) * generalScale);
        b.setColor(1, 1, 1, 1);

        txt.setText(mgdx.getFontTextManager().getThickPen().getFont(), "x" + mgdx.getSaveState().getItemState().getNumberOfBones());
        // Stores the bones text width so the next update() can push the heart clear of it.
        bonesSpace = txt.width;
        // Adding half the text height to the icon's mid-height centres the text vertically, since
        // the font's y is the text's top.
        mgdx.getFontTextManager().getThickPen().getFont().draw(b, "x" + mgdx.getSaveState().getItemState().getNumberOfBones(), bones.getX() + bones.getWidth(), bones.getY() + bones.getHeight() / 2.0f + txt.height / 2.0f);

        mgdx.getFontTextManager().getThickPen().getFont().getData().setScale((getDeviceDefaultWidth() * 0.00056f) * generalScale, (getDeviceDefaultHeight() * 0.0013f * 0.80f * generalScale) * generalScale);
        b.setColor(1, 1, 1, 1);

        txt.setText(mgdx.getFontTextManager().getThickPen().getFont(), "x" + mgdx.getSaveState().getItemState().getNumberOfTotalStars());
        // The stars count is centred horizontally under the stars icon, with its top at the icon's
        // bottom edge.
        mgdx.getFontTextManager().getThickPen().getFont().draw(b, "x" + mgdx.getSaveState().getItemState().getNumberOfTotalStars(), starsDimension.x + starsDimension.width * 0.5f - txt.width * 0.5f, starsDimension.getY() - txt.height * 0.0f);

        mgdx.getFontTextManager().getThickPen().getFont().getData().setScale((getDeviceDefaultWidth() * 0.00056f) * generalScale, (getDeviceDefaultHeight() * 0.0013f * 0.80f * generalScale) * generalScale);
        b.setColor(1, 1, 1, 1);

        txt.setText(mgdx.getFontTextManager().getThickPen().getFont(), "x" + mgdx.getSaveState().getItemState().getNumberOfHearts());
        mgdx.getFontTextManager().getThickPen().getFont().draw(b, "x" + mgdx.getSaveState().getItemState().getNumberOfHearts(), heart.getX() + heart.getWidth(), heart.getY() + heart.getHeight() / 2.0f + txt.height / 2.0f);

        mgdx.getFontTextManager().getThickPen().getFont().getData().setScale((getDeviceDefaultWidth() * 0.00056f) * generalScale, (getDeviceDefaultHeight() * 0.0013f * 0.80f * generalScale) * generalScale);
        b.setColor(1, 1, 1, 1);

        txt.setText(mgdx.getFontTextManager().getThickPen().getFont(), "x" + mgdx.getSaveState().getItemState().getNumberOfDiamonds());
        mgdx.getFontTextManager().getThickPen().getFont().draw(b, "x" + mgdx.getSaveState().getItemState().getNumberOfDiamonds(), gemLeftDimension.x + gemLeftDimension.width, gemLeftDimension.y + gemLeftDimension.height / 2.0f + txt.height / 2.0f);

        mgdx.getFontTextManager().getThickPen().getFont().getData().setScale((getDeviceDefaultWidth() * 0.00056f) * generalScale, (getDeviceDefaultHeight() * 0.0013f * 0.80f * generalScale) * generalScale);
        b.setColor(1, 1, 1, 1);

        txt.setText(mgdx.getFontTextManager().getThickPen().getFont(), "x" + mgdx.getSaveState().getItemState().getNumberOfContinues());
        mgdx.getFontTextManager().getThickPen().getFont().draw(b, "x" + mgdx.getSaveState().getItemState().getNumberOfContinues(), potionContinue.getX() + potionContinue.getWidth(), potionContinue.getY() + potionContinue.getHeight() * 0.41f + txt.height / 2.0f);
    }

    /**
     * Draws a region into a rectangle, optionally mirrored. A negative width or height flips the
     * image, and shifting the start by the full size keeps it inside the same rectangle. Every
     * call in render passes false for both flags.
     */
    private void drawTextureRegion(final Batch b, final TextureRegion region, final Rectangle rectangle, final boolean flipX, final boolean flipY) {

        if (flipX) {
            finalX = (rectangle.x + rectangle.width);
            finalW = -rectangle.width;
        } else {
            finalX = rectangle.x;
            finalW = rectangle.width;
        }

        if (flipY) {
            finalY = (rectangle.y + rectangle.height);
            finalH = -rectangle.height;
        } else {
            finalY = rectangle.y;
            finalH = rectangle.height;
        }

        b.draw(region, finalX, finalY, finalW, finalH);
    }

    /**
     * Returns the HUD stage; a plain Stage is created only if the field is null, and the
     * constructor always sets it.
     */
    public Stage getStage() {
        if (s == null) {
            s = new Stage();
        }
        return s;
    }

    /**
     * Releases nothing: the stage and the atlas regions are left undisposed here.
     */
    public void dispose() {

    }
}
