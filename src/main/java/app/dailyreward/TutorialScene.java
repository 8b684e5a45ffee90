/*
 * Draws a tutorial panel over a board screen: a title on a support strip, an optional sprite,
 * wrapped body text, an optional duration line and a label, or, with overlayVisible set, a title
 * and two captioned buttons. showStep fills one panel from a TutorialItem. startSteps loads the
 * first TutorialStep of a list, and drawContent then steps through the list on taps while
 * advancing is true, posting exitCallback after the last. draw dims the screen before the base
 * class draws. The shared textBuffer is cleared around each use, and activeRenderer holds the
 * renderer whose layout height places the label.
 */
package app.dailyreward;

import androidx.fragment.app.u0;

import com.google.android.gms.internal.ads.y0_2;

import text.FontRenderer;
import n3.ObjectList;

import backend.GameInput;

import core.App;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import game.level.TutorialItem;

import a0.n_2;

import app.effects.Damping;
import app.effects.FileEntryAdapter;

import jalrinia.PerfHelper;

import app.collision.AppUtils;

import app.physics.loader.BodyLoader;

import l3.Button;
import l3.Label;
import l3.TextBounds;

import k3.Widget;

import app.ui.Frame;
import app.ui.SceneRenderer;

import q3.Camera;

import r2.RopeSimulation;

import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;
import s2.RegionSprite;
import s2.SpriteSet;

import app.scene.Actor;
import app.scene.SkeletonActor;

public final class TutorialScene extends BoardScreen {
   /**
    * Scratch rectangle reused for both caption plates in the two-button layout; its size, scale
    * and position are reassigned every frame before each plate is drawn.
    */
   public final Frame textBounds = new Frame();
   /**
    * Used as the wrap width of the body text, recomputed each frame as textRatio * boardWidth *
    * baseScale.
    */
   public float textHeight = 0.0F;
   /**
    * Layout kept only for the button captions, so measuring them does not disturb the layouts held
    * by the title and body renderers.
    */
   public final GlyphLayout textLayout = new GlyphLayout();
   /**
    * Plate drawn behind each button caption.
    */
   public final SpriteSet.TextureRegion miniblocRegion;
   /**
    * Full-screen dimming quad drawn by draw.
    */
   public final SpriteSet.TextureRegion blackRegion;
   /**
    * Strip drawn at the top edge of the board behind the title.
    */
   public final RegionSprite supportTexture;
   /**
    * When null, drawContent uses the text-only layout that centres the body text vertically on the
    * board.
    */
   public SkeletonActor currentSprite = null;
   /**
    * showStep and startSteps reset these scales to their defaults, and loadStep then overwrites
    * them from the step.
    */
   public float titleScale = 1.55F;
   public float bodyScale = 0.7F;
   public String title = "About";
   public String body = "This is a sample for a tutorial that needs to be implemented\nPlease set one template or define a sample";
   public float spriteScale = 0.67F;
   /**
    * Fraction of the scaled board width given to the body text; for example 0.5 with boardWidth
    * 600 and baseScale 1 gives a 300 wide column.
    */
   public float textRatio = 0.5F;
   /**
    * Multiplied by 720 and subtracted from the sprite's y2 to push the body text further below the
    * sprite.
    */
   public float spriteOffset = 0.0F;
   /**
    * Fraction of boardHeight subtracted from the label's Y in both sprite and text-only layouts.
    */
   public float offsetX = 0.0F;
   /**
    * Passed with 0.55, boardHeight and boardY to compute the sprite's vertical position.
    */
   public float offsetY = 0.0F;
   /**
    * Both showStep and startSteps clear this, so the duration line appears only if it is set after
    * those calls.
    */
   public boolean showDuration = false;
   public float durationSeconds = 0.0F;
   /**
    * Gates tap handling and the touch hint in drawContent; cleared after the last step so
    * exitCallback is posted once.
    */
   public boolean advancing = false;
   /**
    * Must stay below steps.size whenever loadStep runs, since it indexes the list directly.
    */
   public int stepIndex = 0;
   public Label mainLabel;
   public ObjectList<TutorialStep> steps = new ObjectList<>();
   /**
    * Created on the first startSteps call and reused by later ones.
    */
   public SkeletonActor touchSprite;
   public Button firstButton;
   public Button secondButton;
   /**
    * Switches drawContent between the panel layout and the two-button layout, and enables the text
    * drawn by drawOverlay.
    */
   public boolean overlayVisible = false;
   public Runnable pendingCallback;
   /**
    * Stored by startSteps and posted to the app's runnable queue when the last step is tapped.
    */
   public Runnable exitCallback;

