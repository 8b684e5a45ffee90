/*
 * Runs the game's libGDX lifecycle. create builds the viewport, batch, font and sound managers,
 * the map builder client and the load-screen texture, and restores the free-diamond timer and
 * first-run flag from saved preferences. Each render clears the screen, advances the free-diamond
 * timer, processes purchase callbacks, then polls the builder's loader. While loading it draws the
 * load screen; on the first frame the loader reports done, it builds the language, fonts and GUI
 * styles, creates the window and purchase managers and applies first-run defaults. After that,
 * every frame hands drawing to the window manager, with an optional physics debug overlay, and
 * screens read the button styles through the getters.
 */
package com.jalnetor.game;

import Language.GameLanguage;

import OBGSDK.GameAnimations;
import OBGSDK.GameSprite;
import OBGSDK.LoadingBar;
import OBGSDK.MapBuilderClient;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.jalnetor.game.Managers.FontTextManager;
import com.jalnetor.game.Managers.PurchaseRewardManager;
import com.jalnetor.game.Managers.SoundManager;
import com.jalnetor.game.Managers.WindowsManager;
import com.jalnetor.game.States.OBGSaveState;

public class JalneTorGame extends ApplicationAdapter {

    public static boolean INIT_AS_TESTER;

    public static boolean INIT_LEVEL_MAPPING = true;

    public static float general_ui_font_scale = 0.6f;

    public static final boolean iosSimulation = false;

    /**
     * Built in create with stretch scaling at the screen size of that moment; the getter builds
     * one lazily only if it is called before create.
     */
    private ScalingViewport scalingViewport;

    private SpriteBatch batch;

    /**
     * Size the load-screen texture is stretched to; set from the screen in create and replaced by
     * the new size on every resize.
     */
    private float DefaultHeight;
    private float DefaultWidth;

    /**
     * Load-screen image; drawn only while resources load and disposed on the frame the loader
     * first finishes.
     */
    private Texture OBGBack;
    /**
     * Stays true until the first frame on which the builder's loader reports completion, so the
     * post-load setup in render runs exactly once.
     */
    private boolean WAIT_FOR_RESOURCES = true;
    /**
     * Cleared in that same setup, so the load screen is not drawn again even if the loader's
     * update later returns false.
     */
    private boolean appStartUp = true;

    private final PlatformCalls base;

    private final SoundService service;

    private MapBuilderClient builder;

    /**
     * Screen-space orthographic projection with the origin at bottom-left and one unit per pixel
     * of the screen size at create; used to draw the load screen.
     */
    private final Matrix4 originalMatrix =  new Matrix4();

    private LoadingBar ld;

    /**
     * Compared against the timer, which render advances by roughly one unit per second of frame
     * time.
     */
    private final float freeRewardDiamondsTimerLimit = 120;// 2 minutos
    /**
     * Restored from preferences in create and written back only by saveDiamondCounter, so progress
     * survives a restart only if that method was called.
     */
    private float freeRewardDiamondsTimer = 0;
    /**
     * While false, render advances the timer; once the timer reaches the limit this flips to true
     * and the timer restarts at zero. resetDiamondsFree clears it again.
     */
    private boolean isRewardDiamondsFree = false;

    private boolean isGooglePlayGamesActive = false;

    private boolean isAutoLogin = false;

    private TextureAtlas guiAtlas;

    /**
     * Consumed by the next render call, which clears it and calls soundManager.onResume, so the
     * resume happens inside the render loop rather than where the request was made.
     */
    private boolean requestResumeAudioManager = false;

    public Button.ButtonStyle getBsPotion() {
        return bsPotion;
    }

