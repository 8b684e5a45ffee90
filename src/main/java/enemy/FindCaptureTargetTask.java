/*
 * Serves as the animation-complete listener for ShardSpawnerBoss and moves the boss to a randomly
 * chosen marker. Unless the boss is attacking, it goes back to idle, clears enraged and draws a
 * tag from CK1 to CK6. It then scans every level actor for an actor with id 41 whose text contains
 * that tag and which is not the previous target. On the first match it teleports the body there,
 * starts a blend, records the match as lastTarget and sets enraged. If only lastTarget carries the
 * tag, nothing matches, and the boss stays put with enraged false.
 */
package enemy;

import r3.AnimationController;
import core.App;
import game.level.GameConfig;
import app.scene.SkeletonActor;
import text.TextUtil;
import util.ObjectList;

public final class FindCaptureTargetTask extends AnimationController.AnimationListener {
    public final ShardSpawnerBoss owner;

    public FindCaptureTargetTask(ShardSpawnerBoss shardSpawnerBoss) {
        this.owner = shardSpawnerBoss;
    }

    @Override // anim.AnimationController.AnimationListener
    public final void onComplete() {
        ShardSpawnerBoss shardSpawnerBoss = this.owner;
        if (!shardSpawnerBoss.attacking) {
            shardSpawnerBoss.body.constraintSolver.setAnimation("idle", true);
            shardSpawnerBoss.enraged = false;
            // nextInt(6) + 1 yields 1 to 6, so the tag is one of CK1 to CK6.
            String tag = TextUtil.join("CK", shardSpawnerBoss.random.nextInt(6) + 1);
            ObjectList.ArrayIterator<SkeletonActor> it = shardSpawnerBoss.level.allActors.iterator();
            while (it.hasNext()) {
                SkeletonActor next = it.next();
                // When no target has been recorded yet, the first actor whose text contains CK3
                // becomes the starting lastTarget.
                if (shardSpawnerBoss.lastTarget == null && next.text.contains("CK3")) {
                    shardSpawnerBoss.lastTarget = next;
                }
                if (next.actorId.intValue() == 41 && next.text.contains(tag) && next != shardSpawnerBoss.lastTarget) {
                    // Move onto the marker carrying the chosen tag
                    shardSpawnerBoss.body.body.setTransform(easing.Ease.bodyX(next, 0.5f, next.x2, 100.0f), (next.y2 + 158.4f) / 100.0f, 0.0f);
                    SkeletonActor skeletonActor = shardSpawnerBoss.body;
                    skeletonActor.applyBodyOffset(skeletonActor.getScaledWidth() * (-1.0f), shardSpawnerBoss.body.getScaledHeight() * (-0.99f), 1.0f, GameConfig.rollEnabled);
                    shardSpawnerBoss.body.startBlend(0.0167f);
                    App.logger.log("FOUND!", "tagToCapture " + tag);
                    shardSpawnerBoss.lastTarget = next;
                    shardSpawnerBoss.enraged = true;
                    // The scan stops at the first match, so at most one move happens per completed
                    // animation.
                    return;
                }
            }
        }
    }
}
