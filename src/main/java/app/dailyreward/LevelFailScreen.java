/*
 * Shows the panel that appears over the level screen when a level is lost. Each frame it draws a
 * three-star burst whose progress comes from animStage, a row of three wooden blocks with
 * counters, a localized title, and the retry, continue and quit buttons. Button listeners never
 * change scenes themselves: they close the screen and set one request flag, and onClosed later
 * reads that flag to retry, open the shop or continue. drawOverlay decides each frame whether the
 * continue or the quit button is shown and stores showRewardOptions and reviveWithAd, which the
 * continue listener and onClosed read. A continue paid for by an ad runs through ReviveState,
 * whose finish pauses the overlay and asks the launcher for a rewarded video.
 */
package app.dailyreward;

import app.action.GameAction;
import androidx.fragment.app.u0;

import app.collision.AppUtils;
import app.collision.LevelScreen;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.effects.StarEffect;
import app.scene.Actor;
import app.scene.SkeletonActor;
import app.ui.Frame;
import app.ui.SceneRenderer;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import com.google.android.gms.internal.ads.y0_2;
import com.jalnetor.game.AndroidLauncher;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import game.level.TimedAction;
import n3.i0_2;
import app.motion.Emitter;
import app.screens.GameScreen;

/**
 * Screen shown when the player loses a level – displays collected counts,
 * revive/ad options and navigation buttons.
 *
 * Layout scaling uses {@code uiScale}.
 */
public final class LevelFailScreen extends GameScreen {

	// ── UI element references ─────────────────────────────────────────────
	public l3.b_2 homeButton;
	public l3.b_2 quitButton;
	public l3.y_2 retryButton;
	public l3.y_2 continueButton;

	// ── Particle / sprite overlays ────────────────────────────────────────
	public SkeletonActor heartSprite;
	public SkeletonActor continueSprite;
	public SkeletonActor bonesSprite;
	/**
	 * Three stars drawn in the burst. In draw, each star reached by animStage fades in only after
	 * the one before it has finished, and the last one to finish starts the button fade.
	 */
	public StarEffect sparkFirst;
	public StarEffect sparkThird;
	public StarEffect sparkSecond;

	// ── Ad button state ───────────────────────────────────────────────────
	public final Frame adButtonBounds = new Frame();
	/**
	 * Set by the continue listener when reward options are offered. While it is true, draw paints
	 * dialogView on top of everything else.
	 */
	public boolean showingPrompt = false;

	// ── Spark animation stage (0..3) ─────────────────────────────────────
	public int animStage = 0;
	/**
	 * Passed to restartLevel when a stored continue is spent, then set back to 0.
	 */
	public int rewardSlot = 0;

	// ── Counts shown next to the reward icons ─────────────────────────────
	public int heartCount = 0;
	public int coinCount = 0;
	public int boneCount = 0;

	// ── Deferred scene-change requests ────────────────────────────────────
	public boolean homeRequested = false;
	/**
	 * A listener sets one of these flags only while canInteract finds all four false, so further
	 * taps are ignored until onClosed clears the flag.
	 */
	public boolean retryRequested = false;
	public boolean nextRequested = false;
	public boolean continueRequested = false;

	// ── Layout ────────────────────────────────────────────────────────────
	public float panelLeft = 0.01f;
	/**
	 * The layout values start as 0.01 placeholders and are recomputed in every draw before they
	 * are used.
	 */
	public float rowY = 0.01f;
	public float blockSize = 0.01f;
	public float blockHeight = 0.01f;
	public float blockGap = 0.01f;
	/**
	 * Drawn three times in draw as the backgrounds for the heart, continue and bones counters.
	 */
	public final s2.p_2.a_2 woodenBlockRegion = game.guiAtlas.c("wooden block");
	/**
	 * Drawn in drawOverlay behind the watch-ads label when only the ad path can pay for a
	 * continue.
	 */
	public final s2.p_2.a_2 musicSoundRegion = game.guiAtlas.c("musi sound place");
	/**
	 * draw overwrites this with 3.0 before it scales the counter text, so 1.35 is never used for
	 * drawing.
	 */
	public float failTextScale = 1.35f;

	/**
	 * The constructor sizes this dialog from the screen size, and updateLayout later replaces that
	 * size with fixed values.
	 */
	public final TutorialScene dialogView = new TutorialScene(game);
	/**
	 * Started again by applyContinue on the reward path. When it finishes, it requests a rewarded
	 * video.
	 */
	public final ReviveState reviveHandler;

	// ── Alpha fade-in state ───────────────────────────────────────────────
	public boolean fadingIn = false;
	/**
	 * Advanced each frame with Damping.advance using step 0.0835 while fadingIn is true. It is
	 * reset to 0 once it reaches 1.
	 */
	public float fadeProgress = 0.0f;
	/**
	 * Button opacity for the current frame. drawOverlay reuses it for the glow and the ad label so
	 * they fade in together with the buttons.
	 */
	public float fadeAlpha = 0.0f;
	/**
	 * Written only through the synchronized setButtonsActive. It is read by drawOverlay and draw
	 * as one of the conditions for the ad path.
	 */
	public boolean adReady = false;
	/**
	 * Copied from adAvailable by drawOverlay whenever the continue button is shown. onClosed uses
	 * it to choose the continue path when no reward options were offered.
	 */
	public boolean reviveWithAd = false;
	/**
	 * True only when a stored continue and an ad are both available. In that case a tap on
	 * continue opens the choice dialog instead of continuing at once.
	 */
	public boolean showRewardOptions = false;
	/**
	 * The choice passed to requestContinue. onClosed reads it only when showRewardOptions is true.
	 */
	public boolean adRewardFlag = false;
	public SkeletonActor glowSprite;
	/**
	 * Rotation of the glow in degrees. draw advances it with step 0.5 until it reaches 360 and
	 * then wraps it to 0.
	 */
	public float glowAngle = 0.0f;
	/**
	 * Measures the watch-ads label so drawOverlay can center it on adButtonBounds.
	 */
	public final s2.e_2 labelLayout = new s2.e_2();
	/**
	 * drawOverlay recomputes this and panelHeight each frame as the anchor for the home button.
	 */
	public float panelY = 0.0f;
	public float panelHeight = 0.0f;

