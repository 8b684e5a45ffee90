/*
 * Listener on the boss's ssatack animation that, when the animation completes, teleports the
 * BasicSpawnerBoss onto a randomly chosen CK platform and enables its attacks again.
 */
package enemy;

import r3.AnimationController;
import app.scene.SkeletonActor;
import easing.Ease;
import game.level.GameConfig;
import text.TextUtil;

public final class DashToTargetCallback extends AnimationController.AnimationListener {
    public final BasicSpawnerBoss owner;

    public DashToTargetCallback(BasicSpawnerBoss owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        BasicSpawnerBoss boss = owner;
        // A dash started during the animation cancels the teleport and leaves canAttack unchanged.
        if (boss.attacking) {
            return;
        }
        boss.body.constraintSolver.setAnimation("idle", true);
        boss.canAttack = false;
        // Draws one of CK1 to CK6; if the only match is lastTarget, or there is none, no teleport
        // happens and canAttack stays false.
        String key = TextUtil.join("CK", boss.random.nextInt(6) + 1);
        // Teleport onto a random CK platform other than the previous one
        for (SkeletonActor actor : boss.level.allActors) {
            // On the first run, CK3 becomes lastTarget, so it is excluded from that pick.
            if (boss.lastTarget == null && actor.text.contains("CK3")) {
                boss.lastTarget = actor;
            }
            if (actor.actorId.intValue() == 41 && actor.text.contains(key) && actor != boss.lastTarget) {
                float actorX = actor.x2;
                float actorY = actor.y2;
                // The y value sits 158.4 above the platform and is scaled by 1/100, so a platform
                // y of 200 gives 3.584.
                boss.body.body.setTransform(Ease.bodyX(actor, 0.5f, actorX, 100.0f), (actorY + 158.4f) / 100.0f, 0.0f);
                boss.body.applyBodyOffset(-1.0f * boss.body.getScaledWidth(), boss.body.getScaledHeight() * -0.99f, 1.0f, GameConfig.rollEnabled);
                boss.body.startBlend(0.0167f);
                boss.lastTarget = actor;
                boss.canAttack = true;
                return;
            }
        }
    }
}
