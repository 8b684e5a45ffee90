/*
 * Listener for a BossController's animation: when it completes, the body goes back to a looping
 * idle at speed 1, and four seconds later ResumeAndUpdateTask runs for the same boss.
 */
package enemy;

import timing.Scheduler;
import r3.AnimationController.AnimationListener;
import app.scene.SkeletonActor;

public final class IdleTask extends AnimationListener {
    public final BossController owner;
    public final SkeletonActor body;

    public IdleTask(BossController owner, SkeletonActor body) {
        super();
        this.owner = owner;
        this.body = body;
    }

    @Override
    public final void onComplete() {
        this.body.constraintSolver.timeScale = 1.0f;
        this.body.constraintSolver.setAnimation("idle", true);
        Scheduler.schedule(new ResumeAndUpdateTask(this), 4.0f);
    }
}