   public TutorialScene(GameScreen2 gameScreen) {
      super(gameScreen);
      GameScreen2 game = this.game;
      this.mainLabel = new Label("", game.colorButtonB);
      this.mainLabel.setSize(200.0F, 80.0F);
      TextBounds textLabel = this.mainLabel.textLabel;
      float scale = this.spriteScale;
      // Font scale is derived from the default spriteScale of 0.67: X = 0.8064 * 0.67 * 0.6 ≈
      // 0.324 and Y = 0.67 * 0.46656 ≈ 0.313.
      textLabel.setFontScale(0.80639994F * scale * 0.6F, scale * 0.46656004F);
      // Padding is 15% of the label height, so 12 for the 80 high label set above.
      this.mainLabel.getLabelCell().pad(this.mainLabel.height * 0.15F);
      this.mainLabel.addListener(new DismissAction(this));
      this.mainLabel.g = true;
      this.firstButton = new Button(game.contentButton);
      this.firstButton.setSize(100.0F, 100.0F);
      this.firstButton.addListener(new ResetAction(this));
      this.firstButton.g = false;
      this.secondButton = new Button(game.adsButton);
      this.secondButton.setSize(100.0F, 100.0F);
      this.secondButton.addListener(new ContinueAction(this));
      this.secondButton.g = false;
      // Both buttons and the label are added to the stage once here; later code only moves them
      // and changes their state.
      this.getStage().addActor(this.firstButton);
      this.getStage().addActor(this.secondButton);
      this.getStage().addActor(this.mainLabel);
      this.miniblocRegion = gameScreen.guiAtlas.findRegion("minibloc");
      this.blackRegion = gameScreen.guiAtlas.findRegion("black");
      this.supportTexture = gameScreen.gameAtlas.findSprite("textSup");
   }

   /**
    * Resets offsets, scales and overlayVisible to defaults so nothing carries over from an earlier
    * step list, then builds the sprite either through spawnSprite or as an animated skeleton
    * loaded from files.
    */
   public final void showStep(String title, String body, Runnable onDone, TutorialItem item) {
      this.offsetY = 0.0F;
      this.offsetX = 0.0F;
      this.title = title;
      this.spriteScale = 0.67F;
      this.overlayVisible = false;
      this.titleScale = 1.55F;
      this.bodyScale = 0.7F;
      this.body = body;
      this.mainLabel.g = false;
      // The item's offsetY feeds spriteOffset, which lowers the body text relative to the sprite.
      this.spriteOffset = item.offsetY;
      GameScreen2 game = this.game;
      boolean animated = item.animated;
      if (!animated) {
         this.spawnSprite(item);
      } else {
         this.currentSprite = ((BodyLoader)game.getAtlasSet().getLoader()).createSpriteFromFiles(item.spriteName, null, null);
         float width = item.width;
         float height = item.height;
         this.currentSprite.setSize(width, height);
         SkeletonActor sprite = this.currentSprite;
         float scale = item.scale;
         float factor = 0.0F + scale;
         // On the animated path gravity and drag hold the sprite's scaled width and height; for
         // example width 0.1 with scale 1 gives gravity 128.
         sprite.gravity = width * 1280.0F * factor;
         sprite.drag = height * 720.0F * factor;
         sprite.widthFactor = item.amplitudeY * 720.0F * scale;
         sprite.heightFactor = item.amplitudeX * 1280.0F * scale;
         String skinName = item.skinName;
         if (skinName != null) {
            sprite.skeleton.setSkin(skinName);
         }

         sprite = this.currentSprite;
         // The animated sprite is mirrored horizontally and its idle animation loops.
         sprite.flipX = true;
         sprite.constraintSolver.setAnimation(item.idleAnimation, true);
         // Kept hidden until the scene makes it visible.
         this.currentSprite.setVisible(Boolean.FALSE);
      }

      if (this.currentSprite != null) {
         FontRenderer text = this.textBuffer;
         text.length = 0;
         text.append(title);
         SceneRenderer renderer = game.resourceLoader.getTitleRenderer();
         float scale = this.titleScale;
         // The title is measured with the title renderer so its layout height can set the sprite's
         // top edge below.
         renderer.setViewport(1.0F, 1.0F, this.alpha, scale * 0.0003124F, scale * 0.00053108F, true);
         renderer.layout.setText(renderer.font, text);
         this.activeRenderer = renderer;
         // Top edge: 95% of the scaled base width plus posX, minus one and a half title line
         // heights.
         float top = this.scaledBaseWidth() * 0.95F + this.posX - this.activeRenderer.layout.height * 1.5F;
         Actor actor = this.currentSprite;
         float centerX = this.scaledBaseHeight() * 0.5F + this.posY;
         SkeletonActor sprite = this.currentSprite;
         // Centres the sprite horizontally on that point using half of gravity, the stored scaled
         // width.
         actor.x2 = centerX - sprite.gravity / 2.0F;
         sprite.y2 = top - sprite.drag - 86.4F;
         if (animated) {
            // Steps the skeleton once by the current frame delta after it has been positioned.
            sprite.updateSkeleton(App.graphics.deltaTime, GameConfig.rollEnabled);
         }

         text.length = 0;
      }

      this.showDuration = false;
      // The completion callback goes to startTransition, not to exitCallback.
      this.startTransition(onDone);
   }

