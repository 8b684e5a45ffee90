package app.collision;

import com.jalnetor.game.AndroidLauncher;
import core.App;
import game.BuffType;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import geom.Vec2;
import geom.Vec3;
import app.scene.Actor;
import stage.ControlStage;
import k3.Widget;
import n2.PreferenceStore;
import view.Camera;
import l3.Button;

/**
 * Owns the on-screen buttons, the two control stages and the pad layout settings for a level.
 */
public final class MountController extends GameConfig {
    public static final int DEFAULT_MODE;
    public Button flameButton;
    public Actor rider;
    public Button leftButton;
    public Button rightButton;
    public Button jumpButton;
    public Button actionButton;
    public Button mountButton;
    public Button dismountButton;
    public int state = 0;
    public final float deadZone;
    public float smoothedDelta;
    public final float maxHoldTime;
    public long lastTouchTime;
    public boolean touching;
    public boolean enabled;
    public final Vec3 touchPoint;
    public float padLeftX;
    public float padDistanceRightFromLeft;
    public float padRightX;
    public float padY;
    public float slowMotionScale;
    public float transparency;
    public int activePointer;
    public boolean rightPressed;
    public boolean leftPressed;
    public float holdTime;
    public float acceleration;
    public float speedFactor;
    public float velocity;
    public float offset;
    public boolean isPaused;
    public float elapsed;
    public boolean jumpHeld;
    public boolean actionHeld;
    public float cooldown;
    public boolean canJump;
    public boolean canAct;
    public boolean canMove;
    public float controlScale;
    public float padDistanceRightEachOther;
    public final GameLevel player;
    public float maxSpeed;
    public final ControlStage leftStage;
    public final ControlStage rightStage;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * GameConfig.screen must already be set, because both control stages are built from its
     * viewports and batch.
     */
    public MountController(GameLevel player) {
        deadZone = 0.025f;
        smoothedDelta = 0.0f;
        maxHoldTime = 2.0f;
        lastTouchTime = 0L;
        this.touching = false;
        enabled = true;
        touchPoint = new Vec3();
        padLeftX = 0.04f;
        padDistanceRightFromLeft = 0.03f;
        padRightX = 0.04f;
        padY = 0.0f;
        new Vec2();
        slowMotionScale = 0.5f;
        transparency = 0.3f;
        activePointer = -1;
        rightPressed = false;
        leftPressed = false;
        holdTime = 0.0f;
        // This value is overwritten further down, so the later assignment is the one that holds.
        acceleration = 2.5e-05f;
        speedFactor = 1.25f;
        velocity = 0.0f;
        offset = 0.0f;
        isPaused = false;
        elapsed = 0.0f;
        jumpHeld = false;
        actionHeld = false;
        cooldown = 0.0f;
        canJump = true;
        canAct = true;
        canMove = true;
        controlScale = 1.0f;
        padDistanceRightEachOther = 0.01f;
        this.player = player;
        maxSpeed = 0.089600004f;
        acceleration = 0.031999998f;
        GameScreen2 screen;
        leftStage = new ControlStage((screen = GameConfig.screen).leftViewport, screen.getBatch());
        GameScreen2 screen2;
        rightStage = new ControlStage((screen2 = GameConfig.screen).rightViewport, screen2.getBatch());
        // Stored pad settings, each falling back to the screen's default value
        transparency = ((PreferenceStore) GameConfig.screen.getPlatform().getPreferences()).getInt(GameConfig.screen.defaultTransparency, "transparency") * 0.1f;
        // Horizontal pad settings use steps of 0.01, so a stored 4 gives 0.04.
        padLeftX = ((PreferenceStore) GameConfig.screen.getPlatform().getPreferences()).getInt(GameConfig.screen.defaultPadLeftX, "padLeftX") * 0.01f;
        padDistanceRightFromLeft = ((PreferenceStore) GameConfig.screen.getPlatform().getPreferences()).getInt(GameConfig.screen.defaultPadDistanceRightFromLeft, "padDistanceRightFromLeft") * 0.01f;
        padRightX = ((PreferenceStore) GameConfig.screen.getPlatform().getPreferences()).getInt(GameConfig.screen.defaultPadRightX, "padRightX") * 0.01f;
        // Vertical offset uses finer steps of 0.005, so a stored 10 gives 0.05.
        padY = ((PreferenceStore) GameConfig.screen.getPlatform().getPreferences()).getInt(GameConfig.screen.defaultPadY, "padY") * 0.005f;
        // Control scale is kept as the raw stored integer, with no scaling.
        controlScale = ((PreferenceStore) GameConfig.screen.getPlatform().getPreferences()).getInt(GameConfig.screen.defaultControlScale, "controlScale");
        // Shifted down by one before scaling. A stored 2 gives 0.01, and a stored 0 gives -0.01.
        padDistanceRightEachOther = (((PreferenceStore) GameConfig.screen.getPlatform().getPreferences()).getInt(GameConfig.screen.defaultPadDistanceRightEachOther, "padDistanceRightEachOther") - 1) * 0.01f;
    }

