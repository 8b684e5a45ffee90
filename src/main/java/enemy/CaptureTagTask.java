/*
 * Animation listener that, when an animation ends while its Slasher owner is not attacking, idles
 * the owner, rolls a tag and moves the owner's physics body to a matching actor, enabling shooting
 * only if one is found.
 */
package enemy;

import r3.AnimationController;
import core.App;
import game.level.GameConfig;
import easing.Ease;
import app.scene.SkeletonActor;
import text.TextUtil;
import util.ObjectList;

public final class CaptureTagTask extends AnimationController.AnimationListener {
    public final Slasher owner;

    public CaptureTagTask(Slasher owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        Slasher owner = this.owner;
        if (!owner.attacking) {
            owner.body.constraintSolver.setAnimation("idle", true);
            owner.shootEnabled = false;
            // The tag joins CK with a roll from 1 to 6.
            String tag = TextUtil.join("CK", owner.random.nextInt(6) + 1);
            ObjectList.ObjectIterator<SkeletonActor> iterator = owner.level.allActors.iterator();
            SkeletonActor actor;
            // find a tagged actor matching the rolled tag, other than the current one
            do {
                if (!iterator.hasNext()) {
                    // With no match the owner stays idle with shooting disabled.
                    return;
                }
                actor = iterator.next();
                // While scanning, the first actor whose text contains CK3 becomes leftBound if
                // none is set yet; that actor is then skipped, even when the roll matches it.
                if (owner.leftBound == null && actor.text.contains("CK3")) {
                    owner.leftBound = actor;
                }
            } while (actor.actorId.intValue() != 41 || !actor.text.contains(tag) || actor == owner.leftBound);
            // Body coordinates are actor coordinates divided by 100; y is first raised by 158.4,
            // and the angle is reset to 0.
            owner.body.body.setTransform(Ease.bodyX(actor, 0.5F, actor.x2, 100.0F), (actor.y2 + 158.4F) / 100.0F, 0.0F);
            SkeletonActor body = owner.body;
            body.applyBodyOffset(body.getScaledWidth() * -1.0F, owner.body.getScaledHeight() * -0.99F, 1.0F, GameConfig.rollEnabled);
            owner.body.startBlend(0.0167F);
            App.logger.log("FOUND!", "tagToCapture " + tag);
            // Recording the chosen actor as leftBound keeps the next roll from picking it again.
            owner.leftBound = actor;
            owner.shootEnabled = true;
        }
    }
}
