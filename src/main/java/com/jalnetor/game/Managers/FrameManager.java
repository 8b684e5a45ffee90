/*
 * Culls the game's sprite list into a per-frame draw buffer and renders it, together with the
 * actor's timed buff and status effects. update() calls preFrameBuffer() at a throttled rate; it
 * records the indexes of sprites inside a camera-based window, keeps up to four WALK-tagged ones
 * for upper hit checks, and activates, wakes or freezes physics bodies by a similar window test.
 * drawFrame() draws backgrounds in the original projection, then the buffered sprites in camera
 * space with special cases for ropes, lava, level signals and the actor's layered effects, then
 * bosses, fire, snow and rain, and finally dust and the aim. The fire, green, yellow, blue and
 * white buffs and the confusion effect are flags and counters that play or set methods start, the
 * draw pass advances and reset or stop methods clear. Buff lengths come from calcTime through the
 * set...MaskDuration methods, which need to run before a buff starts so its duration field is
 * current.
 */
package com.jalnetor.game.Managers;

import OBGSDK.GameRainEffect;
import OBGSDK.GameSnowEffect;
import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import Windows.GameSpriteState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.jalnetor.game.GamePlay;
import com.jalnetor.game.Masks;
import com.jalnetor.game.MathAnimations.MathAnimation;
import com.jalnetor.game.Mounts;
import com.jalnetor.game.OBGSpritesID;
import com.jalnetor.game.OBGSpritesTag;
import com.jalnetor.game.SpriteConstants.JumpingLava;

// CLASS HANDLING DRAW CALL BUFFER
public class FrameManager extends OBGBasics {

    /**
     * Default for preBufferTimeout; it is public and static, so changing either field affects
     * every FrameManager.
     */
    public static float DefaultPreBufferTimeout = 0.1f;
    public static float preBufferTimeout = DefaultPreBufferTimeout;// amount of time @ 60 fps between calling preframe buffer
    // every sprite doing upper hit check is added to this array
    public static final int MAX_UPPER_HIT_CHECKER_ON_FRAME = 4;


    /**
     * Capacity of buffer; preFrameBuffer stops scanning once this many visible sprite indexes are
     * stored.
     */
    private final int MAX_SPRITES_IN_FRAME = 100;
    private final int MAX_SPRITES_LIGHT_FRAME = 5;
    GameSprite foreground;
    GameSprite nextLevelSignal;
    GameSprite noDinosSignal;
    /**
     * Holds indexes into the sprite list for the current frame; only the first CurrentBufferSize
     * entries are valid, and later entries keep stale values from earlier frames.
     */
    int[] buffer = new int[100];
    int[] bufferLight = new int[5];
    /**
     * Indexes of visible WALK-tagged sprites; only the first upperHitCheckerOnFrameCounter entries
     * belong to the current buffer pass.
     */
    int[] upperHitCheck = new int[MAX_UPPER_HIT_CHECKER_ON_FRAME];
    float defaultAngle = 1;
    Vector3 camScreenPosition = new Vector3();
    Vector3 backScreenPosition = new Vector3();
    /**
     * Scratch value shared by isSpriteInFrame and isSpriteBodiesInFrame, as are widthToUse,
     * heightToUse and the two limit flags; each call overwrites them before reading them.
     */
    float multiplier = 1;
    float greenBuffCounter = 0;
    GlyphLayout txt=new GlyphLayout();
    float blueBuffCounter = 0;
    boolean playWhite = false;
    float whiteBuffCounter = 0;
    float whiteMovingCounter = 0;
    float actorMontX = 0;
    GameSpriteState tempState;
    private Rectangle window;
    private final GamePlay gp;
    private final WindowsBounders bounders;
    private int upperHitCheckerOnFrameCounter = 0;
    private GameSprite greenMaskLight;
    private GameSprite drawTemp;
    private int drawIndex = 0;
    private boolean verticalLLimit = false;
    private boolean horizontalLimit = false;
    private int CurrentBufferSize = 0;
    private int CurrentLightBufferSize = 0;
    private final boolean debugWindow = false;
    private final boolean debugZoom = false;
    private final String eventID = "EVENT";
    private Vector3 fireStartPoint = new Vector3();
    private final Vector3 fireEndPoint;
    private boolean firePlay = false;
    private boolean fireLerp = false;
    private boolean fireTimer = false;
    private float fireCounter = 0f;
    private long fireFollowId = -1;
    private boolean capturedFire = false;
    private final Vector3 fit = new Vector3();
    private boolean confusionEnable = false;
    private float confusionCounter = 0;
    private final float confusionDuration = 2f;
    private final Vector3 converted = new Vector3();
    private boolean enableSnowEffect = false;
    private boolean enableRainEffect = false;
    private int numberOfRopePiece = 0;
    private final float ropePieceHeight = 0;
    private Body tempBody;
    private float widthToUse = 0;
    private float heightToUse = 0;
    private final GameSnowEffect snowEffect;
    private final GameRainEffect rainEffect;
    private final TextureRegion ropePiece;
    private final TextureRegion ropePonta;
    private boolean playGreenBuff = false;
    private boolean playYellowBuff = false;
    private float yellowBuffCounter = 0;
    private boolean playBlue = false;
    /**
     * Starts at 1, above the timeout, so the very first update() rebuilds the buffer at once;
     * reset() sets it back to 1 for the same effect.
     */
    private float preBufferCounter = 1f;
    /**
     * The five duration fields start at 1 and are only replaced by the set...MaskDuration methods;
     * a buff started without its setter runs for 1 unit of counter time or for the last value
     * computed.
     */
    private float durationFire = 1f;
    private float durationGreen = 1f;
    private float durationYellow = 1f;
    private float durationBlue = 1f;
    private float durationWhite = 1f;
    /**
     * When set, this sprite is drawn just after the actor in the foreground layer; reset() clears
     * it.
     */
    private GameSprite attackingSpider = null;
    /**
     * Sprites listed here are drawn after the actor, so they appear in front of it; reset()
     * empties the list.
     */
    private final Array<GameSprite> greenBuffBringToFront = new Array<GameSprite>();
    private GameSprite yellowMaskLight;
    private BoneData actorEye;

    public Array<GameSprite> getGreenBuffBringToFront() {
        return greenBuffBringToFront;
    }

    public GameSprite getAttackingSpider() {
        return attackingSpider;
    }

    public void setAttackingSpider(GameSprite attackingSpider) {
        this.attackingSpider = attackingSpider;
    }

    /**
     * Builds the snow and rain effects, loads the two rope textures and creates the buff lights
     * and level signals, all through gp, so gp's builder and loader must already be usable here.
     */
    public FrameManager(GamePlay gp) {
        this.gp = gp;
        bounders = new WindowsBounders();
        background = new Array<GameSprite>();
        snowEffect = new GameSnowEffect(40);
        rainEffect = new GameRainEffect(70);
        fireEndPoint = new Vector3();
        // The rope textures are used only when drawing HILL54 rope pieces: ropePonta for the first
        // piece and ropePiece for every later one.
        ropePiece = new TextureRegion(this.gp.getMgdx().getBuilder().getGameLoader().getTexture("data/sprites/sheets/rope.png"));
        ropePonta = new TextureRegion(this.gp.getMgdx().getBuilder().getGameLoader().getTexture("data/sprites/sheets/ponta.png"));
        buildGreenBuffEffect();
        buildYellowBuffEffect();
        buildSignals();
    }

    /**
     * Computes the fire duration from the saved mask level and the mount stored in the save state,
     * whatever the mount status; setFireMaskDuration instead uses the current mount only when the
     * actor is mounted.
     */
    public float getDurationFire() {
        return calcTime(Masks.FIRE.getDuration(),
                gp.getMgdx().getSaveState().getActorState().getFireMaskLevel(),
                Masks.FIRE.getLevelScaling(),
                Mounts.fromId(gp.getMgdx().getSaveState().getActorState().getCurrentMountId()).getFireMaskBuffTime()
        );
    }

    public float getDurationGreen() {
        return calcTime(Masks.GREEN.getDuration(),
                gp.getMgdx().getSaveState().getActorState().getMagnetMaskLevel(),
                Masks.GREEN.getLevelScaling(),
                Mounts.fromId(gp.getMgdx().getSaveState().getActorState().getCurrentMountId()).getGreenMaskBuffTime()
        );
    }

    public float getDurationYellow() {
        return calcTime(Masks.YELLOW.getDuration(),
                gp.getMgdx().getSaveState().getActorState().getWealthyMaskLevel(),
                Masks.YELLOW.getLevelScaling(),
                Mounts.fromId(gp.getMgdx().getSaveState().getActorState().getCurrentMountId()).getYellowMaskBuffTime()
        );
    }

