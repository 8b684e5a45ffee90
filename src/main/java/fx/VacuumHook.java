package fx;

import app.scene.SkeletonActor;
import com.badlogic.gdx.math.Vector3;
import game.level.GameLevel;

/**
 * The vacuum's hook on its rope: launched at a target (flying), it pulls it back (pulling); once
 * both are over, the caught target is destroyed and the hook is free for the next grab.
 */
public final class VacuumHook {
    public GameLevel level;
    public SkeletonActor hook;
    public SkeletonActor rope;
    public final Vector3 position = new Vector3();
    public SkeletonActor target;
    public boolean flying;
    public boolean pulling;

    public boolean isFinished() {
        return !this.flying && !this.pulling;
    }
}
