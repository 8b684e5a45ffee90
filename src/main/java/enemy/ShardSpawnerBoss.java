/*
 * Runs a stationary boss that faces the player. On each attack window it may fade into a capture
 * animation, and while enraged it places a shard hazard on a platform under the player or on a
 * random CK platform. notifyTarget advances the shard, the attack timer and the phase, read from
 * body counter 0 as the hit count. Each hit shortens both the attack window and the point at which
 * the shard starts to hurt, until six hits stop the behaviour. onBeginContact and draw handle
 * contact damage, dashes and the confusion sprite, and defeat comes when the HUD slot count hits
 * zero, followed by a delayed results screen.
 */
package enemy;

import r3.AnimationController;
import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;
import app.effects.Damping;
import a0.n_2;
import app.effects2.PuffSkill;
import app.scene.SkeletonActor;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import app.collision.AppUtils;
import app.effects.FileEntryAdapter;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Geometry;
import jalrinia.PerfHelper;
import s2.Batch;
import text.TextUtil;
import util.Scheduler;

public final class ShardSpawnerBoss extends EnemyBase {
    /**
     * Hits taken, copied from body counter 0; the behaviour stops at 6.
     */
    public int phase = 0;
    /**
     * Counts toward attackWindow; it is reset to 3.0 after a dash hit or a dash timeout.
     */
    public float attackTimer = 3f;
    public boolean attacking = false;
    public boolean dashing = false;
    public float dashTimer = 0f;
    public final SkeletonActor confuBody;
    public boolean firstFrame = true;
    /**
     * First actor whose text contains SHARD, found on the first frame and moved for every
     * placement.
     */
    public SkeletonActor shardTarget;
    public float attackWindow = 3.0F;
    /**
     * Gates both onAction damage and shard placement.
     */
    public boolean enraged = false;
    /**
     * True once the current placement has found a platform; it decides whether the random CK
     * search runs.
     */
    public boolean hasTarget = false;
    /**
     * Mirrors whether the shard is drawn; while it is true, no new fade and capture animation
     * starts.
     */
    public boolean shardLinked = false;
    public SkeletonActor lastTarget;

    public ShardSpawnerBoss(final GameScreen2 game2) {
        super(game2);
        this.confuBody = (SkeletonActor) game2.getAtlasSet().getActorFactory().create(TileType.fromLabel("CONFU"));
        this.confuBody.setAnimationMode(0, 1);
        this.confuBody.setSize(0.120000005f, 0.125f);
        this.confuBody.frameIndex = 0;
    }

