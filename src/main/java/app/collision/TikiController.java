/*
 * Drives the per-frame behaviour of level actors around the player. updateRigs seats the player
 * actor on or beside the companion ride. launchBody throws the bomb body with a physics force.
 * updateActor runs flag-driven and tile-type-specific logic for one actor, then hands
 * phase-specific actors to one of twelve boss and enemy handlers held as fields. Positions pass
 * between sprite pixels and Box2D bodies through a factor of 100, and an actor's layer and ticks
 * serve as its resting x and y. resetHandlers restores every handler and queues delayed reset
 * tasks, and updateActor calls updateRigs itself whenever the current player actor has flag 3 set.
 */
package app.collision;

import androidx.fragment.app.u0;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.internal.ads.y0_2;

import util.ObjectList;
import util.Scheduler;

import a0.n_2;
import stepping.Stepper;

import app.effects.FileEntryAdapter;

import r3.AnimationController;

import app.effects.Damping;

import app.effects2.LoopCastSkill;
import app.effects2.SkullDropSkill;
import app.effects2.DartTrap;
import app.effects2.PuffSkill;
import app.effects2.IcePowerSkill;
import app.effects2.ShellSkill;

import app.scene.Actor;
import app.scene.SkeletonActor;

import jalrinia.PerfHelper;

import enemy.AttackingEnemy;
import enemy.BasicSpawnerBoss;
import enemy.BossController;
import enemy.BossRunAttack;
import enemy.BossShootAttack;
import enemy.ChargeBoss;
import enemy.ConfuBoss;
import enemy.ConfusionBoss;
import enemy.ResetRunAttackTask;
import enemy.ResetShootStateTask;
import enemy.RunningEnemy;
import enemy.ShardSpawnerBoss;
import enemy.Slasher;
import enemy.StageBoss;

import geom.Geometry;
import geom.Point3;
import geom.Rect;
import geom.Vector;

import game.level.CharacterType2;
import game.level.EffectDesc;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;

import player.state.PlayerState;

import r2.Align;

/**
 * Extends GameConfig, so its statics (dragDamping, rollEnabled, the flag test hasFlags, blending
 * helpers) and the inherited random used for shell launches are reached without qualification. The
 * float fields below hold one value for the whole controller and carry over between calls and
 * between actors, not per actor.
 */
public final class TikiController extends GameConfig {
   /**
    * Screen that owns the level. It supplies levelScreen.gameManager in the constructor, the
    * overlay used for sounds in launchBody and tile 41, and the level screen that shows the
    * tutorial for tile 22.
    */
   public final GameScreen2 game;
   /**
    * The GameLevel, read once from game.levelScreen.gameManager at construction. Every method
    * reads and writes level state (actors, buffs, effects, phase) through this reference, so the
    * level screen must already hold its manager when the controller is built.
    */
   public final GameLevel player;
   /**
    * One handler per level phase, each used only in its phase by updateActor: this one for phase
    * 1, then mammoth 2, blueDino 3, tikiFour 4, spider 5, bee 6, handlerSeven 7, handlerEight 8,
    * handlerNine 9, spike 10, handlerEleven 11, demonTree 12. Several phases match the same
    * TIKIONE id but route it to different handlers.
    */
   public final RunningEnemy tikiOneHandler;
   public final BossController mammothHandler;
   public final AttackingEnemy blueDinoHandler;
   public final BossShootAttack tikiFourHandler;
   public final BossRunAttack spiderHandler;
   public final StageBoss beeHandler;
   public final ConfuBoss handlerSeven;
   public final ShardSpawnerBoss handlerEight;
   public final BasicSpawnerBoss handlerNine;
   public final ChargeBoss spikeHandler;
   public final Slasher handlerEleven;
   public final ConfusionBoss demonTreeHandler;
   public float offsetX = 0.0F;
   public float offsetY = 0.0F;
   /**
    * Scale passed to the player's applyBodyOffset in updateRigs: GameConfig.dragDamping on foot, 1
    * while mounted.
    */
   public float scale = 1.0F;
   /**
    * Height factor of the last setOffsets argument in applyPose: -0.65 when the pose is not
    * upright, 0 when it is.
    */
   public float rotationOffset = 0.0F;
   public boolean active = false;
   /**
    * Zeroed by resetAttackTimer and at the start of every accepted launchBody call.
    */
   public float attackTimer = 0.0F;
   public float idleTimer = 0.0F;
   /**
    * Set true by launchBody once the bomb force has been applied.
    */
   public boolean launched = false;
   public float heightOffset = 0.0F;
   /**
    * Anchor x in pixels computed in updateRigs while mounted; divided by 100 to place the player
    * body.
    */
   public float targetX;
   public boolean grounded = false;
   public float speedX = 0.0F;
   /**
    * Phase in radians of the hop for tile type 22. It rises from 0 until it passes 3.1415, then is
    * reset to 0, so one hop traces sin from 0 up to 1 and back to 0.
    */
   public float spinAngle;
   /**
    * Body angle for tile type 36, read from the body and then advanced by Damping.advance with the
    * actor's speed before being written back.
    */
   public float targetAngle = 0.0F;
   /**
    * Body angle of a tile-41 actor in degrees. Its sign drives that actor's flag 0 and the sound
    * played on each change of sign.
    */
   public float targetDegrees = 0.0F;
   public float aimX;
   public float aimY;
   /**
    * First bone of the companion skeleton, or null when the skeleton has no bones. Its u feeds the
    * anchor x helper and its x is added to the player body height while mounted.
    */
   public r3.e_2 anchorPoint;
   /**
    * Bomb launch height in pixels. launchBody only recomputes it when called with angle 0, so
    * other angles reuse the last value.
    */
   public float jumpHeight = 0.0F;
   /**
    * Scratch reference for the shell loop in updateActor. It holds the candidate actor currently
    * tested and keeps the last one after the loop ends.
    */
   public SkeletonActor targetActor;

   /**
    * Builds all twelve handlers eagerly from the same screen, so every handler exists before
    * updateActor or resetHandlers runs. The null checks in resetHandlers therefore never skip a
    * handler after construction.
    */
   public TikiController(GameScreen2 game) {
      this.game = game;
      this.player = game.levelScreen.gameManager;
      this.tikiOneHandler = new RunningEnemy(game);
      this.mammothHandler = new BossController(game);
      this.blueDinoHandler = new AttackingEnemy(game);
      this.tikiFourHandler = new BossShootAttack(game);
      this.spiderHandler = new BossRunAttack(game);
      this.beeHandler = new StageBoss(game);
      this.handlerSeven = new ConfuBoss(game);
      this.handlerEight = new ShardSpawnerBoss(game);
      this.handlerNine = new BasicSpawnerBoss(game);
      this.spikeHandler = new ChargeBoss(game);
      this.handlerEleven = new Slasher(game);
      this.demonTreeHandler = new ConfusionBoss(game);
   }

   /**
    * Pins an actor's body with angle 0. x comes from easing.Ease.bodyX with factor 0.4, the
    * actor's layer and 100. y is (ticks + 144) / 100, so ticks 56 gives a body y of 2.0. The tiki
    * variants of tile 29 call this every frame after zeroing velocity, so gravity cannot move them
    * between frames.
    */
   public static void placeBody(SkeletonActor actor) {
      actor.body
         .setTransform(
            easing.Ease.bodyX(actor, 0.4F, actor.layer, 100.0F), (actor.ticks + 144.0F) / 100.0F, 0.0F
         );
   }

   /**
    * Accessors for the phase handlers; each returns the final field built in the constructor, so
    * callers see the same instance that updateActor and resetHandlers use.
    */
   public final BossController getMammothHandler() {
      return this.mammothHandler;
   }

   public final AttackingEnemy getBlueDinoHandler() {
      return this.blueDinoHandler;
   }

   public final BossShootAttack getTikiFourHandler() {
      return this.tikiFourHandler;
   }

   public final BossRunAttack getSpiderHandler() {
      return this.spiderHandler;
   }

   public final StageBoss getBeeHandler() {
      return this.beeHandler;
   }

   public final ConfuBoss getHandlerSeven() {
      return this.handlerSeven;
   }

   public final ShardSpawnerBoss getHandlerEight() {
      return this.handlerEight;
   }

   public final BasicSpawnerBoss getHandlerNine() {
      return this.handlerNine;
   }

   public final ChargeBoss getSpikeHandler() {
      return this.spikeHandler;
   }

   public final Slasher getHandlerEleven() {
      return this.handlerEleven;
   }

