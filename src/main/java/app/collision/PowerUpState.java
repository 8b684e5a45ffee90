package app.collision;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import app.scene.Actor;
import app.scene.SkeletonActor;
import game.level.GameLevel;

/**
 * The level's power-ups. The fire mask runs from active + starting until finished, aimed at target
 * and drawn from the player's head bone; the magnet pulls bones and stars inside its actor's
 * hitbox; the vacuum catches enemies; double bones counts each bone twice. Invincibility and the
 * landing combo are the level's own.
 */
public final class PowerUpState {
    public final GameLevel level;
    public boolean active;
    public boolean starting;
    public boolean finished;
    public Vector3 target;
    public r3.e_2 headBone;
    public boolean magnetActive;
    public SkeletonActor magnetActor;
    public final Array<Actor> magnetTargets = new Array<>();
    public boolean vacuumActive;
    public boolean doubleBones;
    public boolean switchEnabled;

    public PowerUpState(GameLevel level) {
        this.level = level;
    }

    public boolean isInvincible() {
        return level.isInvincible;
    }

    public boolean isDoubleBones() {
        return doubleBones;
    }

    /** A landing that is not on top of a platform ends the combo. */
    public void resetCombo() {
        level.comboCount = 0;
    }

    /** Passing up through a one-way platform keeps the combo going. */
    public void onPlatformAbove() {
    }
}
