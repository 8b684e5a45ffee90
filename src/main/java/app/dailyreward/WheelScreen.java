/*
 * Runs a lucky-wheel screen. A fling spins a wheel sprite that slows down on every frame, and when
 * it stops, the resting angle picks a RewardType2 that is added to the player's inventory, logged
 * and saved. Input goes through inputProcessor, which joins the stage with a fling gesture
 * handler. draw both renders the wheel and advances the spin, so the wheel only turns while the
 * screen is drawn. A TutorialScene shows the won reward until WheelCloseAction closes it. canSpin
 * is copied each frame from the world screen's wheelButtonPla flag, which a granted reward clears.
 */
package app.dailyreward;

import jalrinia.JalriNiaSettings;
import com.badlogic.gdx.Gdx;
import s2.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import s2.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnetor.game.AndroidLauncher;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import controls.InputGroup;
import game.level.GameScreen2;
import game.level.GameConfig;
import game.level.TutorialItem;
import game.level.RewardType2;
import gestures.TouchHandler;
import app.screens.GameScreen;

public final class WheelScreen extends GameScreen {
    public final InputGroup inputProcessor;
    public final TextureAtlas.AtlasRegion wheelTexture;
    public final TextureAtlas.AtlasRegion pegTexture;
    public final TextureAtlas.AtlasRegion frameTexture;
    public final TextureAtlas.AtlasRegion arrowTexture;
    /**
     * Dialog scene that shows the won reward; it is drawn only while rewardShown is true.
     */
    public final TutorialScene wheelGroup;
    public boolean rewardShown = false;
    public float wheelSize;
    public float wheelHeight;
    public float wheelX;
    public float wheelY;
    public float frameWidth;
    public float frameHeight;
    public float pegWidth;
    public float pegHeight;
    public float arrowWidth;
    public float arrowHeight;
    public float wheelScale = 0.8f;
    /**
     * Current rotation in degrees; it returns to zero once it reaches 360, and its value when the
     * spin stops selects the reward.
     */
    public float wheelAngle;
    public boolean spinning = false;
    /**
     * Multiplied by spinDecay on every drawn frame; the spin ends once this drops below 1.
     */
    public float spinSpeed;
    public float spinDecay;
    /**
     * Copy of the world screen's wheelButtonPla, refreshed at the start of each draw; spin does
     * nothing while this is false.
     */
    public boolean canSpin = false;
    public float titleScaleX;
    public float titleScaleY;

    public WheelScreen(GameScreen2 game) {
        super(50, game);
        new GlyphLayout();
        wheelTexture = game.unistoreAtlas.findRegion("wheel");
        pegTexture = game.unistoreAtlas.findRegion("06");
        frameTexture = game.unistoreAtlas.findRegion("08");
        arrowTexture = game.unistoreAtlas.findRegion("05");
        // The wheel is square: both sides are 256 times uiScale.
        wheelHeight = wheelSize = uiScale * 256.0f * 1.0f;
        wheelX = GameConfig.getCachedRows() * 0.5f - wheelSize * 0.5f;
        // Sprite sizes in texture pixels; the draw calls shrink them with factors based on
        // wheelScale.
        frameWidth = 272.0f;
        frameHeight = 102.0f;
        pegWidth = 112.0f;
        pegHeight = 194.0f;
        arrowWidth = 187.0f;
        arrowHeight = 80.0f;
        scale = 0.85f;
        inputProcessor = new InputGroup();
        inputProcessor.add(getStage());
        inputProcessor.add(new TouchHandler(new TouchHandler.Callback() {
            @Override
            public boolean fling(float velocityX, float velocityY, int button) {
                // A swipe turns the wheel: its speed in tens of pixels a second.
                spin(Math.max(Math.abs(velocityX), Math.abs(velocityY)) / 10.0f);
                // Returning true marks the fling as handled.
                return true;
            }
        }));
        wheelGroup = new TutorialScene(game);
        wheelGroup.maxAlpha = 1.0f;
        wheelGroup.baseHeight = 896.0f;
        wheelGroup.baseWidth = 504.0f;
        wheelGroup.scale = 0.9f;
        // Centres the reward scene on half the cached rows and columns.
        wheelGroup.posX = JalriNiaSettings.subtractScaled(wheelGroup, 0.5f, GameConfig.getCachedRows() * 0.5f);
        wheelGroup.posY = FileEntryAdapter.scaledOffset(wheelGroup, 0.5f, GameConfig.getCachedColumns() * 0.5f);
    }