	// ── Burst animation layout ────────────────────────────────────────────
	public float burstX = 0.46f;
	public float heartY = 0.47f;
	public float burstScale = 0.47f;
	public float sparkWidth = 0.163f;
	public float sparkHeight = 0.276f;
	public float sparkOffset = 0.01f;
	/**
	 * Cleared by applyContinue each time a continue is applied.
	 */
	public boolean reviveGranted = false;

	public LevelFailScreen(GameScreen2 host) {
		super(50, host);
		backdropAlpha = 0.9f;
		createButtons();
		createSprites();
		// Width = 1280 / screenWidth * 1280 * 0.7. For example, a 1280-wide screen gives 896, the
		// same width that updateLayout sets later.
		dialogView.baseWidth = 1280.0f / GameConfig.screenWidth() * 1280.0f * 0.7f;
		// Height = screenHeight * (720 / screenHeight) * 0.7, so it is about 504 for any screen
		// height. updateLayout later replaces it with 576.
		float heightRatio = 720.0f / GameConfig.screenHeight();
		dialogView.baseHeight = GameConfig.screenHeight() * heightRatio * 0.7f;
		dialogView.bodyScale = 0.65f;
		dialogView.textRatio = 0.35f;
		dialogView.baseScale = 0.9f;
		dialogView.posX = JalriNiaSettings.subtractScaled(dialogView, 0.5f, 640.0f);
		dialogView.posY = FileEntryAdapter.scaledOffset(dialogView, 0.5f,
				GameConfig.screenHeight() * 0.4f);
		reviveHandler = new ReviveState(host);
		glowSprite = (SkeletonActor) game.getAtlasSet().getFactory()
				.create(TileType.fromLabel("GLOW"));
		glowSprite.setAnimationMode(0, 1);
		glowSprite.setSize(0.17655f, 0.293f);
		glowSprite.x = glowSprite.getScaledWidth() * 0.5f;
		glowSprite.y = glowSprite.getScaledHeight() * 0.5f;
		// The tint uses the inherited alpha at construction time. draw and drawOverlay set the
		// colour again every frame.
		glowSprite.setColorRgba(1f, 1f, 1f, alpha * 0.8f);
		glowSprite.frameIndex = 0;
	}

	/**
	 * Static helper used by every button listener. It returns true only while none of the four
	 * deferred requests is pending.
	 */
	public static boolean canInteract(LevelFailScreen self) {
		return !self.homeRequested
				&& !self.retryRequested
				&& !self.nextRequested
				&& !self.continueRequested;
	}

	@Override
	public final void onClosed() {
		if (homeRequested) {
			homeRequested = false;
		} else {
			GameScreen2 game = this.game;
			if (retryRequested) {
				// The analytics label depends on the level kind. For example, bonus level 7 logs
				// "retry_boss_7", and a normal level 7 logs "retry_level_7".
				if (GameLevel.BossLevelCheck.isBonusLevel(game.levelScreen.gameManager.tutorial.kind)) {
					((AndroidLauncher) game.activity).logItemEvent(
							"manual",
							"show",
							"windowManager",
							"retry_boss_" + game.levelScreen.gameManager.tutorial.number);
				} else {
					((AndroidLauncher) game.activity).logItemEvent(
							"manual",
							"show",
							"windowManager",
							"retry_level_" + game.levelScreen.gameManager.tutorial.number);
				}
				retryRequested = false;
				app.collision.GameScreen level = game.levelScreen;
				// The world is frozen while the reset is pending. The scheduled action below
				// undoes both flags once the level has been reset and stepped.
				level.gameManager.grappling = true;
				Actor.paused = true;
				level.scheduleAction(new GameAction() {
					@Override
					public final void run(GameScreen2 gameScreen) {
						LevelFailScreen screen = LevelFailScreen.this;
						app.collision.GameScreen level = screen.game.levelScreen;
						boolean skip = true;
						level.transitionState = 1;
						GameLevel gameLevel = level.gameManager;
						// With camera follow, isSkipped becomes true only after the intro has
						// finished. Without it, isSkipped is always true.
						if (GameConfig.cameraFollow) {
							if (!gameLevel.game.introFinished) {
								skip = false;
							}
							gameLevel.isSkipped = skip;
						} else {
							gameLevel.isSkipped = true;
						}
						// The level is reset first and then stepped once, so the restarted state
						// is in place before the overlay resumes and the world is unfrozen.
						gameLevel.resetLevel();
						GameScreen2 game = screen.game;
						game.levelScreen.gameManager.stepWorld();
						if (GameConfig.pauseOnLoss) {
							game.overlay.resume();
						}
						game.levelScreen.gameManager.grappling = false;
						Actor.paused = false;
					}
				});
				game.levelScreen.onHudDismissed();
			} else if (nextRequested) {
				nextRequested = false;
				// Going to the shop only clears the flag and calls showShop. It logs nothing and
				// does not freeze the world.
				game.levelScreen.showShop(true);
			} else if (continueRequested) {
				if (GameLevel.BossLevelCheck.isBonusLevel(game.levelScreen.gameManager.tutorial.kind)) {
					((AndroidLauncher) game.activity).logItemEvent(
							"manual",
							"show",
							"windowManager",
							"continue_boss_" + game.levelScreen.gameManager.tutorial.number);
				} else {
					((AndroidLauncher) game.activity).logItemEvent(
							"manual",
							"show",
							"windowManager",
							"continue_level_" + game.levelScreen.gameManager.tutorial.number);
				}
				continueRequested = false;
				game.levelScreen.gameManager.grappling = true;
				Actor.paused = true;
				// With reward options, the dialog choice stored in adRewardFlag decides. Otherwise
				// reviveWithAd decides. For example, with stored continues but no ad, drawOverlay
				// left reviveWithAd false, so applyContinue spends a stored continue.
				if (showRewardOptions) {
					applyContinue(adRewardFlag);
				} else {
					applyContinue(reviveWithAd);
				}
				game.levelScreen.onHudDismissed();
			}
		}
	}