    public GameLanguage getGameLanguage() {
        return gameLanguage;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public Button.ButtonStyle getBsAchievements() {
        return bsAchievements;
    }

    public Button.ButtonStyle getBsRank() {
        return bsRank;
    }



    public boolean isRewardDiamondsFree() {
        return isRewardDiamondsFree;
    }

    public void setRewardDiamondsFree(boolean rewardDiamondsFree) {
        isRewardDiamondsFree = rewardDiamondsFree;
    }

    public Button.ButtonStyle getBsFaceShareSpace() {
        return bsFaceShareSpace;
    }

    public Button.ButtonStyle getBsWatchAdsDouble() {
        return bsWatchAdsDouble;
    }

    /**
     * Normally returns the viewport built in create; the null branch only runs if this is called
     * before create, and then sizes the viewport from the current screen.
     */
    public ScalingViewport getScalingViewport() {

        if(scalingViewport == null){
           scalingViewport = new ScalingViewport(Scaling.stretch,
                    Gdx.graphics.getWidth(),
                    Gdx.graphics.getHeight(),
                    new OrthographicCamera());

        }
        return scalingViewport;
    }

    public TextButton.TextButtonStyle getTbsTitle() {
        return tbsTitle;
    }

    /**
     * Creates a manager lazily if asked before the post-load setup; that setup later assigns a new
     * instance, so a reference taken earlier is not the one render processes callbacks on.
     */
    public PurchaseRewardManager getPurchaseRewardManager() {
        if(purchaseRewardManager == null){
          purchaseRewardManager = new PurchaseRewardManager(this);
        }
        return purchaseRewardManager;
    }

    public Button.ButtonStyle getBsDoubt() {
        return bsDoubt;
    }




    public Button.ButtonStyle getBsBack() {
        return bsBack;
    }

    public Button.ButtonStyle getBsNext() {
        return bsNext;
    }

    public Button.ButtonStyle getBsAllMont() {
        return bsAllMont;
    }

    public Button.ButtonStyle getBsMount() {
        return bsMount;
    }

    public Button.ButtonStyle getBsDeMount() {
        return bsDeMount;
    }

    public Button.ButtonStyle getBsWheel() {
        return bsWheel;
    }

    public TextButton.TextButtonStyle getTbsInv() {
        return tbsInv;
    }

    public Button.ButtonStyle getBsPlus() {
        return bsPlus;
    }

    public Button.ButtonStyle getBsGeralShare() {
        return bsGeralShare;
    }

    public Button.ButtonStyle getBsMemoria() {
        return bsMemoria;
    }

    public Button.ButtonStyle getBsReturn() {
        return bsReturn;
    }



    public Button.ButtonStyle getBsShopping() {
        return bsShopping;
    }

    public Button.ButtonStyle getBsShare() {
        return bsShare;
    }

    public Button.ButtonStyle getBsValut() {
        return bsValut;
    }






    /**
     * Created lazily if needed, but create always assigns a fresh instance, so a state object
     * obtained before create is replaced.
     */
    public OBGSaveState getSaveState() {

        if(saveState == null){
           saveState =  new OBGSaveState();
        }

        return saveState;
    }

    public Button.ButtonStyle getBsSetting() {
        return bsSetting;
    }

    public void setBsSetting(Button.ButtonStyle bsSetting) {
        this.bsSetting = bsSetting;
    }



    public SoundManager getSoundManager() {
        return soundManager;
    }



    public Button.ButtonStyle getBsWatchAds() {
        return bsWatchAds;
    }

    public TextButton.TextButtonStyle getTbs() {
        return tbs;
    }

    public Button.ButtonStyle getBsMenu() {
        return bsMenu;
    }

    public Button.ButtonStyle getBsSound() {
        return bsSound;
    }

    public Button.ButtonStyle getBsMusic() {
        return bsMusic;
    }

    public TextureAtlas getGuiAtlas() {
        return guiAtlas;
    }

    public PlatformCalls getBase() {
        return base;
    }




    /**
     * The first call creates the client with the defs file and a 1280 by 720 size and registers
     * its dependencies through fillDependencies; later calls return the same instance.
     */
    public MapBuilderClient getBuilder() {
        if(builder == null){
           builder = new MapBuilderClient("data/teste.defs", 1280, 720,this);
            fillDependencies(builder);
        }

        return builder;
    }

    /**
     * Returns the batch made in create; the lazy branch only covers calls made before create.
     */
    public SpriteBatch getBatch() {

        if(batch == null){
          batch = new SpriteBatch();
        }

        return batch;
    }



    public Matrix4 getOriginalMatrix() {
        return originalMatrix;
    }

    public Button.ButtonStyle getBsPadLeft() {
        return bsPadLeft;
    }

    public Button.ButtonStyle getBsPadRight() {
        return bsPadRight;
    }

    public Button.ButtonStyle getBsPadAim() {
        return bsPadAim;
    }

    public Button.ButtonStyle getBsPadJump() {
        return bsPadJump;
    }

    public Button.ButtonStyle getBsPause() {
        return bsPause;
    }

    public Button.ButtonStyle getBsExit() {
        return bsExit;
    }

    public Skin getGuiSkin() {

        return guiSkin;
    }

    public FontTextManager getFontTextManager()
    {
        return fontTextManager;
    }


    /**
     * Stores the platform and sound hooks; nothing else is built until libGDX calls create.
     */
    public JalneTorGame(PlatformCalls base ,  SoundService service){
        this.base = base;
        this.service = service;
    }


/////////////////////////////////API METHODS///////////////////////////////////////////////
	@Override
	public void create () {
        System.gc();

        scalingViewport = new ScalingViewport(Scaling.stretch,
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(),
                new OrthographicCamera());
        fontTextManager = new FontTextManager(this);
        soundManager = new SoundManager(this , service);
		batch = new SpriteBatch();

        DefaultWidth =  Gdx.graphics.getWidth();
        DefaultHeight = Gdx.graphics.getHeight();

        // Loaded straight from internal files rather than through the builder's loader, because it
        // has to be drawable while that loader is still running.
        OBGBack = new Texture(Gdx.files.internal("data/ui/sucess.png"));

        GameAnimations.init();

        originalMatrix.setToOrtho2D(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());

        OBGBack.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // render reads builder.gameLoader on every frame without a null check, so the builder must
        // exist before the first render.
        getBuilder(); //init builder

        //instantiate
        ld = new LoadingBar();

        // Replaces any instance getSaveState may have created earlier; the preference reads below
        // go through this new one.
        saveState = new OBGSaveState();

        // On a fresh install with no stored keys, these reads give a timer of 0, a free reward and
        // a first open.
        freeRewardDiamondsTimer = getSaveState().getPreferences().getFloat("freeRewardDiamondsTimer" , 0);

        isRewardDiamondsFree =   getSaveState().getPreferences().getBoolean("isRewardDiamondsFree", true);

        fistOpen = getSaveState().getPreferences().getBoolean("fistOpen", true);

        }

    private OBGSaveState saveState;

    private boolean fistOpen = true;

    private SoundManager soundManager;

	private FontTextManager fontTextManager;

    private WindowsManager windowsManager;

    private PurchaseRewardManager purchaseRewardManager;

    /**
     * Registers one dependency pair on the builder; getBuilder calls this once, right after it
     * creates the client.
     */
    public void fillDependencies(MapBuilderClient builder) {

        builder.addDepency("SNAIL","SHELL");

    }

    /**
     * Returns the same shared builder as getBuilder, but if called first it creates the client
     * without calling fillDependencies.
     */
    public MapBuilderClient getOBGEngine(){

        if(builder == null){
           builder =  new MapBuilderClient("data/teste.defs",1280,720,this);
        }

        return  builder;
    }

    /**
     * Starts a new countdown, so render makes the reward free again once the timer climbs back to
     * the limit. Nothing is persisted until saveDiamondCounter is called.
     */
    public void resetDiamondsFree(){
        freeRewardDiamondsTimer = 0;
        isRewardDiamondsFree = false;

    }

   /**
    * Frame time scaled so that 1.0 means a frame of 1/60 s; for example, a 30 fps frame of 0.0333
    * s gives about 2.0.
    */
   private float getCorrection(){
      return Gdx.graphics.getDeltaTime() * 60;
   }


   /**
    * Shared holder reused by getStringFor instead of a local variable.
    */
   String toReturnString = "";
    private TextButton.TextButtonStyle tbs;
    private TextButton.TextButtonStyle tbsInv;
    private TextButton.TextButtonStyle tbsTitle;

    @Override
	public void render () {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //freeRewardDiamondsTimerLimit
        if(!isRewardDiamondsFree){
           // Each step adds 0.0167 times the correction, which is about the frame time in seconds:
           // 0.0167 per frame at 60 fps, about 0.0334 at 30 fps. The 120 limit is therefore
           // reached after about 120 seconds of rendering at any frame rate, and the reset happens
           // on the first frame at or past it.
           if(freeRewardDiamondsTimer < freeRewardDiamondsTimerLimit) {
               freeRewardDiamondsTimer += 0.0167f * getCorrection();// 1/60  vezes a correção
           }else{
               freeRewardDiamondsTimer = 0;
               isRewardDiamondsFree = true;
           }

        }

        // Null until something requests it or the post-load setup creates it, so no callbacks are
        // processed before then.
        if(purchaseRewardManager != null){
           purchaseRewardManager.processCallBacks();
        }

        if(requestResumeAudioManager){
           requestResumeAudioManager = false;
           if(soundManager != null){
              soundManager.onResume();
           }
        }


        // update() is polled every frame, and the game is drawn only once it returns true. The
        // first true frame runs the setup instead of drawing, so that frame shows only the clear
        // colour.
        if(builder.gameLoader.update()){

             if(WAIT_FOR_RESOURCES ){

                 if(OBGBack != null){
                     OBGBack.dispose();
                 }

                 appStartUp = false;

                 // Order matters here: language and fonts come first, then loadControlsSkin, whose
                 // styles read the pens built by buildPen and the gui atlas from the now finished
                 // loader. The window manager is created only after the styles exist.
                 gameLanguage = new GameLanguage(this);

                 fontTextManager.buildPen(this);

                 loadControlsSkin();




                 WAIT_FOR_RESOURCES = false;

                 windowsManager = new WindowsManager(this);
                 // Replaces any manager created earlier through getPurchaseRewardManager.
                 purchaseRewardManager = new PurchaseRewardManager(this);
                 windowsManager.showGameIntro();
                 getWindowsManager().fadeOut();

                 // Preferences.getBoolean without a default returns false when the key was never
                 // stored.
                 isAutoLogin = getSaveState().getPreferences().getBoolean("AUTOLOGIN");

                 // On the first launch the flag is written as false and flushed before the
                 // defaults are applied, so the defaults run at most once per install.
                 if(fistOpen){
                    fistOpen = false;
                    getSaveState().getPreferences().putBoolean("fistOpen" ,false );
                    getSaveState().getPreferences().flush();
                    initFirstOpenFactorySettings();
                 }

             }else{
                 if(windowsManager != null) {
                     getWindowsManager().draw(batch);
                 }

                 // The overlay runs only when the gameplay renderer, world and debug matrix are
                 // all present; it draws the physics world, then writes each sprite's type at its
                 // body's position.
                 if(GamePlay.debug_bones){

                     if(getWindowsManager().getGamePlay().getDebugRenderer() != null && getWindowsManager().getGamePlay().getWorld() != null && getWindowsManager().getGamePlay().getDebugMatrix() != null){
                         getWindowsManager().getGamePlay().getDebugRenderer().render(getWindowsManager().getGamePlay().getWorld(), getWindowsManager().getGamePlay().getDebugMatrix());
                         // label each physics body with its sprite type
                         for(GameSprite sp : builder.SPRITES){
                             if(sp.getBody() != null) {

                                 // The thin font is scaled from the screen size for the labels,
                                 // drawn in red, and set back to white after each label.
                                 float      val= ((float) Gdx.graphics.getWidth())*0.00032f;
                                 float valy =  ((float) Gdx.graphics.getHeight())*0.0013f;
                                 valy*=0.4f;
                                 getFontTextManager().getThinPen().getFont().getData().setScale(val,valy);
                                 getFontTextManager().getThinPen().getFont().setColor(1,0,0,1);

                                 // Labels are drawn in the gameplay camera's space, with one
                                 // begin/end pair per body that has a physics body.
                                 batch.setProjectionMatrix(getWindowsManager().getGamePlay().getCam().combined);
                                 batch.begin();
                                 getFontTextManager().getThinPen().getFont().draw(batch, sp.getSpriteType(), sp.getBody().getPosition().x * 100f, sp.getBody().getPosition().y * 100f);
                                 batch.end();

                                 getFontTextManager().getThinPen().getFont().setColor(1,1,1,1);
                             }
                         }

                     }
                 }


             }


        }else{
            // The load screen appears only before the first completed load; after the setup, a
            // frame where update returns false draws nothing but the clear.
            if(appStartUp){
               drawLoadScreen(batch);
            }
        }

        // On desktop builds the game-failed window is told on every frame that a reward is
        // available, once the window manager exists.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop){
            if(windowsManager != null){
                windowsManager.getGameFailed().setRewardAvailable(true);
            }
        }

	}

