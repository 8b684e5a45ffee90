/*
 * Runs one level of a libGDX and Box2D platform game. It loads a map, builds physics bodies and
 * per-sprite behaviour from sprite types, ids and tags, steps the world at a constant rate, eases
 * a shaking camera after the actor, and draws sprites, pooled effects and a pulsing full-screen
 * overlay. load() only starts the map load; render() waits for the asset manager, calls
 * afterResourceLoaded() once, and from the next frame runs controls, stepping, camera and drawing.
 * The flags pause, isBuilding, isReseting and isMounting gate those phases, and Timer tasks clear
 * them shortly after. Sprite pixels and Box2D units differ by a factor of 100, and MapType codes
 * select boss-specific setup.
 */
package com.jalnetor.game;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.jalnetor.game.Boss.Boss1;
import com.jalnetor.game.Boss.Boss10;
import com.jalnetor.game.Boss.Boss11;
import com.jalnetor.game.Boss.Boss12;
import com.jalnetor.game.Boss.Boss2;
import com.jalnetor.game.Boss.Boss3;
import com.jalnetor.game.Boss.Boss4;
import com.jalnetor.game.Boss.Boss5;
import com.jalnetor.game.Boss.Boss6;
import com.jalnetor.game.Boss.Boss7;
import com.jalnetor.game.Boss.Boss8;
import com.jalnetor.game.Boss.Boss9;
import com.jalnetor.game.FragmentedSprites.BrickPieces;
import com.jalnetor.game.Managers.CollisionManager;
import com.jalnetor.game.Managers.ControlManager;
import com.jalnetor.game.Managers.FrameManager;
import com.jalnetor.game.Managers.ProcessorManager;
import com.jalnetor.game.MathAnimations.MathAnimation;
import com.jalnetor.game.SWJAnimations.AnimationActor;
import com.jalnetor.game.SpriteConstants.ActorConstants;
import com.jalnetor.game.SpriteConstants.BlueMask;
import com.jalnetor.game.SpriteConstants.Bolt;
import com.jalnetor.game.SpriteConstants.Bome;
import com.jalnetor.game.SpriteConstants.Clock;
import com.jalnetor.game.SpriteConstants.Dart;
import com.jalnetor.game.SpriteConstants.FireMask;
import com.jalnetor.game.SpriteConstants.Flame;
import com.jalnetor.game.SpriteConstants.GreenMask;
import com.jalnetor.game.SpriteConstants.Heart;
import com.jalnetor.game.SpriteConstants.Hive;
import com.jalnetor.game.SpriteConstants.IceBomb;
import com.jalnetor.game.SpriteConstants.JumpingLava;
import com.jalnetor.game.SpriteConstants.LoopCast;
import com.jalnetor.game.SpriteConstants.Mammoth;
import com.jalnetor.game.SpriteConstants.PuffSmoke;
import com.jalnetor.game.SpriteConstants.Shell;
import com.jalnetor.game.SpriteConstants.SkullDrop;
import com.jalnetor.game.SpriteConstants.Spark;
import com.jalnetor.game.SpriteConstants.Spider;
import com.jalnetor.game.SpriteConstants.Tiki;
import com.jalnetor.game.SpriteConstants.Web;
import com.jalnetor.game.SpriteConstants.WhiteEffect;
import com.jalnetor.game.SpriteConstants.WhiteMask;
import com.jalnetor.game.SpriteConstants.YellowMask;
import com.jalnetor.game.Worlds.OBGMaps;

import java.util.ArrayList;

/**
 * Screen logic for a level; getDefaultWidth/Height, the normalized size helpers and
 * getDeltaTimeCorrection are called unqualified here and come from OBGBasics.
 */
public class GamePlay extends OBGBasics{

    //VARIÁVEIS
    private GameSprite actor, bome, ambient, light, aim, confusion, camTarget;
    private final float parallaxWidth = 0, parallaxHeight = 0, parallaxY = 0;
    private ParticleEffect dust, star, fire, fireGround, boneTail;
    private Button exit;
    private final boolean isCameraMoving = false;
    /**
     * Game object through which this screen reaches the engine, builder, sound manager, save state
     * and windows manager.
     */
    private final JalneTorGame mgdx;
    /**
     * Local pause flag; setPause also copies it into the static GameSprite.pause so sprites see
     * the same state.
     */
    private boolean pause;
    private final SkeletonRenderer skRender = new SkeletonRenderer();
    private Music bmg;    
    /**
     * Simulated time in seconds not yet turned into world steps; stepWorld consumes it in slices
     * of 0.005 s and keeps the remainder for the next frame.
     */
    private float accumulator;    
    private Body tempBody;
    /**
     * Starting camera zoom; getCam also scales the start position by it, so the view's lower-left
     * corner begins at the origin.
     */
    private final float zoom = 1.2f;
    private Vector3 position;
    private final Vector3 actorPosition = new Vector3();
    private float delta;
    /**
     * Fractions of the default screen size used by updateCamera as floors: below minx of the width
     * (plus the actor width) or miny of the height, the camera aims at that floor instead of the
     * actor.
     */
    private final float miny = 0.4f, minx = 0.43f, maxy = 0.32f;    
    /**
     * EVENT-type sprites collected by buildBodies; the list is cleared at the start of each build,
     * so it holds only the current map's events.
     */
    private final ArrayList<GameSprite> eventList = new ArrayList<>();
    //MANAGERS//////////////////////////
    private OrthographicCamera cam;    
    private FrameManager frameManager;
    private CollisionManager collManager;    
    private ProcessorManager procManager;
    private GamePlayHUD hud;
    private ControlManager controlManager; 
    private World world;
    /**
     * Delay before the level-failed window opens after a fatal hit, measured in the same
     * corrected-frame units that render() accumulates.
     */
    private final float requestGameFailedWaitTime = 1.5f;
    public boolean requestGameFailed = false;
    private final boolean enableLights = false;
    private final float collisionCounter = 1;       
    /**
     * True while a boss intro keeps the camera at the constant shift set by processMapType;
     * updateCamera then leaves camShiftX and camShiftY alone. startBossMapType and resetLevel
     * clear it.
     */
    boolean specialShift = false;
    /**
     * isReseting and isBuilding block controls, stepping, drawing and the stage while a reset or
     * build runs, isMounting blocks stepping during mount(); each is cleared by a Timer task a
     * fraction of a second later.
     */
    boolean playVigente = false, isReseting = false, isBuilding = false, isMounting = false, canHit = false;   
    /**
     * Texture drawn over the whole window with a pulsing alpha while playVigente is set; fetched
     * from the game loader in afterResourceLoaded.
     */
    private Texture vigente; 
    private AnimationActor animation_actor;
    private final BrickPieces brickPieces1, brickPieces2, brickPieces3, brickPieces4;
    private final Heart heart1;
    private final Clock timer1;
    private final Dart dart1, dart2;    
    private final PuffSmoke puffSmoke1, puffSmoke2, puffSmoke3;
    private final SkullDrop skullDrop1;
    private final Shell shell1, shell2, shell3;
    private OBGMaps currentMap;
    private final JumpingLava lava1, lava2, lava3, lava4, lava5, lava6;
    private final LoopCast cast1,  cast2;    
    private final FireMask fireMask1;  
    private final GreenMask greenMask1; 
    private final YellowMask yellowMask1; 
    private final BlueMask blueMask1; 
    private final WhiteMask whiteMask1;
    private final Spark sparkActor,  spark1;  
    private final Bolt actorBolt,  enemyBolt;
    private final Flame flame;
    private final Web web;
    private final IceBomb iceBomb;
    private final WhiteEffect whiteEffect;
    private ShapeRenderer shapeRenderer;
    private Box2DDebugRenderer debugRenderer;    
    private Matrix4 debugMatrix;    
    private int mapType = MapType.normal;
    /**
     * Raised by load() and consumed by the first render() after the asset manager reports
     * completion, which then runs initAndroidSound and afterResourceLoaded exactly once for that
     * load.
     */
    private boolean WAIT_FOR_RESOURCES = false;
    /**
     * Camera state: maxx is the right-hand limit taken from a MAXX-tagged sprite, camSmoothFactor
     * is the share of the remaining distance covered per frame, the shake fields drive the
     * sinusoidal offset, and the counters add corrected frames times 0.0167.
     */
    private float maxx = 0, camSmoothFactor = 0.08f, camShiftX = 0, camShiftY = 0, currentAddXCamPosition = 0,
    finalXCamPosition = 0, shakeCounter = 0, shakeVal = 0, shakeCycles = 1, shakeSpeed = 1, shakeIntensity = 1, requestGameFailedCounter = 0,
    vigenteAlphaCounter = 0, vigenteAlpha = 0, playContinueImortalSecondsCounter = 0, sampleCameraSmoothFactorCounter = 0;
    /**
     * initAndroidSound is a one-shot flag, playContinueImortalSeconds marks the grace period after
     * a continue, and the three mount flags track riding, the mounted state and whether
     * mount()/deMount() are allowed.
     */
    private boolean hasLight = false, shakeEnable = false, stopVigente = false, initAndroidSound = true,
    playContinueImortalSeconds = false, isActorOnMount = false, isActorMounted = false, usingMount = false;
    /**
     * Mount sprite created by buildMount; null until a mount is applied and set back to null by
     * load().
     */
    private GameSprite mount = null;
    /**
     * lastMountId is kept so mount() can restore the mount into the save state after a dismount;
     * camFactorCounter picks the frame-time sample slot written next.
     */
    private int lastMountId = 0, camFactorCounter = 1;
    private Mounts currentMount = null;   
    /**
     * Ten frame-time samples, each capped at 3 when written, averaged by getMedian to scale the
     * camera smoothing; all start at 1, so the average starts at 1.
     */
    private float camFactor1 = 1, camFactor2 = 1, camFactor3 = 1, camFactor4 = 1, camFactor5 = 1,
    camFactor6 = 1, camFactor7 = 1, camFactor8 = 1, camFactor9 = 1, camFactor10 = 1;
    /**
     * Baseline camera smoothing, restored after each snap and multiplied by the sample average in
     * updateCamera.
     */
    public static float DefaultSmoothFactor = 0.08f; 
    
    //CONFIGURATIONS//////////////////
    public static boolean debug_rectangles = false, debug_bones = false, debug_rectangles_actor = false;  
    
    /**
     * Set to true on every load(); read and written elsewhere only through its accessors.
     */
    private boolean freeContinueAvailable = false;

    //DEBUG
    public static boolean debug_drop_buffs = false;
    
    /**
     * Raised while removeBodies destroys bodies and kept true for 0.6 s afterwards by a Timer
     * task.
     */
    private boolean isRemovingBodies = false;
    
    /**
     * MathAnimation's default size is set before anything builds animations. createButtons fills
     * the stage, getWorld creates the first world, and the effect pools are built with fixed
     * sizes: four brick pieces, three shells, three smoke puffs, six lava jets, two darts, two
     * casts, two sparks, two bolts, and one of each other effect.
     */
    public GamePlay(JalneTorGame mgdx) {       
        
        MathAnimation.defaultHeight = getDefaultHeight();
        MathAnimation.defaultWidth = getDefaultWidth();
        this.mgdx = mgdx;               
        createButtons();
        getWorld();
        brickPieces1 = new BrickPieces(mgdx);
        brickPieces2 = new BrickPieces(mgdx);
        brickPieces3 = new BrickPieces(mgdx);
        brickPieces4 = new BrickPieces(mgdx);
        shell1 = new Shell(mgdx);
        shell2 = new Shell(mgdx);
        shell3 = new Shell(mgdx);
        heart1 = new Heart(mgdx);
        timer1 = new Clock(mgdx);
        dart1 = new Dart(mgdx);
        dart2 = new Dart(mgdx);
        cast1 = new LoopCast(mgdx);
        cast2 = new LoopCast(mgdx);
        fireMask1 = new FireMask(mgdx);
        greenMask1 = new GreenMask(mgdx);
        yellowMask1 = new YellowMask(mgdx);
        blueMask1 = new BlueMask(mgdx);
        whiteMask1 = new WhiteMask(mgdx);
        puffSmoke1 = new PuffSmoke(mgdx);
        puffSmoke2 = new PuffSmoke(mgdx);
        puffSmoke3 = new PuffSmoke(mgdx);
        skullDrop1 = new SkullDrop(mgdx);
        lava1 = new JumpingLava(mgdx);
        lava2 = new JumpingLava(mgdx);
        lava3 = new JumpingLava(mgdx);
        lava4 = new JumpingLava(mgdx);
        lava5 = new JumpingLava(mgdx);
        lava6 = new JumpingLava(mgdx);
        sparkActor = new Spark(mgdx);
        spark1 = new Spark(mgdx);
        actorBolt = new Bolt(mgdx);
        enemyBolt = new Bolt(mgdx);
        flame = new Flame(mgdx);
        web = new Web(mgdx);
        iceBomb = new IceBomb(mgdx);
        whiteEffect = new WhiteEffect(mgdx);
        
    }

    public boolean isFreeContinueAvailable() {
        return freeContinueAvailable;
    }

    public void setFreeContinueAvailable(boolean freeContinueAvailable) {
        this.freeContinueAvailable = freeContinueAvailable;
    }   
    
    public Mounts getCurrentMount() {
        return currentMount;
    }

    public void setCurrentMount(Mounts currentMount) {
        this.currentMount = currentMount;
    }
    
    public boolean isActorMounted() {
        return isActorMounted;
    }

    public void setActorMounted(boolean isActorMounted) {
        this.isActorMounted = isActorMounted;
    }
    
    public boolean isBuilding() {
        return isBuilding;
    }

    public void setBuilding(boolean isBuilding) {
        this.isBuilding = isBuilding;
    }    

    public boolean isReseting() {
        return isReseting;
    }

    public void setReseting(boolean isReseting) {
        this.isReseting = isReseting;
    }   
    
    public GameSprite getMount() {
        return mount;
    }
   
    public OBGMaps getCurrentMap() {
        return currentMap;
    }

    public void setCurrentMap(OBGMaps currentMap) {
        this.currentMap = currentMap;
    }
    
    /**
     * Plays each listed sound id once at volume 0. The flag is cleared first, so this happens only
     * on the first completed load of this instance; render() calls it just before
     * afterResourceLoaded.
     */
    private void initAndroidSound(){
        if(initAndroidSound){
            initAndroidSound = false;
            mgdx.getSoundManager().play(11,0f);
            mgdx.getSoundManager().play(1,0f);
            mgdx.getSoundManager().play(2,0f);
            mgdx.getSoundManager().play(18,0f);
            mgdx.getSoundManager().play(17,0f);
            mgdx.getSoundManager().play(6,0f);
            mgdx.getSoundManager().play(7,0f);
            mgdx.getSoundManager().play(8,0f);
            mgdx.getSoundManager().play(9,0f);
            mgdx.getSoundManager().play(12,0f);
            mgdx.getSoundManager().play(14,0f);
            mgdx.getSoundManager().play(15,0f);
            mgdx.getSoundManager().play(16,0f);
            mgdx.getSoundManager().play(23,0f);
            mgdx.getSoundManager().play(45,0f);
            mgdx.getSoundManager().play(44,0f);
            mgdx.getSoundManager().play(46,0f);
            mgdx.getSoundManager().play(3,0f);
            mgdx.getSoundManager().play(50,0f);
            mgdx.getSoundManager().play(27,0f);
            mgdx.getSoundManager().play(38,0f);
            mgdx.getSoundManager().play(39,0f);
            mgdx.getSoundManager().play(40,0f);
            mgdx.getSoundManager().play(52,0f);
        }
    }  
    