	@Override
	public final void onBackPressed() {
		GameScreen2 g = game;
		g.levelScreen.onHudDismissed();
		if (!g.healthBarVisible) {
			g.levelScreen.scheduleAction(new GameAction() {
				@Override
				public final void run(GameScreen2 gameScreen) {
					LevelFailScreen.this.game.levelScreen.startGame();
				}
			});
		} else {
			g.showLoadingScreen = true;
			g.levelScreen.startGame();
		}
	}

	@Override
	public final void draw(s2.Batch renderer) {
		super.draw(renderer);
		float angle = glowAngle;
		if (angle < 360.0f) {
			glowAngle = Damping.advance(0.5f, angle);
		} else {
			glowAngle = 0.0f;
		}
		s2.o_2 batch = (s2.o_2) renderer;
		batch.J();
		batch.K(1f, 1f, 1f, alpha);
		r2.g_2 camera = game.frontLayer.a;
		// Star sizes and positions come from the front camera size and uiScale every frame, so
		// they follow viewport changes.
		sparkOffset = (-0.01f) * camera.j * uiScale;
		sparkWidth = a0.n_2.f(camera.j, 0.163f, 0.57f, uiScale);
		sparkHeight = a0.n_2.f(camera.k, 0.276f, 0.57f, uiScale);
		burstX = sparkOffset * 2.0f
				+ androidx.activity.result.d_2.e(sparkWidth, 3.0f, 0.5f, getPanelX() + getWidth() * 0.5f);
		heartY = getPanelY() + getHeight() * 0.53f;
		burstScale = 1.07f;
		// The first animStage stars are drawn with useBigStar false and fade in one after another;
		// the rest keep useBigStar true. The button fade starts when star number animStage
		// finishes, or at once for stage 0. Any other value draws no stars.
		switch (animStage) {
			case 0:
				if (!retryButton.g) {
					retryButton.g = true;
					fadingIn = true;
				}
				sparkFirst.useBigStar = true;
				sparkFirst.height = sparkHeight;
				sparkFirst.width = sparkWidth;
				sparkFirst.angleSpeed = burstX;
				sparkFirst.posY = heartY * 1.07f;
				sparkFirst.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkFirst.draw(renderer);
				sparkSecond.useBigStar = true;
				sparkSecond.height = sparkHeight;
				sparkSecond.width = sparkWidth;
				sparkSecond.angleSpeed = sparkWidth * 1.5f
						+ (sparkOffset * 2.0f + (burstX + sparkWidth));
				sparkSecond.posY = heartY * burstScale;
				sparkSecond.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkSecond.draw(renderer);
				sparkThird.useBigStar = true;
				sparkThird.height = sparkHeight * 1.5f;
				sparkThird.width = sparkWidth * 1.5f;
				sparkThird.angleSpeed = burstX + sparkWidth + sparkOffset;
				sparkThird.posY = heartY * 0.99f;
				sparkThird.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkThird.draw(renderer);
				break;
			case 1:
				sparkFirst.useBigStar = false;
				sparkFirst.height = sparkHeight;
				sparkFirst.width = sparkWidth;
				sparkFirst.angleSpeed = burstX;
				sparkFirst.posY = heartY * 1.07f;
				sparkFirst.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkFirst.draw(renderer);
				// The first star waits until the screen alpha is within 0.0001 of full. For
				// example, 0.99995 passes and 0.999 does not.
				if (1.0f - alpha < 1e-4f) {
					sparkFirst.fadeIn();
				}
				if (sparkFirst.finished && !retryButton.g) {
					retryButton.g = true;
					fadingIn = true;
				}
				sparkSecond.useBigStar = true;
				sparkSecond.height = sparkHeight;
				sparkSecond.width = sparkWidth;
				sparkSecond.angleSpeed = sparkWidth * 1.5f
						+ (sparkOffset * 2.0f + (burstX + sparkWidth));
				sparkSecond.posY = heartY * burstScale;
				sparkSecond.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkSecond.draw(renderer);
				sparkThird.useBigStar = true;
				sparkThird.height = sparkHeight * 1.5f;
				sparkThird.width = sparkWidth * 1.5f;
				sparkThird.angleSpeed = burstX + sparkWidth + sparkOffset;
				sparkThird.posY = heartY * 0.99f;
				sparkThird.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkThird.draw(renderer);
				break;
			case 2:
				sparkFirst.useBigStar = false;
				sparkFirst.height = sparkHeight;
				sparkFirst.width = sparkWidth;
				sparkFirst.angleSpeed = burstX;
				sparkFirst.posY = heartY * 1.07f;
				sparkFirst.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkFirst.draw(renderer);
				if (1.0f - alpha < 1e-4f) {
					sparkFirst.fadeIn();
				}
				sparkSecond.useBigStar = false;
				sparkSecond.height = sparkHeight;
				sparkSecond.width = sparkWidth;
				sparkSecond.angleSpeed = sparkWidth * 1.5f
						+ (sparkOffset * 2.0f + (burstX + sparkWidth));
				sparkSecond.posY = heartY * burstScale;
				sparkSecond.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkSecond.draw(renderer);
				if (sparkFirst.finished) {
					sparkSecond.fadeIn();
				}
				if (sparkSecond.finished && !retryButton.g) {
					retryButton.g = true;
					fadingIn = true;
				}
				sparkThird.useBigStar = true;
				sparkThird.height = sparkHeight * 1.5f;
				sparkThird.width = sparkWidth * 1.5f;
				sparkThird.angleSpeed = burstX + sparkWidth + sparkOffset;
				sparkThird.posY = heartY * 0.99f;
				sparkThird.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkThird.draw(renderer);
				break;
			case 3:
				sparkFirst.useBigStar = false;
				sparkFirst.height = sparkHeight;
				sparkFirst.width = sparkWidth;
				sparkFirst.angleSpeed = burstX;
				sparkFirst.posY = heartY * 1.07f;
				sparkFirst.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkFirst.draw(renderer);
				if (1.0f - alpha < 1e-4f) {
					sparkFirst.fadeIn();
				}
				sparkSecond.useBigStar = false;
				sparkSecond.height = sparkHeight;
				sparkSecond.width = sparkWidth;
				sparkSecond.angleSpeed = sparkWidth * 1.5f
						+ (sparkOffset * 2.0f + (burstX + sparkWidth));
				sparkSecond.posY = heartY * burstScale;
				sparkSecond.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkSecond.draw(renderer);
				if (sparkFirst.finished) {
					sparkSecond.fadeIn();
				}
				sparkThird.useBigStar = false;
				sparkThird.height = sparkHeight * 1.5f;
				sparkThird.width = sparkWidth * 1.5f;
				sparkThird.angleSpeed = burstX + sparkWidth + sparkOffset;
				sparkThird.posY = heartY * 0.99f;
				sparkThird.setColor(1.0f, 1.0f, 1.0f, alpha);
				sparkThird.draw(renderer);
				if (sparkSecond.finished) {
					sparkThird.fadeIn();
				}
				if (sparkThird.finished && !retryButton.g) {
					retryButton.g = true;
					fadingIn = true;
				}
				break;
			default:
				break;
		}
		batch.K(1f, 1f, 1f, alpha);
		batch.K(1f, 1f, 1f, alpha);
		// Block width and height follow uiScale, and the gap is 0.5% of the camera width.
		blockSize = 149.45f * uiScale;
		blockHeight = 121.799995f * uiScale;
		blockGap = game.frontLayer.a.j * 0.005f;
		// panelLeft centers three blocks and two gaps on the panel. For example, with uiScale 1
		// and a 1280-wide camera, the row is 3*149.45 + 2*6.4 = 461.15 wide and starts 230.575
		// left of center.
		panelLeft = getPanelX() + getWidth() * 0.5f - (blockSize * 3.0f + blockGap * 2.0f) * 0.5f;
		// The row sits just above whichever button is on top (continue when shown, otherwise
		// retry), raised by 1% of the camera height.
		if (continueButton.g) {
			rowY = continueButton.j + continueButton.l
					+ game.frontLayer.a.k * 0.01f;
		} else {
			rowY = retryButton.j + retryButton.l + game.frontLayer.a.k * 0.01f;
		}
		batch.P(woodenBlockRegion, panelLeft, rowY, blockSize, blockHeight);
		batch.P(woodenBlockRegion, panelLeft + blockSize + blockGap, rowY,
				blockSize, blockHeight);
		batch.P(woodenBlockRegion,
				y0_2.j(blockGap, blockSize, 2.0f, panelLeft), rowY,
				blockSize, blockHeight);
		heartSprite.setColorRgba(1f, 1f, 1f, alpha);
		// Each icon is centered horizontally on its block and placed at 55% of the block height.
		heartSprite.x2 = FileEntryAdapter.computeCenteredX(
				heartSprite, 2.0f, panelLeft + blockSize / 2.0f);
		heartSprite.y2 = Damping.computeCenteredY(
				heartSprite, 2.0f, rowY + blockHeight * 0.55f);
		heartSprite.draw(renderer);
		continueSprite.setColorRgba(1f, 1f, 1f, alpha);
		continueSprite.x2 = FileEntryAdapter.computeCenteredX(
				continueSprite, 2.0f, panelLeft + blockSize + blockGap + blockSize / 2.0f);
		continueSprite.y2 = Damping.computeCenteredY(
				continueSprite, 2.0f, rowY + blockHeight * 0.55f);
		continueSprite.updateActions(GameConfig.rollEnabled);
		continueSprite.draw(renderer);
		bonesSprite.setColorRgba(1f, 1f, 1f, alpha);
		bonesSprite.x2 = FileEntryAdapter.computeCenteredX(
				bonesSprite, 2.0f, y0_2.j(blockGap, blockSize, 2.0f, panelLeft) + blockSize / 2.0f);
		bonesSprite.y2 = Damping.computeCenteredY(
				continueSprite, 2.0f, rowY + blockHeight * 0.55f);
		bonesSprite.updateActions(GameConfig.rollEnabled);
		bonesSprite.draw(renderer);
		batch.K(1f, 1f, 1f, alpha);
		failTextScale = 3.0f;
		float titleW;
		float titleH;
		// Language index 6 gets smaller title scale factors (0.42 by 0.5) than the default 0.7 by
		// 0.7.
		if (s0.g_2.c(game.stringTable.languageIndex) != 6) {
			titleW = 0.7f;
			titleH = 0.7f;
		} else {
			titleW = 0.42f;
			titleH = 0.5f;
		}
		i0_2 font = textBuffer;
		font.t = 0;
		// The same textBuffer is refilled for the title and for each of the three counters that
		// follow.
		font.g(game.lookupText("TITLE_LEVEL_FAILED"));
		SceneRenderer textRenderer = game.resourceLoader.titleText();
		textRenderer.configure(1.0f, 1.0f, alpha,
				titleW * 0.00108f * uiScale, titleH * 0.001836f * uiScale, true);
		s2.c_2 bf = textRenderer.font;
		textRenderer.layout.c(bf, font);
		sceneRenderer = textRenderer;
		// The title is centered at 49.5% of the panel width, with its baseline at 88% of the panel
		// height.
		float textX = getPanelX() + getWidth() * 0.495f - sceneRenderer.layout.d / 2.0f;
		float textY = getPanelY() + getHeight() * 0.88f;
		JalriNiaSettings.drawScaled(sceneRenderer.layout.e, 2.0f, textY, bf, renderer, font, textX);
		font.t = 0;
		font.g("x");
		font.a(heartCount);
		textRenderer = game.resourceLoader.counterText();
		textRenderer.configure(1.0f, 1.0f, alpha,
				failTextScale * 0.0003124f * 0.6f * uiScale,
				a0.n_2.f(failTextScale, 0.00053108f, 0.6f, uiScale), true);
		bf = textRenderer.font;
		textRenderer.layout.c(bf, font);
		sceneRenderer = textRenderer;
		// Each counter is right-aligned to the right edge of its icon: x = icon right - text
		// width.
		bf.c(renderer, font,
				heartSprite.getScaledWidth() + heartSprite.x2
						- sceneRenderer.layout.d,
				heartSprite.y2 + sceneRenderer.layout.e);
		font.t = 0;
		font.g("x");
		font.a(coinCount);
		textRenderer = game.resourceLoader.counterText();
		textRenderer.configure(1.0f, 1.0f, alpha,
				failTextScale * 0.0003124f * 0.6f * uiScale,
				a0.n_2.f(failTextScale, 0.00053108f, 0.6f, uiScale), true);
		bf = textRenderer.font;
		textRenderer.layout.c(bf, font);
		sceneRenderer = textRenderer;
		bf.c(renderer, font,
				continueSprite.getScaledWidth() + continueSprite.x2
						- sceneRenderer.layout.d,
				continueSprite.y2 + sceneRenderer.layout.e);
		font.t = 0;
		font.g("x");
		font.a(boneCount);
		textRenderer = game.resourceLoader.counterText();
		textRenderer.configure(1.0f, 1.0f, alpha,
				0.0003124f * failTextScale * 0.6f * uiScale,
				a0.n_2.f(failTextScale, 0.00053108f, 0.6f, uiScale), true);
		bf = textRenderer.font;
		textRenderer.layout.c(bf, font);
		sceneRenderer = textRenderer;
		bf.c(renderer, font,
				bonesSprite.getScaledWidth() + bonesSprite.x2
						- sceneRenderer.layout.d,
				bonesSprite.y2 + sceneRenderer.layout.e);
		font.t = 0;
		batch.end();
		if (fadingIn) {
			// While fading, the visible buttons get fadeProgress * alpha. Once fadeProgress
			// reaches 1, they are set to full alpha and the fade stops until fadingIn is set
			// again.
			if (fadeProgress < 1.0f) {
				fadeProgress = Damping.advance(0.0835f, fadeProgress);
				retryButton.v(fadeProgress * alpha);
				if (continueButton.g) {
					continueButton.v(fadeProgress * alpha);
				}
				if (quitButton.g) {
					quitButton.v(fadeProgress * alpha);
				}
				fadeAlpha = fadeProgress * alpha;
			} else {
				fadeAlpha = alpha;
				retryButton.v(fadeAlpha);
				if (continueButton.g) {
					continueButton.v(alpha);
					continueButton.n0 = false;
				}
				if (quitButton.g) {
					quitButton.v(alpha);
					continueButton.n0 = false;
				}
				fadingIn = false;
				fadeProgress = 0.0f;
				retryButton.n0 = false;
			}
		}
		boolean rerollAvailable;
		// This matches drawOverlay's ad test without adReady and isSkipped. With camera follow,
		// the intro must also have finished.
		if (GameConfig.cameraFollow) {
			rerollAvailable = GameConfig.jumpHeld && GameConfig.loopEnabled && game.introFinished;
		} else {
			rerollAvailable = GameConfig.jumpHeld && GameConfig.loopEnabled;
		}
		// The continue icon and glow are drawn on the continue button only when no reward choice
		// is offered, the ad path is not fully available, and a stored continue can be used. For
		// example, continueCount 2 with adReady false draws it.
		if (!showRewardOptions
				&& (!game.levelScreen.gameManager.isSkipped
				|| !adReady
				|| !game.levelScreen.gameManager.canContinue()
				|| !rerollAvailable)
				&& game.getSaveData().getInventory().continueCount > 0
				&& game.levelScreen.gameManager.canContinue()) {
			// continueSprite is the same object shown in the middle block. Here it is resized
			// larger than its createSprites size and moved onto the button, and the block draw
			// positions it again on the next frame.
			continueSprite.setSize(0.0468f * uiScale, uiScale * 0.11399999f);
			continueSprite.x = continueSprite.getScaledWidth() * 0.5f;
			continueSprite.y = continueSprite.getScaledHeight() * 0.5f;
			continueSprite.x2 = u0.l(continueSprite, 0.5f, continueButton.i + continueButton.k_2);
			continueSprite.y2 = AppUtils.computeOffset(continueSprite, 0.4f, continueButton.j + continueButton.l * 0.5f);
			glowSprite.x2 = u0.l(glowSprite, 0.5f,
					androidx.activity.result.d_2.g(continueSprite, 0.5f, continueSprite.x2));
			glowSprite.y2 = AppUtils.computeOffset(glowSprite, 0.5f,
					androidx.datastore.preferences.protobuf.e_2.g(continueSprite, 0.5f, continueSprite.y2));
			glowSprite.setRotation(glowAngle);
			batch.J();
			// The glow keeps a fixed cyan tint. Its alpha follows fadeAlpha so it appears together
			// with the buttons.
			glowSprite.setColorRgba(0.23137255f, 0.93333334f, 0.96862745f, fadeAlpha * alpha);
			glowSprite.draw(renderer);
			continueSprite.setColorRgba(1f, 1f, 1f, fadeAlpha * alpha);
			continueSprite.draw(renderer);
			batch.end();
		}
		if (showingPrompt) {
			dialogView.draw(renderer);
		}
	}