    public float getDurationBlue() {
        return calcTime(Masks.BLUE.getDuration(),
                gp.getMgdx().getSaveState().getActorState().getThunderMaskLevel(),
                Masks.BLUE.getLevelScaling(),
                Mounts.fromId(gp.getMgdx().getSaveState().getActorState().getCurrentMountId()).getBlueMaskBuffTime()
        );
    }

    public float getDurationWhite() {
        return calcTime(Masks.WHITE.getDuration(),
                gp.getMgdx().getSaveState().getActorState().getSpeedMaskLevel(),
                Masks.WHITE.getLevelScaling(),
                Mounts.fromId(gp.getMgdx().getSaveState().getActorState().getCurrentMountId()).getWhiteMaskBuffTime()
        );
    }

    /**
     * Creates the two overlays drawn centred on HILL66 sprites, one for the COMPLETE tag and one
     * for the NODINO tag.
     */
    private void buildSignals(){
        nextLevelSignal = gp.getMgdx().getBuilder().spriteBuilder.createsprite("NEXTAR");
        nextLevelSignal.setPlayMode(0, Animation.PlayMode.NORMAL);
        nextLevelSignal.setSize(0.086f, 0.16f);
        nextLevelSignal.setAnimation(0);
        noDinosSignal = gp.getMgdx().getBuilder().spriteBuilder.createsprite("NODINOS");
        noDinosSignal.setPlayMode(0, Animation.PlayMode.NORMAL);
        noDinosSignal.setSize(0.086f, 0.16f);
        noDinosSignal.setAnimation(0);
    }
    public boolean isEnableRainEffect() {
        return enableRainEffect;
    }

    public void setEnableRainEffect(boolean enableRainEffect) {
        this.enableRainEffect = enableRainEffect;
    }

    public GameRainEffect getRainEffect() {
        return rainEffect;
    }

    /**
     * Builds the light sprite drawn behind the actor during the green buff; drawGreenBuff
     * repositions it and its collider every frame.
     */
    private void buildGreenBuffEffect() {
        greenMaskLight = gp.getMgdx().getBuilder().spriteBuilder.createsprite("LIGHT");
        greenMaskLight.setPlayMode(0, Animation.PlayMode.NORMAL);
        // Scales the normalized 452 by 422 size to 80 percent and then puts the rotation centre in
        // the middle of the result.
        greenMaskLight.setSize(getNormalizedWidth(452) * 0.8f, getNormalizedHeight(422) * 0.8f);
        greenMaskLight.setRotationCenter(greenMaskLight.getWidth() * 0.5f, greenMaskLight.getHeight() * 0.5f);
        greenMaskLight.setSpriteColor(0, 1, 0, 1);
        greenMaskLight.setAnimation(0);
        // The collider spans the default width and height; drawGreenBuff recentres it on the light
        // each frame, and getGreenBuffEffect exposes the sprite with this collider.
        greenMaskLight.addCollider(0, new Rectangle(0, 0, getDefaultWidth(), getDefaultHeight()));
        // Adds a twinkle animation with small X and Y elasticity, so the light pulses slightly
        // while it is shown.
        MathAnimation m = new MathAnimation(1);
        m.getTwinkle().setTwinkleModElasticityX(0.004f);
        m.getTwinkle().setTwinkleModElasticityY(0.008f);
        m.getTwinkle().setTwinkleModSpeed(10);
        greenMaskLight.addMathAnimation(m);

    }

    public boolean isEnableSnowEffect() {
        return enableSnowEffect;
    }

    public void setEnableSnowEffect(boolean enableSnowEffect) {
        this.enableSnowEffect = enableSnowEffect;
    }

    public int[] getUpperHitCheck() {
        return upperHitCheck;
    }

    public int getUpperHitCheckerOnFrameCounter() {
        return upperHitCheckerOnFrameCounter;
    }

    Array<GameSprite> background;

    public Array<GameSprite> getBackground() {
        return background;
    }

    public GameSprite getForeground() {
        return foreground;
    }

    public void setForeground(GameSprite f) {
        foreground = f;
    }

    public int getCurrentBufferSize() {
        return CurrentBufferSize;
    }

    public void dispose() {


    }

    /**
     * Returns the stored vector itself, so changes made by the caller move the fire start point
     * directly.
     */
    public Vector3 getFireStartPoint() {
        return fireStartPoint;
    }

    /**
     * Stores the caller's vector by reference, not as a copy, and looks up the actor's head bone;
     * drawFireBuff draws nothing until this bone is set, so this must run before fire can appear.
     */
    public void setFireStartPoint(Vector3 vector3) {
        fireStartPoint = vector3;
        actorEye= gp.getActor().getSkeletonData().findBone("head");
    }

    public boolean isFirePlaying() {
        return firePlay;
    }

    /**
     * Clearing capturedFire makes the next drawFireBuff start the looping fire sound and keep its
     * id. Setting fireLerp makes the flames travel from the start point to the actor before the
     * countdown begins.
     */
    public void setFirePlay(boolean p) {
        firePlay = p;
        fireLerp = true;
        capturedFire = false;
        gp.getFire().scaleEffect(1.0f);
        gp.getMgdx().getSoundManager().play(4);
    }

    /**
     * Rescales background positions from the default resolution to the device resolution; for
     * example, x 400 with default width 800 and device width 1600 becomes 800.
     */
    public void buildBackGround() {
        for (GameSprite s : background) {
            // Sprites tagged FIT skip proportional placement and are pinned at the origin and
            // stretched over the device's full default size.
            if (s.getTag().contains("FIT")) {
                float endX = 0;
                float endY = 0;
                s.setX(endX);
                s.setY(endY);
                s.setWidth(getDeviceDefaultWidth());
                s.setHeight(getDeviceDefaultHeight());
                continue;
            }
            float xx = s.getX() / getDefaultWidth();
            float yy = s.getY() / getDefaultHeight();
            float endX = xx * getDeviceDefaultWidth();
            float endY = yy * getDeviceDefaultHeight();
            s.setX(endX);
            s.setY(endY);
        }
    }

    /**
     * Rebuilds the buffer every frame while the game resets or builds; otherwise only when the
     * counter reaches preBufferTimeout. With a delta correction of 1, six increments of 0.0167
     * give 0.1002, so every seventh update rebuilds.
     */
    public void update() {

        if (gp.isReseting() || gp.isBuilding()) {
            preFrameBuffer();
        } else if (preBufferCounter < preBufferTimeout) {
            preBufferCounter += getDeltaTimeCorrection() * 0.0167f;
        } else {
            preFrameBuffer();
        }

    }

    /**
     * The order sets the layering: backgrounds first in the original projection, then world
     * sprites, buff effects and weather, then dust, the actor redrawn over it and the aim.
     */
    public void drawFrame(Batch b, SkeletonRenderer skr) {
        drawBackGrounds(b);
        drawFrameBuffer(b, skr);
        drawConstantSprites(b, skr);
    }

    /**
     * Each background is drawn with the original matrix, so it stays fixed on screen; the camera
     * matrix is set afterwards so all later drawing is in world space.
     */
    private void drawBackGrounds(Batch b) {
        if (background.size > 0) {
            for (GameSprite s : background) {
                b.setProjectionMatrix(gp.getMgdx().getOriginalMatrix());
                s.draw(b);
            }
        }
        b.setProjectionMatrix(gp.getCam().combined);

    }

    /**
     * Dust emitters are moved and updated every frame, but they and the second actor draw happen
     * only while animation 4 or 7 is current, which puts the actor on top of the dust.
     */
    private void drawConstantSprites(Batch b, SkeletonRenderer skr) {

        for (ParticleEmitter dust : gp.getDust().getEmitters()) {
            float x = gp.getActor().getBones().x;
            // The emitter sits one bone width to the left of bones.x when the actor is flipped,
            // and 1.86 bone widths to the right otherwise.
            float f = gp.getActor().isXFlipped() ? -1f : 1.86f;
            float y = gp.getActor().getY()-(gp.getActor().getHeight()*0f);
            dust.setPosition(x + (gp.getActor().getBones().width * f), y);
            dust.update(Gdx.graphics.getDeltaTime());
        }
        if (gp.getAnimationActor().isThisCurrentAnimation(4)
                || gp.getAnimationActor().isThisCurrentAnimation(7)) {
            for (ParticleEmitter dust : gp.getDust().getEmitters()) {
                if (dust.isComplete()) {
                    dust.reset();
                }
                dust.draw(b);

            }
            gp.getActor().draw(b, skr);
        }

        // The aim is updated and drawn only while the process manager reports the boomerang aim as
        // moving.
        if (gp.getProcManager().isBoomerangAimMoving()) {
            gp.getAim().update();
            gp.getAim().draw(b);
        }

    }

