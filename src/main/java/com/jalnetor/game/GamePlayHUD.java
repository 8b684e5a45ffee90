/*
 * Draws the in-game heads-up display in screen pixels and turns taps on the pause button and on
 * mask icons into gameplay actions. GamePlayHUD owns one instance of each inner widget: lives,
 * timer, continues, bones, score, stars, five buff bars, a mask tray and boss heads. Each frame
 * its render method lays the widgets out from one another's current positions and sizes, then
 * draws them all inside one batch begin/end pair under a fixed orthographic projection. Lives,
 * continues, bones and masks show the saved item state plus an in-memory count that reset clears.
 * Collect animations fly an icon from a projected world point to its HUD spot; the heart, mask,
 * timer and star versions add to their count when it lands. createButtons must run before the
 * first render, because render reads the pause button and ItemsTray.render moves the mask buttons.
 */
package com.jalnetor.game;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;
import OBGSDK.OBGFont;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.CustomAnimatedSprites.CustomStar;
import com.jalnetor.game.Managers.FrameManager;
import com.jalnetor.game.MathAnimations.MathAnimation;

/**
 * Extends OBGBasics, which supplies the getDeviceDefaultWidth/Height and other size helpers that
 * every widget here uses to express positions and sizes as fractions of the device screen.
 */
public class GamePlayHUD extends OBGBasics {

    /**
     * Orthographic projection over the window's pixel size, built once in the constructor. render
     * and TimerManager.render apply it, so every HUD coordinate is a screen pixel with the origin
     * at the bottom-left, whatever the gameplay camera is doing.
     */
    private final Matrix4 staticProjection = new Matrix4();
    private final float heartScale = 0.95f;
    private final boolean displayFps = false;
    private LifeManager lifeManager;
    private Button pause;
    private final JalneTorGame mgdx;
    private final TimerManager timeManager;
    private final StarManager starManager;
    private final ScoreManager scoreManager;
    private final EnergyBar fireBuffBar;
    private final EnergyBar greenBuffBar;
    private final EnergyBar yellowBuffBar;
    private final EnergyBar blueBuffBar;
    private final EnergyBar whiteBuffBar;
    private final ItemsTray itemsTray;
    private final BossLife bossLifes;
    private final ContinueManager continueManager;
    private final BonesCollection bonesCollection;

