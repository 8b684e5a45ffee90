/*
 * Holds the touch-control state for one level: leftPadButton and rightPadButton, each built from a
 * camera and the app's batch; the pad, mount, rider and flame widgets; and the flags and timers
 * that listeners read and write. The constructor loads pad layout and transparency from stored
 * preferences. Each frame, updateViewports places both cameras and draws both button sets.
 * showControls, hideControls and updateMountButtons set widget visibility from the level's
 * isReadyToStart, tutorial and flame-buff state, and reset clears held and pressed flags and touch
 * focus. The sprite fields are never assigned in this class, so they must be set before
 * setTransparency, updateMountButtons or checkRopeTutorial run, because those use them without
 * null checks.
 */
package app.collision;

import com.jalnetor.game.AndroidLauncher;
import core.App;
import game.level.EffectDesc;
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

public final class MountController extends GameConfig {
    public static final int DEFAULT_MODE;
    public l3.b_2 flameSprite;
    public Actor secondaryMount;
    public l3.b_2 leftPadSprite;
    public l3.b_2 rightPadSprite;
    public l3.b_2 centerPadSprite;
    public l3.b_2 flamePadSprite;
    public l3.b_2 mountSprite;
    public l3.b_2 riderSprite;
    public int speedMode = 0;
    public final float deadZone;
    public float smoothedDelta;
    public final float buttonScale;
    public long lastTouchTime;
    public boolean pressed;
    public boolean charging;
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
    public float swapTimer;
    /**
     * Pending swaps of the mount (grab) and demount (release) buttons: the mount and demount
     * listeners set one, and the level shows the button once swapTimer reaches 0.3.
     */
    public boolean swapToGrab;
    public boolean swapToRelease;
    /** The throw angle in degrees, set while the aim button is dragged. */
    public float aimAngle;
    public float ropeSpeed;
    public float speedScale;
    /**
     * The per-frame speed that updateSmoothedDelta blends into smoothedDelta.
     */
    public float currentSpeed;
    public float targetX;
    public boolean isPaused;
    public float elapsed;
    public boolean jumpHeld;
    public boolean actionHeld;
    public float rechargeTimer;
    public boolean chargeCue3;
    public boolean chargeCue1;
    public boolean chargeCue2;
    public float controlScale;
    public float padDistanceRightEachOther;
    /**
     * The level whose actors, HUD and buff state these controls read; the touch listeners reach
     * the level through this field.
     */
    public final GameLevel player;
    /** The same level as player (final, so the two names cannot part), as the level code reads it. */
    public final GameLevel level;
    public float runSpeed;
    /**
     * Uses the hudLayer camera, which stays at the screen origin. rightPadButton uses uiLayer,
     * which updateViewports pushes to the right screen edge.
     */
    public final k3.h_2 leftPadButton;
    public final k3.h_2 rightPadButton;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * GameConfig.app must already be set, because both control stages are built from its
     * viewports and batch.
     */
    public MountController(GameLevel player) {
        // The literals below for transparency, pad positions, controlScale and the pad gap are
        // only starting values, because the preference reads at the end of the constructor replace
        // them.
        deadZone = 0.025f;
        smoothedDelta = 0.0f;
        buttonScale = 2.0f;
        lastTouchTime = 0L;
        this.pressed = false;
        charging = true;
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
        swapTimer = 0.0f;
        ropeSpeed = 2.5e-05f;
        speedScale = 1.25f;
        currentSpeed = 0.0f;
        targetX = 0.0f;
        isPaused = false;
        elapsed = 0.0f;
        jumpHeld = false;
        actionHeld = false;
        rechargeTimer = 0.0f;
        chargeCue3 = true;
        chargeCue1 = true;
        chargeCue2 = true;
        controlScale = 1.0f;
        padDistanceRightEachOther = 0.01f;
        this.player = player;
        this.level = player;
        runSpeed = 0.089600004f;
        // Replaces the 2.5e-05 assigned above, so ropeSpeed starts at 0.032.
        ropeSpeed = 0.031999998f;
        GameScreen2 screen;
        leftPadButton = new k3.h_2((screen = GameConfig.app).hudLayer, screen.getBatch());
        GameScreen2 screen2;
        rightPadButton = new k3.h_2((screen2 = GameConfig.app).uiLayer, screen2.getBatch());
        // Stored pad settings, each falling back to the screen's default value
        transparency = ((PreferenceStore) GameConfig.app.getPlayerData().getPreferences()).getInt(GameConfig.app.levelParamY, "transparency") * 0.1f;
        // Horizontal pad values step by 0.01, so a stored 4 gives 0.04.
        padLeftX = ((PreferenceStore) GameConfig.app.getPlayerData().getPreferences()).getInt(GameConfig.app.levelParamZ, "padLeftX") * 0.01f;
        padDistanceRightFromLeft = ((PreferenceStore) GameConfig.app.getPlayerData().getPreferences()).getInt(GameConfig.app.countA, "padDistanceRightFromLeft") * 0.01f;
        padRightX = ((PreferenceStore) GameConfig.app.getPlayerData().getPreferences()).getInt(GameConfig.app.countB, "padRightX") * 0.01f;
        // Vertical targetX uses finer steps of 0.005, so a stored 10 gives 0.05.
        padY = ((PreferenceStore) GameConfig.app.getPlayerData().getPreferences()).getInt(GameConfig.app.countC, "padY") * 0.005f;
        // controlScale is used as the stored integer, with no scaling.
        controlScale = ((PreferenceStore) GameConfig.app.getPlayerData().getPreferences()).getInt(GameConfig.app.levelCap, "controlScale");
        // One is subtracted before scaling, so a stored 1 gives a gap of 0 and a stored 2 gives
        // 0.01.
        padDistanceRightEachOther = (((PreferenceStore) GameConfig.app.getPlayerData().getPreferences()).getInt(GameConfig.app.stageIndex, "padDistanceRightEachOther") - 1) * 0.01f;
    }