	@Override
	public final void reset() {
		super.reset();
		animStage = 0;
		heartCount = 0;
		coinCount = 0;
		boneCount = 0;
	}

	@Override
	public final void updateLayout() {
		TutorialScene dialogUi = dialogView;
		dialogUi.baseWidth = 896.0f;
		dialogUi.baseHeight = 576.0f;
		dialogUi.posX = JalriNiaSettings.subtractScaled(dialogUi, 0.5f, 640.0f);
		dialogUi.posY = FileEntryAdapter.scaledOffset(dialogUi, 0.5f, 360.0f);
		retryButton.B(getPanelX() + getWidth() * 0.5f - retryButton.k_2 * 0.5f);
		retryButton.C(getPanelY() - retryButton.l * 0.33f);
		// The ad label area is 151.04 by 45 and is centered horizontally on the continue button.
		adButtonBounds.width = 151.04001f;
		adButtonBounds.height = 45.0f;
		adButtonBounds.scale = 1.0f;
		adButtonBounds.x = com.facebook.login.r_2.d(adButtonBounds, 0.5f, continueButton.i + continueButton.k_2 * 0.5f);
		adButtonBounds.y = u0.k(adButtonBounds, 0.47f, continueButton.j);
	}

	/**
	 * Closes the screen, cancels all three stars and records the choice. onClosed performs the
	 * continue once the close completes.
	 */
	public final void requestContinue(boolean useReward) {
		closeScreen();
		sparkFirst.cancel();
		sparkThird.cancel();
		sparkSecond.cancel();
		adRewardFlag = useReward;
		continueRequested = true;
	}

