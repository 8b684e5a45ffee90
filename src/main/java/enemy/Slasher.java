/*
 * Runs a boss that stays in place facing the player, strikes on contact and repeatedly starts a
 * ranged attack whose flame jet costs the player a life on overlap. notifyTarget mirrors counter 0
 * into health and advances chargeDelay toward a threshold that shrinks as health grows. When the
 * threshold is reached it launches the "ssatack" animation and, if enabled, a shot. handleContact
 * turns collisions into strikes, hits or a stun, and updateCharge times the stun and draws the
 * confuse effect. Hits lower the HUD slot count, and the boss is defeated when that count reaches
 * zero.
 */
package enemy;

import r3.AnimationController;
import app.effects2.FlameJet;
import app.effects2.PuffSkill;
import app.scene.Actor;
import app.scene.SkeletonActor;
import a0.n_2;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Geometry;
import s2.Batch;
import util.Scheduler;

public final class Slasher extends EnemyBase {

   public SkeletonActor leftBound;
   public int health;
   /**
    * Progress toward the next ranged attack; it starts at 3.0, equal to attackRange at health 0,
    * so the first pass through notifyTarget attacks at once.
    */
   public float chargeDelay;
   public boolean attacking;
   public boolean charging;
   public float chargeTimer;
   public boolean needsInit;
   /**
    * Threshold for chargeDelay, recomputed as 3.0 − 0.167 × health: 3.0 at health 0 and 2.165 at
    * health 5.
    */
   public float attackRange;
   /**
    * notifyTarget schedules the shot only when this is true.
    */
   public boolean shootEnabled;
   /**
    * Delay before the shot task, recomputed as 0.1 − 0.0083 × health: 0.1 at health 0 and 0.0585
    * at health 5; the initial 0.5 is replaced before use.
    */
   public float projectileDelay;
   public final SkeletonActor confuseEffect;


   public Slasher(GameScreen2 screen) {
      super(screen);
      this.health = 0;
      this.chargeDelay = 3.0F;
      this.attacking = false;
      this.charging = false;
      this.chargeTimer = 0.0F;
      this.needsInit = true;
      this.attackRange = 3.0F;
      this.shootEnabled = false;
      this.projectileDelay = 0.5F;
      this.confuseEffect = (SkeletonActor) screen.getAtlasSet().getSkeletons().create(TileType.fromLabel("CONFU"));
      this.confuseEffect.setAnimationMode(0, 1);
      this.confuseEffect.setSize(0.120000005F, 0.125F);
      this.confuseEffect.frameIndex = 0;
   }