    /**
     * All seven buttons must already exist, because none is checked for null.
     */
    public final void setTransparency(float transparency) {
        this.transparency = transparency;
        dismountButton.setAlpha(transparency);
        jumpButton.setAlpha(this.transparency);
        mountButton.setAlpha(this.transparency);
        leftButton.setAlpha(this.transparency);
        rightButton.setAlpha(this.transparency);
        actionButton.setAlpha(this.transparency);
        flameButton.setAlpha(this.transparency);
    }

    public final void showControls() {
        Widget left = this.leftButton;
        if (left != null) {
            left.visible = true;
        }
        Widget right = this.rightButton;
        if (right != null) {
            right.visible = true;
        }
        Widget jump = this.jumpButton;
        if (jump != null) {
            jump.visible = true;
        }
        // The flame and action buttons are only handled when actionButton exists. This method only
        // shows buttons, so one left visible earlier stays visible.
        if (actionButton != null) {
            BuffType flame = BuffType.BUFF_FLAME;
            GameLevel player = this.player;
            boolean hasFlame = player.hasBuff(flame);
            if (player.isReadyToStart() && hasFlame) {
                flameButton.visible = true;
            } else {
                actionButton.visible = true;
            }
        }
    }

    public final boolean isFlameAvailable() {
        GameLevel player = this.player;
        // Needs at least one flame charge, so a count of 1 gives 0 and passes.
        return player.getHud().flameMeter.charges - 1 >= 0 && player.isReadyToStart() && flameButton.visible;
    }

    /**
     * Only the left stage loses touch focus here. reset() clears both stages.
     */
    public final void cancelTouches() {
        ControlStage stage = leftStage;
        if (stage != null) {
            stage.cancelTouchFocusExcept(null, null);
        }
        leftPressed = false;
        rightPressed = false;
    }

    public final void checkRopeTutorial() {
        GameLevel player = this.player;
        // Runs once. Setting the step to -1 stops any later tap from matching again.
        if (player.ropeTutorialActive && player.ropeTutorialStep == 2) {
            player.ropeTutorialActive = false;
            player.getHud().timer.frozen = false;
            player.ropeTutorialStep = -1;
            slowMotionScale = GameConfig.defaultSlowMotionScale;
            GameScreen2 game = player.game;
            ((PreferenceStore) game.getPlatform().getPreferences()).remove("firstTimeOnRope");
            ((PreferenceStore) game.getPlatform().getPreferences()).flush();
            player.getHud().timer.frozen = false;
            jumpButton.setAlpha(transparency);
            leftButton.setAlpha(transparency);
            actionButton.setAlpha(transparency);
            rightButton.setAlpha(transparency);
            showControls();
            ((AndroidLauncher) game.activity).logItemEvent("ropeTutorial", "move", "ControlManager", "rope_tutorial_completed");
        }
    }

