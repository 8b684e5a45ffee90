/*
 * Runs a boss that stays in place facing the player. On each attack window it fades out, teleports
 * between numbered platforms and calls a lightning strike aimed at the player. It takes damage
 * through onAction or when touched during a dash. notifyTarget drives the attack timer and reads
 * body counter 0, the hit count, as the phase, so each hit shortens the attack window and strike
 * delay until six hits stop the behaviour. onBeginContact picks between hurting the player, taking
 * a hit and starting a dash, and draw counts the dash down while drawing the confusion sprite
 * above the boss. Defeat comes when the HUD slot count reaches zero and ends with a delayed
 * results screen.
 */
package enemy;

import r3.AnimationController;
import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;
import app.effects.Damping;
import a0.n_2;
import app.effects2.LightningStrike;
import app.effects2.PuffSkill;
import app.scene.SkeletonActor;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import app.effects.FileEntryAdapter;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Geometry;
import jalrinia.PerfHelper;
import s2.Batch;
import util.Scheduler;

public final class BasicSpawnerBoss extends EnemyBase {

    /**
     * Copy of body counter 0, the number of hits taken; all behaviour in notifyTarget and
     * onBeginContact stops once it reaches 6.
     */
    public int phase = 0;
    /**
     * Counts toward attackWindow in notifyTarget and drops to 0 when an attack starts; it is reset
     * to 2.5 after a dash hit and to 2.0 after a dash times out.
     */
    public float attackTimer = 3f;
    /**
     * Set while a dash runs; it blocks new attacks and makes DashToTargetCallback skip its
     * teleport.
     */
    public boolean attacking = false;
    public boolean dashing = false;
    /**
     * Counts up in draw; the dash ends once it reaches 3.0.
     */
    public float dashTimer = 0f;
    /**
     * Separate CONFU actor that is drawn above the boss only while dashing.
     */
    public final SkeletonActor confuBody;
    /**
     * When true, the next notifyTarget reapplies the body offset, restarts the idle loop and plays
     * sound 19; it is set again after every dash hit.
     */
    public boolean firstFrame = true;
    public float attackWindow = 3f;
    /**
     * True only after DashToTargetCallback has teleported the boss; it gates both onAction damage
     * and scheduling the lightning strike.
     */
    public boolean canAttack = false;
    /**
     * Wait before the strike task runs, recomputed from the phase on each attack.
     */
    public float delay = .5f;
    /**
     * Platform the boss last teleported to, excluded from the next random pick.
     */
    public SkeletonActor lastTarget;

    public BasicSpawnerBoss(final GameScreen2 screen) {
        super(screen);
        this.confuBody = (SkeletonActor) screen.getAtlasSet().getActorFactory().create(TileType.fromLabel("CONFU"));
        this.confuBody.setAnimationMode(0, 1);
        this.confuBody.setSize(0.120000005f, 0.125f);
        this.confuBody.frameIndex = 0;
    }

