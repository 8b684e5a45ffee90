/*
 * Scheduled task that ends a ConfusionBoss engagement: it clears engaged and motionLocked, sets
 * ready0 and enables the body given at construction.
 */
package enemy;

import app.scene.SkeletonActor;
import util.Scheduler;

public final class ResetFlagsTask extends Scheduler.Task {
    public final ConfusionBoss owner;
    public final SkeletonActor body;

    public ResetFlagsTask(ConfusionBoss owner, SkeletonActor body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public final void run() {
        owner.engaged = false;
        owner.ready0 = true;
        owner.motionLocked = false;
        body.enabled = true;
    }
}