   /**
    * Expects a list whose first entry exists, since loadStep reads index 0 straight away; a null
    * list makes loadStep do nothing.
    */
   public final void startSteps(ObjectList<TutorialStep> steps, Runnable onExit) {
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
      this.steps = steps;
      this.bodyScale = 0.7F;
      this.spriteScale = 0.67F;
      this.titleScale = 1.55F;
      this.overlayVisible = false;
      if (this.touchSprite == null) {
         // The touch hint is built from the TOUCH tile type, limited to frames 0 and 1, and
         // hidden.
         this.touchSprite = (SkeletonActor)this.game.getAtlasSet().getLoader().create(TileType.fromLabel("TOUCH"));
         this.touchSprite.setSize(0.04592F, 0.14320001F);
         Actor touch = this.touchSprite;
         touch.frameIndex = 0;
         touch.setFrames(0, 1);
         this.touchSprite.setVisible(Boolean.FALSE);
      }

      this.stepIndex = 0;
      this.mainLabel.g = false;
      this.showDuration = false;
      this.stepIndex = 0;
      this.loadStep();
      this.exitCallback = onExit;
      // The same callback is both stored for the final tap and handed to startTransition.
      this.startTransition(onExit);
   }

   @Override
   public final void drawOverlay(s2.b_2 batch) {
      GameScreen2 game = this.game;
      // Draws the fixed text starting at the first button's horizontal centre, raised by 30% of
      // the button height plus the text height.
      if (this.overlayVisible) {
         FontRenderer text = this.textBuffer;
         text.length = 0;
         text.append("-1");
         SceneRenderer renderer = game.resourceLoader.getBodyRenderer();
         float scale = this.baseScale;
         renderer.setViewport(1.0F, 1.0F, this.alpha, 0.0003124F * scale, 0.00053108F * scale, true);
         GlyphLayout layout = renderer.layout;
         BitmapFont font = renderer.font;
         layout.setText(font, text);
         this.activeRenderer = renderer;
         Widget button = this.firstButton;
         float x = button.width * 0.5F + button.x;
         font.draw(batch, text, x, button.height * 0.3F + button.y + layout.height);
         text.length = 0;
      }

   }