   public final ConfusionBoss getDemonTreeHandler() {
      return this.demonTreeHandler;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final RunningEnemy getTikiOneHandler() {
      return this.tikiOneHandler;
   }

   public final void resetAttackTimer() {
      this.attackTimer = 0.0F;
   }

   public final void resetIdleTimer() {
      this.idleTimer = 0.0F;
   }

   /**
    * Seats the player actor relative to the companion ride each frame. While the level is ready to
    * start (the mounted case), the player body is pinned to an anchor derived from the ride's
    * first bone. Otherwise the player gets the on-foot offsets and the hidden ride follows it. It
    * is called by updateActor when the player actor has flag 3.
    */
   public final void updateRigs() {
      // The scale starts from GameConfig.dragDamping each frame. The mounted branch below
      // overrides it to 1.
      this.scale = GameConfig.dragDamping;
      GameLevel level = this.player;
      // Nothing is repositioned while the level is paused or over, but the scale reset above still
      // happens before this test.
      if (!level.paused && !level.gameOver) {
         SkeletonActor rider = level.companion;
         if (rider != null) {
            // The companion's sprite is offset by its full scaled width left and 0.84 of its
            // scaled height down, with scale 1.
            rider.applyBodyOffset(rider.getScaledWidth() * -1.0F, level.companion.getScaledHeight() * -0.84F, 1.0F, GameConfig.rollEnabled);
         }

         if (level.isReadyToStart()) {
            n3.a_2 bones = level.companion.skeleton.bones;
            // An empty bone list leaves anchorPoint null.
            this.anchorPoint = bones.size == 0 ? null : (r3.e_2) bones.first();
            // Velocity and gravity are cleared so physics does not drag the player away from the
            // anchor between setTransform calls.
            level.getPlayerActor().body.setLinearVelocity(0.0F, 0.0F);
            level.getPlayerActor().body.setGravityScale(0.0F);
            SkeletonActor mounted = level.companion;
            float anchorX;
            // Facing picks which of two helpers turns the companion, bonusX and the anchor's u
            // into the anchor x in pixels; both take the same arguments.
            if (mounted.flipX) {
               float anchorScale = this.anchorPoint.u;
               anchorX = u0.l(mounted, level.activeBonus.bonusX, anchorScale);
            } else {
               float anchorScale = this.anchorPoint.u;
               anchorX = androidx.activity.result.d_2.g(mounted, level.activeBonus.bonusX, anchorScale);
            }

            this.targetX = anchorX;
            Body playerBody = level.getPlayerActor().body;
            // Pixel x to body units: a targetX of 350 gives a body x of 3.5.
            float bodyX = this.targetX / 100.0F;
            float anchorOffset = this.anchorPoint.x;
            // Body y is (companion scaled height × bonusY + anchor bone x) / 100. For example,
            // height 200, bonusY 0.5 and bone x 20 give (100 + 20) / 100 = 1.2.
            playerBody.setTransform(bodyX, (level.companion.getScaledHeight() * level.activeBonus.bonusY + anchorOffset) / 100.0F, 0.0F);
            this.scale = 1.0F;
            // Left-facing players are offset by 1.15 of their width and use factor 0.48 in the
            // first offset, right-facing ones by 0.85 and 0.18. Mounted offsets use 1.23 of the
            // bounds height and -0.1 and -0.28 of the scaled height.
            if (level.getPlayerActor().flipX) {
               level
                  .getPlayerActor()
                  .applyBodyOffset(
                     -level.getPlayerActor().getScaledWidth() * 1.15F,
                     -level.getPlayerActor().getBounds().height * 1.23F,
                     this.scale,
                     GameConfig.rollEnabled
                  );
               level
                  .getPlayerActor()
                  .setOffsets(
                     com.facebook.login.r_2.e(level, 0.48F),
                     level.getPlayerActor().getScaledHeight() * -0.1F,
                     -level.getPlayerActor().getScaledWidth() * 0.66F,
                     level.getPlayerActor().getScaledHeight() * -0.28F
                  );
            } else {
               level
                  .getPlayerActor()
                  .applyBodyOffset(
                     -level.getPlayerActor().getScaledWidth() * 0.85F,
                     -level.getPlayerActor().getBounds().height * 1.23F,
                     this.scale,
                     GameConfig.rollEnabled
                  );
               level
                  .getPlayerActor()
                  .setOffsets(
                     com.facebook.login.r_2.e(level, 0.18F),
                     level.getPlayerActor().getScaledHeight() * -0.1F,
                     -level.getPlayerActor().getScaledWidth() * 0.66F,
                     level.getPlayerActor().getScaledHeight() * -0.28F
                  );
            }
         } else {
            // On foot with a ride (after a dismount), the hidden ride follows the player body,
            // placed 0.2 of the player's scaled height above it.
            if (level.active) {
               Actor mountedActor = level.companion;
               if (mountedActor != null && mountedActor.body != null) {
                  // Ride x comes from the player body x in pixels through a helper with factor
                  // 0.1. It is stored in x2 and used in pixels for the sprite and divided by 100
                  // for the body.
                  float riderX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.1F, level.getPlayerActor().body.getPosition().x * 100.0F);
                  float bodyY = level.getPlayerActor().body.getPosition().y * 100.0F;
                  float riderY = level.getPlayerActor().getScaledHeight() * 0.2F + bodyY;
                  Actor riderActor = level.companion;
                  riderActor.x2 = riderX;
                  riderActor.body.setTransform(riderX / 100.0F, riderY / 100.0F, 0.0F);
               }
            }

            // The on-foot offsets differ from the mounted ones only in height: 1.5 of the bounds
            // height instead of 1.23, and setOffsets y factors 0.1 and -0.47 instead of -0.1 and
            // -0.28.
            if (level.getPlayerActor().flipX) {
               level
                  .getPlayerActor()
                  .applyBodyOffset(
                     -level.getPlayerActor().getScaledWidth() * 1.15F,
                     -level.getPlayerActor().getBounds().height * 1.5F,
                     this.scale,
                     GameConfig.rollEnabled
                  );
               level
                  .getPlayerActor()
                  .setOffsets(
                     com.facebook.login.r_2.e(level, 0.48F),
                     level.getPlayerActor().getScaledHeight() * 0.1F,
                     -level.getPlayerActor().getScaledWidth() * 0.66F,
                     level.getPlayerActor().getScaledHeight() * -0.47F
                  );
            } else {
               level
                  .getPlayerActor()
                  .applyBodyOffset(
                     -level.getPlayerActor().getScaledWidth() * 0.85F,
                     -level.getPlayerActor().getBounds().height * 1.5F,
                     this.scale,
                     GameConfig.rollEnabled
                  );
               level
                  .getPlayerActor()
                  .setOffsets(
                     com.facebook.login.r_2.e(level, 0.18F),
                     level.getPlayerActor().getScaledHeight() * 0.1F,
                     -level.getPlayerActor().getScaledWidth() * 0.66F,
                     level.getPlayerActor().getScaledHeight() * -0.47F
                  );
            }
         }
      }
   }

   /**
    * Places and throws the bomb actor. It runs only when the bomb exists, has a body and has flag
    * 1 set. It clears flags 0 and 1 and counter 0 on the way, so a second call does nothing until
    * flag 1 is set again. angle is in degrees and 0 means a level throw.
    */
   public final void launchBody(float angle) {
      GameLevel level = this.player;
      if (level.getBombActor() != null && level.getBombActor().isFlagSet(1) && level.getBombActor().body != null) {
         this.attackTimer = 0.0F;
         Actor bomb = level.getBombActor();
         // The bomb is drawn at 1.2 times its size on both axes from the moment it is armed.
         bomb.scaleX = 1.2F;
         bomb.scaleY = 1.2F;
         level.getBombActor().body.setLinearVelocity(0.0F, 0.0F);
         // Gravity and velocity are cleared, and the body woken and activated, so the setTransform
         // calls below place it exactly before the force is applied.
         level.getBombActor().body.setGravityScale(0.0F);
         level.getBombActor().body.setAwake(true);
         level.getBombActor().body.setActive(true);
         if (angle == 0.0F) {
            float playerTop = level.getPlayerActor().getBounds().y;
            // Launch height = player bounds y + 0.6 of its height − half the aim actor's scaled
            // height. With y 100, height 200 and aim height 40 this is 100 + 120 − 20 = 200.
            this.jumpHeight = level.getPlayerActor().getBounds().height * 0.6F
                  + playerTop
                  - level.getAimActor().getScaledHeight() * 0.5F;
         }

         if (!level.isReadyToStart()) {
            PlayerState state = level.getPlayerState();
            // On foot, player states 7, 4 and 8 lower the bomb by 0.6 of its own scaled height;
            // any other state uses a factor of 0 and does not lower it.
            if (state.isState(7) || state.isState(4) || state.isState(8)) {
               Body bombBody = level.getBombActor().body;
               // Body x is the player's left edge, pushed 1.5 widths to the right when the player
               // is not flipped. Left 100 and width 80 give (100 + 120) / 100 = 2.2.
               float bodyX = (level.getPlayerActor().getBounds().x
                     + (!level.getPlayerActor().flipX ? level.getPlayerActor().getBounds().width * 1.5F : 0.0F))
                  / 100.0F;
               float height = this.jumpHeight;
               bombBody.setTransform(
                  bodyX,
                  (level.getAimActor().getScaledHeight() * 0.5F + height - level.getBombActor().getScaledHeight() * 0.6F) / 100.0F,
                  0.0F
               );
            } else {
               Body bombBody = level.getBombActor().body;
               float bodyX = (level.getPlayerActor().getBounds().x
                     + (!level.getPlayerActor().flipX ? level.getPlayerActor().getBounds().width * 1.5F : 0.0F))
                  / 100.0F;
               float height = this.jumpHeight;
               bombBody.setTransform(
                  bodyX,
                  (level.getAimActor().getScaledHeight() * 0.5F + height - level.getBombActor().getScaledHeight() * 0.0F) / 100.0F,
                  0.0F
               );
            }
         } else {
            Body bombBody = level.getBombActor().body;
            float bodyX = (level.getPlayerActor().getBounds().x
                  + (!level.getPlayerActor().flipX ? level.getPlayerActor().getBounds().width * 1.5F : 0.0F))
               / 100.0F;
            float height = this.jumpHeight;
            // While mounted the y ignores the aim actor and uses half the player's height plus
            // jumpHeight: height 200 and jumpHeight 200 give 3.0.
            bombBody.setTransform(bodyX, (level.getPlayerActor().getBounds().height * 0.5F + height) / 100.0F, 0.0F);
         }

         // Velocity is cleared again after the transform so the force below starts from rest.
         level.getBombActor().body.setLinearVelocity(0.0F, 0.0F);
         level.getBombActor().setFlag(0, false);
         level.getBombActor().setFlag(1, false);
         level.getBombActor().setCounter(0, 0);
         this.launched = true;
         // A gravity scale of 0.2 keeps the throw arcing slowly instead of dropping at full
         // gravity.
         level.getBombActor().body.setGravityScale(0.2F);
         // The angle is turned by 90 degrees so that sin gives x and −cos gives y. Angle 0 gives
         // direction 90, so dirX is 1 and dirY about 0, a flat throw. Angle 45 gives direction
         // 135, so dirX and dirY are both about 0.707, up and forward.
         double direction = angle + 90.0F;
         float dirX = (float) Math.sin(Math.toRadians(direction));
         float dirY = -((float) Math.cos(Math.toRadians(direction)));
         PlayerState state = level.getPlayerState();
         level.getPlayerState();
         // mirrored is true when the player state is 4 or 8, and only then is the x sign inverted
         // relative to facing.
         boolean mirrored = state.isState(4);
         if (!mirrored) {
            PlayerState currentState = level.getPlayerState();
            level.getPlayerState();
            mirrored = currentState.isState(8);
         }

         // Throwing states push the bomb the other way round.
         if (!mirrored) {
            Body bombBody = level.getBombActor().body;
            float mass = level.getBombActor().body.getMass();
            // The x direction follows the player's facing. The force is the direction times 600,
            // GameConfig.getForceScale() and mass. For example, dirX 1, forceScale 1 and mass 0.5 give
            // 300.
            float forceX = (level.getPlayerActor().flipX ? -dirX : dirX) * 600.0F * GameConfig.getForceScale() * mass;
            float forceY = dirY * 600.0F * level.getBombActor().body.getMass() * GameConfig.getForceScale();
            bombBody.applyForceToCenter(new Vector(forceX, forceY), true);
         } else {
            Body bombBody = level.getBombActor().body;
            float mass = level.getBombActor().body.getMass();
            // Same force with the facing test inverted, so a flipped player pushes toward positive
            // x here.
            float forceX = (!level.getPlayerActor().flipX ? -dirX : dirX) * 600.0F * GameConfig.getForceScale() * mass;
            float forceY = dirY * 600.0F * level.getBombActor().body.getMass() * GameConfig.getForceScale();
            bombBody.applyForceToCenter(new Vector(forceX, forceY), true);
         }

         // Scale 1 snaps the bomb sprite onto its newly placed body.
         level.getBombActor().applyBodyOffset(0.0F, 0.0F, 1.0F, GameConfig.rollEnabled);
         this.game.overlay.playSound(50);
      }
   }