	/**
	 * Button sizes come from uiScale. Each listener checks isTransitioning and canInteract, plays
	 * sound 47, closes the screen and sets its request flag.
	 */
	public final void createButtons() {
		float btnWidth = 0.5042688f * uiScale;
		float btnHeight = uiScale * 0.48625928f;
		GameScreen2 game = this.game;
		homeButton = new l3.b_2(game.sliceButtonA);
		homeButton.y(90.0f, 90.0f);
		homeButton.k(new m3.e_2() {
			@Override
			public final void i() {
				LevelFailScreen self = LevelFailScreen.this;
				if (!self.game.levelScreen.isTransitioning()
						&& canInteract(self)) {
					GameScreen2 gameRef = self.game;
					((AndroidLauncher) gameRef.activity).hideAdBanner();
					gameRef.overlay.playSound(47);
					self.closeScreen();
					self.homeRequested = true;
				}
			}
		});
		quitButton = new l3.b_2(game.shopButton);
		quitButton.y(90.0f, 90.0f);
		quitButton.k(new m3.e_2() {
			@Override
			public final void i() {
				LevelFailScreen self = LevelFailScreen.this;
				if (!self.game.levelScreen.isTransitioning()
						&& canInteract(self)) {
					self.game.overlay.playSound(47);
					self.closeScreen();
					self.nextRequested = true;
				}
			}
		});
		retryButton = new l3.y_2(game.lookupText("BUTTON_LABEL_RESTART"), game.colorButtonC);
		retryButton.y(250.0f, 90.0f);
		retryButton.B(getPanelX() + getWidth() * 0.5f - retryButton.k_2 / 2.0f);
		retryButton.C(getHeight() * 0.1f);
		retryButton.q0.J(btnWidth, btnHeight);
		retryButton.k(new m3.e_2() {
			@Override
			public final void i() {
				LevelFailScreen self = LevelFailScreen.this;
				self.retryButton.d0(false);
				GameScreen2 gameRef = self.game;
				if (!gameRef.levelScreen.isTransitioning()
						&& canInteract(self)) {
					((AndroidLauncher) gameRef.activity).hideAdBanner();
					gameRef.overlay.playSound(47);
					self.closeScreen();
					self.retryRequested = true;
					self.sparkFirst.cancel();
					self.sparkThird.cancel();
					self.sparkSecond.cancel();
				}
			}
		});
		continueButton = new l3.y_2(game.lookupText("BUTTON_LABEL_CONTINUE"), game.colorButtonA);
		continueButton.y(250.0f, 90.0f);
		continueButton.B(getPanelX() + getWidth() * 0.5f - retryButton.k_2 / 2.0f);
		continueButton.C(getHeight() * 0.1f);
		continueButton.q0.J(btnWidth, btnHeight);
		continueButton.k(new m3.e_2() {
			@Override
			public final void i() {
				LevelFailScreen self = LevelFailScreen.this;
				self.continueButton.d0(false);
				GameScreen2 gameRef = self.game;
				if (!gameRef.levelScreen.isTransitioning()
						&& canInteract(self)) {
					gameRef.overlay.playSound(47);
					// When both a stored continue and an ad are available, a dialog asking how to
					// continue opens with reset, hide and show runnables. Otherwise the continue
					// is requested at once.
					if (self.showRewardOptions) {
						self.showingPrompt = true;
						com.badlogic.gdx.Input input = z6.a_2.x;
						TutorialScene ui = self.dialogView;
						k3.h_2 stage = ui.getStage();
						((backend.GameInput) input).r(stage);
						PanelResetRunnable onReset =
								new PanelResetRunnable(self);
						PanelHideRunnable onHide =
								new PanelHideRunnable(self);
						PanelShowRunnable onShow =
								new PanelShowRunnable(self);
						String promptText =
								gameRef.lookupText("TEXT_HOW_DO_YOU_WANT");
						ui.exitCallback = null;
						ui.title = promptText;
						ui.overlayVisible = true;
						ui.startTransition(onReset);
						ui.mainLabel.g = false;
						ui.firstButton.g = true;
						ui.secondButton.g = true;
						ui.exitCallback = onHide;
						ui.pendingCallback = onShow;
						ui.showDuration = false;
					} else {
						self.requestContinue(true);
					}
				}
			}
		});
		addActor(retryButton);
		addActor(quitButton);
		addActor(continueButton);
	}