    @Override
    public final void onAction(int i) {
        // Damage counts only while the body is enabled, the boss has teleported and it is visible
        // above 0.3 alpha; the body then stays disabled for 2.0 so one hit cannot land repeatedly.
        if (body.enabled && canAttack) {
            if (body.color.alpha > 0.3f) {
                active = false;
                level.game.overlay.playSound(20);
                body.enabled = false;
                body.setCounter(0, body.getCounter(0) + i);
                level.getHud().headSprites.slotCount -= i;
                Scheduler.schedule(new Scheduler.Task() {
                    @Override
                    public final void run() {
                        EnemyBase basicSpawnerBoss = BasicSpawnerBoss.this;
                        basicSpawnerBoss.active = true;
                        basicSpawnerBoss.body.enabled = true;
                    }
                }, 2.0f);
            }
        }
        // Checked on every action, scoring or not; needsUpdate works as a done flag so the defeat
        // effect and delayed results run once, and <= also catches i pushing the count below zero.
        if (level.getHud().headSprites.slotCount <= 0 && !body.needsUpdate) {
            PuffSkill tracker = level.getProgressTracker();
            float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(body, 2.0F, body.x2));
            n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(body, 2.0F, body.y2), tracker, effectX);
            body.drawable = false;
            body.needsUpdate = true;
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    EnemyBase boss = BasicSpawnerBoss.this;
                    boss.level.game.levelScreen.showResult(boss.level.tutorial, 3, boss.level.getHud().getLifeGauge().reserve, boss.level.getHud().timer.getTime(), boss.level.getHud().bones.count, boss.level.getHud().score.value);
                }
            }, 2.0f);
        }
    }

    @Override
    public final void notifyTarget() {
        super.notifyTarget();
        if (phase < 6) {
            // Face the player and hold the boss in place
            if (body.body != null) {
                // flipX becomes true when the boss centre is at or left of the value derived from
                // the player x, so the boss faces the player.
                float left = body.getBounds().x;
                float halfWidth = body.getBounds().width * 0.5f;
                body.flipX = (left + halfWidth) <= e_2.h(level, 0.5f, level.getPlayerActor().x2);
                body.body.setLinearVelocity(0.0f, 0.0f);
            }
            SkeletonActor actor = body;
            if (actor != null && !level.aiming) {
                // Reading the counter on each call keeps phase in step with hits from both
                // onAction and contacts.
                phase = actor.getCounter(0);
                GameScreen2 game = level.game;
                if (phase < 6) {
                    if (firstFrame) {
                        actor.applyBodyOffset(actor.getScaledWidth() * -1, actor.getScaledHeight() * -0.99f, GameConfig.dragDamping, GameConfig.rollEnabled);
                        AnimationController controller = actor.constraintSolver;
                        controller.timeScale = 1.0f;
                        controller.setAnimation("idle", true);
                        firstFrame = false;
                        game.overlay.playSound(19);
                    }
                    LightningStrike lightning = level.bumperB;
                    if (actor.body != null) {
                        // The window shrinks by 0.167 per hit: phase 0 gives 3.0, phase 3 gives
                        // 2.499 and phase 5 gives 2.165.
                        attackWindow = 3.0f - ((float) phase) * 0.167f;
                        if (attackTimer < attackWindow) {
                            attackTimer = Damping.advance(0.0167f, attackTimer);
                        } else {
                            attackTimer = 0.0f;
                            if (!attacking) {
                                // Starts fading the boss out; when the ssatack animation
                                // completes, DashToTargetCallback moves the boss to another
                                // platform.
                                actor.startFade(0.0167f);
                                actor.constraintSolver.setAnimation("ssatack", false).listener = new DashToTargetCallback(this);
                                if (canAttack) {
                                    // Phase 0 gives 0.1 and phase 5 gives 0.0585, so later strikes
                                    // follow faster.
                                    delay = 0.1F - phase * 0.0083F;
                                    // Aim the strike ahead of the player's facing side
                                    float strikeX;
                                    // With bounds x 10, width 4 and lightning width 2, a set flipX
                                    // gives 10 + 3 - 1 = 12 and otherwise 10 + 1 - 1 = 10,
                                    // centring the bolt at 75% or 25% of the player width.
                                    if (level.getPlayerActor().flipX) {
                                        strikeX = (level.getPlayerActor().getBounds().x + (level.getPlayerActor().getBounds().width * 0.75f)) - lightning.getWidth() * 0.5f;
                                    } else {
                                        strikeX = (level.getPlayerActor().getBounds().x + ((level.getPlayerActor().getBounds().width) * 0.25f)) - lightning.getWidth() * 0.5f;
                                    }
                                    float lowY = level.getPlayerActor().getBounds().y - (level.getPlayerActor().getBounds().height * 0.15f);
                                    // The strike is raised 15% of the player height above the
                                    // bounds bottom when level.isReadyToStart(), and lowered by
                                    // the same amount otherwise.
                                    float strikeY = level.isReadyToStart() ? (level.getPlayerActor().getBounds().y + ((level.getPlayerActor().getBounds().height) * 0.15f)) : lowY;
                                    Scheduler.schedule(new ImpactShakeTask(this, strikeX, strikeY), this.delay);
                                }
                            } else {
                                // While a dash runs, reaching the window end only ends the fade
                                // instead of attacking.
                                actor.endFade(false);
                            }
                        }
                    }
                    // Lightning hurts only after it has finished and while it still overlaps an
                    // enabled player; this check runs on every call, whatever the timer.
                    if (level.getPlayerActor().enabled && lightning.active && lightning.isFinished() && Geometry.overlaps(level.getPlayerActor().getBounds(), lightning.getBounds())) {
                        level.loseLife(1, false);
                    }
                }
                // Defeat path that needs exactly zero slots and plays sound 20 first;
                // SpawnEffectTask shows the results after 2.0.
                if (level.getHud().headSprites.slotCount == 0 && !actor.needsUpdate) {
                    game.overlay.playSound(20);
                    PuffSkill tracker = level.getProgressTracker();
                    float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.x2));
                    n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.y2), tracker, effectX);
                    actor.drawable = false;
                    actor.needsUpdate = true;
                    Scheduler.schedule(new SpawnEffectTask(this), 2.0f);
                }
            } else {
                // While level.aiming, only the body offset is reapplied, so the timers and phase
                // stay frozen.
                actor.applyBodyOffset(actor.getScaledWidth() * -1, body.getScaledHeight() * -0.99f, GameConfig.dragDamping, GameConfig.rollEnabled);
            }
        }
    }

    /**
     * The three checks below are independent, so one contact can match more than one.
     */
    public final void onBeginContact(final SkeletonActor bossActor, SkeletonActor other, Contact contact) {
        // Contacts during an animation are disabled so the other actor passes through.
        if (bossActor.animating) {
            if (contact != null) {
                contact.setEnabled(false);
            }
        }

        if (phase < 6) {
            AnimationController controller = bossActor.constraintSolver;
            // A targetable, enabled actor touching the visible boss outside a dash costs a life;
            // the atack animation returns to idle only if less than 80% of the window has passed,
            // such as under 2.4 at phase 0.
            if (canTarget(other) && other.enabled && !dashing && !bossActor.animating && bossActor.color.alpha > 0.3f) {
                level.loseLife(1, false);
                controller.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
                    @Override
                    public final void onComplete() {
                        BasicSpawnerBoss basicSpawnerBoss = BasicSpawnerBoss.this;
                        if (basicSpawnerBoss.attackTimer < basicSpawnerBoss.attackWindow * 0.8f) {
                            bossActor.constraintSolver.setAnimation("idle", true);
                        }
                    }
                };
                if (other.body != null) {
                    Body otherBody = other.body;
                    // flipX means the player is to the right, so +5 pushes it away while 7 lifts
                    // it.
                    float knockbackX = bossActor.flipX ? 5f : -5f;
                    otherBody.setLinearVelocity(knockbackX, 7);
                }
            }
            // A hit lands only during a dash and above 0.5 alpha; it counts in counter 0 and the
            // HUD, and firstFrame makes the next notifyTarget reset the pose and idle.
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
                        // After 0.5 the dash ends and the boss is enabled again; attackTimer goes
                        // to 2.5 only if no animation is running, leaving about 0.33 before the
                        // next attack at phase 1.
                        if (!bossActor.animating) {
                            attackTimer = 2.5f;
                        }
                        dashing = false;
                        bossActor.enabled = true;
                    }
                }, 0.5f);
            }
            // Contact with actor id 1 starts a dash: attacks are blocked, idle loops, the
            // confusion sprite is placed at 0.85 of the boss height and dashTimer restarts.
            if (other.actorId.intValue() == 1 && !dashing && !bossActor.animating && bossActor.color.alpha > 0.5f) {
                level.game.overlay.playSound(8);
                dashing = true;
                attacking = true;
                controller.setAnimation("idle", true);
                float bossX = d_2.g(bossActor, 0.5f, bossActor.x2);
                confuBody.x2 = u0.l(confuBody, 0.5f, bossX);
                float confuY = e_2.g(bossActor, 0.85f, bossActor.y2);
                confuBody.y2 = confuY;
                dashTimer = 0.0F;
                level.game.overlay.playSound(20);
            }
        }
    }

    /**
     * Must be called each frame for a dash to end by timeout; outside a dash it does nothing.
     */
    public final void draw(Batch b) {
        if (dashing) {
            float timer = dashTimer;
            if (timer < 3.0f) {
                dashTimer = Damping.advance(0.0167f, timer);
            } else {
                // A dash that lasts 3.0 without a hit ends, and attackTimer restarts at 2.0.
                dashing = false;
                attackTimer = 2.0f;
                attacking = false;
            }
            // Not drawn once the boss is defeated and needsUpdate is set; otherwise the sprite
            // follows the body on every frame.
            if (!body.needsUpdate) {
                float bossX = d_2.g(body, 0.5f, body.x2);
                confuBody.x2 = u0.l(confuBody, 0.5f, bossX);
                confuBody.y2 = e_2.g(body, 0.85f, body.y2);
                confuBody.draw(b);
            }
        }
    }

}