    public SkeletonRenderer getSkRender() {
        return skRender;
    }

    public Web getWeb() {
        return web;
    }

    public WhiteEffect getWhiteEffect() {
        return whiteEffect;
    }
    
    public Flame getFlame() {
        return flame;
    }    

    public IceBomb getIceBomb() {
        return iceBomb;
    }

    public LoopCast getCast1() {
        return cast1;
    }

    public LoopCast getCast2() {
        return cast2;
    }
    
    public Bolt getActorBolt() {
        return actorBolt;
    }

    public Bolt getEnemyBolt() {
        return enemyBolt;
    }    
    
    public Spark getSpark() {
        return spark1;
    }    

    public BlueMask getBlueMask() {
        return blueMask1;
    }    
    
    public WhiteMask getWhiteMask() {
        return whiteMask1;
    }
    
    /**
     * Pool pick: the first dart not playing; when both are busy dart1 is handed out again, so the
     * caller gets an effect that is already on screen.
     */
    public Dart getDart() {
        if(!dart1.isPlaying()) {
            return dart1;
        }
        else if(!dart2.isPlaying()) {
            return dart2;
        }        
        return dart1;
    }
    
    /**
     * Same pool rule over six jets: with lava1 to lava3 playing, lava4 is returned; with all six
     * playing, lava1.
     */
    public JumpingLava getJumpingLava() {
        if(!lava1.isPlaying()) {
            return lava1;
        }else if(!lava2.isPlaying()) {
            return lava2;
        }else if(!lava3.isPlaying()) {
            return lava3;
        }else if(!lava4.isPlaying()) {
            return lava4;
        }else if(!lava5.isPlaying()) {
            return lava5;
        }else if(!lava6.isPlaying()) {
            return lava6;
        }
        return lava1;
    }
    
    public GreenMask getGreenMask() {
        return greenMask1;
    }

    public void setCamSmoothFactor(float camSmoothFactor) {
        this.camSmoothFactor = camSmoothFactor;
    }
    
    public boolean isRequestGameFailed(){
        return requestGameFailed;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }       
    
    public GameSprite getLightSprite(){
        return light;
    }
    
    /**
     * enableLights is a final false, so this returns false whatever hasLight holds.
     */
    public boolean hasLight(){
        return hasLight && enableLights;
    }
    
    /**
     * First idle set of brick pieces among four, falling back to brickPieces1 when all are
     * playing.
     */
    public BrickPieces getBrickPieces(){
        if(!brickPieces1.isPlaying()) {
            return brickPieces1;
        }else if(!brickPieces2.isPlaying()) {
            return brickPieces2;
        }else if(!brickPieces3.isPlaying()) {
            return brickPieces3;
        }else if(!brickPieces4.isPlaying()){
            return brickPieces4;
        }
        return brickPieces1;
    }
    
    /**
     * Checks shell1, shell2 and shell3 in turn through shellToUse and returns the first idle one,
     * falling back to shell1.
     */
    public Shell getShell(){
        Shell shellToUse;
        
        shellToUse = shell1;
        
        if(!shellToUse.isPlaying()) {
            return shell1;
        }else{
            shellToUse = shell2;
        }
        if(!shellToUse.isPlaying()) {
            return shell2;
        }else{
            shellToUse = shell3;
        }
        if(!shellToUse.isPlaying()) {
            return shell3;
        }
        return shell1;
    }
    
    public Heart getHeart(){
        return heart1;
    }
    
    public Clock getClock(){
        return timer1;
    }
    
    public FireMask getFireMask(){
        return fireMask1;
    }    
    
    /**
     * First idle smoke puff among three, falling back to puffSmoke1.
     */
    public PuffSmoke getPuffSmoke(){
        if(!puffSmoke1.isPlaying()) {
            return puffSmoke1;
        }else if(!puffSmoke2.isPlaying()) {
            return puffSmoke2;
        }else if(!puffSmoke3.isPlaying()) {
            return puffSmoke3;
        }
        return puffSmoke1;
    }
    
    public SkullDrop getSkullDrop(){
        return skullDrop1;
    }        
    
    public ArrayList<GameSprite> getEventList() {
        return eventList;
    }

    public Matrix4 getDebugMatrix() {
        return debugMatrix;
    }        
    
    /**
     * Outlines collision geometry in camera space: yellow for each sprite collider, red for bones,
     * the enemy bolt, the flame and the mount; with debug_rectangles_actor only the actor's bones.
     * getShapeRenderer() is called first so the shapeRenderer field used directly below is
     * non-null.
     */
    public void debugOBG(){
        
        getShapeRenderer().setProjectionMatrix(cam.combined);
        getShapeRenderer().begin(ShapeRenderer.ShapeType.Line);
        getShapeRenderer().setColor(Color.RED);
        if(!debug_rectangles_actor){
            //DRAW COLLIDERS AND BONES///////////////////////////////////////
            for (GameSprite s : mgdx.getBuilder().getSprites()) {
            
                //colliders
                shapeRenderer.setColor(Color.YELLOW);
                // Collider slots may hold null, so each index is checked before drawing.
                for (int i = 0; i < s.getColliderSize(); i++) {
                    if (s.getCollider(i) != null) {
                    shapeRenderer.rect(s.getCollider(i).getX(), s.getCollider(i).getY(), s.getCollider(i).getWidth(), s.getCollider(i).getHeight());
                    }
                }

                //Bones
                shapeRenderer.setColor(Color.RED);
                shapeRenderer.rect(s.getBones().x, s.getBones().y, s.getBones().width, s.getBones().height);

            }
            
            //enemy bolt
            shapeRenderer.setColor(Color.RED);
            Rectangle r = enemyBolt.getUnprotectedBones(0f,-0.5f,0,0);
            shapeRenderer.rect(r.x, r.y, r.width, r.height);
            
            //flame                                   
            shapeRenderer.setColor(Color.RED);
            Rectangle r6 = getFlame().getFlameBone();
            shapeRenderer.rect(r6.x, r6.y, r6.width, r6.height);  
            
            // The mount exists only after buildMount has run for the current map.
            if(mount != null){
                //mount
                shapeRenderer.setColor(Color.RED);
                Rectangle r7 = getMount().getBones();
                shapeRenderer.rect(r7.x, r7.y, r7.width, r7.height);  
            }
            
        } else {
            
            Rectangle boneBox = getActor().getBones();
            shapeRenderer.rect(boneBox.x, boneBox.y, boneBox.width, boneBox.height);              
            
        }        
        
        shapeRenderer.end();
        
    }
    
    /**
     * Builds the physical controls, the exit button and the HUD buttons on the shared stage. The
     * exit button measures 0.055125 of the default width (0.045 × 1.75 × 0.7) by 0.105 of the
     * default height (0.075 × 0.7 × 2) and sits in the top-right corner with a 1% margin.
     */
    private void createButtons(){
        
        //PHYSICAL CONTROLS/////////////////////////////////
        getControlManager().createPhysicalControls(getStage());
        //CREATE BUTTONS//////////////////////////////////////
        exit = new Button(mgdx.getBsExit());
        exit.setSize(getDefaultWidth() * 0.045f * 1.75f * 0.7f, getDefaultHeight() * 0.075f * 0.7f * 2);        
        exit.setX(getDefaultWidth() * 0.99f - exit.getWidth());
        exit.setY(getDefaultHeight() * 0.99f - exit.getHeight());
        exit.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }

