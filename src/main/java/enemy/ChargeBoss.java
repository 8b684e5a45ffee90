/*
 * Runs a melee boss that chases the player, knocks them back on contact, and can be stunned into a
 * state where a contact counts as a hit against it. notifyTarget mirrors the body's counter 0 into
 * health, does one-time setup and blends the physics body toward a point beside the player.
 * handleContact turns each collision into a strike, a hit or the start of a stun, and updateCharge
 * times the stun and draws the confuse effect over the boss. Hits also lower the HUD slot count,
 * and the boss is defeated when that count runs out. When a stun ends, resumeAfterCharge
 * repositions the boss using the CK1/CK2 bound actors that findBounds locates.
 */
package enemy;

import r3.AnimationController;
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
import util.ObjectList;
import util.Scheduler;

public final class ChargeBoss extends EnemyBase {

   /**
    * Arena markers filled lazily by findBounds; resumeAfterCharge repositions the boss only when
    * both are set.
    */
   public SkeletonActor leftBound;
   public SkeletonActor rightBound;
   /**
    * Copy of the body's counter 0, refreshed in notifyTarget; the behaviour below only runs while
    * it is below 6.
    */
   public int health;
   /**
    * Point beside the player in scene units; notifyTarget divides it by 100 before blending the
    * physics body toward it.
    */
   public float moveTargetX;
   /**
    * While true, notifyTarget still computes the next x but does not move the body; set by
    * strikes, stuns and onAction.
    */
   public boolean attacking;
   /**
    * True during the stun that handleContact starts and updateCharge ends; it blocks strikes and
    * lets contacts count as hits.
    */
   public boolean charging;
   public float chargeTimer;
   /**
    * Requests the one-time setup in notifyTarget (run animation, first target, bound lookup); set
    * again by the onAction recovery task.
    */
   public boolean needsInit;
   public final SkeletonActor confuseEffect;
   /**
    * Animation that resumeAfterCharge restores; handleContact sets it to a looping run when a stun
    * begins.
    */
   public String animName;
   public boolean animLoop;
   /**
    * Allows one stun at a time: cleared when a stun starts and set again only by
    * resumeAfterCharge.
    */
   public boolean canCharge;
   /**
    * Guards a strike in progress so further contacts during the attack animation do no extra
    * damage; cleared when that animation finishes.
    */
   public boolean strikeActive;


   public ChargeBoss(GameScreen2 screen) {
      super(screen);
      this.health = 0;
      this.moveTargetX = 0.0F;
      this.attacking = false;
      this.charging = false;
      this.chargeTimer = 0.0F;
      this.needsInit = true;
      this.animName = "idle";
      this.animLoop = true;
      this.canCharge = true;
      this.strikeActive = false;
      // The confuse effect is a separate actor held by the boss; updateCharge positions, tints and
      // draws it.
      this.confuseEffect = (SkeletonActor) screen.getAtlasSet().getSkeletons().create(TileType.fromLabel("CONFU"));
      this.confuseEffect.setAnimationMode(0, 1);
      this.confuseEffect.setSize(0.120000005F, 0.125F);
      this.confuseEffect.frameIndex = 0;
   }

   // Looks up the "CK2" and "CK1" marker actors that bound the arena.
   public final void findBounds() {
      GameLevel level = this.level;
      // Each marker is searched only while still null, so once both are found later calls do no
      // search; the first actor whose text contains the tag wins, and a missing tag leaves the
      // field null.
      if (this.leftBound == null) {
         ObjectList.ItemIterator<SkeletonActor> iterator = level.allActors.iterator();

         while (iterator.hasNext()) {
            SkeletonActor candidate = iterator.next();
            if (candidate.text.contains("CK2")) {
               this.leftBound = candidate;
               break;
            }
         }
      }

      if (this.rightBound == null) {
         ObjectList.ItemIterator<SkeletonActor> iterator = level.allActors.iterator();

         while (iterator.hasNext()) {
            SkeletonActor candidate = iterator.next();
            if (candidate.text.contains("CK1")) {
               this.rightBound = candidate;
               break;
            }
         }
      }

   }