	/**
	 * The heart, continue and bones icons come from the atlas factory. The three stars are created
	 * with rotation and glow turned off.
	 */
	public final void createSprites() {
		GameScreen2 g = game;
		heartSprite = (SkeletonActor) g.getAtlasSet().getFactory()
				.create(TileType.fromLabel("HEART"));
		heartSprite.setAnimationMode(0, 1);
		heartSprite.setSize(uiScale * 0.045f * 1.2f, uiScale * 0.096f);
		heartSprite.frameIndex = 0;
		continueSprite = (SkeletonActor) g.getAtlasSet().getFactory()
				.create(TileType.fromLabel("CONTINUE"));
		continueSprite.setSize(0.037440002f * uiScale, uiScale * 0.0912f);
		continueSprite.x = continueSprite.getScaledWidth() * 0.5f;
		continueSprite.y = continueSprite.getScaledHeight() * 0.5f;
		continueSprite.frameIndex = 0;
		Emitter emitter = new Emitter(3);
		emitter.rope.amplitude = 2.0f;
		emitter.rope.step = 5.0f;
		emitter.rope.cycles = 2;
		emitter.rope.delayed = false;
		bonesSprite = (SkeletonActor) androidx.activity.result.d_2.i(continueSprite, emitter, g)
				.create(TileType.fromLabel("BONES"));
		bonesSprite.setAnimationMode(0, 1);
		bonesSprite.setSize(0.045f * uiScale * 1.1f, uiScale * 0.088f);
		bonesSprite.x = bonesSprite.getScaledWidth() * 0.5f;
		bonesSprite.y = bonesSprite.getScaledHeight() * 0.5f;
		bonesSprite.frameIndex = 0;
		// A second emitter with the same rope settings as the first is passed to
		// bonesSprite.render.
		Emitter emitter2 = new Emitter(3);
		emitter2.rope.amplitude = 2.0f;
		emitter2.rope.step = 5.0f;
		emitter2.rope.cycles = 2;
		emitter2.rope.delayed = false;
		bonesSprite.render(emitter2);
		sparkFirst = new StarEffect(g);
		sparkFirst.rotating = false;
		sparkFirst.showGlow = false;
		sparkSecond = new StarEffect(g);
		sparkSecond.rotating = false;
		sparkSecond.showGlow = false;
		sparkThird = new StarEffect(g);
		sparkThird.rotating = false;
		sparkThird.showGlow = false;
	}