   /**
    * Per-frame update for one actor. Everything except the last two blocks is skipped once the
    * level reports its move-right step done. In phase 0 it runs independent flag checks and a
    * tile-type switch. In phases 1 to 12 it attaches matching actors to the phase's handler.
    * playerActor may be replaced by the rider in tile case 58, and that replacement also feeds the
    * flag-3 block at the end.
    */
   public final void updateActor(SkeletonActor actor, SkeletonActor playerActor) {
      SkeletonActor currentPlayer = playerActor;
      GameLevel level = this.player;
      boolean moveRightDone = level.isMoveRightDone();
      // Boxed indices used for actor flags and counters 0 and 1 throughout the switch.
      Integer one = 1;
      Integer zero = 0;
      if (!moveRightDone) {
         Stepper.stepDownSpeed(GameConfig.getSpeedScale());
         if (level.isPhase(0)) {
            // Each hasFlags test compares the actor's timestamp with y0_2.c(n). The blocks are not
            // exclusive, so one actor can run several of them in one frame.
            if (GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(7)) && actor.getBody() != null) {
               actor.applyBodyOffset(0.0F, 0.0F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
               // A static body that is hit while flag 0 is set becomes dynamic once. Because its
               // type changes and its hit is cleared, the test fails on later frames.
               if (actor.isFlagSet(zero) && actor.getBody().getType() == com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody && actor.isHit()) {
                  actor.getBody().setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody);
                  actor.clearHit();
                  actor.startLift();
                  actor.resetOrigin();
               }
            }

            if (GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(18))) {
               // Sprite follows body: x = body x × 100 − half the scaled width, so a body x of 3
               // and width 60 give 270.
               actor.setX(actor.getBody().getPosition().x * 100.0F - actor.getScaledWidth() / 2.0F);
               actor.setY(actor.getBody().getPosition().y * 100.0F - actor.getScaledHeight() / 2.0F);
            }

            // Flag 7 is cleared first, so this search runs once per time the flag is set.
            if (GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(4)) && actor.isFlagSet(7) && !actor.isHit()) {
               actor.setFlag(7, false);

               // Scans the active buff indices for the first actor that is not yet marked for
               // update and overlaps this actor's bounds after expanding its own bounds by −0.3 of
               // its width. That actor is marked and a shell is launched from it. The break limits
               // this to one shell per trigger.
               for (int i = 0; i < level.getBuffState().getActiveCount(); i++) {
                  this.targetActor = (SkeletonActor) level.getAllActors().get(level.getBuffState().getActiveIndices()[i]);
                  if (!this.targetActor.isNeedsUpdate()) {
                     f3.m_2 bounds = actor.getBounds();
                     SkeletonActor candidate = this.targetActor;
                     if (Geometry.intersects(bounds, candidate.getExpandedBounds(candidate.getScaledWidth() * -0.3F, 0.0F))) {
                        this.targetActor.markNeedsUpdate();
                        ShellSkill shells = level.getAvailableFactory();
                        float shellX;
                        if (!this.targetActor.isFlipX()) {
                           shellX = this.targetActor.getX();
                        } else {
                           float actorX = this.targetActor.getX();
                           shellX = androidx.activity.result.d_2.g(this.targetActor, 0.5F, actorX);
                        }

                        float actorY = this.targetActor.getY();
                        float scaledY = jalrinia.JalriNiaSettings.divideAndOffset(this.targetActor, 2.0F, actorY);
                        shells.launch(
                           shellX,
                           Damping.computeCenteredY(level.getAvailableFactory().shellSprite, 2.0F, scaledY),
                           random.nextBoolean() ? -100 : 100,
                           200.0F
                        );
                        break;
                     }
                  }
               }
            }

