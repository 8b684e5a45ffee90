/*
 * Drives a boss that runs toward a point beside the player and fires dart traps while its
 * run_shoot animation plays, taking hits until the HUD head slots reach zero. notifyTarget is the
 * per-update step: it copies body counter 0 into hitCount, eases the physics body toward targetX,
 * launches a dart when the body's hit flag is set and checks for defeat. onBeginContact hurts the
 * player, takes a hit while confused, or enters confusion when an actor with actorId 1 touches it.
 * onAction applies outside damage, and scheduled tasks later clear the attacking, disabled and
 * confused states.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import r3.AnimationController;
import app.effects2.DartTrap;
import app.effects2.PuffSkill;
import a0.n_2;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import app.effects.FileEntryAdapter;
import app.effects.Damping;
import jalrinia.PerfHelper;
import app.scene.Actor;
import app.scene.SkeletonActor;
import util.Scheduler;

public final class BossShootAttack extends EnemyBase {
    /**
     * Counter index for the hit total; every counter access in this class uses index 0, the same
     * value.
     */
    public static final int COUNTER_SLOT;
    /**
     * Copy of body counter 0 refreshed by notifyTarget; movement, shooting and contact handling
     * stop once it reaches 6, and it also raises the blend and dart rates.
     */
    public int hitCount = 0;
    /**
     * Stepped by Damping.advance(0.0167F, ...) each update until it reaches 0.2, when targetX is
     * refreshed and it restarts at 0.
     */
    public float retargetTimer = 0.0F;
    /**
     * Goal x in actor units, divided by 100 before blending with the physics body's position.
     */
    public float targetX = 0.0F;
    /**
     * Blocks the position write in notifyTarget while an attack, hit reaction or confusion is in
     * progress.
     */
    public boolean attacking = false;
    /**
     * While set, facing is frozen, contact attacks are off, and a target's touch damages the boss.
     */
    public boolean confused = false;
    public float confusionTime = 0.0F;
    /**
     * Latch for starting run_shoot, choosing a first target and calling setPivot; cleared when
     * used and set again by the confused-hit task or ResetShootStateTask.
     */
    public boolean canShoot = true;
    public String confusionAnimation = "idle";
    public boolean showConfusion = true;
    /**
     * Built once from the CONFU atlas entry and moved over the boss whenever confusion begins.
     */
    public final SkeletonActor confusionSprite;

    static {
        COUNTER_SLOT = 0;
    }

    public BossShootAttack(GameScreen2 screen) {
        super(screen);
        confusionSprite = (SkeletonActor) screen.getAtlasSet().getSprites().create(TileType.fromLabel("CONFU"));
        confusionSprite.setAnimationMode(0, 1);
        confusionSprite.setSize(0.120000005F, 0.125F);
        confusionSprite.frameIndex = 0;
    }

    /**
     * Adds amount to body counter 0 and removes amount HUD head slots, but only while the body is
     * enabled. The body stays disabled until the task 1.0 later, when run_shoot and overlay item
     * 19 resume if fewer than 6 hits are counted; the defeat check runs on every call.
     */
    @Override
    public final void onAction(int amount) {
        boolean enabled = this.body.enabled;
        Integer slot = 0;
        GameLevel level = this.level;
        if (enabled) {
            level.game.overlay.play(20);
            attacking = true;
            this.body.constraintSolver.setAnimation("idle", true);
            Actor actor = this.body;
            actor.enabled = false;
            int hits = actor.getCounter(slot) + amount;
            this.body.setCounter(slot, hits);
            int remaining = level.getHud().headSprites.slotCount - amount;
            level.getHud().headSprites.slotCount = remaining;
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    BossShootAttack boss = BossShootAttack.this;
                    Actor actor = boss.body;
                    actor.enabled = true;
                    boss.attacking = false;
                    int hits = actor.getCounter(0);
                    int counterSlot = BossShootAttack.COUNTER_SLOT;
                    if (hits < 6) {
                        boss.body.constraintSolver.setAnimation("run_shoot", true);
                        boss.level.game.overlay.play(19);
                    }
                }
            }, 1.0F);
        }
        // boss defeated: spawn the finishing puff and report the result after a delay
        if (level.getHud().headSprites.slotCount <= 0 && !this.body.needsUpdate) {
            // The <= 0 test covers damage larger than the slots left; needsUpdate, set below,
            // stops this block and notifyTarget's defeat block from running a second time.
            PuffSkill puff = level.getProgressTracker();
            SkeletonActor self = this.body;
            float x = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(self, 2.0F, self.x2));
            SkeletonActor current = this.body;
            n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(current, 2.0F, current.y2), puff, x);
            Actor actor = this.body;
            actor.drawable = false;
            actor.needsUpdate = true;
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    EnemyBase boss = BossShootAttack.this;
                    GameLevel level = boss.level;
                    // Values are read when the task runs, 2.0 after the defeat.
                    level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve,
                            boss.level.getHud().timer.getTime(), boss.level.getHud().bones.count,
                            boss.level.getHud().score.value);
                }
            }, 2.0F);
        }
    }

    /**
     * Per-update step; the body offset needs only hitCount below 6, while movement, shooting and
     * the defeat check also need the level not aiming.
     */
    @Override
    public final void notifyTarget() {
        super.notifyTarget();
        if (hitCount < 6) {
            SkeletonActor body = this.body;
            if (body.body != null) {
                body.applyBodyOffset(body.getScaledWidth() * -1.0F, this.body.getScaledHeight() * -0.99F, GameConfig.dragDamping, GameConfig.rollEnabled);
            }
            Actor actor = this.body;
            if (actor != null) {
                GameLevel level = this.level;
                if (!level.aiming) {
                    int hits = hitCount = actor.getCounter(0);
                    SkeletonActor self = this.body;
                    GameScreen2 screen = level.game;
                    if (hits < 6) {
                        if (canShoot) {
                            AnimationController anim = self.constraintSolver;
                            // Unlike the running boss, speed stays at timeScale 1 whatever the hit
                            // count.
                            anim.timeScale = 1.0F;
                            anim.setAnimation("run_shoot", true);
                            canShoot = false;
                            // aim beside the player, on the side the player faces
                            this.targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2) + (level.getPlayerActor().flipX
                                    ? com.facebook.login.r_2.e(level, 2.0F) : com.facebook.login.r_2.e(level, -2.0F));
                            screen.overlay.play(19);
                            self.setPivot(0.0167F, 2.0F);
                        }
                        Body physicsBody = self.body;
                        if (physicsBody != null) {
                            // The blend rate is hitCount / 500 + 0.008 with no paused variant: 0
                            // hits give 0.008, 5 hits give 0.018.
                            float newX = GameConfig.blendValue(physicsBody.getPosition().x, this.targetX / 100.0F, hitCount / 500.0F + 0.008F);
                            float left = self.getBounds().s;
                            float centerX = self.getBounds().u * 0.5F + left;
                            // Facing also picks the dart's launch edge and direction below.
                            if (!confused) {
                                self.flipX = centerX <= androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2);
                            }
                            float timer = this.retargetTimer;
                            // Each time the timer reaches 0.2 the target is refreshed, now with
                            // the boss's own flipX choosing the side offset.
                            if (timer < 0.2F) {
                                this.retargetTimer = Damping.advance(0.0167F, timer);
                            } else {
                                this.retargetTimer = 0.0F;
                                this.targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2) + (self.flipX
                                        ? com.facebook.login.r_2.e(level, 2.0F) : com.facebook.login.r_2.e(level, -2.0F));
                            }
                            // Only x changes; setTransform keeps the body's y and angle, and
                            // nothing moves while attacking.
                            if (!attacking) {
                                Body moved = self.body;
                                moved.setTransform(newX, moved.getPosition().y, self.body.getAngle());
                            }
                        }
                        // A dart fires only when the hit flag is set and track 0 plays run_shoot
                        // in any letter case; clearHit consumes the flag, so one flag yields one
                        // dart.
                        if (self.hit) {
                            AnimationController anim = this.body.constraintSolver;
                            if (anim != null ? anim.getCurrent(0).animation.name.equalsIgnoreCase("run_shoot") : false) {
                                self.clearHit();
                                // use the first dart trap that is not already in flight
                                DartTrap trap = level.crusherA;
                                // If both traps are active, crusherA is launched again.
                                if (trap.active) {
                                    DartTrap backup = level.crusherB;
                                    if (!backup.active) {
                                        trap = backup;
                                    }
                                }
                                // Launch from the bounds' s plus u when flipX is set, else from s,
                                // heading +1 or -1 to match; the last argument grows with hits,
                                // 0.014 at 2 hits.
                                float x = self.flipX ? self.getBounds().s + self.getBounds().u : self.getBounds().s;
                                float y = androidx.datastore.preferences.protobuf.e_2.g(self, 0.48F, self.y2);
                                trap.launch(self.flipX ? 1 : -1, x, y, hitCount / 500.0F + 0.01F);
                            }
                        }
                    }
                    // Requires exactly 0 slots and is reached only when hitCount was below 6 on
                    // entry; it schedules SlasherReportTask after 2.0.
                    if (level.getHud().headSprites.slotCount == 0 && !self.needsUpdate) {
                        screen.overlay.play(20);
                        PuffSkill puff = level.getProgressTracker();
                        float x = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(self, 2.0F, self.x2));
                        n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(self, 2.0F, self.y2), puff, x);
                        self.drawable = false;
                        self.needsUpdate = true;
                        Scheduler.schedule(new SlasherReportTask(this), 2.0F);
                    }
                }
            }
        }
    }

    /**
     * Three checks run in order while hitCount is below 6; confusion is entered only in the last,
     * so one contact cannot both confuse the boss and count as a hit.
     */
    public final void onBeginContact(SkeletonActor self, SkeletonActor other, Contact contact) {
        if (hitCount < 6) {
            boolean isTarget = canTarget(other);
            GameLevel level = this.level;
            if (isTarget && other.enabled && !confused) {
                // The attack animation plays once; its listener returns to run_shoot and clears
                // attacking.
                self.constraintSolver.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
                    @Override
                    public final void onComplete() {
                        self.constraintSolver.setAnimation("run_shoot", true);
                        BossShootAttack.this.attacking = false;
                    }
                };
                attacking = true;
                // The player loses one life and gets velocity (5, 7) when the boss has flipX set,
                // else (-5, 7).
                level.loseLife(1, false);
                Body otherBody = other.body;
                if (otherBody != null) {
                    otherBody.setLinearVelocity(self.flipX ? 5.0F : -5.0F, 7.0F);
                }
            }
            // Disabling self limits this to one hit per confusion; 0.5 later the task clears
            // confusion and attacking, sets canShoot and re-enables the body.
            if (canTarget(other) && self.enabled && confused) {
                self.enabled = false;
                int hits = self.getCounter(0) + 1;
                self.setCounter(0, hits);
                level.game.overlay.play(8);
                level.getPlayerState().state = 0;
                playJumpStart(other);
                int remaining = level.getHud().headSprites.slotCount - 1;
                level.getHud().headSprites.slotCount = remaining;
                Scheduler.schedule(new Scheduler.Task() {
                    @Override
                    public final void run() {
                        BossShootAttack boss = BossShootAttack.this;
                        boss.confused = false;
                        boss.canShoot = true;
                        boss.attacking = false;
                        Actor actor = self;
                        actor.enabled = true;
                        actor.clearHit();
                    }
                }, 0.5F);
            }
            // Entering confusion idles the boss and sets attacking so notifyTarget stops moving
            // it; the sprite goes to y2 plus the boss's scaled height, and the confusion fields
            // are reset.
            if (other.actorId.intValue() == 1 && !confused) {
                level.game.overlay.play(8);
                confused = true;
                attacking = true;
                self.constraintSolver.setAnimation("idle", true);
                float centerX = androidx.activity.result.d_2.g(self, 0.5F, self.x2);
                SkeletonActor sprite = this.confusionSprite;
                sprite.x2 = androidx.fragment.app.u0.l(sprite, 0.5F, centerX);
                float y = self.y2;
                sprite.y2 = self.getScaledHeight() + y;
                confusionTime = 0.0F;
                confusionAnimation = "run";
                showConfusion = true;
                level.game.overlay.play(20);
            }
        }
    }
}