    /**
     * Applies one alpha to all seven button widgets. None of them is null-checked, so every sprite
     * field must be assigned first.
     */
    public final void setTransparency(float transparency) {
        this.transparency = transparency;
        riderSprite.setAlpha(transparency);
        centerPadSprite.setAlpha(this.transparency);
        mountSprite.setAlpha(this.transparency);
        leftPadSprite.setAlpha(this.transparency);
        rightPadSprite.setAlpha(this.transparency);
        flamePadSprite.setAlpha(this.transparency);
        flameSprite.setAlpha(this.transparency);
    }

    public final void showControls() {
        Widget left = this.leftPadSprite;
        if (left != null) {
            left.visible = true;
        }
        Widget right = this.rightPadSprite;
        if (right != null) {
            right.visible = true;
        }
        Widget jump = this.centerPadSprite;
        if (jump != null) {
            jump.visible = true;
        }
        // The flame and action buttons are only handled when flamePadSprite exists. This method only
        // shows buttons, so one left visible earlier stays visible.
        if (flamePadSprite != null) {
            EffectDesc flame = EffectDesc.BUFF_FLAME;
            GameLevel player = this.player;
            boolean hasFlame = player.hasBuff(flame);
            // While isReadyToStart holds and the flame buff is active, flameSprite is shown in
            // place of flamePadSprite.
            if (player.isReadyToStart() && hasFlame) {
                flameSprite.visible = true;
            } else {
                flamePadSprite.visible = true;
            }
        }
    }

    /**
     * True only with at least one flame charge, while isReadyToStart holds and while flameSprite
     * is visible. Example: 0 charges gives 0 - 1 = -1, which is below 0, so the result is false.
     */
    public final boolean isFlameAvailable() {
        GameLevel player = this.player;
        return player.getHud().flameMeter.charges - 1 >= 0 && player.isReadyToStart() && flameSprite.visible;
    }

    /**
     * Clears both pressed flags but cancels touch focus only on leftPadButton; reset cancels it on
     * both buttons.
     */
    public final void cancelTouches() {
        k3.h_2 stage = leftPadButton;
        if (stage != null) {
            stage.cancelTouchFocusExcept(null, null);
        }
        leftPressed = false;
        rightPressed = false;
    }

    /**
     * Acts only while ropeTutorialActive is set and mode is 2, and clears that flag, so the body
     * runs once. It unfreezes the HUD timer and sets mode to -1. It takes slowMotionScale from
     * GameConfig.lifeScale, which touchDown uses as the delay after a slide jump. It removes
     * firstTimeOnRope and flushes the preferences so the removal is stored, then restores the pad
     * alphas and shows the controls.
     */
    public final void checkRopeTutorial() {
        GameLevel player = this.player;
        if (player.ropeTutorialActive && player.mode == 2) {
            player.ropeTutorialActive = false;
            player.getHud().timer.frozen = false;
            player.mode = -1;
            slowMotionScale = GameConfig.lifeScale;
            GameScreen2 game = player.game;
            ((PreferenceStore) game.getPlayerData().getPreferences()).remove("firstTimeOnRope");
            ((PreferenceStore) game.getPlayerData().getPreferences()).flush();
            player.getHud().timer.frozen = false;
            centerPadSprite.setAlpha(transparency);
            leftPadSprite.setAlpha(transparency);
            flamePadSprite.setAlpha(transparency);
            rightPadSprite.setAlpha(transparency);
            showControls();
            ((AndroidLauncher) game.activity).logItemEvent("ropeTutorial", "move", "ControlManager", "rope_tutorial_completed");
        }
    }

