/*
 * Drives a running boss that chases a point beside the player, takes hits, and ends the level when
 * the HUD head slots run out. notifyTarget is the per-update step: it copies body counter 0 into
 * hitCount, scales run speed by hits, eases the physics body toward targetX and checks for defeat.
 * onBeginContact handles touches: hurting the player when not confused, taking a hit while
 * confused, and becoming confused when an actor with actorId 1 touches it. onAction adds outside
 * damage, updateTrap adds a web trap whose release delay is speedFactor, and scheduled tasks undo
 * the attacking, disabled and confused states afterwards.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import r3.AnimationController;
import app.effects2.PuffSkill;
import app.effects2.WebSkill;
import a0.n_2;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import app.effects.FileEntryAdapter;
import app.effects.Damping;
import jalrinia.PerfHelper;
import geom.Geometry;
import app.scene.Actor;
import app.scene.SkeletonActor;
import util.Scheduler;

public final class BossRunAttack extends EnemyBase {
    /**
     * Counter index holding the hit total; every counter read and write in this class uses index
     * 0, matching this value.
     */
    public static final int COUNTER_SLOT;
    /**
     * Snapshot of body counter 0 refreshed in notifyTarget; once it reaches 6, notifyTarget,
     * onBeginContact and the trap-spring branch of updateTrap stop acting.
     */
    public int hitCount = 0;
    /**
     * Stepped by Damping.advance(0.0167F, ...) on each notifyTarget; once it is 0.2 or more it
     * resets to 0 and targetX is recomputed.
     */
    public float retargetTimer = 0.0F;
    /**
     * Chase goal in actor units; notifyTarget divides it by 100 before blending it with the
     * physics body's x.
     */
    public float targetX = 0.0F;
    /**
     * While true, notifyTarget still computes the blended x but does not write it, so the boss
     * holds its place during an attack, a hit reaction or confusion.
     */
    public boolean attacking = false;
    /**
     * Set when an actor with actorId 1 touches the boss; while set, the boss stops turning toward
     * the player, cannot hurt the player, and a target's touch counts as a hit on it.
     */
    public boolean confused = false;
    public float confusionTime = 0.0F;
    /**
     * One-shot latch: notifyTarget restarts the run animation and picks a first target only while
     * this is true, then clears it; the confused-hit task and ResetRunAttackTask set it again.
     */
    public boolean canRun = true;
    public String confusionAnimation = "idle";
    public boolean showConfusion = true;
    /**
     * 1 + hits * 0.1666, rewritten on each notifyTarget; it becomes the run timeScale when the run
     * restarts and the delay before updateTrap releases the web, about 1.5 with 3 hits.
     */
    public float speedFactor = 1.0F;
    /**
     * Created once from the CONFU atlas entry and moved over the boss each time confusion begins,
     * rather than being recreated.
     */
    public final SkeletonActor confusionSprite;

    static {
        COUNTER_SLOT = 0;
    }

    public BossRunAttack(GameScreen2 screen) {
        super(screen);
        confusionSprite = (SkeletonActor) screen.getAtlasSet().getSprites().create(TileType.fromLabel("CONFU"));
        confusionSprite.setAnimationMode(0, 1);
        confusionSprite.setSize(0.120000005F, 0.125F);
        confusionSprite.frameIndex = 0;
    }

    /**
     * Adds amount to the hit counter and removes amount HUD head slots, then checks for defeat.
     * Damage lands only while the body is enabled; it is disabled here and re-enabled by the task
     * scheduled 1.0 later, so calls in that window add nothing, though the defeat check below
     * still runs for them.
     */
    @Override
    public final void onAction(int amount) {
        SkeletonActor body = this.body;
        boolean enabled = body.enabled;
        Integer slot = 0;
        GameLevel level = this.level;
        if (enabled) {
            attacking = true;
            body.constraintSolver.setAnimation("idle", true);
            this.body.enabled = false;
            level.game.overlay.play(32);
            // Counter and slots move by the same amount: amount 2 with 4 slots left adds 2 to the
            // counter and leaves 2 slots.
            int hits = this.body.getCounter(slot) + amount;
            this.body.setCounter(slot, hits);
            int remaining = level.getHud().headSprites.slotCount - amount;
            level.getHud().headSprites.slotCount = remaining;
            // After 1.0 the body is enabled again and attacking cleared; the run animation and
            // overlay item 31 resume only while fewer than 6 hits are counted.
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    BossRunAttack boss = BossRunAttack.this;
                    Actor actor = boss.body;
                    actor.enabled = true;
                    boss.attacking = false;
                    int hits = actor.getCounter(0);
                    int counterSlot = BossRunAttack.COUNTER_SLOT;
                    if (hits < 6) {
                        boss.body.constraintSolver.setAnimation("run", true);
                        boss.level.game.overlay.play(31);
                    }
                }
            }, 1.0F);
        }
        // boss defeated: spawn the finishing puff and report the result after a delay
        if (level.getHud().headSprites.slotCount <= 0 && !this.body.needsUpdate) {
            // The <= 0 test also ends the fight when amount exceeds the slots left; needsUpdate,
            // set below, is tested by this block and by notifyTarget's defeat block, so the puff
            // and report happen once.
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
                    EnemyBase boss = BossRunAttack.this;
                    GameLevel level = boss.level;
                    // Timer, bones and score are read when the task runs, 2.0 after the defeat,
                    // not when it was scheduled.
                    level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve,
                            boss.level.getHud().timer.getTime(), boss.level.getHud().bones.count,
                            boss.level.getHud().score.value);
                }
            }, 2.0F);
        }
    }

    /**
     * Per-update chase step; the body offset needs only hitCount below 6, while the rest also
     * needs a non-null actor and the level not aiming.
     */
    @Override
    public final void notifyTarget() {
        super.notifyTarget();
        if (hitCount < 6) {
            SkeletonActor body = this.body;
            if (body.body != null) {
                body.applyBodyOffset(body.getScaledWidth() * -1.0F, this.body.getScaledHeight() * -0.95F, GameConfig.dragDamping, GameConfig.rollEnabled);
            }
            Actor actor = this.body;
            if (actor != null) {
                GameLevel level = this.level;
                if (!level.aiming) {
                    int hits = actor.getCounter(0);
                    // hitCount follows the body counter, which onAction and the confused-hit
                    // branch of onBeginContact raise.
                    hitCount = hits;
                    SkeletonActor self = this.body;
                    GameScreen2 screen = level.game;
                    if (hits < 6) {
                        // the boss runs faster with every hit taken
                        float scale = speedFactor = hits * 0.1666F + 1.0F;
                        // speedFactor is recomputed every call, but timeScale is applied only here
                        // when canRun lets the run restart: at 2 hits it is about 1.33.
                        if (canRun) {
                            AnimationController anim = self.constraintSolver;
                            anim.timeScale = scale;
                            anim.setAnimation("run", true);
                            canRun = false;
                            // The first target uses the player's flipX to choose the +2 or -2
                            // given to r_2.e; later retargets use the boss's own flipX instead.
                            targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2) + (level.getPlayerActor().flipX
                                    ? com.facebook.login.r_2.e(level, 2.0F) : com.facebook.login.r_2.e(level, -2.0F));
                            screen.overlay.play(31);
                        }
                        Body physicsBody = self.body;
                        if (physicsBody != null) {
                            // The blend rate grows with hits and more than doubles while the
                            // layout is paused, as during updateTrap's web hold: with 3 hits it is
                            // 0.012 normally and 0.028 paused.
                            float newX = GameConfig.blendValue(physicsBody.getPosition().x, targetX / 100.0F,
                                    !level.getLayoutState().isPaused ? hitCount / 500.0F + 0.006F : (hitCount / 500.0F + 0.008F) * 2.0F);
                            float left = self.getBounds().s;
                            float centerX = self.getBounds().u * 0.5F + left;
                            // While confused the facing is frozen at whatever it was when
                            // confusion began.
                            if (!confused) {
                                self.flipX = centerX <= androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2);
                            }
                            float timer = this.retargetTimer;
                            // Between retargets the boss eases toward a fixed point even if the
                            // player moves; the target refreshes each time the timer reaches 0.2.
                            if (timer < 0.2F) {
                                this.retargetTimer = Damping.advance(0.0167F, timer);
                            } else {
                                this.retargetTimer = 0.0F;
                                targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2) + (self.flipX
                                        ? com.facebook.login.r_2.e(level, 2.0F) : com.facebook.login.r_2.e(level, -2.0F));
                            }
                            // setTransform keeps the body's current y and angle and changes only
                            // x.
                            if (!attacking) {
                                Body moved = self.body;
                                moved.setTransform(newX, moved.getPosition().y, self.body.getAngle());
                            }
                        }
                    }
                    // Requires exactly 0 slots, unlike onAction's <= 0, and is reached only when
                    // hitCount was below 6 on entry; the report is scheduled through
                    // RunAttackReportTask after 2.0.
                    if (level.getHud().headSprites.slotCount == 0 && !self.needsUpdate) {
                        screen.overlay.play(32);
                        PuffSkill puff = level.getProgressTracker();
                        float x = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(self, 2.0F, self.x2));
                        n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(self, 2.0F, self.y2), puff, x);
                        self.drawable = false;
                        self.needsUpdate = true;
                        Scheduler.schedule(new RunAttackReportTask(this), 2.0F);
                    }
                }
            }
        }
    }

    /**
     * Three independent checks run in order on each contact while hitCount is below 6. Confusion
     * is entered only in the last, so the contact that confuses the boss cannot also score a hit
     * in the same call.
     */
    public final void onBeginContact(SkeletonActor self, SkeletonActor other, Contact contact) {
        if (hitCount < 6) {
            boolean isTarget = canTarget(other);
            GameLevel level = this.level;
            if (isTarget && other.enabled && !confused) {
                // The attack animation plays once; its listener returns to the run loop and clears
                // attacking when it ends.
                self.constraintSolver.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
                    @Override
                    public final void onComplete() {
                        self.constraintSolver.setAnimation("run", true);
                        BossRunAttack.this.attacking = false;
                    }
                };
                attacking = true;
                // The player loses one life and is thrown with velocity (5, 7) when the boss has
                // flipX set, otherwise (-5, 7).
                level.loseLife(1, false);
                Body otherBody = other.body;
                if (otherBody != null) {
                    otherBody.setLinearVelocity(self.flipX ? 5.0F : -5.0F, 7.0F);
                }
            }
            // Disabling self limits this to one hit per confusion; 0.5 later the task clears
            // confused and attacking and sets canRun, so notifyTarget restarts the run with a new
            // target.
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
                        BossRunAttack boss = BossRunAttack.this;
                        boss.confused = false;
                        boss.canRun = true;
                        boss.attacking = false;
                        Actor actor = self;
                        actor.enabled = true;
                        actor.clearHit();
                    }
                }, 0.5F);
            }
            // Entering confusion idles the boss and sets attacking, which stops notifyTarget from
            // moving it; in the shown flow, the task scheduled after a confused hit clears both.
            if (other.actorId.intValue() == 1 && !confused) {
                level.game.overlay.play(8);
                confused = true;
                attacking = true;
                self.constraintSolver.setAnimation("idle", true);
                float centerX = androidx.activity.result.d_2.g(self, 0.5F, self.x2);
                SkeletonActor sprite = this.confusionSprite;
                // The sprite's y becomes the boss's y2 plus its scaled height, and confusionTime,
                // confusionAnimation and showConfusion are reset for each new confusion.
                sprite.x2 = androidx.fragment.app.u0.l(sprite, 0.5F, centerX);
                float y = self.y2;
                sprite.y2 = self.getScaledHeight() + y;
                confusionTime = 0.0F;
                confusionAnimation = "run";
                showConfusion = true;
                level.game.overlay.play(32);
            }
        }
    }

    /**
     * Springs a web trap on the player and releases it after speedFactor, so the hold lengthens as
     * the boss takes hits.
     */
    public final void updateTrap(SkeletonActor trap) {
        int hits = this.hitCount;
        GameLevel level = this.level;
        if (hits < 6) {
            // Overlap is tested against the companion when isReadyToStart returns true, but the
            // web always starts on getPlayerActor.
            Actor player = level.isReadyToStart() ? level.companion : level.getPlayerActor();
            if (!level.aiming && !trap.needsUpdate) {
                WebSkill web = level.boulder;
                // spring the trap once when the player touches it
                if (!web.active && Geometry.overlaps(player.getBounds(), trap.getCollisionBox(0)) && trap.frameIndex == 0 && !level.getLayoutState().isPaused) {
                    // Frame 1 and the paused layout mark the sprung state; isPaused also stops
                    // this branch from firing again and speeds up notifyTarget's blend.
                    trap.stateTime = 0.0F;
                    trap.frameIndex = 1;
                    level.getLayoutState().isPaused = true;
                    level.getPlayerState().endSlide(false);
                    web.start(level.getPlayerActor());
                    level.game.overlay.play(31);
                    // With 2 hits the release comes about 1.33 later; the task unpauses the
                    // layout, marks the web hit, fades its sprite with 0.0501 and restores full
                    // white opacity.
                    Scheduler.schedule(new Scheduler.Task() {
                        @Override
                        public final void run() {
                            EnemyBase boss = BossRunAttack.this;
                            boss.level.getLayoutState().isPaused = false;
                            WebSkill skill = boss.level.boulder;
                            skill.hit = true;
                            SkeletonActor sprite = skill.webSprite;
                            sprite.startFade(0.0501F);
                            sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                        }
                    }, speedFactor);
                }
            }
        }
        // Runs whatever the hit count: once the trap's animation check passes while the web is
        // active and the layout is paused, the trap returns to frame 0, which the spring test
        // requires.
        if (trap.isAnimationReady(1, 0.95F) && level.boulder.active && level.getLayoutState().isPaused) {
            trap.frameIndex = 0;
        }
    }
}
