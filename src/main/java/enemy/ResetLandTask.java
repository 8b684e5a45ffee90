/*
 * Scheduler task that ends a ConfusionBoss engagement: engaged is cleared, ready2 and the actor's
 * enabled flag are set, and motionLocked is released.
 */
package enemy;

import app.scene.SkeletonActor;
import util.Scheduler;

public final class ResetLandTask extends Scheduler.Task {
    public final ConfusionBoss owner;
    public final SkeletonActor actor;

    public ResetLandTask(ConfusionBoss owner, SkeletonActor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public final void run() {
        ConfusionBoss boss = this.owner;
        boss.engaged = false;
        boss.ready2 = true;
        boss.motionLocked = false;
        actor.enabled = true;
    }
}