   @Override
   public final void drawContent(s2.b_2 batch) {
      // pulseScale scales every font size in this method, so the text grows and shrinks with it.
      float pulse = this.pulseScale;
      float scaleX = pulse * 0.0003124F;
      float scaleY = pulse * 0.00053108F;
      GameScreen2 game = this.game;
      boolean overlay = this.overlayVisible;
      FontRenderer text = this.textBuffer;
      if (!overlay) {
         // The 364 wide strip is centred on the viewport; with a 1280 wide view its left edge is
         // 640 - 182 = 458, and it sits 47.32 below the board's top edge.
         float supportX = game.frontLayer.view.viewportWidth * 0.5F - 182.0F;
         float supportY = this.boardY + this.boardHeight - 47.32F;
         batch.draw(this.supportTexture, supportX, supportY, 364.0F, 118.299995F);
         this.textHeight = this.textRatio * this.boardWidth * this.baseScale;
         text.length = 0;
         text.append(this.title);
         SceneRenderer titleRenderer = game.resourceLoader.getTitleRenderer();
         float titleScale = this.titleScale;
         float baseScale = this.baseScale;
         titleRenderer.setViewport(1.0F, 1.0F, this.alpha, scaleX * titleScale * baseScale * 0.75F, n_2.f(titleScale, scaleY, baseScale, 0.75F), true);
         BitmapFont titleFont = titleRenderer.font;
         GlyphLayout titleLayout = titleRenderer.layout;
         titleLayout.setText(titleFont, text);
         this.activeRenderer = titleRenderer;
         // The title is wrapped into a 273 wide box starting 34.58 in from the strip's left edge.
         titleRenderer.font.drawWrapped(batch, this.textBuffer, supportX + 171.08F - 136.5F, titleLayout.height * 0.5F + (supportY + 65.065F), 273.0F, 1);
         Widget label = this.mainLabel;
         // The label is centred on the board horizontally here; its Y is set once the text above
         // it has been measured.
         label.setX(this.boardWidth * 0.5F + this.boardX - label.width * 0.5F);
         text.length = 0;
         Actor sprite = this.currentSprite;
         if (sprite != null) {
            sprite.setColorRgba(1.0F, 1.0F, 1.0F, this.alpha);
            SkeletonActor current = this.currentSprite;
            current.x2 = FileEntryAdapter.computeCenteredX(current, 2.0F, this.boardWidth * 0.5F + this.boardX);
            current = this.currentSprite;
            // Sprite X and Y come from helpers given the board centre and the offsetY-based
            // vertical point, each with a factor of 2.
            current.y2 = Damping.computeCenteredY(current, 2.0F, y0_2.j(this.offsetY, 0.55F, this.boardHeight, this.boardY));
            current = this.currentSprite;
            // Alternate-mode sprites run at half time scale and draw through the level's animation
            // controller; the others use a plain draw.
            if (current.usesAlternateMode) {
               current.constraintSolver.timeScale = 0.5F;
               current.drawMesh(batch, game.levelScreen.gameManager.animationController, GameConfig.rollEnabled);
            } else {
               current.draw(batch);
            }

            text.length = 0;
            text.append(this.body);
            this.textHeight = this.textRatio * this.boardWidth * this.baseScale;
            SceneRenderer bodyRenderer = game.resourceLoader.getBodyRenderer();
            float bodyScale = this.bodyScale;
            bodyRenderer.setViewport(1.0F, 1.0F, this.alpha, scaleX * bodyScale * this.baseScale, bodyScale * scaleY * this.baseScale, true);
            bodyRenderer.drawWithAlpha(text, this.textHeight);
            this.activeRenderer = bodyRenderer;
            float width = this.textHeight;
            // Body text is centred on the board in a textHeight wide column and starts 46.8 plus
            // spriteOffset * 720 below the sprite's y2.
            bodyRenderer.font.drawWrapped(batch, this.textBuffer, this.boardWidth * 0.5F + this.boardX - width * 0.5F, this.currentSprite.y2 - this.spriteOffset * 720.0F - 46.8F, width, 1);
            text.length = 0;
            if (this.showDuration) {
               text.length = 0;
               text.append(game.lookupText("LABEL_CURRENT_DURATION"));
               text.append(": ");
               // Float.toString gives for example "2.5", so the line reads as the localized label,
               // ": 2.5 " and the localized seconds word.
               text.append(Float.toString(this.durationSeconds));
               text.append(" ");
               text.append(game.lookupText("LABEL_SECONDS"));
               SceneRenderer durationRenderer = game.resourceLoader.getBodyRenderer();
               float durationScale = this.bodyScale;
               durationRenderer.setViewport(0.0F, 0.0F, this.alpha, scaleX * durationScale * this.baseScale, scaleY * durationScale * this.baseScale, true);
               GlyphLayout layout = durationRenderer.layout;
               BitmapFont font = durationRenderer.font;
               layout.setText(font, text);
               this.activeRenderer = durationRenderer;
               float x = this.boardWidth * 0.5F + this.boardX - layout.width * 0.5F;
               // The duration line is centred by its measured width and sits at 12% of the board
               // height.
               font.draw(batch, text, x, this.boardHeight * 0.12F + this.boardY + layout.height);
               text.length = 0;
            }

            label = this.mainLabel;
            // activeRenderer is reassigned by the duration branch, so with showDuration on the
            // label's Y uses the duration line's height rather than the body's.
            label.setY(this.currentSprite.y2 - this.activeRenderer.layout.height - 36.0F - label.height - this.offsetX * this.boardHeight);
         } else {
            this.textHeight = this.textRatio * this.boardWidth * this.baseScale;
            text.length = 0;
            text.append(this.body);
            SceneRenderer bodyRenderer = game.resourceLoader.getBodyRenderer();
            float bodyScale = this.bodyScale;
            bodyRenderer.setViewport(1.0F, 1.0F, this.alpha, scaleX * bodyScale * this.baseScale, scaleY * bodyScale * this.baseScale, true);
            bodyRenderer.drawWithAlpha(text, this.textHeight);
            this.activeRenderer = bodyRenderer;
            float width = this.textHeight;
            float middleY = this.boardHeight * 0.5F + this.boardY;
            // Without a sprite the body is centred vertically: its top is the board middle plus
            // half the text height.
            bodyRenderer.font.drawWrapped(batch, this.textBuffer, this.boardWidth * 0.5F + this.boardX - width * 0.5F, bodyRenderer.layout.height * 0.5F + middleY, width, 1);
            float boardHeight = this.boardHeight;
            float labelTop = boardHeight * 0.5F + this.boardY - this.activeRenderer.layout.height * 0.5F;
            text.length = 0;
            label = this.mainLabel;
            // Example: boardY 100, boardHeight 400, text height 60 and label height 80 give
            // labelTop 270 and a label Y of 190 when offsetX is 0.
            label.setY(labelTop - label.height - this.offsetX * boardHeight);
         }

         // A tap moves to the next step, or hands control back after the last one.
         if (this.advancing) {
            if (((GameInput)App.input).justTouched) {
               // With three steps, taps at indices 0 and 1 load steps 1 and 2, and the tap at
               // index 2 ends the sequence.
               if (this.stepIndex < this.steps.size - 1) {
                  game.overlay.playSound(47);
                  this.stepIndex++;
                  this.loadStep();
               } else {
                  this.advancing = false;
                  if (this.exitCallback != null) {
                     App.app.log("exit frame", " " + this.stepIndex);
                     // The exit callback is queued with postRunnable instead of being run inside
                     // the draw call.
                     App.app.postRunnable(this.exitCallback);
                  }
               }
            }

            Actor touch = this.touchSprite;
            if (touch != null) {
               // The touch hint is right-aligned at 99% of the board width, 7.2 above its bottom,
               // and is drawn only while advancing.
               touch.x2 = this.boardWidth * 0.99F + this.boardX - touch.getScaledWidth();
               SkeletonActor touchActor = this.touchSprite;
               touchActor.y2 = this.boardY + 7.2F;
               touchActor.draw(batch);
            }
         }
      } else {
         text.length = 0;
         text.append(this.title);
         SceneRenderer titleRenderer = game.resourceLoader.getTitleRenderer();
         float titleScale = this.titleScale;
         float baseScale = this.baseScale;
         titleRenderer.setViewport(1.0F, 1.0F, this.alpha, scaleX * titleScale * baseScale, titleScale * scaleY * baseScale, true);
         GlyphLayout titleLayout = titleRenderer.layout;
         BitmapFont titleFont = titleRenderer.font;
         titleLayout.setText(titleFont, text);
         this.activeRenderer = titleRenderer;
         float titleX = this.boardWidth * 0.5F + this.boardX - titleLayout.width * 0.5F;
         // Title centred horizontally at 85% of the board height, lowered by one and a half line
         // heights.
         titleFont.draw(batch, text, titleX, this.boardHeight * 0.85F + this.boardY - titleLayout.height * 1.5F);
         text.length = 0;
         Widget firstWidget = this.firstButton;
         // The first button's right edge sits at 45% of the board width and the second's left edge
         // at 55%, leaving a gap of a tenth of the board between them.
         firstWidget.setX(this.boardWidth * 0.45F + this.boardX - firstWidget.width);
         Button first = this.firstButton;
         float firstHeight = this.boardHeight;
         // Each button gets a Y that centres it at 39% of the board height.
         Damping.placeY(firstHeight, 0.0F, firstHeight * 0.39F + this.boardY - first.height * 0.5F, first);
         Widget secondWidget = this.secondButton;
         secondWidget.setX(this.boardWidth * 0.55F + this.boardX);
         Button second = this.secondButton;
         float secondHeight = this.boardHeight;
         Damping.placeY(secondHeight, 0.0F, 0.39F * secondHeight + this.boardY - second.height * 0.5F, second);
         Frame bounds = this.textBounds;
         bounds.width = 125.439995F;
         bounds.height = 48.960003F;
         bounds.scale = 1.0F;
         secondWidget = this.secondButton;
         // The caption plate is positioned from the button's horizontal centre and from the
         // button's Y with a 0.8 factor.
         bounds.x = com.facebook.login.r_2.d(bounds, 0.5F, secondWidget.width * 0.5F + secondWidget.x);
         float adsY = bounds.y = u0.k(bounds, 0.8F, this.secondButton.y);
         SpriteSet.TextureRegion region = this.miniblocRegion;
         batch.draw(region, bounds.x, adsY, bounds.scaledWidth(), bounds.scaledHeight());
         text.length = 0;
         text.append(game.lookupText("LABEL_WATCH_ADS"));
         BitmapFont.FontData data = game.resourceLoader.getButtonRenderer().font.data;
         // With pulseScale 1 this gives about 0.518 horizontally and 0.512 vertically, so captions
         // stay close to square.
         float buttonScaleX = scaleX * 0.8F * 1280.0F * 0.6F * 2.7F;
         float buttonScaleY = scaleY * 720.0F * 0.8F * 1.0F * 0.62F * 2.7F;
         data.setScale(buttonScaleX, buttonScaleY);
         // Resets the batch tint to opaque white so the caption is not drawn with a leftover
         // colour.
         batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         BitmapFont buttonFont = game.resourceLoader.getButtonRenderer().font;
         GlyphLayout layout = this.textLayout;
         layout.setText(buttonFont, text);
         BitmapFont adsFont = game.resourceLoader.getButtonRenderer().font;
         float adsLabelX = PerfHelper.scaledValue(bounds, 0.5F, bounds.x) - layout.width * 0.5F;
         float adsCenterY = AppUtils.applyScale(bounds, 0.5F, bounds.y);
         u0.m(layout.height, 0.5F, adsCenterY, adsFont, batch, text, adsLabelX);
         text.length = 0;
         firstWidget = this.firstButton;
         // The same bounds and layout are reused for the first button, so the second caption must
         // be fully drawn before they are overwritten.
         bounds.x = com.facebook.login.r_2.d(bounds, 0.5F, firstWidget.width * 0.5F + firstWidget.x);
         float potionY = bounds.y = u0.k(bounds, 0.8F, this.firstButton.y);
         batch.draw(region, bounds.x, potionY, bounds.scaledWidth(), bounds.scaledHeight());
         text.length = 0;
         text.append(game.lookupText("LABEL_POTION"));
         // The caption scale is applied again before the second caption is measured.
         game.resourceLoader.getButtonRenderer().font.data.setScale(buttonScaleX, buttonScaleY);
         batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         layout.setText(game.resourceLoader.getButtonRenderer().font, text);
         BitmapFont potionFont = game.resourceLoader.getButtonRenderer().font;
         float potionLabelX = PerfHelper.scaledValue(bounds, 0.5F, bounds.x) - layout.width * 0.5F;
         float potionCenterY = AppUtils.applyScale(bounds, 0.5F, bounds.y);
         u0.m(layout.height, 0.5F, potionCenterY, potionFont, batch, text, potionLabelX);
         text.length = 0;
      }

   }