    /**
     * Example: smoothedDelta 0.1, currentSpeed 0.2 and a delta scale of 1 give 0.15. Each later
     * call with the same speed moves the value halfway toward the speed times the delta scale.
     */
    public final float updateSmoothedDelta() {
        float previous = this.smoothedDelta;
        float current = currentSpeed;
        // Gives equal weight to the previous value and the new frame step, the speed times the
        // frame-rate factor (1 at 60 frames per second).
        return this.smoothedDelta = GameConfig.getDeltaScale() * current * 0.5f + previous * 0.5f;
    }

    /**
     * Hides every control widget that exists, including flameSprite, which showControls shows only
     * when isReadyToStart and the flame buff both hold.
     */
    public final void hideControls() {
        Widget left = this.leftPadSprite;
        if (left != null) {
            left.visible = false;
        }
        Widget right = this.rightPadSprite;
        if (right != null) {
            right.visible = false;
        }
        Widget jump = this.centerPadSprite;
        if (jump != null) {
            jump.visible = false;
        }
        Widget action = this.flamePadSprite;
        if (action != null) {
            action.visible = false;
        }
        Widget flame = flameSprite;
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

    /**
     * When the level is active, the rider and mount buttons show only outside the tutorial.
     * isReadyToStart then hides the mount button, and its absence hides the rider button. In both
     * cases exactly one of flamePadSprite and flameSprite is visible, chosen by the flame buff.
     * When the level is inactive, flamePadSprite is the only one of these four left visible.
     */
    public final void updateMountButtons() {
        GameLevel player = this.player;
        if (player.active) {
            riderSprite.visible = !player.isInTutorial();
            mountSprite.visible = !player.isInTutorial();
            boolean riding = player.isReadyToStart();
            EffectDesc flame = EffectDesc.BUFF_FLAME;
            if (riding) {
                mountSprite.visible = false;
                boolean hasFlame = player.hasBuff(flame);
                flamePadSprite.visible = !hasFlame;
                flameSprite.visible = hasFlame;
            } else {
                riderSprite.visible = false;
                boolean hasFlame = player.hasBuff(flame);
                flamePadSprite.visible = !hasFlame;
                flameSprite.visible = hasFlame;
            }
        } else {
            App.app.log("CURRENT MOUNT >>>>>>>>>>>", " NOT MOUNTED");
            riderSprite.visible = false;
            mountSprite.visible = false;
            flamePadSprite.visible = true;
            flameSprite.visible = false;
        }
    }

    /**
     * The left camera sits at the screen origin. The right camera's screenX is the screen width
     * minus its own width, so a 1920-wide screen and a 480-wide camera give 1440. Each camera is
     * positioned and applied just before its own buttons act and draw.
     */
    public final void updateViewports() {
        Camera left = GameConfig.app.hudLayer;
        left.screenX = 0;
        left.screenY = 0;
        left.apply(false);
        k3.h_2 stage = leftPadButton;
        stage.act();
        stage.draw();
        // Right pad viewport is anchored to the right edge of the screen
        Camera right = GameConfig.app.uiLayer;
        int width = (int) GameConfig.getScreenWidth();
        Camera rightCurrent = GameConfig.app.uiLayer;
        right.screenX = width - rightCurrent.screenWidth;
        right.screenY = 0;
        rightCurrent.apply(false);
        k3.h_2 stage2 = rightPadButton;
        stage2.act();
        stage2.draw();
    }

    /**
     * Returns the controls to their start state: held, pressed and pause flags off, timers and
     * lastTouchTime at zero, and charging and the three charge cues back on. Clearing actor states
     * 3 and 4 undoes the slide-to-jump switch that touchDown makes, and both buttons lose touch
     * focus.
     */
    public final void reset() {
        actionHeld = false;
        jumpHeld = false;
        elapsed = 0.0f;
        lastTouchTime = 0L;
        rechargeTimer = 0.0f;
        chargeCue3 = true;
        chargeCue1 = true;
        chargeCue2 = true;
        charging = true;
        isPaused = false;
        pressed = false;
        leftPressed = false;
        rightPressed = false;
        GameLevel player = this.player;
        if (player.getPlayerActor() != null) {
            player.getPlayerActor().setState(3, false);
            player.getPlayerActor().setState(4, false);
        }
        k3.h_2 stage = leftPadButton;
        if (stage != null) {
            stage.cancelTouchFocusExcept(null, null);
        }
        k3.h_2 stage2 = rightPadButton;
        if (stage2 != null) {
            stage2.cancelTouchFocusExcept(null, null);
        }
    }

    // Other names the level uses for the methods above.
    public final boolean isEnabled() {
        return isFlameAvailable();
    }

    public final void showSprites() {
        showControls();
    }

    public final void hideSprites() {
        hideControls();
    }

    public final void updateMountSprites() {
        updateMountButtons();
    }

    public final void resetPads() {
        reset();
    }

    public final float stepDistance() {
        return updateSmoothedDelta();
    }
}