    /**
     * Resets all counters, then scans the builder's sprite list in order. Sprites that pass
     * isSpriteInFrame go into buffer, and WALK-tagged ones also into upperHitCheck up to its cap.
     * Bodies are then enabled or frozen by the separate isSpriteBodiesInFrame test.
     */
    public void preFrameBuffer() {
        preBufferCounter = 0f;
        CurrentBufferSize = 0;
        CurrentLightBufferSize = 0;
        upperHitCheckerOnFrameCounter = 0;
            for (int i = 0; i < gp.getMgdx().getBuilder().SPRITES.size; i++) {
                // Once 100 indexes are buffered the whole loop ends, so sprites later in the list
                // also skip the body handling below for this pass.
                if (CurrentBufferSize >= MAX_SPRITES_IN_FRAME) {
                    break;
                }
                if (isSpriteInFrame(gp.getMgdx().getBuilder().SPRITES.get(i))) {
                    buffer[CurrentBufferSize] = i;
                    CurrentBufferSize++;
                    // The WALK check only runs for sprites already accepted into buffer, and extra
                    // WALK sprites beyond four are dropped silently.
                    if (maskContains(gp.getMgdx().getBuilder().SPRITES.get(i).getMaskTag(), OBGSpritesTag.WALK.getId())) {
                        if (upperHitCheckerOnFrameCounter < MAX_UPPER_HIT_CHECKER_ON_FRAME) {

                            upperHitCheck[upperHitCheckerOnFrameCounter] = i;
                            upperHitCheckerOnFrameCounter++;
                        }
                    }
                }
                // Body handling uses its own window test and runs whether or not the sprite was
                // buffered for drawing.
                if (gp.getMgdx().getBuilder().SPRITES.get(i).getBody() != null) {
                    if (isSpriteBodiesInFrame(gp.getMgdx().getBuilder().SPRITES.get(i))) {

                        if (gp.getMgdx().getBuilder().SPRITES.get(i).getBody() != null && !gp.getMgdx().getBuilder().SPRITES.get(i).getDestroyed()) {
                            // Restores the sprite's original gravity scale when its body comes
                            // into range, undoing the zero set while it was out of range.
                            gp.getMgdx().getBuilder().SPRITES.get(i).getBody().setGravityScale(gp.getMgdx().getBuilder().SPRITES.get(i).getOriginalBodyGravityScale());
                        }
                        // Bodies that do not manage their own activation are switched on and woken
                        // here when in range.
                        if (gp.getMgdx().getBuilder().SPRITES.get(i).getBody() != null && !gp.getMgdx().getBuilder().SPRITES.get(i).getBodyAutoManageBodyActivation()) {
                            gp.getMgdx().getBuilder().SPRITES.get(i).getBody().setActive(true);
                            gp.getMgdx().getBuilder().SPRITES.get(i).getBody().setAwake(true);
                        }
                    } else {
                        // Out of range, destroyed bodies and bodies without auto-managed
                        // activation are deactivated.
                        if (gp.getMgdx().getBuilder().SPRITES.get(i).getDestroyed() || !gp.getMgdx().getBuilder().SPRITES.get(i).getBodyAutoManageBodyActivation()) {
                            gp.getMgdx().getBuilder().SPRITES.get(i).getBody().setActive(false);
                            gp.getMgdx().getBuilder().SPRITES.get(i).getBody().setActive(false);
                        }
                        // Every body except the actor's that is out of range and not destroyed
                        // gets a gravity scale of 0, so Box2D gravity no longer pulls it until it
                        // comes back into range.
                        if (gp.getMgdx().getBuilder().SPRITES.get(i).getId() != OBGSpritesID.ACTOR.getId()) {
                            if (!gp.getMgdx().getBuilder().SPRITES.get(i).getDestroyed()) {
                                gp.getMgdx().getBuilder().SPRITES.get(i).getBody().setGravityScale(0f);
                            }
                        }
                    }
                }
            }


    }


    // FRAME DRAWING
    private void drawFrameBuffer(Batch b, SkeletonRenderer skr) {
        // Counts 1 per drawn frame from 1 up to 360 and then wraps to 0; it drives the red pulse
        // of the confused actor.
        if (defaultAngle < 360) {
            defaultAngle += 1;
        } else {
            defaultAngle = 0;
        }
        // The confusion timer advances here once per drawn frame; with a correction of 1, the
        // 2-unit duration lasts about 120 frames. On expiry, collision is re-enabled for the actor
        // and mount and the tint is cleared.
        if (confusionEnable) {
            if (confusionCounter < confusionDuration) {
                confusionCounter += getDeltaTimeCorrection() * 0.0167f;

            } else {
                confusionCounter = 0;
                confusionEnable = false;
                gp.getActor().setValidForCollision(true);
                if (gp.isActorOnMount()) {
                    gp.getMount().setValidForCollision(true);
                }
                gp.getActor().setSpriteColor(1, 1, 1, 1);
            }
        }
        // Reads the engine's sprite list with the indexes that preFrameBuffer collected from the
        // builder's list, and walks only the first CurrentBufferSize of them.
        if (gp.getMgdx().getOBGEngine().SPRITES.size != 0) {
            drawIndex = 0;
            while (drawIndex < CurrentBufferSize) {

                drawTemp = gp.getMgdx().getOBGEngine().SPRITES.get(buffer[drawIndex]);

                // Sprites tagged BACKGROUND and sprites of type EVENT are never drawn in this
                // pass, even when buffered.
                if (!drawTemp.getTag().contains("BACKGROUND")&&!drawTemp.getSpriteType().equals(eventID)){

                    if(!drawTemp.isSpineAnimation()) {
                        if(drawTemp.getId() == OBGSpritesID.HILL54.getId()){
                            // draw connection
                            if(maskContains(drawTemp.getMaskTag(),OBGSpritesTag.ROPE.getId())
                                    && drawTemp.getBodies()!=null && drawTemp.getRopePiecesStates()!=null) {

                                        // Each rope piece state is drawn at its stored transform
                                        // and only then eased toward its body, so the drawn rope
                                        // trails the physics by one frame.
                                        numberOfRopePiece = drawTemp.getRopePiecesStates().size();

                                            for (int i = 0; i < numberOfRopePiece; i++) {
                                            tempState = (GameSpriteState) drawTemp.getRopePiecesStates().get(i);
                                            tempBody = tempState.getBody();

                                            if (i == 0) {
                                                b.draw(ropePonta, tempState.getX(), tempState.getY(), tempState.getOriginX(), tempState.getOriginY(), tempState.getWidth(), tempState.getHeight(), tempState.getScaleX(), tempState.getScaleY(), tempState.getRotation());
                                            } else {
                                                b.draw(ropePiece, tempState.getX(), tempState.getY(), tempState.getOriginX(), tempState.getOriginY(), tempState.getWidth(), tempState.getHeight(), tempState.getScaleX(), tempState.getScaleY(), tempState.getRotation());
                                            }
                                            // The body position is scaled by 100 and shifted left
                                            // by half the sprite width; lerp2 with the smooth rope
                                            // factor moves the stored x, y and rotation part of
                                            // the way each frame.
                                            tempState.setX(lerp2(tempState.getX(), (tempBody.getPosition().x * 100f) - drawTemp.getWidth() / 2, getSmoothRopeFactor()));
                                            tempState.setY(lerp2(tempState.getY(), (tempBody.getPosition().y * 100f) - ropePieceHeight, getSmoothRopeFactor()));
                                            tempState.setRotation(lerp2(tempState.getRotation(), (float) Math.toDegrees(tempBody.getAngle()), getSmoothRopeFactor()));
                                        }
                            }else {
                                // HILL54 sprites without a rope tag are not drawn here; a
                                // LAVA-tagged one only runs its timer, and only while the game is
                                // not paused.
                                if (maskContains(drawTemp.getMaskTag(),OBGSpritesTag.LAVA.getId())) {
                                    // no update when paused
                                    if (!gp.isGamePaused()) {
                                        drawTemp.update();
                                        // Each time timer 1 runs out, a jumping lava effect is
                                        // centred on the sprite and the timer is restarted with
                                        // the sprite's fixed Y speed as its second argument.
                                        if (drawTemp.isTimer1Expired()) {
                                            drawTemp.stopTimer1();
                                            gp.getJumpingLava().play(drawTemp.getX() + (drawTemp.getWidth() * 0.5f) - (gp.getJumpingLava().getWidth() * 0.5f), drawTemp.getY() + (drawTemp.getHeight() * 0.5f) - (gp.getJumpingLava().getHeight() * 0.5f), JumpingLava.TIMER_DELAY, 0.01f);
                                            drawTemp.startTimer1(0.0167f, drawTemp.getFixedSpeedY());

                                        }
                                    }

                                }
                            }
                        }else if (drawTemp.getId() == OBGSpritesID.HILL66.getId()) {
                            // HILL66 is drawn first so its signal appears over it; the signal is
                            // centred by adding half the sprite size and subtracting half the
                            // signal size on each axis.
                            drawTemp.update();
                            drawTemp.draw(b);
                            if (maskContains(drawTemp.getMaskTag(),OBGSpritesTag.COMPLETE.getId())) {
                                nextLevelSignal.setX(drawTemp.getX() + (drawTemp.getWidth() * 0.5f) - (nextLevelSignal.getWidth() * 0.5f));
                                nextLevelSignal.setY(drawTemp.getY() + (drawTemp.getHeight() * 0.5f) - (nextLevelSignal.getHeight() * 0.5f));
                                nextLevelSignal.draw(b);
                            } else if (maskContains(drawTemp.getMaskTag(),OBGSpritesTag.NODINO.getId())) {
                                noDinosSignal.setX(drawTemp.getX() + (drawTemp.getWidth() * 0.5f) - (noDinosSignal.getWidth() * 0.5f));
                                noDinosSignal.setY(drawTemp.getY() + (drawTemp.getHeight() * 0.5f) - (noDinosSignal.getHeight() * 0.5f));
                                noDinosSignal.draw(b);
                            }
                        }else{

                                // Ordinary sprites are always updated while buffered, even when
                                // isIgnoreDraw skips their drawing.
                                drawTemp.update();
                                if(!drawTemp.isIgnoreDraw()) {
                                    drawTemp.draw(b);
                                }

                        }
                    }else{

                        // Only the actor's Spine draw is wrapped by the two layer calls, which put
                        // mount and buff effects behind it and confusion and other overlays in
                        // front.
                        if(drawTemp.getId() == OBGSpritesID.ACTOR.getId()){
                            drawActorBackgroundLayer(b);
                            drawTemp.draw(b, skr);
                            // drawActorForegroundLayer reads drawTemp, which at this point is the
                            // actor sprite; calling it from anywhere else would tint and place the
                            // confusion sprite on some other sprite.
                            drawActorForegroundLayer(b);
                        }else{
                            drawTemp.draw(b, skr);
                        }

                    }
                }

                drawIndex++;
            }

        }
        // NOTE: BOSS RENDERING:
        if (!gp.isMapType(0)) {
            // Map type 0 renders no boss; types 1 to 12 each render the matching boss from the
            // process manager, and these are the same types for which culling is turned off.
            if (gp.isMapType(1)) {
                gp.getProcManager().getBoss1().render(b);
            } else if (gp.isMapType(2)) {
                gp.getProcManager().getBoss2().render(b);
            } else if (gp.isMapType(3)) {
                gp.getProcManager().getBoss3().render(b);
            } else if (gp.isMapType(4)) {
                gp.getProcManager().getBoss4().render(b);
            } else if (gp.isMapType(5)) {
                gp.getProcManager().getBoss5().render(b);
            } else if (gp.isMapType(6)) {
                gp.getProcManager().getBoss6().render(b);
            } else if (gp.isMapType(7)) {
                gp.getProcManager().getBoss7().render(b);
            } else if (gp.isMapType(8)) {
                gp.getProcManager().getBoss8().render(b);
            } else if (gp.isMapType(9)) {
                gp.getProcManager().getBoss9().render(b);
            } else if (gp.isMapType(10)) {
                gp.getProcManager().getBoss10().render(b);
            } else if (gp.isMapType(11)) {
                gp.getProcManager().getBoss11().render(b);
            } else if (gp.isMapType(12)) {
                gp.getProcManager().getBoss12().render(b);
            }
        }

        // Fire is drawn after all buffered sprites and bosses, so it appears over them.
        drawFireBuff(b);

        // The batch is ended before each ShapeRenderer pass and begun again afterwards, because
        // libGDX cannot run a SpriteBatch and a ShapeRenderer at the same time.
        if (enableSnowEffect) {
            b.end();
            snowEffect.draw(getShapeRenderer());
            b.begin();
        }
        if (enableRainEffect) {
            b.end();
            rainEffect.draw(getShapeRenderer());
            b.begin();

        }

    }