            // Pressing exit quits the application; returning true also makes scene2d deliver the
            // matching touchUp to this listener.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.exit();       
                return true;                
            }
        });
        // The button's alpha follows the control manager's transparency setting, like the
        // on-screen controls.
        exit.setColor(1,1,1,getControlManager().getControlTransparency());  
        
        //HUD
        getHud().createButtons(getStage());
    }
    
    /**
     * Links an ENTER_ sprite to the sprite whose tag contains EXIT_ followed by matchPortal. Every
     * sprite is updated before the test; there is no break, so when several sprites match, the
     * last one in list order stays attached.
     */
    public void attachExitDoor(GameSprite openSprite, String matchPortal){
        Gdx.app.log("", "ATACHING DOOR NUMBER " + matchPortal);
        for(int i = 0; i < mgdx.getOBGEngine().getSprites().size; i++){
            GameSprite s = mgdx.getOBGEngine().getSprites().get(i);
            s.update();
            if(s.getTag().contains("EXIT_" + matchPortal)){
                openSprite.setAttached(s);
                Gdx.app.log("", "EXIT ATTACHED NUMBER " + matchPortal);
            }
        }
    }
    
    /**
     * Same search for RETURN_ plus matchPortal, but it stops at the first match.
     */
    public void attachReturnDoor(GameSprite openSprite, String matchPortal){
        for(int i = 0; i < mgdx.getOBGEngine().getSprites().size; i++){
            GameSprite s = mgdx.getOBGEngine().getSprites().get(i);
            s.update();
            if(s.getTag().contains("RETURN_" + matchPortal)){
                openSprite.setAttached(s);
                break;
            }
        }
    }
    
    /**
     * Attaches the first sprite whose tag contains col and whose bones overlap the action sprite's
     * bones. Both sides are updated first so the bones reflect current positions; without a match
     * the current attachment is left as it is.
     */
    public void attachCollidedSprite(GameSprite actionSprite, String col){
        actionSprite.update();
        for(int i = 0; i < mgdx.getOBGEngine().getSprites().size; i++){
            GameSprite m = mgdx.getOBGEngine().getSprites().get(i);
            m.update();
            if(m.getTag().contains(col)){
                if(Intersector.overlaps(m.getBones(), actionSprite.getBones())){
                    actionSprite.setAttached(m);
                    break;
                }
            }
        }
    }   
    
    /**
     * Same search keyed on sprite id instead of tag; buildBodies uses it to attach a HIVE sprite
     * that overlaps a CAIXA's detector area.
     */
    public void attachCollidedSprite(GameSprite actionSprite, int col){
        actionSprite.update();
        for(int i = 0; i < mgdx.getOBGEngine().getSprites().size; i++){
            GameSprite m = mgdx.getOBGEngine().getSprites().get(i);
            m.update();
            if(m.getId() == col){
                if(Intersector.overlaps(m.getBones(), actionSprite.getBones())){
                    actionSprite.setAttached(m);
                    break;
                }
            }
        }
    }        
    
    /**
     * Wires an OPEN_n trigger to the first MATCH_n portal and that portal to the first ACTION_n
     * sprite. The number comes from the first space-separated tag containing OPEN_ with OPEN_
     * removed; a non-numeric remainder makes Integer.valueOf throw NumberFormatException. Example:
     * tags "DOOR OPEN_4" give 4.
     */
    public void attachActionTrigger(GameSprite sO){
        //get matchportal
        Integer matchPortal = null;
        String[] tags_array = sO.getTag().split(" ");
        for (String tag : tags_array) {
            if (tag.contains("OPEN_")) {
                matchPortal = Integer.valueOf(tag.replace("OPEN_", ""));
                break;
            }
        }
        if(matchPortal != null){
            //get portal and attach it
            for(int i = 0; i < mgdx.getOBGEngine().getSprites().size; i++){
                GameSprite s = mgdx.getOBGEngine().getSprites().get(i);
                s.update();
                if(s.getTag().contains("MATCH_" + matchPortal)){
                    sO.setAttached(s);
                    //attach action related
                    for(int i3 = 0; i3 < mgdx.getOBGEngine().getSprites().size; i3++){
                        // Runs only for the first matching portal; unlike the outer loop, the
                        // ACTION_ candidate is not updated before it is attached.
                        GameSprite s3 = mgdx.getOBGEngine().getSprites().get(i3);
                        if(s3.getTag().contains("ACTION_" + matchPortal)){
                            s.setAttached(s3);                        
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Parses MECA_n the same way and attaches the first sprite whose tag contains RESP_n; a sprite
     * without a MECA_ tag is left untouched.
     */
    public void attachMeca(GameSprite sO){
        //get match mech
        Integer matchMech = null;
        //Get type
        String[] tags_array = sO.getTag().split(" ");
        for (String tag : tags_array) {
            if (tag.contains("MECA_")) {
                matchMech = Integer.valueOf(tag.replace("MECA_", ""));
                break;
            }
        }        
        //Attach respective sprite in the boss by the id matched
        if(matchMech != null){
            for(int i = 0; i < mgdx.getOBGEngine().getSprites().size; i++){
                GameSprite s = mgdx.getOBGEngine().getSprites().get(i);
                s.update();
                if(s.getTag().contains("RESP_" + matchMech)){
                    sO.setAttached(s);
                    break;
                }
            }
        }
    }
    
    /**
     * Starts loading a map without building anything. Bodies are removed while the old world still
     * exists, and the cached actor, mount and bome are cleared so their getters search the new
     * map's sprites. The rebuild happens later in afterResourceLoaded, once render() sees the
     * assets loaded.
     */
    public void load(String mapPath){
        WAIT_FOR_RESOURCES = true;
        removeBodies();
        getHud().reset();
        actor = null;        
        mount = null;
        bome = null;
        getFrameManager().reset();
        freeContinueAvailable = true;
        mgdx.getOBGEngine().LoadMap(mapPath, true);
    }
    
    /**
     * Releases each owned resource only if it was created; world is set to null so a later
     * getWorld() would build a new one.
     */
    public void dispose() {
        if (hud != null) {
            hud.dispose();
        }
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
        }
        if (debugRenderer != null) {
            debugRenderer.dispose();
        }
        if(dust != null) dust.dispose();
        if(star != null) star.dispose();
        if(fire != null) fire.dispose();
        if(fireGround != null) fireGround.dispose();
        if(boneTail != null) boneTail.dispose();
        if (procManager != null) procManager.dispose();
        if(collManager != null) collManager.dispose();
        if (frameManager != null) frameManager.dispose();
        if(controlManager != null) controlManager.dispose();
        if(vigente != null) vigente.dispose();
        if (world != null) {
            world.dispose();
            world = null;
        }
    }
    
    /**
     * Rebuilds the level once assets are loaded: resets the overlay, stops effects, applies
     * map-type setup, creates lazily built effects, replaces the world, builds map sprites and
     * bodies, starts sound and sets the level time. getActor() and buildBodies() read the engine's
     * sprite list after BUILD_MAP_SPRITES has run, so that call stays before them.
     */
    private void afterResourceLoaded(){

        vigenteAlphaCounter = 0;
        vigenteAlpha = 0;
        stopVigente = false;
        playVigente = false;
        
        getSkullDrop().stop();
        getCast1().stop();
        getCast2().stop();
        getHeart().stop();
        getClock().stop();
        getFireMask().stop();
        getGreenMask().stop();

        // Runs before any body exists, so map-type setup here only affects controls, camera shift
        // and HUD.
        processMapType();

        //PARTICLES////////////////////////////////////////
        getDust();
        // These getters create each effect on first use and return the cached one afterwards; they
        // are called here only to make sure the effects exist.
        getStarEffect();
        getFire();
        getFireGround();
        getBoneTail();
        getBome();
        getConfusion();  
        
        getFlame().stop();
        if(lava1 != null) lava1.stop();
        if(sparkActor != null) sparkActor.stop();
        if(spark1 != null) spark1.stop();
        if(lava1 != null) lava1.stop();
        if(lava2 != null) lava2.stop();
        if(lava3 != null) lava3.stop();
        if(lava4 != null) lava4.stop();                
        if(lava5 != null) lava5.stop();                
        if(lava6 != null) lava6.stop();                
        
        if(actorBolt != null) actorBolt.stop();
        if(enemyBolt != null) enemyBolt.stop();
        
        // The previous world is disposed and getWorld() builds a new one. The old bodies were
        // removed in load().
        if (world != null) world.dispose();
        world = null; 
        
        getWorld();
        
        // Filters take the camera's combined matrix; getCam() creates the camera on first use.
        mgdx.getBuilder().setFiltersProjection(getCam().combined);
        mgdx.getBuilder().spriteBuilder.setupBodySystem();
        
        //BOX 2D/////////////////////////////////////////////////////////////////////////
        mgdx.getOBGEngine().gameLoader.BUILD_MAP_SPRITES();
 
        // getActor() also sets camTarget, which updateCamera reads on every frame.
        getAnimationActor().exportAnimations(getActor());
        
        buildBodies();        
        
        mgdx.getSoundManager().play(true);
        
        //SLOW CAMERA////////////////////////////
        camSmoothFactor = 1f;
        
        // With the BLUEDINO mount saved as current, the level clock starts at the map time plus
        // that mount's buff time.
        if(mgdx.getSaveState().getActorState().getCurrentMountId() == Mounts.BLUEDINO.getId()){
            getHud().getTimeManager().setTime(mgdx.getBuilder().getMapTime() + Mounts.BLUEDINO.getMapBuffTime());
        }else{
            getHud().getTimeManager().setTime(mgdx.getBuilder().getMapTime());
        }
        
        //VIGENTE/////////////////////////////////
        vigente = mgdx.getBuilder().getGameLoader().getTexture("data/ui/vigente.png");
        
        //RESET FAST CAMERA////////////////////////////////////        
        Timer.schedule(new Timer.Task() {
            // Restores DefaultSmoothFactor 0.2 s after the factor of 1 set above, which moves the
            // camera the whole remaining distance each frame and so snaps it onto the actor.
            @Override
            public void run() {
                camSmoothFactor = DefaultSmoothFactor;
            }
        }, 0.2f);     
        
        //RESET CONTROLS///////////////////////
        getControlManager().reset();
        
        // When the story flag is on, the game pauses 0.2 s after loading and shows the controls
        // tutorial; while it is displayed render() skips processControls.
        if(mgdx.getWindowsManager().isDisplayStory()){
            //STOP PLAYING////////
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    setPause(true);
                    mgdx.getWindowsManager().showControlsTutorial();
                }
            }, 0.2f);
        }
                
    }

    /**
     * Per-frame entry point. While the asset manager is still loading only the failure countdown
     * runs; the first finished frame after load() runs setup, and later frames update animation,
     * filters, controls, physics, stage and camera, then draw the world, the UI and optional debug
     * outlines in that order.
     */
    public void render(Batch batch){
        
        //Handle Error/////////////////////////////////////////////////////
        if (requestGameFailed && getMgdx().getWindowsManager().isCurrentScreen(1)) {
            // Counts only while the current screen is 1. Each frame adds the delta correction
            // times 0.0167; at a correction of 1 that is 0.0167 per frame, so the 1.5 wait ends
            // after about 90 frames and the failed window opens with the current star count.
            if (requestGameFailedCounter < requestGameFailedWaitTime) {
                requestGameFailedCounter += getDeltaTimeCorrection() * 0.0167f;
            } else {
                requestGameFailed = false;
                requestGameFailedCounter = 0;
                mgdx.getWindowsManager().showLevelFailed(getHud().getStarManager().getNumberOfStars(), false);
            }
        }

        //DRAW SURFACE
        if (mgdx.getOBGEngine().gameLoader.getAssetManager().update()) {                        
                //LOAD ASSETS
                if(WAIT_FOR_RESOURCES){                            
                    //Setup sounds//////////
                    WAIT_FOR_RESOURCES = false;
                    // Reached on the first frame where update() reports all queued assets loaded;
                    // clearing WAIT_FOR_RESOURCES first means later frames take the game-loop
                    // branch.
                    initAndroidSound();                    
                    afterResourceLoaded();
                } else {
                    //UPDATE ACTOR POSITION/////////////////////
                    if (getAnimationActor() != null) getAnimationActor().update();

                    //debug matrix
                    debugMatrix = getCam().combined.cpy().scale(100f, 100f, 0);

                    //Process map project matrix
                    mgdx.getBuilder().updateFilters();                             

                    //CONTROLS////////////////
                    if(!isReseting && !isBuilding){
                        // Input is ignored while the controls tutorial is on screen, as well as
                        // during reset and build.
                        if(!mgdx.getWindowsManager().isDisplayControlTutorial()){
                            getControlManager().processControls();
                        }                  
                    }
                    //STEP WORLD
                    if (!pause && !isBuilding && !isReseting && !isMounting && !WAIT_FOR_RESOURCES) {
                        // Physics advances only when the game is unpaused and no build, reset,
                        // mount or pending load is in progress.
                        stepWorld();
                    }                    

                    //ActOR STAGE///////////////////////
                    getStage().act();
                    
                    batch.setProjectionMatrix(getCam().combined);
                    
                    // upX true turns on the periodic frame-time sampling that adapts
                    // camSmoothFactor.
                    updateCamera(true);
                    
                    //DRAW EVERYTHING
                    draw(batch);

                    //UI////////////////
                    if (!isReseting && !isBuilding) {
                        getStage().draw(); 
                    }     
                    
                    // Debug outlines are drawn after the stage, so they appear on top of the UI.
                    if (debug_rectangles) {
                        debugOBG();
                    }             
            }  
        } 
    }
    
    /**
     * Starts a camera shake; updateCamera advances shakeCounter by shakeSpeed per corrected frame
     * until shakeCycles × 360 degrees. Example: shake(2, 20, 0.01) lasts 720 / 20 = 36 corrected
     * frames with an offset of sin(angle) × 1% of the default width. A call during a shake keeps
     * the running counter.
     */
    public void shake(float shakeCycles, float shakeSpeed, float shakeIntensity){
        this.shakeCycles = shakeCycles;
        this.shakeSpeed = shakeSpeed;
        this.shakeIntensity = shakeIntensity;
        shakeEnable = true;
    }
    
    /**
     * Eases the camera toward its target: each frame it moves by camSmoothFactor times the
     * remaining gap. Horizontally the target is the actor plus camShiftX, held between a floor
     * near minx of the default width and maxx; vertically it is the actor plus camShiftY, floored
     * at miny of the default height.
     */
    public void updateCamera(boolean upX){
        
        
        // Outside boss intros the shift is recomputed every frame: 10% of the default width scaled
        // by zoom, plus the current shake offset. Example: width 800 and zoom 1.2 give camShiftX
        // 96 when not shaking.
        if(!specialShift){            
            camShiftX = (getDefaultWidth() * 0.1f) * cam.zoom + shakeVal;       
            camShiftY = (getDefaultHeight() * -0.001f) * cam.zoom;
        }
        
        // position refers to cam.position itself, so the assignments to position.x and position.y
        // below move the camera directly.
        position = cam.position;        
        
        float cX = camTarget.getX() + camTarget.getWidth() / 2;
        float cY = camTarget.getY() + camTarget.getHeight() / 2;
        actorPosition.set(cX, cY, 0);
        
        // Example: camera at x 500, target centre 700, actor width 60, shift 96 and factor 0.08
        // give a gap of 700 − 500 + 96 − 60 = 236, so the camera moves 18.88 to 518.88. Once the
        // target passes maxx, the camera aims at maxx plus the shift instead.
        if (cX < maxx) {
            if (cX > getDefaultWidth() * minx + actor.getWidth()) {  
                finalXCamPosition = actorPosition.x - cam.position.x + camShiftX - actor.getWidth();
                currentAddXCamPosition = (finalXCamPosition) * camSmoothFactor;
                position.x = cam.position.x + currentAddXCamPosition;
            } else {
                finalXCamPosition = getDefaultWidth() * minx - cam.position.x + camShiftX;
                currentAddXCamPosition = (finalXCamPosition) * camSmoothFactor;                
                position.x = cam.position.x + currentAddXCamPosition;
            }
        } else {
            position.x = cam.position.x + (maxx - cam.position.x + camShiftX) * camSmoothFactor;
        }     
        
        // Below miny × height the camera aims at that floor plus the shift, so it stops following
        // the actor downwards.
        if(cY > getDefaultHeight() * miny){
            position.y = cam.position.y + (actorPosition.y - cam.position.y + camShiftY) * camSmoothFactor;
        } else{
            position.y = cam.position.y + (getDefaultHeight() * miny - cam.position.y + camShiftY) * camSmoothFactor;
        }
        
        //shake
        if(shakeEnable){
            if(shakeCounter < shakeCycles * 360){
                shakeCounter += shakeSpeed * getDeltaTimeCorrection();
                
            } else {
                shakeCounter = 0;
                shakeEnable = false;
                shakeVal = 0;
            }
            // Recomputed after the counter step on every shaking frame; on the frame the shake
            // ends the counter was just reset to 0, so sin(0) keeps the offset at 0.
            shakeVal = (float) Math.sin(Math.toRadians(shakeCounter)) * (getDefaultWidth() * shakeIntensity);
            
        }
        
        getCam().update();
        
        //sample the frame time to adapt the smooth factor
        if(upX){
            if(sampleCameraSmoothFactorCounter < 0.5f){
                sampleCameraSmoothFactorCounter += getDeltaTimeCorrection() * 0.0167f;
            } else {
                sampleCameraSmoothFactorCounter = 0;
                sampleCamFactor();
                camSmoothFactor = DefaultSmoothFactor * getMedian();
                if(camFactorCounter < 9){
                    camFactorCounter++;
                } else {
                    camFactorCounter = 1;
                }  
            }  
        }
        
    }  

    /**
     * Writes the current delta correction, capped at 3, into the slot chosen by camFactorCounter;
     * with the counter cycling between 1 and 9, the slots written are camFactor2 to camFactor10.
     */
    private void sampleCamFactor(){        
        switch(camFactorCounter){
            case 0: camFactor1 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 1: camFactor2 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 2: camFactor3 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 3: camFactor4 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 4: camFactor5 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 5: camFactor6 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 6: camFactor7 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 7: camFactor8 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 8: camFactor9 = Math.min(getDeltaTimeCorrection(), 3); break;
            case 9: camFactor10 = Math.min(getDeltaTimeCorrection(), 3); break;
        }
    }
    
    /**
     * Returns the arithmetic mean of the ten slots. Example: nine slots at 1 and one at 3 give 12
     * / 10 = 1.2.
     */
    private float getMedian(){
        return (camFactor1 + camFactor2 + camFactor3 + camFactor4 + camFactor5
        + camFactor6 + camFactor7 + camFactor8 + camFactor9 + camFactor10)/10;
    }
    
    /**
     * Starts the overlay pulse from zero alpha; draw() advances the counter on each frame while
     * playVigente is set.
     */
    public void playVigente(){        
        playVigente = true;
        vigenteAlphaCounter = 0;
        vigenteAlpha = 0;
        stopVigente = false;
    }
    
    /**
     * Requests a fade-out: draw() then lowers the counter by 3 per frame and clears playVigente
     * when it reaches 0 or below.
     */
    public void stopVigente(){
        stopVigente = true;        
    }
    
    /**
     * Turns the overlay off at once, without the fade-out.
     */
    public void resetVigente(){
        playVigente = false;
        vigenteAlphaCounter = 0;
        vigenteAlpha = 0;
        stopVigente = false;
    }
    
    public boolean isVigentePlaying(){
        return playVigente;
    }
    
    /**
     * Constant-step variant that runs at most one 0.005 s step per call, however much time has
     * built up; the frame delta it adds is capped at 0.25 s.
     */
    public void stepWorld2(){
        // Fixed timestep
        delta = Gdx.graphics.getDeltaTime();

        // Maximum Accumulation amount, minimum Iteration speed (4fps or 250ms).      
        // Never let the accumulator get larger than 1 physics update (200fps or 5ms), otherwise we'll do more than
        // one physics update within an itteration.
        accumulator += Math.min(delta, 0.25f);

        // Accumulator stacks up frame loops until there's enough to generate a physics update.
        if(accumulator >= 0.005f){
            
            // Deccrement the Accumulator by the ideal/idealized time delta (0.005).
            accumulator -= 0.005f;
            
            // Get the physics update in the world.
            world.step(0.005f, 6, 2);
            
        }
    }
    
    /**
     * Constant 0.005 s steps, 200 per simulated second, with 6 velocity and 2 position iterations.
     * The delta cap of 0.25 s limits one call to 50 steps. Example: a 1/60 s frame adds 0.0167,
     * giving three steps and carrying 0.0017 to the next frame.
     */
    public void stepWorld() {
        // Fixed timestep
        delta = Math.min(Gdx.graphics.getDeltaTime(), 0.25f);

        // Maximum Accumulation amount, minimum Iteration speed (4fps or 250ms).      
        // Accumulator stacks up frame loops until there's enough to generate a physics update.
        accumulator += delta;

        while (accumulator >= 0.005f) {

            // Deccrement the Accumulator by the ideal/idealized time delta (0.005).
            accumulator -= 0.005f;
            // mount() and deMount() call this directly, outside render's gating, so building is
            // checked again here; the break leaves the remaining time in the accumulator.
            if (!isBuilding) {
                getWorld().step(0.005f, 6, 2);
            } else {
                break;
            }
        }
    }
    
    /**
     * Creates the world on first use with gravity −9.8 on y and automatic sleeping turned off
     * (second argument), and routes all four contact callbacks to the collision manager. Box2D
     * calls them during world.step while the world is locked, so code run from them cannot create
     * or destroy bodies.
     */
    public World getWorld() {
        if (world == null) {

            world = new World(new Vector2(0, -9.8f), false);
            world.setContactListener(new ContactListener() {
                @Override
                public void beginContact(Contact contact) {
                    getCollManager().beginContact(contact);
                }

                @Override
                public void endContact(Contact contact) {
                    getCollManager().endContact(contact);
                }

                @Override
                public void preSolve(Contact contact, Manifold oldManifold) {
                    getCollManager().preSolve(contact);
                }

                @Override
                public void postSolve(Contact contact, ContactImpulse impulse) {
                    getCollManager().postSolve(contact, impulse);
                }

            });
        }
        return world;
    }     
    
    /**
     * Logs the sprite types of both sides of a contact when each body carries a GameSprite as user
     * data; any other pair is ignored.
     */
    private void printInteration(Contact contact){        
        
        boolean process = (contact.getFixtureA().getBody() != null && (contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof GameSprite) && contact.getFixtureB().getBody()
                != null && (contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof GameSprite));
        if(process){
            
            GameSprite spriteA = ((GameSprite)contact.getFixtureA().getBody().getUserData());
            GameSprite spriteB = ((GameSprite)contact.getFixtureB().getBody().getUserData());
            
            Gdx.app.log("ColTime", "spriteA: " + spriteA.getSpriteType() + " spriteB: " + spriteB.getSpriteType() );
            
        }
        
    }
    
    /**
     * Lazily created renderers, reused until dispose().
     */
    public ShapeRenderer getShapeRenderer() {
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        return shapeRenderer;
    }  
    
    public Box2DDebugRenderer getDebugRenderer() {
        if (debugRenderer == null) {
            debugRenderer = new Box2DDebugRenderer();
        }
        return debugRenderer;
    }    
    
    /**
     * Loads the effect from data/dust.p with its images from the data folder, starts it and halves
     * its scale; later calls return the same instance, as do the other particle getters below.
     */
    public ParticleEffect getDust() {
        if (dust == null) {
            dust = new ParticleEffect();
            dust.load(Gdx.files.internal("data/dust.p"), Gdx.files.internal("data"));
            dust.start();
            dust.scaleEffect(0.5f);
        }
        return dust;
    }
    
    public ParticleEffect getFire() {
        if (fire == null) {
            fire = new ParticleEffect();
            fire.load(Gdx.files.internal("data/fire.p"), Gdx.files.internal("data"));
            fire.start();
            fire.scaleEffect(0.7f);
        }
        return fire;
    }
    
    public ParticleEffect getFireGround() {
        if (fireGround == null) {
            fireGround = new ParticleEffect();
            fireGround.load(Gdx.files.internal("data/fire.p"), Gdx.files.internal("data"));
            fireGround.start();
            fireGround.scaleEffect(0.7f);
        }
        return fireGround;
    }
    
    public ParticleEffect getBoneTail() {
        if (boneTail == null) {
            boneTail = new ParticleEffect();
            boneTail.load(Gdx.files.internal("data/boneTail.p"), Gdx.files.internal("data"));
            boneTail.start();
            boneTail.scaleEffect(1.8f);
        }
        return boneTail;
    }
    
    public ParticleEffect getStarEffect() {
        if (star == null) {
            star = new ParticleEffect();
            star.load(Gdx.files.internal("data/star.p"), Gdx.files.internal("data"));
            star.start();
            // Scaled by device width over default width. Example: default 800 and device 1600 give
            // a factor of 2.
            star.scaleEffect(1f/getDefaultWidth() * getDeviceDefaultWidth());
        }
        return star;
    }
    
    /**
     * Finds and caches the first engine sprite whose type equals ActorConstants.actorID, and on
     * every call also makes it the camera target. If the map has no such sprite both stay null and
     * updateCamera would fail on camTarget.
     */
    public GameSprite getActor(){
        if(actor == null){            
            for(GameSprite i : mgdx.getOBGEngine().getSprites()){
                if(i.getSpriteType().equals(ActorConstants.actorID)){
                  actor = i;
                  break;
                }
            }
        }
        camTarget = actor;
        return camTarget;
    }    
    
    /**
     * Finds and caches the first sprite of the Bome type; returns null when the map has none.
     */
    public GameSprite getBome(){
        if(bome == null){
            for(GameSprite i : mgdx.getOBGEngine().getSprites()){
                if(i.getSpriteType().equals(Bome.bomeID)){
                   bome = i;
                   break;                   
                }
            }
        }
        return bome;
    }  
    
    /**
     * Creates the AIM sprite once: 60% of the normalized 512 by 192 size, with a twinkle
     * animation.
     */
    public GameSprite getAim(){
        if(aim == null){
            aim = mgdx.getBuilder().spriteBuilder.createsprite("AIM");
            aim.setPlayMode(0, Animation.PlayMode.NORMAL);           
            aim.setSize(getNormalizedWidth(512) * 0.6f, getNormalizedHeight(192) * 0.6f);
            // Rotates about its left edge at mid-height.
            aim.setRotationCenter(0, aim.getHeight() * 0.5f);
            aim.setAnimation(0);
            
            //twinkle
            MathAnimation alpha = new MathAnimation(1);
            alpha.getTwinkle().setTwinkleModElasticityX(0.00008f);
            alpha.getTwinkle().setTwinkleModElasticityY(0.0001f);
            alpha.getTwinkle().setTwinkleModSpeed(15);
            aim.addMathAnimation(alpha);
            
        }
        return aim;
    }
    
    /**
     * Creates the CONFU sprite once at 60% of the normalized 256 by 150 size with its first
     * animation.
     */
    public GameSprite getConfusion(){
        if(confusion == null){
            confusion = mgdx.getBuilder().spriteBuilder.createsprite("CONFU");
            confusion.setPlayMode(0, Animation.PlayMode.NORMAL);           
            confusion.setSize(getNormalizedWidth(256) * 0.6f, getNormalizedHeight(150) * 0.6f);
            confusion.setAnimation(0);
        }
        return confusion;
    }     
    
    public Music getBmg(){
        return bmg;
    }
    
    /**
     * The stage is created on first use with the game's scaling viewport and shared batch; the
     * constructor's createButtons is the first caller.
     */
    public Stage getStage() {
        if (s == null) {
            s = new Stage(mgdx.getScalingViewport(), mgdx.getBatch());
        }
        return s;
    }
    private Stage s;
    
    /**
     * Keeps the screen flag and the static sprite flag equal; render() reads the local one to gate
     * stepping.
     */
    public void setPause(boolean b) {
        this.pause = b;
        GameSprite.pause = b;
    }
    
    /**
     * Creates the camera on first use with the default viewport and zoom 1.2, centred at half the
     * zoomed width and height so the view starts at the origin. Example: width 800 gives position
     * x 480 and a visible width of 960.
     */
    public OrthographicCamera getCam(){
        if (cam == null) {
            cam = new OrthographicCamera(getDefaultWidth(), getDefaultHeight());
            cam.zoom = zoom;
            cam.position.set(getDefaultWidth() * 0.5f * cam.zoom, getDefaultHeight() * zoom * 0.5f, 0);
        }
        return cam;
    }
    
    public AnimationActor getAnimationActor() {
        if (animation_actor == null) {
            animation_actor = new AnimationActor(mgdx);
        }
        return animation_actor;
    }
    
    /**
     * Manager getters create each manager on first use; the collision, frame and control managers
     * receive this screen, the processor manager the game object.
     */
    public CollisionManager getCollManager(){
        if(collManager == null){
            collManager = new CollisionManager(this);
        }
        return collManager;
    }

    public ProcessorManager getProcManager() {
        if (procManager == null) {
            procManager = new ProcessorManager(mgdx);
        }
        return procManager;
    }
    
    public GamePlayHUD getHud(){
        if(hud == null){
            hud = new GamePlayHUD(mgdx);
        }
        return hud;
    }
    
    public JalneTorGame getMgdx(){
        return mgdx;
    }
        
    public FrameManager getFrameManager(){
        if(frameManager == null){
            frameManager = new FrameManager(this);
        }
        return frameManager;
    }
    
    public ControlManager getControlManager(){
        if(controlManager == null){
            controlManager = new ControlManager(this);
        }
        return controlManager;
    }
    
    public boolean isGamePaused(){
        return pause;
    }    
    
    /**
     * Applies damage while the actor accepts collisions, no continue grace period runs and the
     * game is unpaused. HUD lives are spent first; only when they reach 0 does the saved heart
     * total pay. A result at or below 0 pauses the game and raises requestGameFailed for render().
     */
    public void hitActor(int damage, boolean instaKill){
        // && binds tighter than ||, so this reads (riding and mount valid) or (on foot and actor
        // valid).
        canHit = isActorOnMount && getMount().isValidationForCollision() || !isActorOnMount && getActor().isValidationForCollision();
        if (canHit && !playContinueImortalSeconds && !pause) {
            //Handle die
            int total_lifes;

            int firstLife = 0;
            
            // Example: 4 HUD lives and damage 1 give 3; instaKill subtracts all HUD lives, giving
            // 0, and the branch below also sets the HUD to 0.
            total_lifes = getHud().getLifeManager().getNumberOfLifes() - (instaKill ? getHud().getLifeManager().getNumberOfLifes() : damage);

            if(instaKill){
                getHud().getLifeManager().setNumberOfLifes(firstLife);
                getHud().getLifeManager().desLerpLife();
                total_lifes = firstLife;
            }

            //Handle lifes
            if (total_lifes > 0) { 
                
                //first validation
                if (total_lifes >= 3) {
                    // With 3 or more lives left the HUD lerps the life display, otherwise it plays
                    // desLerpLife.
                    getHud().getLifeManager().lerpLife();
                } else {
                    getHud().getLifeManager().desLerpLife();
                }                
                
                getHud().getLifeManager().setNumberOfLifes((total_lifes >= firstLife) ? total_lifes : firstLife);
                
            } else {
                
                //Remove life from file
                total_lifes = getHud().getLifeManager().getTotalNumberOfLifes() - damage;

                // On an instant kill the saved hearts are forced to 0 and saved, so the failure
                // check below fires.
                if(instaKill){
                    getHud().getLifeManager().setTotalNumberOfLifes(firstLife);
                    mgdx.getSaveState().getItemState().setNumberOfHearts(firstLife);
                    mgdx.getSaveState().saveItemState();
                    getHud().getLifeManager().desLerpLife();
                    total_lifes = firstLife;
                }

                // Example: a saved total of 3 and damage 1 leave 2; the HUD is set to 0, 2 hearts
                // are saved and play continues. A total of 1 leaves 0, which leads to the failure
                // below.
                if (total_lifes > 0) {
                    
                    Gdx.app.log("less life", "saved one " + total_lifes);
                    
                    getHud().getLifeManager().setNumberOfLifes(0);
                    
                    if (total_lifes > 3) {
                        getHud().getLifeManager().lerpLife();
                    } else {
                        getHud().getLifeManager().desLerpLife();
                    }                    

                    mgdx.getSaveState().getItemState().setNumberOfHearts(total_lifes);
                    mgdx.getSaveState().saveItemState();
                } else {
                    mgdx.getSaveState().getItemState().setNumberOfHearts(firstLife);
                }

            }
            
            //Handles confusion
            getFrameManager().playConfusion();            

            //handles request game failed
            if (total_lifes <= firstLife) {
                // Reached when the remaining count is 0 or less; the hurt effect above plays on
                // every accepted hit, fatal or not.
                setPause(true);
                requestGameFailed = true;
            }

        }
    }      
        
    /**
     * Clears forces, removes bodies (skipped while the world is locked), resets the HUD and drops
     * the cached bome. world must be non-null here.
     */
    public void executeUnload(){        
        world.clearForces();
        removeBodies();
        getHud().reset();
        bome = null;
    }
    
    /**
     * Destroys every body when the world exists and is not inside a step; Box2D does not allow
     * destroyBody while locked, so during a step the call does nothing. The bodies are first
     * gathered into a separate Array, which the loop walks.
     */
    public void removeBodies(){  
        if(world != null && !world.isLocked()){
            //Remove body from world
            isRemovingBodies = true;            
            Array<Body> bodies = new Array<>();
            world.getBodies(bodies);
            for(Body b : bodies){
                if(b != null){
                    world.destroyBody(b);
                }
            }
            bodies.clear();
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    isRemovingBodies = false;
                }
            }, 0.6f);
        }        
    }  
    
    /**
     * Resets the processor manager when it exists, then sets up the map type. Each boss hides
     * controls, sets a constant camera shift (boss1: 30% of width and height, 240 by 180 on an
     * 800×600 screen), raises specialShift, freezes the timer and prepares a hidden life bar
     * before its intro dialog. Other types, normal and world included, clear specialShift and show
     * the controls.
     */
    public void processMapType(){
        
        if(procManager != null){
            procManager.reset();
        }
        
        switch(mapType){
            
            case MapType.boss1:
                getControlManager().hideControls(); 
                camShiftX = getDefaultWidth() * 0.3f;
                camShiftY = getDefaultHeight() * 0.3f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss1.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(1);    
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS1")});
                break;
                
            case MapType.boss2:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.25f;
                camShiftY = getDefaultHeight() * 0.2f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss2.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(2);      
                getHud().getBossLifes().setVisible(false);   
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS2")});
                break;
                
            case MapType.boss3:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.25f;
                camShiftY = getDefaultHeight() * 0.2f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss3.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(3);                 
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS3")});
                break;
                
            case MapType.boss4:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.25f;
                camShiftY = getDefaultHeight() * 0.2f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss4.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(4);
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS4")});
                break;
                
            case MapType.boss5:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.25f;
                camShiftY = getDefaultHeight() * 0.2f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss5.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(5); 
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS5")});
                break;
                
            case MapType.boss6:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.25f;
                camShiftY = getDefaultHeight() * 0.2f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss6.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(6); 
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS6")});
                break;
                
            case MapType.boss7:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.39f;
                camShiftY = getDefaultHeight() * 0.2f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss7.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(7);
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS7")});
                break;
                
            case MapType.boss8:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.25f;
                camShiftY = getDefaultHeight() * 0.2f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss8.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(8); 
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS8")});
                break;
                
            case MapType.boss9:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.39f;
                camShiftY = getDefaultHeight() * 0.1f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss9.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(9); 
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS9")});
                break;
                
            case MapType.boss10:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.32f;
                camShiftY = getDefaultHeight() * 0.15f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss10.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(10);
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS10")});
                break;
                
            case MapType.boss11:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.18f;
                camShiftY = getDefaultHeight() * 0.1f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss11.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(11);
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS11")});
                break;
                
            case MapType.boss12:
                getControlManager().hideControls();                
                camShiftX = getDefaultWidth() * 0.33f;
                camShiftY = getDefaultHeight() * 0.1f;
                specialShift = true;
                //TIMER////////
                getHud().getTimeManager().setFreezeTimer(true);
                //BOSS LIFE//////////////////////////
                getHud().getBossLifes().setNumberOfBossLife(Boss12.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(12);
                getHud().getBossLifes().setVisible(false);
                mgdx.getWindowsManager().showChatDiag(new String[]{mgdx.getStringFor("INTRO_BOSS12")});
                break;                
                
            default:
                specialShift = false;
                getControlManager().showControls();    
                break;
        }
    }
    
    /**
     * Ends a boss intro: the camera shift is recomputed each frame again, the timer runs and the
     * boss life bar appears.
     */
    public void startBossMapType(){
        specialShift = false;   
        //TIMER
        getHud().getTimeManager().setFreezeTimer(false);
        getHud().getBossLifes().setVisible(true);
    }
    
    /**
     * True whenever specialShift is off, which includes every non-boss map.
     */
    public boolean isBossMapTypeStarted(){
        return !specialShift;
    }
    
    public boolean isMapType(int mapType){
        return this.mapType == mapType;
    } 
    
    /**
     * Builds physics and behaviour for every map sprite in one pass keyed on type, id and tag,
     * then applies the mount, creates the effect bodies, stores the start as the continue position
     * and pre-buffers the first frame. isBuilding stays true until a Timer task 0.2 s later, so
     * render skips controls, stepping and drawing meanwhile.
     */
    private void buildBodies(){ 
        
        // Uses the frameManager field directly; load() has already created it through
        // getFrameManager().
        frameManager.getGreenBuffBringToFront().clear();  
        frameManager.setAttackingSpider(null);
        
        isBuilding = true;
        // Per-map state is cleared first, so light, events, background and weather come only from
        // the map being built.
        light = null; ambient = null; hasLight = false; eventList.clear(); getFrameManager().getBackground().clear();
        getFrameManager().setEnableSnowEffect(false); getFrameManager().setEnableRainEffect(false); 
        
        // Bodies cannot be created while the world is locked inside a step; in that case the whole
        // sprite pass is skipped.
        if(!world.isLocked()){          
            
            for(GameSprite s : mgdx.getOBGEngine().getSprites()) {   
                
                //default body configuration/////////////
                if(s.getSpriteType().equals(OBGSpritesID.TIKIONE.getSpriteID()) && isMapType(MapType.normal)){
                    // On normal maps the TIKIONE bones shift is set before createBody below.
                    s.setBonesShift(s.getWidth() * 0.19f, s.getHeight() * 0.177f, s.getWidth() * -0.773f, s.getHeight() * -0.427f);    
                }
                
                if(s.getBodyEnable()){
                    if(s.getBodyAsShape()){    
                        if(s.getSpriteType().equals(Bome.bomeID)){                            
                            s.setDrawMain(false);  
                            s.setBoolean(1, true); 
                            s.setInteger(0, 0);
                        }
                        mgdx.getBuilder().spriteBuilder.createBody(getWorld(), s);
                    }
                    else{
                        mgdx.getBuilder().spriteBuilder.createBody(getWorld(), s, true);                                
                    }  
                    
                    // Bodies start asleep unless the tag contains WALK.
                    if(s.getBody() != null && !s.getTag().contains("WALK")){
                        s.getBody().setAwake(false);
                    }
                }
                
                //Map attributes                
                if(s.getTag().equalsIgnoreCase("MAXX")){
                    // MAXX must be the whole tag, any case; this x becomes the camera's right
                    // limit. A map without it keeps maxx from the previous build, starting at 0.
                    maxx = s.getX();
                }
                //Map effect                
                if(s.getTag().equalsIgnoreCase("SNOW")){
                    getFrameManager().setEnableSnowEffect(true);
                }
                //Map effect
                if(s.getTag().equalsIgnoreCase("RAIN")){
                    getFrameManager().setEnableRainEffect(true);
                }
                
                // On boss3 maps BLUEDINO always gets the mount skin, idle with 0.1 s mixes to and
                // from atack.
                if(s.getId() == OBGSpritesID.BLUEDINO.getId()){
                    if(mapType == MapType.boss3){
                        s.setSkinName(Mounts.BLUEDINO.getSkinName());
                        s.getSkeleton().setSkin(Mounts.BLUEDINO.getSkinName()); 
                        s.getAnimationStateData().setMix("atack", "idle", 0.1f);
                        s.getAnimationStateData().setMix("idle", "atack", 0.1f);
                        s.getAnimationState().setTimeScale(1);
                        s.getAnimationState().setAnimation(0, "idle", true);
                    } else {
                        // Elsewhere the mount skin and run loop are applied only to sprites with
                        // no skin or already using the BLUEDINO skin; other skins are left as they
                        // are.
                        if(s.getSkinName() == null || s.getSkinName().isEmpty() || (s.getSkinName() != null && s.getSkinName().equals(Mounts.BLUEDINO.getSkinName()))){ 
                            s.setSkinName(Mounts.BLUEDINO.getSkinName());
                            s.getSkeleton().setSkin(Mounts.BLUEDINO.getSkinName());    
                            s.getAnimationState().setTimeScale(1);
                            s.getAnimationState().setAnimation(0, "run", true);
                        }                        
                    }                    
                }
                
                // Tiki sprites with a skeleton and a body are resized, synced from the body and
                // moved to their original position plus 40% of width and 50% of height, divided by
                // 100 for Box2D.
                if(s.getSpriteType().equals(OBGSpritesID.TIKIONE.getSpriteID()) && s.getSkeleton()!=null && s.getBody()!= null){
                    
                    s.setBonesShift(s.getWidth() * 0.37f, s.getHeight() * 0.2f,s.getWidth() * -0.74f, s.getHeight() * -0.2f);                    
                    s.updateSpriteBasedOnBody(100f, s.getWidth() * -1, s.getHeight() * -1.1f, 1);
                    
                    s.getBody().setTransform((s.getOriginalX() + (s.getWidth()*0.4f))/100f, (s.getOriginalY() + (s.getHeight()*0.5f))/ 100f, 0);
                    
                    // A null skin name counts as the yellow warrior; in boss1 it idles at 0.55
                    // speed, elsewhere it runs.
                    if (s.getSkinName() == null || (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_YELLOW_WARRIOR))) {    
                        s.getSkeleton().setSkin(Tiki.SKIN_YELLOW_WARRIOR);
                        s.setSkinID(Tiki.SKIN_YELLOW_WARRIOR_ID);
                        
                        if(getMapType() == MapType.boss1){
                            s.getAnimationState().setTimeScale(0.55f);
                            s.getAnimationState().setAnimation(0, "idle", true);                            
                        }else{
                            s.getAnimationState().setAnimation(0, "run", true);
                        }                        
                    }
                    
                    if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_CYAN_WARRIOR) && s.getAnimationState() != null) { 
                        if(isMapType(MapType.normal)) {
                            if(s.getTag().contains("ZARA") && s.getSkeleton() != null){                                
                                s.getSkeleton().setAttachment("partes/club_02", null);
                                s.getAnimationState().setAnimation(0, "idle", true);
                                // Cyan blowgun variant on normal maps: the club attachment is
                                // hidden and a detector nine bone widths wide is placed directly
                                // left of the bones at the same height.
                                s.addCollider(Tiki.COLLIDER_DETECTOR, new Rectangle(s.getBones().x - (s.getBones().width * 9), s.getBones().y, s.getBones().width * 9, s.getBones().height));
                                s.startTimer1(0.0167f, Tiki.ZARABATANA_RESET_TIMER);
                            } else {
                                s.getAnimationState().setAnimation(0, "run", true);
                            }
                        }
                        
                        if(isMapType(MapType.boss4)) {
                            s.getAnimationStateData().setMix("idle", "run_shoot", 0.1f);
                            s.getAnimationStateData().setMix("atack", "run_shoot", 0.1f);
                            s.getAnimationStateData().setMix("run_shoot", "atack", 0.1f);
                            s.getAnimationState().setAnimation(0, "idle", true);
                        }
                    }
                    
                    if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_GREEN_WARRIOR) && s.getAnimationState() != null) {
                        s.getAnimationState().setAnimation(0, "idle", true); 
                        s.getAnimationStateData().setMix("ssatack", "idle", 0.2f);
                        s.getAnimationStateData().setMix("idle", "ssatack", 0.2f);
                        s.getAnimationState().setTimeScale(1);  
                        s.setSkinID(Tiki.SKIN_GREEN_WARRIOR_ID);  
                        s.setBoolean(Tiki.SKIN_GREEN_CASTING, false);     
                        // Detector for green, orange, red and white warriors: from 12 bone widths
                        // left of the bones' left edge across 24 widths, and from 3 heights below
                        // their bottom across 7 heights. Example: bones 50×80 at (1000, 200) give
                        // a rectangle at (400, −40) sized 1200×560.
                        s.addCollider(Tiki.COLLIDER_DETECTOR, new Rectangle(s.getBones().x - (s.getBones().width * 12), s.getBones().y - (s.getBones().height * 3),s.getBones().width * 24, s.getBones().height + (s.getBones().height * 6)));
                    }
                    
                    if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_ORANGE_WARRIOR) && s.getAnimationState() != null) { 
                        s.getAnimationState().setAnimation(0, "idle", true); 
                        s.getAnimationStateData().setMix("ssatack", "idle", 0.1f);
                        s.getAnimationState().setTimeScale(1); 
                        s.setSkinID(Tiki.SKIN_ORANGE_WARRIOR_ID);   
                        s.setBoolean(Tiki.SKIN_ORANGE_ATACK, false);  
                        s.addCollider(Tiki.COLLIDER_DETECTOR, new Rectangle(s.getBones().x - (s.getBones().width * 12), s.getBones().y - (s.getBones().height * 3),s.getBones().width * 24, s.getBones().height + (s.getBones().height * 6)));
                    }                    
                    
                    if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_RED_WARRIOR) && s.getAnimationState() != null) { 
                        s.getAnimationState().setAnimation(0, "idle", true); 
                        s.getAnimationStateData().setMix("ssatack", "idle", 0.1f);
                        s.getAnimationState().setTimeScale(1); 
                        s.setSkinID(Tiki.SKIN_RED_WARRIOR_ID);  
                        s.setBoolean(Tiki.SKIN_RED_ATACK, false); 
                        s.addCollider(Tiki.COLLIDER_DETECTOR, new Rectangle(s.getBones().x - (s.getBones().width * 12), s.getBones().y - (s.getBones().height * 3),s.getBones().width * 24, s.getBones().height + (s.getBones().height * 6)));
                    }
                    
                    if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_WHITE_WARRIOR) && s.getAnimationState() != null) { 
                        s.getAnimationState().setAnimation(0, "idle", true); 
                        s.getAnimationState().setTimeScale(1);
                        s.setSkinID(Tiki.SKIN_WHITE_WARRIOR_ID); 
                        s.setBoolean(Tiki.SKIN_WHITE_ATACK, false); 
                        s.addCollider(Tiki.COLLIDER_DETECTOR, new Rectangle(s.getBones().x - (s.getBones().width * 12), s.getBones().y - (s.getBones().height * 3),s.getBones().width * 24, s.getBones().height + (s.getBones().height * 6)));
                    }                    
                    
                    // Purple warriors run on normal maps and idle elsewhere, with 0.15 s mixes
                    // between atack and idle.
                    if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_PURPLE_WARRIOR) && s.getAnimationState() != null) {  
                        if(isMapType(MapType.normal)) {
                            s.getAnimationState().setAnimation(0, "run", true);
                        } else {
                            s.getAnimationState().setAnimation(0, "idle", true);
                        }                        
                        s.getAnimationStateData().setMix("atack", "idle", 0.15f);
                        s.getAnimationStateData().setMix("idle", "atack", 0.15f);
                        s.getAnimationState().setTimeScale(1); 
                        s.setSkinID(Tiki.SKIN_PURPLE_WARRIOR_ID);  
                    }
                    
                }                
                
                //DEFAULT MOVEMENT
                if(s.getTag().toUpperCase().contains("PATROL")||s.getTag().toUpperCase().contains("WALK")||s.getTag().toUpperCase().contains("FLY1")){
                    // These tag checks ignore case, so Patrol or walk also match.
                    MathAnimation m = new MathAnimation(2);
                    s.addMathAnimation(m);
                    s.setXDirection(1);
                }
                
                //EVENTS                
                if(s.getSpriteType().equals(OBGSpritesID.EVENT.getSpriteID())){
                    // Collected here so other code can reach event sprites without scanning all
                    // sprites.
                    eventList.add(s);
                }
                
                // An ALLSTAR sprite picks up the overlapping ATTSTAR-tagged sprite, tints it
                // yellow as both current and original colour and makes it twinkle.
                if(s.getSpriteType().equals(OBGSpritesID.ALLSTAR.getSpriteID())){
                    attachCollidedSprite(s, "ATTSTAR");  
                    if(s.getAttached() != null){ s.getAttached().setSpriteColor(1, 1, 0, 1); s.getAttached().setOriginalColor(1, 1, 0, 1);
                        MathAnimation alpha = new MathAnimation(1);
                        alpha.getTwinkle().setTwinkleModElasticityX(0.0002f);
                        alpha.getTwinkle().setTwinkleModElasticityY(0.0004f);                        
                        s.getAttached().addMathAnimation(alpha);
                    }
                }                
                                
                // FIREMASK sprites attach an overlapping MASK sprite, rock with a timed 15 degree
                // swing, and tint that attached sprite orange-red with a twinkle.
                if(s.getSpriteType().equals(OBGSpritesID.FIREMASK.getSpriteID())){
                    attachCollidedSprite(s, "MASK");    
                    //default movement
                    MathAnimation m2 = new MathAnimation(3);
                    m2.getGingle().setGingleRotationAngle(15);
                    m2.getGingle().setGingleModSpeed(10);
                    m2.getGingle().setGingleModCycles(2);
                    m2.getGingle().setEnableTimer(true);
                    s.addMathAnimation(m2);
                    if(s.getAttached() != null){s.getAttached().setSpriteColor(1, 0.2f, 0, 1); s.getAttached().setOriginalColor(1, 1, 0, 1);
                        MathAnimation alpha = new MathAnimation(1);
                        alpha.getTwinkle().setTwinkleModElasticityX(0.0015f);
                        alpha.getTwinkle().setTwinkleModElasticityY(0.0015f);
                        alpha.getTwinkle().setTwinkleModSpeed(10f);
                        s.getAttached().addMathAnimation(alpha);
                    }
                }                
                                
                // The rocking animation is added only when the sprite has none yet, so a second
                // build does not stack another one.
                if(s.getSpriteType().equals(OBGSpritesID.BONES.getSpriteID())){
                    if(s.getMathAnimationCounter() == 0){
                        //default movement
                        MathAnimation m2 = new MathAnimation(3);
                        m2.getGingle().setGingleRotationAngle(15);
                        m2.getGingle().setGingleModSpeed(10);
                        m2.getGingle().setGingleModCycles(2);
                        m2.getGingle().setEnableTimer(false);
                        s.addMathAnimation(m2);
                    }
                }                             
                
                //default body configuration/////////////
                if(s.getTag().contains("SLAB")){
                    s.setBoolean(7, false);
                }                       
                
                //DEFAULT MOVEMENT
                if(s.getTag().toUpperCase().contains("DIAGONAL")){
                    // DIAGONAL sprites start moving with x direction −1, opposite to the other
                    // movers.
                    MathAnimation m = new MathAnimation(4);
                    s.addMathAnimation(m);
                    s.setXDirection(-1);
                }                         
                
                /*default body configuration/////////////
                 * You can configure sprites manually 
                 * here based on the sprite properties
                 */
                
                if(s.getTag().toUpperCase().contains("SELFMANAGED")){
                     s.setBodyAutoManageBodyActivation(true);
                }
                
                // Zero gravity is written to the stored original scale, the current scale and,
                // when it exists, the live body.
                if(s.getTag().toUpperCase().contains("NOGRAVITY")){
                     s.setOriginalBodyGravityScale(0);
                     s.setBodyGravityScale(0); 
                     if(s.getBody() != null){
                         s.getBody().setGravityScale(0);
                     }
                }
                
                if(s.getTag().contains("BACKGROUND")){
                    //push background images
                    getFrameManager().getBackground().add(s);
                }
                
                if(s.getTag().contains("FOREGROUND")){
                    //set foreground image
                    getFrameManager().setForeground(s);
                }
                
                //Map attributes
                if(s.getTag().toUpperCase().contains("FALL")){
                    s.setBoolean(0, false); //fall trigger
                }

                if (s.getTag().contains("ZIGZAG")) {
                    MathAnimation m = new MathAnimation(5);
                    s.addMathAnimation(m);
                    s.setXDirection(1);
                }

                // Collider slot 0 becomes a rectangle of the sprite's size placed five widths to
                // the left and 1.2 heights below its position.
                if(s.getTag().contains("SENSOR")){
                    s.addCollider(0, new Rectangle(
                                   s.getX() - s.getWidth() * 5, s.getY() - s.getHeight() * 1.2f,
                                   s.getWidth(), s.getHeight()));
                }

                // Swings pivot about their top centre: the rotation centre and the joint anchor
                // both sit at half width and full height, the anchor measuring 10% by 5% of the
                // sprite.
                if(s.getSpriteType().equals(OBGSpritesID.SWING.getSpriteID())){
                    s.setRotationCenter(s.getWidth() * 0.5f, s.getHeight() * 1f);
                    mgdx.getBuilder().spriteBuilder.createJoint(getWorld(), s, new Rectangle(s.getX() + s.getWidth() * 0.5f,
                                                                 s.getY() + s.getHeight() * 1f, s.getWidth() * 0.1f, s.getHeight() * 0.05f)                                                            
                                                        );
                    s.setCustomAngModifier(true);
                    s.startTimer1(0.0167f, 0);
                }

                if(s.getSpriteType().equals(OBGSpritesID.HILL54.getSpriteID())){
                    if(s.getTag().contains("ROPE")){
                        mgdx.getBuilder().spriteBuilder.createRope(getWorld(), s, 22, 1f);
                        s.createRopePieces();
                    }
                }

                // The part after the first underscore names the exit, so ENTER_3 makes
                // attachExitDoor look for EXIT_3. Each ENTER_ tag on a sprite is handled in turn,
                // and a later match replaces an earlier attachment.
                if(s.getTag().contains("ENTER_")){
                    String[] tags_array = s.getTag().split(" ");
                    for(String tag : tags_array){
                        if(tag.contains("ENTER_")){
                            attachExitDoor(s, tag.split("_")[1]);
                        }
                    }                                                
                }

                if(s.getTag().contains("OPEN_")){
                    attachActionTrigger(s);
                }  

                if(s.getTag().contains("MECA_")){
                    attachMeca(s);
                }

                if(s.getId() == OBGSpritesID.LEVER.getId()){
                    s.getAnimationState().setAnimation(0, "closed",false);
                }

                if(s.getTag().contains("VERTICAL")){
                    MathAnimation m = new MathAnimation(6);
                    s.addMathAnimation(m);
                    s.setYDirection(1);
                }
                
                // On normal maps a CAIXA gets an auto-managed static box body built here, shifted
                // by 35% of its height, plus a hive detector six bone sizes square starting 2.5
                // sizes left and below, and is attached to an overlapping HIVE. On boss6 maps it
                // is hidden and ignored by collisions.
                if(s.getSpriteType().equals(OBGSpritesID.CAIXA.getSpriteID())){
                    if(isMapType(MapType.normal)){
                        s.getAnimationState().setTimeScale(0.7f);
                        s.getAnimationState().setAnimation(0, "idle", true);    
                        //configure body
                        s.setBodyEnable(true);
                        s.setBodyAsShape(true);
                        s.setBodySHAPE("BOX"); 
                        s.setBodyActive(false);
                        s.setBodyStatic(true);
                        s.setBodyFixedRotation(true);
                        s.setBodyDensity(1);
                        s.setBodyRestitution(0);
                        s.setBodyGravityScale(0);
                        s.setBodyAutoManageBodyActivation(true);
                        s.setBonesShift(0, s.getHeight() * 0.35f);
                        mgdx.getBuilder().getSpriteBuilder().createBody(mgdx.getWindowsManager().getGamePlay().getWorld(), s);
                        //attach hive
                        s.addCollider(Hive.COLLIDER_DETECTOR, new Rectangle(s.getBones().x - (s.getBones().width * 2.5f), s.getBones().y - (s.getBones().height * 2.5f),s.getBones().width * 6, s.getBones().height * 6));
                        attachCollidedSprite(s, OBGSpritesID.HIVE.getId());                        
                    } else if(isMapType(MapType.boss6)) {
                        s.setDrawMain(false);
                        s.setValidForCollision(false);     
                    }
                    
                }
                
                // Lava hills start their timer with the sprite's fixed y speed.
                if(s.getId() == OBGSpritesID.HILL54.getId() && s.getTag().contains(OBGSpritesTag.LAVA.getTag())){
                    s.startTimer1(0.0167f, s.getFixedSpeedY());
                }
                
                // Detector strip above a spider: same width as its bones, 30% of their height,
                // starting 1.2 heights above their bottom.
                if(s.getSpriteType().equals(OBGSpritesID.SPIDER.getSpriteID())){ 
                    s.addCollider(Spider.COLLIDER_DETECTOR, new Rectangle(s.getBones().x, s.getBones().y + (s.getBones().height * 1.2f),s.getBones().width, s.getBones().height * 0.3f));
                }
                
                if(s.getId() == OBGSpritesID.MAMMOTH.getId() && isMapType(MapType.normal)){ 
                    s.getAnimationState().setAnimation(0, "run", true);
                    s.setInteger(Mammoth.NUMBER_OF_COLLISIONS, 0);
                }
                
                if(s.getSpriteType().equals(OBGSpritesID.TARANTULA.getSpriteID())){
                    s.getAnimationState().setAnimation(0, "idle", true);
                }  
                
                if(s.getSpriteType().equals(OBGSpritesID.BOSSBEE.getSpriteID())){  
                    s.getAnimationState().setAnimation(0, "idle", true);
                } 
                
                if(s.getSpriteType().equals(OBGSpritesID.DEMONTREE.getSpriteID())){ 
                    s.getAnimationState().setAnimation(0, "idle", true);
                }                     
                
            }
        }  
        
        // Mount state comes from the save file; justify false always builds a fresh mount beside
        // the actor's current position.
        applyActorSkin(false);        
        getFrameManager().buildBackGround();
        
        brickPieces1.createPieceBody();
        brickPieces2.createPieceBody();
        brickPieces3.createPieceBody();
        brickPieces4.createPieceBody();
        shell1.createPieceBody();
        shell2.createPieceBody();
        shell3.createPieceBody();
        heart1.createPieceBody(); 
        timer1.createPieceBody();
        fireMask1.createPieceBody();
        yellowMask1.createPieceBody();
        blueMask1.createPieceBody();
        whiteMask1.createPieceBody();
        greenMask1.createPieceBody();
        if(dart1 != null) dart1.createPieceBody();
        if(dart2 != null) dart2.createPieceBody();
                        
        // The level start becomes the continue position, so canContinue() holds from here while
        // both coordinates are non-zero.
        getCollManager().getContinueLastPosition().set(getActor().getOriginalX(), getActor().getOriginalY(), 0);
        
        // The pre-buffer timeout is zeroed for this first buffer and restored to the default by
        // the Timer task together with isBuilding.
        FrameManager.preBufferTimeout = 0;
        getFrameManager().preFrameBuffer();
        
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {                                           
                isBuilding = false;
                FrameManager.preBufferTimeout = FrameManager.DefaultPreBufferTimeout;
                mgdx.getWindowsManager().resetFadeOut();
                mgdx.getWindowsManager().fadeOut();        
            }
        }, 0.2f);    
        
    }

    /**
     * Sets collision category and mask bits; later rules override earlier ones, so tags win over
     * type. Two Box2D fixtures collide only when each mask includes the other's category. Most
     * sprites default to 16384 for both; category 2 masks 60 = 4+8+16+32, category 4 masks 42 =
     * 2+8+32, and category 8 masks 22 = 2+4+16.
     */
    private void setBox2dFilter(GameSprite s) {

        //Default filter value//////////////
        if (!s.getSpriteType().equals(OBGSpritesID.BOME.getSpriteID()) && !s.getSpriteType().equals(OBGSpritesID.WINTERBALL.getSpriteID())) {
            // With category and mask both 16384, such sprites collide only with other sprites
            // carrying that bit.
            s.setCategory((short) 16384);
            s.setMask((short) 16384);            
        }
        
        if (s.getSpriteType().equals(OBGSpritesID.TARANTULA.getSpriteID())) {
            s.setCategory((short) 4);
            s.setMask((short) 42); 
        }

        OBGSpritesID type = OBGSpritesID.fromID(s.getSpriteType());
        if(type != null){
            switch(type){
                
                case ACTOR: 
                    s.setCategory((short) 8);
                    s.setMask((short) 22);
                    break;
                    
                case BLUEDINO:
                case DEMONTREE:
                case BOSSBEE:
                case MAMMOTH:
                case SWING:
                case TIKIONE: 
                case ROTSPIKE: 
                case PSPIKE: 
                case PESO: 
                    s.setCategory((short) 4);
                    s.setMask((short) 42);
                    break;
                    
                case TUTORIAL: 
                case SORTEO: 
                    s.setCategory((short) 2);
                    s.setMask((short) 60);
                    break;
                    
                default:
                    break;
            }                
        }          
        
        //Force filter by tag////////////         
        
        if (s.getTag().contains("GROUND") || s.getTag().contains("PLATAFORM") || s.getTag().contains("SLAB")) {
            // Ground, platform and slab tags force category 2 whatever the type set above.
            s.setCategory((short) 2);
            s.setMask((short) 60);
        }   
        
        if (s.getTag().contains("PATROL") || s.getTag().contains("WALK") || s.getTag().contains("FLY1") || s.getTag().contains("DIAGONAL")) {
            s.setCategory((short) 4);
            s.setMask((short) 42);
        }        
        
    }    

    /**
     * Applies the saved mount. Any mount other than NONE takes the default branch: the actor plays
     * ride, the mount is built (always when justify is false, only if none exists when true), the
     * actor's fixture is rebuilt and both bodies stop. NONE deactivates any mount body, rebuilds
     * the on-foot fixture and sets usingMount to justify.
     */
    private void applyActorSkin(boolean justify) {

        currentMount = Mounts.fromId(mgdx.getSaveState().getActorState().getCurrentMountId());
        
        // The default label comes first but still only catches values other than NONE.
        switch (currentMount) {
            default:
                isActorOnMount = true;
                if (getActor() != null && getActor().getSkeleton() != null) {
                    getActor().getAnimationState().setAnimation(0, "ride", true);
                }
                if(!justify){
                    buildMount(currentMount, true);
                    mount.getBody().setActive(true);
                }
                if(justify){
                    if(mount == null){
                        buildMount(currentMount, false);
                    }
                }
                //Refresh actor shape
                getActor().getBody().destroyFixture(getActor().getBody().getFixtureList().first());
                // The first fixture is destroyed and createBody runs again so the new bones shift
                // takes effect; riding uses a height shift of −0.8 of the actor height, on foot
                // −0.34.
                getActor().setBonesShift(getActor().getWidth() * 0.1512f, getActor().getHeight() * -0.008f, getActor().getWidth() * -0.59f, getActor().getHeight() * -0.8f);           
                mgdx.getBuilder().getSpriteBuilder().createBody(getWorld(), getActor()); 
                //Mount actor on dino
                getMount().getBody().setLinearVelocity(0, 0);
                getActor().getBody().setLinearVelocity(0, 0);
                
                setActorMounted(true);
                lastMountId = currentMount.getId();
                setUsingMount(true);
                getControlManager().loadMountButtons();
                break;

            case NONE:
                if(mount!= null){
                    if(mount.getBody() != null){
                        mount.getBody().setActive(false);
                    }
                }
                isActorOnMount = false;
                setActorMounted(false);
                //Refresh actor shape
                getActor().getBody().destroyFixture(getActor().getBody().getFixtureList().first());
                getActor().setBonesShift(getActor().getWidth() * 0.1512f, getActor().getHeight() * -0.008f, getActor().getWidth() * -0.59f, getActor().getHeight() * -0.34f);           
                mgdx.getBuilder().getSpriteBuilder().createBody(getWorld(), getActor()); 
                
                //Dismount actor from dino
                getAnimationActor().animationIdle(true);                    
                setUsingMount(justify);
                getControlManager().loadMountButtons();
                break;
                
        }
    }
    
    /**
     * Leaves the mount when one is in use and the game is unpaused. The actor gets the on-foot
     * fixture and idle animation, while the mount is hidden, stops colliding and auto-activating,
     * and a smoke puff plays over it. The mount body is then deactivated and stepWorld is called
     * so the changes settle before drawing.
     */
    public void deMount() {
        if (usingMount && !isGamePaused()) {
            //sound
            mgdx.getSoundManager().play(49);
            //dismount
            if (mount != null) {
                isActorOnMount = false;
                setActorMounted(false);
                //Refresh actor shape
                getActor().getBody().destroyFixture(getActor().getBody().getFixtureList().first());
                getActor().setBonesShift(getActor().getWidth() * 0.1512f, getActor().getHeight() * -0.008f, getActor().getWidth() * -0.59f, getActor().getHeight() * -0.34f);           
                mgdx.getBuilder().getSpriteBuilder().createBody(getWorld(), getActor());                
                getAnimationActor().animationIdle(true);
                getControlManager().loadMountButtons();
                //dino                  
                mount.setBodyAutoManageBodyActivation(false);
                //draw effect
                mount.setDrawMain(false);
                mount.setValidForCollision(false);
                // Centred horizontally on the mount's bones; the vertical term height/2 − height/2
                // is 0, so the puff sits at the mount's y.
                getPuffSmoke().play(mount.getBones().x + ((mount.getBones().width / 2) - (getPuffSmoke().getWidth() / 2)), mount.getY() + ((mount.getHeight() / 2) - (mount.getHeight() / 2)));
            
            }
            //shift actor            
            float actorX = getActor().getBody().getPosition().x * 100f + ((getActor().isXFlipped()) ? 0f : getActor().getBones().width * 0.25f);
            // Example: body x 5.0 (500 px) and bones width 40, not flipped: 500 + 10 = 510 px, set
            // back as 5.1; when flipped the actor stays where it is.
            getActor().getBody().setTransform(actorX / 100f, getActor().getBody().getPosition().y, 0);
            //dismount
            getMount().getBody().setActive(false);
            getActor().update();
            getMount().refreshSkeleton();
            getMount().update();
            //step world       
            stepWorld();            
        }
    }
    
    /**
     * Remounts after a dismount. isMounting stops render's stepping and a factor of 0 freezes the
     * camera; the last mount id goes back into the save state and is applied. A Timer task 0.1 s
     * later clears isMounting, restores smoothing and makes the mount collide and activate again.
     */
    public void mount() {       
        if (usingMount && !isGamePaused()) {
            //sound
            mgdx.getSoundManager().play(48);
            //mount
            isMounting = true; 
            camSmoothFactor = 0;
            getActor().fadeIn(0.033f);
            mgdx.getSaveState().getActorState().setCurrentMountId(lastMountId);
            applyActorSkin(true);
            if (mount != null) {                
                mount.getBody().setTransform(getActor().getBody().getPosition().x ,getActor().getBody().getPosition().y , 0);
                mount.updateSpriteBasedOnBody(110f, 0, 0, 1);
                Bone rootBone = getMount().getSkeleton().getRootBone();
                getActor().getBody().setLinearVelocity(0, 0);
                getActor().getBody().setGravityScale(0);
                // The actor is placed 13% of the mount's width from its root bone, to the left
                // when the mount is flipped and to the right otherwise, and raised by the mount's
                // actor pad; gravity is off so it does not drop before the joint-up finishes.
                float actorX = getMount().isXFlipped() ? rootBone.getWorldX() - (getMount().getWidth() * 0.13f) : rootBone.getWorldX() + (getMount().getWidth() * 0.13f);    
                getActor().getBody().setTransform((actorX) / 100f, (rootBone.getWorldY() + (getMount().getHeight() * getCurrentMount().getPadActorY())) / 100f, 0);
                getProcManager().processActorBodyFixtures(false);
                //flip mount for the side of the character                
                mount.flipx(!getActor().isXFlipped());
                getActor().update();
                getMount().update();
                getMount().refreshSkeleton();
                stepWorld();
                mount.setDrawMain(true);
            }
            //UPDATE MOUNT VALUES
            getMount().fadeIn(0.033f);
            updateCamera(false);
            // The mount animation follows input: idle when neither direction is held, otherwise
            // run.
            if (!controlManager.isMovingRight() && !controlManager.isMovingLeft()) {
                mount.getAnimationState().setAnimation(0, "idle", true);
            } else {
                mount.getAnimationState().setAnimation(0, "run", true);
            }
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    isMounting = false;
                    camSmoothFactor = DefaultSmoothFactor;
                    if (mount != null) {
                        mount.setValidForCollision(true);
                        mount.getBody().setActive(true);
                        mount.setBodyAutoManageBodyActivation(true);
                    }
                }
            }, 0.1f);
        }
    }    
    
    public boolean isUsingMount(){
        return usingMount;
    }
    
    public void setUsingMount(boolean mount){
        usingMount = mount;
    }
    
    /**
     * Creates the mount sprite from a Mounts entry; a null entry does nothing. Size is the
     * normalized mount size times its scale, and the body is a dynamic box with rotation locked,
     * the mount's density and gravity scale, and category 8. The bones shift is set after the body
     * exists.
     */
    private void buildMount(Mounts mount, boolean justify) {        
        
        if (mount != null) {
            
            float width = getNormalizedWidth(mount.getMountWidth()) * mount.getScale();
            float height = getNormalizedHeight(mount.getMountHeight()) * mount.getScale();
            
            this.mount = mgdx.getBuilder().spriteBuilder.createSpritesJSON(mount.getSpriteID(), null);
            this.mount.setMount(true);
            this.mount.setSize(width, height);            
            this.mount.setOriginalWidth(width);
            this.mount.setOriginalHeight(height);
            this.mount.setRotationCenter(this.mount.getWidth() / 2, this.mount.getHeight() / 2);
            this.mount.setSpinnerScaleHeight(mount.getScale());
            this.mount.setSpinnerScaleWidth(mount.getScale());
            this.mount.setAnimation(0);        
            //Fit into body box2d
            this.mount.setBodyEnable(true);
            this.mount.setBodyAsShape(true);
            this.mount.setBodySHAPE("BOX");
            this.mount.setBodyActive(true);
            this.mount.setBodyStatic(false);
            this.mount.setBodyFixedRotation(true);
            this.mount.setBodyDensity(mount.getDensity());
            this.mount.setBodyRestitution(0);
            this.mount.setBodyGravityScale(mount.getGravityScale());
            this.mount.setBodyAutoManageBodyActivation(true);
            //skin config
            this.mount.getSkeleton().setSkin(mount.getSkinName());
            this.mount.setSkinName(mount.getSkinName());
            this.mount.flipx(mount.isInitXflipped());    
            this.mount.setCategory((short) 8);
            mgdx.getBuilder().getSpriteBuilder().createBody(getWorld(), this.mount);
            //control for invert the bones shift
            this.mount.setBonesShift(mount.getMountShiftX() * this.mount.getWidth(), mount.getMountShiftY() * this.mount.getHeight(), mount.getMountShiftWidth() * this.mount.getWidth(), mount.getMountShiftHeight() * this.mount.getHeight());        
            this.mount.getAnimationState().setAnimation(0, "idle", true);
            
            // justify true places the mount from the actor's spawn position plus 20% of actor
            // width and height; false uses the current position with only the height offset. Box2D
            // coordinates are pixels divided by 100.
            if (justify) {
                this.mount.setOriginalY(getActor().getOriginalY() + getActor().getHeight() * 0.2f);
                this.mount.setOriginalX(getActor().getOriginalX() + getActor().getWidth() * 0.2f);        
                this.mount.getBody().setTransform((getActor().getOriginalX() + getActor().getWidth() * 0.2f) / 100f, (getActor().getOriginalY() + getActor().getHeight() * 0.2f) / 100f, 0);
            } else {
                this.mount.setOriginalY(getActor().getY() + getActor().getHeight() * 0.2f);
                this.mount.setOriginalX(getActor().getX());
                this.mount.getBody().setTransform(getActor().getX() / 100f, (getActor().getY() + getActor().getHeight() * 0.2f) / 100f, 0);
            }
            
        }
    } 
    
    /**
     * True only when the flag is set and a mount sprite exists.
     */
    public boolean isActorOnMount(){
        return isActorOnMount && getMount() != null;
    }
    
    public void setActorOnMount(boolean actorOnMount){
        this.isActorOnMount = actorOnMount;
    }       
    
    /**
     * Destroys the world body equal to s_body; when it is absent nothing happens.
     */
    public void remove_body(Body s_body) {
         Array<Body> bodies = new Array<>();
         world.getBodies(bodies);
        for (Body b : bodies) {
            if (b.equals(s_body)) {
                world.destroyBody(b);
            }
        }
    }
        
    public YellowMask getYellowMask(){
        return yellowMask1;
    }
    
    public boolean isPlayingHurt(){
        return getFrameManager().isPlayingConfusion();
    }
    
    public Spark getSparkActor(){
        return sparkActor;
    }

    /**
     * Processes, then draws. Only sprites whose engine indices FrameManager lists for the current
     * frame are processed and checked against the actor and the bome. Drawing is skipped during
     * reset or build; effects are drawn in a fixed order, so later ones appear on top, and playing
     * lava jets are also checked against static sprites.
     */
    private void draw(Batch batch) {           
        
        //PROCESS STATIC SPRITES/////////////////////////////
        getProcManager().processStaticSprites();
        
        // Only the first getCurrentFrameSize() entries of the index array belong to this frame.
        for(int i = 0; i < getFrameManager().getCurrentFrameSize(); i++){
            getProcManager().processSprite(mgdx.getOBGEngine().SPRITES.get(getFrameManager().getCurrentFrameIndexes()[i]),getActor());
            getCollManager().processCollisions(mgdx.getOBGEngine().SPRITES.get(getFrameManager().getCurrentFrameIndexes()[i]), getActor());
            getCollManager().processBomerangCollisions(mgdx.getOBGEngine().SPRITES.get(getFrameManager().getCurrentFrameIndexes()[i]), getBome());
        }

        //update frame manager
        getFrameManager().update();
        
        if(!isReseting && !isBuilding){
            
            //DRAW CHARACTER///////////////////////////
            batch.begin();

            getFrameManager().drawFrame(batch, skRender);              

            //DRAW EFFECTS///////////////////////////////////////////        

            brickPieces1.draw(batch);    
            brickPieces2.draw(batch);    
            brickPieces3.draw(batch);
            brickPieces4.draw(batch);            
            shell1.draw(batch); 
            shell2.draw(batch); 
            shell3.draw(batch); 
            heart1.draw(batch);  
            timer1.draw(batch);
            fireMask1.draw(batch);
            greenMask1.draw(batch);
            yellowMask1.draw(batch);
            blueMask1.draw(batch);
            whiteMask1.draw(batch);
            
            lava1.draw(batch);
            lava2.draw(batch);
            lava3.draw(batch);
            lava4.draw(batch);
            lava5.draw(batch);
            lava6.draw(batch);
            
            sparkActor.draw(batch);
            spark1.draw(batch);
            actorBolt.draw(batch);
            enemyBolt.draw(batch);
            
            //LAVA STATIC COLLISIONS/////////////////
            if(lava1.isPlaying()) getCollManager().processCollisionsStaticSprites(lava1.getSprite());   
            // Static-sprite collision checks run only for jets that are currently playing.
            if(lava2.isPlaying()) getCollManager().processCollisionsStaticSprites(lava2.getSprite()); 
            if(lava3.isPlaying()) getCollManager().processCollisionsStaticSprites(lava3.getSprite()); 
            if(lava4.isPlaying()) getCollManager().processCollisionsStaticSprites(lava4.getSprite()); 
            if(lava5.isPlaying()) getCollManager().processCollisionsStaticSprites(lava5.getSprite()); 
            if(lava6.isPlaying()) getCollManager().processCollisionsStaticSprites(lava6.getSprite()); 
                   
            puffSmoke1.draw(batch);
            puffSmoke2.draw(batch);
            puffSmoke3.draw(batch);
            
            cast1.draw(batch);  
            cast2.draw(batch);  
            skullDrop1.draw(batch);
            
            flame.draw(batch);  
            web.draw(batch);  
            iceBomb.draw(batch);  
            whiteEffect.draw(batch);              
            
            if(dart1 != null) dart1.draw(batch); 
            if(dart2 != null) dart2.draw(batch);             
            
            // Overlay pulse: the counter runs 0 to 360 in corrected frames and alpha is |sin|,
            // peaking at 90 and 270 and clear at 0, 180 and 360, so there are two pulses per
            // cycle. Stopping lowers the counter by 3 per frame, from 120 to 0 in 40 frames, then
            // ends the overlay. The batch switches to the screen matrix to cover the window, then
            // back to the camera.
            if(playVigente){
                
                if (!stopVigente) {
                    if (vigenteAlphaCounter < 360) {
                        vigenteAlphaCounter += 1f * getDeltaTimeCorrection();
                    } else {
                        vigenteAlphaCounter = 0;
                    }
                } else {
                    if (vigenteAlphaCounter > 0) {
                        vigenteAlphaCounter -= 3;
                    } else {
                        playVigente = false;
                    }
                }
                vigenteAlpha = Math.abs((float) Math.sin(Math.toRadians(vigenteAlphaCounter)));
                batch.end();
                batch.setProjectionMatrix(mgdx.getOriginalMatrix());
                batch.begin();
                batch.setColor(1, 1, 1, (vigenteAlpha));
                batch.draw(vigente, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                batch.end();
                batch.setProjectionMatrix(getCam().combined);
                batch.begin();
            }

            batch.end();  
            
            //render HUD
            getHud().render(batch);
            
        }
        
        // Grace period after continuePlaying: the actor blinks green and ignores collisions until
        // the counter reaches 1.8, about 108 frames at a correction of 1, then its normal colour
        // and collisions return.
        if (playContinueImortalSeconds) {
            if (playContinueImortalSecondsCounter < 1.8f) {
                playContinueImortalSecondsCounter += getDeltaTimeCorrection() * 0.0167f;
                getActor().blinkGreen(1);
            } else {
                playContinueImortalSecondsCounter = 0;
                playContinueImortalSeconds = false;
                getActor().setValidForCollision(true);
                getActor().resetBlinkGreen();
                getActor().setSpriteColor(1, 1, 1, 1);
            }
        }
        
    }
    
    /**
     * True only when both coordinates of the stored continue position are non-zero; resetLevel
     * sets it to (0, 0), and a point such as (0, 250) also reads as unavailable.
     */
    public boolean canContinue(){
        return collManager.getContinueLastPosition().x != 0 && collManager.getContinueLastPosition().y != 0;
    }
    
    /**
     * Restores the current map to its start without reloading. isReseting gates render while the
     * actor, mount, bome, builder sprites, effects, HUD and boss life are reset; a Timer task 0.3
     * s later clears the flag, restores pre-buffering and smoothing and fades out. procManager and
     * collManager must exist, which the first drawn frame ensures.
     */
    public void resetLevel(boolean keepHeartsAndStars) {
        procManager.reset();
        isReseting = true;

        // A riding actor is put back on the mount at the spawn point: the mount faces flipped and
        // the actor sits at 40% of its width (60% if not flipped) and 72% of its height.
        if (isActorOnMount) {
            if (mount != null) {
                mount.setBoolean(3, false);
                mount.setBoolean(4, false);
                mount.setBoolean(5, false);
                mount.setBoolean(6, false);
                mount.getBody().setLinearVelocity(0, 0);
                mount.getAnimationState().setAnimation(0, "idle", true);
                mount.getBody().setTransform(getActor().getOriginalX() / 100f, getActor().getOriginalY() / 100f, 0);
                mount.flipx(true);
                float actorX = getMount().isXFlipped() ? getMount().getX() + (getMount().getWidth() * 0.4f) : getMount().getX() + (getMount().getWidth() * 0.6f);                
                getActor().getBody().setTransform(actorX / 100f, (getMount().getY()+ (getMount().getHeight() * 0.72f)) / 100f, 0);
                getMount().updateSpriteBasedOnBody(100f, getMount().getWidth() * -1, getMount().getHeight() * -0.765f, 1);
            }
        }

        getControlManager().reset();
        vigenteAlphaCounter = 0;
        vigenteAlpha = 0;
        stopVigente = false;
        playVigente = false;
        getHeart().stop();
        getClock().stop();
        getFireMask().stop();
        getGreenMask().stop(); 
        getYellowMask().stop(); 
        getBlueMask().stop(); 
        getWhiteMask().stop(); 
        specialShift = false;
        getControlManager().setCurrentSpeed(0);
        getActor().reset();
        getActor().getBody().setTransform(getActor().getOriginalX() / 100f, getActor().getOriginalY() / 100f, 0);
        getActor().getBody().setLinearVelocity(0, 0);
        getActor().updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
        getActor().updateSpriteBasedOnBody(100f, 0, 0, 1);
        // A factor of 1 snaps the camera to the reset actor in this single update; the Timer task
        // restores the default.
        camSmoothFactor = 1f;
        updateCamera(false);
        cam.update();
        getBome().reset();
        getBome().getBody().setTransform(getBome().getOriginalX() / 100f, getBome().getOriginalY() / 100f, 0);
        getBome().getBody().setLinearVelocity(0, 0);
        getBome().updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
        getBome().setBoolean(2, false);
        getAnimationActor().reset();
        getAnimationActor().animationIdle(true);
        // With hearts kept and fewer than 3 saved, tester builds get 999 HUD lives; others go
        // through the windows manager's minimum-life check.
        if (keepHeartsAndStars && getHud().getLifeManager().getTotalNumberOfLifes() < 3) {
            if (JalneTorGame.INIT_AS_TESTER) {
                getHud().getLifeManager().setNumberOfLifes(999);
            } else {
                mgdx.getWindowsManager().checkMinimunLife();
            }
        }
        getActor().setDrawMain(true);          
        // Every builder sprite is reset; FALL sprites with bodies become static again with their
        // trigger cleared, and the timers and animations set up in buildBodies are restarted by
        // type and tag.
        for(GameSprite s : getMgdx().getBuilder().SPRITES) {
            //Map attributes            
            if(s.getTag().toUpperCase().contains("FALL")&&s.getBody()!=null){
                s.getBody().setType(BodyDef.BodyType.StaticBody);
                s.setBoolean(0, false); //fall trigger
            }
            s.reset();   
            s.setDestroyed(false);
            s.setInteger(0, 0);
            if(s.getTag().contains("SLAB")){
                s.setBoolean(7, false);
            }             
            if(s.getSpriteType().equals("MUSH")){
                s.startTimer1(0.0167f, 0.1f);
            }
            if(s.getSpriteType().equals("PESO")){
                s.stopTimer1();
                s.setInteger(0, 0);                
                if(s.getBody() != null){
                    s.setOriginalBodyGravityScale(1);
                    s.setBodyGravityScale(1); 
                    s.getBody().setGravityScale(1);
                }
            }
            // Patrolling scorpions get back their animation speed, counter, collisions and white
            // colour.
            if(s.getId() == OBGSpritesID.SCORPION.getId() && maskContains(s.getMaskTag(), OBGSpritesTag.PATROL.getId())){
                s.setAnimationSpeed(1/30f,0);
                s.setInteger(0, 0);
                s.setValidForCollision(true);
                s.setSpriteColor(1,1,1,1);
            }
            if(s.getSpriteType().equals(OBGSpritesID.SWING.getSpriteID())){
                s.startTimer1(0.0167f, 0);
            }     
            if(s.getSpriteType().equals(OBGSpritesID.ALLSTAR.getSpriteID())){
                if(s.getAttached() != null){
                    s.getAttached().setSpriteColor(1, 1, 0, 1);
                    s.getAttached().setOriginalColor(1, 1, 0, 1);
                }
            }            
            if(s.getId() == OBGSpritesID.LEVER.getId()){
                s.getAnimationState().setAnimation(0, "closed",false);
            }
            if(s.getSpriteType().equals(OBGSpritesID.TIKIONE.getSpriteID())){                
                if(s.getSkinID() == Tiki.SKIN_CYAN_WARRIOR_ID){                
                    if(s.getTag().contains("ZARA") && s.getSkeleton() != null){
                        s.getSkeleton().setAttachment("partes/club_02", null);
                        s.getAnimationState().setAnimation(0, "idle", true);
                        s.startTimer1(0.0167f, Tiki.ZARABATANA_RESET_TIMER);
                    }
                } else if (s.getSkinName() != null && (s.getSkinName().contains(Tiki.SKIN_ORANGE_WARRIOR) || s.getSkinName().contains(Tiki.SKIN_RED_WARRIOR)) && s.getAnimationState() != null) {                    
                    s.getAnimationState().setTimeScale(1);
                    s.getAnimationState().setAnimation(0, "idle", true); 
                    s.stopTimer1();
                } else if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_PURPLE_WARRIOR) && s.getAnimationState() != null) {                    
                    s.getAnimationState().setTimeScale(1);
                    s.getAnimationState().setAnimation(0, "run", true); 
                    s.stopTimer1();
                } else if (s.getSkinName() != null && s.getSkinName().contains(Tiki.SKIN_YELLOW_WARRIOR) && s.getAnimationState() != null) {                    
                    s.getAnimationState().setTimeScale(1);
                    s.getAnimationState().setAnimation(0, "run", true);
                }
            }            
            if(s.getSpriteType().equals(OBGSpritesID.CAIXA.getSpriteID())){                                
                s.setBonesShift(0, s.getHeight() * 0.35f);           
            }            
            if(s.getId() == OBGSpritesID.HILL54.getId() && s.getTag().contains(OBGSpritesTag.LAVA.getTag())){
                s.stopTimer1();
                s.startTimer1(0.0167f, s.getFixedSpeedY());
            }            
            if(s.getId() == OBGSpritesID.MAMMOTH.getId() && isMapType(MapType.normal)){                 
                s.getAnimationState().clearListeners();
                s.getAnimationState().setAnimation(0, "run", true);
                s.setInteger(Mammoth.NUMBER_OF_COLLISIONS, 0);                
            }  
            if(s.getSpriteType().equals(OBGSpritesID.CAIXA.getSpriteID()) && isMapType(MapType.boss6)){                                
                s.setDrawMain(false);  
                s.setValidForCollision(false);
            }
        }
        world.clearForces();
        getCollManager().setPlayingPesoSound(false);
        getHud().reset();
        getFrameManager().reset();  
        // getShell() returns an idle shell, or shell1, and stops it; all three shells are stopped
        // again just below.
        getShell().stop();
        
        actor.setBoolean(3, false);
        actor.setBoolean(4, false);
        actor.setBoolean(5, false);
        actor.setBoolean(6, false);
        getHud().getTimeManager().setTime(mgdx.getBuilder().getMapTime());
        if(shell1 != null) {
            shell1.stop();
        }
        if(shell2 != null) {
            shell2.stop();
        }
        if(shell3 != null) {
            shell3.stop();
        }
        if(heart1 != null) heart1.stop();  
        if(timer1 != null) timer1.stop();
        if(fireMask1 != null) fireMask1.stop();
        if(greenMask1 != null) greenMask1.stop();        
        if(dart1 != null) dart1.stop();  
        if(dart2 != null) dart2.stop();  
        if(brickPieces1 != null) brickPieces1.stop();  
        if(brickPieces2 != null) brickPieces2.stop();  
        if(brickPieces3 != null) brickPieces3.stop();  
        if(brickPieces4 != null) brickPieces4.stop();  
        
        if(puffSmoke1 != null) puffSmoke1.stop();
        if(puffSmoke2 != null) puffSmoke2.stop();
        if(puffSmoke3 != null) puffSmoke3.stop();
        if(skullDrop1 != null) skullDrop1.stop();  
        if(lava1 != null) lava1.stop();
        if(lava2 != null) lava2.stop();
        if(lava3 != null) lava3.stop();
        if(lava4 != null) lava4.stop();                
        if(lava5 != null) lava5.stop();                
        if(lava6 != null) lava6.stop();  
        if(cast1 != null) cast1.stop();  
        if(cast2 != null) cast2.stop();  
        if(flame != null) flame.stop(); 
        if(web != null) web.reset(); 
        if(sparkActor != null) sparkActor.stop();
        if(spark1 != null) spark1.stop();       
        if(actorBolt != null) actorBolt.stop();
        if(enemyBolt != null) enemyBolt.stop();
        if(iceBomb != null) iceBomb.stop();
        if(whiteEffect != null) whiteEffect.stop();
        
        // Boss life count and boss number are restored for boss maps; other types skip this.
        switch(mapType){
            case MapType.boss1:
                getHud().getBossLifes().setNumberOfBossLife(Boss1.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(1); 
                break;                
            case MapType.boss2:
                getHud().getBossLifes().setNumberOfBossLife(Boss2.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(2); 
                break;                
            case MapType.boss3:
                getHud().getBossLifes().setNumberOfBossLife(Boss3.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(3); 
                break;                
            case MapType.boss4:
                getHud().getBossLifes().setNumberOfBossLife(Boss4.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(4); 
                break;                
            case MapType.boss5:
                getHud().getBossLifes().setNumberOfBossLife(Boss5.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(5); 
                break;                
            case MapType.boss6:
                getHud().getBossLifes().setNumberOfBossLife(Boss6.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(6); 
                break;                
            case MapType.boss7:
                getHud().getBossLifes().setNumberOfBossLife(Boss7.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(7); 
                break;                
            case MapType.boss8:
                getHud().getBossLifes().setNumberOfBossLife(Boss8.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(8); 
                break;                
            case MapType.boss9:
                getHud().getBossLifes().setNumberOfBossLife(Boss9.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(9); 
                break;                
            case MapType.boss10:
                getHud().getBossLifes().setNumberOfBossLife(Boss10.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(10); 
                break;                
            case MapType.boss11:
                getHud().getBossLifes().setNumberOfBossLife(Boss11.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(11); 
                break;                
            case MapType.boss12:
                getHud().getBossLifes().setNumberOfBossLife(Boss12.BOSS_NUMBER_OF_LIFE);
                getHud().getBossLifes().setBossNumber(12); 
                break; 
        }        
        
        FrameManager.preBufferTimeout = 0;
        getFrameManager().preFrameBuffer();
        
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                isReseting = false;
                FrameManager.preBufferTimeout = FrameManager.DefaultPreBufferTimeout;
                camSmoothFactor = DefaultSmoothFactor;
                mgdx.getWindowsManager().fadeOut();        
            }
        }, 0.3f);
        
        // Cleared last, so canContinue() reads false until the collision manager stores a new
        // point.
        collManager.getContinueLastPosition().set(0, 0, 0);        
    }
    
    /**
     * Resumes after a failure at the stored continue position: the actor, or the mount with the
     * actor on it, is moved there with zero velocity, FALL sprites are reset, lives are checked,
     * the time is raised to at least 50, stars come from the argument, and the game unpauses into
     * the green-blinking grace period.
     */
    public void continuePlaying(int stars){
        
        getActor().getBody().setLinearVelocity(0, 0);
        if (!isActorOnMount()) {
            // On foot the actor is raised by 20% of its height. Example: continue point (1200,
            // 300) and actor height 100 give a body position of (12.0, 3.2).
            getActor().getBody().setTransform(collManager.getContinueLastPosition().x / 100f, (collManager.getContinueLastPosition().y + (getActor().getHeight() * 0.2f)) / 100f, 0);
        } else {
            mount.getAnimationState().setAnimation(0, "idle", true);                    
            mount.getBody().setTransform(collManager.getContinueLastPosition().x / 100f, collManager.getContinueLastPosition().y / 100f, 0);
            float actorX = getMount().isXFlipped() ? getMount().getX() + (getMount().getWidth() * 0.4f) : getMount().getX() + (getMount().getWidth() * 0.6f);                
            getActor().getBody().setTransform(actorX / 100f, (getMount().getY()+ (getMount().getHeight() * 0.72f)) / 100f, 0);
            getMount().updateSpriteBasedOnBody(100f, getMount().getWidth() * -1, getMount().getHeight() * -0.765f, 1);
            mount.getBody().setLinearVelocity(0, 0);
        }
        
        getActor().updateSpriteBasedOnBody(100f, 0, 0, 1);
        getActor().setDrawMain(true);     
        getActor().setDestroyed(false);
        getActor().getBody().setLinearVelocity(0, 0);       
        for(GameSprite s : getMgdx().getBuilder().SPRITES) {
            //Map attributes            
            if(s.getTag().contains("FALL")){  
                // Here FALL is matched case-sensitively; only sprites with bodies become static
                // again, while reset() runs for every FALL sprite.
                if(s.getBody() != null){
                    s.getBody().setType(BodyDef.BodyType.StaticBody);
                    s.setBoolean(0, false); //fall trigger                    
                }                
                s.reset();                
            }
        }        
        mgdx.getWindowsManager().checkMinimunLife();
        // A continue always grants at least 50 units on the level clock.
        if(getHud().getTimeManager().getTime() < 50){
            getHud().getTimeManager().setTime(50);
        }
        getHud().getStarManager().setNumberOfStars(stars);
        this.setPause(false);
        playContinueImortalSeconds = true; 
        playContinueImortalSecondsCounter = 0;
        getActor().resetBlinkGreen();
        getActor().setValidForCollision(false);
        
    }

    public boolean isMounting() {
        return isMounting;
    }
    
    public void setMounting(boolean mounting) {
        isMounting = mounting;
    }
    
    /**
     * Integer map-type codes: 0 for normal maps, 1 to 12 one per boss, 13 for the world map;
     * processMapType and resetLevel switch on them.
     */
    public static class MapType{
        
        public static final int normal = 0;
        
        public static final int boss1 = 1;
        public static final int boss2 = 2;
        public static final int boss3 = 3;
        public static final int boss4 = 4;
        public static final int boss5 = 5;
        public static final int boss6 = 6;
        public static final int boss7 = 7;
        public static final int boss8 = 8;
        public static final int boss9 = 9;
        public static final int boss10 = 10;
        public static final int boss11 = 11;
        public static final int boss12 = 12;
        
        public static final int world = 13;
        
        /**
         * True only for codes 1 to 12.
         */
        public static boolean isBossMapType(int mapType){
            return  mapType == boss1 ||
                    mapType == boss2 ||
                    mapType == boss3 ||
                    mapType == boss4 ||
                    mapType == boss5 ||
                    mapType == boss6 ||
                    mapType == boss7 ||
                    mapType == boss8 ||
                    mapType == boss9 ||
                    mapType == boss10 ||
                    mapType == boss11 ||
                    mapType == boss12;
        }
        
    }

}