    /**
     * Fresh-install defaults: 3 hearts, 5 diamonds, 10 continues, zero bones and stars, -1 for the
     * saved position and index with max level 1, no mount, no owned dinos and every mask at level
     * 1. Each state group is saved right after its values are set.
     */
    private void initFirstOpenFactorySettings() {

        //HEARTS
        getSaveState().getItemState().setNumberOfHearts(3);

        //BONES
        getSaveState().getItemState().setNumberOfBones(0);

        //SPIN
        getSaveState().getItemState().setNumberOfTotalStarsForWheel(0);
        getSaveState().getItemState().setNumberOfSpinStars(0);

        //DIAMONDS
        getSaveState().getItemState().setNumberOfDiamonds(5);

        //CONTINUES
        getSaveState().getItemState().setNumberOfContinues(10);

        getSaveState().saveItemState();

        getSaveState().getWorldState().setSavedXposition(-1);
        getSaveState().getWorldState().setSavedYposition(-1);
        getSaveState().getWorldState().setCurrentIndex(-1);
        getSaveState().getWorldState().setCurrentMaxLevel(1);
        getSaveState().saveWorldState();

        //NO MOUNTS
        getSaveState().getActorState().setCurrentMountId(Mounts.NONE.getId());

        //NO OWNED DINOS
        getSaveState().getActorState().setOwnDepDIno(false);
        getSaveState().getActorState().setOwnRexDIno(false);
        getSaveState().getActorState().setOwnBlueDIno(false);
        getSaveState().getActorState().setOwnGreenDIno(false);


        //MASK LEVELS
        getSaveState().getActorState().setFireMaskLevel(1);
        getSaveState().getActorState().setMagnetMaskLevel(1);
        getSaveState().getActorState().setSpeedMaskLevel(1);
        getSaveState().getActorState().setThunderMaskLevel(1);
        getSaveState().getActorState().setWealthyMaskLevel(1);

        getSaveState().saveActorState();

    }