   /**
    * Applies damage outside the contact path: while the body is enabled and mostly opaque, it
    * freezes the boss in idle, adds damage to counter 0 and removes the same amount from the HUD
    * slot count. After 1 second it repositions the boss through resumeAfterCharge and sets
    * needsInit so notifyTarget restarts the chase.
    */
   @Override
   public final void onAction(int damage) {
      SkeletonActor self = this.body;
      Integer counterKey = 0;
      GameLevel level = this.level;
      if (self.enabled && self.color.alpha > 0.3F) {
         this.active = false;
         self.constraintSolver.setAnimation("idle", true);
         this.attacking = true;
         level.game.overlay.playSound(20);
         Actor actor = this.body;
         // Disabling the body makes this branch fail until the scheduled task re-enables it, so
         // repeated calls within that second add no damage.
         actor.enabled = false;
         int count = actor.getCounter(counterKey) + damage;
         this.body.setCounter(counterKey, count);
         level.getHud().headSprites.slotCount -= damage;
         Scheduler.schedule(new Scheduler.Task() {
            @Override
            public final void run() {
               ChargeBoss boss = ChargeBoss.this;
               ChargeBoss.resumeAfterCharge(boss);
               boss.body.enabled = true;
               boss.active = true;
               boss.attacking = false;
               boss.needsInit = true;
            }
         }, 1.0F);
      }

      // Uses <= 0 so damage larger than the remaining slots still ends the fight, e.g. 1 slot left
      // and damage 2 gives -1; needsUpdate then marks the defeat as handled, so later calls skip
      // it.
      if (level.getHud().headSprites.slotCount <= 0 && !this.body.needsUpdate) {
         PuffSkill tracker = level.getProgressTracker();
         SkeletonActor dying = this.body;
         float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(dying, 2.0F, dying.x2));
         SkeletonActor dyingAgain = this.body;
         n_2.k(level, 2.0F, JalriNiaSettings.divideAndOffset(dyingAgain, 2.0F, dyingAgain.y2), tracker, effectX);
         this.body.drawable = false;
         this.body.needsUpdate = true;
         // The result screen opens 2 seconds after the body is hidden.
         Scheduler.schedule(new Scheduler.Task() {
            @Override
            public final void run() {
               GameLevel gameLevel = ChargeBoss.this.level;
               gameLevel.game.levelScreen.showResult(gameLevel.tutorial, 3, gameLevel.getHud().getLifeGauge().reserve, gameLevel.getHud().timer.getTime(), gameLevel.getHud().bones.count, gameLevel.getHud().score.value);
            }
         }, 2.0F);
      }

   }

   /**
    * Drives the chase: it re-reads health from counter 0, does one-time setup when needsInit is
    * set and blends the body's x toward moveTargetX; everything after the first offset is skipped
    * while the level is aiming.
    */
   @Override
   public final void notifyTarget() {
      super.notifyTarget();
      if (this.health < 6) {
         SkeletonActor self = this.body;
         if (self.body != null) {
            self.applyBodyOffset(self.getScaledWidth() * -1.0F, this.body.getScaledHeight() * -0.99F, GameConfig.dragDamping, GameConfig.rollEnabled);
         }

         Actor actor = this.body;
         if (actor != null) {
            GameLevel level = this.level;
            if (!level.aiming) {
               // health is refreshed before the < 6 test, so a hit counted in handleContact takes
               // effect on the next call.
               int count = this.health = actor.getCounter(0);
               SkeletonActor boss = this.body;
               GameScreen2 game = level.game;
               if (count < 6) {
                  if (this.needsInit) {
                     boss.applyBodyOffset(boss.getScaledWidth() * -1.0F, boss.getScaledHeight() * -0.99F, GameConfig.dragDamping, GameConfig.rollEnabled);
                     AnimationController animation = boss.constraintSolver;
                     animation.timeScale = 1.0F;
                     animation.setAnimation("run", true);
                     this.needsInit = false;
                     // Initial target on one side of the player, chosen by the player's facing
                     // with an offset computed for 2 or -2; it is replaced further down on every
                     // call.
                     this.moveTargetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2)
                           + (level.getPlayerActor().flipX ? com.facebook.login.r_2.e(level, 2.0F) : com.facebook.login.r_2.e(level, -2.0F));
                     game.overlay.playSound(34);
                     // Looked up here so resumeAfterCharge normally finds the bounds already set.
                     this.findBounds();
                  }

                  Body physics = boss.body;
                  if (physics != null) {
                     // The blend factor grows with health: 0.013 at health 0, and 0.013 + 5 ×
                     // 0.00033 = 0.01465 at health 5; moveTargetX is divided by 100 to match the
                     // body position.
                     float nextX = GameConfig.blendValue(physics.getPosition().x, this.moveTargetX / 100.0F, (float) this.health * 0.00033F + 0.013F);
                     float left = boss.getBounds().x;
                     float centerX = boss.getBounds().width * 0.5F + left;
                     // Facing is frozen during a stun; otherwise flipX becomes true when the boss
                     // centre is at or left of the player reference point.
                     if (!this.charging) {
                        boss.flipX = centerX <= androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2);
                     }

                     // Recomputed after the blend, using the boss's own flipX to pick the side, so
                     // the new target is used on the next call.
                     this.moveTargetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5F, level.getPlayerActor().x2)
                           + (boss.flipX ? com.facebook.login.r_2.e(level, 2.0F) : com.facebook.login.r_2.e(level, -2.0F));
                     // While attacking, the blend result is dropped and the boss holds its place;
                     // y and angle are always kept.
                     if (!this.attacking) {
                        Body moving = boss.body;
                        moving.setTransform(nextX, moving.getPosition().y, boss.body.getAngle());
                     }
                  }
               }

               // Same defeat sequence as onAction, checked here for exactly 0 and finished by
               // ChargeBossDelayTask after 2 seconds.
               if (level.getHud().headSprites.slotCount == 0 && !boss.needsUpdate) {
                  game.overlay.playSound(20);
                  PuffSkill tracker = level.getProgressTracker();
                  float effectX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(boss, 2.0F, boss.x2));
                  n_2.k(level, 2.0F, JalriNiaSettings.divideAndOffset(boss, 2.0F, boss.y2), tracker, effectX);
                  boss.drawable = false;
                  boss.needsUpdate = true;
                  Scheduler.schedule(new ChargeBossDelayTask(this), 2.0F);
               }
            }
         }
      }

   }

   /**
    * Resolves a collision between the boss actor self and other in three independent checks: a
    * strike when the boss is free, a hit when it is stunned, and the start of a stun when other
    * has actorId 1. They run in that order on the same call, so a stun started by the third check
    * only affects later contacts.
    */
   public final void handleContact(final SkeletonActor self, final SkeletonActor other, Contact contact) {
      Integer counterKey = 0;
      // Disabling the contact while the boss animates or fades in lets bodies pass through instead
      // of colliding.
      if ((self.animating || self.fadingIn) && contact != null) {
         contact.setEnabled(false);
      }

      if (this.health < 6) {
         boolean targetable = this.canTarget(other);
         GameLevel level = this.level;
         AnimationController animation = self.constraintSolver;
         // strikeActive is set first, so further contacts fail this test until the animation's
         // onFinished clears it.
         if (targetable && !this.charging && !this.strikeActive && !self.animating && other.enabled && self.color.alpha > 0.3F) {
            this.strikeActive = true;
            Body otherBody = other.body;
            if (otherBody != null) {
               // Knocks other up and away: +12 horizontally when flipX is set, -12 otherwise, and
               // 12 upward.
               otherBody.setLinearVelocity(self.flipX ? 12.0F : -12.0F, 12.0F);
            }

            // The attack plays at 1.5 speed; its listener restores the looping run at speed 1.0.
            animation.timeScale = 1.5F;
            animation.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
               @Override
               public final void onFinished() {
                  self.constraintSolver.setAnimation("run", true);
                  self.constraintSolver.timeScale = 1.0F;
                  ChargeBoss boss = ChargeBoss.this;
                  boss.attacking = false;
                  boss.strikeActive = false;
               }
            };
            // With more than 1 life in reserve the strike costs 2 at once, e.g. reserve 3 becomes
            // a loss of 2. Otherwise it waits 0.18 seconds and takes 1 only if the reserve is
            // still at most 1 and other is still enabled.
            if (level.getHud().getLifeGauge().reserve > 1) {
               level.loseLife(2, false);
            } else if (other.enabled) {
               Scheduler.schedule(new Scheduler.Task() {
                  @Override
                  public final void run() {
                     EnemyBase enemy = ChargeBoss.this;
                     if (enemy.level.getHud().getLifeGauge().reserve <= 1 && other.enabled) {
                        enemy.level.loseLife(1, false);
                     }

                  }
               }, 0.18F);
            }

            level.startShake(0.03F);
            level.game.overlay.playSound(11);
            this.attacking = true;
         }

         // A contact during the stun scores a hit: counter 0 rises by 1 and the HUD slot count
         // falls by 1. Clearing enabled makes later contacts fail this test until enabled is set
         // again, either at the next stun start or by the onAction task.
         if (this.canTarget(other) && this.charging && self.enabled && self.color.alpha > 0.5F) {
            self.setCounter(counterKey, self.getCounter(counterKey) + 1);
            level.game.overlay.playSound(8);
            level.getPlayerState().state = 0;
            this.playJumpStart(other);
            level.getHud().headSprites.slotCount -= 1;
            self.endFade(false);
            self.startFade(0.0501F);
            self.enabled = false;
         }

         // actorId 1 starts a stun; enabled is set true here so the hit check above can succeed,
         // and canCharge turns false so no new stun starts before resumeAfterCharge.
         if (other.actorId.intValue() == 1 && !this.charging && this.canCharge && self.color.alpha > 0.5F) {
            level.game.overlay.playSound(8);
            self.enabled = true;
            this.charging = true;
            this.canCharge = false;
            this.attacking = true;
            animation.setAnimation("idle", true);
            // The effect is centred horizontally on the boss; updateCharge keeps it there while
            // the stun lasts.
            float centerX = androidx.activity.result.d_2.g(self, 0.5F, self.x2);
            SkeletonActor effect = this.confuseEffect;
            effect.x2 = androidx.fragment.app.u0.l(effect, 0.5F, centerX);
            effect.y2 = androidx.datastore.preferences.protobuf.e_2.g(self, 0.85F, self.y2);
            this.chargeTimer = 0.0F;
            // Stored so resumeAfterCharge returns the boss to a looping run after the stun.
            this.animName = "run";
            this.animLoop = true;
            level.game.overlay.playSound(20);
         }
      }

   }

   /**
    * Costs 1 life whenever the player is enabled and its bounds overlap the given actor's; there
    * is no cooldown, so each call with an overlap takes a life.
    */
   public final void checkPlayerHit(SkeletonActor actor) {
      GameLevel level = this.level;
      if (Geometry.overlaps(level.getPlayerActor().getBounds(), actor.getBounds()) && level.getPlayerActor().enabled) {
         level.loseLife(1, false);
      }

   }

   /**
    * Times the stun and, while it lasts, draws the confuse effect through the given batch on each
    * call.
    */
   public final void updateCharge(Batch batch) {
      if (this.charging) {
         float timer = this.chargeTimer;
         // The timer goes through Damping.advance with a 0.0167 step until it reaches 3.0; the
         // call that finds it at 3.0 or more ends the stun and schedules resumeAfterCharge 0.3
         // seconds later.
         if (timer < 3.0F) {
            this.chargeTimer = Damping.advance(0.0167F, timer);
         } else {
            this.charging = false;
            Scheduler.schedule(new Scheduler.Task() {
               @Override
               public final void run() {
                  ChargeBoss.resumeAfterCharge(ChargeBoss.this);
               }
            }, 0.3F);
         }

         SkeletonActor self = this.body;
         // The effect is not drawn once the boss is defeated; it takes the boss's colour, so the
         // boss's alpha applies to it too.
         if (!self.needsUpdate) {
            float centerX = androidx.activity.result.d_2.g(self, 0.5F, self.x2);
            SkeletonActor effect = this.confuseEffect;
            effect.x2 = androidx.fragment.app.u0.l(effect, 0.5F, centerX);
            SkeletonActor current = this.body;
            effect.y2 = androidx.datastore.preferences.protobuf.e_2.g(current, 0.85F, current.y2);
            effect.color = this.body.color;
            effect.draw(batch);
         }
      }

   }

   // Places the boss next to the player again once the stun is over.
   public static void resumeAfterCharge(ChargeBoss boss) {
      if (boss.health < 6) {
         // Without both bounds it only runs the lookup, leaving attacking and canCharge as they
         // are.
         if (boss.leftBound != null && boss.rightBound != null) {
            GameLevel level = boss.level;
            // Where the player stands picks the placement. On the left bound, velocity is zeroed
            // and the body moves to x = layer/100, y = (half scaled height + ticks)/100. On the
            // right bound, x = (player x + 1.25 player widths)/100. Elsewhere, the boss centre
            // goes to the player's x.
            boolean atLeftBound = Geometry.overlaps(level.getPlayerActor().getBounds(), boss.leftBound.getBounds());
            GameScreen2 game = level.game;
            if (atLeftBound) {
               boss.body.body.setLinearVelocity(0.0F, 0.0F);
               Actor actor = boss.body;
               actor.body.setTransform(actor.layer / 100.0F, (actor.getScaledHeight() * 0.5F + actor.ticks) / 100.0F, 0.0F);
               // Each branch then reapplies the offset with damping 1.0, starts a blend, restores
               // animName/animLoop and sets canCharge again.
               boss.body.applyBodyOffset(boss.body.getScaledWidth() * -1.0F, boss.body.getScaledHeight() * -0.99F, 1.0F, GameConfig.rollEnabled);
               boss.body.startBlend(0.0167F);
               boss.body.constraintSolver.setAnimation(boss.animName, boss.animLoop);
               game.overlay.playSound(34);
               boss.attacking = false;
               boss.canCharge = true;
            } else if (Geometry.overlaps(level.getPlayerActor().getBounds(), boss.rightBound.getBounds())) {
               Body physics = boss.body.body;
               float playerX = level.getPlayerActor().x2;
               physics.setTransform((level.getPlayerActor().getScaledWidth() * 1.25F + playerX) / 100.0F, boss.body.body.getPosition().y, 0.0F);
               boss.body.applyBodyOffset(boss.body.getScaledWidth() * -1.0F, boss.body.getScaledHeight() * -0.99F, 1.0F, GameConfig.rollEnabled);
               boss.body.startBlend(0.0167F);
               boss.body.constraintSolver.setAnimation(boss.animName, boss.animLoop);
               game.overlay.playSound(34);
               boss.attacking = false;
               boss.canCharge = true;
            } else {
               boss.body.body.setTransform((level.getPlayerActor().x2 - boss.body.getBounds().width * 0.5F) / 100.0F, boss.body.body.getPosition().y, 0.0F);
               boss.body.applyBodyOffset(boss.body.getScaledWidth() * -1.0F, boss.body.getScaledHeight() * -0.99F, 1.0F, GameConfig.rollEnabled);
               boss.body.startBlend(0.0167F);
               boss.body.constraintSolver.setAnimation(boss.animName, boss.animLoop);
               game.overlay.playSound(34);
               boss.attacking = false;
               boss.canCharge = true;
            }
         } else {
            boss.findBounds();
         }

      }
   }
}
