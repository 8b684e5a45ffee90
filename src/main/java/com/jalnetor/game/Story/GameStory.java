/*
 * Shows an intro story as a series of illustrated panels with a caption under a dimmed background,
 * advancing one panel per screen tap and then fading to world selection. load() queues the story
 * atlas and builds the exit button. render() polls the game loader every frame and creates the
 * panels and touch sprite once loading completes. Later frames handle taps and draw. The indices
 * currentScreen, currentFrame and currentSubFrame pick both the panel and the caption key, and the
 * flags block and alreadyClicked stop a second fade from being started.
 */
package com.jalnetor.game.Story;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;
import OBGSDK.OBGFont;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalnetor.game.JalneTorGame;

public class GameStory extends OBGBasics {
    /**
     * Set by load() and cleared by the first render() in which the loader reports completion, so
     * the atlas lookup and panel creation run once per load.
     */
    private boolean WAIT_FOR_RESOURCES  = false;
    private Texture background;
    private Button exit;
    private final JalneTorGame mgdx;
    private GameSprite touch;

    private OBGFont obgFont;
    private String currentStory = "";
    private GameFrame frame1, frame2, frame3, frame4;
    private final float alpha = 1.0f;
    private int currentFrame = 1;
    private int currentScreen = 1;
    private int currentSubFrame = 1;
    private boolean CAN_CLICK = false;

    private TextureAtlas frames;
    private final float scaleStoryFont = 1.9f;
    private TextureRegion blackFilter;
    private boolean block = false;
    private float targetWidth = 1;
    private boolean alreadyClicked = false;
    /**
     * Captured once in the constructor, so later window resizes do not change button or sprite
     * sizes.
     */
    private final float defaultWidth,defaultHeight;
    private final Stage stage;

    public GameStory(JalneTorGame mgdx) {
        this.mgdx = mgdx;
        this.defaultWidth = Gdx.graphics.getWidth();
        this.defaultHeight = Gdx.graphics.getHeight();
        stage = new Stage(mgdx.getScalingViewport(), mgdx.getBatch());
    }

    public void load() {
        // The atlas is only queued here; it is fetched in render() once the loader's update
        // reports true.
        WAIT_FOR_RESOURCES = true;
        mgdx.getBuilder().getGameLoader().getAssetManager().load("data/ui/story.pack", TextureAtlas.class);
        background = mgdx.getBuilder().getGameLoader().getTexture("data/ui/splash.png");
        blackFilter = mgdx.getGuiSkin().getRegion("black");
        createButtons();
        // Only load() clears block, so after the story has ended, taps stay ignored until load()
        // runs again.
        block = false;
    }

    public void unload() {
        if(background!=null) background.dispose();
    }

    private void createSprites() {
        touch = mgdx.getBuilder().getSpriteBuilder().createsprite("TOUCH");
        // Sized as fractions of the screen, e.g. 0.0574 × 1280 ≈ 73 px wide.
        touch.setSize(defaultWidth*0.0574f,defaultHeight*0.179f);
        touch.setAnimation(0);
        touch.setPlayMode(0, Animation.PlayMode.NORMAL);
    }