    /**
     * Builds the light used behind the actor during the yellow buff, with the same size, collider
     * and twinkle setup as the green one; drawYellowBuff and resetYellowBuff set its yellow
     * colour.
     */
    private void buildYellowBuffEffect() {
        yellowMaskLight = gp.getMgdx().getBuilder().spriteBuilder.createsprite("LIGHT");
        yellowMaskLight.setPlayMode(0, Animation.PlayMode.NORMAL);
        yellowMaskLight.setSize(getNormalizedWidth(452) * 0.8f, getNormalizedHeight(422) * 0.8f);
        yellowMaskLight.setRotationCenter(yellowMaskLight.getWidth() * 0.5f, yellowMaskLight.getHeight() * 0.5f);
        yellowMaskLight.setSpriteColor(0, 1, 0, 1);
        yellowMaskLight.setAnimation(0);
        yellowMaskLight.addCollider(0, new Rectangle(0, 0, getDefaultWidth(), getDefaultHeight()));
        MathAnimation m = new MathAnimation(1);
        m.getTwinkle().setTwinkleModElasticityX(0.004f);
        m.getTwinkle().setTwinkleModElasticityY(0.008f);
        m.getTwinkle().setTwinkleModSpeed(10);
        yellowMaskLight.addMathAnimation(m);

    }

    /**
     * Drawn just before the actor, so the buff lights and the mount end up behind it.
     */
    private void drawActorBackgroundLayer(Batch b) {

        if (playGreenBuff) {
            drawGreenBuff(b);
        }
        if (playYellowBuff) {
            drawYellowBuff(b);
        }
        if (gp.isActorOnMount()) {
            if (gp.getMount() != null) {
                // Moves the mount sprite onto its physics body with a scale of 100 and offsets of
                // minus its width and minus 0.84 of its height, smoothed by the movement factor.
                gp.getMount().updateSpriteBasedOnBody(100, gp.getMount().getWidth() * -1, gp.getMount().getHeight() * -0.84f, getSmoothMovementFactor());
                gp.getMount().draw(b, gp.getSkRender());
            }
        }
    }

    /**
     * Drawn just after the actor; confusion, the blue and white buffs, the attacking spider and
     * the front list all appear over it.
     */
    private void drawActorForegroundLayer(Batch b) {
        if (confusionEnable) {
            // Red stays at 1 while green and blue follow the absolute value of sin(angle times
            // 0.1), so the actor flashes between white and red.
            drawTemp.setSpriteColor(1.0f, (float) Math.abs(Math.sin(defaultAngle * 0.1f)), (float) Math.abs(Math.sin(defaultAngle * 0.1f)), 1.0f);
            // Alpha is 2 minus the counter; it stays at or above 1 until the counter passes 1,
            // then falls to 0 at the 2-unit duration.
            gp.getConfusion().setSpriteColor(1, 1, 1, (confusionDuration) - (confusionCounter));
            gp.getConfusion().setY(drawTemp.getY() + (drawTemp.getHeight() * 0.6f));
            gp.getConfusion().setX(drawTemp.getX() + ((drawTemp.getWidth() * 0.5f) - (gp.getConfusion().getWidth() / 2f)));
            gp.getConfusion().draw(b);
        }
        if (playBlue) {
            drawBlueBuff(b);
        }
        if (playWhite) {
            drawWhiteBuff(b);
        }
        if (attackingSpider != null) {
            attackingSpider.draw(b);
        }
        if (greenBuffBringToFront.size != 0) {
            for (GameSprite s : greenBuffBringToFront) {
                s.draw(b);
            }
        }

    }

    /**
     * Converts both the camera position and the sprite position with unproject, and draws the
     * sprite only when its converted right edge lies beyond the converted camera x plus the device
     * default width.
     */
    private void drawMatrixBackground(GameSprite drawTemp, Batch b) {
        camScreenPosition.set(gp.getCam().position);
        gp.getCam().unproject(camScreenPosition);

        backScreenPosition.set(drawTemp.getX(), drawTemp.getY(), 0f);
        gp.getCam().unproject(backScreenPosition);
        if (backScreenPosition.x + drawTemp.getWidth() > camScreenPosition.x + getDeviceDefaultWidth()) {
            drawTemp.draw(b);
        }
    }


