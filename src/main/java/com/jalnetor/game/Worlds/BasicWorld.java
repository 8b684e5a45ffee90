/*
 * Runs one world map screen: loadWorld picks a map file from the saved world number and starts
 * loading it, and render waits for the asset manager, builds the map sprites once, then each later
 * call walks the actor between path points, eases the camera after it, culls sprites into an index
 * buffer and draws them with level plaques, stars and bobbing arrows. Progress passes through the
 * saved WorldState: the build pass restores the actor's index, position, facing and camera shift
 * from it, and moveActor writes the camera shift back on arrival. Subclasses supply drawing,
 * sprite setup, click handling and arrival hooks through the abstract methods, and loadWorld must
 * run before render builds anything.
 */
package com.jalnetor.game.Worlds;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.jalnetor.game.CustomAnimatedSprites.CustomStar;
import com.jalnetor.game.GamePlay;
import com.jalnetor.game.Managers.FrameManager;
import com.jalnetor.game.Managers.WindowsBounders;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.OBGSpritesID;
import com.jalnetor.game.SpriteConstants.ActorConstants;
import com.jalnetor.game.States.MapState;
import com.jalnetor.game.States.WorldState;

public abstract class BasicWorld  extends OBGBasics {

    /**
     * Static, so it is shared by every world instance; loadWorld overwrites it from the saved
     * world number before choosing which map file to load.
     */
    public static int CURRENT_WORLD = 1;
    /**
     * World numbers compared with WorldState.getWorld(); in loadWorld world number N selects
     * "data/worldN.mp", and any other number loads nothing.
     */
    public static final int WORLD_1 = 1;
    public static final int WORLD_2 = 2;
    public static final int WORLD_3 = 3;
    public static final int WORLD_4 = 4;
    public static final int WORLD_5 = 5;
    public static final int WORLD_6 = 6;
    public static final int WORLD_7 = 7;
    public static final int WORLD_8 = 8;
    public static final int WORLD_9 = 9;
    public static final int WORLD_10 = 10;
    public static final int WORLD_11 = 11;
    public static final int WORLD_12 = 12;

    /**
     * Level sprite whose size offsets the walking targets in moveActor and whose position seeds
     * the saved actor position in updateActorPosition; moveActor reads it without a null check, so
     * it must be set before the actor starts moving.
     */
    private GameSprite CurrentLevel;
    /**
     * Scratch target coordinates, first holding the raw scaled path endpoint and then the endpoint
     * shifted for the walking direction.
     */
    private float refX0,refY0;

    MapState mapState;

    /**
     * camTarget is reassigned to the actor on every getActor call, and positionCam centers on it,
     * so the camera always follows whatever getActor last found.
     */
    private GameSprite actor,water,camTarget;
    /**
     * Caps one culling pass: once this many visible sprites are recorded, the remaining sprites
     * are not tested and are not drawn until the next pass.
     */
    private final int MAX_SPRITES_IN_FRAME = 250;

    private final Vector3 clickCoordinates = new Vector3();

    /**
     * Holds sprite indices recorded by preFrameBuffer; only entries below CurrentBufferSize belong
     * to the latest pass, and later entries may be stale.
     */
    protected final int[] buffer = new int[MAX_SPRITES_IN_FRAME];
    private final Vector3 convertedWindow = new Vector3();
    private final Rectangle spriteFullPresence = new Rectangle();

    private       OrthographicCamera cam; // The camera that will display the game
    /**
     * Applied to the camera in getCam and reused by setDefaultBounderToWindow, so the culling
     * window shrinks or grows together with the visible area.
     */
    private final float zoom = 0.7F;

    /**
     * Reused holder for the center of the camera target, filled in positionCam to avoid allocating
     * a vector each frame.
     */
    private final Vector3 actorPosition = new Vector3();
    /**
     * Target of the current walking step; it is recomputed only when capturePosition is true, so
     * it stays fixed while the actor walks toward one path point.
     */
    private final Vector2 nextPosition = new Vector2();

    private final float scaleWater = 1;

    private final boolean debugWindow = false;

    private final float simulatedZoom = 0.75F;
    private final float windowExpand = 0.4F;

    private GlyphLayout txt = new GlyphLayout();

    /**
     * Fraction of the remaining distance the camera covers per positionCam call: 1 snaps to the
     * target, and the timer in render later lowers it to DefaultSmoothFactor. With the camera at x
     * 100, target at 200 and 0.08, one call moves it to 108.
     */
    private float camSmoothFactor = 0.08F;
    /**
     * Pending camera offsets, moved into the ToApply pair when the actor finishes its walk and
     * then cleared to zero.
     */
    private float camShiftX = 0;
    private float camShiftY = 0;

    /**
     * Offsets added to the target center in positionCam; they are also stored in WorldState so the
     * build pass can restore them after a reload.
     */
    private float camShiftXToApply = 0;
    private float camShiftYToApply = 0;

    /**
     * Maps each path level sprite to its path index. Entries are read by position, and the last
     * entry is treated as the end of the path, so the order in which subclasses add them matters.
     */
    private ArrayMap<GameSprite,Integer> PathFinding = new ArrayMap<>();

    /**
     * Both flags are set together once the actor is within one unit of nextPosition, and both are
     * cleared when it advances to the next path index.
     */
    private boolean xOk = false;
    private boolean yOk = false;
    private boolean moveActor = false;
    /**
     * IndexToGo is the destination path index and currentIndex the one last reached; -1 means the
     * actor stands before the first path point.
     */
    private int IndexToGo = -1;
    private int currentIndex = -1;


    private Vector2 currentPosition = new Vector2();
    /**
     * When true, the next moveActor call computes a fresh nextPosition from the adjacent path
     * point; it is set again after each arrival at a point.
     */
    private boolean capturePosition = true;

    private float actorX,actorY;

    /**
     * Starting rectangle only; getWindow overwrites it with the culling bounds on every call and
     * returns this same mutable instance.
     */
    private Rectangle window = new Rectangle(50,400,300,300);

    /**
     * Loop counter of the draw pass kept as a field, so while drawSprite runs a subclass can read
     * which buffer slot is being drawn.
     */
    protected int drawIndex;
    /**
     * Time accumulator for preFrameBuffer: it grows each call and triggers a new culling pass when
     * it reaches FrameManager.preBufferTimeout; it is set to 1 on load and back to 0 after each
     * pass.
     */
    protected float preBufferCounter;
    protected int CurrentBufferSize;
    /**
     * Chosen by loadWorld; in the build pass true places the actor at the last path point, and
     * false restores the saved position instead.
     */
    private boolean isReturning;
    /**
     * Raised by onGamePlayReturn and consumed, together with the saved sync flag, by
     * updateActorPosition.
     */
    private boolean requestActorPositionUpdate;

    /**
     * Star plaque sizing values; render recomputes the width, height and spacing on every call, so
     * the setters only hold until the next frame.
     */
    private float generalFontScale;
    private float starScale;
    private float starWidth;
    private float starHeight;
    private float starSpace;
    /**
     * After positionCam runs this aliases the camera's own position vector, so writes through it
     * move the camera.
     */
    private Vector3 position;
    private GameSprite bossModel;


    

    protected JalneTorGame mgdx;
    /**
     * Arrow image taken from the GUI skin once and drawn above each highlighted level selector in
     * drawFrameBuffer.
     */
    TextureRegion arrow;