    /**
     * Constructor
     *
     * @param _mgdx the instance of JalneTorGame, the main class
     */
    public GamePlayHUD(JalneTorGame _mgdx) {

        mgdx = _mgdx;

        // Every widget receives the same game instance. None is positioned here:
        // GamePlayHUD.render recomputes all positions every frame.
        this.lifeManager = new LifeManager(_mgdx);
        this.timeManager = new TimerManager(_mgdx);
        this.starManager = new StarManager(_mgdx);
        this.scoreManager = new ScoreManager(_mgdx);
        this.fireBuffBar = new EnergyBar(_mgdx);
        this.greenBuffBar = new EnergyBar(_mgdx);
        this.yellowBuffBar = new EnergyBar(_mgdx);
        this.blueBuffBar = new EnergyBar(_mgdx);
        this.whiteBuffBar = new EnergyBar(_mgdx);
        this.itemsTray = new ItemsTray(_mgdx);
        this.bossLifes = new BossLife(_mgdx);
        this.continueManager = new ContinueManager(_mgdx);
        this.bonesCollection = new BonesCollection(_mgdx);
        // All five bars get scale 0.7. EnergyBar's height depends only on its scale, so the five
        // bars end up with equal heights. render relies on this when it stacks one bar using
        // another bar's height.
        fireBuffBar.setScale(0.7f);
        greenBuffBar.setScale(0.7f);
        yellowBuffBar.setScale(0.7f);
        blueBuffBar.setScale(0.7f);
        whiteBuffBar.setScale(0.7f);
        staticProjection.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public ContinueManager getContinueManager() {
        return continueManager;
    }

    public EnergyBar getWhiteBuffBar() {
        return whiteBuffBar;
    }

    public EnergyBar getBlueBuffBar() {
        return blueBuffBar;
    }

    public EnergyBar getYellowBuffBar() {
        return yellowBuffBar;
    }

    public EnergyBar getGreenBuffBar() {
        return greenBuffBar;
    }

    public BossLife getBossLifes() {
        return bossLifes;
    }

    public ItemsTray getItemsTray() {
        return itemsTray;
    }

    public BonesCollection getBonesCollection() {
        return bonesCollection;
    }

    public EnergyBar getFireBuffBar() {
        return fireBuffBar;
    }

    public ScoreManager getScoreManager() {
        return scoreManager;
    }

    public StarManager getStarManager() {
        return starManager;
    }

    public TimerManager getTimeManager() {
        return timeManager;
    }

    public void createButtons(Stage stage) {

        //---------- PAUSE BUTTON -----------------
        pause = new Button(mgdx.getBsPause());
        // Width is 0.045 × 1.5 = 6.75% of the device width and height is 0.075 × 1.6 = 12% of the
        // device height. The 1.0f factor leaves the width unchanged.
        pause.setSize((0.045f * getDeviceDefaultWidth()) * 1.0f * 1.5f, (0.075f * getDeviceDefaultHeight()) * 1.6f);

        pause.setX(0.01f * getDeviceDefaultWidth());
        // Pinned to the top-left, since y counts up from the bottom: 1% from the left edge, with
        // its top 2% below the top of the screen. If getDeviceDefaultHeight returns 720, the
        // button is 86.4 px tall and its y is 720 − 86.4 − 14.4 = 619.2.
        pause.setY(getDeviceDefaultHeight() - pause.getHeight() - (0.02f * getDeviceDefaultHeight()));
        pause.addListener(new InputListener() {
            // a touch ends when a finger or any mouse button is lifted from the View
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only calls super; the pause window opens on touchDown, not on release.
                super.touchUp(event, x, y, pointer, button);
            }

            // a touch starts when a finger or any mouse button is down on the View
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // While isRequestGameFailed() is true the touch does nothing, but it is still
                // reported as handled below.
                if (!mgdx.getWindowsManager().getGamePlay().isRequestGameFailed()) {
                    mgdx.getSoundManager().play(47);
                    // The pause window receives the star count plus the totals of lives, continues
                    // and bones. Each total is the value computed in that widget's most recent
                    // render.
                    mgdx.getWindowsManager().showGamePause(getStarManager().getNumberOfStars(), getLifeManager().getTotalNumberOfLifes(), getContinueManager().getTotalNumberOfContinues(), getBonesCollection().getTotalNumberOfBones());
                }
                // Returning true claims the touch in scene2d, so this listener also receives the
                // matching touchUp.
                return true;
            }
        });
        pause.setColor(1, 1, 1, .8f);
        stage.addActor(pause);
        // The tray adds its five invisible mask buttons to the same stage. ItemsTray.render later
        // moves each one onto its mask icon and shows or hides it.
        if (itemsTray != null) itemsTray.createButtons(stage);


    }

    /**
     * Looked up through the gameplay window on every call, so render reads the buff flags of
     * whatever FrameManager the gameplay currently holds.
     */
    private FrameManager getFrameManager() {
        return mgdx.getWindowsManager().getGamePlay().getFrameManager();

    }

    /**
     * <h1>Render Method</h1>
     * <p>
     * The render method handles anything that needs to be displayed to the screen.
     * <p>
     * <hr>
     *
     * @param batch the sprite batch to draw to
     */
    public void render(Batch batch) {
        // Set before begin so the whole HUD pass draws in screen pixels rather than through the
        // gameplay camera.
        batch.setProjectionMatrix(staticProjection);

        // Layout runs before any drawing. Some sizes it reads are only computed inside the
        // widgets' own render: EnergyBar width and height, StarManager star size, TimerManager
        // text width and BossLife height. Those positions therefore use the previous frame's
        // values, and on the first frame they use the fields' initial values.
        timeManager.setX(pause.getX() + pause.getWidth());
        timeManager.setY(getDeviceDefaultHeight() * .99f - timeManager.getHeight());

        // Lives sit directly below the timer, shifted right by 7% of the timer's width.
        lifeManager.setX(timeManager.getX() + (timeManager.getWidth() * .07f));
        lifeManager.setY(timeManager.getY() - lifeManager.getHeight());

        // Continues follow the life display with a gap of 1.7% of device width.
        // LifeManager.getWidth switches between three hearts and one heart plus its label, so this
        // x jumps when the lives total crosses 3.
        continueManager.setX(lifeManager.getX() + lifeManager.getWidth() + (0.017f * getDeviceDefaultWidth()));
        continueManager.setY(lifeManager.getY());

        scoreManager.setY(getDeviceDefaultHeight() - scoreManager.getHeight() - (0.02f * getDeviceDefaultHeight()));
        // ScoreManager draws its text starting at x − width/2, so this x puts the text's right end
        // exactly one margin from the screen edge. With device width 1280, text width 200 and
        // margin 21.76, x is 1158.24 and the text spans 1058.24 to 1258.24.
        scoreManager.setX(getDeviceDefaultWidth() - scoreManager.getWidth() / 2 - (0.017f * getDeviceDefaultWidth()));


        // getStarWidth returns the whole three-star row plus its spacing, so subtracting it
        // right-aligns the row. The next line puts the row one star height below the score, with a
        // 2% gap.
        starManager.setX(getDeviceDefaultWidth() - starManager.getStarWidth());
        starManager.setY(scoreManager.getY() - starManager.getStarHeight() - (0.02f * getDeviceDefaultHeight()));

        // The tray's x acts as its right edge, because ItemsTray places each mask to the left of
        // x. The masks therefore grow leftward, starting 4% of device width before the star row.
        itemsTray.setY(getDeviceDefaultHeight() - itemsTray.getHeight() - (0.02f * getDeviceDefaultHeight()));
        itemsTray.setX(starManager.getX() - (0.04f * getDeviceDefaultWidth()));

        // Tint and alpha are reapplied every frame; EnergyBar uses them only for its fill.
        fireBuffBar.setColor(1, 0, 0, .75f);
        fireBuffBar.setX(starManager.getX());
        // The fire bar always takes the first spot under the stars, whether or not its effect
        // plays.
        fireBuffBar.setY(starManager.getY() - fireBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));


        greenBuffBar.setColor(0, 1, 0, .9f);
        greenBuffBar.setX(starManager.getX());
        // The green bar drops below the fire bar only while the fire effect plays; the gap factor
        // becomes 3.5% of device height instead of 2%. Otherwise the else branch gives it exactly
        // the y the fire bar has.
        if (getFrameManager().isFirePlaying()) {
            greenBuffBar.setY(starManager.getY() - greenBuffBar.getHeight() - (0.035f * getDeviceDefaultHeight()) - fireBuffBar.getHeight());

        } else {
            greenBuffBar.setY(starManager.getY() - fireBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));

        }


        yellowBuffBar.setColor(1, 1, 0, .9f);
        yellowBuffBar.setX(starManager.getX());

        // There are four cases, depending on which earlier effects are playing. With both fire and
        // green playing, yellow stacks third. With only one of them playing, it stacks second.
        // With neither, it takes the first spot. For example, with fire playing and green not, y =
        // starY − 2 × barHeight − 0.035 × deviceHeight.
        if (getFrameManager().isFirePlaying()) {
            if (getFrameManager().isGreenBuffPlaying())
                yellowBuffBar.setY(starManager.getY() - yellowBuffBar.getHeight() - (0.052500002f * getDeviceDefaultHeight()) - fireBuffBar.getHeight() - greenBuffBar.getHeight());
            else
                yellowBuffBar.setY(starManager.getY() - yellowBuffBar.getHeight() - (0.035f * getDeviceDefaultHeight()) - fireBuffBar.getHeight());

        } else if (getFrameManager().isGreenBuffPlaying())
            yellowBuffBar.setY(starManager.getY() - yellowBuffBar.getHeight() - (0.035f * getDeviceDefaultHeight()) - greenBuffBar.getHeight());
        else
            yellowBuffBar.setY(starManager.getY() - fireBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));


        blueBuffBar.setColor(0, 0, 1, .9f);
        blueBuffBar.setX(starManager.getX());

        // Blue reads the y already set this frame for the lowest earlier bar whose effect plays,
        // checking yellow, then green, then fire, and sits 2% below it. This works only because
        // the yellow, green and fire blocks run first, so these blocks must keep their order.
        if (getFrameManager().isYellowBuffPlaying())
            blueBuffBar.setY(yellowBuffBar.getY() - blueBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        else if (getFrameManager().isGreenBuffPlaying())
            blueBuffBar.setY(greenBuffBar.getY() - blueBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        else if (getFrameManager().isFirePlaying())
            blueBuffBar.setY(fireBuffBar.getY() - blueBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        else
            blueBuffBar.setY(starManager.getY() - blueBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));


        whiteBuffBar.setColor(1, 1, 1, .9f);
        whiteBuffBar.setX(starManager.getX());

        // The same chain one level deeper: white goes below blue, yellow, green or fire, whichever
        // effect plays first in that order, or else below the stars.
        if (getFrameManager().isBlueBuffPlaying())
            whiteBuffBar.setY(blueBuffBar.getY() - whiteBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        else if (getFrameManager().isYellowBuffPlaying())
            whiteBuffBar.setY(yellowBuffBar.getY() - whiteBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        else if (getFrameManager().isGreenBuffPlaying())
            whiteBuffBar.setY(greenBuffBar.getY() - whiteBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        else if (getFrameManager().isFirePlaying())
            whiteBuffBar.setY(fireBuffBar.getY() - whiteBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        else
            whiteBuffBar.setY(starManager.getY() - whiteBuffBar.getHeight() - (0.02f * getDeviceDefaultHeight()));
        // Bones sit to the right of the timer with a 1% gap and are raised by 0.8% of device
        // height. The timer width includes its label as measured in the previous frame.
        bonesCollection.setX(timeManager.getX() + timeManager.getWidth() + (0.01f * getDeviceDefaultWidth()));
        bonesCollection.setY(timeManager.getY() + (0.008f * getDeviceDefaultHeight()));

        // Every widget draws inside this single begin/end pair, so the widget render methods call
        // batch.draw without beginning the batch themselves.
        batch.begin();
        lifeManager.render(batch);
        timeManager.render(batch);
        fireBuffBar.render(batch);
        greenBuffBar.render(batch);
        yellowBuffBar.render(batch);
        blueBuffBar.render(batch);
        whiteBuffBar.render(batch);
        bonesCollection.render(batch);
        continueManager.render(batch);

        // Map type 0 shows the stars, score and mask tray. Any other map type shows only the boss
        // heads, right-aligned with a 1% margin and placed 2% below the top.
        if (mgdx.getWindowsManager().getGamePlay().getMapType() == 0) {
            starManager.render(batch);
            scoreManager.render(batch);
            itemsTray.render(batch);


        } else {
            // BossLife.getWidth is computed from the current head count, but getHeight is only set
            // inside its render, so y uses the previous frame's height, which is 0 the first time.
            bossLifes.setX(getDeviceDefaultWidth() - bossLifes.getWidth() - (0.01f * getDeviceDefaultWidth()));
            bossLifes.setY(getDeviceDefaultHeight() - bossLifes.getHeight() - (0.02f * getDeviceDefaultHeight()));
            bossLifes.render(batch);
        }
        batch.end();


    }

    /**
     * Clears the in-memory parts of bones, stars, masks, score, continues and lives. The saved
     * item state is only read here, through ItemsTray.load, never written.
     */
    public void reset() {
        bonesCollection.reset();
        starManager.reset();
        itemsTray.reset();
        scoreManager.reset();
        continueManager.reset();
        lifeManager.reset();

    }

    /**
     * Creates a LifeManager on demand if the field is null, so this getter does not return null.
     */
    public LifeManager getLifeManager() {
        if (lifeManager == null) lifeManager = new LifeManager(mgdx);
        return lifeManager;
    }

    /**
     * Releases the score font, the star sprites and the boss head textures; each is checked for
     * null first.
     */
    public void dispose() {
        if (scoreManager != null) scoreManager.dispose();
        if (starManager != null) starManager.dispose();
        if (bossLifes != null) bossLifes.dispose();

    }

    /**
     * Shows a potion icon with the number of available continues. The count is the saved continues
     * plus numberOfContinues, recomputed in every render.
     */
    public class ContinueManager extends OBGBasics {

        private float x, y, width, height;
        private float scale = 0.5f;
        private GameSprite potionContinue;
        /**
         * numberOfContinues is the in-memory part that reset clears. totalNumberOfContinues is
         * only refreshed by render, so reading it before the first render gives 0.
         */
        private int numberOfContinues = 0;
        private int totalNumberOfContinues = 0;
        private final GlyphLayout txt = new GlyphLayout();
        private final JalneTorGame mgdx;

        public ContinueManager(JalneTorGame _mgdx) {
            mgdx = _mgdx;
            potionContinue = mgdx.getBuilder().spriteBuilder.createsprite("CONTINUE");
            potionContinue.setSize(.03978f / getDefaultWidth() * .95f * getDeviceDefaultWidth(), 0.09689999f / getDefaultHeight() * .95f * getDeviceDefaultHeight());
            // Centering the rotation pivot makes any rotation applied through the attached
            // MathAnimation turn the icon about its middle.
            potionContinue.setRotationCenter(potionContinue.getWidth() * 0.5f, potionContinue.getHeight() * 0.5f);
            potionContinue.setAnimation(0);


            // Set up with angle 15, speed 10 and 2 cycles, like the other HUD icons, but with
            // setEnableTimer(false), where the mask icons pass true.
            final MathAnimation m1 = new MathAnimation(3);

            m1.getGingle().setGingleRotationAngle(15);
            m1.getGingle().setGingleModSpeed(10);
            m1.getGingle().setGingleModCycles(2);
            m1.getGingle().setEnableTimer(false);

            potionContinue.addMathAnimation(m1);
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public GameSprite getPotionContinue() {
            return potionContinue;
        }

        public void setPotionContinue(GameSprite potionContinue) {
            this.potionContinue = potionContinue;
        }

        public int getNumberOfContinues() {
            return numberOfContinues;
        }

        public void setNumberOfContinues(int numberOfContinues) {
            this.numberOfContinues = numberOfContinues;
        }

        public int getTotalNumberOfContinues() {
            return totalNumberOfContinues;
        }

        public void setTotalNumberOfContinues(int totalNumberOfContinues) {
            this.totalNumberOfContinues = totalNumberOfContinues;
        }

        public void render(Batch batch) {
            // Recomputed before drawing, so the icon appears as soon as either part becomes
            // positive. With 2 saved continues and 1 in memory it shows "x 3".
            totalNumberOfContinues = mgdx.getSaveState().getItemState().getNumberOfContinues() + numberOfContinues;

            // At a total of zero or below, neither the icon nor the label is drawn.
            if (totalNumberOfContinues > 0) {
                potionContinue.setX(x);
                potionContinue.setY(y);
                potionContinue.update();
                potionContinue.draw(batch);


                // The scale is set right before measuring and drawing, because other code,
                // including ScoreManager.refresh, also sets scale values on the font obtained
                // through getThinPen().
                mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
                batch.setColor(1, 1, 1, 1);
                txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalNumberOfContinues);
                // BitmapFont.draw takes y as the top of the text. y + iconHeight/2 + textHeight/2
                // therefore centers the label vertically on the icon, and the label starts at the
                // icon's right edge.
                mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalNumberOfContinues, x + potionContinue.getWidth(), y + potionContinue.getHeight() / 2 + (txt.height / 2));
            }
        }

        /**
         * Only the in-memory part is cleared; saved continues still count after a reset.
         */
        public void reset() {
            numberOfContinues = 0;
        }


    }

    /**
     * Draws one boss head per remaining boss life in a row starting at x. The head texture is
     * chosen by bossNumber, which selects among twelve textures.
     */
    public class BossLife extends OBGBasics {

        JalneTorGame mgdx;
        float x, y, width, height;
        Texture toDraw;
        float scale = 0.5f;
        boolean isVisible = true;
        private int bossNumber = 1;
        /**
         * Starts at 6 heads. A value of 0 or less draws nothing, and getWidth then reports 0 or
         * less.
         */
        private int numberOfBossLife = 6;
        private float headWidth = 0;
        private float headHeight = 0;
        private float posX = 0;
        Texture boss1Head, boss2Head, boss3Head, boss4Head, boss5Head, boss6Head, boss7Head, boss8Head, boss9Head, boss10Head, boss11Head, boss12Head;

        public BossLife(JalneTorGame _mgdx) {
            mgdx = _mgdx;
            // The head size comes from a 64-unit size, normalized per axis and scaled to the
            // device width and height.
            headWidth = getNormalizedWidth(64) * getDeviceDefaultWidth();
            headHeight = getNormalizedHeight(64) * getDeviceDefaultHeight();
            // All twelve textures are fetched once here; render only chooses among them.
            boss1Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b1head.png");
            boss2Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b2head.png");
            boss3Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b3head.png");
            boss4Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b4head.png");
            boss5Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b5head.png");
            boss6Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b6head.png");
            boss7Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b7head.png");
            boss8Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b8head.png");
            boss9Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b9head.png");
            boss10Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b10head.png");
            boss11Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b11head.png");
            boss12Head = mgdx.getBuilder().getGameLoader().getTexture("data/ui/b12head.png");
        }


        public void setVisible(boolean isVisible) {
            this.isVisible = isVisible;
        }

        public void setBossNumber(int bossNumber) {
            this.bossNumber = bossNumber;
        }

        public void render(Batch batch) {
            // height is only set here, so getHeight returns 0 until the first render.
            height = headHeight;

            // Numbers outside 1 to 12 match no case and keep the previous toDraw. toDraw starts as
            // null, so nothing is drawn until a valid number has been rendered at least once.
            switch (bossNumber) {
                case 1:
                    toDraw = boss1Head;
                    break;
                case 2:
                    toDraw = boss2Head;
                    break;
                case 3:
                    toDraw = boss3Head;
                    break;
                case 4:
                    toDraw = boss4Head;
                    break;
                case 5:
                    toDraw = boss5Head;
                    break;
                case 6:
                    toDraw = boss6Head;
                    break;
                case 7:
                    toDraw = boss7Head;
                    break;
                case 8:
                    toDraw = boss8Head;
                    break;
                case 9:
                    toDraw = boss9Head;
                    break;
                case 10:
                    toDraw = boss10Head;
                    break;
                case 11:
                    toDraw = boss11Head;
                    break;
                case 12:
                    toDraw = boss12Head;
                    break;

            }


            // Heads go left to right from x. With headWidth 40 and 3 lives they start at x, x + 40
            // and x + 80. This matches getWidth's 3 × 40 = 120, which GamePlayHUD uses to
            // right-align the row.
            if (isVisible && toDraw != null) {
                for (int i = 0; i < numberOfBossLife; i++) {
                    posX = x + (i * headWidth);
                    batch.draw(toDraw, posX, y, headWidth, headHeight);
                }
            }

        }

        public int getNumberOfBossLife() {
            return numberOfBossLife;
        }

        public void setNumberOfBossLife(int numberOfBossLife) {
            this.numberOfBossLife = numberOfBossLife;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getWidth() {
            // Computed from the current head count rather than from the width field, so the row
            // right-aligns correctly in the same frame the count changes.
            return numberOfBossLife * headWidth;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        /**
         * Passes the current head and each of the twelve head textures to the inherited dispose
         * helper.
         */
        public void dispose() {
            dispose(toDraw);
            dispose(boss1Head);
            dispose(boss2Head);
            dispose(boss3Head);
            dispose(boss4Head);
            dispose(boss5Head);
            dispose(boss6Head);
            dispose(boss7Head);
            dispose(boss8Head);
            dispose(boss9Head);
            dispose(boss10Head);
            dispose(boss11Head);
            dispose(boss12Head);


        }
    }

    /**
     * Shows up to five mask types in a row of slots, each with a colored glow, an "x N" label and
     * an invisible button that triggers the mask's effect. A slot is claimed when a type first
     * appears, either in load or when a collect flight starts at total 0, and freed when the count
     * is spent to zero. render places every mask from the slot order. Each total is the saved
     * count plus an in-memory count that reset clears.
     */
    public class ItemsTray extends OBGBasics {
        GameSprite fireMask, greenMask, yellowMask, blueMask, whiteMask, fireMaskLight, fireMaskCollect, greenMaskLight, greenMaskCollect, yellowMaskLight, yellowMaskCollect, blueMaskLight, blueMaskCollect;
        GameSprite whiteMaskLight, whiteMaskCollect;
        Button fireMaskUse, greenMaskUse, yellowMaskUse, blueMaskUse, whiteMaskUse;
        float x, y, width, height;

        float scale = 0.5f;
        /**
         * Type codes stored in Slot.type. 0 marks no mask, matching what Slot.free() sets.
         */
        private final int MASK_NONE = 0;
        private final int MASK_FIRE = 1;
        private final int MASK_GREEN = 2;
        private final int MASK_YELLOW = 3;
        private final int MASK_BLUE = 4;
        private final int MASK_WHITE = 5;
        /**
         * Per-type size factors. The glow sprites add 0.2 to the yellow, blue and white factors,
         * except the blue glow's width, which adds 0.1.
         */
        float scaleGreen = 0.6f;
        float scaleYellow = 0.38f;
        float scaleBlue = 0.38f;
        float scalewhite = 0.38f;
        /**
         * Fade-in alpha per type, from 0 up to about 1. render advances it while the matching
         * FadeIn flag is set.
         */
        float drawFireMaskCollectFadeInCounter = 0.0f;
        float drawGreenMaskCollectFadeInCounter = 0.0f;
        float drawYellowMaskCollectFadeInCounter = 0.0f;
        float drawBlueMaskCollectFadeInCounter = 0.0f;
        private float drawWhiteMaskCollectFadeInCounter;
        /**
         * In-memory counts: masks that landed in the tray, or 100 each in tester mode. The totals
         * add the saved counts to these.
         */
        int numberOfBlueMasks = 0;
        int numberOfGreenMasks = 0;
        int numberOfYellowMasks = 0;
        int numberOfFireMasks = 0;
        /**
         * Gap added to each claimed slot's width, as a fraction of device width. A 40-pixel mask
         * on a 1280-wide device claims 40 + 64 = 104 pixels.
         */
        private final float slotSpace = 0.05f;
        private final GlyphLayout txt = new GlyphLayout();
        /**
         * drawFireMaskCollect marks a flight in progress. drawFireMaskCollectFadeIn marks a flight
         * for the first fire mask on display: its icon fades in, and it was already counted when
         * the flight started. The start point moves toward the end point, which render sets to the
         * icon's position every frame.
         */
        private boolean drawFireMaskCollect = false;
        private boolean drawFireMaskCollectFadeIn = false;
        private Vector3 fireMaskStartPoint1 = new Vector3();
        private Vector3 fireMaskEndPoint1 = new Vector3();
        private boolean drawGreenMaskCollect = false;
        private boolean drawGreenMaskCollectFadeIn = false;
        private Vector3 greenMaskStartPoint1 = new Vector3();
        private Vector3 greenMaskEndPoint1 = new Vector3();
        private boolean drawYellowMaskCollect = false;
        private boolean drawYellowMaskCollectFadeIn = false;
        private Vector3 yellowMaskStartPoint1 = new Vector3();
        private Vector3 yellowMaskEndPoint1 = new Vector3();
        private boolean drawBlueMaskCollect = false;
        private boolean drawBlueMaskCollectFadeIn = false;
        private Vector3 blueMaskStartPoint1 = new Vector3();
        private Vector3 blueMaskEndPoint1 = new Vector3();
        /**
         * Saved plus in-memory counts, refreshed at the start of each type's block in render. The
         * click listeners and the play...Animation methods read them.
         */
        private int totalOfFireMasks = 0;
        private int totalOfGreenMasks = 0;
        private int totalOfBlueMasks = 0;
        private int totalOfYellowMasks = 0;
        private int totalOfWhiteMasks = 0;
        private int numberOfWhiteMasks = 0;
        private boolean drawWhiteMaskCollect = false;
        private boolean drawWhiteMaskCollectFadeIn = false;
        private Vector3 whiteMaskStartPoint1 = new Vector3();
        private Vector3 whiteMaskEndPoint1 = new Vector3();
        JalneTorGame mgdx;

        /**
         * One position in the tray row. width is the horizontal space the slot takes, including
         * slotSpace, and positionSlotsByType sums the widths of earlier slots. The setters return
         * this, so a slot can be claimed in one chained call.
         */
        public class Slot {
            boolean isFree = true;
            float width = 0.0f;
            int type = 0;

            public int getType() {
                return type;
            }

            public Slot setType(int type) {
                this.type = type;
                return this;
            }

            public boolean isFree() {
                return isFree;
            }

            public Slot setFree(boolean free) {
                isFree = free;
                return this;
            }

            public float getWidth() {
                return width;
            }

            public Slot setWidth(float width) {
                this.width = width;
                return this;
            }

            /**
             * Returns the slot to its initial state: free, zero width and type MASK_NONE.
             */
            public void free() {
                isFree = true;
                width = 0;
                type = 0;
            }

            /**
             * Copies the three fields by value, so both Slot objects stay separate and the source
             * can then be freed.
             */
            public void copy(Slot copy) {
                this.isFree = copy.isFree();
                this.width = copy.getWidth();
                this.type = copy.getType();

            }
        }

        /**
         * slot1 is the rightmost position in the row and slot5 the leftmost.
         */
        private Slot slot1, slot2, slot3, slot4, slot5;

        public ItemsTray(JalneTorGame _mgdx) {
            mgdx = _mgdx;
            slot1 = new Slot();
            slot2 = new Slot();
            slot3 = new Slot();
            slot4 = new Slot();
            slot5 = new Slot();

            // The sprites must exist before load(), because load reads each mask's width to size
            // its slot.
            buildFireMask();
            buildGreenMask();
            buildYellowMask();
            buildBlueMask();
            buildWhiteMask();
            load();


        }

        public int getNumberOfWhiteMasks() {
            return numberOfWhiteMasks;
        }

        public void setNumberOfWhiteMasks(int numberOfWhiteMasks) {
            this.numberOfWhiteMasks = numberOfWhiteMasks;
        }

        public int getTotalOfWhiteMasks() {
            return totalOfWhiteMasks;
        }

        public void setTotalOfWhiteMasks(int totalOfWhiteMasks) {
            this.totalOfWhiteMasks = totalOfWhiteMasks;
        }

        public int getNumberOfBlueMasks() {
            return numberOfBlueMasks;
        }

        public void setNumberOfBlueMasks(int numberOfBlueMasks) {
            this.numberOfBlueMasks = numberOfBlueMasks;
        }

        public int getNumberOfGreenMasks() {
            return numberOfGreenMasks;
        }

        public void setNumberOfGreenMasks(int numberOfGreenMasks) {
            this.numberOfGreenMasks = numberOfGreenMasks;
        }

        public int getNumberOfYellowMasks() {
            return numberOfYellowMasks;
        }

        public void setNumberOfYellowMasks(int numberOfYellowMasks) {
            this.numberOfYellowMasks = numberOfYellowMasks;
        }

        public int getNumberOfFireMasks() {
            return numberOfFireMasks;
        }

        public void setNumberOfFireMasks(int numberOfFireMasks) {
            this.numberOfFireMasks = numberOfFireMasks;
        }

        private void buildFireMask() {


            // A LIGHT sprite tinted red is drawn behind the fire mask as its glow. Its size uses
            // the tray scale, 0.5.
            fireMaskLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
            fireMaskLight.setPlayMode(0, Animation.PlayMode.NORMAL);
            fireMaskLight.setSize((.3531f / getDefaultWidth()) * getDeviceDefaultWidth() * scale, (.5860f / getDefaultHeight()) * getDeviceDefaultHeight() * scale);
            fireMaskLight.setRotationCenter(fireMaskLight.getWidth() * 0.5f, fireMaskLight.getHeight() * 0.5f);
            fireMaskLight.setSpriteColor(1, 0, 0, 1);
            fireMaskLight.setAnimation(0);


            fireMask = mgdx.getBuilder().spriteBuilder.createsprite("MASK");
            fireMask.setPlayMode(0, Animation.PlayMode.NORMAL);
            fireMask.setSize((.0835f / getDefaultWidth()) * getDeviceDefaultWidth() * scale, (.2777f / getDefaultHeight()) * getDeviceDefaultHeight() * scale);
            fireMask.setRotationCenter(fireMask.getWidth() * 0.5f, fireMask.getHeight() * 0.5f);

            fireMask.setAnimation(0);

            // Each tray icon gets its own MathAnimation with angle 15, speed 10 and 2 cycles, and
            // with its timer enabled.
            final MathAnimation m1 = new MathAnimation(3);

            m1.getGingle().setGingleRotationAngle(15);
            m1.getGingle().setGingleModSpeed(10);
            m1.getGingle().setGingleModCycles(2);
            m1.getGingle().setEnableTimer(true);

            fireMask.addMathAnimation(m1);
            // A second MASK sprite is the one that flies into the tray. The tray icon and the
            // flying copy therefore keep separate position, color and animation state.
            fireMaskCollect = mgdx.getBuilder().spriteBuilder.createsprite("MASK");
            fireMaskCollect.setPlayMode(0, Animation.PlayMode.NORMAL);
            fireMaskCollect.setSize((.0835f / getDefaultWidth()) * getDeviceDefaultWidth() * scale, (.2777f / getDefaultHeight()) * getDeviceDefaultHeight() * scale);
            // fireMask has the same size as this sprite, so its center is also this sprite's
            // center.
            fireMaskCollect.setRotationCenter(fireMask.getWidth() * 0.5f, fireMask.getHeight() * 0.5f);

            fireMaskCollect.setAnimation(0);

            final MathAnimation m2 = new MathAnimation(3);

            m2.getGingle().setGingleRotationAngle(15);
            m2.getGingle().setGingleModSpeed(10);
            m2.getGingle().setGingleModCycles(2);
            m2.getGingle().setEnableTimer(true);

            fireMaskCollect.addMathAnimation(m2);
        }

        /**
         * Same structure as buildFireMask, using the GREENMASK sprite, a green-tinted glow and
         * scaleGreen 0.6 for every size.
         */
        private void buildGreenMask() {
            greenMaskLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
            greenMaskLight.setPlayMode(0, Animation.PlayMode.NORMAL);
            greenMaskLight.setSize((.3531f / getDefaultWidth()) * getDeviceDefaultWidth() * scaleGreen, (.5860f / getDefaultHeight()) * getDeviceDefaultHeight() * scaleGreen);
            greenMaskLight.setRotationCenter(greenMaskLight.getWidth() * 0.5f, greenMaskLight.getHeight() * 0.5f);
            greenMaskLight.setSpriteColor(0, 1, 0, 1);

            greenMaskLight.setAnimation(0);


            greenMask = mgdx.getBuilder().spriteBuilder.createsprite("GREENMASK");
            greenMask.setPlayMode(0, Animation.PlayMode.NORMAL);
            greenMask.setSize((.0835f / getDefaultWidth()) * getDeviceDefaultWidth() * scaleGreen, (.2777f / getDefaultHeight()) * getDeviceDefaultHeight() * scaleGreen);
            greenMask.setRotationCenter(greenMask.getWidth() * 0.5f, greenMask.getHeight() * 0.5f);

            greenMask.setAnimation(0);

            final MathAnimation m1 = new MathAnimation(3);

            m1.getGingle().setGingleRotationAngle(15);
            m1.getGingle().setGingleModSpeed(10);
            m1.getGingle().setGingleModCycles(2);
            m1.getGingle().setEnableTimer(true);

            greenMask.addMathAnimation(m1);
            greenMaskCollect = mgdx.getBuilder().spriteBuilder.createsprite("GREENMASK");
            greenMaskCollect.setPlayMode(0, Animation.PlayMode.NORMAL);
            greenMaskCollect.setSize((.0835f / getDefaultWidth()) * getDeviceDefaultWidth() * scaleGreen, (.2777f / getDefaultHeight()) * getDeviceDefaultHeight() * scaleGreen);
            greenMaskCollect.setRotationCenter(greenMaskCollect.getWidth() * 0.5f, greenMaskCollect.getHeight() * 0.5f);

            greenMaskCollect.setAnimation(0);
            final MathAnimation m2 = new MathAnimation(3);

            m2.getGingle().setGingleRotationAngle(15);
            m2.getGingle().setGingleModSpeed(10);
            m2.getGingle().setGingleModCycles(2);
            m2.getGingle().setEnableTimer(true);

            greenMaskCollect.addMathAnimation(m2);

        }

        /**
         * Same structure, using the YELLOWMASK sprite with a taller base height. The glow uses
         * scaleYellow + 0.2 and is tinted yellow.
         */
        private void buildYellowMask() {
            yellowMaskLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
            yellowMaskLight.setPlayMode(0, Animation.PlayMode.NORMAL);
            yellowMaskLight.setSize((.3531f / getDefaultWidth()) * getDeviceDefaultWidth() * (scaleYellow + 0.2f), (.5860f / getDefaultHeight()) * getDeviceDefaultHeight() * (scaleYellow + 0.2f));
            yellowMaskLight.setRotationCenter(yellowMaskLight.getWidth() * 0.5f, yellowMaskLight.getHeight() * 0.5f);
            yellowMaskLight.setSpriteColor(1, 1, 0, 1);

            yellowMaskLight.setAnimation(0);


            yellowMask = mgdx.getBuilder().spriteBuilder.createsprite("YELLOWMASK");
            yellowMask.setPlayMode(0, Animation.PlayMode.NORMAL);
            yellowMask.setSize((.0880f / getDefaultWidth()) * getDeviceDefaultWidth() * scaleYellow, (.4236f / getDefaultHeight()) * getDeviceDefaultHeight() * scaleYellow);
            yellowMask.setRotationCenter(yellowMask.getWidth() * 0.5f, yellowMask.getHeight() * 0.5f);

            yellowMask.setAnimation(0);
            final MathAnimation m1 = new MathAnimation(3);

            m1.getGingle().setGingleRotationAngle(15);
            m1.getGingle().setGingleModSpeed(10);
            m1.getGingle().setGingleModCycles(2);
            m1.getGingle().setEnableTimer(true);
            yellowMask.addMathAnimation(m1);
            yellowMaskCollect = mgdx.getBuilder().spriteBuilder.createsprite("YELLOWMASK");
            yellowMaskCollect.setPlayMode(0, Animation.PlayMode.NORMAL);
            yellowMaskCollect.setSize((.0880f / getDefaultWidth()) * getDeviceDefaultWidth() * scaleYellow, (.4236f / getDefaultHeight()) * getDeviceDefaultHeight() * scaleYellow);
            yellowMaskCollect.setRotationCenter(yellowMaskCollect.getWidth() * 0.5f, yellowMaskCollect.getHeight() * 0.5f);
            yellowMaskCollect.setAnimation(0);
            final MathAnimation m2 = new MathAnimation(3);

            m2.getGingle().setGingleRotationAngle(15);
            m2.getGingle().setGingleModSpeed(10);
            m2.getGingle().setGingleModCycles(2);
            m2.getGingle().setEnableTimer(true);
            yellowMaskCollect.addMathAnimation(m2);

        }

        /**
         * Same structure, using the BLUEMASK sprite and a blue-tinted glow.
         */
        private void buildBlueMask() {
            blueMaskLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
            blueMaskLight.setPlayMode(0, Animation.PlayMode.NORMAL);
            blueMaskLight.setSize((.3531f / getDefaultWidth()) * getDeviceDefaultWidth() * (scaleBlue + .1f), (.5860f / getDefaultHeight()) * getDeviceDefaultHeight() * (scaleBlue + 0.2f));
            blueMaskLight.setRotationCenter(blueMaskLight.getWidth() * 0.5f, blueMaskLight.getHeight() * 0.5f);
            blueMaskLight.setSpriteColor(0, 0, 1, 1);

            blueMaskLight.setAnimation(0);


            blueMask = mgdx.getBuilder().spriteBuilder.createsprite("BLUEMASK");
            blueMask.setPlayMode(0, Animation.PlayMode.NORMAL);
            blueMask.setSize((.0880f / getDefaultWidth()) * getDeviceDefaultWidth() * scaleBlue, (.3690f / getDefaultHeight()) * getDeviceDefaultHeight() * scaleBlue);
            blueMask.setRotationCenter(blueMask.getWidth() * 0.5f, blueMask.getHeight() * 0.5f);

            blueMask.setAnimation(0);
            final MathAnimation m1 = new MathAnimation(3);

            m1.getGingle().setGingleRotationAngle(15);
            m1.getGingle().setGingleModSpeed(10);
            m1.getGingle().setGingleModCycles(2);
            m1.getGingle().setEnableTimer(true);

            blueMask.addMathAnimation(m1);

            blueMaskCollect = mgdx.getBuilder().spriteBuilder.createsprite("BLUEMASK");
            blueMaskCollect.setPlayMode(0, Animation.PlayMode.NORMAL);
            blueMaskCollect.setSize((.0880f / getDefaultWidth()) * getDeviceDefaultWidth() * scaleBlue, (.3690f / getDefaultHeight()) * getDeviceDefaultHeight() * scaleBlue);
            blueMaskCollect.setRotationCenter(blueMaskCollect.getWidth() * 0.5f, blueMaskCollect.getHeight() * 0.5f);
            blueMaskCollect.setAnimation(0);

            final MathAnimation m2 = new MathAnimation(3);

            m2.getGingle().setGingleRotationAngle(15);
            m2.getGingle().setGingleModSpeed(10);
            m2.getGingle().setGingleModCycles(2);

            m2.getGingle().setEnableTimer(true);
            blueMaskCollect.addMathAnimation(m2);
        }


        /**
         * Same structure, using the PURPLEMASK sprite with an untinted white glow.
         */
        private void buildWhiteMask() {
            whiteMaskLight = mgdx.getBuilder().spriteBuilder.createsprite("LIGHT");
            whiteMaskLight.setPlayMode(0, Animation.PlayMode.NORMAL);
            whiteMaskLight.setSize((.3531f / getDefaultWidth()) * getDeviceDefaultWidth() * (scalewhite + 0.2f), (.5860f / getDefaultHeight()) * getDeviceDefaultHeight() * (scalewhite + 0.2f));
            whiteMaskLight.setRotationCenter(whiteMaskLight.getWidth() * 0.5f, whiteMaskLight.getHeight() * 0.5f);
            whiteMaskLight.setSpriteColor(1, 1, 1, 1);

            whiteMaskLight.setAnimation(0);


            whiteMask = mgdx.getBuilder().spriteBuilder.createsprite("PURPLEMASK");
            whiteMask.setPlayMode(0, Animation.PlayMode.NORMAL);
            whiteMask.setSize((.0880f / getDefaultWidth()) * getDeviceDefaultWidth() * scalewhite, (.3690f / getDefaultHeight()) * getDeviceDefaultHeight() * scalewhite);
            whiteMask.setRotationCenter(whiteMask.getWidth() * 0.5f, whiteMask.getHeight() * 0.5f);

            whiteMask.setAnimation(0);
            final MathAnimation m1 = new MathAnimation(3);

            m1.getGingle().setGingleRotationAngle(15);
            m1.getGingle().setGingleModSpeed(10);
            m1.getGingle().setGingleModCycles(2);
            m1.getGingle().setEnableTimer(true);

            whiteMask.addMathAnimation(m1);

            whiteMaskCollect = mgdx.getBuilder().spriteBuilder.createsprite("PURPLEMASK");
            whiteMaskCollect.setPlayMode(0, Animation.PlayMode.NORMAL);
            whiteMaskCollect.setSize((.0880f / getDefaultWidth()) * getDeviceDefaultWidth() * scalewhite, (.3690f / getDefaultHeight()) * getDeviceDefaultHeight() * scalewhite);
            whiteMaskCollect.setRotationCenter(whiteMaskCollect.getWidth() * 0.5f, whiteMaskCollect.getHeight() * 0.5f);
            whiteMaskCollect.setAnimation(0);

            final MathAnimation m2 = new MathAnimation(3);

            m2.getGingle().setGingleRotationAngle(15);
            m2.getGingle().setGingleModSpeed(10);
            m2.getGingle().setGingleModCycles(2);

            m2.getGingle().setEnableTimer(true);
            whiteMaskCollect.addMathAnimation(m2);
        }

        /**
         * Builds one invisible button per mask type. An empty ButtonStyle has no drawables, so
         * each button is only a hit area. render moves each button onto its mask icon every frame
         * and hides it while that mask's total is zero.
         */
        public void createButtons(Stage stage) {

            //==========================================================================
            // FIRE MASK
            //==========================================================================
            fireMaskUse = new Button(new Button.ButtonStyle());
            // The hit area matches the fire icon's size.
            fireMaskUse.setWidth(fireMask.getWidth());
            fireMaskUse.setHeight(fireMask.getHeight());


            fireMaskUse.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // A tap does nothing when no fire mask is available or the fire effect is
                    // already playing, so a second fire mask cannot be spent while the effect
                    // runs.
                    if (totalOfFireMasks > 0 && !mgdx.getWindowsManager().getGamePlay().getFrameManager().isFirePlaying()) {

                        // In-memory masks are spent first. Only when none remain is one taken from
                        // the saved item state, which is then saved. With 1 in-memory and 2 saved
                        // masks, the first tap leaves 0 and 2, and the next tap leaves 1 saved.
                        if (numberOfFireMasks > 0) {
                            numberOfFireMasks--;
                            totalOfFireMasks--;
                        } else {
                            totalOfFireMasks = (mgdx.getSaveState().getItemState().getNumberOfFiremask() - 1);
                            mgdx.getSaveState().getItemState().setNumberOfFiremask(totalOfFireMasks);
                            mgdx.getSaveState().saveItemState();
                        }

                        // The slot is released only when nothing is left and no fire mask is in
                        // flight; a flight still heading for the slot keeps it. shiftSlots then
                        // moves the masks after it one position toward slot1.
                        if (totalOfFireMasks == 0 && !drawFireMaskCollect) {
                            freeSlotByType(MASK_FIRE);
                            shiftSlots();
                        }


                        // Starts the fire effect: sets its duration, shakes the screen, starts it
                        // at the actor's current position, raises the play flag and shows a full
                        // fire bar. GamePlayHUD.render then stacks that bar under the stars.
                        mgdx.getWindowsManager().getGamePlay().getFrameManager().setFireMaskDuration();
                        mgdx.getWindowsManager().getGamePlay().shake(5f, 50f, 0.03f);

                        mgdx.getWindowsManager().getGamePlay().getFrameManager().setFireStartPoint
                                (new Vector3(mgdx.getWindowsManager().getGamePlay().getActor().getX(), mgdx.getWindowsManager().getGamePlay().getActor().getY(), 0));
                        mgdx.getWindowsManager().getGamePlay().getFrameManager().setFirePlay(true);
                        mgdx.getWindowsManager().getGamePlay().getHud().getFireBuffBar().setVisible(true);
                        mgdx.getWindowsManager().getGamePlay().getHud().getFireBuffBar().setPercent(1);

                        mgdx.getWindowsManager().getGamePlay().getMgdx().getSoundManager().play(3);
                    }
                }
            });
            stage.addActor(fireMaskUse);
            //==========================================================================
            // GREEN MASK
            //==========================================================================
            greenMaskUse = new Button(new Button.ButtonStyle());
            greenMaskUse.setWidth(greenMask.getWidth());
            greenMaskUse.setHeight(greenMask.getHeight());


            greenMaskUse.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // Same guard for green: a mask is needed, and the green effect must not
                    // already be playing.
                    if (totalOfGreenMasks > 0 && !mgdx.getWindowsManager().getGamePlay().getFrameManager().isGreenBuffPlaying()) {

                        // render recomputes totalOfGreenMasks from the saved and in-memory counts
                        // on the next frame.
                        if (numberOfGreenMasks > 0) {
                            numberOfGreenMasks--;
                        } else {
                            totalOfGreenMasks = (mgdx.getSaveState().getItemState().getNumberOfGreenMask() - 1);
                            mgdx.getSaveState().getItemState().setNumberOfGreenMask(totalOfGreenMasks);
                            mgdx.getSaveState().saveItemState();

                        }

                        if (totalOfGreenMasks == 0 && !drawGreenMaskCollect) {
                            freeSlotByType(MASK_GREEN);
                            shiftSlots();
                        }


                        mgdx.getWindowsManager().getGamePlay().getFrameManager().setGreenMaskDuration();
                        mgdx.getWindowsManager().getGamePlay().shake(5f, 50f, 0.03f);
                        mgdx.getWindowsManager().getGamePlay().getMgdx().getSoundManager().play(23);
                        // playGreenBuff starts the effect on the FrameManager, and the green bar
                        // is shown at full.
                        mgdx.getWindowsManager().getGamePlay().getFrameManager().playGreenBuff();

                        mgdx.getWindowsManager().getGamePlay().getHud().getGreenBuffBar().setVisible(true);
                        mgdx.getWindowsManager().getGamePlay().getHud().getGreenBuffBar().setPercent(1);

                    }
                }
            });
            stage.addActor(greenMaskUse);
            //==========================================================================
            // YELLOW MASK
            //==========================================================================
            yellowMaskUse = new Button(new Button.ButtonStyle());
            yellowMaskUse.setWidth(greenMask.getWidth());
            yellowMaskUse.setHeight(greenMask.getHeight());


            yellowMaskUse.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // Same guard for yellow, checked against isYellowBuffPlaying.
                    if (totalOfYellowMasks > 0 && !mgdx.getWindowsManager().getGamePlay().getFrameManager().isYellowBuffPlaying()) {

                        if (numberOfYellowMasks > 0) {
                            numberOfYellowMasks--;
                        } else {
                            totalOfYellowMasks = (mgdx.getSaveState().getItemState().getNumberOfYellowMask() - 1);
                            mgdx.getSaveState().getItemState().setNumberOfYellowMask(totalOfYellowMasks);
                            mgdx.getSaveState().saveItemState();

                        }

                        if (totalOfYellowMasks == 0 && !drawYellowMaskCollect) {
                            freeSlotByType(MASK_YELLOW);
                            shiftSlots();
                        }


                        mgdx.getWindowsManager().getGamePlay().getFrameManager().setYellowMaskDuration();
                        mgdx.getWindowsManager().getGamePlay().shake(5f, 50f, 0.03f);
                        mgdx.getWindowsManager().getGamePlay().getMgdx().getSoundManager().play(45);
                        mgdx.getWindowsManager().getGamePlay().getFrameManager().playYellowBuff();

                        mgdx.getWindowsManager().getGamePlay().getHud().getYellowBuffBar().setVisible(true);
                        mgdx.getWindowsManager().getGamePlay().getHud().getYellowBuffBar().setPercent(1);

                    }
                }
            });
            stage.addActor(yellowMaskUse);
            //==========================================================================
            // BLUE MASK
            //==========================================================================
            blueMaskUse = new Button(new Button.ButtonStyle());
            blueMaskUse.setWidth(blueMask.getWidth());
            blueMaskUse.setHeight(blueMask.getHeight());


            blueMaskUse.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // Same guard for blue, checked against isBlueBuffPlaying.
                    if (totalOfBlueMasks > 0 && !mgdx.getWindowsManager().getGamePlay().getFrameManager().isBlueBuffPlaying()) {

                        if (numberOfBlueMasks > 0) {
                            numberOfBlueMasks--;
                        } else {
                            totalOfBlueMasks = (mgdx.getSaveState().getItemState().getNumberOfBlueMask() - 1);
                            mgdx.getSaveState().getItemState().setNumberOfBlueMask(totalOfBlueMasks);
                            mgdx.getSaveState().saveItemState();

                        }

                        if (totalOfBlueMasks == 0 && !drawBlueMaskCollect) {
                            freeSlotByType(MASK_BLUE);
                            shiftSlots();
                        }


                        mgdx.getWindowsManager().getGamePlay().getFrameManager().setBlueMaskDuration();
                        mgdx.getWindowsManager().getGamePlay().shake(5f, 50f, 0.03f);
                        mgdx.getWindowsManager().getGamePlay().getMgdx().getSoundManager().play(44);
                        mgdx.getWindowsManager().getGamePlay().getFrameManager().playBlueBuff();

                        mgdx.getWindowsManager().getGamePlay().getHud().getBlueBuffBar().setVisible(true);
                        mgdx.getWindowsManager().getGamePlay().getHud().getBlueBuffBar().setPercent(1);

                    }
                }
            });
            stage.addActor(blueMaskUse);

            //==========================================================================
            // WHITE MASK
            //==========================================================================
            whiteMaskUse = new Button(new Button.ButtonStyle());
            whiteMaskUse.setWidth(whiteMask.getWidth());
            whiteMaskUse.setHeight(whiteMask.getHeight());


            whiteMaskUse.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // Same guard for white, checked against isWhiteBuffPlaying.
                    if (totalOfWhiteMasks > 0 && !mgdx.getWindowsManager().getGamePlay().getFrameManager().isWhiteBuffPlaying()) {

                        if (numberOfWhiteMasks > 0) {
                            numberOfWhiteMasks--;
                        } else {
                            totalOfWhiteMasks = (mgdx.getSaveState().getItemState().getNumberOfWhiteMask() - 1);
                            mgdx.getSaveState().getItemState().setNumberOfWhiteMask(totalOfWhiteMasks);
                            mgdx.getSaveState().saveItemState();

                        }

                        if (totalOfWhiteMasks == 0 && !drawWhiteMaskCollect) {
                            freeSlotByType(MASK_WHITE);
                            shiftSlots();
                        }


                        mgdx.getWindowsManager().getGamePlay().getFrameManager().setWhiteMaskDuration();
                        mgdx.getWindowsManager().getGamePlay().shake(5f, 50f, 0.03f);
                        mgdx.getWindowsManager().getGamePlay().getMgdx().getSoundManager().play(46);
                        mgdx.getWindowsManager().getGamePlay().getFrameManager().playWhiteBuff();

                        mgdx.getWindowsManager().getGamePlay().getHud().getWhiteBuffBar().setVisible(true);
                        mgdx.getWindowsManager().getGamePlay().getHud().getWhiteBuffBar().setPercent(1);

                    }
                }
            });
            stage.addActor(whiteMaskUse);
        }

        /**
         * Runs one block per mask type in the order fire, green, yellow, blue, white, then draws
         * any flights on top. Each block refreshes the total and updates the icon. It sets the
         * icon's x from its slot and its y from the tray, records that spot as the flight target,
         * and moves the hit button there.
         */
        public void render(Batch batch) {
            totalOfFireMasks = mgdx.getSaveState().getItemState().getNumberOfFiremask() + numberOfFireMasks;
            fireMask.update();
            // A type that holds no slot keeps its previous x. It is only drawn while its total is
            // positive.
            positionSlotsByType(MASK_FIRE, fireMask);
            fireMask.setY(y);
            // The flight target follows the icon every frame, so a flight ends where the icon
            // currently is, even if the slots shift while it flies.
            fireMaskEndPoint1.set(fireMask.getX(), fireMask.getY(), 0);

            fireMaskUse.setX(fireMask.getX());
            fireMaskUse.setY(fireMask.getY());

            if (totalOfFireMasks > 0) {
                fireMaskUse.setVisible(true);

                // During a first-mask flight the icon and its glow fade in together. The counter
                // gains 0.0334 × getDeltaTimeCorrection() per frame while it is below 1. With a
                // correction of 1 it reaches 1.002 after 30 frames and stays there.
                if (drawFireMaskCollectFadeIn) {
                    if (drawFireMaskCollectFadeInCounter < 1) {
                        drawFireMaskCollectFadeInCounter += getDeltaTimeCorrection() * (0.0334f);
                    }

                    fireMask.setSpriteColor(1, 1, 1, drawFireMaskCollectFadeInCounter);
                    fireMaskLight.setSpriteColor(1, 0, 0, drawFireMaskCollectFadeInCounter);

                } else {
                    fireMask.setSpriteColor(1, 1, 1, 1);
                    fireMaskLight.setSpriteColor(1, 0, 0, 1);
                }

                // The fire and green glows are shifted left by 1.65 mask widths and down by half a
                // mask height. The yellow, blue and white glows are centered on their masks
                // instead.
                fireMaskLight.setX(fireMask.getX() - (fireMask.getWidth() * 1.65f));
                fireMaskLight.setY(fireMask.getY() - (fireMask.getHeight() / 2));
                fireMaskLight.draw(batch);

                fireMask.draw(batch);
                mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
                batch.setColor(1, 1, 1, 1);
                txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalOfFireMasks);
                // The label is centered on the icon's right edge (x + width − textWidth/2).
                // Because BitmapFont takes y as the text's top, the label's bottom sits about 1%
                // of device height above the icon's bottom edge.
                mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalOfFireMasks, fireMask.getX() + fireMask.getWidth() - (txt.width / 2), (fireMask.getY() + (txt.height)) + (0.01f * getDeviceDefaultHeight()));

            } else fireMaskUse.setVisible(false);

            totalOfGreenMasks = mgdx.getSaveState().getItemState().getNumberOfGreenMask() + numberOfGreenMasks;
            greenMask.update();
            positionSlotsByType(MASK_GREEN, greenMask);
            greenMask.setY(y);
            greenMaskEndPoint1.set(greenMask.getX(), greenMask.getY(), 0);

            greenMaskUse.setX(greenMask.getX());
            greenMaskUse.setY(greenMask.getY());

            if (totalOfGreenMasks > 0) {
                greenMaskUse.setVisible(true);

                if (drawGreenMaskCollectFadeIn) {
                    if (drawGreenMaskCollectFadeInCounter < 1) {
                        drawGreenMaskCollectFadeInCounter += getDeltaTimeCorrection() * (0.0334f);
                    }

                    greenMask.setSpriteColor(1, 1, 1, drawGreenMaskCollectFadeInCounter);
                    greenMaskLight.setSpriteColor(0, 1, 0, drawGreenMaskCollectFadeInCounter);

                } else {
                    greenMask.setSpriteColor(1, 1, 1, 1);
                    greenMaskLight.setSpriteColor(0, 1, 0, 1);
                }

                greenMaskLight.setX(greenMask.getX() - (greenMask.getWidth() * 1.65f));
                greenMaskLight.setY(greenMask.getY() - (greenMask.getHeight() / 2));
                greenMaskLight.draw(batch);

                greenMask.draw(batch);
                mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
                batch.setColor(1, 1, 1, 1);
                txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalOfGreenMasks);
                mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalOfGreenMasks, greenMask.getX() + greenMask.getWidth() - (txt.width / 2), greenMask.getY() + (txt.height) + (0.01f * getDeviceDefaultHeight()));

            } else greenMaskUse.setVisible(false);

            totalOfYellowMasks = mgdx.getSaveState().getItemState().getNumberOfYellowMask() + numberOfYellowMasks;
            yellowMask.update();
            positionSlotsByType(MASK_YELLOW, yellowMask);
            yellowMask.setY(y);
            yellowMaskEndPoint1.set(yellowMask.getX(), yellowMask.getY(), 0);

            yellowMaskUse.setX(yellowMask.getX());
            yellowMaskUse.setY(yellowMask.getY());

            if (totalOfYellowMasks > 0) {
                yellowMaskUse.setVisible(true);

                if (drawYellowMaskCollectFadeIn) {
                    if (drawYellowMaskCollectFadeInCounter < 1) {
                        drawYellowMaskCollectFadeInCounter += getDeltaTimeCorrection() * (0.0334f);
                    }

                    yellowMask.setSpriteColor(1, 1, 1, drawYellowMaskCollectFadeInCounter);
                    yellowMaskLight.setSpriteColor(1, 1, 0, drawYellowMaskCollectFadeInCounter);

                } else {
                    yellowMask.setSpriteColor(1, 1, 1, 1);
                    yellowMaskLight.setSpriteColor(1, 1, 0, 1);
                }

                // Centers the larger glow on the mask: glow x = mask center − half the glow width,
                // and the same for y.
                yellowMaskLight.setX(yellowMask.getX() + (yellowMask.getWidth() / 2) - yellowMaskLight.getWidth() / 2);
                yellowMaskLight.setY(yellowMask.getY() + (yellowMask.getHeight() / 2) - yellowMaskLight.getHeight() / 2);
                yellowMaskLight.draw(batch);

                yellowMask.draw(batch);
                mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
                batch.setColor(1, 1, 1, 1);
                txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalOfYellowMasks);
                mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalOfYellowMasks, yellowMask.getX() + yellowMask.getWidth() - (txt.width / 2), yellowMask.getY() + (txt.height) + (0.01f * getDeviceDefaultHeight()));

            } else yellowMaskUse.setVisible(false);

            totalOfBlueMasks = mgdx.getSaveState().getItemState().getNumberOfBlueMask() + numberOfBlueMasks;
            blueMask.update();
            positionSlotsByType(MASK_BLUE, blueMask);
            blueMask.setY(y);
            blueMaskEndPoint1.set(blueMask.getX(), blueMask.getY(), 0);


            blueMaskUse.setX(blueMask.getX());
            blueMaskUse.setY(blueMask.getY());

            if (totalOfBlueMasks > 0) {
                blueMaskUse.setVisible(true);

                if (drawBlueMaskCollectFadeIn) {
                    if (drawBlueMaskCollectFadeInCounter < 1) {
                        drawBlueMaskCollectFadeInCounter += getDeltaTimeCorrection() * (0.0334f);
                    }

                    blueMask.setSpriteColor(1, 1, 1, drawBlueMaskCollectFadeInCounter);
                    blueMaskLight.setSpriteColor(0, 0, 1, drawBlueMaskCollectFadeInCounter);

                } else {
                    blueMask.setSpriteColor(1, 1, 1, 1);
                    blueMaskLight.setSpriteColor(0, 0, 1, 1);
                }

                blueMaskLight.setX(blueMask.getX() + (blueMask.getWidth() / 2) - blueMaskLight.getWidth() / 2);
                blueMaskLight.setY(blueMask.getY() + (blueMask.getHeight() / 2) - blueMaskLight.getHeight() / 2);
                blueMaskLight.draw(batch);

                blueMask.draw(batch);
                mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
                batch.setColor(1, 1, 1, 1);
                txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalOfBlueMasks);
                mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalOfBlueMasks, blueMask.getX() + blueMask.getWidth() - (txt.width / 2), blueMask.getY() + (txt.height) + (0.01f * getDeviceDefaultHeight()));

            } else blueMaskUse.setVisible(false);

            totalOfWhiteMasks = mgdx.getSaveState().getItemState().getNumberOfWhiteMask() + numberOfWhiteMasks;
            whiteMask.update();
            positionSlotsByType(MASK_WHITE, whiteMask);
            whiteMask.setY(y);
            whiteMaskEndPoint1.set(whiteMask.getX(), whiteMask.getY(), 0);


            whiteMaskUse.setX(whiteMask.getX());
            whiteMaskUse.setY(whiteMask.getY());

            if (totalOfWhiteMasks > 0) {
                whiteMaskUse.setVisible(true);

                if (drawWhiteMaskCollectFadeIn) {
                    if (drawWhiteMaskCollectFadeInCounter < 1) {
                        drawWhiteMaskCollectFadeInCounter += getDeltaTimeCorrection() * (0.0334f);
                    }

                    whiteMask.setSpriteColor(1, 1, 1, drawWhiteMaskCollectFadeInCounter);
                    whiteMaskLight.setSpriteColor(1, 1, 1, drawWhiteMaskCollectFadeInCounter);

                } else {
                    whiteMask.setSpriteColor(1, 1, 1, 1);
                    whiteMaskLight.setSpriteColor(1, 1, 1, 1);
                }

                whiteMaskLight.setX(whiteMask.getX() + (whiteMask.getWidth() / 2) - whiteMaskLight.getWidth() / 2);
                whiteMaskLight.setY(whiteMask.getY() + (whiteMask.getHeight() / 2) - whiteMaskLight.getHeight() / 2);
                whiteMaskLight.draw(batch);

                whiteMask.draw(batch);
                mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
                batch.setColor(1, 1, 1, 1);
                txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalOfWhiteMasks);
                mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalOfWhiteMasks, whiteMask.getX() + whiteMask.getWidth() - (txt.width / 2), whiteMask.getY() + (txt.height) + (0.01f * getDeviceDefaultHeight()));

            } else whiteMaskUse.setVisible(false);

            // Flights are drawn after all the icons, so they appear on top.
            drawCollectFireMask(batch);
            drawCollectGreenMask(batch);
            drawCollectYellowMask(batch);
            drawCollectBlueMask(batch);
            drawCollectWhiteMask(batch);
        }

        /**
         * Places the mask of the given type left of x, shifted further left by the widths of every
         * slot before it. With x = 1000, a 40-pixel mask and slot widths of 104, a mask in slot3
         * gets x = 1000 − 40 − 104 − 104 = 752. Only the first matching slot is used; for a type
         * in no slot, gs is left untouched.
         */
        private void positionSlotsByType(int type, GameSprite gs) {
            if (!slot1.isFree() && slot1.getType() == type)
                gs.setX(x - gs.getWidth());
            else if (!slot2.isFree() && slot2.getType() == type)
                gs.setX(x - gs.getWidth() - slot1.getWidth());
            else if (!slot3.isFree() && slot3.getType() == type)
                gs.setX(x - gs.getWidth() - slot1.getWidth() - slot2.getWidth());
            else if (!slot4.isFree() && slot4.getType() == type)
                gs.setX(x - gs.getWidth() - slot1.getWidth() - slot2.getWidth() - slot3.getWidth());
            else if (!slot5.isFree() && slot5.getType() == type)
                gs.setX(x - gs.getWidth() - slot1.getWidth() - slot2.getWidth() - slot3.getWidth() - slot4.getWidth());
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * Adds only the fire and green widths, and only while their in-memory counts are positive.
         * GamePlayHUD.render does not read this width.
         */
        public float getWidth() {
            float w = 0;
            if (numberOfFireMasks > 0) w += fireMask.getWidth();
            if (numberOfGreenMasks > 0) w += greenMask.getWidth();
            return w;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        /**
         * Always the fire icon's height, whichever masks are showing; GamePlayHUD uses it to place
         * the tray 2% below the top.
         */
        public float getHeight() {
            return fireMask.getHeight();
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        /**
         * Advances a fire mask flight by one frame. fireMaskCollect.update() runs every frame,
         * whether or not a flight is active.
         */
        public void drawCollectFireMask(Batch batch) {
            fireMaskCollect.update();
            if (drawFireMaskCollect) {

                // Each axis moves toward the target through lerp with factor 0.1.
                fireMaskStartPoint1.x = lerp(fireMaskStartPoint1.x, fireMaskEndPoint1.x, 0.1f);
                fireMaskStartPoint1.y = lerp(fireMaskStartPoint1.y, fireMaskEndPoint1.y, 0.1f);


                // An axis counts as reached once the start's magnitude is within 2 of the
                // target's, or exceeds it. A target of 500 with start 499 gives 1 < 2, true; start
                // 100 gives 400, false.
                boolean xReach = ((Math.abs(fireMaskEndPoint1.x) - Math.abs(fireMaskStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(fireMaskEndPoint1.y) - Math.abs(fireMaskStartPoint1.y)) < 2);


                // Opacity follows the y ratio. A start at y 100 heading to 400 gives ratio 0.25
                // and alpha 0.8 + 0.75 × 0.2 = 0.95; as y nears 400, alpha nears 0.8.
                float tail1Alpha = Math.abs(fireMaskStartPoint1.y / fireMaskEndPoint1.y);


                fireMaskCollect.setSpriteColor(1, 1, 1, 0.8f + ((1 - tail1Alpha) * 0.2f));


                fireMaskCollect.setX(fireMaskStartPoint1.x);
                fireMaskCollect.setY(fireMaskStartPoint1.y);

                fireMaskCollect.draw(batch);


                // On arrival the flight stops, and the in-memory count gains one unless this
                // first-mask flight was already counted at its start. Clearing the FadeIn flag
                // makes render draw the icon at full alpha from then on.
                if (xReach && yReach) {
                    drawFireMaskCollect = false;
                    if (!drawFireMaskCollectFadeIn) numberOfFireMasks += 1;
                    drawFireMaskCollectFadeIn = false;
                }


                // Resets the batch tint to white for the draws that follow.
                batch.setColor(1, 1, 1, 1);

            }
        }

        /**
         * Same flight step as drawCollectFireMask, applied to the green copy and
         * numberOfGreenMasks.
         */
        public void drawCollectGreenMask(Batch batch) {
            greenMaskCollect.update();
            if (drawGreenMaskCollect) {

                greenMaskStartPoint1.x = lerp(greenMaskStartPoint1.x, greenMaskEndPoint1.x, 0.1f);
                greenMaskStartPoint1.y = lerp(greenMaskStartPoint1.y, greenMaskEndPoint1.y, 0.1f);


                boolean xReach = ((Math.abs(greenMaskEndPoint1.x) - Math.abs(greenMaskStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(greenMaskEndPoint1.y) - Math.abs(greenMaskStartPoint1.y)) < 2);


                float tail1Alpha = Math.abs(greenMaskStartPoint1.y / greenMaskEndPoint1.y);


                greenMaskCollect.setSpriteColor(1, 1, 1, 0.8f + ((1 - tail1Alpha) * 0.2f));


                greenMaskCollect.setX(greenMaskStartPoint1.x);
                greenMaskCollect.setY(greenMaskStartPoint1.y);

                greenMaskCollect.draw(batch);


                if (xReach && yReach) {
                    drawGreenMaskCollect = false;

                    if (!drawGreenMaskCollectFadeIn) numberOfGreenMasks += 1;
                    drawGreenMaskCollectFadeIn = false;

                }


                batch.setColor(1, 1, 1, 1);

            }
        }

        /**
         * Same flight step as drawCollectFireMask, applied to the yellow copy and
         * numberOfYellowMasks.
         */
        public void drawCollectYellowMask(Batch batch) {
            yellowMaskCollect.update();
            if (drawYellowMaskCollect) {

                yellowMaskStartPoint1.x = lerp(yellowMaskStartPoint1.x, yellowMaskEndPoint1.x, 0.1f);
                yellowMaskStartPoint1.y = lerp(yellowMaskStartPoint1.y, yellowMaskEndPoint1.y, 0.1f);


                boolean xReach = ((Math.abs(yellowMaskEndPoint1.x) - Math.abs(yellowMaskStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(yellowMaskEndPoint1.y) - Math.abs(yellowMaskStartPoint1.y)) < 2);


                float tail1Alpha = Math.abs(yellowMaskStartPoint1.y / yellowMaskEndPoint1.y);


                yellowMaskCollect.setSpriteColor(1, 1, 1, 0.8f + ((1 - tail1Alpha) * 0.2f));


                yellowMaskCollect.setX(yellowMaskStartPoint1.x);
                yellowMaskCollect.setY(yellowMaskStartPoint1.y);

                yellowMaskCollect.draw(batch);


                if (xReach && yReach) {
                    drawYellowMaskCollect = false;

                    if (!drawYellowMaskCollectFadeIn) numberOfYellowMasks += 1;
                    drawYellowMaskCollectFadeIn = false;
                }


                batch.setColor(1, 1, 1, 1);

            }
        }

        /**
         * Same flight step as drawCollectFireMask, applied to the blue copy and numberOfBlueMasks.
         */
        public void drawCollectBlueMask(Batch batch) {
            blueMaskCollect.update();
            if (drawBlueMaskCollect) {

                blueMaskStartPoint1.x = lerp(blueMaskStartPoint1.x, blueMaskEndPoint1.x, 0.1f);
                blueMaskStartPoint1.y = lerp(blueMaskStartPoint1.y, blueMaskEndPoint1.y, 0.1f);


                boolean xReach = ((Math.abs(blueMaskEndPoint1.x) - Math.abs(blueMaskStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(blueMaskEndPoint1.y) - Math.abs(blueMaskStartPoint1.y)) < 2);


                float tail1Alpha = Math.abs(blueMaskStartPoint1.y / blueMaskEndPoint1.y);


                blueMaskCollect.setSpriteColor(1, 1, 1, 0.8f + ((1 - tail1Alpha) * 0.2f));


                blueMaskCollect.setX(blueMaskStartPoint1.x);
                blueMaskCollect.setY(blueMaskStartPoint1.y);

                blueMaskCollect.draw(batch);


                if (xReach && yReach) {
                    drawBlueMaskCollect = false;

                    if (!drawBlueMaskCollectFadeIn) numberOfBlueMasks += 1;
                    drawBlueMaskCollectFadeIn = false;

                }
                batch.setColor(1, 1, 1, 1);
            }
        }


        /**
         * Same flight step as drawCollectFireMask, applied to the white copy and
         * numberOfWhiteMasks.
         */
        public void drawCollectWhiteMask(Batch batch) {
            whiteMaskCollect.update();
            if (drawWhiteMaskCollect) {

                whiteMaskStartPoint1.x = lerp(whiteMaskStartPoint1.x, whiteMaskEndPoint1.x, 0.1f);
                whiteMaskStartPoint1.y = lerp(whiteMaskStartPoint1.y, whiteMaskEndPoint1.y, 0.1f);


                boolean xReach = ((Math.abs(whiteMaskEndPoint1.x) - Math.abs(whiteMaskStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(whiteMaskEndPoint1.y) - Math.abs(whiteMaskStartPoint1.y)) < 2);


                float tail1Alpha = Math.abs(whiteMaskStartPoint1.y / whiteMaskEndPoint1.y);


                whiteMaskCollect.setSpriteColor(1, 1, 1, 0.8f + ((1 - tail1Alpha) * 0.2f));


                whiteMaskCollect.setX(whiteMaskStartPoint1.x);
                whiteMaskCollect.setY(whiteMaskStartPoint1.y);

                whiteMaskCollect.draw(batch);


                if (xReach && yReach) {
                    drawWhiteMaskCollect = false;

                    if (!drawWhiteMaskCollectFadeIn) numberOfWhiteMasks += 1;
                    drawWhiteMaskCollectFadeIn = false;

                }
                batch.setColor(1, 1, 1, 1);
            }
        }

        /**
         * Starts a fire mask flying into the tray. The first mask of a type (total 0) claims the
         * next free slot and is counted at once, so its tray icon can fade in while the flight
         * travels. Later masks are counted when their flight lands, or at once when a new pickup
         * replaces their flight.
         */
        public void playCollectFireMaskAnimation(float x, float y, boolean multiCollect) {
            // A flight still running is counted now, before its state is overwritten, unless it
            // was a first-mask flight counted at its start. Two quick fire pickups therefore add
            // two.
            if (drawFireMaskCollect && !drawFireMaskCollectFadeIn) numberOfFireMasks += 1;
            fireMask.setRotation(0);
            drawFireMaskCollect = true;

            // Decided from the total computed in the last render: zero means no fire mask is on
            // display yet.
            drawFireMaskCollectFadeIn = (totalOfFireMasks == 0);
            drawFireMaskCollectFadeInCounter = 0.0f;

            fireMaskStartPoint1.set(x, y, 0);

            // The pickup position is in world coordinates. project converts it through the
            // gameplay camera to screen pixels, which match the HUD's static projection.
            mgdx.getWindowsManager().getGamePlay().getCam().project(fireMaskStartPoint1);

            if (totalOfFireMasks == 0) {
                // The first mask claims the next free slot now, so its icon has a place and can
                // fade in while the flight is still travelling.
                getNextSlot().setType(MASK_FIRE).setFree(false).setWidth(fireMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

            }
            fireMaskCollect.setSpriteColor(1, 1, 1, 1);
            // A first-mask flight is counted immediately, and drawCollectFireMask then skips the
            // add on landing.
            if (drawFireMaskCollectFadeIn) numberOfFireMasks += 1;
        }

        /**
         * Same slot claim, fade-in setup and first-mask counting as playCollectFireMaskAnimation,
         * for the green mask.
         */
        public void playCollectGreenMaskAnimation(float x, float y) {
            greenMask.setRotation(0);
            drawGreenMaskCollect = true;

            drawGreenMaskCollectFadeIn = (totalOfGreenMasks == 0);
            drawGreenMaskCollectFadeInCounter = 0.0f;

            greenMaskStartPoint1.set(x, y, 0);

            mgdx.getWindowsManager().getGamePlay().getCam().project(greenMaskStartPoint1);


            if (totalOfGreenMasks == 0) {
                getNextSlot().setType(MASK_GREEN).setFree(false).setWidth(greenMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));
            }
            greenMaskCollect.setSpriteColor(1, 1, 1, 1);
            if (drawGreenMaskCollectFadeIn) numberOfGreenMasks += 1;
        }


        public void playCollectYellowMaskAnimation(float x, float y) {
            yellowMask.setRotation(0);
            drawYellowMaskCollect = true;
            drawYellowMaskCollectFadeIn = (totalOfYellowMasks == 0);
            drawYellowMaskCollectFadeInCounter = 0.0f;
            yellowMaskStartPoint1.set(x, y, 0);
            mgdx.getWindowsManager().getGamePlay().getCam().project(yellowMaskStartPoint1);

            if (totalOfYellowMasks == 0) {
                getNextSlot().setType(MASK_YELLOW).setFree(false).setWidth(yellowMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));
            }
            yellowMaskCollect.setSpriteColor(1, 1, 1, 1);
            if (drawYellowMaskCollectFadeIn) numberOfYellowMasks += 1;
        }


        public void playCollectBlueMaskAnimation(float x, float y) {
            blueMask.setRotation(0);
            drawBlueMaskCollect = true;
            drawBlueMaskCollectFadeIn = (totalOfBlueMasks == 0);
            drawBlueMaskCollectFadeInCounter = 0.0f;
            blueMaskStartPoint1.set(x, y, 0);
            mgdx.getWindowsManager().getGamePlay().getCam().project(blueMaskStartPoint1);

            if (totalOfBlueMasks == 0) {
                getNextSlot().setType(MASK_BLUE).setFree(false).setWidth(blueMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));
            }
            blueMaskCollect.setSpriteColor(1, 1, 1, 1);
            if (drawBlueMaskCollectFadeIn) numberOfBlueMasks += 1;
        }


        public void playCollectWhiteMaskAnimation(float x, float y) {
            whiteMask.setRotation(0);
            drawWhiteMaskCollect = true;
            drawWhiteMaskCollectFadeIn = (totalOfWhiteMasks == 0);
            drawWhiteMaskCollectFadeInCounter = 0.0f;
            whiteMaskStartPoint1.set(x, y, 0);
            mgdx.getWindowsManager().getGamePlay().getCam().project(whiteMaskStartPoint1);

            if (totalOfWhiteMasks == 0) {
                getNextSlot().setType(MASK_WHITE).setFree(false).setWidth(whiteMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));
            }
            whiteMaskCollect.setSpriteColor(1, 1, 1, 1);
            if (drawWhiteMaskCollectFadeIn) numberOfWhiteMasks += 1;
        }

        /**
         * Clears the in-memory counts and any flights, drops every slot and rebuilds the slots
         * with load(). After a reset the tray shows only saved masks, or the tester counts. Fresh
         * Vector3 objects replace the flight points.
         */
        public void reset() {


            numberOfBlueMasks = 0;
            numberOfGreenMasks = 0;
            numberOfYellowMasks = 0;
            numberOfFireMasks = 0;
            numberOfWhiteMasks = 0;

            drawFireMaskCollect = false;
            drawFireMaskCollectFadeInCounter = 0.0f;
            drawFireMaskCollectFadeIn = false;
            fireMaskStartPoint1 = new Vector3();
            fireMaskEndPoint1 = new Vector3();

            drawGreenMaskCollect = false;
            drawGreenMaskCollectFadeInCounter = 0.0f;
            drawGreenMaskCollectFadeIn = false;
            greenMaskStartPoint1 = new Vector3();
            greenMaskEndPoint1 = new Vector3();

            drawYellowMaskCollect = false;
            drawYellowMaskCollectFadeInCounter = 0.0f;
            drawYellowMaskCollectFadeIn = false;
            yellowMaskStartPoint1 = new Vector3();
            yellowMaskEndPoint1 = new Vector3();


            drawBlueMaskCollect = false;
            drawBlueMaskCollectFadeInCounter = 0.0f;
            drawBlueMaskCollectFadeIn = false;
            blueMaskStartPoint1 = new Vector3();
            blueMaskEndPoint1 = new Vector3();

            drawWhiteMaskCollect = false;
            drawWhiteMaskCollectFadeInCounter = 0.0f;
            drawWhiteMaskCollectFadeIn = false;
            whiteMaskStartPoint1 = new Vector3();
            whiteMaskEndPoint1 = new Vector3();
            greenMask.setRotation(0);
            fireMask.setRotation(0);
            yellowMask.setRotation(0);
            blueMask.setRotation(0);
            whiteMask.setRotation(0);

            freeSlotByType(MASK_FIRE);
            freeSlotByType(MASK_BLUE);
            freeSlotByType(MASK_GREEN);
            freeSlotByType(MASK_YELLOW);
            freeSlotByType(MASK_WHITE);

            slot1 = new Slot();
            slot2 = new Slot();
            slot3 = new Slot();
            slot4 = new Slot();
            slot5 = new Slot();

            load();

        }


        /**
         * Returns the first free slot from slot1 to slot5. When all five are taken it returns
         * slot5, and the caller then overwrites slot5's contents.
         */
        private Slot getNextSlot() {
            if (slot1.isFree()) return slot1;
            else if (slot2.isFree()) return slot2;
            else if (slot3.isFree()) return slot3;
            else if (slot4.isFree()) return slot4;
            return slot5;
        }

        /**
         * Makes one pass from slot5 toward slot1, copying each occupied slot into a free slot just
         * before it and freeing the source. Freeing slot1 of [fire, green, empty, empty, empty]
         * gives [green, empty, empty, empty, empty] at the last check.
         */
        private void shiftSlots() {
            if (slot4.isFree() && !slot5.isFree()) {
                slot4.copy(slot5);
                slot5.free();
            }
            if (slot3.isFree() && !slot4.isFree()) {
                slot3.copy(slot4);
                slot4.free();
            }
            if (slot2.isFree() && !slot3.isFree()) {
                slot2.copy(slot3);
                slot3.free();
            }
            if (slot1.isFree() && !slot2.isFree()) {
                slot1.copy(slot2);
                slot2.free();
            }


        }

        /**
         * Frees every slot that holds the type, not only the first.
         */
        private void freeSlotByType(int type) {
            if (!slot1.isFree() && slot1.getType() == type)
                slot1.free();
            if (!slot2.isFree() && slot2.getType() == type)
                slot2.free();
            if (!slot3.isFree() && slot3.getType() == type)
                slot3.free();
            if (!slot4.isFree() && slot4.getType() == type)
                slot4.free();
            if (!slot5.isFree() && slot5.getType() == type)
                slot5.free();
        }

        /**
         * Claims slots in the order fire, blue, green, yellow, white. In tester mode every type
         * gets a slot and 100 in-memory masks; otherwise only types with a positive saved count
         * get a slot. It runs from the constructor and from reset, both times with all five slots
         * new and free.
         */
        public void load() {


            if (JalneTorGame.INIT_AS_TESTER) {
                numberOfFireMasks = 100;
                getNextSlot().setType(MASK_FIRE).setFree(false).setWidth(fireMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                numberOfBlueMasks = 100;
                getNextSlot().setType(MASK_BLUE).setFree(false).setWidth(blueMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                numberOfGreenMasks = 100;
                getNextSlot().setType(MASK_GREEN).setFree(false).setWidth(greenMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                numberOfYellowMasks = 100;
                getNextSlot().setType(MASK_YELLOW).setFree(false).setWidth(yellowMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));


                numberOfWhiteMasks = 100;
                getNextSlot().setType(MASK_WHITE).setFree(false).setWidth(whiteMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

            } else {
                if (mgdx.getSaveState().getItemState().getNumberOfFiremask() > 0) {
                    getNextSlot().setType(MASK_FIRE).setFree(false).setWidth(fireMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                }
                if (mgdx.getSaveState().getItemState().getNumberOfBlueMask() > 0) {
                    getNextSlot().setType(MASK_BLUE).setFree(false).setWidth(blueMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                }
                if (mgdx.getSaveState().getItemState().getNumberOfGreenMask() > 0) {
                    getNextSlot().setType(MASK_GREEN).setFree(false).setWidth(greenMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                }
                if (mgdx.getSaveState().getItemState().getNumberOfYellowMask() > 0) {
                    getNextSlot().setType(MASK_YELLOW).setFree(false).setWidth(yellowMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                }
                if (mgdx.getSaveState().getItemState().getNumberOfWhiteMask() > 0) {
                    getNextSlot().setType(MASK_WHITE).setFree(false).setWidth(whiteMask.getWidth() + (slotSpace * getDeviceDefaultWidth()));

                }
            }
        }

    }

    /**
     * Shows the bones icon with the saved plus in-memory count, and flies a bones sprite from a
     * pickup to the icon. The flight does not change numberOfBones, which only changes through
     * setNumberOfBones and reset.
     */
    public class BonesCollection extends OBGBasics {
        JalneTorGame mgdx;

        /**
         * Starts true with both flight points at zero.
         */
        private boolean drawBoneTail1 = true;
        private Vector3 boneTailStartPoint1 = new Vector3();
        private Vector3 boneTailEndPoint1 = new Vector3();
        private final GameSprite boneCollected1;
        float x, y, width, height;

        float scale = 1.0f;
        int numberOfBones = 0;
        int totalNumberOfBones = 0;
        private final GlyphLayout txt = new GlyphLayout();
        private final GameSprite bones;

        public BonesCollection(JalneTorGame _mgdx) {
            mgdx = _mgdx;
            this.bones = mgdx.getBuilder().spriteBuilder.createsprite("BONES");
            this.bones.setPlayMode(0, Animation.PlayMode.NORMAL);
            this.bones.setSize(scale * (0.045f / getDefaultWidth()) * getDeviceDefaultWidth(), scale * (0.08f / getDefaultHeight()) * getDeviceDefaultHeight());
            this.bones.setRotationCenter(bones.getWidth() * 0.5f, bones.getHeight() * 0.5f);

            this.bones.setAnimation(0);

            final MathAnimation m1 = new MathAnimation(3);

            m1.getGingle().setGingleRotationAngle(15);
            m1.getGingle().setGingleModSpeed(10);
            m1.getGingle().setGingleModCycles(2);
            m1.getGingle().setEnableTimer(false);

            this.bones.addMathAnimation(m1);

            boneCollected1 = mgdx.getBuilder().spriteBuilder.createsprite("BONES");
            boneCollected1.setPlayMode(0, Animation.PlayMode.NORMAL);
            boneCollected1.setSize(scale * (0.045f / getDefaultWidth()) * getDeviceDefaultWidth(), scale * (0.08f / getDefaultHeight()) * getDeviceDefaultHeight());
            boneCollected1.setRotationCenter(this.bones.getWidth() * 0.5f, this.bones.getHeight() * 0.5f);
            boneCollected1.setAnimation(0);

            final MathAnimation m2 = new MathAnimation(3);
            m2.getGingle().setGingleRotationAngle(15);
            m2.getGingle().setGingleModSpeed(10);
            m2.getGingle().setGingleModCycles(2);
            m2.getGingle().setEnableTimer(false);

            boneCollected1.addMathAnimation(m2);
        }


        public int getTotalNumberOfBones() {
            return totalNumberOfBones;
        }

        public void setTotalNumberOfBones(int totalNumberOfBones) {
            this.totalNumberOfBones = totalNumberOfBones;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public int getNumberOfBones() {
            return numberOfBones;
        }

        public void setNumberOfBones(int numberOfBones) {
            this.numberOfBones = numberOfBones;
        }

        public void render(Batch batch) {
            bones.update();
            bones.setX(x);
            bones.setY(y);
            bones.draw(batch);
            drawCollectBone(batch);

            // The total is recomputed after drawing the flight, so the label shows the current
            // saved plus in-memory count.
            totalNumberOfBones = mgdx.getSaveState().getItemState().getNumberOfBones() + numberOfBones;
            mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
            batch.setColor(1, 1, 1, 1);
            txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalNumberOfBones);
            // Vertically centered on the icon and starting at its right edge, using BitmapFont's
            // top-of-text y.
            mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalNumberOfBones, x + bones.getWidth(), y + bones.getHeight() / 2 + (txt.height / 2));

        }


        /**
         * Advances a bone flight by one frame. It moves through lerp with factor 0.1 and counts as
         * arrived by the same within-2 test as the other flights.
         */
        public void drawCollectBone(Batch batch) {
            boneCollected1.update();
            if (drawBoneTail1) {

                boneTailStartPoint1.x = lerp(boneTailStartPoint1.x, boneTailEndPoint1.x, 0.1f);
                boneTailStartPoint1.y = lerp(boneTailStartPoint1.y, boneTailEndPoint1.y, 0.1f);


                boolean xReach = ((Math.abs(boneTailEndPoint1.x) - Math.abs(boneTailStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(boneTailEndPoint1.y) - Math.abs(boneTailStartPoint1.y)) < 2);


                // Fades from full toward 0.5. A start at y 100 heading to 400 gives 0.5 + 0.75 ×
                // 0.5 = 0.875.
                float tail1Alpha = Math.abs(boneTailStartPoint1.y / boneTailEndPoint1.y);


                boneCollected1.setSpriteColor(1, 1, 1, 0.5f + ((1 - tail1Alpha) * 0.5f));


                boneCollected1.setX(boneTailStartPoint1.x);
                boneCollected1.setY(boneTailStartPoint1.y);

                boneCollected1.draw(batch);


                if (xReach && yReach) {
                    drawBoneTail1 = false;
                }


                batch.setColor(1, 1, 1, 1);

            }
        }

        /**
         * Starts a new flight and replaces any current one. multiCollect is not read here.
         */
        public void playCollectAnimation(float x, float y, boolean multiCollect) {

            drawBoneTail1 = true;
            boneTailStartPoint1.set(x, y, 0);

            mgdx.getWindowsManager().getGamePlay().getCam().project(boneTailStartPoint1);


            // The target is the icon's position from its last render, and the start point has just
            // been projected from world to screen pixels.
            boneTailEndPoint1.set(bones.getX(), bones.getY(), 0);
            boneCollected1.setSpriteColor(1, 1, 1, 1);
        }


        /**
         * Stops any flight and clears the in-memory count; the saved bones still show.
         */
        public void reset() {
            drawBoneTail1 = false;
            boneTailStartPoint1 = new Vector3();
            boneTailEndPoint1 = new Vector3();
            numberOfBones = 0;
        }

    }

    /**
     * A helper class that draws and updates the power bar
     */
    public class EnergyBar extends OBGBasics {
        private final JalneTorGame mgdx; // store the instance of JalneTorGame
        private float x = 1; // x position on screen
        private float y = 1; // y position on screen
        private float width = 1;// the width of the bar
        private float height = 1; // the height of the bar
        private float scale = 0.6f;// the scale to show it
        private final float scaleW = 0.72f;// the horizontal scale of the bar
        //--------------- Pointers To Textures ---------------------------
        private final TextureRegion powerBarBorder; // pointer to the texture region containing the border of the Bar
        private final TextureRegion powerBarBorderFundo; // The Power Bar Background Region

        private final TextureRegion powerBarBorderUnit; // The Power Bar Filling Region
        //---------------------------------------------------------------------------------------
        private float percent = 1; // the percent of the Power to be displayed, default is full
        /**
         * Starts hidden; the mask click listeners make a bar visible and fill it.
         */
        private boolean visible = false; // whether the bar should be visible or not
        /**
         * Fill tint set by setColor. render applies it only around the fill draw.
         */
        private float r = 1, g = 1, b = 1, a = 1;

        /**
         * Constructor
         *
         * @param _mgdx the instance of JalneTorGame
         */
        public EnergyBar(JalneTorGame _mgdx) {

            mgdx = _mgdx;

            // The three regions are looked up once by name in the GUI atlas; render only draws
            // them.
            powerBarBorder = mgdx.getGuiAtlas().findRegion("modeborder");
            powerBarBorderFundo = mgdx.getGuiAtlas().findRegion("borderfundo");

            powerBarBorderUnit = mgdx.getGuiAtlas().findRegion("barunit");

        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setColor(float r, float g, float b, float a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        /**
         * The render method that draws the texture to the screen.
         *
         * @param batch the sprite batch this is drawn to
         */
        public void render(Batch batch) {
            // Recomputed every render from scale, whether or not the bar is visible. getWidth and
            // getHeight therefore report the last rendered size, which is 1 before the first
            // render.
            width = getNormalizedWidth(366) * getDeviceDefaultWidth() * scale * scaleW;
            height = getNormalizedHeight(38) * getDeviceDefaultHeight() * scale;

            if (visible) {
                // Draw order is background, tinted fill, then border on top. With base width B,
                // scale 0.7 and scaleW 0.72, the frame spans 0.504B.
                batch.draw(powerBarBorderFundo, x, y, getNormalizedWidth(366) * getDeviceDefaultWidth() * scale * scaleW, getNormalizedHeight(38) * getDeviceDefaultHeight() * scale);

                batch.setColor(r, g, b, a);
                // The fill is inset by 1% of the bar width without scaleW and by 6% of the bar
                // height, and it is 90% as tall. Its width is 0.92 × percent of the frame, so at
                // percent 0.5 it spans 0.7 × 0.92 × 0.72 × 0.5 × B = 0.23184B.
                batch.draw(powerBarBorderUnit, x + (getNormalizedWidth(366) * getDeviceDefaultWidth() * scale * 0.01f), y + (getNormalizedHeight(38) * getDeviceDefaultHeight() * scale * 0.06f), getNormalizedWidth(366) * getDeviceDefaultWidth() * scale * 0.92f * scaleW * percent, (getNormalizedHeight(38)) * getDeviceDefaultHeight() * 0.9f * scale);
                // Resetting the tint keeps the border, and every later batch draw, untinted.
                batch.setColor(1, 1, 1, 1);
                batch.draw(powerBarBorder, x, y, getNormalizedWidth(366) * getDeviceDefaultWidth() * scale * scaleW, getNormalizedHeight(38) * getDeviceDefaultHeight() * scale);

            }
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getPercent() {
            return percent;
        }

        /**
         * The percent of the power bar that is to be visible
         *
         * @param percent the percent to 1
         */
        public void setPercent(float percent) {
            // Used as given, without clamping: 1 draws the full fill and 0 draws a zero-width
            // fill.
            this.percent = percent;
        }
    }

    /**
     * A helper class that draws the score
     */
    public class ScoreManager extends OBGBasics {
        private final JalneTorGame mgdx; // store the instance of JalneTorGame
        private OBGFont obgFont; // The Custom Font To use

        private float fontScaleX = 1; // The x scaling of the text
        private float fontScaleY = 1; // The y scaling of the text
        private float x = 1; // Spot To draw on x ordinate
        private float y = 1; // Spot To draw on y ordinate
        /**
         * Starts at 10 until reset sets it to 0.
         */
        private int score = 10;

        /**
         * A short pulse after addScore. pumpValCounter steps in degrees, and pumpVal, its sine,
         * widens or narrows the text in refresh.
         */
        private boolean pump = false;
        private float pumpVal = 0.0f;
        private float pumpValCounter = 0.0f;
        private final Color color = new Color(1, 1, 1, 1);// Alpha Color
        private String formated = "";

        /**
         * Constructor
         *
         * @param _mgdx the instance of JalneTorGame
         */
        public ScoreManager(JalneTorGame _mgdx) {

            mgdx = _mgdx;

            // Initial font setup while pumpVal is still 0. refresh replaces it with other scale
            // values on the first render or size query.
            setObgFont(mgdx.getFontTextManager().getThinPen().set(1, 1, 1, 1, ((pumpVal * 0.00001f) + 0.00000025f) * getDeviceDefaultWidth() * 2.4f, 0.0000007f * getDeviceDefaultHeight() * 2.4f));

        }


        /**
         * The render method that draws the score text to the screen.
         *
         * @param batch the sprite batch this is drawn to
         */
        public void render(Batch batch) {

            // While pumping, each render adds 30 degrees as long as the counter is at most 360.
            // pumpVal goes 0.5, 0.87, 1, then down through 0 to −1 and back to about 0 at 360,
            // then 0.5 at 390. The next render ends the pulse, so a pulse is 13 scaled frames plus
            // one reset frame.
            if (pump) {
                if (pumpValCounter <= 360) {
                    pumpValCounter += 30;
                    pumpVal = (float) Math.sin(Math.toRadians(pumpValCounter));
                } else {
                    pumpValCounter = 0;
                    pump = false;
                    pumpVal = 0;
                }
            }

            // After refresh the text is drawn centered on x, with its top at y + textHeight, so y
            // is the bottom of the text.
            refresh();

            // Draw the score text
            getObgFont().getFont().draw(batch, formated, x - (getWidth() / 2), y + (getHeight()));


        }

        public float getFontScaleX() {
            return fontScaleX;
        }

        public void setFontScaleX(float fontScaleX) {
            this.fontScaleX = fontScaleX;
        }

        public float getFontScaleY() {
            return fontScaleY;
        }

        public void setFontScaleY(float fontScaleY) {
            this.fontScaleY = fontScaleY;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Adds to the score and restarts the pulse from zero, even if a pulse is already running.
         */
        public void addScore(int score) {
            this.score += score;
            refresh();
            pumpVal = 0;
            pump = true;
            pumpValCounter = 0;

        }

        /**
         * Formats the score as eight zero-padded digits, so 1234 becomes 00001234. It then asks
         * getThinPen() for a font with x scale (0.9 + 0.1 × pumpVal) × 0.0008: 0.0008 at the pulse
         * peak and 0.00064 at its trough. The y scale stays 0.00117.
         */
        private void refresh() {
            formated = String.format("%08d", score);
            obgFont.setTxt(formated);
            setObgFont(mgdx.getFontTextManager().getThinPen().set(1, 1, 1, 1, (0.9f + (pumpVal * 0.1f)) * 0.0008f, 0.00117f).setTxt(formated));
        }

        /**
         * Refreshes first, so the measured size matches the current score and pulse. Returns 0 if
         * no font has been set.
         */
        public float getHeight() {
            if (obgFont != null) {
                refresh();
                obgFont.setTxt(formated);
                return obgFont.getTxt().height;
            } else return 0;
        }

        public float getWidth() {
            if (obgFont != null) {
                refresh();
                obgFont.setTxt(formated);
                return obgFont.getTxt().width;
            } else return 0;
        }

        public OBGFont getObgFont() {
            return obgFont;
        }

        public BitmapFont setObgFont(OBGFont obgFont) {
            this.obgFont = obgFont;
            return obgFont.getFont();
        }

        /**
         * Zeroes the score and ends any pulse at its neutral size.
         */
        public void reset() {
            this.score = 0;
            this.pumpValCounter = 0;

            pump = false;
            pumpVal = 0.0f;
        }

        public void dispose() {
            if (obgFont != null) obgFont.dispose();
        }
    }

    /**
     * A helper class that draws the collected stars
     */
    public class StarManager extends OBGBasics {
        private final JalneTorGame mgdx; // store the instance of JalneTorGame
        private final CustomStar star1; // first star slot
        private final CustomStar star2; // second star slot
        private final CustomStar star3; // third star slot
        private float starScale = 0.15f; // the scale to show it
        private float starWidth = 1; // the width of one star
        private float starHeight = 1; // the height of one star
        private float starSpace = 1; // the space between two stars
        private float x = 1; // x position on screen
        private float y = 1; // y position on screen
        private int numberOfStars = 0; // the number of collected stars
        private final float startAlpha = 0.3f; // The alpha of stars not yet collected
        /**
         * A separate star drawn at the flying effect's position during a collect animation.
         */
        private final CustomStar starEffect;

        /**
         * Reports whether the collect animation was active at its last draw, not whether
         * playCollectAnimation has just been called.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        /**
         * effectPosition is the flying effect's screen position, and effectPositionLerpTO is the
         * center of the target star.
         */
        Vector3 effectPosition = new Vector3();
        Vector3 effectPositionLerpTO = new Vector3();
        private boolean collectAnimationPlay = false;
        private boolean collectAnimationAddOnFinish = false;
        private float collectAnimationLerpToX = 0;
        private float collectAnimationLerpToY = 0;
        private boolean isPlaying = false;

        /**
         * Constructor
         *
         * @param _mgdx the instance of JalneTorGame
         */
        public StarManager(JalneTorGame _mgdx) {

            mgdx = _mgdx;

            star1 = new CustomStar(_mgdx);
            star1.setAnimation(0);
            star1.setDrawBackgroundGlow(false);

            star2 = new CustomStar(_mgdx);
            star2.setAnimation(0);
            star2.setDrawBackgroundGlow(false);

            star3 = new CustomStar(_mgdx);
            star3.setAnimation(0);
            star3.setDrawBackgroundGlow(false);

            starEffect = new CustomStar(_mgdx);
            starEffect.setAnimation(0);
            starEffect.setDrawBackgroundGlow(false);
            starEffect.setEmpty(false);


        }

        public float getStarSpace() {
            return starSpace;
        }


        /**
         * The render method that draws the texture to the screen.
         *
         * @param batch the sprite batch this is drawn to
         */
        public void render(Batch batch) {
            // Sizes are recomputed every render, so getStarWidth and getStarHeight return the
            // values from the last render.
            starWidth = getNormalizedWidth(380f) * getDeviceDefaultWidth() * starScale;
            starHeight = getNormalizedHeight(389f) * getDeviceDefaultHeight() * starScale;
            starSpace = getDeviceDefaultWidth() * 0.008f;


            // The count sets how many stars, from the left, draw opaque and pumping; the rest draw
            // at startAlpha. A count outside 0 to 3 matches no case, and then only the collect
            // animation is drawn.
            switch (numberOfStars) {
                case 0:
                    star1.setPumping(false);
                    star1.setEmpty(false);
                    star1.setWidth(starWidth);
                    star1.setHeight(starHeight);
                    star1.setX(x);
                    star1.setY(y);
                    star1.setColor(1, 1, 1, startAlpha);
                    star1.draw(batch);

                    star2.setPumping(false);
                    star2.setEmpty(false);
                    star2.setWidth(starWidth);
                    star2.setHeight(starHeight);
                    // Stars are spaced by starWidth + starSpace. With starWidth 50 and starSpace
                    // 10 they start at x, x + 60 and x + 120.
                    star2.setX(x + starWidth + starSpace);
                    star2.setY(y);
                    star2.setColor(1, 1, 1, startAlpha);
                    star2.draw(batch);

                    star3.setPumping(false);
                    star3.setEmpty(false);
                    star3.setWidth(starWidth);
                    star3.setHeight(starHeight);
                    star3.setX(x + ((starWidth + starSpace) * 2));
                    star3.setY(y);
                    star3.setColor(1, 1, 1, startAlpha);
                    star3.draw(batch);


                    break;
                case 1:
                    star1.setPumping(true);
                    star1.setPumpingModElasticity(0.0008f);
                    star1.setPumpingModSpeed(5);
                    star1.setEmpty(false);
                    star1.setWidth(starWidth);
                    star1.setHeight(starHeight);
                    star1.setX(x);
                    star1.setY(y);
                    star1.setColor(1, 1, 1, 1);
                    star1.draw(batch);

                    star2.setPumping(false);
                    star2.setEmpty(false);
                    star2.setWidth(starWidth);
                    star2.setHeight(starHeight);
                    star2.setX(x + starWidth + starSpace);
                    star2.setY(y);
                    star2.setColor(1, 1, 1, startAlpha);
                    star2.draw(batch);

                    star3.setPumping(false);
                    star3.setEmpty(false);
                    star3.setWidth(starWidth);
                    star3.setHeight(starHeight);
                    star3.setX(x + ((starWidth + starSpace) * 2));
                    star3.setY(y);
                    star3.setColor(1, 1, 1, startAlpha);
                    star3.draw(batch);


                    break;
                case 2:
                    star1.setPumping(true);
                    star1.setPumpingModElasticity(0.0008f);
                    star1.setPumpingModSpeed(5);
                    star1.setEmpty(false);
                    star1.setWidth(starWidth);
                    star1.setHeight(starHeight);
                    star1.setX(x);
                    star1.setY(y);
                    star1.setColor(1, 1, 1, 1);
                    star1.draw(batch);

                    star2.setPumping(true);
                    star2.setPumpingModElasticity(0.0008f);
                    star2.setPumpingModSpeed(5);
                    star2.setEmpty(false);
                    star2.setWidth(starWidth);
                    star2.setHeight(starHeight);
                    star2.setX(x + starWidth + starSpace);
                    star2.setY(y);
                    star2.setColor(1, 1, 1, 1);
                    star2.draw(batch);

                    star3.setPumping(false);
                    star3.setEmpty(false);
                    star3.setWidth(starWidth);
                    star3.setHeight(starHeight);
                    star3.setX(x + ((starWidth + starSpace) * 2));
                    star3.setY(y);
                    star3.setColor(1, 1, 1, startAlpha);
                    star3.draw(batch);

                    break;
                case 3:
                    star1.setPumping(true);
                    star1.setPumpingModElasticity(0.0008f);
                    star1.setPumpingModSpeed(5);
                    star1.setEmpty(false);
                    star1.setWidth(starWidth);
                    star1.setHeight(starHeight);
                    star1.setX(x);
                    star1.setY(y);
                    star1.setColor(1, 1, 1, 1);
                    star1.draw(batch);

                    star2.setPumping(true);
                    star2.setPumpingModElasticity(0.0008f);
                    star2.setPumpingModSpeed(5);
                    star2.setEmpty(false);
                    star2.setWidth(starWidth);
                    star2.setHeight(starHeight);
                    star2.setX(x + starWidth + starSpace);
                    star2.setY(y);
                    star2.setColor(1, 1, 1, 1);
                    star2.draw(batch);

                    star3.setPumping(true);
                    star3.setPumpingModElasticity(0.0008f);
                    star3.setPumpingModSpeed(5);
                    star3.setEmpty(false);
                    star3.setWidth(starWidth);
                    star3.setHeight(starHeight);
                    star3.setX(x + ((starWidth + starSpace) * 2));
                    star3.setY(y);
                    star3.setColor(1, 1, 1, 1);
                    star3.draw(batch);

                    break;

            }

            // Drawn after the stars, so the flying star appears on top of them.
            drawStarCollectAnimation(batch);
        }

        public int getNumberOfStars() {
            return numberOfStars;
        }

        public void setNumberOfStars(int numberOfStars) {
            this.numberOfStars = numberOfStars;
        }

        public float getStarScale() {
            return starScale;
        }

        public void setStarScale(float scale) {
            this.starScale = scale;
        }

        /**
         * Width of the three-star row with one space after each star plus one more. starWidth 50
         * and starSpace 10 give 3 × 60 + 10 = 190. GamePlayHUD subtracts this from the screen
         * width to right-align the row.
         */
        public float getStarWidth() {
            return ((starWidth + starSpace) * 3) + starSpace;
        }

        public float getStarHeight() {
            return starHeight;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void drawStarCollectAnimation(Batch batch) {
            if (collectAnimationPlay) {
                isPlaying = true;

                // Moves toward the target through lerp with factor 0.08, slower than the 0.1 used
                // by the other HUD flights.
                effectPosition.x = lerp(effectPosition.x, effectPositionLerpTO.x, 0.08f);
                effectPosition.y = lerp(effectPosition.y, effectPositionLerpTO.y, 0.08f);

                // Arrival uses a threshold of 0.5 instead of the 2 used by the other flights.
                boolean xReach = ((Math.abs(effectPositionLerpTO.x) - Math.abs(effectPosition.x)) < 0.5f);
                boolean yReach = ((Math.abs(effectPositionLerpTO.y) - Math.abs(effectPosition.y)) < 0.5f);


                // Every emitter of the gameplay star effect follows the flying position. A
                // finished emitter restarts while the target is not yet reached, so particles keep
                // coming during the flight and are left to run out after arrival.
                for (ParticleEmitter emitter : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {
                    emitter.setPosition(effectPosition.x, effectPosition.y);
                    emitter.draw(batch, Gdx.graphics.getDeltaTime());
                    if (emitter.isComplete() && (!xReach || !yReach)) {
                        emitter.reset();
                    }
                }


                starEffect.setWidth(starWidth);
                starEffect.setHeight(starHeight);
                starEffect.setX(effectPosition.x - (starEffect.getWidth() / 2));
                starEffect.setY(effectPosition.y - (starEffect.getHeight() / 2));
                starEffect.draw(batch);


                // Only a flight started with addOnFinish ends here and adds a star. A flight
                // without it keeps drawing at the target until reset or the next
                // playCollectAnimation.
                if (xReach && yReach && collectAnimationAddOnFinish) {
                    collectAnimationPlay = false;
                    numberOfStars += 1;
                }
            } else
                isPlaying = false;
        }

        /**
         * A flight still running is credited at once, before the new one starts, so two quick
         * pickups add two stars. The target is the center of the next empty star; with three or
         * more stars the previous target values are kept.
         */
        public void playCollectAnimation(float startX, float startY, boolean addOnFinish) {
            if (collectAnimationPlay) numberOfStars++;
            collectAnimationPlay = true;
            collectAnimationAddOnFinish = addOnFinish;
            effectPosition.set(startX, startY, 0);

            // Logs the start point before it is projected to screen pixels.
            Gdx.app.log("playCollectAnimation", "startX=" + startX + "" + "  startY=" + startY);


            switch (numberOfStars) {
                case 0:
                    collectAnimationLerpToX = star1.getX() + (star1.getWidth() / 2);
                    collectAnimationLerpToY = star1.getY() + (star1.getHeight() / 2);
                    break;
                case 1:
                    collectAnimationLerpToX = star2.getX() + (star2.getWidth() / 2);
                    collectAnimationLerpToY = star2.getY() + (star2.getHeight() / 2);
                    break;
                case 2:
                    collectAnimationLerpToX = star3.getX() + (star3.getWidth() / 2);
                    collectAnimationLerpToY = star3.getY() + (star3.getHeight() / 2);
                    break;
                default:
            }

            effectPositionLerpTO.set(collectAnimationLerpToX, collectAnimationLerpToY, 0);
            // Only the start is projected. The target comes from star positions set in the last
            // render, which are already in HUD pixels.
            mgdx.getWindowsManager().getGamePlay().getCam().project(effectPosition);

            // Each emitter is advanced, moved to the start point and restarted, so the particle
            // trail begins where the pickup happened.
            for (ParticleEmitter emitter : mgdx.getWindowsManager().getGamePlay().getStarEffect().getEmitters()) {

                emitter.update(Gdx.graphics.getDeltaTime());

                emitter.setPosition(effectPosition.x, effectPosition.y);

                emitter.reset();

                emitter.update(Gdx.graphics.getDeltaTime());

            }

        }

        /**
         * Zeroes the star count and stops any flight. The new Vector3 objects drop the old
         * positions.
         */
        public void reset() {
            this.numberOfStars = 0;
            collectAnimationPlay = false;
            effectPosition = new Vector3();
            effectPositionLerpTO = new Vector3();

        }

        public void dispose() {

            if (star1 != null) star1.dispose();
            if (star2 != null) star2.dispose();
            if (star3 != null) star3.dispose();
            if (starEffect != null) starEffect.dispose();
        }
    }

    /**
     * A helper class that draws the time
     */
    public class TimerManager extends OBGBasics {
        JalneTorGame mgdx;

        float x, y;

        private final GameSprite timer;
        private final GameSprite timerCollect;

        /**
         * Factor applied to the measured label width in getWidth.
         */
        private final float timeScale = 1.2f;
        /**
         * Remaining time in whole units; the countdown stops at 0.
         */
        private int time = 0;
        /**
         * Fractional progress toward the next one-unit decrement.
         */
        private float timeCounter = 0;
        private final GlyphLayout txt = new GlyphLayout();


        private boolean drawTimerCollect = false;
        private Vector3 timerStartPoint1 = new Vector3();
        private Vector3 timerEndPoint1 = new Vector3();

        /**
         * Constructor
         *
         * @param _mgdx the instance of JalneTorGame
         */
        public TimerManager(JalneTorGame _mgdx) {
            mgdx = _mgdx;

            this.timer = mgdx.getBuilder().spriteBuilder.createsprite("TIMER");
            this.timer.setSize((0.054000005f / getDefaultWidth()) * getDeviceDefaultWidth(), (0.096f / getDefaultHeight()) * getDeviceDefaultHeight());
            this.timer.setAnimation(0);
            //------------------------------------------------------------
            this.timerCollect = mgdx.getBuilder().spriteBuilder.createsprite("TIMER");
            this.timerCollect.setPlayMode(0, Animation.PlayMode.NORMAL);
            this.timerCollect.setSize((0.054000005f / getDefaultWidth()) * getDeviceDefaultWidth(), (0.096f / getDefaultHeight()) * getDeviceDefaultHeight());
            this.timerCollect.setAnimation(0);


        }

        /**
         * While true, the countdown pauses but the timer and its label still draw.
         */
        private boolean freezeTimer = false;

        public void setFreezeTimer(boolean freezeTimer) {
            this.freezeTimer = freezeTimer;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * Time added when a timer pickup's flight lands.
         */
        private final int timeToAdd = 25;

        /**
         * The render method that draws the texture to the screen.
         *
         * @param batch the sprite batch this is drawn to
         */
        public void render(Batch batch) {
            batch.setProjectionMatrix(staticProjection); // use the static HUD projection

            timer.setX(x);
            timer.setY(y);
            timer.draw(batch);


            mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * getDeviceDefaultWidth(), (0.0013f * getDeviceDefaultHeight()) * 0.9f);
            batch.setColor(1, 1, 1, 1);
            // The label is measured with the shared font just scaled; getWidth reuses this
            // measurement in the next frame's layout.
            txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + time);
            mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + time, x + timer.getWidth(), y + timer.getHeight() / 2 + (txt.height / 2));


            //-----------------------------------------
            if (!mgdx.getWindowsManager().getGamePlay().isGamePaused() && !freezeTimer) {
                // The countdown runs only while the game is not paused and the timer is not
                // frozen. With a correction of 1, the counter needs 60 steps of 0.0167 to pass 1
                // (1.002), and the decrement happens on the following frame. That is 61 frames per
                // unit.
                if (time > 0) {
                    if (timeCounter < 1) {
                        timeCounter += getDeltaTimeCorrection() * (0.0167f);
                    } else {
                        timeCounter = 0;
                        time -= 1;
                        // Reaching 0 calls hitActor(0, true) once, since the countdown stops at 0.
                        // Each step that leaves 1 to 9 units plays sound 15.
                        if (time == 0)
                            mgdx.getWindowsManager().getGamePlay().hitActor(0, true);
                        else if (time < 10)
                            mgdx.getSoundManager().play(15);


                    }
                }

            }

            //-----------------------------------------
            drawCollectTimer(batch);
        }

        /**
         * Icon width plus 1.2 × the label width measured in the last render.
         */
        public float getWidth() {
            if (timer != null) return timer.getWidth() + (txt.width * timeScale);
            else return 0;
        }

        public float getHeight() {
            if (timer != null) return timer.getHeight();
            else return 0;
        }


        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void drawCollectTimer(Batch batch) {
            timerCollect.update();
            if (drawTimerCollect) {

                timerStartPoint1.x = lerp(timerStartPoint1.x, timerEndPoint1.x, 0.1f);
                timerStartPoint1.y = lerp(timerStartPoint1.y, timerEndPoint1.y, 0.1f);


                boolean xReach = ((Math.abs(timerEndPoint1.x) - Math.abs(timerStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(timerEndPoint1.y) - Math.abs(timerStartPoint1.y)) < 2);


                // Opacity follows the y ratio as in the other flights: a start at y 100 heading to
                // 400 gives alpha 0.95, and it nears 0.8 on arrival.
                float tail1Alpha = Math.abs(timerStartPoint1.y / timerEndPoint1.y);


                timerCollect.setSpriteColor(1, 1, 1, 0.8f + ((1 - tail1Alpha) * 0.2f));


                timerCollect.setX(timerStartPoint1.x);
                timerCollect.setY(timerStartPoint1.y);

                timerCollect.draw(batch);


                // The time bonus is granted on landing, not at pickup.
                if (xReach && yReach) {
                    drawTimerCollect = false;
                    time += timeToAdd;
                }


                batch.setColor(1, 1, 1, 1);

            }
        }

        /**
         * The start is projected from world to screen pixels, and the target is the timer icon's
         * position from its last render.
         */
        public void playCollectAnimation(float x, float y, boolean multiCollect) {
            drawTimerCollect = true;
            timerStartPoint1.set(x, y, 0);
            mgdx.getWindowsManager().getGamePlay().getCam().project(timerStartPoint1);
            timerEndPoint1.set(timer.getX(), timer.getY(), 0);
            timerCollect.setSpriteColor(1, 1, 1, 1);
        }

        /**
         * Stops any flight, clears the time and its fractional progress, and unfreezes the
         * countdown.
         */
        public void reset() {
            drawTimerCollect = false;
            timerStartPoint1 = new Vector3();
            timerEndPoint1 = new Vector3();


            time = 0;
            timeCounter = 0;
            freezeTimer = false;
        }
    }

    /**
     * A helper class that draws the Life bar
     */
    public class LifeManager extends OBGBasics {

        private final JalneTorGame mgdx;
        /**
         * Working values of the collapse animation in render: t is the lerp weight, endPoint the
         * target x and toc heart3's remaining distance.
         */
        float xgot, endPoint, toc, t = 0.1f;
        /**
         * Spread-out targets of the three hearts used by drawHearts.
         */
        float end1, end2, end3;
        /**
         * Current x of each heart while it lerps; DefaultInsideFactorX is not read in the code
         * shown.
         */
        float xgot1, xgot2, xgot3, DefaultInsideFactorX = 3.5f;
        /**
         * Recomputed every render as numberOfLifes plus the saved hearts.
         */
        int totalNumberOfLifes = 0;
        int numberOfLifes = 0;
        float referenceX = 0;
        float referenceY = 0;
        /**
         * learptHeartX collapses hearts 2 and 3 onto heart1 while the counter shows, and
         * DesLearptHeartX spreads them back out. lerpLife and desLerpLife each set one flag and
         * clear the other.
         */
        private boolean learptHeartX = false;
        private boolean DesLearptHeartX = false;
        /**
         * Alpha of the "x N" label, faded in from 0 whenever the counter view is shown.
         */
        private float heartLearpTextAlpha = 0;

        private final GlyphLayout txt = new GlyphLayout();
        private Vector3 heartStartPoint1 = new Vector3();
        private Vector3 heartEndPoint1 = new Vector3();
        private final GameSprite heart1;
        private final GameSprite heart2;
        private final GameSprite heart3;
        private final GameSprite heartCollected;
        private boolean drawHeartCollect = false;
        /**
         * Set when the life was already added at the start of the flight, so that landing does not
         * add it again.
         */
        private boolean skippAdd = false;

        /**
         * Constructor
         *
         * @param _mgdx the instance of JalneTorGame
         */
        public LifeManager(JalneTorGame _mgdx) {

            // Tester value only; render overwrites the total on its first call.
            if (JalneTorGame.INIT_AS_TESTER) totalNumberOfLifes = 999;
            // Falls back to 1280 × 720 when Gdx.graphics is not available. These sizes scale the
            // label font and the spread targets.
            dw = Gdx.graphics != null ? Gdx.graphics.getWidth() : 1280;
            dh = Gdx.graphics != null ? Gdx.graphics.getHeight() : 720;

            mgdx = _mgdx;

            heart1 = mgdx.getBuilder().spriteBuilder.createsprite("HEART");
            heart1.setPlayMode(0, Animation.PlayMode.NORMAL);
            heart1.setSize((.04275f / getDefaultWidth()) * getDeviceDefaultWidth(), (.0760f / getDefaultHeight()) * getDeviceDefaultHeight());
            heart1.setAnimation(0);

            heart2 = mgdx.getBuilder().spriteBuilder.createsprite("HEART");
            heart2.setPlayMode(0, Animation.PlayMode.NORMAL);
            heart2.setSize((.04275f / getDefaultWidth()) * getDeviceDefaultWidth(), (.0760f / getDefaultHeight()) * getDeviceDefaultHeight());
            heart2.setAnimation(0);

            heart3 = mgdx.getBuilder().spriteBuilder.createsprite("HEART");
            heart3.setPlayMode(0, Animation.PlayMode.NORMAL);
            heart3.setSize((.04275f / getDefaultWidth()) * getDeviceDefaultWidth(), (.0760f / getDefaultHeight()) * getDeviceDefaultHeight());
            heart3.setAnimation(0);

            heartCollected = mgdx.getBuilder().spriteBuilder.createsprite("HEART");
            heartCollected.setPlayMode(0, Animation.PlayMode.NORMAL);
            heartCollected.setSize((.04275f / getDefaultWidth()) * getDeviceDefaultWidth(), (.0760f / getDefaultHeight()) * getDeviceDefaultHeight());
            heartCollected.setAnimation(0);

        }

        public int getNumberOfLifes() {
            return numberOfLifes;
        }

        private final float dw, dh;

        public void setNumberOfLifes(int numberOfLifes) {
            this.numberOfLifes = numberOfLifes;
        }

        public void render(Batch batch) {
            // Saved hearts plus the in-memory lives; playCollectAnimation decides which heart a
            // flight targets from this value.
            totalNumberOfLifes = numberOfLifes + mgdx.getSaveState().getItemState().getNumberOfHearts();
            // Above three lives, a single heart with an "x N" counter replaces the row of three.
            if (totalNumberOfLifes > 3) {

                heart1.setSpriteColor(1, 1, 1, 1);
                heart1.setY(referenceY);
                heart1.draw(batch);

                heart2.setY(referenceY);
                heart3.setY(referenceY);

                // Hearts 2 and 3 move 10% of the way to referenceX each frame: heart3 at 200 with
                // referenceX 100 goes to 190, 181, 172.9 and so on. The label starts fading in
                // once heart3 is within 10 pixels, and the collapse ends within 0.025.
                if (learptHeartX) {

                    heart2.draw(batch);
                    heart3.draw(batch);
                    DesLearptHeartX = false;

                    t = 0.1f;
                    endPoint = referenceX;
                    xgot = referenceX;

                    xgot = ((1.0f - t) * xgot + t * endPoint);
                    heart1.setX(referenceX);

                    xgot2 = heart2.getX();
                    xgot2 = ((1.0f - t) * xgot2 + t * endPoint);
                    heart2.setX(xgot2);

                    xgot3 = heart3.getX();
                    xgot3 = ((1.0f - t) * xgot3 + t * endPoint);
                    heart3.setX(xgot3);

                    toc = Math.abs(xgot3 - endPoint);

                    if (toc < 10) {
                        if (heartLearpTextAlpha < 1)
                            heartLearpTextAlpha += getDeltaTimeCorrection() * (0.0334f);

                        mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * dw, (0.0013f * dh) * 0.9f);

                        mgdx.getFontTextManager().getThinPen().getFont().setColor(1, 1, 1, heartLearpTextAlpha);
                        txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalNumberOfLifes);
                        mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalNumberOfLifes, heart1.getX() + heart1.getWidth() * 1.15f, heart1.getY() + heart1.getHeight() / 2 + (txt.height * .5f));
                    }
                    if (toc < 0.025f) learptHeartX = false;
                    // Restores white so later users of the shared font do not inherit the fading
                    // alpha.
                    mgdx.getFontTextManager().getThinPen().getFont().setColor(1, 1, 1, 1);
                } else {


                    // All three hearts stack at referenceX, so only one appears; hearts 2 and 3
                    // are not drawn in this branch.
                    heart1.setX(referenceX);
                    heart2.setX(referenceX);
                    heart3.setX(referenceX);


                    mgdx.getFontTextManager().getThinPen().getFont().getData().setScale(0.00071999995f * dw, (0.0013f * dh) * 0.9f);
                    if (heartLearpTextAlpha < 1)
                        heartLearpTextAlpha += getDeltaTimeCorrection() * (0.0334f);
                    mgdx.getFontTextManager().getThinPen().getFont().setColor(1, 1, 1, heartLearpTextAlpha);
                    txt.setText(mgdx.getFontTextManager().getThinPen().getFont(), "x " + totalNumberOfLifes);
                    mgdx.getFontTextManager().getThinPen().getFont().draw(batch, "x " + totalNumberOfLifes, heart1.getX() + heart1.getWidth() * 1.15f, heart1.getY() + heart1.getHeight() / 2 + (txt.height * .5f));
                    mgdx.getFontTextManager().getThinPen().getFont().setColor(1, 1, 1, 1);
                }
            } else {
                // Resets the label fade, so it fades in again whenever the counter view returns.
                heartLearpTextAlpha = 0;

                drawHearts(batch);
            }

            drawCollectHeart(batch);
        }

        public void drawHearts(Batch batch) {

            // Each frame moves the hearts 5% of the way to their spread positions. The flag stays
            // set after they arrive, so the lerp keeps running and holds them there until lerpLife
            // clears it.
            if (DesLearptHeartX) {
                learptHeartX = false;
                t = 0.05f;
                end1 = referenceX;
                end2 = end1 + dw * 0.001f + (heart2.getWidth() + (getDeviceDefaultWidth() * 0.001f));
                end3 = referenceX + dw * 0.001f + (heart3.getWidth() + (getDeviceDefaultWidth() * 0.001f)) * 2;

                xgot1 = referenceX;
                xgot2 = heart2.getX();
                xgot3 = heart3.getX();


                xgot1 = ((1.0f - t) * xgot1 + (end1 * t));
                xgot2 = ((1.0f - t) * xgot2 + (end2 * t));
                xgot3 = ((1.0f - t) * xgot3 + (t * end3));


                heart3.setX(xgot3);
                heart2.setX(xgot2);
                heart1.setX(xgot1);
            } else {
                // Hearts sit one heart width plus 0.1% of device width apart. With 40-pixel hearts
                // on a 1280-wide device they start at referenceX, +41.28 and +82.56.
                heart3.setX(referenceX + ((heart3.getWidth() + (getDeviceDefaultWidth() * 0.001f)) * 2));
                heart3.setY(referenceY);

                heart2.setX(referenceX + (heart2.getWidth() + (getDeviceDefaultWidth() * 0.001f)));
                heart2.setY(referenceY);

                heart1.setX(referenceX);
                heart1.setY(referenceY);
            }

            // Lit hearts fill from heart1; the empty ones draw at alpha 0.2 with their animation
            // frozen. Totals below 0 match no case and draw nothing.
            switch (totalNumberOfLifes) {
                case 0:
                    heart3.setSpriteColor(1, 1, 1, 0.2f);
                    heart3.setFrozenAnimation(true);
                    heart3.draw(batch);

                    heart2.setSpriteColor(1, 1, 1, 0.2f);
                    heart2.setFrozenAnimation(true);
                    heart2.draw(batch);


                    heart1.setSpriteColor(1, 1, 1, 0.2f);
                    heart1.setFrozenAnimation(true);
                    heart1.draw(batch);


                    break;
                case 1:
                    heart3.setSpriteColor(1, 1, 1, 0.2f);
                    heart3.setFrozenAnimation(true);
                    heart3.draw(batch);

                    heart2.setSpriteColor(1, 1, 1, 0.2f);
                    heart2.setFrozenAnimation(true);
                    heart2.draw(batch);


                    heart1.setSpriteColor(1, 1, 1, 1);
                    heart1.setFrozenAnimation(false);
                    heart1.draw(batch);


                    break;
                case 2:
                    heart3.setSpriteColor(1, 1, 1, 0.2f);
                    heart3.setFrozenAnimation(true);
                    heart3.draw(batch);

                    heart2.setSpriteColor(1, 1, 1, 1);
                    heart2.setFrozenAnimation(false);
                    heart2.draw(batch);


                    heart1.setSpriteColor(1, 1, 1, 1);
                    heart1.setFrozenAnimation(false);
                    heart1.draw(batch);

                    break;
                case 3:
                    heart3.setSpriteColor(1, 1, 1, 1);
                    heart3.setFrozenAnimation(false);
                    heart3.draw(batch);

                    heart2.setSpriteColor(1, 1, 1, 1);
                    heart2.setFrozenAnimation(false);
                    heart2.draw(batch);


                    heart1.setSpriteColor(1, 1, 1, 1);
                    heart1.setFrozenAnimation(false);
                    heart1.draw(batch);


                    break;

            }

        }


        public int getTotalNumberOfLifes() {
            return totalNumberOfLifes;
        }

        public void setTotalNumberOfLifes(int totalNumberOfLifes) {
            this.totalNumberOfLifes = totalNumberOfLifes;
        }

        public float getX() {
            return referenceX;
        }

        public void setX(float x) {
            this.referenceX = x;
        }

        public float getY() {
            return referenceY;
        }

        public void setY(float y) {
            referenceY = y;
        }

        /**
         * Height of the first non-null heart, or 0 if none exists.
         */
        public float getHeight() {
            if (heart1 != null) return heart1.getHeight();
            else if (heart2 != null) return heart2.getHeight();
            else if (heart3 != null) return heart3.getHeight();
            else return 0;
        }

        /**
         * Above three lives: one heart plus the last measured label width. Otherwise three heart
         * widths, without the small gaps drawHearts places between them.
         */
        public float getWidth() {
            if (totalNumberOfLifes > 3) {
                if (heart1 != null)
                    return heart1.getWidth() + txt.width;
                else if (heart2 != null)
                    return heart2.getWidth() + txt.width;
                else if (heart3 != null)
                    return heart3.getWidth() + txt.width;
                else return 0;
            } else {
                if (heart1 != null)
                    return heart1.getWidth() * 3;
                else if (heart2 != null)
                    return heart2.getWidth() * 3;
                else if (heart3 != null)
                    return heart3.getWidth() * 3;
                else return 0;
            }

        }

        /**
         * Disposes the three row hearts.
         */
        public void dipose() {
            if (heart1 != null) heart1.dispose();
            if (heart2 != null) heart2.dispose();
            if (heart3 != null) heart3.dispose();

        }

        /**
         * Starts collapsing into the single-heart counter view.
         */
        public void lerpLife() {
            learptHeartX = true;
            DesLearptHeartX = false;
        }

        /**
         * Starts spreading back into the three-heart row.
         */
        public void desLerpLife() {
            learptHeartX = false;
            DesLearptHeartX = true;
        }

        /**
         * Advances the heart flight by one frame with lerp factor 0.1. On landing it adds one
         * life, unless skippAdd shows the life was already added.
         */
        public void drawCollectHeart(Batch batch) {
            heartCollected.update();
            if (drawHeartCollect) {

                heartStartPoint1.x = lerp(heartStartPoint1.x, heartEndPoint1.x, 0.1f);
                heartStartPoint1.y = lerp(heartStartPoint1.y, heartEndPoint1.y, 0.1f);


                boolean xReach = ((Math.abs(heartEndPoint1.x) - Math.abs(heartStartPoint1.x)) < 2);
                boolean yReach = ((Math.abs(heartEndPoint1.y) - Math.abs(heartStartPoint1.y)) < 2);

                float tail1Alpha = Math.abs(heartStartPoint1.y / heartEndPoint1.y);

                heartCollected.setSpriteColor(1, 1, 1, 0.8f + ((1 - tail1Alpha) * 0.2f));

                heartCollected.setX(heartStartPoint1.x);
                heartCollected.setY(heartStartPoint1.y);

                heartCollected.draw(batch);

                if (xReach && yReach) {
                    drawHeartCollect = false;
                    if (!skippAdd) numberOfLifes += 1;
                }


                batch.setColor(1, 1, 1, 1);
            }
        }

        /**
         * The flight ends at the heart that will hold the new life: heart2 for 1, heart3 for 2,
         * and heart1 otherwise. At exactly 3 the life is added immediately, so the display
         * switches to the counter at once, and skippAdd stops a second add on landing. A flight
         * still running is counted at once before the new one replaces it.
         */
        public void playCollectAnimation(float x, float y, boolean multiCollect) {
            // Also raises the total, so the switch below picks the heart after the one the
            // previous flight was heading for.
            if (drawHeartCollect && !skippAdd) {
                numberOfLifes += 1;
                totalNumberOfLifes += 1;
            }
            drawHeartCollect = true;
            skippAdd = false;
            heartStartPoint1.set(x, y, 0);
            // The pickup point is projected from world coordinates to screen pixels; the heart
            // targets come from their positions in the last render.
            mgdx.getWindowsManager().getGamePlay().getCam().project(heartStartPoint1);
            switch (totalNumberOfLifes) {
                default:
                    heartEndPoint1.set(heart1.getX(), heart1.getY(), 0);
                    if (totalNumberOfLifes == 3) {
                        numberOfLifes += 1;
                        skippAdd = true;
                    }
                    break;
                case 1:
                    heartEndPoint1.set(heart2.getX(), heart2.getY(), 0);

                    break;
                case 2:
                    heartEndPoint1.set(heart3.getX(), heart3.getY(), 0);
                    break;
            }

            heartCollected.setSpriteColor(1, 1, 1, 1);
        }


        /**
         * Stops any flight and clears the in-memory lives; the saved hearts still count.
         */
        public void reset() {
            drawHeartCollect = false;
            heartStartPoint1 = new Vector3();
            heartEndPoint1 = new Vector3();
            numberOfLifes = 0;
        }
    }

}