   /**
    * Applies damage without changing animation: counter 0 and the HUD slot count move by damage,
    * and the body is re-enabled and reactivated 2 seconds later.
    */
   @Override
   public final void onAction(int damage) {
      Actor self = this.body;
      Integer counterKey = 0;
      GameLevel level = this.level;
      if (self.enabled && self.color.alpha > 0.3F) {
         this.active = false;
         level.game.overlay.playSound(20);
         Actor actor = this.body;
         actor.enabled = false;
         int count = actor.getCounter(counterKey) + damage;
         this.body.setCounter(counterKey, count);
         level.getHud().headSprites.slotCount -= damage;
         Scheduler.schedule(new Scheduler.Task() {
            @Override
            public final void run() {
               EnemyBase enemy = Slasher.this;
               enemy.body.enabled = true;
               enemy.active = true;
            }
         }, 2.0F);
      }

      // Uses <= 0 so damage beyond the remaining slots still ends the fight; needsUpdate keeps the
      // defeat from running again.
      if (level.getHud().headSprites.slotCount <= 0 && !this.body.needsUpdate) {
         PuffSkill tracker = level.getProgressTracker();
         SkeletonActor dying = this.body;
         float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(dying, 2.0F, dying.x2));
         SkeletonActor dyingAgain = this.body;
         n_2.k(level, 2.0F, JalriNiaSettings.divideAndOffset(dyingAgain, 2.0F, dyingAgain.y2), tracker, effectX);
         this.body.drawable = false;
         this.body.needsUpdate = true;
         Scheduler.schedule(new Scheduler.Task() {
            @Override
            public final void run() {
               GameLevel gameLevel = Slasher.this.level;
               gameLevel.game.levelScreen.showResult(gameLevel.tutorial, 3, gameLevel.getHud().getLifeGauge().reserve, gameLevel.getHud().timer.getTime(), gameLevel.getHud().bones.count, gameLevel.getHud().score.value);
            }
         }, 2.0F);
      }

   }

   /**
    * Keeps the boss still and facing the player, then, unless the level is aiming, refreshes
    * health, runs one-time setup, paces ranged attacks and checks the flame jet against the
    * player.
    */
   @Override
   public final void notifyTarget() {
      super.notifyTarget();
      if (this.health < 6) {
         Actor self = this.body;
         GameLevel level = this.level;
         if (self.body != null) {
            float left = self.getBounds().x;
            float centerX = this.body.getBounds().width * 0.5F + left;
            // flipX becomes true when the boss centre is at or left of the player reference point;
            // zeroing velocity holds the body in place.
            this.body.flipX = centerX <= androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2);
            this.body.body.setLinearVelocity(0.0F, 0.0F);
         }

         SkeletonActor current = this.body;
         if (current != null && !level.aiming) {
            int count = this.health = current.getCounter(0);
            SkeletonActor slasher = this.body;
            GameScreen2 game = level.game;
            if (count < 6) {
               // handleContact sets needsInit after each hit, so the idle animation and sound 19
               // replay after every hit.
               if (this.needsInit) {
                  slasher.applyBodyOffset(slasher.getScaledWidth() * -1.0F, slasher.getScaledHeight() * -0.99F, GameConfig.dragDamping, GameConfig.rollEnabled);
                  AnimationController animation = slasher.constraintSolver;
                  animation.timeScale = 1.0F;
                  animation.setAnimation("idle", true);
                  this.needsInit = false;
                  game.overlay.playSound(19);
               }

               Body physics = slasher.body;
               FlameJet flameJet = level.checkpoints;
               if (physics != null) {
                  float range = this.attackRange = 3.0F - (float) this.health * 0.167F;
                  float delay = this.chargeDelay;
                  // Below the threshold, chargeDelay advances with a 0.0167 step. On reaching it,
                  // chargeDelay resets to 0 and an attack starts unless attacking is set, in which
                  // case the fade is ended instead.
                  if (delay < range) {
                     this.chargeDelay = Damping.advance(0.0167F, delay);
                  } else {
                     this.chargeDelay = 0.0F;
                     if (!this.attacking) {
                        slasher.startFade(0.0167F);
                        slasher.constraintSolver.setAnimation("ssatack", false).listener = new CaptureTagTask(this);
                        if (this.shootEnabled) {
                           this.projectileDelay = 0.1F - (float) this.health * 0.0083F;
                           float playerLeft = level.getPlayerActor().getBounds().x;
                           float playerCenterX = level.getPlayerActor().getBounds().width * 0.5F + playerLeft;
                           Actor flame = flameJet.flame;
                           // Aims the flame at the player's centre: targetX is the player's centre
                           // minus half the flame width, or minus 0 when there is no flame actor.
                           float targetX = playerCenterX - (flame != null ? flame.getScaledWidth() : 0.0F) * 0.5F;
                           float playerBottom = level.getPlayerActor().getBounds().y;
                           // targetY is at 80% of the player's height above their bottom, lowered
                           // by 0.6 of the jet width; when the level is ready to start, the full
                           // height is used.
                           float targetY = level.getPlayerActor().getBounds().height * 0.8F + playerBottom - flameJet.getWidth() * 0.6F;
                           if (level.isReadyToStart()) {
                              float bottom = level.getPlayerActor().getBounds().y;
                              targetY = level.getPlayerActor().getBounds().height * 1.0F + bottom - flameJet.getWidth() * 0.6F;
                           }

                           Scheduler.schedule(new ApplyImpulseTask(this, targetX, targetY), this.projectileDelay);
                        }
                     } else {
                        slasher.endFade(false);
                     }
                  }
               }

               // The jet hurts only once it is emitting and its flame passes isAnimationReady(0,
               // 0.5), and only while its bounds overlap the enabled player.
               if (level.getPlayerActor().enabled && flameJet.emitting && flameJet.flame.isAnimationReady(0, 0.5F)
                     && Geometry.overlaps(level.getPlayerActor().getBounds(), flameJet.getBounds())) {
                  level.loseLife(1, false);
               }
            }

            // Checked for exactly 0 here; ReportStatusTask opens the result screen 2 seconds
            // later.
            if (level.getHud().headSprites.slotCount == 0 && !slasher.needsUpdate) {
               game.overlay.playSound(20);
               PuffSkill tracker = level.getProgressTracker();
               float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(slasher, 2.0F, slasher.x2));
               n_2.k(level, 2.0F, JalriNiaSettings.divideAndOffset(slasher, 2.0F, slasher.y2), tracker, effectX);
               slasher.drawable = false;
               slasher.needsUpdate = true;
               Scheduler.schedule(new ReportStatusTask(this), 2.0F);
            }
         } else {
            // While the level is aiming, only the body offset is reapplied.
            current.applyBodyOffset(current.getScaledWidth() * -1.0F, this.body.getScaledHeight() * -0.99F, GameConfig.dragDamping, GameConfig.rollEnabled);
         }
      }

   }

   /**
    * Resolves a collision in three independent checks, run in order: a strike while not stunned, a
    * hit while stunned, and the start of a stun when other has actorId 1.
    */
   public final void handleContact(final SkeletonActor self, SkeletonActor other, Contact contact) {
      Integer counterKey = 0;
      if (self.animating && contact != null) {
         contact.setEnabled(false);
      }

      if (this.health < 6) {
         boolean targetable = this.canTarget(other);
         GameLevel level = this.level;
         AnimationController animation = self.constraintSolver;
         // A strike costs 1 life at once and knocks other back by 5 horizontally, sign taken from
         // flipX, and 7 upward.
         if (targetable && other.enabled && !this.charging && !self.animating && self.color.alpha > 0.3F) {
            level.loseLife(1, false);
            animation.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
               @Override
               public final void onFinished() {
                  Slasher slasher = Slasher.this;
                  // Idle resumes only while chargeDelay is below 80% of the threshold, e.g. below
                  // 2.4 at health 0; otherwise the finished animation is left as it is.
                  if (slasher.chargeDelay < slasher.attackRange * 0.8F) {
                     self.constraintSolver.setAnimation("idle", true);
                  }

               }
            };
            Body otherBody = other.body;
            if (otherBody != null) {
               otherBody.setLinearVelocity(self.flipX ? 5.0F : -5.0F, 7.0F);
            }
         }

         // During the stun a contact counts as a hit. Clearing enabled blocks further hits until
         // the task 0.5 seconds later ends the stun and re-enables the body.
         if (this.canTarget(other) && self.enabled && this.charging && !self.animating && self.color.alpha > 0.5F) {
            self.enabled = false;
            self.setCounter(counterKey, self.getCounter(counterKey) + 1);
            level.game.overlay.playSound(8);
            this.playJumpStart(other);
            level.getHud().headSprites.slotCount -= 1;
            // needsInit makes notifyTarget replay its setup, and clearing attacking lets the next
            // ranged attack start.
            this.needsInit = true;
            this.attacking = false;
            Scheduler.schedule(new Scheduler.Task() {
               @Override
               public final void run() {
                  Slasher slasher = Slasher.this;
                  if (!self.animating) {
                     // The next attack's progress restarts at 2.5 unless the boss is still
                     // animating.
                     slasher.chargeDelay = 2.5F;
                  }

                  slasher.charging = false;
                  self.enabled = true;
               }
            }, 0.5F);
         }

         // actorId 1 starts a stun; setting attacking makes notifyTarget end the fade instead of
         // attacking while the stun lasts.
         if (other.actorId.intValue() == 1 && !this.charging && !self.animating && self.color.alpha > 0.5F) {
            level.game.overlay.playSound(8);
            this.charging = true;
            this.attacking = true;
            animation.setAnimation("idle", true);
            float centerX = androidx.activity.result.d_2.g(self, 0.5F, self.x2);
            SkeletonActor effect = this.confuseEffect;
            effect.x2 = androidx.fragment.app.u0.l(effect, 0.5F, centerX);
            float top = self.y2;
            // Here the effect is placed on top of the body; updateCharge repositions it by its own
            // rule on each draw.
            effect.y2 = self.getScaledHeight() + top;
            this.chargeTimer = 0.0F;
            level.game.overlay.playSound(20);
         }
      }

   }

   /**
    * Same stun timer as ChargeBoss, but the call that finds chargeTimer at 3.0 or more ends the
    * stun directly. It sets chargeDelay to 2.0 and clears attacking, so at health 0 the next
    * attack waits while chargeDelay advances from 2.0 to 3.0.
    */
   public final void updateCharge(Batch batch) {
      if (this.charging) {
         float timer = this.chargeTimer;
         if (timer < 3.0F) {
            this.chargeTimer = Damping.advance(0.0167F, timer);
         } else {
            this.charging = false;
            this.chargeDelay = 2.0F;
            this.attacking = false;
         }

         SkeletonActor self = this.body;
         // The effect is not drawn once the boss is defeated, and here it keeps its own colour.
         if (!self.needsUpdate) {
            float centerX = androidx.activity.result.d_2.g(self, 0.5F, self.x2);
            SkeletonActor effect = this.confuseEffect;
            effect.x2 = androidx.fragment.app.u0.l(effect, 0.5F, centerX);
            SkeletonActor current = this.body;
            effect.y2 = androidx.datastore.preferences.protobuf.e_2.g(current, 0.85F, current.y2);
            effect.draw(batch);
         }
      }

   }
}
