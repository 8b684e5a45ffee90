/*
 * Animation listener that, unless the boss is enraged, sets it idle and moves its body onto an
 * actor with id 41 whose text contains a random tag, joined from CK and a number from 1 to 6. It
 * then re-arms the boss's attack.
 */
package enemy;

import r3.AnimationController;
import app.scene.SkeletonActor;
import core.App;
import game.level.GameConfig;
import easing.Ease;
import text.TextUtil;

public final class TagCaptureTask extends AnimationController.AnimationListener {
    public final ConfuBoss boss;

    public TagCaptureTask(ConfuBoss boss) {
        this.boss = boss;
    }

    @Override
    public final void onComplete() {
        ConfuBoss boss = this.boss;
        if(!boss.enraged) {
            boss.body.constraintSolver.setAnimation("idle", true);
            boss.attackReady = false;
            // attackReady stays false if the scan below finds no match, because the loop then
            // returns early.
            String tag = TextUtil.join("CK", boss.random.nextInt(6) + 1);
            util.ObjectList.ArrayIterator<SkeletonActor> actors = boss.level.allActors.iterator();

            SkeletonActor actor;
            // The scan stops at the first id-41 actor whose text contains the tag and that is not
            // the current target. Along the way, an unset target is filled with the first actor
            // whose text contains CK3.
            do {
                if(!actors.hasNext()) {
                    return;
                }

                actor = actors.next();
                if(boss.target == null && actor.text.contains("CK3")) {
                    boss.target = actor;
                }
            } while(actor.actorId.intValue() != 41 || !actor.text.contains(tag) || actor == boss.target);

            // The body is placed 158.4 above the actor's offsetY; both coordinates are divided by
            // 100 into body units.
            boss.body.body.setTransform(Ease.bodyX(actor, 0.5F, actor.offsetX, 100.0F), (actor.offsetY + 158.4F) / 100.0F, 0.0F);
            SkeletonActor bossActor = boss.body;
            bossActor.applyBodyOffset(bossActor.getScaledWidth() * -1.0F, boss.body.getScaledHeight() * -0.99F, 1.0F, GameConfig.rollEnabled);
            boss.body.startBlend(0.0167F);
            App.logger.log("FOUND!", "tagToCapture " + tag);
            boss.target = actor;
            boss.attackReady = true;
        }

    }
}