    /**
     * The order matters: getCam creates the camera before anything reads it, bounders must exist
     * before the first culling test, and the three stars are built once and reused for every level
     * plaque.
     */
    public BasicWorld(JalneTorGame ctx){
        mgdx = ctx;

        arrow = mgdx.getGuiSkin().getRegion("arrow");

        //Default values
        this.preBufferCounter = 1;
        this.generalFontScale = .5F;
        this.position = new Vector3();
        this.starScale = .08f;
        this.starWidth = 1;
        this.starHeight= 1;
        this.starSpace = 1;
        this.bossModel = null;

        //Fix the cam!
        getCam();

        //Fix the bounders!
        bounders = new WindowsBounders();

        //Start the stars (Cache them)
        star1 = new CustomStar(mgdx);
        // Animation 0 without the background glow is the common base; drawPlacaAndStars then
        // switches each star between empty and filled per plaque.
        star1.setAnimation(0);
        star1.setDrawBackgroundGlow(false);

        star2 = new CustomStar(mgdx);
        star2.setAnimation(0);
        star2.setDrawBackgroundGlow(false);

        star3 = new CustomStar(mgdx);
        star3.setAnimation(0);
        star3.setDrawBackgroundGlow(false);
    }

    ///////////////////////////////////////////////////////////////////////////////////////

    /*
    Getters & Setters
     */

    public GameSprite getBossModel() {
        return bossModel;
    }

    public void setBossModel(GameSprite bossModel) {
        this.bossModel = bossModel;
    }

    public float getStarScale() {
        return starScale;
    }

    public void setStarScale(float starScale) {
        this.starScale = starScale;
    }

    public float getStarWidth() {
        return starWidth;
    }

    public void setStarWidth(float starWidth) {
        this.starWidth = starWidth;
    }

    public float getStarHeight() {
        return starHeight;
    }

    public void setStarHeight(float starHeight) {
        this.starHeight = starHeight;
    }

    public float getStarSpace() {
        return starSpace;
    }

    public void setStarSpace(float starSpace) {
        this.starSpace = starSpace;
    }

    public CustomStar getStar1() {
        return star1;
    }

    public CustomStar getStar2() {
        return star2;
    }

    public CustomStar getStar3() {
        return star3;
    }

    public GlyphLayout getTxt() {
        return txt;
    }

    public void setTxt(GlyphLayout txt) {
        this.txt = txt;
    }

    public float getGeneralFontScale() {
        return generalFontScale;
    }

    public void setGeneralFontScale(float generalFontScale) {
        this.generalFontScale = generalFontScale;
    }

    /**
     * Read from the save state on every call instead of being cached, so changes other code makes
     * to the saved world state show here at once.
     */
    public WorldState getWorldState(){
     return mgdx.getSaveState().getWorldState();
    }