    /**
     * Draws OBGBack stretched over the size last stored by create or resize, using the fixed
     * screen projection.
     */
    public void drawLoadScreen(SpriteBatch batch){

        batch.setProjectionMatrix(originalMatrix);
        batch.begin();
        batch.setColor(Color.WHITE);
        batch.draw(OBGBack,0,0,DefaultWidth,DefaultHeight);
        Math.round(builder.gameLoader.getProgess() * 10f);
        batch.end();
    }


	@Override
	public void dispose () {

		// Each resource is null-checked because dispose can run before loading finishes, when
		// windowsManager, guiSkin and guiAtlas were never created.
		if(batch != null)
		 batch.dispose();

		if(OBGBack != null)
		 OBGBack.dispose();

        if(fontTextManager != null){
           fontTextManager.dispose();
        }

        if(windowsManager != null){
            windowsManager.dispose();
        }

        if(soundManager != null){
           soundManager.dispose();
        }

        if(ld != null){
           ld.dispose();
        }

        if(guiSkin != null){
           guiSkin.dispose();
        }

        if(guiAtlas != null){
           guiAtlas.dispose();
        }

        if(builder != null && builder.gameLoader != null) {
            builder.gameLoader.dispose();
        }
	}

    /**
     * Every style below stays null until loadControlsSkin runs in the post-load setup, so screens
     * must not read them earlier.
     */
    private Skin guiSkin;
	private Button.ButtonStyle bsExit;
	private Button.ButtonStyle bsPadLeft;
    private Button.ButtonStyle bsPadRight;
    private Button.ButtonStyle bsPadAim;
    private Button.ButtonStyle bsPadJump;
    private Button.ButtonStyle bsPause;

