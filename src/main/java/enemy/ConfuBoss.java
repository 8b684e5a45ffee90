/*
 * Drives a phased boss whose hit count lives in counter 0 of its skeleton body, while the HUD
 * head-sprite slot count acts as its remaining health. notifyTarget is the per-update step: it
 * faces the player, steers the loop and skull attacks, times attacks by phase and starts the death
 * sequence. handleContact reacts to physics contacts: it hurts the player, takes hits while
 * guarding, or enters guard when touched by actor id 1. onAction applies hits from outside. All
 * three share the cooldown, charge, guard and playIdle flags. The boss stops acting once phase
 * reaches 6.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import r3.AnimationController;
import a0.n_2;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import app.scene.Actor;
import app.scene.SkeletonActor;
import app.effects2.LoopCastSkill;
import app.effects2.PuffSkill;
import app.effects2.SkullDropSkill;
import util.Scheduler;

public final class ConfuBoss extends EnemyBase {
    public SkeletonActor target;
    /**
     * Copied from body counter 0 on each update, so hits that raise the counter also raise the
     * phase; the main logic runs only while this is below 6.
     */
    public int phase = 0;
    /**
     * Starts at 3.0, above the first computed window of 2.9 at phase 0, so the first update that
     * has a physics body triggers an attack at once.
     */
    public float attackCooldown = 3.0f;
    public boolean enraged = false;
    public boolean guarding = false;
    public float guardTimer = 0;
    public boolean playIdle = true;
    public float attackWindow = 3.0f;
    public boolean attackReady = false;
    public float chargeTimer = 0;
    public float chargeDuration = 5.0f;
    /**
     * Skeleton looked up by the CONFU label. handleContact moves it over the boss when the boss
     * starts guarding.
     */
    public final SkeletonActor confuBody;

    public ConfuBoss(GameScreen2 game) {
        super(game);
        confuBody = (SkeletonActor) game.getAtlasSet().getSkeletons().get(TileType.fromLabel("CONFU"));
        confuBody.setAnimationMode(0, 1);
        confuBody.setSize(0.120000005f, 0.125f);
        confuBody.frameIndex = 0;
    }

    @Override
    public final void onAction(int hits) {
        Actor bossBody = this.body;
        boolean enabled = bossBody.enabled;
        Integer counterKey = 0;
        GameLevel gameLevel = this.level;
        // Hits count only while the body is enabled, attackReady is set and the body is more than
        // 30% opaque.
        if (enabled && this.attackReady && bossBody.color.alpha > 0.3f) {
            this.chargeTimer = 0.0f;
            this.active = false;
            gameLevel.barrierA.end();
            gameLevel.flashing = false;
            gameLevel.flashAngle = 0.0f;
            gameLevel.flashAlpha = 0.0f;
            gameLevel.flashEnding = false;
            gameLevel.game.overlay.playSound(20);
            Actor hitBody = this.body;
            hitBody.enabled = false;
            // Hits add to counter 0 (the phase source) and subtract from the HUD slots; for
            // example, 6 slots and 2 hits leave 4.
            int count = hitBody.getCounter(counterKey) + hits;
            this.body.setCounter(counterKey, count);
            int remaining = gameLevel.getHud().headSprites.slotCount - hits;
            gameLevel.getHud().headSprites.slotCount = remaining;
            // The body stays disabled for 2 seconds, which blocks repeated hits during that time.
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    EnemyBase enemy = ConfuBoss.this;
                    enemy.body.enabled = true;
                    enemy.active = true;
                }
            }, 2.0f);
        }
        // needsUpdate works as a once-only flag: it is set just below, so the puff, hiding and
        // result screen are not triggered twice.
        if (gameLevel.getHud().headSprites.slotCount <= 0 && !this.body.needsUpdate) {
            PuffSkill puffSkill = gameLevel.getProgressTracker();
            SkeletonActor centerBody = this.body;
            float centeredY = FileEntryAdapter.computeCenteredY(gameLevel, 2.0f, PerfHelper.scaledValueFromBody(centerBody, 2.0f, centerBody.x2));
            SkeletonActor scaleBody = this.body;
            n_2.k(gameLevel, 2.0f, JalriNiaSettings.divideAndOffset(scaleBody, 2.0f, scaleBody.y2), puffSkill, centeredY);
            Actor finishedBody = this.body;
            finishedBody.drawable = false;
            finishedBody.needsUpdate = true;
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    EnemyBase enemy = ConfuBoss.this;
                    GameLevel level = enemy.level;
                    // After 2 seconds, shows the results with the tutorial flag, 3, the life
                    // reserve, elapsed time, bone count and score from the HUD.
                    level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, enemy.level.getHud().timer.getTime(), enemy.level.getHud().bones.count, enemy.level.getHud().score.value);
                }
            }, 2.0f);
        }
    }

    @Override
    public final void notifyTarget() {
        super.notifyTarget();
        if (this.phase < 6) {
            Actor actor = this.body;
            Body physicsBody = actor.body;
            GameLevel gameLevel = this.level;
            if (physicsBody != null) {
                // Face the player and stop drifting
                float left = actor.getBounds().x;
                float centerX = this.body.getBounds().width * 0.5f + left;
                // flipX comes from comparing the boss's horizontal centre with a value computed
                // from the player's x2. Zero velocity keeps the boss in place.
                this.body.flipX = centerX <= androidx.datastore.preferences.protobuf.e_2.h(gameLevel, 0.5f, gameLevel.getPlayerActor().x2);
                this.body.body.setLinearVelocity(0.0f, 0.0f);
            }
            SkeletonActor skeletonActor = this.body;
            // While the level is aiming, or when no body is present, the else branch below only
            // reapplies the body offset.
            if (skeletonActor != null && !gameLevel.aiming) {
                int currentPhase = this.phase = skeletonActor.getCounter(0);
                SkeletonActor boss = this.body;
                LoopCastSkill loopCastSkill = gameLevel.barrierA;
                GameScreen2 gameScreen2 = gameLevel.game;
                if (currentPhase < 6) {
                    SkullDropSkill skullDropSkill = gameLevel.blockD;
                    // The loop sprite tracks the player only while the level is flashing and the
                    // boss is at least 70% opaque. It is offset left by a quarter of its width: a
                    // player centre of 400 and a loop width of 80 give x = 380.
                    if (gameLevel.flashing && boss.color.alpha >= 0.7f) {
                        float playerLeft = gameLevel.getPlayerActor().getBounds().x;
                        float playerCenterX = gameLevel.getPlayerActor().getBounds().width * 0.5f + playerLeft;
                        Actor loopSprite = loopCastSkill.loopSprite;
                        float loopX = playerCenterX - (loopSprite != null ? loopSprite.getScaledWidth() : 0.0f) * 0.25f;
                        float playerBottom = gameLevel.getPlayerActor().getBounds().y;
                        loopCastSkill.active = true;
                        Actor sprite = loopCastSkill.loopSprite;
                        sprite.x2 = loopX;
                        sprite.y2 = playerBottom;
                        sprite.setColorRgba(1.0f, 1.0f, 1.0f, 0.5f);
                        float charge = this.chargeTimer;
                        // The charge builds with 0.0167 steps through Damping.advance until it
                        // reaches chargeDuration, and then a skull drops.
                        if (charge < this.chargeDuration) {
                            this.chargeTimer = Damping.advance(0.0167f, charge);
                        } else {
                            // Drop the skull over the player once fully charged
                            int skullCount = gameLevel.isReadyToStart() ? 1 : 2;
                            gameScreen2.overlay.playSound(26);
                            float skullLeft = gameLevel.getPlayerActor().getBounds().x;
                            float skullCenterX = gameLevel.getPlayerActor().getBounds().width * 0.5f + skullLeft;
                            Actor skullSprite = skullDropSkill.skullSprite;
                            // The skull is shifted by 30% of its scaled size from the player's
                            // centre; a centre of 400 and a width of 100 give x = 370.
                            float skullX = skullCenterX - (skullSprite != null ? skullSprite.getScaledWidth() : 0.0f) * 0.3f;
                            float skullBottom = gameLevel.getPlayerActor().getBounds().y;
                            float skullCenterY = gameLevel.getPlayerActor().getBounds().height * 0.5f + skullBottom;
                            Actor skull = skullDropSkill.skullSprite;
                            float skullY = skullCenterY - (skull != null ? skull.getScaledHeight() : 0.0f) * 0.3f;
                            skullDropSkill.dropped = true;
                            skullDropSkill.count = skullCount;
                            skullDropSkill.hit = true;
                            skull.x2 = skullX;
                            skull.y2 = skullY;
                            skull.stateTime = 0.0f;
                            // Resetting the charge means each later drop needs a full new charge.
                            this.chargeTimer = 0.0f;
                        }
                    } else {
                        loopCastSkill.end();
                    }
                    // A dropped skull is placed again on the player's centre on every update,
                    // using the same 30% offsets.
                    if (skullDropSkill.dropped) {
                        float skullLeft = gameLevel.getPlayerActor().getBounds().x;
                        float skullCenterX = gameLevel.getPlayerActor().getBounds().width * 0.5f + skullLeft;
                        Actor skull = skullDropSkill.skullSprite;
                        skull.x2 = skullCenterX - (skull != null ? skull.getScaledWidth() : 0.0f) * 0.3f;
                        float skullBottom = gameLevel.getPlayerActor().getBounds().y;
                        skull.y2 = gameLevel.getPlayerActor().getBounds().height * 0.5f + skullBottom - (skull != null ? skull.getScaledHeight() : 0.0f) * 0.3f;
                    }
                    // This is a one-shot idle setup; handleContact sets playIdle back to true
                    // after a guarded hit so the setup runs again.
                    if (this.playIdle) {
                        boss.applyBodyOffset(boss.getScaledWidth() * (-1.0f), boss.getScaledHeight() * (-0.99f), GameConfig.dragDamping, GameConfig.rollEnabled);
                        AnimationController animationController = boss.constraintSolver;
                        animationController.timeScale = 1.0f;
                        animationController.setAnimation("idle", true);
                        this.playIdle = false;
                        gameScreen2.overlay.playSound(19);
                    }
                    if (boss.body != null) {
                        // Later phases attack and charge faster: the window is 2.9 at phase 0 and
                        // 2.09 at phase 5, and the charge is 3.0 at phase 0 and 2.165 at phase 5.
                        this.attackWindow = 2.9f - (this.phase * 0.162f);
                        this.chargeDuration = 3.0f - (this.phase * 0.167f);
                        float cooldown = this.attackCooldown;
                        if (cooldown < this.attackWindow) {
                            this.attackCooldown = Damping.advance(0.0167f, cooldown);
                        } else {
                            this.attackCooldown = 0.0f;
                            // When not guarding, the flash starts, the body fades and "ssatack"
                            // plays with a TagCaptureTask listener. When guarding, the fade is
                            // ended instead.
                            if (!this.enraged) {
                                // Flash state is reset only if no flash is already running, so a
                                // flash in progress keeps its angle and alpha.
                                if (!gameLevel.flashing) {
                                    gameLevel.flashing = true;
                                    gameLevel.flashAngle = 0.0f;
                                    gameLevel.flashAlpha = 0.0f;
                                    gameLevel.flashEnding = false;
                                }
                                boss.startFade(0.0167f);
                                boss.constraintSolver.setAnimation("ssatack", true).listener = new TagCaptureTask(this);
                            } else {
                                boss.endFade(false);
                            }
                        }
                    }
                }
                // The death path runs once, when the slots reach zero; needsUpdate is set below
                // and blocks repeats. HudUpdateTask runs after 2 seconds.
                if (gameLevel.getHud().headSprites.slotCount == 0 && !boss.needsUpdate) {
                    gameScreen2.overlay.playSound(20);
                    PuffSkill puffSkill = gameLevel.getProgressTracker();
                    float centeredY = FileEntryAdapter.computeCenteredY(gameLevel, 2.0f, PerfHelper.scaledValueFromBody(boss, 2.0f, boss.x2));
                    n_2.k(gameLevel, 2.0f, JalriNiaSettings.divideAndOffset(boss, 2.0f, boss.y2), puffSkill, centeredY);
                    boss.drawable = false;
                    loopCastSkill.end();
                    gameLevel.flashEnding = true;
                    boss.needsUpdate = true;
                    Scheduler.schedule(new HudUpdateTask(this), 2.0f);
                }
            } else {
                skeletonActor.applyBodyOffset(skeletonActor.getScaledWidth() * (-1.0f), this.body.getScaledHeight() * (-0.99f), GameConfig.dragDamping, GameConfig.rollEnabled);
            }
        }
    }

    public final void handleContact(SkeletonActor self, SkeletonActor other, Contact contact) {
        boolean animating = self.animating;
        Integer counterKey = 0;
        // Contacts are disabled while the boss animates, so those touches get no physical
        // response.
        if (animating && contact != null) {
            contact.setEnabled(false);
        }
        if (this.phase < 6) {
            boolean targetable = canTarget(other);
            GameLevel gameLevel = this.level;
            AnimationController animationController = self.constraintSolver;
            // An unguarded, idle boss that is more than 30% opaque damages a targetable, enabled
            // actor and plays "atack" once.
            if (targetable && other.enabled && !this.guarding && !self.animating && self.color.alpha > 0.3f) {
                gameLevel.hurtPlayer(1, false);
                animationController.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
                    @Override // anim.AnimationController.AnimationListener
                    public final void onComplete() {
                        ConfuBoss boss = ConfuBoss.this;
                        // Idle returns only if the cooldown is below 80% of the window, for
                        // example 2.32 when the window is 2.9. Otherwise the animation is left for
                        // the coming attack.
                        if (boss.attackCooldown < boss.attackWindow * 0.8f) {
                            self.constraintSolver.setAnimation("idle", true);
                        }
                    }
                };
                Body body = other.body;
                if (body != null) {
                    // Knocks the other body back at 5 units horizontally, in the direction set by
                    // flipX, and 7 units upward.
                    body.setLinearVelocity(self.flipX ? 5.0f : -5.0f, 7.0f);
                }
            }
            // While guarding, a contact from a target counts as one hit: counter 0 goes up and one
            // HUD slot is removed.
            if (canTarget(other) && self.enabled && this.guarding && !self.animating && self.color.alpha > 0.5f) {
                self.enabled = false;
                self.setCounter(counterKey, self.getCounter(counterKey) + 1);
                gameLevel.game.overlay.playSound(8);
                playJumpStart(other);
                int remaining = gameLevel.getHud().headSprites.slotCount - 1;
                gameLevel.getHud().headSprites.slotCount = remaining;
                this.playIdle = true;
                this.enraged = false;
                this.chargeTimer = 0.0f;
                Scheduler.schedule(new Scheduler.Task() {
                    @Override // util.Scheduler.Task
                    public final void run() {
                        SkeletonActor actor = self;
                        boolean stillAnimating = actor.animating;
                        ConfuBoss boss = ConfuBoss.this;
                        if (!stillAnimating) {
                            // The cooldown goes back to 3.0 only if the boss is not animating;
                            // that is at least the phase-0 window of 2.9, so the next update
                            // attacks immediately.
                            boss.attackCooldown = 3.0f;
                        }
                        boss.guarding = false;
                        actor.enabled = true;
                    }
                }, 0.5f);
            }
            // A contact from actor id 1 puts the boss into guard. Setting enraged makes the next
            // cooldown expiry end the fade instead of attacking.
            if (other.actorId.intValue() == 1 && !this.guarding && !self.animating && self.color.alpha > 0.5f) {
                gameLevel.game.overlay.playSound(8);
                this.guarding = true;
                this.enraged = true;
                this.chargeTimer = 0.0f;
                animationController.setAnimation("idle", true);
                // Place the guard sprite over the boss
                float centerX = androidx.activity.result.d_2.g(self, 0.5f, self.x2);
                SkeletonActor guardBody = this.confuBody;
                // The guard sprite's position is computed from the boss's x2 and y2, using 0.5 and
                // 0.85 factors.
                guardBody.x2 = androidx.fragment.app.u0.l(guardBody, 0.5f, centerX);
                guardBody.y2 = androidx.datastore.preferences.protobuf.e_2.g(self, 0.85f, self.y2);
                this.guardTimer = 0.0f;
                gameLevel.game.overlay.playSound(20);
            }
        }
    }
}
