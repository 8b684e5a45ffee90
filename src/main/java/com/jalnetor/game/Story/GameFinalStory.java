/*
 * Shows the closing story sequence as a tapped slideshow over a dimmed splash background, then
 * returns to world select. load queues the frame atlas without blocking, and render keeps polling
 * the loader, drawing nothing until it finishes. On the first completed poll, render builds the
 * frame images and the touch sprite. After that each tap outside the exit button advances
 * currentFrame through moveIndexFoward, and drawUpdatedFrame looks up the text for the current
 * screen, frame and subframe on every draw. Both the exit button and the end of the sequence fade
 * into world select, after which reset returns the counters to the start.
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

import java.util.Iterator;

public class GameFinalStory extends OBGBasics
{
	private TextureAtlas	 frames;
	private Texture background;
	private TextureRegion blackFilter;
	
	private GameFrame frame1;
	private GameFrame frame2;
	
	private OBGFont obgFont;
	
	/**
	 * Rebuilt on every drawUpdatedFrame call from the localized string table, so it always matches
	 * the current counters.
	 */
	private String currentStory = "";

	private final JalneTorGame mgdx;
	private final float defaultWidth,defaultHeight;
	private final Stage stage;
	private final float alpha = 1f;
	/**
	 * currentFrame, currentScreen and currentSubFrame all start at 1. Together they form the
	 * string key, and reset puts them back to 1.
	 */
	private int currentFrame = 1;
	private int currentScreen = 1;
	private int currentSubFrame = 1;
	private boolean CAN_CLICK = false;
	/**
	 * True from load until the first render call that finds the loader done. It makes the frames
	 * and sprite get built exactly once per load.
	 */
	private boolean WAIT_FOR_RESOURCES;
	
	private GameSprite touch;

	private final float scaleStoryFont = 1.9f;
	private Button exit;
	
	/**
	 * Set once the final tap starts the fade, so more taps during the fade do nothing. Only load
	 * clears it, not reset.
	 */
	private boolean block = false;
	
	private float targetWidth = 1f;
	/**
	 * Lets the exit button start only one fade. reset clears it again after world select is shown.
	 */
	private boolean alreadyClicked = false;
	
	public GameFinalStory(JalneTorGame mgdx)
	{
		this.mgdx = mgdx;
		// Screen size is read once at construction, so the sizes below use that size even if the
		// window changes later.
		defaultWidth = Gdx.graphics.getWidth();
		defaultHeight = Gdx.graphics.getHeight();
		stage = new Stage(this.mgdx.getScalingViewport(), this.mgdx.getBatch());
	}
	
	public void load()
	{
		WAIT_FOR_RESOURCES = true;
		// This only queues the atlas. render fetches it through getAtlas once the loader's update
		// reports completion.
		mgdx.getBuilder().getGameLoader().getAssetManager().load("data/ui/final.pack", TextureAtlas.class);
		this.background = mgdx.getBuilder().getGameLoader().getTexture("data/ui/splash.png");
		this.blackFilter = mgdx.getGuiSkin().getRegion("black");
		createButtons();
		block = false;
	}
	
	public void unload()
	{
		if(background!=null)background.dispose();
	}

	private void createSprites()
	{
		//touch sprite
		touch = this.mgdx.getBuilder().getSpriteBuilder().createsprite("TOUCH");
		// The touch prompt takes 5.74% of the screen width and 17.9% of the height. At 1280x720
		// that is about 73x129 pixels.
		touch.setSize((defaultWidth * 0.0574f), (defaultHeight * 0.179f));
		touch.setAnimation(0);
		touch.setPlayMode(0, Animation.PlayMode.NORMAL);
	}
	
	private void createButtons()
	{
		exit = new Button(mgdx.getBsExit());
		// At 1280x720 this gives about 62.6x68.9 pixels. The next two lines pin the button to the
		// top-right corner with a 1% margin, so x is about 1204.7.
		exit.setSize(defaultWidth * 0.1086f * 0.45f, defaultHeight * 0.2125f * 0.45f);
		exit.setX(defaultWidth  * 0.99f - exit.getWidth());
		exit.setY(defaultHeight  * 0.99f - exit.getHeight());
		exit.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (!alreadyClicked)
				{
					alreadyClicked = true;
					mgdx.getSoundManager().play(47);
					// The world-select switch and reset run inside the fade callback, not straight
					// away, so the story keeps drawing until the fade covers it.
					mgdx.getWindowsManager().fadeIn((new Runnable()
					{
						@Override
						public void run()
						{
							mgdx.getWindowsManager().showWorldSelect(JalneTorGame.INIT_AS_TESTER);
							reset();
						}
					}));
				}
			}
		});
		stage.addActor(exit);
	}
	
	public void render(Batch batch)
	{
		// The loader's update returns false while assets are still loading. In that case nothing
		// is drawn and taps are ignored.
		if(!mgdx.getBuilder().gameLoader.update())
		{
			CAN_CLICK = false;
			return;
		}
		CAN_CLICK = true;
		if(WAIT_FOR_RESOURCES)
		{
			// The frame that completes loading builds the frames and returns without drawing.
			// Later frames can then use frame1 and frame2 safely.
			WAIT_FOR_RESOURCES = false;
			frames = mgdx.getBuilder().getGameLoader().getAtlas("data/ui/final.pack");
			createFrames();
			createSprites();
			return;
		}
		if(Gdx.input.justTouched())
		{
			// Skipping taps while exit is pressed keeps a tap on the exit button from also
			// advancing the story.
			if(!exit.isPressed() && !block)
			{
				mgdx.getSoundManager().play(47);
				moveIndexFoward();
			}
		}
		batch.begin();
		batch.draw(background, 0,0, defaultWidth,defaultHeight);
		// The black region is drawn at 65% opacity to dim the background. The colour is reset to
		// opaque white so frames and text are not tinted.
		batch.setColor(1f, 1f, 1f, 0.65f);
		batch.draw(blackFilter, 0,0, defaultWidth,defaultHeight);
		batch.setColor(1f, 1f, 1f, 1f);
		drawFrames(batch);
		Actor actors;
		// Stage actors are drawn by hand inside this same batch pass instead of through
		// stage.draw.
		for(Iterator<Actor> iterator = stage.getActors().iterator(); iterator.hasNext();)
		{
			actors = iterator.next();
			if(actors.isVisible()) actors.draw(batch, 1f);
		}
		batch.end();
	}

	private void createFrames()
	{
		frame1 = new GameFrame(frames, "frame1", mgdx);
		frame1.setScale(0.8f);
		frame1.setWidth(getNormalizedWidth(426) * getDeviceDefaultWidth());
		frame1.setHeight(getNormalizedHeight(460) * getDeviceDefaultHeight());
		// Each frame is centred horizontally, with its vertical centre at 38% of the device
		// height.
		frame1.setX((getDeviceDefaultWidth() * 0.5f) - (frame1.getWidth() * 0.5f));
		frame1.setY((getDeviceDefaultHeight() * 0.38f) - (frame1.getHeight() * 0.5f));
		frame2 = new GameFrame(frames, "frame2", mgdx);
		frame2.setScale(0.8f);
		frame2.setWidth(getNormalizedWidth(426) * getDeviceDefaultWidth());
		frame2.setHeight(getNormalizedHeight(460) * getDeviceDefaultHeight());
		frame2.setX((getDeviceDefaultWidth() * 0.5f) - (frame2.getWidth() * 0.5f));
		frame2.setY((getDeviceDefaultHeight() * 0.38f) - (frame2.getHeight() * 0.5f));
	}
	
	private void drawFrames(Batch batch)
	{
		// touch stays null until the loading frame in render has run createSprites.
		if (touch != null)
		{
			touch.setX((getDeviceDefaultWidth() * 0.99f) - touch.getWidth());
			touch.setY((getDeviceDefaultHeight() * 0.01f));
			touch.draw(batch);
		}

		if(currentScreen==1)
		{
			drawScreen1(batch);
		}
		drawUpdatedFrame(batch);
	}
	
	private void drawScreen1(Batch batch)
	{
		 // Only frames 1 and 2 have an image. Frame 3 shows text alone.
		 switch (currentFrame)
		 {
			 case 1 :
			 {
				 frame1.render(batch);
				 break;
		     }
			 case 2 :
			 {
				 frame2.render(batch);
			    break;
		     }
		 }
	}

	public BitmapFont setObgFont(OBGFont obgFont) { this.obgFont = obgFont; return obgFont.getFont(); }
	public OBGFont getObgFont() { return obgFont; }
	
	public void moveIndexFoward()
	{
		if(currentScreen==1)
		{
			switch (currentFrame)
			{
				case 1 : case 2 :
				{
					currentFrame++;
					break;
				}
				case 3 :
				{
					// currentSubFrame starts at 1, so this test is false on the first tap at frame
					// 3. Tracing from reset: tap 1 goes from frame 1 to 2, tap 2 from 2 to 3, and
					// tap 3 starts the fade.
					if (currentSubFrame < 1)
					{
						currentSubFrame++;
					}
					else
					{
						block = true;
						mgdx.getWindowsManager().fadeIn((new Runnable()
						{
							@Override
							public void run()
							{
								reset();
								mgdx.getWindowsManager().showWorldSelect(JalneTorGame.INIT_AS_TESTER);
							}
						}));
					}
					break;
				}
			}
		}
	}
	
	private void drawUpdatedFrame(Batch batch)
	{
		float factor = 0.6f;
		// On iOS the text wraps at 80% of the device width, elsewhere at 60%. With a width of 1000
		// that is 800 or 600.
		if(Gdx.app.getType() == Application.ApplicationType.iOS) factor = 0.8f;
		targetWidth = getDeviceDefaultWidth() * factor;
		// On the second frame, for example, the key is STORY_FINAL_SCREEN1_FRAME2_SUBFRAME1.
		currentStory = mgdx.getStringFor("STORY_FINAL_SCREEN" + currentScreen + "_FRAME" + currentFrame + "_SUBFRAME" + currentSubFrame);
		float textY;
		BitmapFont font;
		if(currentFrame < 3)
		{
			font = setObgFont(
					mgdx.getFontTextManager()
					.getTitlePen()
					.set(1f, 1f, 1f, 1f,
							JalneTorGame.general_ui_font_scale * 0.00059356f,
							JalneTorGame.general_ui_font_scale * 0.001009052f).setTxt(currentStory, targetWidth, Align.center, true)
			);
			// The text sits above the top edge of frame1, raised by the font height plus 4% of the
			// device height. It is wrapped and centred within targetWidth.
			textY = frame1.getY() + frame1.getHeight() + getObgFont().getHeight() + (getDeviceDefaultHeight() * 0.04f);
			font.draw(batch, currentStory, (getDeviceDefaultWidth() * 0.5f) - (targetWidth * 0.5f), textY, targetWidth, Align.center, true);
		}
		else
		{
			font = setObgFont(
					mgdx.getFontTextManager()
					.getTitlePen()
					.set(1f, 1f, 1f, 1f,
							JalneTorGame.general_ui_font_scale * 0.00059356f * 2f,
							JalneTorGame.general_ui_font_scale * 0.002018104f).setTxt(currentStory)
			);
			// The unwrapped text is centred using the measured width and height of the font, at
			// 55% of the device height.
			textY = (getDeviceDefaultHeight() * 0.55f) - (getObgFont().getHeight() * 0.5f);
			font.draw(batch, currentStory, (getDeviceDefaultWidth() * 0.5f) - (getObgFont().getWidth() * 0.5f), textY);
		}
	}

	public void reset()
	{
		// block is left set here, so a new run needs load to run again before taps advance the
		// story.
		currentFrame = 1;
		currentScreen = 1;
		currentSubFrame = 1;
		alreadyClicked = false;
	}
	
	public void dispose()
	{
		// The atlas, background, stage and font are each disposed only when they exist, since
		// frames and obgFont stay null until first rendered.
		if(frames!=null) frames.dispose();
		if(background!=null) background.dispose();
		if(stage!=null) stage.dispose();
		if(obgFont!=null) obgFont.dispose();
	}
	
	public Stage getStage()
	{
		return stage;
	}
}