    private Button.ButtonStyle bsMenu;

    private Button.ButtonStyle bsSound;
    private Button.ButtonStyle bsMusic;
    private Button.ButtonStyle bsSetting;

    private Button.ButtonStyle bsShopping;
    private Button.ButtonStyle bsShare;
    private Button.ButtonStyle bsValut;

    private Button.ButtonStyle bsGeralShare;
    private Button.ButtonStyle bsFaceShareSpace;

    private Button.ButtonStyle bsWatchAds;
    private Button.ButtonStyle bsWatchAdsDouble;

    private Button.ButtonStyle bsMemoria;
    private Button.ButtonStyle bsReturn;
    private Button.ButtonStyle bsWheel;

    private Button.ButtonStyle bsPlus;
    private Button.ButtonStyle bsMinus;

    private Button.ButtonStyle bsMount;
    private Button.ButtonStyle bsDeMount;
    private Button.ButtonStyle bsAllMont;
    private Button.ButtonStyle bsNext;
    private Button.ButtonStyle bsBack;

    private Button.ButtonStyle bsDoubt;

    private Button.ButtonStyle bsAchievements;
    private Button.ButtonStyle bsRank;

    private Button.ButtonStyle bsPotion;

    private GameLanguage gameLanguage;


    /**
     * Must run after the loader has finished and after fontTextManager.buildPen, since it reads
     * the gui atlas from the loader and the thick, UI and title pens. Each style pairs a pressed
     * (down) and released (up) drawable by region name, and some add checked or disabled images.
     * Skin.getDrawable throws if a region name is missing from the atlas.
     */
    public void loadControlsSkin(){

       guiAtlas = builder.gameLoader.getAtlas( "data/ui/gui.pack");
       guiSkin = new Skin();
       guiSkin.addRegions(guiAtlas);
       // Registers the thick pen as the skin's default font, so widgets built from the skin
       // without an explicit font use it.
       guiSkin.add("default-font", fontTextManager.getThickPen() , BitmapFont.class);


       bsExit = new Button.ButtonStyle();
       bsExit.down = guiSkin.getDrawable("exit2");
       bsExit.up = guiSkin.getDrawable("exit1");

       bsPadLeft = new Button.ButtonStyle();
       bsPadLeft.down = guiSkin.getDrawable("left1");
       bsPadLeft.up = guiSkin.getDrawable("left2");

       bsPadRight = new Button.ButtonStyle();
       bsPadRight.down = guiSkin.getDrawable("right1");
       bsPadRight.up = guiSkin.getDrawable("right2");

       bsPadJump = new Button.ButtonStyle();
       bsPadJump.down = guiSkin.getDrawable("jump1");
       bsPadJump.up = guiSkin.getDrawable("jump2");

       bsPadAim = new Button.ButtonStyle();
       bsPadAim.down = guiSkin.getDrawable("aim1");
       bsPadAim.up = guiSkin.getDrawable("aim2");


       bsPause = new Button.ButtonStyle();
       bsPause.down = guiSkin.getDrawable("pause1");
       bsPause.up = guiSkin.getDrawable("pause2");
       // checked uses the same image as up, so a toggled pause button looks released.
       bsPause.checked = guiSkin.getDrawable("pause2");

       bsMenu = new Button.ButtonStyle();
       bsMenu.down = guiSkin.getDrawable("slice26_26");
       bsMenu.up = guiSkin.getDrawable("slice28_28");

       bsSound = new Button.ButtonStyle();
       bsSound.down = guiSkin.getDrawable("slice13_13");
       bsSound.up = guiSkin.getDrawable("slice15_15");
       bsSound.checked = guiSkin.getDrawable("slice17_17");

       bsMusic = new Button.ButtonStyle();
       bsMusic.down = guiSkin.getDrawable("slice21_21");
       bsMusic.up = guiSkin.getDrawable("slice23_23");
       bsMusic.checked = guiSkin.getDrawable("slice25_25");

       bsSetting = new Button.ButtonStyle();
       bsSetting.down = guiSkin.getDrawable("set1");
       bsSetting.up = guiSkin.getDrawable("set2");

        // tbs and tbsInv swap the orange and green images; tbsInv and tbsTitle add a grey disabled
        // image, and tbsTitle uses the title font.
        tbs = new TextButton.TextButtonStyle();
        tbs.font = getFontTextManager().getUiPen().getFont();
        tbs.up = getGuiSkin().getDrawable("orange button");
        tbs.down = getGuiSkin().getDrawable("green button");
        tbs.checked = getGuiSkin().getDrawable("green button");

        tbsInv = new TextButton.TextButtonStyle();
        tbsInv.font = getFontTextManager().getUiPen().getFont();
        tbsInv.up = getGuiSkin().getDrawable("green button");
        tbsInv.down = getGuiSkin().getDrawable("orange button");
        tbsInv.checked  = getGuiSkin().getDrawable("orange button");
        tbsInv.disabled = getGuiSkin().getDrawable("grey button");

        tbsTitle = new TextButton.TextButtonStyle();
        tbsTitle.font = getFontTextManager().getTitlePen().getFont();
        tbsTitle.up = getGuiSkin().getDrawable("green button");
        tbsTitle.down = getGuiSkin().getDrawable("orange button");
        tbsTitle.checked  = getGuiSkin().getDrawable("orange button");
        tbsTitle.disabled = getGuiSkin().getDrawable("grey button");


        bsShopping = new Button.ButtonStyle();
        bsShopping.down = guiSkin.getDrawable("shop1");
        bsShopping.up = guiSkin.getDrawable("shop2");

       bsShare = new Button.ButtonStyle();
      bsShare.down = guiSkin.getDrawable("share1");
      bsShare.up = guiSkin.getDrawable("share2");

       bsValut = new Button.ButtonStyle();
      bsValut.down = guiSkin.getDrawable("valut1");
      bsValut.up = guiSkin.getDrawable("valut2");

       bsWatchAds = new Button.ButtonStyle();
       bsWatchAds.down = guiSkin.getDrawable("ads1");
       bsWatchAds.up = guiSkin.getDrawable("ads2");

        bsReturn = new Button.ButtonStyle();
        bsReturn.down = guiSkin.getDrawable("return1");
        bsReturn.up = guiSkin.getDrawable("return2");

        bsMemoria = new Button.ButtonStyle();
        bsMemoria.down = guiSkin.getDrawable("memo1");
        bsMemoria.up = guiSkin.getDrawable("memo2");

        bsGeralShare = new Button.ButtonStyle();
        bsGeralShare.down = guiSkin.getDrawable("geshare1");
        bsGeralShare.up = guiSkin.getDrawable("geshare2");

        bsWheel = new Button.ButtonStyle();
        bsWheel.down = guiSkin.getDrawable("wheel1");
        bsWheel.up = guiSkin.getDrawable("wheel2");
        bsWheel.disabled = guiSkin.getDrawable("wheel3");

        // Down and up share one image, so the plus and minus buttons show no pressed change.
        bsPlus = new Button.ButtonStyle();
        bsPlus.down = guiSkin.getDrawable("plus button");
        bsPlus.up = guiSkin.getDrawable("plus button");


        bsMinus = new Button.ButtonStyle();
        bsMinus.down = guiSkin.getDrawable("minus button");
        bsMinus.up = guiSkin.getDrawable("minus button");

        bsMount = new Button.ButtonStyle();
        bsMount.down = guiSkin.getDrawable("mount1");
        bsMount.up = guiSkin.getDrawable("mount2");

        bsDeMount = new Button.ButtonStyle();
        bsDeMount.down = guiSkin.getDrawable("demount1");
        bsDeMount.up = guiSkin.getDrawable("demount2");

        bsAllMont = new Button.ButtonStyle();
        bsAllMont.down = guiSkin.getDrawable("allmount1");
        bsAllMont.up = guiSkin.getDrawable("allmount2");

        bsNext = new Button.ButtonStyle();
        bsNext.down = guiSkin.getDrawable("next1");
        bsNext.up = guiSkin.getDrawable("next2");

        bsBack = new Button.ButtonStyle();
        bsBack.down = guiSkin.getDrawable("back1");
        bsBack.up = guiSkin.getDrawable("back2");

        bsDoubt = new Button.ButtonStyle();
        bsDoubt.up = guiSkin.getDrawable("slice24_24");
        bsDoubt.down = guiSkin.getDrawable("slice22_22");

        bsWatchAdsDouble = new Button.ButtonStyle();
        bsWatchAdsDouble.up = guiSkin.getDrawable("double2");
        bsWatchAdsDouble.down = guiSkin.getDrawable("double1");


        bsFaceShareSpace = new Button.ButtonStyle();
        bsFaceShareSpace.down = guiSkin.getDrawable("sharespa2");
        bsFaceShareSpace.up = guiSkin.getDrawable("sharespa1");

        bsAchievements = new Button.ButtonStyle();
        bsAchievements.down = guiSkin.getDrawable("ach1");
        bsAchievements.up = guiSkin.getDrawable("ach2");

        bsRank = new Button.ButtonStyle();
        bsRank.down = guiSkin.getDrawable("rank1");
        bsRank.up = guiSkin.getDrawable("rank2");

        bsPotion = new Button.ButtonStyle();
        bsPotion.down = guiSkin.getDrawable("cont1");
        bsPotion.up = guiSkin.getDrawable("cont2");

    }