	/**
	 * The reward path logs "continue_reward" and restarts reviveHandler. Otherwise a stored
	 * continue is spent only if one is left. For example, a count of 1 restarts the level and
	 * saves 0, while a count of 0 would give -1 and changes nothing.
	 */
	public final void applyContinue(boolean useReward) {
		int level;
		reviveGranted = false;
		if (useReward) {
			((AndroidLauncher) game.activity).logItemEvent("manual", "show", "windowManager", "continue_reward");
			reviveHandler.reset();
		} else {
			level = game.getSaveData().getInventory().continueCount - 1;
			if (level >= 0) {
				game.levelScreen.gameManager.restartLevel(rewardSlot);
				game.getSaveData().getInventory().continueCount = level;
				game.getSaveData().save();
				rewardSlot = 0;
			}
		}
	}

	/**
	 * Only stores the ad readiness. Because it is synchronized, writes from other callers are
	 * serialized against each other.
	 */
	public final synchronized void setButtonsActive(boolean ready) {
		adReady = ready;
	}

	@Override
	public final void dispose() {
		super.dispose();
		if (sparkFirst != null) {
			sparkFirst.getClass();
		}
		if (sparkThird != null) {
			sparkThird.getClass();
		}
		if (sparkSecond != null) {
			sparkSecond.getClass();
		}
	}

