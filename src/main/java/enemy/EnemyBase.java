/*
 * Base for enemies: holds the level, the screen, the enemy's skeleton body and helpers that
 * subclasses call. setBody or attach must supply the body before update. update runs notifyTarget,
 * which here only passes the body to the level's bubble group for damage overlap; subclasses
 * extend it after calling super.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Body;

import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import r3.AnimationController;

public class EnemyBase extends GameConfig {
    
    public final GameLevel level;
    public final GameScreen2 game;
    public boolean active = true;
    public SkeletonActor body;

    public EnemyBase(GameScreen2 game) {
        this.game = game;
        // Read once at construction; the field is final, so a gameManager replaced later is not
        // seen.
        this.level = game.levelScreen.gameManager;  // Access through game
    }
    
    // Each enemy type provides its own hit handling
    public void onAction(int points) {
        // Subclasses must override this; calling the base version throws a NullPointerException.
        throw null;
    }
    
    public final void playJumpStart(SkeletonActor enemySkeletonActor) {
        enemySkeletonActor.body.setLinearVelocity(0.0f, 0.0f);
        Body targetBody = enemySkeletonActor.body;
        // x stays 0 from the line above; y becomes 7.8 plus the two config values.
        targetBody.setLinearVelocity(targetBody.getLinearVelocity().x, GameConfig.cameraLag + 7.8f + GameConfig.cameraZoom);
        AnimationController animationState = enemySkeletonActor.constraintSolver;
        if (animationState != null) {
            animationState.reset();
        }
        GameLevel level = this.level;
        // Before ready-to-start the target's own controller plays jump_start; afterwards the
        // companion's controller plays jump instead.
        if (!level.isReadyToStart()) {
        	animationState.setAnimation("jump_start", false);
        }  else {
            AnimationController animationStateMon = level.companion.constraintSolver;
            animationStateMon.setAnimation("jump", false);
        }
        level.getPlayerState().state = 1;
        level.getPlayerState().setGrounded(false);
    }
    
    public final boolean canTarget(SkeletonActor other) {
        GameLevel level = this.level;
        // Before ready-to-start, a target is actor id 0, or id 15 whose label matches the active
        // bonus skin; afterwards it is only a name of BLUEDINO, in any case.
        if (!level.isReadyToStart()) {
            return other.actorId == 0 || (other.actorId == 15 && other.label.equals(level.activeBonus.skinName));
        }
        return other.name.equalsIgnoreCase("BLUEDINO");
    }
    
    public final void setBody(SkeletonActor actorClone) {
        this.body = actorClone;
    }

    /** setBody and notifyTarget under the names the per-frame driver (TikiController) uses. */
    public final void attach(SkeletonActor actor) {
        setBody(actor);
    }

    public final void update() {
        notifyTarget();
    }

    public void notifyTarget() {
        GameLevel level = this.level;
        if (level != null && level.getBubbleGroup() != null && this.body != null) {
            level.getBubbleGroup().handleDamageOverlap(this.body, this);
        }
    }
    
}