    @Override
    public final void onAction(int i) {
        // Hits count only while enraged, enabled and visible above 0.3 alpha; counter 0 and the
        // HUD slots change by i, and the body stays disabled for 2.0.
        if (body.enabled && enraged) {
            if (body.color.alpha > 0.3f) {
                active = false;
                level.game.overlay.playSound(20);
                body.enabled = false;
                body.setCounter(0, body.getCounter(0) + i);
                level.getHud().headSprites.slotCount -= i;
                Scheduler.schedule(new Scheduler.Task() {
                    @Override
                    public final void run() {
                        EnemyBase enemyBase = ShardSpawnerBoss.this;
                        enemyBase.body.enabled = true;
                        enemyBase.active = true;
                    }
                }, 2.0f);
            }
        }
        // Runs on every call; needsUpdate marks the defeat as handled so the effect and the
        // 2.0-delayed result screen happen once.
        if (level.getHud().headSprites.slotCount <= 0 && !body.needsUpdate) {
            PuffSkill tracker = level.getProgressTracker();
            float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(body, 2.0F, body.x2));
            n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(body, 2.0F, body.y2), tracker, effectX);
            body.drawable = false;
            body.needsUpdate = true;
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    EnemyBase boss = ShardSpawnerBoss.this;
                    boss.level.game.levelScreen.showResult(boss.level.tutorial, 3, boss.level.getHud().getLifeGauge().reserve, boss.level.getHud().timer.getTime(), boss.level.getHud().bones.count, boss.level.getHud().score.value);
                }
            }, 2.0f);
        }
    }

    @Override
    public final void notifyTarget() {
        super.notifyTarget();
        if (phase < 6) {
            if (shardTarget != null) {
                // At 95% through its animation the shard is retired: its time is reset and it is
                // hidden and disabled.
                if (shardTarget.isAnimationReady(0, 0.95F)) {
                    shardTarget.stateTime = 0.0F;
                    shardTarget.enabled = false;
                    shardTarget.drawable = false;
                    shardLinked = false;
                } else {
                    shardLinked = shardTarget.drawable;
                    // The damage threshold falls by 0.0667 per hit: phase 0 gives 0.9 and phase 5
                    // gives 0.5665, so later shards hurt earlier in their animation.
                    boolean ready = shardTarget.isAnimationReady(0, 0.9f - phase * 0.0667f);
                    if (ready && Geometry.overlaps(shardTarget.getBounds(), level.getPlayerActor().getBounds())
                            && level.getPlayerActor().enabled && shardTarget.enabled) {
                        level.loseLife(1, false);
                        // Disabling the shard after the hit limits each placement to one lost
                        // life.
                        shardTarget.enabled = false;
                    }
                }
            }
            // Face the player and hold the boss in place
            if (body.body != null) {
                float left = body.getBounds().x;
                float halfWidth = body.getBounds().width * 0.5f;
                body.flipX = left + halfWidth <= e_2.h(level, 0.5f, level.getPlayerActor().x2);
                body.body.setLinearVelocity(0.0f, 0.0f);
            }
            SkeletonActor skeletonActor = body;
            if (skeletonActor != null && !level.aiming) {
                // Reading the counter on each call keeps phase in step with hits from onAction and
                // contacts.
                phase = skeletonActor.getCounter(0);
                GameScreen2 game = level.game;
                if (phase < 6) {
                    if (firstFrame) {
                        skeletonActor.applyBodyOffset(skeletonActor.getScaledWidth() * -1.0f, skeletonActor.getScaledHeight() * -0.99f, GameConfig.dragDamping, GameConfig.rollEnabled);
                        AnimationController controller = skeletonActor.constraintSolver;
                        controller.timeScale = 1.0f;
                        controller.setAnimation("idle", true);
                        firstFrame = false;
                        game.overlay.playSound(19);
                        // The search runs once; the shard starts hidden and disabled until a
                        // placement shows it.
                        if (shardTarget == null) {
                            for (SkeletonActor candidate : level.allActors) {
                                if (candidate.text.contains("SHARD")) {
                                    shardTarget = candidate;
                                    shardTarget.drawable = false;
                                    shardTarget.enabled = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (skeletonActor.body != null) {
                        // The window shrinks by 0.167 per hit: 3.0 at phase 0, 2.499 at phase 3
                        // and 2.165 at phase 5.
                        attackWindow = 3.0f - phase * 0.167f;
                        float timer = attackTimer;
                        if (timer < attackWindow) {
                            attackTimer = Damping.advance(0.0167f, timer);
                        } else {
                            attackTimer = 0.0f;
                            if (!attacking) {
                                // No fade or capture animation starts while the shard is still
                                // showing.
                                if (!shardLinked) {
                                    skeletonActor.startFade(0.0167f);
                                    skeletonActor.constraintSolver.setAnimation("ssatack", false).listener = new FindCaptureTargetTask(this);
                                }
                                if (enraged) {
                                    // hasTarget is cleared first so the fallback search runs
                                    // unless the first loop places the shard.
                                    hasTarget = false;
                                    if (shardTarget != null) {
                                        // Prefer a platform that touches the player
                                        for (SkeletonActor candidate : level.allActors) {
                                            // A platform with id 41 must overlap the player but
                                            // not the boss; the first such platform in allActors
                                            // wins and plays sound 33.
                                            if (candidate.actorId.intValue() == 41 && Geometry.overlaps(candidate.getBounds(), level.getPlayerActor().getBounds()) && !Geometry.overlaps(candidate.getBounds(), body.getBounds()) && enraged) {
                                                game.overlay.playSound(33);
                                                // The shard position comes from the platform
                                                // coordinates with factors 0.2 and 0.1, and its
                                                // animation restarts from stateTime 0 so the damage
                                                // threshold is measured anew.
                                                shardTarget.x2 = u0.l(shardTarget, 0.2f, candidate.x2);
                                                shardTarget.y2 = AppUtils.computeOffset(shardTarget, 0.1f, candidate.y2);
                                                if (shardTarget != null) {
                                                    shardTarget.stateTime = 0.0F;
                                                    shardTarget.drawable = true;
                                                    shardTarget.enabled = true;
                                                }
                                                hasTarget = true;
                                                break;
                                            }
                                        }
                                        // Otherwise pick a random CK platform
                                        if (!hasTarget) {
                                            // The fallback draws one of CK1 to CK6 and takes the
                                            // first id-41 platform with that label that is clear
                                            // of the boss; if none matches, the shard stays as it
                                            // was and hasTarget stays false.
                                            String index = TextUtil.join("CK", random.nextInt(6) + 1);
                                            for (SkeletonActor candidate : level.allActors) {
                                                if (candidate.actorId.intValue() == 41 && !Geometry.overlaps(candidate.getBounds(), body.getBounds()) && enraged && candidate.text.contains(index)) {
                                                    game.overlay.playSound(33);
                                                    shardTarget.x2 = u0.l(shardTarget, 0.2f, candidate.x2);
                                                    shardTarget.y2 = AppUtils.computeOffset(shardTarget, 0.1f, candidate.y2);
                                                    if (shardTarget != null) {
                                                        shardTarget.stateTime = 0.0F;
                                                        shardTarget.drawable = true;
                                                        shardTarget.enabled = true;
                                                    }
                                                    hasTarget = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // While attacking, reaching the window only ends the fade.
                                skeletonActor.endFade(false);
                            }
                        }
                    }
                }
                // Defeat path on exactly zero slots; ShowResultsTask shows the results after 2.0.
                if (level.getHud().headSprites.slotCount == 0 && !skeletonActor.needsUpdate) {
                    game.overlay.playSound(20);
                    PuffSkill tracker = level.getProgressTracker();
                    float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(skeletonActor, 2.0F, skeletonActor.x2));
                    n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(skeletonActor, 2.0F, skeletonActor.y2), tracker, effectX);
                    skeletonActor.drawable = false;
                    skeletonActor.needsUpdate = true;
                    Scheduler.schedule(new ShowResultsTask(this), 2.0f);
                }
            } else {
                // While level.aiming, only the body offset is reapplied, though the shard checks
                // above still run.
                skeletonActor.applyBodyOffset(skeletonActor.getScaledWidth() * -1.0f, body.getScaledHeight() * -0.99f, GameConfig.dragDamping, GameConfig.rollEnabled);
            }
        }
    }

    /**
     * The three checks below are independent, so one contact can trigger several of them.
     */
    public final void onBeginContact(final SkeletonActor bossActor, SkeletonActor other, Contact contact) {
        // During an animation the contact is disabled and the other actor passes through.
        if (bossActor.animating) {
            if (contact != null) {
                contact.setEnabled(false);
            }
        }
        if (phase < 6) {
            AnimationController controller = bossActor.constraintSolver;
            // Touching the visible boss outside a dash costs a life; the atack animation returns
            // to idle on completion only if attackTimer is under 80% of the window, such as below
            // 2.4 at phase 0.
            if (canTarget(other) && other.enabled && !dashing && !bossActor.animating && bossActor.color.alpha > 0.3f) {
                level.loseLife(1, false);
                controller.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
                    @Override
                    public final void onComplete() {
                        ShardSpawnerBoss shardSpawnerBoss = ShardSpawnerBoss.this;
                        if (shardSpawnerBoss.attackTimer < shardSpawnerBoss.attackWindow * 0.8f) {
                            bossActor.constraintSolver.setAnimation("idle", true);
                        }
                    }
                };

                if (other.body != null) {
                    Body body = other.body;
                    // flipX is set when the player is to the right, so +5 pushes it away while 7
                    // lifts it.
                    float knockbackX = bossActor.flipX ? 5.0f : -5.0f;
                    body.setLinearVelocity(knockbackX, 7.0f);
                }
            }

            // During a dash and above 0.5 alpha the boss takes the hit: counter 0 and the HUD
            // slots change by one, and firstFrame forces a pose and idle reset on the next
            // notifyTarget.
            if (canTarget(other) && bossActor.enabled && dashing && !bossActor.animating && bossActor.color.alpha > 0.5f) {
                bossActor.enabled = false;
                bossActor.setCounter(0, bossActor.getCounter(0) + 1);
                level.game.overlay.playSound(8);
                playJumpStart(other);
                level.getHud().headSprites.slotCount -= 1;
                firstFrame = true;
                attacking = false;
                Scheduler.schedule(new Scheduler.Task() {
                    @Override
                    public final void run() {
                        // After 0.5 the boss is enabled again and the dash ends; 3.0 is never
                        // below the window, so when it is set the next notifyTarget attacks at
                        // once.
                        if (!bossActor.animating) {
                            attackTimer = 3.0f;
                        }
                        dashing = false;
                        bossActor.enabled = true;
                    }
                }, 0.5f);
            }

            // Contact with actor id 1 starts a dash, blocking attacks and placing the confusion
            // sprite at 0.85 of the boss height with dashTimer restarted.
            if (other.actorId.intValue() == 1 && !dashing && !bossActor.animating && bossActor.color.alpha > 0.5f) {
                level.game.overlay.playSound(8);
                dashing = true;
                attacking = true;
                controller.setAnimation("idle", true);
                float bossX = d_2.g(bossActor, 0.5f, bossActor.x2);
                confuBody.x2 = u0.l(confuBody, 0.5f, bossX);
                float confuY = e_2.g(bossActor, 0.85f, bossActor.y2);
                confuBody.y2 = confuY;
                dashTimer = 0.0f;
                level.game.overlay.playSound(20);
            }
        }
    }

    /**
     * Advances the dash timer and draws the confusion sprite each frame while dashing; outside a
     * dash it does nothing.
     */
    public final void draw(Batch b) {
        if (dashing) {
            float timer = dashTimer;
            if (timer < 3.0f) {
                dashTimer = Damping.advance(0.0167f, timer);
            } else {
                // A dash left untouched for 3.0 ends and sets attackTimer to 3.0, which at phase 0
                // equals the window, so an attack follows on the next call.
                dashing = false;
                attackTimer = 3.0f;
                attacking = false;
            }
            // Not drawn once the boss is defeated and needsUpdate is set.
            if (!body.needsUpdate) {
                float bossX = d_2.g(body, 0.5f, body.x2);
                confuBody.x2 = u0.l(confuBody, 0.5f, bossX);
                confuBody.y2 = e_2.g(body, 0.85f, body.y2);
                confuBody.draw(b);
            }
        }
    }
}