            if (GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(19))) {
               // Only the vertical velocity is cancelled; horizontal motion keeps its value.
               actor.getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x, 0.0F);
            }

            if (GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(28)) && actor.getBody() != null) {
               Body body = actor.getBody();
               float startX = actor.getLayer();
               float bodyX = (actor.getBounds().width * 0.5F + startX) / 100.0F;
               float startY = actor.getTicks();
               // The body is pinned to the centre of the resting rectangle: layer 400 and width 60
               // give x 4.3. The current angle is kept, and the sprite rotation is then updated.
               body.setTransform(bodyX, (actor.getBounds().height * 0.5F + startY) / 100.0F, actor.getBody().getAngle());
               actor.updateRotation(GameConfig.cameraShake, GameConfig.rollEnabled);
            }

            // Runs only with a player actor. && binds tighter than ||, so flag 13 counts only
            // while the actor is not marked for update, and flags 17 and 6 count regardless.
            // Rotation is updated only when neither 6 nor 13 is set.
            if (playerActor != null
                  && (
                     GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(17))
                        || GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(6))
                        || GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(13)) && !actor.isNeedsUpdate()
                  )
               )
            {
               actor.applyBodyOffset(0.0F, 0.0F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
               if (!GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(6))
                  && !GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(13))) {
                  actor.updateRotation(GameConfig.getDragRate(), GameConfig.rollEnabled);
               }
            }

            if (actor.getUserData() != null) {
               // Behaviour per tile type, keyed by the enum ordinal.
               int ordinal = ((TileType) actor.getUserData()).ordinal();
               // The cases use TileType ordinals, so reordering or inserting enum constants
               // changes which case runs for each tile.
               switch (ordinal) {
                  case 4:
                     // Case 4 returns from state 1 to state 0 once isAnimationReady(1, 0.9F)
                     // reports true.
                     if (actor.getState() == 1 && actor.isAnimationReady(1, 0.9F)) {
                        actor.setState(0);
                     }
                     break;
                  case 10:
                     // Case 10: the sprite follows the body, and the body x is pinned to the layer
                     // column while its y stays free.
                     if (actor.getBody() != null && actor.getBody().isActive()) {
                        actor.setX(actor.getBody().getPosition().x * 100.0F - actor.getScaledWidth() / 2.0F);
                        actor.setY(actor.getBody().getPosition().y * 100.0F - actor.getBounds().height * 0.5F);
                        Body body = actor.getBody();
                        float startX = actor.getLayer();
                        body.setTransform((actor.getBounds().width / 2.0F + startX) / 100.0F, actor.getBody().getPosition().y, 0.0F);
                        if (actor.isHit()) {
                           float bodyY = actor.getBody().getPosition().y;
                           actor.setGravityScale(0.0F);
                           actor.getBody().setGravityScale(0.0F);
                           // Once the actor is within 5 pixels of ticks it is settled: gravity is
                           // restored, counter 0 is cleared and the body is reset to the rest
                           // position. Otherwise the body y is moved by Damping.advance(0.03F)
                           // each frame while gravity stays off.
                           if (actor.getTicks() - actor.getY() < 5.0F) {
                              actor.resetOrigin();
                              actor.setGravityScale(1.0F);
                              actor.getBody().setGravityScale(1.0F);
                              actor.setCounter(zero, zero);
                              Body restBody = actor.getBody();
                              float restX = actor.getLayer();
                              float restBodyX = (actor.getBounds().width / 2.0F + restX) / 100.0F;
                              float restY = actor.getTicks();
                              restBody.setTransform(restBodyX, (actor.getBounds().height / 2.0F + restY) / 100.0F, 0.0F);
                           } else if (actor.getBody().isActive()) {
                              float risenY = Damping.advance(0.03F, bodyY);
                              Body risingBody = actor.getBody();
                              float risingX = actor.getLayer();
                              risingBody.setTransform((actor.getBounds().width / 2.0F + risingX) / 100.0F, risenY, 0.0F);
                           }
                        }
                     }
                     break;
                  case 22:
                     if (!actor.isEnabled()) {
                        // Case 22, while disabled, hops the actor: each frame the phase grows by
                        // speedScale × 0.2 and y = ticks + sin(phase) × 50. With speedScale 1 the
                        // peak of 50 pixels comes after about 8 frames and the hop ends after
                        // about 16. The end enables the actor, sets level.grappling and the static
                        // Actor.paused, shows the tutorial and starts the progress tracker at the
                        // actor's centre.
                        double phase = this.spinAngle;
                        if (phase < 3.1415) {
                           this.spinAngle = (float) (GameConfig.getSpeedScale() * 0.2 + phase);
                           float startY = actor.getTicks();
                           actor.setY((float) Math.sin(this.spinAngle) * 50.0F + startY);
                        } else {
                           this.spinAngle = 0.0F;
                           actor.setEnabled(true);
                           actor.reset();
                           level.grappling = true;
                           Actor.paused = true;
                           this.game.getLevelScreen().showTutorial(actor);
                           actor.markNeedsUpdate();
                           level.getProgressTracker()
                              .start(
                                 FileEntryAdapter.computeCenteredX(actor, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.getX())),
                                 jalrinia.JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.getY()) - actor.getScaledHeight() / 2.0F
                              );
                        }
                     }
                     break;
                  case 29:
                     // Case 29 handles tiki actors by variant: 1 shoots darts, 3 casts the capture
                     // beam, 4, 5 and 7 fire the orange, red and purple shots. Each variant is
                     // gated by its own resistance buff. Every variant first gets the non-upright
                     // pose, and other variants get only that pose.
                     if (actor.getVariant() != null) {
                        this.applyPose(actor, false);
                        if (actor.getVariant().intValue() == 1) {
                           actor.getBody().setLinearVelocity(0.0F, 0.0F);
                           placeBody(actor);
                           float targetLeft = playerActor.getBounds().x;
                           float targetCenter = playerActor.getBounds().width * 0.5F + targetLeft;
                           float ownLeft = actor.getBounds().x;
                           // The tiki faces right when the player's centre is right of its own. A
                           // player at x 100 with width 80 (centre 140) against a tiki at x 200
                           // with width 60 (centre 230) gives false.
                           actor.setFacingRight(targetCenter > actor.getBounds().width * 0.5F + ownLeft);
                           if (actor.isFlipX()) {
                              // Collision box 0 starts at the tiki's left edge when flipped, or
                              // 7.9 widths further left when not, so the trigger zone extends
                              // ahead of its facing.
                              actor.getCollisionBox(0).setX(actor.getBounds().x);
                           } else {
                              actor.getCollisionBox(0).setX(actor.getBounds().x - actor.getBounds().width * 7.9F);
                           }

                           if (Geometry.intersects(playerActor.getBounds(), actor.getCollisionBox(0))
                              && actor.isHit()
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_CYAN)) {
                              actor.resetOrigin();
                              if (actor.getConstraintSolver() != null) {
                                 actor.getConstraintSolver().setTimeScale(1.5F);
                                 GameLevel shooterLevel = this.game.levelScreen.gameManager;
                                 // crusherA is used unless it is already active and crusherB is
                                 // idle; if both are active, crusherA is relaunched.
                                 DartTrap shooter = shooterLevel.crusherA;
                                 if (shooter.active) {
                                    DartTrap spare = shooterLevel.crusherB;
                                    if (!spare.active) {
                                       shooter = spare;
                                    }
                                 }

                                 float dartX = actor.isFlipX() ? actor.getBounds().x + actor.getBounds().width : actor.getBounds().x;
                                 float dartY = androidx.datastore.preferences.protobuf.e_2.g(actor, 0.55F, actor.getY());
                                 // The dart leaves from the right edge moving +1 when flipped and
                                 // from the left edge moving −1 otherwise, at 0.55 of the height
                                 // via the helper.
                                 shooter.launch(actor.isFlipX() ? 1 : -1, dartX, dartY, 0.01F);
                                 // The shoot animation plays once at 1.5× speed. The listener
                                 // restores speed 1, loops idle and sets the pivot again, so the
                                 // next hit can fire. setListener replaces the listener on each
                                 // shot.
                                 actor.getConstraintSolver().setAnimation("shoot", false).setListener(new AnimationController.AnimationListener() {
                                    @Override
                                    public final void onComplete() {
                                       SkeletonActor tiki = actor;
                                       AnimationController animation = tiki.animationState;
                                       animation.timeScale = 1.0F;
                                       animation.setAnimation("idle", true);
                                       tiki.setPivot(0.0167F, 1.0F);
                                    }
                                 });
                              }
                           }
                        } else if (actor.getVariant().intValue() == 3) {
                           actor.getBody().setLinearVelocity(0.0F, 0.0F);
                           placeBody(actor);
                           float targetLeft = playerActor.getBounds().x;
                           float targetCenter = playerActor.getBounds().width * 0.5F + targetLeft;
                           float ownLeft = actor.getBounds().x;
                           actor.setFacingRight(targetCenter > actor.getBounds().width * 0.5F + ownLeft);
                           // Variant 3 acts while the player is in collision box 0, the tiki is
                           // not marked for update, the level is not grabbing and there is no
                           // green resistance. Flag 0 records that the attack has started, and
                           // leaving these conditions with flag 0 set undoes every effect started
                           // here.
                           if (Geometry.intersects(playerActor.getBounds(), actor.getCollisionBox(0))
                              && !actor.isNeedsUpdate()
                              && !level.getBuffState().isGrabbing()
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_GREEN)) {
                              // The beam loop is shown at a quarter width left of the player's
                              // centre only while no capture has dropped and no flash is running.
                              // Otherwise both beam and flash are ended.
                              if (!level.getCaptureEffect().isDropped() && !level.getBuffState().flashActive) {
                                 LoopCastSkill beam = level.getBeamEffect();
                                 float beamLeft = playerActor.getBounds().x;
                                 float beamX = u0.l(actor, 0.25F, playerActor.getBounds().width * 0.5F + beamLeft);
                                 float beamY = playerActor.getBounds().y;
                                 beam.active = true;
                                 Actor beamSprite = beam.loopSprite;
                                 beamSprite.x2 = beamX;
                                 beamSprite.y2 = beamY;
                                 beamSprite.setTint(1.0F, 1.0F, 1.0F, 0.5F);
                              } else {
                                 level.getBeamEffect().end();
                                 level.endFlash();
                              }

                              if (!level.getBuffState().flashActive) {
                                 playerActor.setTint(0.0F, 1.0F, 0.0F, 1.0F);
                              }

                              // First frame of the attack only: resets the level flash fields,
                              // starts the looping attack animation at 0.8 speed and sets the
                              // pivot.
                              if (!actor.isFlagSet(zero)) {
                                 level.flashing = true;
                                 level.flashAngle = 0.0F;
                                 level.flashAlpha = 0.0F;
                                 level.flashEnding = false;
                                 actor.setFlag(zero, true);
                                 actor.getConstraintSolver().setAnimation("ssatack", true);
                                 actor.getConstraintSolver().setTimeScale(0.8F);
                                 actor.resetOrigin();
                                 actor.setPivot(0.0167F, 5.0F);
                              }

                              // A dropped capture sprite tracks the player's centre, shifted by
                              // 0.3 of the tiki's size so it stays over the player as they move.
                              if (level.getCaptureEffect().isDropped()) {
                                 Actor captured = level.getCaptureEffect().getSprite();
                                 float capturedLeft = playerActor.getBounds().x;
                                 captured.setX(playerActor.getBounds().width * 0.5F + capturedLeft - actor.getScaledWidth() * 0.3F);
                                 Actor capturedAgain = level.getCaptureEffect().getSprite();
                                 float capturedBottom = playerActor.getBounds().y;
                                 capturedAgain.setY(playerActor.getBounds().height * 0.5F + capturedBottom - actor.getScaledHeight() * 0.3F);
                              }

                              if (actor.isHit()) {
                                 level.getGame().getOverlay().playSound(26);
                                 actor.resetOrigin();
                                 actor.setPivot(0.0167F, 5.0F);
                                 // The capture count is 1 while mounted and 2 on foot; the skull
                                 // sprite is dropped at the player's centre with rotation 0.
                                 int mode = level.isReadyToStart() ? 1 : 2;
                                 SkullDropSkill capture = level.getCaptureEffect();
                                 float captureLeft = playerActor.getBounds().x;
                                 float captureX = u0.l(actor, 0.3F, playerActor.getBounds().width * 0.5F + captureLeft);
                                 float captureBottom = playerActor.getBounds().y;
                                 float captureY = playerActor.getBounds().height * 0.5F + captureBottom - actor.getScaledHeight() * 0.3F;
                                 capture.dropped = true;
                                 capture.count = mode;
                                 capture.hit = true;
                                 Actor captureSprite = capture.skullSprite;
                                 captureSprite.x2 = captureX;
                                 captureSprite.y2 = captureY;
                                 captureSprite.rotation = 0.0F;
                              }
                           } else if (actor.isFlagSet(zero)) {
                              actor.setFlag(zero, false);
                              actor.getConstraintSolver().setAnimation("idle", true);
                              actor.getConstraintSolver().setTimeScale(1.0F);
                              level.endFlash();
                              playerActor.setTint(1.0F, 1.0F, 1.0F, 1.0F);
                              level.getBeamEffect().end();
                              level.getSpeedCounter().end();
                              actor.resetOrigin();
                           }
                        } else if (actor.getVariant().intValue() == 4) {
                           actor.getBody().setLinearVelocity(0.0F, 0.0F);
                           if (Geometry.intersects(playerActor.getBounds(), actor.getCollisionBox(0))
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_ORANGE)) {
                              // The pivot is set only when none is set, so a pending pivot is not
                              // restarted every frame the player stays in range.
                              if (!actor.isPivotSet()) {
                                 actor.setPivot(0.0167F, 1.2F);
                              }

                              if (actor.isHit()) {
                                 actor.clearHit();
                                 float aimPoint;
                                 float shotSize;
                                 if (level.getPlayerActor().isFlipX()) {
                                    float playerLeft = level.getPlayerActor().getBounds().x;
                                    // The orange shot is centred on 0.75 of the player's width
                                    // when the player is flipped, else on 0.25, minus half the
                                    // shot width. Its y is 0.15 of the height above the player's
                                    // bottom while mounted and 0.15 below it on foot.
                                    aimPoint = level.getPlayerActor().getBounds().width * 0.75F + playerLeft;
                                    shotSize = level.getOrangeShot().getWidth();
                                 } else {
                                    float playerLeft = level.getPlayerActor().getBounds().x;
                                    aimPoint = level.getPlayerActor().getBounds().width * 0.25F + playerLeft;
                                    shotSize = level.getOrangeShot().getWidth();
                                 }

                                 float shotX = aimPoint - shotSize * 0.5F;
                                 float lowY = level.getPlayerActor().getBounds().y - level.getPlayerActor().getBounds().height * 0.15F;
                                 float aimY = level.isReadyToStart()
                                    ? level.getPlayerActor().getBounds().y + level.getPlayerActor().getBounds().height * 0.15F
                                    : lowY;
                                 actor.getConstraintSolver().setTimeScale(1.5F);
                                 float shotY = aimY;
                                 // The strike happens when the attack animation completes, using
                                 // the shotX and shotY captured at the hit. It is skipped if the
                                 // tiki was marked for update in the meantime.
                                 actor.getConstraintSolver().setAnimation("ssatack", false).setListener(new AnimationController.AnimationListener() {
                                    @Override
                                    public final void onComplete() {
                                       SkeletonActor tiki = actor;
                                       AnimationController animation = tiki.animationState;
                                       animation.timeScale = 1.0F;
                                       animation.setAnimation("idle", true);
                                       if (!tiki.needsUpdate) {
                                          TikiController controller = TikiController.this;
                                          controller.player.getOrangeShot().strike(shotX, shotY);
                                          GameLevel owner = controller.player;
                                          owner.game.overlay.playSound(27);
                                          owner.shakeCamera(0.03F);
                                       }
                                    }
                                 });
                              }
                           }

                           placeBody(actor);
                           float targetLeft = playerActor.getBounds().x;
                           float targetCenter = playerActor.getBounds().width * 0.5F + targetLeft;
                           float ownLeft = actor.getBounds().x;
                           actor.setFacingRight(targetCenter > actor.getBounds().width * 0.5F + ownLeft);
                           // Damage is checked every frame apart from the firing: the player loses
                           // one life while the orange shot is active and finished and overlaps an
                           // enabled player. It is skipped while grabbing or resistant.
                           if (!level.getBuffState().isGrabbing()
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_ORANGE)
                              && level.getPlayerActor().isEnabled()
                              && level.getOrangeShot().isActive()
                              && level.getOrangeShot().isFinished()
                              && Geometry.intersects(level.getPlayerActor().getBounds(), level.getOrangeShot().getBounds())) {
                              level.loseLife(1, false);
                           }
                        } else if (actor.getVariant().intValue() == 5) {
                           actor.getBody().setLinearVelocity(0.0F, 0.0F);
                           if (Geometry.intersects(playerActor.getBounds(), actor.getCollisionBox(0))
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_RED)) {
                              if (!actor.isPivotSet()) {
                                 actor.setPivot(0.0167F, 1.5F);
                              }

                              if (actor.isHit()) {
                                 actor.clearHit();
                                 float playerLeft = level.getPlayerActor().getBounds().x;
                                 float playerCenter = level.getPlayerActor().getBounds().width * 0.5F + playerLeft;
                                 Actor redSprite = level.getRedShot().flame;
                                 // Red shot x centres the flame on the player, counting the flame
                                 // width as 0 when there is no flame sprite.
                                 float shotX = playerCenter - (redSprite != null ? redSprite.getScaledWidth() : 0.0F) * 0.5F;
                                 float playerBottom = level.getPlayerActor().getBounds().y;
                                 // Shot y = player bottom + 0.8 of its height − 0.6 of the shot
                                 // width, or 1.0 of the height while mounted. With y 100, height
                                 // 200 and width 50 that is 230 on foot and 270 mounted.
                                 float aimY = level.getPlayerActor().getBounds().height * 0.8F + playerBottom - level.getRedShot().getWidth() * 0.6F;
                                 if (level.isReadyToStart()) {
                                    float riderBottom = level.getPlayerActor().getBounds().y;
                                    aimY = level.getPlayerActor().getBounds().height * 1.0F + riderBottom - level.getRedShot().getWidth() * 0.6F;
                                 }

                                 actor.getConstraintSolver().setTimeScale(1.5F);
                                 float shotY = aimY;
                                 actor.getConstraintSolver().setAnimation("ssatack", false).setListener(new AnimationController.AnimationListener() {
                                    @Override
                                    public final void onComplete() {
                                       SkeletonActor tiki = actor;
                                       AnimationController animation = tiki.animationState;
                                       animation.timeScale = 1.0F;
                                       animation.setAnimation("idle", true);
                                       if (!tiki.needsUpdate) {
                                          TikiController controller = TikiController.this;
                                          controller.player.getRedShot().moveTo(shotX, shotY);
                                          GameLevel owner = controller.player;
                                          owner.game.overlay.playSound(28);
                                          owner.shakeCamera(0.03F);
                                       }
                                    }
                                 });
                              }
                           }

                           placeBody(actor);
                           float targetLeft = playerActor.getBounds().x;
                           float targetCenter = playerActor.getBounds().width * 0.5F + targetLeft;
                           float ownLeft = actor.getBounds().x;
                           actor.setFacingRight(targetCenter > actor.getBounds().width * 0.5F + ownLeft);
                           // The red shot hurts only while it is emitting and its flame animation
                           // passes isAnimationReady(0, 0.5F), besides the usual grab, enabled,
                           // resistance and overlap checks.
                           if (!level.getBuffState().isGrabbing()
                              && level.getPlayerActor().isEnabled()
                              && level.getRedShot().isEmitting()
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_RED)
                              && level.getRedShot().flame.isAnimationReady(0, 0.5F)
                              && Geometry.intersects(level.getPlayerActor().getBounds(), level.getRedShot().getBounds())) {
                              level.loseLife(1, false);
                           }
                        } else if (actor.getVariant().intValue() == 7) {
                           actor.getBody().setLinearVelocity(0.0F, 0.0F);
                           placeBody(actor);
                           float targetLeft = playerActor.getBounds().x;
                           float targetCenter = playerActor.getBounds().width * 0.5F + targetLeft;
                           float ownLeft = actor.getBounds().x;
                           actor.setFacingRight(targetCenter > actor.getBounds().width * 0.5F + ownLeft);
                           if (Geometry.intersects(playerActor.getBounds(), actor.getCollisionBox(0))
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_PURPLE)) {
                              if (!actor.isPivotSet()) {
                                 actor.setPivot(0.0167F, 1.5F);
                              }

                              if (actor.isHit()) {
                                 actor.clearHit();
                                 float aimPoint;
                                 float shotWidth;
                                 if (level.getPlayerActor().isFlipX()) {
                                    // The purple aim point comes from the player x through a
                                    // helper with factor 0.75 when flipped and 0.25 otherwise. The
                                    // ice sprite width, or 0 without a sprite, is halved to centre
                                    // it.
                                    aimPoint = androidx.datastore.preferences.protobuf.e_2.h(level, 0.75F, level.getPlayerActor().getX());
                                    Actor purpleSprite = level.getPurpleShot().iceSprite;
                                    if (purpleSprite != null) {
                                       shotWidth = purpleSprite.getScaledWidth();
                                    } else {
                                       shotWidth = 0.0F;
                                    }
                                 } else {
                                    aimPoint = androidx.datastore.preferences.protobuf.e_2.h(level, 0.25F, level.getPlayerActor().getX());
                                    Actor purpleSprite = level.getPurpleShot().iceSprite;
                                    if (purpleSprite != null) {
                                       shotWidth = purpleSprite.getScaledWidth();
                                    } else {
                                       shotWidth = 0.0F;
                                    }
                                 }

                                 float shotX = aimPoint - shotWidth * 0.5F;
                                 float playerY = level.getPlayerActor().getY();
                                 // Shot y = player y + 0.3 of its scaled height − half the purple
                                 // shot height.
                                 float shotY = level.getPlayerActor().getScaledHeight() * 0.3F + playerY - level.getPurpleShot().getHeight() * 0.5F;
                                 actor.getConstraintSolver().setTimeScale(1.5F);
                                 actor.getConstraintSolver().setAnimation("ssatack", false).setListener(new AnimationController.AnimationListener() {
                                    @Override
                                    public final void onComplete() {
                                       SkeletonActor tiki = actor;
                                       AnimationController animation = tiki.animationState;
                                       animation.timeScale = 1.0F;
                                       animation.setAnimation("idle", true);
                                       if (!tiki.needsUpdate) {
                                          TikiController controller = TikiController.this;
                                          // On completion the projectile is activated and its
                                          // vector and ice sprite are moved to the stored point
                                          // with rotation 0. The sound and camera shake follow
                                          // only when the tiki is still live.
                                          IcePowerSkill projectile = controller.player.getPurpleShot();
                                          projectile.active = true;
                                          var position = projectile.vector;
                                          position.set(shotX, shotY, 0.0F);
                                          float positionX = position.x;
                                          Actor projectileSprite = projectile.iceSprite;
                                          projectileSprite.x2 = positionX;
                                          projectileSprite.y2 = position.y;
                                          projectileSprite.rotation = 0.0F;
                                          GameLevel owner = controller.player;
                                          owner.game.overlay.playSound(33);
                                          owner.shakeCamera(0.03F);
                                       }
                                    }
                                 });
                              }
                           }

                           if (!level.getBuffState().isGrabbing()
                              && level.getPlayerActor().isEnabled()
                              && level.getPurpleShot().isActive()
                              && !level.hasBuff(EffectDesc.RESISTANCE_TIKI_PURPLE)
                              && level.getPurpleShot().isFinished()
                              && Geometry.intersects(level.getPlayerActor().getBounds(), level.getPurpleShot().getBounds())) {
                              level.loseLife(1, false);
                           }
                        }
                     }
                     break;
                  case 36:
                     if (actor.getBody() != null) {
                        // Case 36 advances the body angle by Damping.advance with the actor's
                        // speed. Without flag 29 the body is also re-pinned to its resting centre;
                        // with it the body keeps its position and only the angle changes.
                        float angle = this.targetAngle = actor.getBody().getAngle();
                        this.targetAngle = Damping.advance(actor.getSpeed(), angle);
                        if (!GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(29))) {
                           Body body = actor.getBody();
                           float startX = actor.getLayer();
                           float bodyX = (actor.getScaledWidth() / 2.0F + startX) / 100.0F;
                           float startY = actor.getTicks();
                           body.setTransform(bodyX, (actor.getScaledHeight() / 2.0F + startY) / 100.0F, this.targetAngle);
                        } else {
                           actor.getBody().setTransform(actor.getBody().getPosition(), this.targetAngle);
                        }

                        actor.updateRotation(GameConfig.cameraSpeed, GameConfig.rollEnabled);
                     }
                     break;
                  case 54:
                     if (!actor.isNeedsUpdate()) {
                        EffectDesc resistance = EffectDesc.RESISTANCE_ENXAME;
                        if (!level.hasBuff(resistance) && Geometry.intersects(playerActor.getBounds(), actor.getCollisionBox(0))) {
                           // Case 54 drifts toward a point 0.4 of the player width left of and
                           // 0.35 of its height below the player while the player is in collision
                           // box 0. Otherwise it drifts back to layer and ticks. Both use blend
                           // factor 0.08 per frame.
                           float nextX = GameConfig.blendValue(
                              actor.getX(), playerActor.getBounds().x - playerActor.getBounds().width * 0.4F, 0.08F
                           );
                           float nextY = GameConfig.blendValue(
                              actor.getY(), playerActor.getBounds().y - playerActor.getBounds().height * 0.35F, 0.08F
                           );
                           actor.setX(nextX);
                           actor.setY(nextY);
                        } else {
                           float nextX = GameConfig.blendValue(actor.getX(), actor.getLayer(), 0.08F);
                           float nextY = GameConfig.blendValue(actor.getY(), actor.getTicks(), 0.08F);
                           actor.setX(nextX);
                           actor.setY(nextY);
                        }

                        // Touching the actor's own bounds costs one life unless the player has the
                        // swarm resistance, is disabled or is grabbing.
                        if (!level.hasBuff(resistance)
                           && Geometry.intersects(playerActor.getBounds(), actor.getBounds())
                           && playerActor.isEnabled()
                           && !level.getBuffState().isGrabbing()) {
                           level.loseLife(1, false);
                        }
                     }
                     break;
                  case 58:
                     // While mounted the rider becomes the target for this case, and the
                     // replacement stays for the flag-3 block at the end of the method.
                     if (level.isReadyToStart()) {
                        currentPlayer = level.getRider();
                     }

                     // Case 58: state 3 is left to the removal block below. In range, the actor
                     // becomes the selected sprite and drops toward 0.35 of the target height
                     // below it with factor 0.4. Once within 10 pixels it either hurts, is
                     // consumed by a grab, or returns to state 0.
                     if (!actor.isNeedsUpdate() && actor.getState() != 3) {
                        if (!level.hasBuff(EffectDesc.RESISTANCE_SPIDER)
                           && Geometry.intersects(currentPlayer.getBounds(), actor.getCollisionBox(0))) {
                           actor.setSelected(true);
                           level.getBuffState().setSelectedSprite(actor);
                           float nextY = GameConfig.blendValue(
                              actor.getY(), currentPlayer.getBounds().y - currentPlayer.getBounds().height * 0.35F, 0.4F
                           );
                           actor.setY(nextY);
                           if (Math.abs(nextY - (currentPlayer.getBounds().y - currentPlayer.getBounds().height * 0.35F)) <= 10.0F) {
                              if (Geometry.intersects(currentPlayer.getBounds(), actor.getBounds()) && !level.getBuffState().isGrabbing()) {
                                 if (level.getPlayerActor().isEnabled()) {
                                    level.loseLife(1, false);
                                 }
                              } else if (level.getBuffState().isGrabbing()) {
                                 // A grab resets the actor to layer and ticks, plays a sound,
                                 // starts the progress tracker and marks the actor, so this case
                                 // skips it from the next frame.
                                 actor.setX(actor.getLayer());
                                 actor.setY(actor.getTicks());
                                 level.getGame().getOverlay().playSound(8);
                                 level.getProgressTracker()
                                    .start(
                                       FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.getX())),
                                       jalrinia.JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.getY()) - level.getProgressTracker().getHeight() / 2.0F
                                    );
                                 actor.markNeedsUpdate();
                              } else {
                                 actor.setState(0);
                              }
                           } else {
                              actor.setFlipY(false);
                              actor.setState(2);
                           }
                        } else {
                           // Out of range the actor deselects itself, clearing the level's
                           // selected sprite only when it is this actor. It then climbs back
                           // toward ticks with factor 0.08, flipped in state 2 until within 5
                           // pixels and upright in state 0 once there.
                           actor.setSelected(false);
                           if (actor == level.getBuffState().getSelectedSprite()) {
                              level.getBuffState().setSelectedSprite(null);
                           }

                           float nextY = GameConfig.blendValue(actor.getY(), actor.getTicks(), 0.08F);
                           actor.setY(nextY);
                           if (Math.abs(nextY - actor.getTicks()) <= 5.0F) {
                              actor.setFlipY(false);
                              actor.setState(0);
                           } else {
                              actor.setState(2);
                              actor.setFlipY(true);
                           }
                        }
                     }

                     // An actor that reached state 3 is deselected and marked for update exactly
                     // once, because the mark fails this test on later frames.
                     if (actor.getState() == 3 && !actor.isNeedsUpdate()) {
                        level.getBuffState().setSelectedSprite(null);
                        actor.markNeedsUpdate();
                        PuffSkill tracker = level.getProgressTracker();
                        float centeredY = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.getX()));
                        n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.getY()), tracker, centeredY);
                     }
                     break;
                  case 26:
                     // Case 26: while not flashing the actor is enabled with speed 0.001, a 1/30
                     // second frame and counter 0 cleared. While flashing it is disabled with
                     // speed 0.005 and a 1/60 second frame.
                     if (!actor.isFlashing()) {
                        actor.setSpeed(0.001F);
                        actor.setFrameDuration(0.033333335F);
                        actor.setCounter(zero, zero);
                        actor.setEnabled(true);
                     } else {
                        actor.setEnabled(false);
                        actor.setSpeed(0.005F);
                        actor.setFrameDuration(0.016666668F);
                     }
                     break;
                  case 27:
                     if (actor.getBody() != null) {
                        actor.applyBodyOffset(0.0F, actor.getScaledHeight() * 0.25F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
                     }

                     // A hit with a pivot set consumes the actor: tracker started at its centre,
                     // origin reset, marked for update and a sound played.
                     if (actor.isPivotSet() && actor.isHit()) {
                        level.getProgressTracker()
                           .start(
                              FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.getX())),
                              jalrinia.JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.getY()) - level.getProgressTracker().getHeight() / 2.0F
                           );
                        actor.resetOrigin();
                        actor.markNeedsUpdate();
                        level.getGame().getOverlay().playSound(8);
                     }
                     break;
                  case 40:
                     if (actor.getBody() != null) {
                        actor.updateRotation(GameConfig.getDragRate(), GameConfig.rollEnabled);
                        actor.applyBodyOffset(0.0F, actor.getScaledHeight() * 0.0F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
                     }
                     break;
                  case 41:
                     if (actor.getBody() != null) {
                        // Case 41 eases the sprite rotation toward the body angle in degrees. A
                        // hit with a pivot set resets the origin and starts a spin of 10 radians
                        // per second.
                        this.targetDegrees = (float) Math.toDegrees(actor.getBody().getAngle());
                        actor.setRotation(GameConfig.lerpFactor(actor.getRotation(), this.targetDegrees, GameConfig.getDragRate()));
                        if (actor.isHit() && actor.isPivotSet()) {
                           actor.resetOrigin();
                           actor.getBody().setAngularVelocity(10.0F);
                        }

                        // Flag 0 records a negative angle, and a sound plays on each sign change.
                        // −5° with the flag clear sets it and plays once; a later +3° clears it
                        // and plays again. Exactly 0 changes nothing.
                        if (actor.isFlagSet(zero) && this.targetDegrees > 0.0F) {
                           actor.setFlag(zero, false);
                           this.game.getOverlay().playSound(74);
                        } else if (!actor.isFlagSet(zero) && this.targetDegrees < 0.0F) {
                           actor.setFlag(zero, true);
                           this.game.getOverlay().playSound(74);
                        }
                     }
                     break;
                  case 12:
                     if (!actor.isEnabled() && !actor.isNeedsUpdate()) {
                        if (actor.getBody() != null) {
                           // Case 12, while disabled and live, moves the body y by
                           // Damping.advance(0.1F) each frame. Once the sprite is 1440 pixels
                           // above the camera centre it is marked for update, which also
                           // deactivates its body at the end of this method.
                           float risenY = Damping.advance(0.1F, actor.getBody().getPosition().y);
                           actor.getBody().setTransform(actor.getBody().getPosition().x, risenY, actor.getBody().getAngle());
                           actor.applyBodyOffset(0.0F, 0.0F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
                        }

                        if (actor.getY() > level.getCamera().position.y + 1440.0F) {
                           actor.markNeedsUpdate();
                        }
                     }
                     break;
                  case 13:
                     // Case 13 in state 1 sets a pivot once; a hit then returns it to state 0,
                     // enables emitters and clears the counter, origin and frame.
                     if (actor.getState() == 1) {
                        if (!actor.isPivotSet()) {
                           actor.setPivot(0.0167F, 4.0F);
                        }

                        if (actor.isHit()) {
                           actor.setState(0);
                           actor.enableEmitters();
                           actor.resetOrigin();
                           actor.setCounter(zero, zero);
                           actor.resetFrame();
                        }
                     }
                     break;
                  case 14:
                  case 15:
                  case 17:
                  case 18:
                     // Flag 6 marks the dying stage, and all of this case is skipped once it is
                     // set.
                     if (!actor.isFlagSet(6)) {
                        actor.applyBodyOffset(
                           -actor.getScaledWidth() * 1.0F,
                           -actor.getScaledHeight() * 1.05F,
                           GameConfig.getDragDamping(),
                           GameConfig.rollEnabled
                        );
                        actor.setOffsets(
                           actor.getScaledWidth() * 0.16F,
                           actor.getScaledHeight() * 0.2F,
                           -actor.getScaledWidth() * 0.32F,
                           actor.getScaledHeight() * -0.3F
                        );
                        // The first time counter 0 is positive, speed triples (0.001 becomes
                        // 0.003), flag 1 is set, the hit is cleared and the pivot and 2× animation
                        // speed are applied. A later hit with flag 1 set plays the die animation
                        // at half speed and sets flag 6.
                        if (actor.getCounter(zero) > 0 && !actor.isFlagSet(one)) {
                           actor.setSpeed(actor.getSpeed() * 3.0F);
                           actor.setFlag(one, true);
                           actor.clearHit();
                           actor.setPivot(0.0167F, 3.0F);
                           actor.getConstraintSolver().setTimeScale(2.0F);
                        }

                        if (actor.isFlagSet(one) && actor.isHit()) {
                           actor.setSpeed(0.002F);
                           actor.setColor(new Align(1.0F, 1.0F, 1.0F, 1.0F));
                           actor.getConstraintSolver().setTimeScale(0.5F);
                           actor.getConstraintSolver().setAnimation("die", false);
                           actor.setFlag(6, true);
                        }
                     }
                     break;
                  case 16:
                     if (actor.getBody() != null) {
                        actor.setOffsets(
                           actor.getScaledWidth() * 0.37F,
                           actor.getScaledHeight() * 0.2F,
                           actor.getScaledWidth() * -0.74F,
                           actor.getScaledHeight() * -0.2F
                        );
                        actor.applyBodyOffset(
                           actor.getScaledWidth() * -1.0F,
                           actor.getScaledHeight() * -1.1F,
                           GameConfig.getDragDamping(),
                           GameConfig.rollEnabled
                        );
                     }
                     break;
                  case 32:
                  case 34:
                     // Cases 32 and 34 hurt an enabled player on contact. With the spike buff or
                     // while grabbing, the actor is instead consumed with a sound and the progress
                     // tracker.
                     if (!actor.isNeedsUpdate() && actor.isEnabled() && Geometry.intersects(playerActor.getBounds(), actor.getBounds())
                        && playerActor.isEnabled()) {
                        if (!level.hasBuff(EffectDesc.BUFF_SPIKE) && !level.getBuffState().isGrabbing()) {
                           level.loseLife(1, false);
                        } else {
                           actor.markNeedsUpdate();
                           level.getGame().getOverlay().playSound(8);
                           level.getProgressTracker()
                              .start(
                                 FileEntryAdapter.computeCenteredX(actor, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.getX())),
                                 jalrinia.JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.getY()) - actor.getScaledHeight() / 2.0F
                              );
                        }
                     }
                     break;
                  case 33:
                     // Case 33 pushes its rope with GameConfig gravityScale, maxSpeed and fastMode
                     // when flag 22 is set.
                     if (GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(22))) {
                        boolean fast = GameConfig.fastMode;
                        actor.pushRope(GameConfig.gravityScale, GameConfig.maxSpeed, fast);
                     }
                     break;
                  default:
                     break;
               }
            }

            if (GameConfig.hasFlags(actor.getTimestamp(), y0_2.c(11)) && actor.getBody() != null) {
               // With flag 11, scorpions keep their body offset at 0 while all other actors are
               // lifted by 0.1 of their scaled height.
               if (actor.getActorId().intValue() == TileType.SCORPION.getId()) {
                  actor.applyBodyOffset(0.0F, actor.getScaledHeight() * 0.0F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
               } else {
                  actor.applyBodyOffset(0.0F, actor.getScaledHeight() * 0.1F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
               }
            }
         }

         // Phase dispatch: each handler is attached to the matching actor and updated right away.
         // Because attach happens on every call, a handler works on whichever matching actor was
         // passed most recently.
         boolean phaseOne = level.isPhase(1);
         TileType tikiOne = TileType.TIKIONE;
         if (phaseOne) {
            if (actor.getActorId().intValue() == tikiOne.getId()) {
               RunningEnemy handler = this.tikiOneHandler;
               handler.attach(actor);
               handler.update();
            }
         } else if (level.isPhase(2)) {
            if (actor.getActorId().intValue() == TileType.MAMMOTH.getId()) {
               BossController handler = this.mammothHandler;
               handler.attach(actor);
               handler.update();
            }

            if (actor.getActorId().intValue() == TileType.WINTERBALL.getId()) {
               actor.updateRotation(GameConfig.getDragRate(), GameConfig.rollEnabled);
               actor.applyBodyOffset(0.0F, actor.getScaledHeight() * 0.0F, GameConfig.getDragDamping(), GameConfig.rollEnabled);
               if (actor.getBody() != null && actor.isHit() && actor.getBody().getType() == com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody) {
                  actor.getBody().setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody);
               }
            }
         } else if (level.isPhase(3)) {
            // Phase 3 also needs the actor's label to equal the blue dino skin name; a BLUEDINO id
            // with another label is ignored.
            if (actor.getActorId().intValue() == TileType.BLUEDINO.getId() && actor.getLabel().equals(CharacterType2.BLUEDINO.skinName)) {
               AttackingEnemy handler = this.blueDinoHandler;
               handler.attach(actor);
               handler.update();
            }
         } else if (level.isPhase(4)) {
            if (actor.getActorId().intValue() == tikiOne.getId()) {
               BossShootAttack handler = this.tikiFourHandler;
               handler.attach(actor);
               handler.update();
            }
         } else if (level.isPhase(5)) {
            int actorId = actor.getActorId();
            int tarantulaId = TileType.TARANTULA.getId();
            BossRunAttack handler = this.spiderHandler;
            // Phase 5 runs the tarantula through the run attack, while spider actors only get
            // their trap updated by the same handler.
            if (actorId == tarantulaId) {
               handler.attach(actor);
               handler.update();
            } else if (actor.getActorId().intValue() == TileType.SPIDER.getId()) {
               handler.updateTrap(actor);
            }
         } else if (level.isPhase(6)) {
            if (actor.getActorId().intValue() == TileType.BOSSBEE.getId()) {
               this.beeHandler.attach(actor);
               this.beeHandler.update();
            }
         } else if (level.isPhase(7)) {
            if (actor.getActorId().intValue() == tikiOne.getId()) {
               this.handlerSeven.attach(actor);
               this.handlerSeven.update();
            }
         } else if (level.isPhase(8)) {
            if (actor.getActorId().intValue() == tikiOne.getId()) {
               this.handlerEight.attach(actor);
               this.handlerEight.update();
            }
         } else if (level.isPhase(9)) {
            if (actor.getActorId().intValue() == tikiOne.getId()) {
               this.handlerNine.attach(actor);
               this.handlerNine.update();
            }
         } else if (level.isPhase(10)) {
            int actorId = actor.getActorId();
            int tikiId = tikiOne.getId();
            ChargeBoss handler = this.spikeHandler;
            if (actorId == tikiId) {
               handler.attach(actor);
               handler.update();
            }

            // In phase 10 ceiling spikes are checked against the player by the charge handler,
            // whether or not a TIKIONE actor was updated.
            if (actor.getActorId().intValue() == TileType.CELINGSPIKE.getId()) {
               handler.checkPlayerHit(actor);
            }
         } else if (level.isPhase(11)) {
            if (actor.getActorId().intValue() == tikiOne.getId()) {
               this.handlerEleven.attach(actor);
               this.handlerEleven.update();
            }
         } else if (level.isPhase(12)) {
            int actorId = actor.getActorId();
            int demonTreeId = TileType.DEMONTREE.getId();
            ConfusionBoss handler = this.demonTreeHandler;
            if (actorId == demonTreeId) {
               handler.attach(actor);
               handler.update();
            } else if (actor.getActorId().intValue() == TileType.SPIDER.getId()) {
               handler.updateTarget(actor);
            }
         }
      }

      if (actor != null && actor.getBody() != null) {
         // Runs even after the move-right step: a body stays active only while its actor is not
         // marked for update, so marked actors stop colliding.
         actor.getBody().setActive(!actor.isNeedsUpdate());
      }

      // With flag 3 the current player (the rider, if case 58 replaced it) gets gravity scale 4 on
      // its target body and follows it. The rigs are then re-seated and the player state attacks.
      if (currentPlayer != null && currentPlayer.isFlagSet(3)) {
         currentPlayer.getTargetBody().setGravityScale(4.0F);
         currentPlayer.followTarget(GameConfig.getDragDamping(), GameConfig.rollEnabled);
         this.updateRigs();
         level.getPlayerState().attack();
      }
   }

   /**
    * Puts every handler back to its opening values and makes each attached body drawable and
    * unmarked again. Both Scheduler clears run before the tikiFour and spider reset tasks are
    * scheduled further down, so those delayed tasks are queued after the clearing.
    */
   public final void resetHandlers() {
      RunningEnemy tikiOne = this.tikiOneHandler;
      if (tikiOne != null) {
         tikiOne.hits = 0;
         tikiOne.chargeTime = 0.0F;
         tikiOne.attacking = false;
         tikiOne.charging = false;
         tikiOne.timer = 0.0F;
         tikiOne.firstFrame = true;
         Actor body = tikiOne.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
         }
      }

      BossController mammoth = this.mammothHandler;
      if (mammoth != null) {
         // The scheduler is cleared here and again for blueDino below.
         Scheduler.getInstance().clearAll();
         mammoth.animName = "idle";
         mammoth.animLoop = true;
         mammoth.rewardGiven = false;
         mammoth.spawnedMinions.clear();
         mammoth.hitCount = 0;
         mammoth.approaching = true;
         mammoth.launchPending = false;
         mammoth.phase = 0;
         mammoth.dashTimer = 0.0F;
         mammoth.chasing = false;
         mammoth.dashing = false;
         mammoth.idleTimer = 0.0F;
         mammoth.repositioning = true;
         mammoth.initPending = false;
         Actor body = mammoth.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
         }
      }

      AttackingEnemy blueDino = this.blueDinoHandler;
      if (blueDino != null) {
         Scheduler.getInstance().clearAll();
         blueDino.hits = 0;
         blueDino.chargeTime = 0.0F;
         blueDino.attacking = false;
         blueDino.charging = false;
         blueDino.timer = 0.0F;
         blueDino.firstFrame = true;
         Actor body = blueDino.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
         }
      }

      BossShootAttack tikiFour = this.tikiFourHandler;
      if (tikiFour != null) {
         tikiFour.hitCount = 0;
         tikiFour.confusionTime = 0.0F;
         tikiFour.confused = false;
         tikiFour.retargetTimer = 0.0F;
         Actor body = tikiFour.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.resetOrigin();
            // tikiFour gets its origin and pivot reset, then a ResetShootStateTask scheduled with
            // a 1.0F delay; without a body neither happens.
            tikiFour.body.setPivot(0.0167F, 2.0F);
            Scheduler.schedule(new ResetShootStateTask(tikiFour), 1.0F);
         }
      }

      BossRunAttack spider = this.spiderHandler;
      if (spider != null) {
         spider.speedFactor = 1.0F;
         spider.hitCount = 0;
         spider.confusionTime = 0.0F;
         spider.attacking = false;
         spider.confused = false;
         spider.retargetTimer = 0.0F;
         spider.canRun = true;
         Actor body = spider.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            // The ResetRunAttackTask is queued only when the spider handler has a body, but the
            // layout state is reset either way.
            Scheduler.schedule(new ResetRunAttackTask(spider), 1.0F);
         }

         spider.level.getLayoutState().reset();
      }

      StageBoss bee = this.beeHandler;
      if (bee != null) {
         bee.minions.clear();
         bee.phase = 0;
         bee.active = true;
         bee.cooldown = 0.0F;
         bee.attacking = false;
         bee.recovering = false;
         bee.timer = 0.0F;
         bee.runReady = true;
         bee.spawnReady = true;
         Actor body = bee.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.resetOrigin();
            bee.body.clearHit();
         }

         bee.level.getLayoutState().reset();
      }

      ConfuBoss seven = this.handlerSeven;
      if (seven != null) {
         seven.chargeTimer = 0.0F;
         seven.active = true;
         GameLevel sevenLevel = seven.level;
         // Resetting handlerSeven also ends the level's first barrier and clears the same flash
         // fields that tiki variant 3 starts.
         sevenLevel.barrierA.end();
         sevenLevel.flashing = false;
         sevenLevel.flashAngle = 0.0F;
         sevenLevel.flashAlpha = 0.0F;
         sevenLevel.flashEnding = false;
         seven.attackReady = false;
         seven.attackWindow = 3.0F;
         seven.target = null;
         seven.phase = 0;
         seven.guardTimer = 0.0F;
         seven.enraged = false;
         seven.guarding = false;
         seven.attackCooldown = 3.0F;
         seven.playIdle = true;
         SkeletonActor body = seven.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.resetFrame();
         }
      }

      ShardSpawnerBoss eight = this.handlerEight;
      if (eight != null) {
         eight.shardTarget = null;
         eight.active = true;
         eight.shardLinked = false;
         eight.enraged = false;
         eight.hasTarget = false;
         eight.attackWindow = 3.0F;
         eight.lastTarget = null;
         eight.phase = 0;
         eight.dashTimer = 0.0F;
         eight.attacking = false;
         eight.dashing = false;
         eight.attackTimer = 3.0F;
         eight.firstFrame = true;
         SkeletonActor body = eight.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.resetFrame();
         }
      }

      BasicSpawnerBoss nine = this.handlerNine;
      if (nine != null) {
         nine.delay = 0.5F;
         nine.active = true;
         nine.canAttack = false;
         nine.attackWindow = 3.0F;
         nine.lastTarget = null;
         nine.phase = 0;
         nine.dashTimer = 0.0F;
         nine.attacking = false;
         nine.dashing = false;
         nine.attackTimer = 3.0F;
         nine.firstFrame = true;
         SkeletonActor body = nine.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.resetFrame();
         }
      }

      ChargeBoss spike = this.spikeHandler;
      if (spike != null) {
         spike.strikeActive = false;
         spike.active = true;
         spike.leftBound = null;
         spike.rightBound = null;
         spike.canCharge = true;
         // The spike handler alone also disables its body, on top of zeroing health and requesting
         // re-initialisation through needsInit.
         spike.health = 0;
         spike.chargeTimer = 0.0F;
         spike.attacking = false;
         spike.charging = false;
         spike.needsInit = true;
         SkeletonActor body = spike.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.enabled = false;
            body.resetFrame();
         }
      }

      Slasher eleven = this.handlerEleven;
      if (eleven != null) {
         eleven.active = true;
         eleven.shootEnabled = false;
         eleven.attackRange = 3.0F;
         eleven.leftBound = null;
         eleven.health = 0;
         eleven.chargeTimer = 0.0F;
         eleven.attacking = false;
         eleven.charging = false;
         eleven.chargeDelay = 3.0F;
         eleven.needsInit = true;
         SkeletonActor body = eleven.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.resetFrame();
         }
      }

      ConfusionBoss demonTree = this.demonTreeHandler;
      if (demonTree != null) {
         demonTree.castDelay = 1.5F;
         demonTree.active = true;
         demonTree.spawnDelay2 = 0.5F;
         demonTree.casting = false;
         demonTree.chasing = false;
         demonTree.needsReset = true;
         demonTree.phase = 0;
         demonTree.idleTimer = 0.0F;
         demonTree.motionLocked = false;
         demonTree.engaged = false;
         demonTree.stateTimer = 0.0F;
         demonTree.ready0 = true;
         demonTree.ready1 = true;
         demonTree.ready2 = true;
         demonTree.ready3 = true;
         SkeletonActor body = demonTree.body;
         if (body != null) {
            body.drawable = true;
            body.needsUpdate = false;
            body.resetFrame();
         }
      }
   }

   /** applyPose under the level's name. */
   public final void alignActor(SkeletonActor actor, boolean upright) {
      applyPose(actor, upright);
   }

   /**
    * Sets the offsets used by tiki actors. The last offset is 0 when upright and −0.65 of the
    * scaled height otherwise, so height 100 gives 0 or −65. The first three are 0.37, 0.2 and
    * −0.74 of the scaled size. Null actors are ignored.
    */
   public final void applyPose(SkeletonActor actor, boolean upright) {
      if (actor != null) {
         if (!upright) {
            this.rotationOffset = -0.65F;
         } else {
            this.rotationOffset = 0.0F;
         }

         actor.setOffsets(
            actor.getScaledWidth() * 0.37F,
            actor.getScaledHeight() * 0.2F,
            actor.getScaledWidth() * -0.74F,
            actor.getScaledHeight() * this.rotationOffset
         );
         // The body offset uses GameConfig.dragDamping as its scale and is skipped for actors
         // without a body.
         if (actor.body != null) {
            // The body offset moves one scaled width left and 0.88 of the scaled height down.
            actor.applyBodyOffset(
               actor.getScaledWidth() * -1.0F, actor.getScaledHeight() * -0.88F, GameConfig.dragDamping, GameConfig.rollEnabled
            );
         }
      }
   }
}