    private void createButtons() {
        exit = new Button(mgdx.getBsExit());
        // Width is 0.1086 × 0.45 ≈ 4.9% of screen width, about 63 px at 1280. The next two lines
        // put its top-right corner at 99% of each axis, the top-right corner in libGDX's
        // bottom-left origin.
        exit.setSize(defaultWidth*0.1086f*0.45f, defaultHeight*0.2125f*0.45f);
        exit.setX(0.99f*defaultWidth-exit.getWidth());
        exit.setY(0.99f*defaultHeight-exit.getHeight());
        exit.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                // Guards against a second click during the fade; reset() clears it after the world
                // select is shown.
                if(!alreadyClicked){
                    alreadyClicked = true;
                    mgdx.getSoundManager().play(47);
                    mgdx.getWindowsManager().fadeIn(()->{
                        mgdx.getWindowsManager().showWorldSelect(JalneTorGame.INIT_AS_TESTER);
                        reset();
                    });
                }
            }
        });
        this.stage.addActor(exit);
    }

    public void render(Batch batch) {
        // On the frame where loading completes, only panels and the sprite are created and nothing
        // is drawn; input and drawing start the next frame.
        if(mgdx.getBuilder().gameLoader.update()){
            CAN_CLICK = true;
            if(WAIT_FOR_RESOURCES){
                WAIT_FOR_RESOURCES = false;
                frames = mgdx.getBuilder().getGameLoader().getAtlas("data/ui/story.pack");

                createFrames();
                createSprites();
            }else{
                // Skipping presses on the exit button stops a tap on it from also advancing the
                // story.
                if(Gdx.input.justTouched() && !exit.isPressed() && !block) {
                    mgdx.getSoundManager().play(47);
                    moveIndexFoward();
                }

                batch.begin();
                batch.draw(background,0,0, defaultWidth, defaultHeight);
                // The black region at 65% alpha dims the background; the colour is set back to
                // opaque white afterwards, or every later draw would stay translucent.
                batch.setColor(1, 1, 1, 0.65f);
                batch.draw(blackFilter,0, 0, defaultWidth, defaultHeight);

                batch.setColor(1, 1, 1, 1);
                this.drawFrames(batch);
                // Stage actors are drawn by hand with the shared batch inside this begin/end, with
                // parent alpha 1, instead of through stage.draw().
                for(Actor actor : stage.getActors()) {
                    if(actor.isVisible())
                    actor.draw(batch, 1);
                }
                batch.end();
            }

         } else {
            CAN_CLICK = false;
        }
    }

    private void createFrames() {

        frame1 = new GameFrame(frames,"frame1", mgdx);
        frame1.setScale(0.8f);
        frame1.setWidth(getDeviceDefaultWidth()*getNormalizedWidth(426));
        frame1.setHeight(getDeviceDefaultHeight()*getNormalizedHeight(460));
        // Centred horizontally, with the panel centre at 38% of screen height.
        frame1.setX(getDeviceDefaultWidth()/2 - (frame1.getWidth()*.5f));
        frame1.setY(getDeviceDefaultHeight()*0.38f - (frame1.getHeight()*.5f));

        frame2 = new GameFrame(frames,"frame2", mgdx);
        frame2.setScale(0.8f);
        frame2.setWidth(getDeviceDefaultWidth()*getNormalizedWidth(426));
        frame2.setHeight(getDeviceDefaultHeight()*getNormalizedHeight(460));
        frame2.setX(getDeviceDefaultWidth()/2 - (frame2.getWidth()*.5f));
        frame2.setY(getDeviceDefaultHeight()*0.38f - (frame2.getHeight()*.5f));

        frame3 = new GameFrame(frames,"frame3", mgdx);
        frame3.setScale(0.8f);
        frame3.setWidth(getDeviceDefaultWidth()*getNormalizedWidth(426));
        frame3.setHeight(getDeviceDefaultHeight()*getNormalizedHeight(460));
        frame3.setX(getDeviceDefaultWidth()/2 - (frame3.getWidth()*.5f));
        frame3.setY(getDeviceDefaultHeight()*0.38f - (frame3.getHeight()*.5f));

        frame4 = new GameFrame(frames,"frame4", mgdx);
        frame4.setScale(0.8f);
        frame4.setWidth(getDeviceDefaultWidth()*getNormalizedWidth(426));
        frame4.setHeight(getDeviceDefaultHeight()*getNormalizedHeight(460));
        frame4.setX(getDeviceDefaultWidth()/2 - (frame4.getWidth()*.5f));
        frame4.setY(getDeviceDefaultHeight()*0.38f - (frame4.getHeight()*.5f));
    }

    private void drawFrames(Batch batch) {
        if(touch!=null) {
            // Pinned to the bottom-right corner with 1% margins, recomputed every frame from the
            // sprite's current size.
            touch.setX(getDeviceDefaultWidth()*.99f-touch.getWidth());
            touch.setY(getDeviceDefaultHeight()*.01f);
            touch.draw(batch);
        }

        if(currentScreen == 1){
            drawScreen1(batch);
        }
        drawUpdatedFrame(batch);
    }

    private void drawScreen1(Batch batch){
        // Values outside 1 to 4 draw no panel.
        switch (currentFrame) {
            case 1:
                frame1.render(batch);
                break;
            case 2:
                frame2.render(batch);
                break;
            case 3:
                frame3.render(batch);
                break;
            case 4:
                frame4.render(batch);
                break;

        }
    }

    /**
     * Stores the pen so drawUpdatedFrame can read its height for caption placement, and returns
     * its BitmapFont for drawing.
     */
    public BitmapFont setObgFont(OBGFont obgFont) {
        this.obgFont = obgFont;
        return obgFont.getFont();
    }
    public OBGFont getObgFont() {
        return this.obgFont;
    }

    public void moveIndexFoward() {
        if(currentScreen == 1) {
            switch (currentFrame) {
                case 1:
                    currentFrame++;
                    break;
                case 2:
                    currentFrame++;
                    break;
                case 3:
                    currentFrame++;
                    break;
                case 4:
                    // currentSubFrame starts at 1 and reset() restores 1, so the first tap on
                    // frame 4 takes the else branch and ends the story.
                    if(currentSubFrame<1) {
                        currentSubFrame++;
                    } else {
                        block = true;
                        // Setting block first stops further taps from starting another fade while
                        // this one runs.
                        mgdx.getWindowsManager().fadeIn(()->{
                            reset();
                            mgdx.getWindowsManager().showWorldSelect(JalneTorGame.INIT_AS_TESTER);
                        });
                    }
                    break;
            }
        }
    }
    private void drawUpdatedFrame(Batch batch) {
        float normalizedWidth = Gdx.app.getType() == Application.ApplicationType.iOS ? 0.8f:0.6f;
        // e.g. on a non-iOS device 1280 px wide, targetWidth is 768 and the caption's left edge is
        // 640 − 384 = 256.
        targetWidth = getDeviceDefaultWidth()* normalizedWidth;
        // Builds the key from the indices, e.g. screen 1, frame 2, subframe 1 gives
        // "STORY_SCREEN1_FRAME2_SUBFRAME1".
        currentStory = mgdx.getStringFor("STORY_SCREEN"+ currentScreen +"_FRAME"+currentFrame+"_SUBFRAME"+currentSubFrame);
        BitmapFont font = this.setObgFont(mgdx.getFontTextManager().getTitlePen().set(1,1,1,1, JalneTorGame.general_ui_font_scale *0.00059356f, JalneTorGame.general_ui_font_scale * 0.001009052f).setTxt(currentStory, targetWidth, Align.center,true));
        // Positioned from frame1 even when another panel is shown; this works because createFrames
        // gives all four panels the same size and position.
        font.draw(batch, this.currentStory, this.getDeviceDefaultWidth()*0.5f-targetWidth*.5f, frame1.getY()+frame1.getHeight()+ getObgFont().getHeight()+this.getDeviceDefaultHeight()*0.04f,targetWidth, Align.center,true);
    }

    public void reset() {
        // block is not cleared here; it is cleared only by load().
        currentFrame = 1;
        currentScreen = 1;
        currentSubFrame = 1;
        alreadyClicked = false;
    }

    public void dispose() {
        // Each resource is null-checked because render() may never have finished loading, leaving
        // frames and obgFont unset.
        if(frames!=null) frames.dispose();
        if(background!=null) background.dispose();
        if(stage!=null) stage.dispose();
        if(obgFont!=null) obgFont.dispose();
    }

    /**
     * Exposed so other code can reach the stage that holds the exit button.
     */
    public Stage getStage() {
        return stage;
    }


}