    @Override
    public void onClosed() {
        // The wheel is reset and the level screen's screenState set to 0 only when the level
        // screen holds a lucky-wheel screen; restoreAfterAd runs in either case.
        WheelScreen luckyWheel = game.levelScreen.luckyWheelScreen;
        if (luckyWheel != null) {
            luckyWheel.reset();
            game.levelScreen.screenState = 0;
        }
        game.levelScreen.restoreAfterAd();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void draw(Batch screenBatch) {
        super.draw(screenBatch);
        // The reward scene is resized and re-centred every frame from the current cached values.
        wheelGroup.baseHeight = GameConfig.getCachedRows() * 1.0f * 0.9f;
        wheelGroup.baseWidth = GameConfig.getCachedColumns() * 1.0f * 0.9f;
        wheelGroup.posX = JalriNiaSettings.subtractScaled(wheelGroup, 0.5f, GameConfig.getCachedRows() * 0.5f);
        wheelGroup.posY = FileEntryAdapter.scaledOffset(wheelGroup, 0.5f, GameConfig.getCachedColumns() * 0.5f);
        canSpin = game.levelScreen.worldScreen.wheelButtonPla;
        SpriteBatch sb = (SpriteBatch) screenBatch;
        sb.begin();
        sb.setColor(1.0f, 1.0f, 1.0f, alpha);
        // The wheel rotates about its centre (origin at half its size) by wheelAngle, at scale 1.
        sb.draw(wheelTexture, wheelX, wheelY, wheelSize * 0.5f, wheelHeight * 0.5f, wheelSize, wheelHeight, 1.0f, 1.0f, wheelAngle);
        // Arrow and peg are centred on the wheel's top edge and do not turn with it; the arrow
        // draws at wheelScale × 0.47 = 0.376.
        sb.draw(arrowTexture, wheelX + wheelSize * 0.5f - arrowWidth * 0.5f, wheelY + wheelHeight - arrowHeight * 0.66f, arrowWidth * 0.5f, arrowHeight * 0.5f, arrowWidth, arrowHeight, wheelScale * 0.47f, wheelScale * 0.47f, 0.0f);
        sb.draw(pegTexture, wheelX + wheelSize * 0.5f - pegWidth * 0.5f, wheelY + wheelHeight - pegHeight * 0.72f, pegWidth * 0.5f, pegHeight * 0.5f, pegWidth, pegHeight, wheelScale * 0.5f, wheelScale * 0.5f, 0.0f);
        // Three copies of the frame sprite at wheelScale × 0.6 = 0.48: one under the bottom edge,
        // one turned 90° on the right edge and one turned 270° on the left.
        sb.draw(frameTexture, wheelX + wheelSize * 0.5f - frameWidth * 0.5f, wheelY - frameHeight * 0.42f, frameWidth * 0.5f, frameHeight * 0.5f, frameWidth, frameHeight, wheelScale * 0.6f, wheelScale * 0.6f, 0.0f);
        sb.draw(frameTexture, wheelX + wheelSize - frameWidth * 0.52f, wheelY + wheelHeight * 0.5f - frameHeight * 0.5f, frameWidth * 0.5f, frameHeight * 0.5f, frameWidth, frameHeight, wheelScale * 0.6f, wheelScale * 0.6f, 90.0f);
        sb.draw(frameTexture, wheelX - frameWidth * 0.475f, wheelY + wheelHeight * 0.5f - frameHeight * 0.5f, frameWidth * 0.5f, frameHeight * 0.5f, frameWidth, frameHeight, wheelScale * 0.6f, wheelScale * 0.6f, 270.0f);
        titleScaleX = 0.00055079994f;
        titleScaleY = 0.00096389995f;
        fontRenderer.length = 0;
        fontRenderer.append(game.lookupText("TITLE_LUCKY_WHEEL"));
        float lineWidth = getWidth() * 0.35f;
        sceneRenderer = game.resourceLoader.getTitleFont();
        // The title scale follows uiScale, and the title wraps to 35% of the panel width.
        sceneRenderer.configure(1.0f, 1.0f, alpha, titleScaleX * uiScale, titleScaleY * uiScale, true);
        sceneRenderer.drawWithAlpha(fontRenderer, lineWidth);
        sceneRenderer.scene.draw(screenBatch, fontRenderer, getPanelX() + getWidth() * 0.5f - lineWidth / 2.0f, getPanelY() + getHeight() * 0.875f + sceneRenderer.batch.height / 2.0f, lineWidth, 1);
        fontRenderer.length = 0;
        // The wheel position is updated after drawing, so it takes effect on the next frame; the
        // first frame uses the constructor's wheelX and a wheelY of zero.
        wheelX = getPanelX() + getWidth() * 0.5f - wheelSize * 0.5f;
        wheelY = getPanelY() + getHeight() * 0.4f - wheelHeight * 0.5f;
        sb.end();
        // Spin steps run after the batch ends and only while draw is called, so a spin's length is
        // counted in frames. Example: a 3000 px/s fling sets spinSpeed to 3000; with a decay of
        // 0.9 it falls below 1 after about 76 frames, and with a decay near 0.99 after about 800.
        if (spinning) {
            spinSpeed *= spinDecay;
            // Once the angle reaches 360, the next frame sets it to zero instead of advancing it.
            if (wheelAngle < 360.0f) {
                wheelAngle = Damping.advance(spinSpeed * (1.0f / 100.0f), wheelAngle);
            } else {
                wheelAngle = 0.0f;
            }
            if (spinSpeed < 1.0f) {
                spinning = false;
                float angle = wheelAngle;
                RewardType2 reward = null;
                // Picks the first RewardType2 whose inclusive angle range contains the stop angle,
                // so a boundary shared by two entries goes to the earlier one. If no range
                // matches, nothing is granted and wheelButtonPla is left as it was.
                for (RewardType2 r : RewardType2.values()) {
                    if (angle >= r.minAngle && angle <= r.maxAngle) {
                        reward = r;
                        break;
                    }
                }
                if (reward != null) {
                    game.levelScreen.worldScreen.wheelButtonPla = false;
                    // Cases follow RewardType2 declaration order; each adds one kind of item to
                    // the inventory and logs a matching event.
                    switch (reward.ordinal()) {
                        case 0:
                            game.getPlayerData().getInventory().addWhiteMasks(1);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_whiteMask");
                            break;
                        case 1:
                            game.getPlayerData().getInventory().addGreenMasks(1);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_greenMask");
                            break;
                        case 2:
                            game.getPlayerData().getInventory().addYellowMasks(1);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_yellowMask");
                            break;
                        case 3:
                            game.getPlayerData().getInventory().addBones(25);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_bones50");
                            break;
                        case 4:
                            game.getPlayerData().getInventory().addContinues(1);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_continue1");
                            break;
                        case 5:
                            game.getPlayerData().getInventory().addHearts(1);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_heart");
                            break;
                        case 6:
                            game.getPlayerData().getInventory().addBlueMasks(1);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_blueMask");
                            break;
                        case 7:
                            game.getPlayerData().getInventory().addFireMasks(1);
                            ((AndroidLauncher) game.activity).logItemEvent("auto", "reward", "wheel", "wheel_redMask");
                            break;
                        default:
                            break;
                    }
                    TutorialItem iconTarget = null;
                    // The dialog needs a TutorialItem whose spriteName matches the reward icon's
                    // label, ignoring case. With no match the dialog is skipped, but the item is
                    // still granted and saved.
                    String iconName = reward.iconType.label;
                    if (iconName != null) {
                        TutorialItem[] values = TutorialItem.values();
                        for (TutorialItem item : values) {
                            if (item.spriteName.equalsIgnoreCase(iconName)) {
                                iconTarget = item;
                                break;
                            }
                        }
                    } else {
                        TutorialItem fallbackItem = TutorialItem.CONTROLS_TOTEMS;
                    }
                    if (iconTarget != null) {
                        rewardShown = true;
                        // Input moves to the reward scene's stage until WheelCloseAction closes
                        // it.
                        Gdx.input.setInputProcessor(wheelGroup.getStage());
                        game.overlay.show(41);
                        // The body text is the reward's amount text, a space, then the localised
                        // label.
                        wheelGroup.showStep(game.lookupText("TEXT_WELL_DONE"), reward.amountText + " " + game.lookupText(reward.labelKey), new WheelCloseAction(this), iconTarget);
                        wheelGroup.titleScale = 1.3f;
                        wheelGroup.bodyScale = 1.0f;
                    }
                    // The inventory stage is reset and the player data saved once for each stopped
                    // spin that lands on a reward.
                    game.getPlayerData().getInventory().stage = 0;
                    game.getPlayerData().save();
                    game.levelScreen.worldScreen.wheelButtonPla = false;
                }
            }
        }
        // Drawn last, so the reward scene sits above the wheel.
        if (rewardShown) {
            wheelGroup.draw(screenBatch);
        }
    }

    @Override
    public void reset() {
        // Returns the wheel to rest at angle zero with no spin in progress and input re-enabled;
        // onClosed calls this on the level screen's wheel.
        super.reset();
        wheelAngle = 0.0f;
        rewardShown = false;
        spinning = false;
        spinSpeed = 0;
        spinDecay = 0;
        inputState.enabled = true;
    }

    public void spin(float force) {
        if (!spinning && canSpin) {
            // Input stays disabled for the whole spin; reset or WheelCloseAction turns it back on.
            inputState.enabled = false;
            // fling passes the larger velocity component divided by 10, and this multiplies it by
            // 10 again, so spinSpeed equals that velocity.
            spinSpeed = Math.abs(force) * 10.0f;
            // The decay is drawn uniformly from [0.9, 0.99), so the same force can stop after
            // different frame counts.
            spinDecay = random.nextFloat() * 0.09f + 0.9f;
            spinning = true;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the reward scene after the base screen's own disposal.
        BoardScreen tut = wheelGroup;
        if (tut != null) tut.release();
    }
}