    ///////////////////////////NAVEGATION AND OPERETATION OVERRIDES///////////
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);


        // Only the stored size changes here; the load screen uses it, while the viewport and
        // originalMatrix keep their earlier values.
        DefaultWidth =  width;
        DefaultHeight = height;
	}

    public WindowsManager getWindowsManager() {
        return windowsManager;
    }

    //#################################debugging helpers##################################
    public boolean isAssetLoaded(String asset){
       // Goes through getBuilder, so calling this can create the builder.
       return getBuilder().getGameLoader().getAssetManager().isLoaded(asset);
    }

    /**
     * The AssetManager keeps an asset loaded while other references to it remain, so the second
     * check logs whether this unload actually released it.
     */
    public void unloadAsset(String asset){
        if(isAssetLoaded(asset)) {
            getBuilder().getGameLoader().getAssetManager().unload(asset);
        }
        if(isAssetLoaded(asset)) {
            Gdx.app.log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>","Asset still present "+ asset);
        }else{
            Gdx.app.log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>","Asset memory released for "+ asset);
        }

    }

    public Button.ButtonStyle getBsMinus() {
        return bsMinus;
    }

    /**
     * Requires the post-load setup to have created gameLanguage. A missing translation returns the
     * token itself, so an untranslated key appears as its own text.
     */
    public String getStringFor(String token) {

        toReturnString = gameLanguage.getValue(token);

        if(toReturnString == null){
            return  token;
        }

        return toReturnString;
    }

    public void setGooglePlayGamesActive(boolean isGooglePlayGamesActive) {
        this.isGooglePlayGamesActive = isGooglePlayGamesActive;
    }

    public void setRequestResumeAudioManager(boolean requestResumeAudioManager) {
       this.requestResumeAudioManager = requestResumeAudioManager;
    }

    /**
     * Writes the timer and the flag so that create can restore them on the next launch; does
     * nothing while saveState is still null.
     */
    public void saveDiamondCounter() {
        if(saveState != null){
            saveState.getPreferences().putFloat("freeRewardDiamondsTimer" ,  freeRewardDiamondsTimer);
            saveState.getPreferences().putBoolean("isRewardDiamondsFree",isRewardDiamondsFree);
            saveState.getPreferences().flush();
        }
    }
}