   // Dims the whole screen before the board is drawn on top.
   @Override
   public final void draw(s2.b_2 batch) {
      GameScreen2 game = this.game;
      Camera camera = game.getStageRenderer();
      // Zeroes the stage camera's offsets before applying it, so the dimming quad covers the
      // viewport from its origin.
      camera.offsetX = 0;
      camera.offsetY = 0;
      game.getStageRenderer().apply(false);
      RopeSimulation view = game.getStageRenderer().view;
      batch.setProjectionMatrix(view.combined);
      batch.begin();
      batch.setColor(1.0F, 1.0F, 1.0F, 0.8F);
      // Drawn at 0.8 alpha, then the tint is reset to white so later drawing is not darkened.
      batch.draw(this.blackRegion, 0.0F, 0.0F, view.viewportWidth, view.viewportHeight);
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The batch is ended here, before it is handed to the base class.
      batch.end();
      super.draw(batch);
   }

   /**
    * Builds a frame-based sprite from the tile type named by the item, sizes it by item scale and
    * makes it the current sprite.
    */
   public final SkeletonActor spawnSprite(TutorialItem item) {
      TileType type = TileType.fromLabel(item.spriteName);
      SkeletonActor sprite = (SkeletonActor)this.game.getAtlasSet().getLoader().create(type);
      this.currentSprite = sprite;
      float scale = item.scale;
      float width = item.width * scale;
      // Example: width 0.1, height 0.2 and scale 2 give a 0.2 by 0.4 sprite.
      float height = scale * item.height;
      sprite.setSize(width, height);
      this.currentSprite.frameIndex = 0;
      if (type.equals(TileType.SPIDER)) {
         // Spiders get frames 0 to 5; every other type gets frames 0 and 1.
         this.currentSprite.setFrames(0, 5);
      } else {
         this.currentSprite.setFrames(0, 1);
      }

      Actor actor = this.currentSprite;
      // gravity and drag store the scaled size that showStep uses to centre the sprite.
      actor.gravity = width;
      actor.drag = height;
      float originX = actor.getScaledWidth() / 2.0F;
      float originY = this.currentSprite.getScaledHeight() / 2.0F;
      // x and y get half the sprite's scaled width and height.
      actor.x = originX;
      actor.y = originY;
      this.currentSprite.setVisible(Boolean.FALSE);
      return this.currentSprite;
   }

   /**
    * Copies the step at stepIndex into the scene's drawing fields; drawContent reads them on the
    * next frame.
    */
   public final void loadStep() {
      ObjectList<TutorialStep> steps = this.steps;
      if (steps != null) {
         TutorialStep step = steps.get(this.stepIndex);
         // A step without a sprite switches drawContent to the text-only layout.
         this.currentSprite = step.sprite;
         // Cleared here; drawContent recomputes it from the new textRatio.
         this.textHeight = 0.0F;
         this.titleScale = step.titleScale;
         this.bodyScale = step.bodyScale;
         this.title = step.title;
         this.body = step.body;
         this.spriteScale = step.spriteScale;
         this.textRatio = step.textRatio;
         // The step's offsetX drives spriteOffset, and its offsetY drives offsetY.
         this.spriteOffset = step.offsetX;
         this.offsetY = step.offsetY;
      }

   }

   /** The scaled width, as JalriNiaSettings.subtractScaled reads it to centre the scene on an x. */
   public final float getSize() {
      // The same value showStep uses as the base of the sprite's top edge.
      return scaledBaseWidth();
   }
}