    public final float updateSmoothedDelta() {
        float previous = this.smoothedDelta;
        float current = velocity;
        // Gives equal weight to the previous value and the new frame step. With previous 0.02,
        // delta 0.016 and velocity 2, the result is 0.016 + 0.01 = 0.026.
        return this.smoothedDelta = GameConfig.getDeltaTime() * current * 0.5f + previous * 0.5f;
    }

    public final void hideControls() {
        Widget left = this.leftButton;
        if (left != null) {
            left.visible = false;
        }
        Widget right = this.rightButton;
        if (right != null) {
            right.visible = false;
        }
        Widget jump = this.jumpButton;
        if (jump != null) {
            jump.visible = false;
        }
        Widget action = this.actionButton;
        if (action != null) {
            action.visible = false;
        }
        Widget flame = flameButton;
        if (flame != null) {
            flame.visible = false;
        }
    }

    public final boolean isLeftPressed() {
        return leftPressed;
    }

    public final boolean isRightPressed() {
        return rightPressed;
    }

    public final void updateMountButtons() {
        GameLevel player = this.player;
        // While mounted, at most one of mount or dismount shows, and neither shows while busy.
        // Flame and action are mutually exclusive.
        if (player.mounted) {
            dismountButton.visible = !player.isBusy();
            mountButton.visible = !player.isBusy();
            boolean riding = player.isReadyToStart();
            BuffType flame = BuffType.BUFF_FLAME;
            if (riding) {
                mountButton.visible = false;
                boolean hasFlame = player.hasBuff(flame);
                actionButton.visible = !hasFlame;
                flameButton.visible = hasFlame;
            } else {
                dismountButton.visible = false;
                boolean hasFlame = player.hasBuff(flame);
                actionButton.visible = !hasFlame;
                flameButton.visible = hasFlame;
            }
        } else {
            // When not mounted, the action button always shows and flame stays hidden, whatever
            // buffs are active.
            App.app.log("CURRENT MOUNT >>>>>>>>>>>", " NOT MOUNTED");
            dismountButton.visible = false;
            mountButton.visible = false;
            actionButton.visible = true;
            flameButton.visible = false;
        }
    }

    public final void updateViewports() {
        Camera left = GameConfig.screen.leftViewport;
        left.screenX = 0;
        left.screenY = 0;
        left.apply(false);
        ControlStage stage = leftStage;
        stage.act();
        stage.draw();
        // Right pad viewport is anchored to the right edge of the screen
        Camera right = GameConfig.screen.rightViewport;
        int width = (int) GameConfig.getScreenWidth();
        Camera rightCurrent = GameConfig.screen.rightViewport;
        // With a 1920 px screen and a 400 px viewport, screenX is 1520.
        right.screenX = width - rightCurrent.screenWidth;
        right.screenY = 0;
        // Each viewport is applied before its stage acts and draws, so each stage renders into its
        // own pad area.
        rightCurrent.apply(false);
        ControlStage stage2 = rightStage;
        stage2.act();
        stage2.draw();
    }

    public final void reset() {
        actionHeld = false;
        jumpHeld = false;
        elapsed = 0.0f;
        lastTouchTime = 0L;
        cooldown = 0.0f;
        canJump = true;
        canAct = true;
        canMove = true;
        enabled = true;
        isPaused = false;
        touching = false;
        leftPressed = false;
        rightPressed = false;
        GameLevel player = this.player;
        if (player.getPlayerActor() != null) {
            // Clears the two states that the rope branch in touchDown sets, so the next tap starts
            // fresh.
            player.getPlayerActor().setState(3, false);
            player.getPlayerActor().setState(4, false);
        }
        ControlStage stage = leftStage;
        if (stage != null) {
            stage.cancelTouchFocusExcept(null, null);
        }
        ControlStage stage2 = rightStage;
        if (stage2 != null) {
            stage2.cancelTouchFocusExcept(null, null);
        }
    }
}