    /**
     * Advances the actor by one step per call toward IndexToGo, one path point at a time. While
     * the indices differ it picks a target near the adjacent path point, moves a fixed step toward
     * it, and steps currentIndex when within one unit; the last step leaves moveActor true, so the
     * next call takes the else branch, stores the camera shift and fires onActorArrival.
     */
    public void moveActor(){
        if(currentIndex!=IndexToGo && getActor()!= null){

            if(capturePosition){
                capturePosition=false;

                // Walking forward, the target is next to the path point at currentIndex+1; path
                // endpoints are stored normalized and scaled by 1280 and 720, so an end of (0.25,
                // 0.5) becomes (320, 360).
                if(IndexToGo>currentIndex){

                     refX0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndX()*1280.0F);
                     refY0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndY()*720.0F);

                    // The comparisons are strict, so a target exactly level with the actor on
                    // either axis sets no flag and the raw scaled endpoint is kept as the target.
                    boolean up_right = false;
                    boolean down_right = false;
                    boolean up_left = false;
                    boolean down_left = false;

                    if(refX0 > getActor().getX() && refY0 > getActor().getY()){
                        up_right = true;
                    }

                    if(refX0 > getActor().getX() && refY0 < getActor().getY()){
                        down_right = true;
                    }

                    if(refX0 < getActor().getX() && refY0 > getActor().getY()){
                        up_left = true;
                    }

                    if(refX0 < getActor().getX() && refY0 < getActor().getY()){
                        down_left = true;
                    }

                    // Shifts the target by direction using actor and level sizes. Example for up
                    // or down right: endpoint x 640, actor width 40, level width 100 gives 640 +
                    // 20 - 50 = 610.
                    if( up_right ||  down_right){
                        refY0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndY()*720.0F)  +  getActor().getHeight() * 0.5F +   + getCurrentLevel().getHeight() * 0.5F ;
                        refX0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndX()*1280.0F)  + getActor().getWidth() *  0.5F -  getCurrentLevel().getWidth()*.5F  ;
                    }else if(up_left){
                        refY0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndY()*720.0F)  +  getActor().getHeight()    - getCurrentLevel().getHeight() * 0.5F;
                        refX0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndX()*1280.0F)  - getActor().getWidth() * 0.5F -  getCurrentLevel().getWidth()*.25F ;
                    }else if(down_left){
                        refY0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndY()*720.0F)  +  getActor().getHeight()  -   getCurrentLevel().getHeight() * 0.25F;
                        refX0 = (mgdx.getBuilder().PATHS.get(currentIndex+1).getEndX()*1280.0F)  -  getCurrentLevel().getWidth()*.25F ;
                    }

                    nextPosition.set(refX0,refY0);


                }else if(IndexToGo<currentIndex){

                    refX0 = (mgdx.getBuilder().PATHS.get(currentIndex-1).getEndX()*1280.0F);
                    refY0 = (mgdx.getBuilder().PATHS.get(currentIndex-1).getEndY()*720.0F);

                    if(refX0 > getActor().getX()){
                        refY0 = (mgdx.getBuilder().PATHS.get(currentIndex-1).getEndY()*720.0F)  +  getActor().getHeight() * 0.5F +   + getCurrentLevel().getHeight() * 0.5F ;
                        refX0 = (mgdx.getBuilder().PATHS.get(currentIndex-1).getEndX()*1280.0F)  + getActor().getWidth() *  0.5F -  getCurrentLevel().getWidth()*.5F  ;
                    }else{
                        refY0 = (mgdx.getBuilder().PATHS.get(currentIndex-1).getEndY()*720.0F)  +  getActor().getHeight()  -   getCurrentLevel().getHeight() * 0.25F;
                        refX0 = (mgdx.getBuilder().PATHS.get(currentIndex-1).getEndX()*1280.0F)  -  getCurrentLevel().getWidth()*.25F ;
                    }

                    nextPosition.set(refX0,refY0);
                }

           }

            // The position is sampled on every call, and these fields are what onActorArrival
            // receives once the walk ends.
            actorY = getActor().getY();
            actorX = getActor().getX();
            currentPosition = new Vector2(actorX,actorY);
                //Position the new actor position if not yet arrived at the position
                if(nextPosition.cpy().sub(actorX,actorY).len() < 1){
                    xOk = true;
                    yOk = true;
                }else{
                    // Direction of unit length scaled to 1.5 and then by the delta-time
                    // correction. From (0,0) toward (30,40) the unit vector is (0.6,0.8), so the
                    // step is (0.9,1.2) before the correction.
                    Vector2 vec = nextPosition.cpy().sub(currentPosition).nor().scl(1.5F);

                    getActor().setX(actorX + vec.x * getDeltaTimeCorrection());
                    getActor().setY(actorY + vec.y * getDeltaTimeCorrection());

                    // The actor faces its direction of travel on x; a step with zero x keeps it
                    // facing right.
                    if(vec.x >= 0){
                        getActor().setShiftOnFlip(false);
                        getActor().flipx(false);
                    }else{
                        getActor().setShiftOnFlip(true);
                        getActor().flipx(true);
                    }

                }

                // Moves currentIndex one point toward the destination and re-arms capturePosition,
                // so the next call aims at the following path point.
                if(yOk && xOk){//Arrived at the next path point
                    if(IndexToGo > currentIndex){
                        xOk = false;
                        yOk = false;
                        currentIndex++;
                        moveActor = true;
                        capturePosition = true;
                    }else if(IndexToGo < currentIndex){
                        xOk = false;
                        yOk = false;
                        currentIndex--;
                        moveActor = true;
                        capturePosition = true;
                    }else{
                        moveActor = false;
                    }
                }

        }else{
            //No more moves
            moveActor = false;
            // Walk finished: the pending camera shift becomes the applied one, is saved into
            // WorldState so a reload keeps the framing, and is then cleared.
            camShiftXToApply = camShiftX;
            camShiftYToApply = camShiftY;

            getWorldState().setCamShiftXToApply(camShiftXToApply);
            getWorldState().setCamShiftYToApply(camShiftYToApply);

            camShiftX = 0;
            camShiftY = 0;

            // Receives the last position sampled during the walk, not one read at this moment.
            onActorArrival(actorX,actorY);
        }
    }

    public GameSprite getCurrentLevel() {
        return CurrentLevel;
    }

    public void setCurrentLevel(GameSprite currentLevel) {
        CurrentLevel = currentLevel;
    }

    public int getIndexToGo() {
        return IndexToGo;
    }

    public void setIndexToGo(int indexToGo) {
        IndexToGo = indexToGo;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean isxOk() {
        return xOk;
    }

    public void setxOk(boolean xOk) {
        this.xOk = xOk;
    }

    public boolean isyOk() {
        return yOk;
    }

    public void setyOk(boolean yOk) {
        this.yOk = yOk;
    }

    public boolean isMoveActor() {
        return moveActor;
    }

    /**
     * Switches the actor's Spine animation to a looping run on every call, including
     * setMoveActor(false), and needs an actor to exist.
     */
    public void setMoveActor(boolean moveActor) {
        getActor().getAnimationState().setAnimation(0,"run",true);
        this.moveActor = moveActor;
    }

    public float getCamShiftX() {
        return camShiftX;
    }

    public void setCamShiftX(float camShiftX) {
        this.camShiftXToApply=0;
        this.camShiftX = camShiftX;
    }

    public float getCamShiftY() {
        return camShiftY;
    }

    public void setCamShiftY(float camShiftY) {
        this.camShiftYToApply=camShiftY;
        this.camShiftY = camShiftY;
    }

    protected GamePlay getGamePlay(){
        return mgdx.getWindowsManager().getGamePlay();
    }

    ///////////////////////////////////////////////////////////////////////////////////////

    /*
    Abstract Methods
     */
    abstract void instanceUIElements();
    /**
     * Called first by loadWorld, before the new world number is read; the flag says whether assets
     * are unloaded as well.
     */
    public abstract void unload(boolean unloadAssets);
    /**
     * Called in the build pass once for each engine sprite, right after mapLevels has set its
     * visibility and highlight data.
     */
    abstract void initSprite(GameSprite sprite);
    /**
     * Called in the build pass after the actor reference is cleared and before UI elements are
     * created.
     */
    abstract void reset();
    /**
     * Called after batch.end in drawFrameBuffer, so an implementation that draws with the batch
     * must begin and end it itself.
     */
    abstract void draw(Batch batch);
    /**
     * Called inside the open batch after all buffered sprites and level arrows, so it paints on
     * top of them.
     */
    abstract void drawOver(Batch batch);
    /**
     * Called once per culled sprite in buffer order; drawPlacaAndStars then draws over that same
     * sprite.
     */
    abstract void drawSprite(Batch batch,SkeletonRenderer renderer,GameSprite sprite);
    /**
     * Called from moveActor when the actor has reached IndexToGo, with the last sampled actor
     * position.
     */
    abstract void onActorArrival(float x, float y);
    /**
     * Called only in a returning load, with the scaled endpoint of the last path index, before
     * that position is saved.
     */
    abstract void onWorldReturn(float x,float y);
    /**
     * Receives the touch already unprojected into world coordinates, and only while the actor is
     * not walking.
     */
    abstract void onMapClick(Vector3 clickPosition);
    abstract GameSprite getReturnSite();

    ///////////////////////////////////////////////////////////////////////////////////////

    public static float DefaultSmoothFactor = 0.04F;

    /**
     * Prepares the saved state for entering another world: index 0 with saved positions of -1
     * makes the next build pass take the no-saved-position branch, which starts at index -1 and
     * walks the actor onto the first path point. It only saves the state; loading the world is
     * left to the caller.
     */
    public void moveNextWorld(int worldState){
        getWorldState().persistPreviousWorldState(); //save current world mission status
        getWorldState().setWorld(worldState);        //set the next world state
        getWorldState().setSavedFlipX(false);
        getActor().setShiftOnFlip(false);
        getWorldState().setCurrentIndex(0);
        getWorldState().setSavedXposition(-1);
        getWorldState().setSavedYposition(-1);
        getWorldState().setCamShiftYToApply(0);
        getWorldState().setCamShiftXToApply(0);
        setMoveActor(false);

        mgdx.getSaveState().saveWorldState(getWorldState());
    }

    /**
     * Changes only the world number and saves it, so the index, position and camera shift from the
     * previous save are kept.
     */
    protected void movePreviousWorld(int worldState){
        getWorldState().setWorld(worldState);        //set the previous world state
        mgdx.getSaveState().saveWorldState(getWorldState());
    }

    /**
     * Static flag meaning the next render call after loading completes must run the one-time build
     * pass; loadWorld raises it and render lowers it.
     */
    private static boolean WAIT_FOR_RESOURCES = true;

    /**
     * Unloads the current world, reads the world number from the save, remembers the returning
     * flag for the build pass, and starts loading the map asynchronously. A world number outside 1
     * to 12 leaves the path null, so nothing is loaded and the wait flag is not raised.
     */
    public void loadWorld(boolean returningWorld,boolean unloadAssets){

        mapState = mgdx.getSaveState().getMapState();
        unload(unloadAssets);

        CURRENT_WORLD = getWorldState().getWorld();

        this.isReturning = returningWorld;
        String world = null;

        switch (CURRENT_WORLD) {
            case WORLD_1:
                world = "data/world1.mp";
                break;
            case WORLD_2:
                world = "data/world2.mp";
                break;
            case WORLD_3:
                world = "data/world3.mp";
                break;
            case WORLD_4:
                world = "data/world4.mp";
                break;
            case WORLD_5:
                world = "data/world5.mp";
                break;
            case WORLD_6:
                world = "data/world6.mp";
                break;
            case WORLD_7:
                world = "data/world7.mp";
                break;
            case WORLD_8:
                world = "data/world8.mp";
                break;
            case WORLD_9:
                world = "data/world9.mp";
                break;
            case WORLD_10:
                world = "data/world10.mp";
                break;
            case WORLD_11:
                world = "data/world11.mp";
                break;
            case WORLD_12:
                world = "data/world12.mp";
                break;
        }

        if(world != null) {
            WAIT_FOR_RESOURCES = true;
            //Reset frame manager data
            getGamePlay().getFrameManager().reset();
            //Load the map!
            mgdx.getOBGEngine().LoadMap(world,true);
        }
    }

    /*
     RENDER HERE
     */
    public void render(Batch batch) {

        // Recomputed on every render from the current screen size, which overrides anything set
        // through the star setters.
        starWidth = getNormalizedWidth(380) * getDefaultWidth() * starScale;
        starHeight = getNormalizedHeight(389) * getDefaultHeight() * starScale;
        starSpace = getDefaultWidth() * -0.0005F;

        // AssetManager.update returns true only once everything queued has finished loading; until
        // then nothing is built, moved or drawn.
        if (mgdx.getOBGEngine().gameLoader.getAssetManager().update()) {

           if(WAIT_FOR_RESOURCES){
               WAIT_FOR_RESOURCES = false;

               //Creating sprites from the map
               mgdx.getOBGEngine().gameLoader.BUILD_MAP_SPRITES();

               //Reset Actor to NULL
               this.actor = null;

               // Clearing the cached actor forces getActor to search the freshly built sprites,
               // and the counter value restarts the culling timer for the new map.
               preBufferCounter = 1;
               reset();

               //Snap the camera to its target
               camSmoothFactor = 1;

               instanceUIElements();

               // Finds the new actor and sets it as the camera target before the position code and
               // positionCam use it.
               getActor();

               // Runs before the restore below, so a pending sync request has already written the
               // level-based position that the restore then reads.
               updateActorPosition();
               getWater();


               // Visibility and highlight mapping must come before initSprite, so subclasses see
               // the final draw flags.
               for(GameSprite sprite : mgdx.getOBGEngine().getSprites()) {
                   mapLevels(sprite);
                   initSprite(sprite);
               }

               if(!isReturning){
                   // A saved index of -1 means there is nothing to restore, and the actor keeps
                   // its map position.
                   if(getWorldState() != null &&  getWorldState().getCurrentIndex() != -1){
                       currentIndex = getWorldState().getCurrentIndex();
                       if(getWorldState().getSavedXposition() != -1 && getWorldState().getSavedYposition() != -1){
                           // At index 0 in any world except the first, the actor goes back to its
                           // map start, and that becomes the saved position.
                           if(currentIndex == 0 && getWorldState().getWorld() != WORLD_1){
                               this.actor.reset();
                               getWorldState().setSavedXposition(this.actor.getX());
                               getWorldState().setSavedYposition(this.actor.getY());
                               Gdx.app.log("initPlatform index 0","");
                           }else if(currentIndex == getPathFinding().getValueAt(getPathFinding().size-1)){
                               GameSprite last = getPathFinding().getKeyAt(getPathFinding().size-1);
                               getActor().setX(last.getX() + last.getHeight()-getActor().getWidth() * 0.5F  );
                               getActor().setY(last.getY() + (last.getHeight() * 0.5F) +  getActor().getHeight() * 0.8F);
                               getActor().update();
                               getActor().flipx(true);
                               getActor().setShiftOnFlip(true);
                               getWorldState().setSavedXposition(this.actor.getX());
                               getWorldState().setSavedYposition(this.actor.getY());
                               getWorldState().setSavedFlipX(this.actor.isXFlipped());
                               Gdx.app.log("initPlatform index max","");
                           }else{
                               this.actor.setX(getWorldState().getSavedXposition());
                               this.actor.setY(getWorldState().getSavedYposition());
                               Gdx.app.log("initPlatform set position","");
                           }
                       }else{
                           // A saved index with no saved position starts the actor before the
                           // first point and walks it there, which is the state moveNextWorld
                           // leaves.
                           currentIndex = -1;
                           setIndexToGo(0);
                           setCurrentLevel(getPathFinding().getKey(0,true));
                           moveActor = true;
                           Gdx.app.log("initPlatform -1","");
                       }
                       // The saved facing and camera shift are applied for every branch above,
                       // then update refreshes the actor with the new values.
                       this.actor.flipx(getWorldState().getSavedFlipX());
                       this.actor.setShiftOnFlip(getWorldState().getSavedFlipX());
                       camShiftXToApply = getWorldState().getCamShiftXToApply();
                       camShiftYToApply = getWorldState().getCamShiftYToApply();

                       this.actor.update();
                   }
               }else{
                   // When returning, the destination, the current index and the current level are
                   // all the last path entry, so the actor is not moved; this position, facing and
                   // camera shift are saved straight away.
                   setIndexToGo(getPathFinding().getValueAt(getPathFinding().size-1));
                   setCurrentLevel(getPathFinding().getKeyAt(getPathFinding().size-1));
                   refX0 = (mgdx.getBuilder().PATHS.get(getIndexToGo()).getEndX()*1280.0F);
                   refY0 = (mgdx.getBuilder().PATHS.get(getIndexToGo()).getEndY()*720.0F);
                   currentIndex = getIndexToGo();
                   onWorldReturn(refX0,refY0);
                   getWorldState().setCurrentIndex(getIndexToGo());
                   getWorldState().setSavedXposition(this.actor.getX());
                   getWorldState().setSavedYposition(this.actor.getY());
                   getWorldState().setCamShiftYToApply(camShiftYToApply);
                   getWorldState().setCamShiftXToApply(camShiftXToApply);
                   getWorldState().setSavedFlipX(this.actor.isXFlipped());
                   mgdx.getSaveState().saveWorldState(getWorldState());
               }

               //Release the smooth factor after some time!
               Timer.schedule(new Timer.Task() {
                   @Override
                   public void run() {
                       camSmoothFactor = DefaultSmoothFactor;
                       mgdx.getWindowsManager().getGamePlay().removeBodies();
                   }
               }, 0.2f);

           }else{

               //Fix the actor position according to the bones
               fixActorPosition();

               //Executa toque de captura
               processTouch();

               //Start Moving the Actor
               if(moveActor){
                   // Walking runs before the camera update so the camera chases this frame's actor
                   // position.
                   moveActor();
               }

                //Update cam!
                getCam().update();

                //get The current render matrix
                batch.setProjectionMatrix(getCam().combined);

                //Apply pos to the cam
                positionCam();

                //Capture the current visible sprites
                preFrameBuffer();

                //Draw it all!
                drawFrameBuffer(batch,getGamePlay().getSkRender());

                //debugs rects
                if(GamePlay.debug_rectangles) debugOBG();
            }
        }
    }

    /**
     * Rebuilds the visible-sprite index buffer at intervals instead of every frame: the counter
     * grows by 0.0167 times the delta correction per call, and a pass runs once it reaches
     * FrameManager.preBufferTimeout. Between passes the previous buffer is drawn again.
     */
    private void preFrameBuffer(){
        if(preBufferCounter< FrameManager.preBufferTimeout){
            preBufferCounter += getDeltaTimeCorrection() * 0.0167f;
        }else{
            preBufferCounter = 0;

            CurrentBufferSize = 0;

            // Indices are recorded in list order, and the scan stops at the buffer cap, so later
            // sprites in the list are the ones dropped when too many are visible.
            for(int i=0; i< mgdx.getBuilder().SPRITES.size;++i){
                 if(CurrentBufferSize< MAX_SPRITES_IN_FRAME){
                     GameSprite sprite = mgdx.getBuilder().SPRITES.get(i);
                     boolean v = isSpriteInFrame(sprite);
                     if(v){
                         buffer[CurrentBufferSize] = i;
                         ++CurrentBufferSize;
                     }
                 }else{
                     break;
                 }
            }
        }
    }

    /**
     * Sets visibility and highlight data for level-selector sprites from saved progress. TGR tags
     * read "LEVEL n", "BOSS n" or "WORLD n", and HILL66 tags hold only a level number. With a max
     * level of 23, LEVEL 1 to 23 are shown and LEVEL 23 is highlighted, BOSS 1 and 2 are shown and
     * BOSS 3 is hidden.
     */
    private void mapLevels(GameSprite sprite) {
        if(sprite.getId() == OBGSpritesID.TGR.getId() && JalneTorGame.INIT_LEVEL_MAPPING){//Level selector mapping
            if(sprite.getTag().contains("LEVEL") ){
                sprite.setDrawMain(false);
                // Integer.valueOf throws NumberFormatException unless only digits remain after the
                // word and spaces are removed, so tags must follow this format.
                Integer level = Integer.valueOf(sprite.getTag().replace("LEVEL","").replace(" ","").trim());
                if(level !=null && level <=  getWorldState().getCurrentMaxLevel()){
                    sprite.setDrawMain(true);
                }
            }

            // A boss marker n appears once the max level passes 10 times n, so BOSS 2 shows from
            // max level 21.
            if(sprite.getTag().contains("BOSS")){
                sprite.setDrawMain(false);
                Integer level = Integer.valueOf(sprite.getTag().replace("BOSS","").replace(" ","").trim());
                if(getWorldState().getCurrentMaxLevel()>10 && level==1) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>20 && level==2) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>30 && level==3) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>40 && level==4) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>50 && level==5) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>60 && level==6) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>70 && level==7) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>80 && level==8) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>90 && level==9) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>100 && level==10) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>110 && level==11) sprite.setDrawMain(true);
                if(getWorldState().getCurrentMaxLevel()>120 && level==12) sprite.setDrawMain(true);
            }

            // A world marker n shows when the boss of world n-1 or of world n is defeated, so
            // beating boss 3 reveals WORLD 3 and WORLD 4.
            if(sprite.getTag().contains("WORLD")){
                sprite.setDrawMain(false);
                Integer level = Integer.valueOf(sprite.getTag().replace("WORLD","").replace(" ","").trim());
                if(getWorldState().isBoss1Defeated() && (level==1 || level==2)) sprite.setDrawMain(true);
                if(getWorldState().isBoss2Defeated() && (level==2 || level==3)) sprite.setDrawMain(true);
                if(getWorldState().isBoss3Defeated() && (level==3 || level==4)) sprite.setDrawMain(true);
                if(getWorldState().isBoss4Defeated() && (level==4 || level==5)) sprite.setDrawMain(true);
                if(getWorldState().isBoss5Defeated() && (level==5 || level==6)) sprite.setDrawMain(true);
                if(getWorldState().isBoss6Defeated() && (level==6 || level==7)) sprite.setDrawMain(true);
                if(getWorldState().isBoss7Defeated() && (level==7 || level==8)) sprite.setDrawMain(true);
                if(getWorldState().isBoss8Defeated() && (level==8 || level==9)) sprite.setDrawMain(true);
                if(getWorldState().isBoss9Defeated() && (level==9 || level==10)) sprite.setDrawMain(true);
                if(getWorldState().isBoss10Defeated() && (level==10 || level==11)) sprite.setDrawMain(true);
                if(getWorldState().isBoss11Defeated() && (level==11 || level==12)) sprite.setDrawMain(true);
            }

            /*
            This is for level selector (highlight or disable the current level)
             */
            if(sprite.getTag().contains("LEVEL") || sprite.getTag().contains("BOSS") || sprite.getTag().contains("WORLD")){
                // Boolean slot 0 is the highlight flag, and drawFrameBuffer draws the arrow above
                // TGR sprites that have it set.
                Integer level = Integer.valueOf(sprite.getTag().replace("LEVEL","").replace("BOSS","").replace("WORLD","").replace(" ","").trim());

                // Only the level equal to the max level is highlighted, which is the next level to
                // play.
                if(sprite.getTag().contains("LEVEL")){
                    sprite.setBoolean(0,false);
                    if(level !=null && level == getWorldState().getCurrentMaxLevel()){
                        sprite.setBoolean(0,true);
                    }
                }else if(sprite.getTag().contains("BOSS")){
                    // A boss is highlighted exactly one level past its threshold while still
                    // undefeated: with max level 21 and boss 2 undefeated, BOSS 2 gets the arrow.
                    sprite.setBoolean(0,false);
                    if(getWorldState().getCurrentMaxLevel() == 11 && level==1 && !getWorldState().isBoss1Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 21 && level==2 && !getWorldState().isBoss2Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 31 && level==3 && !getWorldState().isBoss3Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 41 && level==4 && !getWorldState().isBoss4Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 51 && level==5 && !getWorldState().isBoss5Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 61 && level==6 && !getWorldState().isBoss6Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 71 && level==7 && !getWorldState().isBoss7Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 81 && level==8 && !getWorldState().isBoss8Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 91 && level==9 && !getWorldState().isBoss9Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 101 && level==10 && !getWorldState().isBoss10Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 111 && level==11 && !getWorldState().isBoss11Defeated()) sprite.setBoolean(0,true);
                    if(getWorldState().getCurrentMaxLevel() == 121 && level==12 && !getWorldState().isBoss12Defeated()) sprite.setBoolean(0,true);

                }else if(sprite.getTag().contains("WORLD")){
                    // The next world's marker is highlighted only while the player stands in the
                    // world whose boss unlocks it.
                    sprite.setBoolean(0,false);
                    if(level == 2 && getWorldState().isBoss1Defeated() && getWorldState().getWorld() == WORLD_1) sprite.setBoolean(0,true);
                    if(level == 3 && getWorldState().isBoss2Defeated() && getWorldState().getWorld() == WORLD_2) sprite.setBoolean(0,true);
                    if(level == 4 && getWorldState().isBoss3Defeated() && getWorldState().getWorld() == WORLD_3) sprite.setBoolean(0,true);
                    if(level == 5 && getWorldState().isBoss4Defeated() && getWorldState().getWorld() == WORLD_4) sprite.setBoolean(0,true);
                    if(level == 6 && getWorldState().isBoss5Defeated() && getWorldState().getWorld() == WORLD_5) sprite.setBoolean(0,true);
                    if(level == 7 && getWorldState().isBoss6Defeated() && getWorldState().getWorld() == WORLD_6) sprite.setBoolean(0,true);
                    if(level == 8 && getWorldState().isBoss7Defeated() && getWorldState().getWorld() == WORLD_7) sprite.setBoolean(0,true);
                    if(level == 9 && getWorldState().isBoss8Defeated() && getWorldState().getWorld() == WORLD_8) sprite.setBoolean(0,true);
                    if(level == 10 && getWorldState().isBoss9Defeated() && getWorldState().getWorld() == WORLD_9) sprite.setBoolean(0,true);
                    if(level == 11 && getWorldState().isBoss10Defeated() && getWorldState().getWorld() == WORLD_10) sprite.setBoolean(0,true);
                    if(level == 12 && getWorldState().isBoss11Defeated() && getWorldState().getWorld() == WORLD_11) sprite.setBoolean(0,true);
                }
            }

        }

        /*
            map sprite //SPRITE HILL66
         */
        if(sprite.getId() == OBGSpritesID.HILL66.getId() && sprite.getTag() != null && !sprite.getTag().isEmpty()){

            // An unlocked hill gets its map name in string slot 0 and its saved star count in
            // integer slot 0, and drawPlacaAndStars reads both.
            if(JalneTorGame.INIT_LEVEL_MAPPING){
                sprite.setDrawMain(false);
                Integer level = Integer.valueOf(sprite.getTag().replace(" ","").trim());
                if(level !=null && level <=  getWorldState().getCurrentMaxLevel()){
                    sprite.setDrawMain(true);
                    sprite.setString(0,OBGMaps.fromMapNumber(level).getMapNameDashFormat()); //map name
                    sprite.setInteger(0,mgdx.getSaveState().getMapState().getLevelStars(level));//level stars
                }
            }
        }
    }

    /**
     * Draw order for one frame: the arrow animation advances, buffered sprites are drawn with
     * their plaques, arrows go over highlighted selectors, then drawOver, all in one batch; draw
     * runs after the batch ends.
     */
    private void drawFrameBuffer(Batch batch,SkeletonRenderer renderer){
        update();
        batch.begin(); //Start
        /*
        Draw all processed  sprites
         */
        if(mgdx.getOBGEngine().SPRITES.size != 0){
            for(drawIndex = 0;drawIndex<CurrentBufferSize;++drawIndex){
                GameSprite sp = mgdx.getOBGEngine().SPRITES.get(buffer[drawIndex]); //Draw the current sprite!

                drawSprite(batch,renderer,sp);
                drawPlacaAndStars(batch,sp);
            }
        }
        //Draw Level arrows
        for(GameSprite sp:mgdx.getOBGEngine().getSprites()){
            // The arrow is hidden while the actor collides with the selector. Its height bobs by
            // arrowFinalAng times 0.05 of the device height, so at 720 pixels it rises up to 36.
            if (sp.getSpriteType().equals(OBGSpritesID.TGR.getSpriteID()) && sp.getBoolean(0) && !sp.getCollision(getActor())) {
                batch.draw(getArrow(), sp.getX() + sp.getWidth() * 0.5F - getArrowW() * 0.5F,
                        sp.getY() + sp.getHeight() + getArrowFinalAng() * 0.05F * getDeviceDefaultHeight(), getArrowW(), getArrowH());
            }
        }

        //Draw over sprites
        drawOver(batch);

        //End
        batch.end();
        draw(batch);
    }

    /**
     * Arrow size and bobbing state; update recomputes them on every draw pass.
     */
    private float arrowAng,arrowW,arrowH,arrowFinalAng;

    public float getArrowFinalAng() {
        return arrowFinalAng;
    }

    public float getArrowW() {
        return arrowW;
    }

    public float getArrowH() {
        return arrowH;
    }

    public float getArrowAng() {
        return arrowAng;
    }

    public TextureRegion getArrow(){
        return arrow;
    }

    /**
     * The angle grows by 5 degrees per call and wraps to 0 after reaching 360, and the absolute
     * sine turns it into a 0 to 1 bob that peaks every 36 calls, first at 90 degrees after 18
     * calls.
     */
    public void update() {

        arrowW = getNormalizedWidth(103) * getDefaultWidth() * 0.5F;
        arrowH = getNormalizedHeight(156) * getDefaultHeight() * 0.5F;

        if (arrowAng < 360f) {
            arrowAng += 5;
        } else {
            arrowAng = 0f;
        }

        arrowFinalAng = Math.abs((float) Math.sin(Math.toRadians(arrowAng)));
    }

    /**
     * Draws the map-name plaque and three stars on a visible HILL66 level sprite, using the name
     * and star count set in mapLevels. Star counts 0 to 3 fill that many stars and leave the rest
     * empty; any other value draws no stars.
     */
    public void drawPlacaAndStars(Batch batch,GameSprite sp){
        if(sp.getDrawMain() && sp.getId() == OBGSpritesID.HILL66.getId()) {//Sprite de fase!
            if(JalneTorGame.INIT_LEVEL_MAPPING){
                if (sp.getString(0) != null && !sp.getString(0).isEmpty()) { //Place it
                    //Thick pen
                    mgdx.getFontTextManager().getThickPen().getFont().setColor(Color.valueOf("7f3b00").add(0,0,0,-0.15f));
                    // The scale follows the screen size, keeping the label the same share of the
                    // screen at any resolution.
                    mgdx.getFontTextManager().getThickPen().getFont().getData().setScale(getGeneralFontScale()  * 0.0007f * getDefaultWidth(),getDefaultHeight() * 0.0013f*getGeneralFontScale());
                    // The layout is measured first so the label can be centered on the sprite by
                    // subtracting half its width and adding half its height.
                    getTxt().setText(mgdx.getFontTextManager().getThickPen().getFont(),sp.getString(0));
                    mgdx.getFontTextManager().getThickPen().getFont().draw(batch,sp.getString(0),sp.getX() + sp.getWidth() * 0.5F - (getTxt().width/2), sp.getY() + sp.getHeight() * 0.65F + (getTxt().height/2));
                }

                // Star positions form a small arc: the first sits left of the sprite at 0.8 of its
                // height, the second at its top and the third at 0.9, each placed right of the
                // previous one plus starSpace.
                int currentStars = sp.getInteger(0);

                switch (currentStars) {

                    case 1://1 Star

                        getStar1().setPumping(false);
                        getStar1().setEmpty(false);
                        getStar1().setWidth(getStarWidth());
                        getStar1().setHeight(getStarHeight());
                        getStar1().setX(sp.getX() - getStar1().getWidth() * 0.75F);
                        getStar1().setY(sp.getY() + sp.getHeight() * 0.8F);
                        getStar1().setColor(1,1,1,1);
                        getStar1().draw(batch);

                        getStar2().setPumping(false);
                        getStar2().setEmpty(true);
                        getStar2().setWidth(getStarWidth());
                        getStar2().setHeight(getStarHeight());
                        getStar2().setX(getStar1().getX() + getStar1().getWidth() + getStarSpace());
                        getStar2().setY(sp.getY() + sp.getHeight() );
                        getStar2().setColor(1,1,1,1);
                        getStar2().draw(batch);

                        getStar3().setPumping(false);
                        getStar3().setEmpty(true);
                        getStar3().setWidth(getStarWidth());
                        getStar3().setHeight(getStarHeight());
                        getStar3().setX(getStar2().getX() + getStar2().getWidth() + getStarSpace());
                        getStar3().setY(sp.getY() + sp.getHeight() * 0.9F);
                        getStar3().setColor(1,1,1,1);
                        getStar3().draw(batch);

                        break;

                    case 2://2 Stars

                        getStar1().setPumping(false);
                        getStar1().setEmpty(false);
                        getStar1().setWidth(getStarWidth());
                        getStar1().setHeight(getStarHeight());
                        getStar1().setX(sp.getX() - getStar1().getWidth() * 0.75F);
                        getStar1().setY(sp.getY() + sp.getHeight() * 0.8F);
                        getStar1().setColor(1,1,1,1);
                        getStar1().draw(batch);

                        getStar2().setPumping(false);
                        getStar2().setEmpty(false);
                        getStar2().setWidth(getStarWidth());
                        getStar2().setHeight(getStarHeight());
                        getStar2().setX(getStar1().getX() + getStar1().getWidth() + getStarSpace());
                        getStar2().setY(sp.getY() + sp.getHeight() );
                        getStar2().setColor(1,1,1,1);
                        getStar2().draw(batch);

                        getStar3().setPumping(false);
                        getStar3().setEmpty(true);
                        getStar3().setWidth(getStarWidth());
                        getStar3().setHeight(getStarHeight());
                        getStar3().setX(getStar2().getX() + getStar2().getWidth() + getStarSpace());
                        getStar3().setY(sp.getY() + sp.getHeight() * 0.9F);
                        getStar3().setColor(1,1,1,1);
                        getStar3().draw(batch);

                        break;

                    case 3://3 Stars

                        getStar1().setPumping(false);
                        getStar1().setEmpty(false);
                        getStar1().setWidth(getStarWidth());
                        getStar1().setHeight(getStarHeight());
                        getStar1().setX(sp.getX() - getStar1().getWidth() * 0.75F);
                        getStar1().setY(sp.getY() + sp.getHeight() * 0.8F);
                        getStar1().setColor(1,1,1,1);
                        getStar1().draw(batch);

                        getStar2().setPumping(false);
                        getStar2().setEmpty(false);
                        getStar2().setWidth(getStarWidth());
                        getStar2().setHeight(getStarHeight());
                        getStar2().setX(getStar1().getX() + getStar1().getWidth() + getStarSpace());
                        getStar2().setY(sp.getY() + sp.getHeight() );
                        getStar2().setColor(1,1,1,1);
                        getStar2().draw(batch);

                        getStar3().setPumping(false);
                        getStar3().setEmpty(false);
                        getStar3().setWidth(getStarWidth());
                        getStar3().setHeight(getStarHeight());
                        getStar3().setX(getStar2().getX() + getStar2().getWidth() + getStarSpace());
                        getStar3().setY(sp.getY() + sp.getHeight() * 0.9F);
                        getStar3().setColor(1,1,1,1);
                        getStar3().draw(batch);

                        break;

                    case 0://0 Stars

                        getStar1().setPumping(false);
                        getStar1().setEmpty(true);
                        getStar1().setWidth(getStarWidth());
                        getStar1().setHeight(getStarHeight());
                        getStar1().setX(sp.getX() - getStar1().getWidth() * 0.75F);
                        getStar1().setY(sp.getY() + sp.getHeight() * 0.8F);
                        getStar1().setColor(1,1,1,1);
                        getStar1().draw(batch);

                        getStar2().setPumping(false);
                        getStar2().setEmpty(true);
                        getStar2().setWidth(getStarWidth());
                        getStar2().setHeight(getStarHeight());
                        getStar2().setX(getStar1().getX() + getStar1().getWidth() + getStarSpace());
                        getStar2().setY(sp.getY() + sp.getHeight() );
                        getStar2().setColor(1,1,1,1);
                        getStar2().draw(batch);

                        getStar3().setPumping(false);
                        getStar3().setEmpty(true);
                        getStar3().setWidth(getStarWidth());
                        getStar3().setHeight(getStarHeight());
                        getStar3().setX(getStar2().getX() + getStar2().getWidth() + getStarSpace());
                        getStar3().setY(sp.getY() + sp.getHeight() * 0.9F);
                        getStar3().setColor(1,1,1,1);
                        getStar3().draw(batch);

                        break;
                }
            }
        }
    }

    /**
     * Culling bounds reused for every test; setDefaultBounderToWindow refreshes them from the
     * camera before use.
     */
    private final WindowsBounders bounders;
    /**
     * The three stars shared by every plaque; they are repositioned and redrawn for each level
     * sprite.
     */
    private final CustomStar star1,star2,star3;

    /**
     * The culling area is centered on the camera and spans 1.8 times the zoomed view. With a width
     * of 1280 and zoom 0.7 it is 1612.8 wide, starting 806.4 left of the camera center.
     */
    private void setDefaultBounderToWindow(){
        // CAM AREA
        //Using factor 1.8f
        bounders.setX(getCam().position.x - getDefaultWidth()*0.5F * zoom * 1.8f);
        bounders.setY(getCam().position.y - getDefaultHeight()*0.5F * zoom * 1.8f);
        bounders.setW(getDefaultWidth() * zoom * 1.8f);
        bounders.setH(getDefaultHeight() * zoom * 1.8f);
    }

    /**
     * The sprite's box is doubled around its origin, from x minus width to x plus width, so
     * sprites at the window edge are counted as visible. A 100-wide sprite at x 500 tests the span
     * 400 to 600.
     */
    private boolean isSpriteInFrame(GameSprite sprite){
        setDefaultBounderToWindow();

        spriteFullPresence.set(sprite.getX() - sprite.getWidth() * 1,
                sprite.getY() - sprite.getHeight() * 1,
                sprite.getWidth() * 2,
                sprite.getHeight() * 2);

        return Intersector.overlaps(spriteFullPresence,getWindow(bounders));
    }

    /**
     * Recomputes the bounds and copies them into the shared window rectangle; callers get the same
     * instance each time, so a returned rectangle changes on the next call.
     */
    private Rectangle getWindow(WindowsBounders bounders){
        setDefaultBounderToWindow();
        /*
        Default window
         */
        if(window==null){
            if(bounders!= null){
                window = new Rectangle(bounders.getX(),bounders.getY(),bounders.getW(),bounders.getH());
            }else{
                window = new Rectangle();
            }
        }

        if(bounders!=null){
            return window.set(bounders.getX(),bounders.getY(),bounders.getW(),bounders.getH());
        }else{
            return window;
        }
    }

    /**
     * Finds the first path sprite whose tag contains the played map's level-select name, saves its
     * index with a sync request, and asks for the actor to be moved there; the next build pass
     * places the actor at that level.
     */
    public void onGamePlayReturn(OBGMaps map) {
        for(ObjectMap.Entry<GameSprite,Integer> entry : getPathFinding().entries()){
            if(entry.key.getTag().contains(map.getMapNameLevelSelect())){
                getWorldState().setCurrentIndex(entry.value);
                mgdx.getSaveState().getWorldState().setRequestActorSyncPosition(true);
                mgdx.getSaveState().saveWorldState(getWorldState());
                //update actor
                setRequestActorPositionUpdate(true);
                break;
            }
        }
    }

    /**
     * Created lazily with the default size and zoom, so every caller, including the constructor,
     * gets the same camera.
     */
    public OrthographicCamera getCam(){
        if(cam==null){
            cam = new OrthographicCamera(getDefaultWidth(), getDefaultHeight());
            cam.zoom = zoom;
            cam.position.set(getDefaultWidth() * 0.5F * zoom, getDefaultHeight() * 0.7F * 0.5F, 0f);
        }

        return cam;
    }

    /**
     * Eases the camera center toward the target's center plus the applied shift. With the camera
     * at 100, a target center at 300, a shift of 0 and factor 0.04, the new x is 108. render calls
     * cam.update before this, so the move shows in the next frame's matrix.
     */
    private void positionCam(){
        position = cam.position;

        float camX = camTarget.getX() + camTarget.getWidth()/2;
        float camY = camTarget.getY() + camTarget.getHeight()/2;
        actorPosition.set(camX,camY,0);

        position.x = cam.position.x + (actorPosition.x - cam.position.x  + camShiftXToApply) * camSmoothFactor;
        position.y = cam.position.y + (actorPosition.y - cam.position.y  + camShiftYToApply) * camSmoothFactor;
    }

    /**
     * Caches the first sprite whose type matches the actor ID; it stays null if the map has none,
     * and camTarget is set to the result either way.
     */
    public GameSprite getActor() {
        if(actor == null){
            for(GameSprite sp : mgdx.getOBGEngine().getSprites()){
                if(sp.getSpriteType().equals(ActorConstants.actorID)){
                    this.actor = sp;
                    break;
                }
            }
        }

        camTarget = this.actor;

        return actor;
    }

    /**
     * Built once from the sprite builder and then reused; its size is scaled by scaleWater.
     */
    public GameSprite getWater() {
        if(water == null){
            water = mgdx.getBuilder().spriteBuilder.createsprite("AGUA");
            water.setX(0);
            water.setY(0);
            water.setPlayMode(0, Animation.PlayMode.NORMAL);
            water.setSize(getNormalizedWidth(73) * scaleWater,getNormalizedHeight(73) * scaleWater);
            water.setAnimation(0);
        }

        return water;
    }

    /**
     * Returns the sprite if its tag contains the map name, otherwise null.
     */
    protected GameSprite linkLevelButton(GameSprite sp,String mapName){
        return !sp.getTag().contains(mapName) ? null : sp;
    }

    /**
     * Never returns null, so callers can read size and entries without checking.
     */
    public ArrayMap<GameSprite,Integer> getPathFinding() {
        if(PathFinding == null){
            PathFinding = new ArrayMap<>();
        }
        return PathFinding;
    }

    /**
     * Only a fresh touch counts, and only while the actor stands still, so a tap cannot start a
     * second walk in the middle of one.
     */
    public void processTouch() {
        if(cam != null && Gdx.input != null && clickCoordinates!=null && getPathFinding() != null){
            if (Gdx.input.justTouched() && !isMoveActor()) {
                clickCoordinates.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
                cam.unproject(clickCoordinates);
                onMapClick(clickCoordinates);
            }
        }
    }

    public void setCapturePosition(boolean capturePosition) {
        this.capturePosition = capturePosition;
    }

    /**
     * Runs every frame so the actor's bones box stays half a width left and 0.8 of a height below
     * its position.
     */
    private void fixActorPosition(){
        getActor().setBonesShift(getActor().getWidth() * -0.5F,getActor().getHeight() * -0.8F,0,0);
    }

    /**
     * Outlines with the shape renderer in world coordinates: which bones and colliders are drawn
     * depends on GamePlay.debug_rectangles, and the current culling window is then drawn in cyan.
     */
    public void debugOBG(){

        getGamePlay().getShapeRenderer().setProjectionMatrix(cam.combined);
        getGamePlay().getShapeRenderer().begin(ShapeRenderer.ShapeType.Line);
        getGamePlay().getShapeRenderer().setColor(Color.RED);
        if(!GamePlay.debug_rectangles){
            for (GameSprite sprite:mgdx.getBuilder().getSprites()) {
                getGamePlay().getShapeRenderer().setColor(Color.YELLOW);
                //COLLISION_AREAS
                for(int i=0;i<sprite.getColliderSize();++i){
                    if (sprite.getCollider(i) != null){
                        getGamePlay().getShapeRenderer().rect(sprite.getCollider(i).getX(),
                                sprite.getCollider(i).getY(),
                                sprite.getCollider(i).getWidth(),
                                sprite.getCollider(i).getHeight());
                    }
                }
                getGamePlay().getShapeRenderer().setColor(Color.RED);
                //BONES
                getGamePlay().getShapeRenderer().rect(sprite.getBones().getX(),
                        sprite.getBones().getY(),
                        sprite.getBones().getWidth(),
                        sprite.getBones().getHeight());
            }
        }else{

            //1 - ACTOR BONES
            getGamePlay().getShapeRenderer().rect(getActor().getBones().getX(),
                    getActor().getBones().getY(),
                    getActor().getBones().getWidth(),
                    getActor().getBones().getHeight());

            //2 - SPRITES COLLISION
            for (GameSprite sprite:mgdx.getBuilder().getSprites()) {
                getGamePlay().getShapeRenderer().setColor(Color.RED);
                for(int i=0;i<sprite.getColliderSize();++i){
                    if (sprite.getBones() != null){
                        getGamePlay().getShapeRenderer().rect(sprite.getBones().getX(),
                                sprite.getBones().getY(),
                                sprite.getBones().getWidth(),
                                sprite.getBones().getHeight());
                    }
                }
            }
        }

        getGamePlay().getShapeRenderer().setColor(Color.CYAN);
        getWindow(bounders);
        // The culling window is read through getWindow, which recomputes it from the camera, so
        // the outline matches what this frame culls.
        convertedWindow.set(getWindow(bounders).getX(),getWindow(bounders).getY(),0);
        getGamePlay().getShapeRenderer().rect(convertedWindow.x,
                convertedWindow.y,
                getWindow(bounders).getWidth(),
                getWindow(bounders).getHeight());

        getGamePlay().getShapeRenderer().end();

    }

    /**
     * Makes the next getActor call search the sprite list again.
     */
    protected void nullActor(){
        this.actor = null;
    }

    /**
     * A click counts only when the sprite is hit, no sub-screen is open, no fade is running and
     * the sprite accepts collision; a sound plays on success.
     */
    protected boolean isButtonClicked(GameSprite sprite,Vector3 coordinates){
        if(sprite != null
                && sprite.isClicked(coordinates.x,coordinates.y)
                && mgdx.getWindowsManager().noSubScreenActive()
                && !mgdx.getWindowsManager().isFading()
                && sprite.isValidationForCollision()){
            mgdx.getSoundManager().play(47);
            return true;
        }
        return false;
    }

    public boolean isRequestActorPositionUpdate() {
        return requestActorPositionUpdate;
    }

    public void setRequestActorPositionUpdate(boolean requestActorPositionUpdate) {
        this.requestActorPositionUpdate = requestActorPositionUpdate;
    }

    public boolean isReturning() {
        return isReturning;
    }

    public void setReturning(boolean returning) {
        isReturning = returning;
    }

    /**
     * Consumes both sync requests, clearing and saving them, then if a current level is known
     * saves a position on it, facing right. With a level at (100,200) sized 80 by 60 and an actor
     * 40 by 50, the saved point is (150, 272.5).
     */
    protected void updateActorPosition(){
        if(isRequestActorPositionUpdate() || mgdx.getSaveState().getWorldState().isRequestActorSyncPosition()){
            setRequestActorPositionUpdate(false);
            mgdx.getSaveState().getWorldState().setRequestActorSyncPosition(false);
            mgdx.getSaveState().saveWorldState(getWorldState());
            if(getCurrentLevel()!=null){
                getWorldState().setSavedFlipX(false);
                getWorldState().setSavedXposition(getCurrentLevel().getX() +  (getCurrentLevel().getWidth() * 0.5F) + getActor().getWidth() * 0.25F);
                getWorldState().setSavedYposition(getCurrentLevel().getY() +  (getCurrentLevel().getHeight() * 0.5F) + getActor().getHeight() * 0.85F);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
    }

    public void dispose(){

    }
}