    /**
     * Creates the rectangle on first use and then reuses it. With bounders given, it is refreshed
     * from them on every call, so each of the many calls inside one test copies the same values
     * again.
     */
    private Rectangle getWindow(WindowsBounders wb) {
        if (window == null) {
            if (wb != null) {
                window = new Rectangle(wb.x, wb.y, wb.w, wb.h);
            } else {
                window = new Rectangle();
            }

        }

        return (wb != null) ? window.set(wb.x, wb.y, wb.w, wb.h) : window;
    }

    /**
     * Builds the default culling window around the camera and scales it with zoom. With default
     * width 800, zoom 1 and camera x 1000, it runs from x 552 to 1448; vertically it reaches 0.57
     * heights below and 0.51 above.
     */
    private void setDefaultBounderToWindow() {


        bounders.setX((gp.getCam().position.x - (getDefaultWidth() * 0.56f * gp.getCam().zoom)));
        bounders.setY((gp.getCam().position.y - (getDefaultHeight() * 0.57f * gp.getCam().zoom)));
        bounders.setW(getDefaultWidth() * 2f * 0.56f * gp.getCam().zoom);
        bounders.setH(getDefaultHeight() * 2f * 0.54f * gp.getCam().zoom);


    }

    /**
     * Decides whether a sprite goes into the draw buffer; every sprite is accepted on boss map
     * types 1 to 12 and for the ZIGZAG tag, and otherwise it is tested against the camera window
     * with a margin based on its type.
     */
    private boolean isSpriteInFrame(GameSprite temp) {
        if (gp.isMapType(1) || gp.isMapType(2) || gp.isMapType(3) || gp.isMapType(4) || gp.isMapType(5) || gp.isMapType(6) || gp.isMapType(7) || gp.isMapType(8) || gp.isMapType(9) || gp.isMapType(10) || gp.isMapType(11) || gp.isMapType(12)) {
            // no use of frame culling on boss room
            return true;
        } else {

            if (maskContains(temp.getMaskTag(), OBGSpritesTag.ZIGZAG.getId())) {
                // zigzag sprites skip frame culling
                return true;
            }


            // Must run before the window is read below, because isSpriteBodiesInFrame may have
            // left the wider ground window in bounders.
            setDefaultBounderToWindow();


            // Non-Spine sprites are tested by their sprite rectangle, and Spine sprites by their
            // body position scaled by 100 and their bone size.
            if (!temp.isSpineAnimation()) {

                // Rotating spikes, swings and rope sprites use their height on both axes with a
                // doubled far-side margin, since their drawn extent is not their sprite width.
                if (OBGSpritesID.ROTSPIKE.getId() == temp.getId() || OBGSpritesID.SWING.getId() == temp.getId() || maskContains(temp.getMaskTag(), OBGSpritesTag.ROPE.getId())) {
                    multiplier = 2;
                    widthToUse = temp.getHeight();
                    heightToUse = temp.getHeight();

                } else if (OBGSpritesID.FLOATCAVE.getId() == temp.getId()||
                        OBGSpritesID.PLATATEMPLO.getId() == temp.getId()||
                        OBGSpritesID.FLOATPLATDES.getId() == temp.getId()||
                        OBGSpritesID.FLOATPLAT.getId() == temp.getId()||
                        OBGSpritesID.WINFLOATPLAT.getId() == temp.getId()||
                        OBGSpritesID.LAVAFLOAT.getId() == temp.getId()||
                        OBGSpritesID.BORDERTRUNK.getId() == temp.getId()||
                        OBGSpritesID.WOODENSUP.getId() == temp.getId()||
                        OBGSpritesID.FROZENONE.getId()==temp.getId()||
                        OBGSpritesID.FROZENTWO.getId()==temp.getId()||
                        OBGSpritesID.FROZENTHREE.getId()==temp.getId()||
                        OBGSpritesID.RIGID1.getId()==temp.getId()||
                        OBGSpritesID.RIGID2.getId()==temp.getId()||
                        OBGSpritesID.RIGID3.getId()==temp.getId()||
                        OBGSpritesID.RIGID4.getId()==temp.getId()||
                        OBGSpritesID.RIGID5.getId()==temp.getId()||
                        OBGSpritesID.SORTEO.getId()==temp.getId()||
                        maskContains(temp.getMaskTag(), OBGSpritesTag.SLAB.getId())
                ) {
                    // Platform-like IDs and SLAB sprites use triple height and a 1.2 multiplier,
                    // giving a tall vertical margin.
                    widthToUse = temp.getWidth();
                    heightToUse = temp.getHeight() * 3f;
                    multiplier = 1.2f;
                } else {

                    if(OBGSpritesID.TIKIONE.getId() == temp.getId()){
                        widthToUse = temp.getWidth() * 1.2f;
                        heightToUse = temp.getHeight();
                        multiplier = 1f;
                    }else {
                        widthToUse = temp.getWidth();
                        heightToUse = temp.getHeight() * 2f;
                        multiplier = 1f;
                    }
                }

                // Example: width 100 with the 552 to 1448 window passes when x is above 452 and x
                // plus 100 is below 1448 plus 100 times the multiplier.
                horizontalLimit = temp.getX() > getWindow(bounders).getX() - widthToUse && temp.getX() + widthToUse < getWindow(bounders).getX() + getWindow(bounders).getWidth() + (widthToUse * multiplier);

                // The height margin times the multiplier is applied on both sides; for the default
                // case of height 50, this gives 100 below the window and 100 above it.
                verticalLLimit = temp.getY() > (getWindow(bounders).getY() - (heightToUse * multiplier)) && temp.getY() + heightToUse < getWindow(bounders).getY() + getWindow(bounders).getHeight() + (heightToUse * multiplier);
            } else {
                // A Spine sprite needs a body, since its position comes from getBody(); the
                // far-side margins are twice the bone width and height.
                horizontalLimit = (temp.getBody().getPosition().x * 100f) > getWindow(bounders).getX() - (temp.getBones().width) && (temp.getBody().getPosition().x * 100f) + temp.getBones().width < getWindow(bounders).getX() + getWindow(bounders).getWidth() + ((temp.getBones().width) * 2f);
                verticalLLimit = (temp.getBody().getPosition().y * 100f) > getWindow(bounders).getY() - (temp.getBones().height) && (temp.getBody().getPosition().y * 100f) + temp.getBones().height < getWindow(bounders).getY() + getWindow(bounders).getHeight() + ((temp.getBones().height) * 2f);
            }

            // IGX and IGY tags skip the horizontal or the vertical test respectively, and
            // destroyed sprites are always rejected.
            if ((horizontalLimit || maskContains(temp.getMaskTag(), OBGSpritesTag.IGX.getId())) && (verticalLLimit || maskContains(temp.getMaskTag(), OBGSpritesTag.IGY.getId())) && !temp.getDestroyed()) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Decides whether a sprite's physics body should be active; like isSpriteInFrame, it accepts
     * everything on boss maps and otherwise uses a window test, wider for ground and slab.
     */
    private boolean isSpriteBodiesInFrame(GameSprite b) {
        if (gp.isMapType(1) || gp.isMapType(2) || gp.isMapType(3) || gp.isMapType(4) || gp.isMapType(5) || gp.isMapType(6) || gp.isMapType(7) || gp.isMapType(8) || gp.isMapType(9) || gp.isMapType(10) || gp.isMapType(11) || gp.isMapType(12)) {
            // no use of frame culling on boss room
            return true;
        }
        // With default width 800, zoom 1 and camera x 1000, this window runs from x 320 to 1520,
        // reaching 0.85 widths behind the camera but 0.65 widths ahead.
        if (maskContains(b.getMaskTag(), OBGSpritesTag.GROUND.getId()) || maskContains(b.getMaskTag(), OBGSpritesTag.SLAB.getId())) {
            // wider bounder for ground and slab sprites
            bounders.setX((gp.getCam().position.x - (getDefaultWidth() * 0.85f * gp.getCam().zoom)));
            bounders.setY((gp.getCam().position.y - (getDefaultHeight() * 0.7f * gp.getCam().zoom)));
            bounders.setW(getDefaultWidth() * 2f * 0.75f * gp.getCam().zoom);
            bounders.setH(getDefaultHeight() * 2f * 0.65f * gp.getCam().zoom);
        } else {
            setDefaultBounderToWindow();
        }

        // Bodies use the plain sprite size, with no extra height factor, and only rotating spikes
        // and swings get the doubled margin; the lower margin here leaves out the multiplier.
        if (!b.isSpineAnimation()) {
            if (OBGSpritesID.ROTSPIKE.getId() == b.getId() || OBGSpritesID.SWING.getId() == b.getId()) {
                multiplier = 2;
                widthToUse = b.getHeight();
                heightToUse = b.getHeight();
            } else {
                multiplier = 1;

                widthToUse = b.getWidth();
                heightToUse = b.getHeight();
            }
            horizontalLimit = b.getX() > getWindow(bounders).getX() - widthToUse && b.getX() + widthToUse < getWindow(bounders).getX() + getWindow(bounders).getWidth() + (widthToUse * multiplier);
            verticalLLimit = b.getY() > (getWindow(bounders).getY() - (heightToUse)) && b.getY() + heightToUse < getWindow(bounders).getY() + getWindow(bounders).getHeight() + (heightToUse * multiplier);

        } else {
            horizontalLimit = (b.getBody().getPosition().x * 100f) > getWindow(bounders).getX() - (b.getBones().width) && (b.getBody().getPosition().x * 100f) + b.getBones().width < getWindow(bounders).getX() + getWindow(bounders).getWidth() + ((b.getBones().width) * 2f);
            verticalLLimit = (b.getBody().getPosition().y * 100f) > getWindow(bounders).getY() - (b.getBones().height) && (b.getBody().getPosition().y * 100f) + b.getBones().height < getWindow(bounders).getY() + getWindow(bounders).getHeight() + ((b.getBones().height) * 2f);
        }
        // Same acceptance rule as drawing: the IGX or IGY tag overrides an axis, and destroyed
        // sprites never count as in range.
        if ((verticalLLimit || maskContains(b.getMaskTag(), OBGSpritesTag.IGY.getId())) && (horizontalLimit || maskContains(b.getMaskTag(), OBGSpritesTag.IGX.getId())) && !b.getDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    private ShapeRenderer getShapeRenderer() {
        return gp.getShapeRenderer();
    }

    /**
     * Draws the outline of the current culling window in world space with the camera matrix; the
     * shape renderer is begun and ended inside the method.
     */
    private void DebugFrameBounders() {
        getShapeRenderer().setProjectionMatrix(gp.getCam().combined);
        getShapeRenderer().begin(ShapeRenderer.ShapeType.Line);
        getShapeRenderer().setColor(Color.RED);
        getShapeRenderer().setColor(Color.CYAN);
        Rectangle rect = getWindow(bounders);
        getShapeRenderer().rect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        getShapeRenderer().end();
    }

    /**
     * Sets collision validity off for the actor and, when mounted, the mount; drawFrameBuffer
     * turns it back on when the 2-unit timer ends.
     */
    public void playConfusion() {
        confusionEnable = true;
        confusionCounter = 0;
        gp.getConfusion().setSpriteColor(1, 1, 1, 1);
        gp.getActor().setValidForCollision(false);
        if (gp.isActorOnMount()) {
            gp.getMount().setValidForCollision(false);
        }
        gp.getMgdx().getSoundManager().play(9);

    }

    /**
     * Only clears the flag, the counter and the actor tint; unlike the timed expiry, it does not
     * change collision validity.
     */
    public void stopConfusion() {
        confusionEnable = false;
        confusionCounter = 0;
        if (gp.getActor() != null) {
            gp.getActor().setSpriteColor(1, 1, 1, 1);
        }
    }

    /**
     * Stops the sound by its stored id, clears all fire state, hides the HUD bar refilled to 1,
     * and restores the actor colour and the walking animation speed.
     */
    public void stopFire() {
        gp.getMgdx().getSoundManager().stopSoundEffect(fireFollowId);
        fireCounter = 0f;
        fireTimer = false;
        fireLerp = true;
        firePlay = false;
        fireFollowId = -1;
        gp.getHud().getFireBuffBar().setVisible(false);
        gp.getHud().getFireBuffBar().setPercent(1f);
        if (gp.getActor() != null) {
            gp.getActor().setSpriteColor(1, 1, 1, 1);
            gp.getActor().getAnimationState().setTimeScale(gp.getControlManager().getWalkingAnimationSpeed());
        }

    }

    /**
     * Returns per-level state to its starting values; the buffers are new arrays, so references
     * obtained earlier from getCurrentFrameIndexes or getUpperHitCheck no longer update.
     */
    public void reset() {
        greenBuffBringToFront.clear();
        setAttackingSpider(null);
        // Because 1 exceeds the timeout, the next update() rebuilds the buffer at once.
        preBufferCounter = 1f;
        foreground = null;
        CurrentBufferSize = 0;
        upperHitCheckerOnFrameCounter = 0;
        // buildBackGround is called on every reset and rescales background positions from their
        // current values.
        buffer = new int[MAX_SPRITES_IN_FRAME];
        upperHitCheck = new int[MAX_UPPER_HIT_CHECKER_ON_FRAME];
        stopFire();
        stopConfusion();
        buildBackGround();
        resetGreenBuff();
        resetYellowBuff();
        resetBlue();
        resetWhite();

    }

    /**
     * Returns the whole array; callers should read only the first getCurrentFrameSize() entries.
     */
    public int[] getCurrentFrameIndexes() {
        return buffer;
    }

    public int getCurrentFrameSize() {
        return CurrentBufferSize;
    }

    /**
     * Only sets the flag; the effect is drawn from the actor's background layer, so it shows only
     * while the actor is buffered and drawn.
     */
    public void playGreenBuff() {
        playGreenBuff = true;
    }


    /**
     * Sets the HUD bar to the remaining share, for example 1 minus 2.5 over 10, or 0.75. It then
     * places the light near the actor, counts time while unpaused, fades out when time is up, and
     * resets once the fade completes.
     */
    private void drawGreenBuff(Batch b) {
        if (greenMaskLight != null) {

            gp.getHud().getGreenBuffBar().setPercent(1f - (greenBuffCounter / durationGreen));

            greenMaskLight.update();
            // The light is centred at 0.2 of the actor width and 0.6 of its height from the
            // actor's bones origin.
            greenMaskLight.setX(gp.getActor().getBones().x + (gp.getActor().getWidth() * 0.2f) - greenMaskLight.getBones().width * 0.5f);
            greenMaskLight.setY(gp.getActor().getBones().y + (gp.getActor().getHeight() * 0.6f) - greenMaskLight.getBones().height * 0.5f);


            // Centres the collider on the light every frame, since its size comes from the default
            // screen size and not from the light.
            greenMaskLight.getCollider(0).setX(greenMaskLight.getX() + ((greenMaskLight.getWidth() * 0.5f) - (greenMaskLight.getCollider(0).getWidth() * 0.5f)));
            greenMaskLight.getCollider(0).setY(greenMaskLight.getY() + ((greenMaskLight.getHeight() * 0.5f) - (greenMaskLight.getCollider(0).getHeight() * 0.5f)));

            greenMaskLight.setSpriteColor(0, 1, 0, 0.9f);
            if (!gp.isGamePaused()) {
                if (greenBuffCounter < durationGreen) {
                    greenBuffCounter += getDeltaTimeCorrection() * 0.0167f;
                }else{
                    // The fade-out and the bar hiding happen once, guarded by isFaddingOut, while
                    // the counter stays past the duration.
                    if(!greenMaskLight.isFaddingOut()){
                        gp.getMgdx().getWindowsManager().getGamePlay().getHud().getGreenBuffBar().setVisible(false);
                        greenMaskLight.fadeOut(false);
                    }
                }
                // When the fade finishes, resetGreenBuff clears the flag, so the light stops being
                // drawn from the next frame on.
                if(greenMaskLight.isFadeOutCompleted()){
                    resetGreenBuff();
                }else{
                    greenMaskLight.draw(b);
                }
            } else {
                // While paused, the light is still drawn but the counter and fade are frozen.
                greenMaskLight.draw(b);
            }

        }
    }

    /**
     * Works like drawGreenBuff with the yellow timer and no collider placement, and adds the bone
     * tail particles while the light is visible; nothing is drawn while the game is paused.
     */
    private void drawYellowBuff(Batch b) {

        if (yellowMaskLight != null) {

            gp.getHud().getYellowBuffBar().setPercent(1f - (yellowBuffCounter / durationYellow));

            yellowMaskLight.update();
            yellowMaskLight.setX(gp.getActor().getBones().x + (gp.getActor().getWidth() * 0.2f) - yellowMaskLight.getBones().width * 0.5f);
            yellowMaskLight.setY(gp.getActor().getBones().y + (gp.getActor().getHeight() * 0.6f) - yellowMaskLight.getBones().height * 0.5f);

            // Sets the yellow colour each frame at 0.9 alpha, replacing the colour given when the
            // light was built.
            yellowMaskLight.setSpriteColor(1, 1, 0, 0.9f);
            if (!gp.isGamePaused()) {
                if (yellowBuffCounter < durationYellow) {
                    yellowBuffCounter += getDeltaTimeCorrection() * 0.0167f;
                }else{
                    if(!yellowMaskLight.isFaddingOut()){
                        gp.getMgdx().getWindowsManager().getGamePlay().getHud().getYellowBuffBar().setVisible(false);
                        yellowMaskLight.fadeOut(false);
                    }
                }
                if(yellowMaskLight.isFadeOutCompleted()){
                    resetYellowBuff();
                }else{
                    yellowMaskLight.draw(b);
                    // The bone tail emitters follow the centre of the actor's bones and restart
                    // whenever they complete, so the trail lasts as long as the light.
                    for (ParticleEmitter boneTail : gp.getBoneTail().getEmitters()) {
                        boneTail.setPosition(gp.getActor().getBones().x + (gp.getActor().getBones().width * 0.5f), gp.getActor().getBones().y + (gp.getActor().getBones().height * 0.5f));
                        if (boneTail.isComplete()) {
                            boneTail.reset();
                        }
                        boneTail.draw(b, Gdx.graphics.getDeltaTime());
                    }

                }
            }

        }
    }

    public GameSprite getGreenBuffEffect() {
        return greenMaskLight;
    }

    public boolean isGreenBuffPlaying() {
        return playGreenBuff;
    }

    public boolean isYellowBuffPlaying() {
        return playYellowBuff;
    }

    public void playYellowBuff() {
        playYellowBuff = true;
    }

    public boolean isBlueBuffPlaying() {
        return playBlue;
    }

    public boolean isPlayingConfusion() {
        return confusionEnable;
    }

    /**
     * Starts the spark sprite's timer with an interval of 0.0167 divided by the buffered sprite
     * count; with 50 sprites that is about 0.000334, and with an empty buffer the float division
     * gives infinity.
     */
    public void playBlueBuff() {
        playBlue = true;
        gp.getSparkActor().getSprite().startTimer1((1f / CurrentBufferSize) * 0.0167f, 0.5f);
    }

    /**
     * Clears the blue state, hides its HUD bar, and stops both the spark sprite's timer and the
     * spark effect.
     */
    public void resetBlue() {
        playBlue = false;
        blueBuffCounter = 0f;
        gp.getMgdx().getWindowsManager().getGamePlay().getHud().getBlueBuffBar().setVisible(false);
        gp.getSparkActor().getSprite().stopTimer1();

        gp.getSparkActor().stop();
    }

    /**
     * While unpaused, advances the blue counter and plays sparks offset a quarter of the actor
     * width behind it and 0.3 of its height below; once the counter reaches durationBlue, it calls
     * resetBlue.
     */
    private void drawBlueBuff(Batch b) {
        gp.getHud().getBlueBuffBar().setPercent(1f - (blueBuffCounter / durationBlue));

        if (!gp.isGamePaused()) {
            if (blueBuffCounter < durationBlue) {
                blueBuffCounter += getDeltaTimeCorrection() * 0.0167f;

                if (!gp.getActor().isXFlipped()) {
                    gp.getSparkActor().play(gp.getActor().getX() - (gp.getActor().getWidth() * 0.25f), gp.getActor().getY() - (gp.getActor().getHeight() * 0.3f), 3f, 4f);
                } else {
                    gp.getSparkActor().play(gp.getActor().getX() + (gp.getActor().getWidth() * 0.25f), gp.getActor().getY() - (gp.getActor().getHeight() * 0.3f), 3f, 4f);
                }

            } else {
                resetBlue();
            }

        }
    }

    /**
     * Reverses the fade-out and destroyed state left by drawYellowBuff, so the light is ready for
     * the next playYellowBuff.
     */
    public void resetYellowBuff() {
        yellowBuffCounter = 0f;
        playYellowBuff = false;
        gp.getMgdx().getWindowsManager().getGamePlay().getHud().getYellowBuffBar().setVisible(false);
        yellowMaskLight.setDestroyed(false);
        yellowMaskLight.resetFadeOut(false);
        yellowMaskLight.setSpriteColor(1, 1, 0, 1);
    }

    /**
     * Also called from drawGreenBuff when the fade-out completes, as well as from reset().
     */
    public void resetGreenBuff() {
        gp.getMgdx().getWindowsManager().getGamePlay().getHud().getGreenBuffBar().setVisible(false);
        greenMaskLight.setDestroyed(false);
        greenMaskLight.resetFadeOut(false);
        greenMaskLight.setSpriteColor(0, 1, 0, 1);
        playGreenBuff = false;
        greenBuffCounter = 0f;
    }

    /**
     * Runs only while fire is playing and the head bone has been found. It first eases the flames
     * toward a point at the actor's mouth, then counts down the duration while fading the flames,
     * the sound and the actor's orange tint.
     */
    private void drawFireBuff(Batch b) {
        if (firePlay) {
            if (actorEye != null) {
                // Starts the fire sound once per setFirePlay and keeps its id, so the volume can
                // be updated and the sound stopped later.
                if (!capturedFire) {
                    capturedFire = true;
                    fireFollowId = gp.getMgdx().getSoundManager().play(5);
                }
                // The end point sits at 0.635 of the actor width, or 0.35 when flipped, and 0.41
                // of its height, and it is recomputed every frame to follow the actor.
                if (fireLerp) {

                    if (!gp.getActor().isXFlipped()) {
                        fireEndPoint.set(gp.getActor().getX() + (gp.getActor().getWidth() * 0.635f), gp.getActor().getY() + (gp.getActor().getHeight() * 0.41f), 0);
                    } else {
                        fireEndPoint.set(gp.getActor().getX() + (gp.getActor().getWidth() * 0.35f), gp.getActor().getY() + (gp.getActor().getHeight() * 0.41f), 0);
                    }
                    // Each frame, pLerp moves the start point toward the end point with factor
                    // 0.08, so the flames travel to the actor over several frames.
                    fireStartPoint.x = pLerp(fireStartPoint.x, fireEndPoint.x, 0.08f);
                    fireStartPoint.y = pLerp(fireStartPoint.y, fireEndPoint.y, 0.08f);

                    // Compares the absolute values of the coordinates; once both differences fall
                    // below 2 units, lerping ends and the flames sit on the end point.
                    boolean endReached = Math.abs(fireEndPoint.x) - Math.abs(fireStartPoint.x) < 2f && Math.abs(fireEndPoint.y) - Math.abs(fireStartPoint.y) < 2f;
                    fireLerp = !endReached;
                    // Sets the countdown to start on the first lerp frame, so the duration
                    // includes the travel time.
                    fireTimer = true;
                    gp.getActor().setSpriteColor(1f, 0.3f, 0f, 1f);
                } else {
                    if (!gp.getActor().isXFlipped()) {
                        fireEndPoint.set(gp.getActor().getX() + (gp.getActor().getWidth() * 0.635f), gp.getActor().getY() + (gp.getActor().getHeight() * 0.41f), 0);
                    } else {
                        fireEndPoint.set(gp.getActor().getX() + (gp.getActor().getWidth() * 0.35f), gp.getActor().getY() + (gp.getActor().getHeight() * 0.41f), 0);
                    }
                }

                if (fireFollowId != -1) {
                    // The volume goes from 1.0 at the start through 0.6 halfway down to 0.2 at the
                    // end of the duration.
                    gp.getMgdx().getSoundManager().updateSoundEffect(fireFollowId, 0.2f + (1 - (fireCounter / durationFire)) * 0.8f);
                }


                // The ground fire emitters fade with the same remaining ratio and sit near the
                // actor's bones, on the side that depends on flipping.
                for (ParticleEmitter dust : gp.getFireGround().getEmitters()) {
                    dust.getTransparency().setHigh(1f - (fireCounter / durationFire));

                    if (!gp.getActor().isXFlipped()) {
                        dust.setPosition(gp.getActor().getBones().x - (gp.getActor().getBones().width * 0.18f), gp.getActor().getBones().y + (gp.getActor().getBones().height * 0.15f));
                    } else {
                        dust.setPosition(gp.getActor().getBones().x + (gp.getActor().getBones().width * 1.3f), gp.getActor().getBones().y + (gp.getActor().getBones().height * 0.15f));
                    }

                    if (dust.isComplete()) {
                        dust.reset();
                    }
                    dust.draw(b, Gdx.graphics.getDeltaTime());
                }
                // The main flames are placed at the moving start point while lerping, and on the
                // end point that follows the actor afterwards.
                for (ParticleEmitter dust : gp.getFire().getEmitters()) {
                    dust.getTransparency().setHigh(1f - (fireCounter / durationFire));

                    if (fireLerp) {
                        dust.setPosition(fireStartPoint.x, fireStartPoint.y);
                    } else {
                        dust.setPosition(fireEndPoint.x, fireEndPoint.y);

                    }
                    if (dust.isComplete()) {
                        dust.reset();
                    }
                    dust.draw(b, Gdx.graphics.getDeltaTime());
                }
                gp.getHud().getFireBuffBar().setPercent(1f - (fireCounter / durationFire));
                // The counter only moves while unpaused and after the lerp has set fireTimer;
                // reaching durationFire calls stopFire.
                if (!gp.isGamePaused()) {
                    if (fireTimer) {
                        if (fireCounter < durationFire) {
                            fireCounter += getDeltaTimeCorrection() * 0.0167f;
                            // The tint blends from orange (1, 0.3, 0) toward white; halfway
                            // through, it is (1, 0.65, 0.5).
                            gp.getActor().setSpriteColor(1f, ((fireCounter / durationFire) * 0.7f) + 0.3f, fireCounter / durationFire, 1f);
                        } else {
                            stopFire();
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the current mount's fire bonus only when a mount exists and the actor is mounted, and
     * otherwise a bonus of 0; the result is logged.
     */
    public void setFireMaskDuration() {
        if(gp.getCurrentMount()!=null&&gp.isActorMounted()) {
            durationFire = calcTime(Masks.FIRE.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getFireMaskLevel(),
                    Masks.FIRE.getLevelScaling(),
                    gp.getCurrentMount().getFireMaskBuffTime()
            );
        }else {
            durationFire = calcTime(Masks.FIRE.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getFireMaskLevel(),
                    Masks.FIRE.getLevelScaling(),
                    0
            );
        }
        Gdx.app.log("durationFire","val: "+durationFire);
    }

    /**
     * Same pattern as setFireMaskDuration, for durationGreen with the magnet mask level and the
     * mount's green bonus.
     */
    public void setGreenMaskDuration() {
        if(gp.getCurrentMount()!=null&&gp.isActorMounted()) {
            durationGreen = calcTime(Masks.GREEN.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getMagnetMaskLevel(),
                    Masks.GREEN.getLevelScaling(),
                    gp.getCurrentMount().getGreenMaskBuffTime()
            );
        }else {
            durationGreen = calcTime(Masks.GREEN.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getMagnetMaskLevel(),
                    Masks.GREEN.getLevelScaling(),
                    0
            );
        }
        Gdx.app.log("durationGreen","val: "+durationGreen);
    }

    /**
     * Same pattern, for durationBlue with the thunder mask level and the mount's blue bonus.
     */
    public void setBlueMaskDuration() {
       if(gp.getCurrentMount()!=null&&gp.isActorMounted()) {
            durationBlue = calcTime(Masks.BLUE.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getThunderMaskLevel(),
                    Masks.BLUE.getLevelScaling(),
                    gp.getCurrentMount().getBlueMaskBuffTime()
            );
        }else {
            durationBlue = calcTime(Masks.BLUE.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getThunderMaskLevel(),
                    Masks.BLUE.getLevelScaling(),
                    0
            );
        }
        Gdx.app.log("durationBlue","val: "+durationBlue);
    }

    /**
     * Same pattern, for durationYellow with the wealthy mask level and the mount's yellow bonus.
     */
    public void setYellowMaskDuration() {
        if(gp.getCurrentMount()!=null&&gp.isActorMounted()) {
            durationYellow = calcTime(Masks.YELLOW.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getWealthyMaskLevel(),
                    Masks.YELLOW.getLevelScaling(),
                    gp.getCurrentMount().getYellowMaskBuffTime()
            );
        }else {
            durationYellow = calcTime(Masks.YELLOW.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getWealthyMaskLevel(),
                    Masks.YELLOW.getLevelScaling(),
                    0
            );
        }
        Gdx.app.log("durationYellow","val: "+durationYellow);
    }

    /**
     * Same pattern, for durationWhite with the speed mask level and the mount's white bonus.
     */
    public void setWhiteMaskDuration() {
        if(gp.getCurrentMount()!=null&&gp.isActorMounted()) {
            durationWhite = calcTime(Masks.WHITE.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getSpeedMaskLevel(),
                    Masks.WHITE.getLevelScaling(),
                    gp.getCurrentMount().getWhiteMaskBuffTime()
            );
        }else {
            durationWhite = calcTime(Masks.WHITE.getDuration(),
                    gp.getMgdx().getSaveState().getActorState().getSpeedMaskLevel(),
                    Masks.WHITE.getLevelScaling(),
                    0
            );
        }
        Gdx.app.log("durationWhite","val: "+durationWhite);
    }

    /**
     * Logs its inputs and returns the base plus scaling for each level above 1 plus the mount
     * bonus; for example, base 10, level 3, scaling 2 and bonus 1.5 give 15.5, and level 1 gives
     * only the base plus the bonus.
     */
    public float calcTime(float base, float upgradeLevel, float scaling,float mountBuff) {
        Gdx.app.log("calcTime","base: "+base+"level: "+upgradeLevel+
        "scale: "+scaling+"buff: "+mountBuff
        );
 return base + ((upgradeLevel-1)*scaling)+mountBuff;
    }

    public boolean isWhiteBuffPlaying() {
        return playWhite;
    }

    public void playWhiteBuff() {
        playWhite = true;
    }

    /**
     * Fills the HUD bar with the remaining share, and while unpaused re-applies the faster
     * animation and control speed each frame, then plays the white effect or ends the buff with
     * resetWhite.
     */
    private void drawWhiteBuff(Batch b) {
        gp.getHud().getWhiteBuffBar().setPercent(1f - (whiteBuffCounter / durationWhite));

        if (!gp.isGamePaused()) {
            gp.getActor().getAnimationState().setTimeScale(1.25f);
            gp.getControlManager().setCurrentSpeed(1);

            if (whiteBuffCounter < durationWhite) {
                whiteBuffCounter += getDeltaTimeCorrection() * 0.0167f;

                // When the actor stands still, the moving counter restarts and a stop is requested
                // while the effect is replayed at the actor; its last argument mirrors the flip
                // state.
                if (!gp.getControlManager().isMovingRight() && !gp.getControlManager().isMovingLeft()) {
                    whiteMovingCounter = 0;
                    gp.getWhiteEffect().setRequestStop(true);
                    if (!gp.getActor().isXFlipped()) {
                        gp.getWhiteEffect().play(gp.getActor().getX() - (gp.getActor().getWidth() * 0.25f), gp.getActor().getY() - (gp.getActor().getHeight() * 0.3f), 1f, 1f, gp.getActor().getWidth(), gp.getActor().getHeight(), false);
                    } else {
                        gp.getWhiteEffect().play(gp.getActor().getX() + (gp.getActor().getWidth() * 0.25f), gp.getActor().getY() - (gp.getActor().getHeight() * 0.3f), 1f, 1f, gp.getActor().getWidth(), gp.getActor().getHeight(), true);
                    }

                } else {
                    gp.getWhiteEffect().setRequestStop(false);
                    // Once moving, the effect waits until 0.2 units have accumulated, about 12
                    // frames with a correction of 1, and then plays on every frame.
                    if (whiteMovingCounter < 0.2f) {
                        whiteMovingCounter += getDeltaTimeCorrection() * 0.0167f;
                    } else {
                        if (!gp.getActor().isXFlipped()) {
                            gp.getWhiteEffect().play(gp.getActor().getX() - (gp.getActor().getWidth() * 0.25f), gp.getActor().getY() - (gp.getActor().getHeight() * 0.3f), 1f, 1f, gp.getActor().getWidth(), gp.getActor().getHeight(), false);
                        } else {
                            gp.getWhiteEffect().play(gp.getActor().getX() + (gp.getActor().getWidth() * 0.25f), gp.getActor().getY() - (gp.getActor().getHeight() * 0.3f), 1f, 1f, gp.getActor().getWidth(), gp.getActor().getHeight(), true);
                        }
                    }
                }
            } else {
                resetWhite();
            }
        }
    }

    /**
     * Stops the effect and returns the control speed to 0 and the animation time scale to 1; the
     * null checks let it run before an actor exists.
     */
    public void resetWhite() {
        playWhite = false;
        whiteBuffCounter = 0f;
        whiteMovingCounter = 0f;
        gp.getMgdx().getWindowsManager().getGamePlay().getHud().getWhiteBuffBar().setVisible(false);
        gp.getWhiteEffect().stop();
        gp.getControlManager().setCurrentSpeed(0);
        if (gp.getActor() != null && gp.getActor().getAnimationState() != null) {
            gp.getActor().getAnimationState().setTimeScale(1.0f);
        }
    }


}