	@Override
	public final void drawOverlay(s2.Batch renderer) {
		GameScreen2 g = game;
		panelY = getPanelY() + 72.0f;
		panelHeight = 131.976f;
		homeButton.B(homeButton.k_2 * 0.5f + 418.02243f);
		homeButton.C(panelHeight * 0.195f + panelY);
		boolean hasStats = g.getSaveData().getInventory().continueCount > 0
				&& g.levelScreen.gameManager.canContinue();
		boolean adAvailable;
		if (GameConfig.cameraFollow) {
			adAvailable = adReady
					&& g.levelScreen.gameManager.isSkipped
					&& GameConfig.jumpHeld
					&& GameConfig.loopEnabled
					&& g.introFinished;
		} else {
			adAvailable = adReady
					&& g.levelScreen.gameManager.isSkipped
					&& GameConfig.jumpHeld
					&& GameConfig.loopEnabled;
		}
		showRewardOptions = hasStats && adAvailable;
		// With neither a stored continue nor an ad, retry and quit sit side by side and continue
		// is hidden. Otherwise continue is stacked above retry and quit is hidden.
		if (!hasStats && !adAvailable) {
			continueButton.C(0.0f);
			// For example, with retry 250 wide and quit 90 wide, retry starts 80.32 left of center
			// and quit starts 169.68 left of center. Together they span 339.36, centered, with a
			// 0.64 overlap.
			retryButton.B(getPanelX() + getWidth() * 0.5f - (retryButton.k_2 / 2.0f - quitButton.k_2 / 2.0f + 0.32000002f));
			retryButton.C(getPanelY() + 72.0f);
			quitButton.B(retryButton.i - quitButton.k_2 + 0.64000005f);
			Damping.placeY(quitButton.l, 0.5f, retryButton.j + retryButton.l * 0.5f, quitButton);
			quitButton.g = true;
			continueButton.g = false;
		} else {
			reviveWithAd = adAvailable;
			quitButton.g = false;
			continueButton.g = true;
			retryButton.B(getPanelX() + getWidth() * 0.5f - retryButton.k_2 / 2.0f);
			continueButton.B(retryButton.i);
			retryButton.C(getPanelY() + 16.56F);
			continueButton.C(retryButton.j + retryButton.l + 3.6F);
			// When only an ad can pay, the gap above retry grows to 32.4 and the watch-ads label
			// is drawn centered on adButtonBounds.
			if (adAvailable && !hasStats) {
				retryButton.C(getPanelY());
				continueButton.C(retryButton.j + retryButton.l + 32.4F);
				renderer.K(1f, 1f, 1f, fadeAlpha * alpha);
				renderer.P(musicSoundRegion, adButtonBounds.x, adButtonBounds.y,
						adButtonBounds.scaledWidth(), adButtonBounds.scaledHeight());
				i0_2 font = textBuffer;
				font.t = 0;
				font.g(g.lookupText("LABEL_WATCH_ADS"));
				g.resourceLoader.titleText().font.s.t(0.331776f, 0.32783616f);
				g.resourceLoader.titleText().font.K(1f, 1f, 1f, fadeAlpha * alpha);
				s2.c_2 bf = g.resourceLoader.titleText().font;
				labelLayout.c(bf, font);
				bf = g.resourceLoader.titleText().font;
				float textX = PerfHelper.scaledValue(adButtonBounds, 0.5f, adButtonBounds.x) - labelLayout.d * 0.5f;
				float textY = AppUtils.applyScale(adButtonBounds, 0.45f, adButtonBounds.y);
				u0.m(labelLayout.e, 0.5f, textY, bf, renderer, font, textX);
			}
		}
		if (quitButton.g) {
			// The rotating glow is centered on the quit button and drawn before it, so it appears
			// behind the button.
			glowSprite.x2 = u0.l(glowSprite, 0.5f, quitButton.k_2 * 0.5f + quitButton.i);
			glowSprite.y2 = AppUtils.computeOffset(glowSprite, 0.5f, quitButton.l * 0.5f + quitButton.j);
			glowSprite.setRotation(glowAngle);
			glowSprite.setColorRgba(0.23137255f, 0.93333334f, 0.96862745f, fadeAlpha * alpha);
			glowSprite.draw(renderer);
			quitButton.n(renderer, alpha);
		}
	}

	/**
	 * A timed action. When it finishes, it updates the level's isSkipped flag and schedules
	 * ReviveAction on the level screen.
	 */
	public static final class ReviveState extends TimedAction {
		public ReviveState(GameScreen2 host) {
			super(host);
		}

		@Override
		public final void onFinished(GameScreen2 host) {
			app.collision.GameScreen level = host.levelScreen;
			GameLevel gameLevel = level.gameManager;
			boolean reviveAllowed = GameConfig.reviveAllowed;
			// With camera follow, isSkipped needs both reviveAllowed and a finished intro.
			// Otherwise reviveAllowed alone decides.
			if (GameConfig.cameraFollow) {
				gameLevel.isSkipped = reviveAllowed && gameLevel.game.introFinished;
			} else {
				gameLevel.isSkipped = reviveAllowed;
			}
			level.scheduleAction(new ReviveAction());
		}

		public static final class ReviveAction extends GameAction {
			@Override
			public final void run(GameScreen2 gameScreen) {
				// The overlay is paused before the launcher is asked to show the rewarded video.
				gameScreen.overlay.pause();
				((AndroidLauncher) gameScreen.activity).showRewardedVideo(0, 4);
			}
		}
	}
}
