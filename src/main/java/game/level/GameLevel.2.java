package game.level;

import app.collision.AppUtils;
import app.collision.LevelScreen;
import app.effects2.BlueMaskLight;
import app.effects2.BoneTrap;
import app.effects2.DartTrap;
import app.effects2.FireMaskLight;
import app.effects2.FlameJet;
import app.effects2.FlameTrail;
import app.effects2.GlowMaskSkill;
import app.effects2.HeartSkill;
import app.effects2.JumpingFireSkill;
import app.effects2.PurpleLightEffect;
import app.effects2.ShellSkill;
import app.effects2.TimerTrap;
import app.effects2.WebSkill;
import app.effects2.YellowLightEffect;
import app.scene.SkeletonActor;
import renviro.PiecesActor;
import emitters.Emitter;
import utils.ObjectList;
import utils.Scheduler;
import animation.AnimationController2;
import geom.Rect;
import geom.TouchEvent;
import sprites.SpriteSet;
import tween.Ease;
import camera.CameraHandle;
import platform.App;
import input.InputManager;
import com.badlogic.gdx.physics.box2d.World;
import com.google.android.gms.internal.ads.my1;

import java.util.ArrayList;

public final class GameLevel extends GameConfig {

    
        public LevelScreen buffState;
        public SkeletonActor doubleTarget;
        public final ArrayList<SkeletonActor> activeActors = new ArrayList<>();
        public final GameContext game;
        public SpriteSet.TextureRegion fadeEffect;
        public final AnimationController2 animationController = new AnimationController2();
        public final TouchEvent effects = new TouchEvent();
        public boolean gameOver = false;
        public boolean facingUp;
        public final PiecesActor backLayer;
        public final PiecesActor cloudLayer;
        public final PiecesActor assetLoader;
        public final PiecesActor bottomCollider;
        public final ShellSkill effectsA;
        public final ShellSkill effectsB;
        public final ShellSkill effectsC;
        public final HeartSkill factoryD;
        public final BoneTrap factoryE;
        public final TimerTrap factoryF;
        public final DartTrap crusherA;
        public final DartTrap crusherB;
        public final FireMaskLight bombController;
        public final GlowMaskSkill catapult;
        public final YellowLightEffect bouncer;
        public final BlueMaskLight bouncer2;
        public final PurpleLightEffect dustLayer;
        public final JumpingFireSkill buttonRight;
        public final FlameJet checkpoints;
        public final FlameTrail drum;
        public final WebSkill boulder;
        public int bossIndex;
        public float maxxPosition;
        public SpawnType activeBonus;
        public final ObjectList<SkeletonActor> allActors;
        public final CameraHandle cameraHandle;
        public World physicsWorld;

        /**
         * Resets the per-level lists and flags, then configures each actor from its name, id,
         * label and text tags. After a short scheduled delay it releases the level for play.
         */
        public final void setupLevel() {
            buffState.extraSprites.clear();
            buffState.selectedSprite = null;
            // gameOver stays true for the whole setup and is only cleared by the scheduled task at
            // the end of this method.
            gameOver = true;
            // A boxed zero is passed both as the counter values and as the flag index 0.
            Integer INT0 = 0;
            activeActors.clear();
            getBuffState().actors.clear();
            getBuffState().drawFrontFx = (false);
            getBuffState().drawBackFx = (false);

            // When this returns true the whole actor loop is skipped, but everything after the
            // loop, including the scheduled task that clears gameOver, still runs.
            if (!physicsWorld.t()) {
                ObjectList.ObjectIterator<SkeletonActor> iterator = this.allActors.iterator();
                while (iterator.hasNext()) {
                    SkeletonActor actor = iterator.next();

                    if (actor.name.equals("ACTOR")) {
                        // Each chained assignment puts the same config value into both fields.
                        actor.friction = actor.mass = GameConfig.maxJumpImpulse;
                        actor.gravityScale = actor.opacity = GameConfig.jumpImpulse;
                        actor.restitution = actor.zoom = GameConfig.frictionValue;
                        actor.density = actor.alpha = GameConfig.minVelocity;
                    }

                    if (actor.name.equals("TIKIONE")) {
                        // All offsets are taken from the scaled size before the scale below
                        // changes. W_OFFSET is minus twice X_OFFSET, so for a width of 100 the box
                        // moves in 37 and loses 74, leaving 26 in the middle. For a height of 50,
                        // Y_OFFSET is 10 and H_OFFSET is 30.
                        final float TARGET_HEIGHT = (BossLevelCheck.isBonusLevel(getLevelId())) ? ((this.isPhase(1) ? 0.6f : 0.45f)) : (0.4f),
                                    Y_OFFSET = actor.getScaledHeight() * 0.2f, H_OFFSET = actor.getScaledHeight() * 0.6f,
                                    X_OFFSET = actor.getScaledWidth() * 0.37f, W_OFFSET = actor.getScaledWidth() * -0.74f;

                        // isBonusLevel is true for every level id from 1 to 12, so any other id
                        // takes the alignActor path.
                        if (BossLevelCheck.isBonusLevel(getLevelId())) {
                            actor.setOffsets(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET);
                        }
                        else {
                            getMenuPanel().alignActor(actor, true);
                        }
                        // Base scale and current scale are set to the same value on both axes, so
                        // the actor keeps its proportions.
                        actor.setBaseScaleY(TARGET_HEIGHT);
                        actor.setBaseScaleX(TARGET_HEIGHT);
                        actor.setScaleY(TARGET_HEIGHT);
                        actor.setScaleX(TARGET_HEIGHT);
                    }

                    // Only actors flagged for removal get a body here; isDirty chooses which
                    // factory call builds it. Afterwards every body except those on WALK actors
                    // gets o(false).
                    if (actor.removeRequested) {
                        if (actor.isDirty()) {
                            if (actor.getName().equals("BOME")) {
                                actor.disableDrawing();
                                actor.setFlag(1, true);
                                actor.setCounter(INT0, INT0);
                                // The box size is 1% of the bounds width, for example 2 for a
                                // width of 200. The same value is passed again as the width offset
                                // below.
                                final float BOX_SIZE = actor.getBounds().width * 0.01f;
                                actor.scaleXFactor = 0.0f;
                                actor.scaleYFactor = 0.0f;
                                actor.scaleWidthFactor = BOX_SIZE;
                                actor.scaleHeightFactor = 0.0f;
                                actor.setOffsets(0.0f, 0.0f, actor.getBounds().width * 0.01f, 0.0f);
                            }
                            game.getScreen().getBodyFactory().b(getWorld(), actor);
                        } else {
                            game.getScreen().getBodyFactory().a(getWorld(), actor);
                        }
                        if (actor.getBody() != null && !actor.getText().contains("WALK")) {
                            actor.getBody().o(false);
                        }
                    }

                    // MAXX, SNOW and RAIN are matched case-insensitively on the whole text. Most
                    // tags further down use a case-sensitive contains unless the text is
                    // upper-cased first.
                    if (actor.getText().equalsIgnoreCase("MAXX")) {
                        maxxPosition = (actor.getX());
                    }

                    if (actor.getText().equalsIgnoreCase("SNOW")) {
                        // Both effect flags were cleared at the top, so a level without SNOW or
                        // RAIN actors ends with them off, unless the ICE character override below
                        // applies.
                        getBuffState().setFrontFx(true);
                    }

                    if (actor.getText().equalsIgnoreCase("RAIN")) {
                        getBuffState().setBackFx(true);
                    }

                    if (actor.getActorId() == ActorType.BLUEDINO.getId()) {
                        if (bossIndex == 3) {
                            actor.setCollided();
                            actor.setFlipX(true);
                            actor.setLabel(SpawnType.BLUEDINO.getSkinName());
                            actor.getSkeleton().setSkin(SpawnType.BLUEDINO.getSkinName());
                            actor.getAnimationState().setMix("atack", "idle", 0.1f);
                            actor.getAnimationState().setMix("idle", "atack", 0.1f);
                            actor.getConstraintSolver().setTimeScale(1.0f);
                            actor.getConstraintSolver().setAnimation("idle", true);
                        } else {
                            // Retagging the actor as PATROL must happen before the
                            // PATROL/WALK/FLY1 check further down in this same iteration, which
                            // then gives it a patrol emitter. On boss index 3 the dino keeps its
                            // old text and stays idle instead.
                            actor.setText("PATROL");
                            // The skin and run animation are applied only to an empty label or one
                            // already set to the BLUEDINO skin; other labels keep their own skin
                            // and animation.
                            if (actor.getLabel() == null || actor.getLabel().isEmpty() || actor.getLabel().equals(SpawnType.BLUEDINO.getSkinName()) ) {
                                actor.setLabel(SpawnType.BLUEDINO.getSkinName());
                                actor.getSkeleton().setSkin(SpawnType.BLUEDINO.getSkinName());
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.getConstraintSolver().setAnimation("run", true);
                            }
                        }
                    }

                    // Actors without a skeleton or body skip this whole setup.
                    if (actor.getName().equals(ActorType.TIKIONE.getString()) && actor.getSkeleton() != null) {
                        if (actor.getBody() != null) {
                            getMenuPanel().alignActor(actor, false);
                            // Rotation is forced to 0. The y value is the actor's vertical centre
                            // divided by 100; for example, y 300 and scaled height 80 give (300 +
                            // 40) / 100 = 3.4.
                            actor.getBody().setTransform(Ease.scaledOffset(actor, 0.4f, actor.getPositionX(), 100.0f), (actor.getPositionY() + (actor.getScaledHeight() * 0.5f)) / 100.0f , 0.0f);

                            // A null label counts as yellow. Level 1 starts idle, and every other
                            // level starts running.
                            if (actor.getLabel() == null || actor.getLabel() != null && actor.getLabel().contains("yellow")) {
                                actor.getSkeleton().setSkin("yellow");
                                actor.setAnimationId(2);
                                actor.getConstraintSolver().setTimeScale(0.75f);
                                if (getLevelId() == 1) {
                                    actor.getConstraintSolver().setAnimation("idle", true);
                                } else {
                                    actor.getConstraintSolver().setAnimation("run", true);
                                }
                            }

                            // The colour checks use contains and are not exclusive. A label
                            // matching several colours runs each matching block in order, and the
                            // last one wins for animation and animation id.
                            if (actor.getLabel() != null && actor.getLabel().contains("cian") && actor.getConstraintSolver() != null) {
                                if (isPhase(0)) {
                                    if (actor.getText().contains("ZARA") && actor.getSkeleton() != null) {
                                        actor.getSkeleton().setAttachment("staff", null);
                                        actor.getAnimationState().setMix("idle", "shoot", 0.2f);
                                        actor.getAnimationState().setMix("shoot", "idle", 0.2f);
                                        actor.getConstraintSolver().setAnimation("idle", true);
                                        // The box lies entirely to the left of the actor: 9 widths
                                        // wide, ending at its left edge. With x 500 and width 20,
                                        // the box starts at 320 and is 180 wide.
                                        final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 9),
                                                    Y_OFFSET = actor.getBounds().y,
                                                    W_OFFSET = (actor.getBounds().width * 9),
                                                    H_OFFSET = actor.getBounds().height;
                                        actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                                        actor.setOrigin(0.0167f, 1.0f);
                                    } else {
                                        actor.getConstraintSolver().setAnimation("run", true);
                                    }
                                }

                                if (isPhase(4)) {
                                    actor.getAnimationState().setMix("idle", "run_shoot", 0.1f);
                                    actor.getAnimationState().setMix("atack", "run_shoot", 0.1f);
                                    actor.getAnimationState().setMix("run_shoot", "atack", 0.1f);
                                    actor.getConstraintSolver().setAnimation("idle", true);
                                }
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("green") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getAnimationState().setMix("ssatack", "idle", 0.2f);
                                actor.getAnimationState().setMix("idle", "ssatack", 0.2f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(3);
                                actor.setFlag(INT0, false);
                                // The box spans 12 widths on each side of the actor's left edge
                                // and runs from 3 heights below y to 4 heights above it. With x
                                // 100, y 50, width 10 and height 20, this gives Rect(-20, -10,
                                // 240, 140).
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("orange") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getAnimationState().setMix("ssatack", "idle", 0.1f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(4);
                                actor.setFlag(INT0, false);
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("red") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getAnimationState().setMix("ssatack", "idle", 0.1f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(5);
                                actor.setFlag(INT0, false);
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("white") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(7);
                                actor.setFlag(INT0, false);
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("purple") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setTimeScale(0.75f);
                                if (isPhase(0)) {
                                    actor.getConstraintSolver().setAnimation("run", true);
                                } else {
                                    actor.getConstraintSolver().setAnimation("idle", true);
                                }
                                actor.getAnimationState().setMix("atack", "idle", 0.15f);
                                actor.getAnimationState().setMix("idle", "atack", 0.15f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(6);
                            }
                        }
                    }



                    // These three tags are matched case-insensitively, anywhere in the text.
                    if (actor.getText().toUpperCase().contains("PATROL") || actor.getText().toUpperCase().contains("WALK") || actor.getText().toUpperCase().contains("FLY1")) {
                        Emitter emitter = new Emitter<>(2);

                        // patrol setup depends on the actor type's position in ActorType
                        switch(((ActorType) actor.getUserData()).ordinal()) {
                            case 12:
                            case 13:
                                emitter.patrolSettings().setFlying(true);
                                emitter.patrolSettings().setWalking(false);
                                break;
                            case 39:
                                emitter.patrolSettings().setFlying(false);
                                emitter.patrolSettings().setWalking(true);
                                emitter.patrolSettings().enableLedgeTurn();
                                emitter.patrolSettings().setLedgeOffset(-1.10f);
                                break;
                            case 26:
                                emitter.patrolSettings().setFlying(true);
                                emitter.patrolSettings().setWalking(false);
                                break;
                            case 16:
                                emitter.patrolSettings().setFlying(false);
                                emitter.patrolSettings().setWalking(true);
                                emitter.patrolSettings().enableLedgeTurn();
                                emitter.patrolSettings().setLedgeOffset(-0.86f);
                                break;
                            case 29:
                                emitter.patrolSettings().setFlying(false);
                                emitter.patrolSettings().setWalking(true);
                                emitter.patrolSettings().enableLedgeTurn();
                                emitter.patrolSettings().setLedgeOffset(-0.84f);
                                break;
                            default:
                                break;
                        }

                        // When several tags match, a later DIAGONAL or ZIGZAG block sets the
                        // direction again, so the last matching block decides it.
                        actor.render(emitter);
                        actor.setDirection(1);
                    }

                    // activeActors was cleared at the top, so it holds only this level's EVENT
                    // actors.
                    if (actor.getName().equals(ActorType.EVENT.getString())) {
                        activeActors.add(actor);
                    }

                    if (actor.getName().equals(ActorType.ALLSTAR.getString())) {
                        attachToTaggedActor(actor, "ATTSTAR");
                        // The glow is applied only if attachToTaggedActor left the actor with a
                        // parent.
                        if (actor.getParent() != null) {
                            actor.getParent().setColorRgba(1.0f, 1.0f, 0f, 1.0f);
                            actor.getParent().setBounds(1.0f, 1.0f, 0.0f, 1.0f);
                            Emitter emitter6 = new Emitter<>(1);
                            emitter6.glowSettings().setMinRate(0.0002f);
                            emitter6.glowSettings().setMaxRate(0.0004f);
                            actor.getParent().render(emitter6);
                        }
                    }

                    if (actor.getName().equals(ActorType.FIREMASK.getString())) {
                        attachToTaggedActor(actor, "MASK");
                        Emitter emitter7 = new Emitter<>(3);
                        emitter7.flameSettings().enableFlicker();
                        emitter7.flameSettings().enableSway();
                        emitter7.flameSettings().enableGlow();
                        emitter7.flameSettings().setBurning(true);
                        actor.render(emitter7);

                        if (actor.getParent() != null) {
                            actor.getParent().setColorRgba(1.0f, 0.2f, 0f, 1.0f);
                            actor.getParent().setBounds(1.0f, 1.0f, 0.0f, 1.0f);
                            Emitter emitter8 = new Emitter<>(1);
                            emitter8.glowSettings().setMinRate(0.0015f);
                            emitter8.glowSettings().setMaxRate(0.0015f);
                            emitter8.glowSettings().enableFade();
                            actor.getParent().render(emitter8);
                        }
                    }

                    // Bones only get a flame when they have no actions, and that flame is not
                    // burning, unlike the FIREMASK flame.
                    if (actor.getName().equals(ActorType.BONES.getString()) && actor.getActionCount() == 0) {
                        Emitter emitter9 = new Emitter<>(3);
                        emitter9.flameSettings().enableFlicker();
                        emitter9.flameSettings().enableSway();
                        emitter9.flameSettings().enableGlow();
                        emitter9.flameSettings().setBurning(false);
                        actor.render(emitter9);
                    }

                    if (actor.getText().contains("SLAB")) {
                        actor.setFlag(7, false);
                    }

                    if (actor.getText().toUpperCase().contains("DIAGONAL")) {
                        actor.render(new Emitter<>(4));
                        actor.setDirection(-1);
                    }

                    if (actor.getText().toUpperCase().contains("SELFMANAGED")) {
                        actor.requestRefresh();
                    }

                    if (actor.getText().toUpperCase().contains("NOGRAVITY")) {
                        actor.setMass(0.0f);
                        actor.setFriction(0.0f);
                        if (actor.getBody() != null ) {
                            actor.getBody().q(0.0f);
                        }
                    }

                    // The buff-state actor list was cleared at the top, so it holds only this
                    // level's BACKGROUND actors.
                    if (actor.getText().contains("BACKGROUND")) {
                        getBuffState().getActors().add(actor);
                    }

                    if (actor.getText().contains("FOREGROUND")) {
                        getBuffState();
                    }

                    if (actor.getText().toUpperCase().contains("FALL")) {
                        actor.setFlag(INT0, false);
                        actor.clearHit();
                        actor.resetOrigin();
                    }

                    if (actor.getText().contains("ZIGZAG")) {
                        actor.render(new Emitter<>(5));
                        actor.setDirection(1);
                    }

                    if (actor.getText().contains("SENSOR")) {
                        final float X_OFFSET = androidx.fragment.app.u0.l(actor, 5.0F, actor.getX()),
                                    Y_OFFSET = AppUtils.computeOffset(actor, 1.20F, actor.getY()),
                                    W_OFFSET = actor.getScaledWidth(),
                                    H_OFFSET = actor.getScaledHeight();
                        actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                    }

                    if (actor.getName().equals(ActorType.SWING.getString())) {
                        // The body rectangle is 10% of the scaled width by 5% of the scaled
                        // height, for example 20 by 5 for a 200 by 100 actor. The actor is frozen
                        // once the body exists.
                        final float W_OFFSET = (actor.getScaledWidth() * 0.5f),
                                    H_OFFSET = (actor.getScaledHeight() * 1.0f);
                        actor.setPosition(W_OFFSET, H_OFFSET);
                        my1 manager = game.getScreen().getBodyFactory();
                        World world = getWorld();
                        Rect rect = new Rect(
                                androidx.activity.result.d_2.g(actor, 0.5F, actor.getX()),
                                androidx.datastore.preferences.protobuf.e_2.g(actor, 1.0F, actor.getY()),
                                (actor.getScaledWidth() * 0.1f), (actor.getScaledHeight() * 0.05f));
                        manager.c(world, actor, rect);
                        actor.freeze();
                        actor.setOrigin(0.0167f, 0.0F);
                        actor.setFlag(INT0, true);
                    }

                    if (actor.getName().equals(ActorType.HILL54.getString()) && actor.getText().contains("ROPE")) {
                        game.getScreen().getBodyFactory().d(getWorld(), actor);
                        actor.rebuildBodyBoxes();
                    }

                    // The text is split on single spaces, and each token containing ENTER_ is
                    // split again on underscores; only parts[1] is used. For example, "ENTER_B2
                    // WALK" gives "B2", and "ENTER_A_B" gives only "A". A token with nothing after
                    // the underscore, such as "ENTER_", splits into one element because Java drops
                    // trailing empty strings, so parts[1] throws ArrayIndexOutOfBoundsException.
                    if (actor.getText().contains("ENTER_")) {
                        final String[] TAGS = actor.getText().split(" ");
                        for (String tag : TAGS) {
                            if (tag.contains("ENTER_")) {
                                String[] parts = tag.split("_");
                                String c = parts[1];
                                attachExitDoor(actor, c);
                            }
                        }
                    }

                    if (actor.getText().contains("OPEN_")) {
                        linkActions(actor);
                    }

                    if (actor.getText().contains("MECA_")) {
                        attachRespondentActor(actor);
                    }

                    if (actor.getActorId() == ActorType.LEVER.getId()) {
                        actor.getConstraintSolver().setAnimation("closed", false);
                    }

                    if (actor.getText().contains("VERTICAL")) {
                        Emitter emitter = new Emitter<>(6);
                        // Only ROTSPIKE actors spin; every other VERTICAL actor moves without
                        // spinning.
                        emitter.verticalSettings().setSpinning(actor.getActorId() == ActorType.ROTSPIKE.getId());
                        emitter.verticalSettings().setSpeed(GameConfig.getVerticalSpeed());
                        actor.render(emitter);
                        actor.renderOrder = 1;
                        actor.setFlag(INT0, true);
                    }

                    if (actor.getName().equals(ActorType.CAIXA.getString())) {
                        if (isPhase(0)) {
                            actor.getConstraintSolver().setTimeScale(0.7f);
                            actor.getConstraintSolver().setAnimation("idle", true);
                            actor.flipVertical();
                            actor.centerPivot();
                            actor.fitHeight();
                            actor.fitBounds();
                            actor.resetRotation();
                            actor.stopMotion();
                            actor.setBodyScale(1.0f);
                            actor.setDamping(0.0f);
                            actor.setFriction(0.0F);
                            actor.requestRefresh();
                            final float OFFSET = actor.getScaledHeight() * 0.35f;
                            actor.offsetX = 0.0F;
                            actor.offsetY = OFFSET;
                            // The body is built after the 35% height offset is set, so it picks up
                            // that offset.
                            game.getScreen().getBodyFactory().b(game.getLevelScreen().getGame().getWorld(), actor);
                            // The box is 6 times the bounds in each direction and centred on the
                            // actor. With width 40 it runs from x - 100 to x + 140.
                            final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 2.5f),
                                        Y_OFFSET = actor.getBounds().y - (actor.getBounds().height * 2.5f),
                                        W_OFFSET = actor.getBounds().width * 6,
                                        H_OFFSET = actor.getBounds().height * 6;
                            actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            linkActorByType(ActorType.HIVE.getId(), actor);
                        } else if (isPhase(6)) {
                            actor.disableDrawing();
                            actor.setEnabled(false);
                        }
                    }

                    if (actor.getActorId() == ActorType.HILL54.getId() && actor.getText().contains(com.google.android.gms.internal.ads.y0_2.e(27))) {
                        actor.setOrigin(0.0167f, actor.getAccumulator());
                    }

                    if (actor.getName().equals(ActorType.SPIDER.getString())) {
                        // The box keeps the actor's width, is 30% of its height, and starts 1.2
                        // heights above y. With y 100 and height 50 that is y 160, height 15.
                        final float X_OFFSET = actor.getBounds().x,
                                    Y_OFFSET = actor.getBounds().y + (actor.getBounds().height * 1.2f),
                                    W_OFFSET = actor.getBounds().width,
                                    H_OFFSET = actor.getBounds().height * 0.3f;
                        actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                    }

                    if (actor.getActorId() == ActorType.MAMMOTH.getId() && this.isPhase(0)) {
                        actor.getConstraintSolver().setAnimation("run", true);
                        actor.setCounter(INT0, INT0);
                    }

                    if (actor.getName().equals(ActorType.TARANTULA.getString())) {
                        actor.getConstraintSolver().setAnimation("idle", true);
                    }

                    if (actor.getName().equals(ActorType.BOSSBEE.getString())) {
                        actor.getConstraintSolver().setAnimation("idle", true);
                    }

                    if (actor.getName().equals(ActorType.DEMONTREE.getString())) {
                        actor.getConstraintSolver().setAnimation("idle", true);
                    }

                    // Tag checks earlier in this iteration already saw the old text; only later
                    // checks and later code see GROUND.
                    if (actor.getActorId() == ActorType.PESO.getId()) {
                        actor.setText("GROUND");
                    }

                    if (actor.getActorId() == ActorType.CHESTMAP.getId()) {
                        // The chest text is picked again on every setup, so it can differ between
                        // runs of the same level.
                        actor.setText(this.pickRandomReward());
                    }

                    if (actor.getActorId() == ActorType.STONEGUY.getId() && actor.getText().contains("MATCH_")) {
                        // Colour and bounds are both set with alpha 0.5.
                        actor.setColorRgba(1.0f, 1.0f, 1.0f, 0.5f);
                        actor.setBounds(1.0f, 1.0f, 1.0f, 0.5f);
                    }

                    // Tip callbacks are wired only in phase 0 and only while tips are enabled.
                    // Yellow and purple TIKIONE share callback 19.
                    if(isPhase(0) && GameConfig.showTips) {
                        if (actor.getActorId() == ActorType.SNAIL.getId()) {
                            actor.setCallback(57, game.getGylph());
                            actor.setBaseInterval(20);
                        }
                        if (actor.getActorId() == ActorType.FLYBLUE.getId()) {
                            actor.setCallback(58, game.getGylph());
                        }
                        if (actor.getActorId() == ActorType.SCORPION.getId()) {
                            actor.setCallback(63, game.getGylph());
                        }
                        if (actor.getActorId() == ActorType.BLUEDINO.getId()) {
                            actor.setCallback(30, game.getGylph());
                        }
                        if (actor.getActorId() == ActorType.SPIDER.getId()) {
                            actor.setCallback(61, game.getGylph());
                        }
                        if (actor.getActorId() == ActorType.MAMMOTH.getId()) {
                            actor.setCallback(21, game.getGylph());
                            actor.setBaseInterval(15);
                        }
                        if (actor.getName().equals(ActorType.TIKIONE.getString())) {
                            if (actor.getLabel() != null && actor.getLabel().contains("yellow") && actor.getConstraintSolver() != null) {
                                actor.setCallback(19, game.getGylph());
                                actor.setBaseInterval(15);
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("purple") && actor.getConstraintSolver() != null) {
                                actor.setCallback(19, game.getGylph());
                                actor.setBaseInterval(15);
                            }
                        }
                        if (actor.getActorId() == ActorType.HIVE.getId()) {
                            actor.setCallback(62, game.getGylph());
                            actor.setBaseInterval(10);
                            actor.setRotation(0.0F);
                            actor.resetTimer();
                            actor.setDefaultHeight();
                            actor.drag = 0.20833333f;
                        }
                    }
                }
            }
                // These steps run even when the actor loop was skipped.
                setRiding(false);
                getBuffState().scaleActors();
                backLayer.q();
                cloudLayer.q();
                assetLoader.q();
                bottomCollider.q();
                effectsA.q();
                effectsB.q();
                effectsC.q();
                factoryD.q();
                factoryE.q();
                factoryF.q();
                bombController.q();
                bouncer.q();
                bouncer2.q();
                dustLayer.q();
                catapult.q();

                // Both crushers are null-checked before use; the layers and effects above are
                // called without a check.
                if (crusherA != null) {
                    crusherA.game.getScreen().getBodyFactory().b(crusherA.game.gameScreen.gameManager.getWorld(), crusherA.dart);
                }
                if (crusherB != null) {
                    crusherB.game.getScreen().getBodyFactory().b(crusherB.game.gameScreen.gameManager.getWorld(), crusherB.dart);
                }
                getBubbleGroup().getPosition().set(getPlayerActor().layer, getPlayerActor().ticks, 0.0F);
                // Smoothing stays 0 for the whole setup, and the scheduled task restores it to
                // 0.10.
                LevelScreen.smoothing = (0.0F);
                getBuffState().updateVisibleActors();
                // The ICE character overrides whatever SNOW or RAIN set: front effects on, back
                // effects off.
                if(game.getPlayerData().getSelectedCharacter().characterId == CharacterType.ICE.id) {
                    getBuffState().drawBackFx = (false);
                    getBuffState().drawFrontFx = (true);
                }
                // Running after a 0.20 delay, this task ends setup: it clears gameOver, starts the
                // fade-in and hands input to the camera handle.
                Scheduler.schedule(new Scheduler.Task() {
                    @Override
                    public final void run() {
                        gameOver = false;
                        LevelScreen.smoothing = (0.10F);
                        game.gameScreen.fadeInAlpha = 0.0F;
                        game.gameScreen.fadingIn = true;
                        ((InputManager) App.input).setProcessor(cameraHandle);
                        // Boss indexes 1 to 12 play INTRO_BOSS followed by the index number; any
                        // other value plays no intro. updateCompanion runs either way.
                        switch (bossIndex) {
                            case 1:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS1")});
                                break;
                            case 2:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS2")});
                                break;
                            case 3:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS3")});
                                break;
                            case 4:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS4")});
                                break;
                            case 5:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS5")});
                                break;
                            case 6:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS6")});
                                break;
                            case 7:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS7")});
                                break;
                            case 8:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS8")});
                                break;
                            case 9:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS9")});
                                break;
                            case 10:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS10")});
                                break;
                            case 11:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS11")});
                                break;
                            case 12:
                                game.gameScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS12")});
                                break;
                        }
                        updateCompanion();

                    }
                }, 0.20f);
        }

    /**
     * isBonusLevel returns true exactly for ids 1 to 12 inclusive, so 0, negative ids and ids
     * above 12 return false.
     */
    public static final class BossLevelCheck {
        public static boolean isBonusLevel(final int levelID) {
            return  (levelID == 1) || (levelID == 2) || (levelID == 3) ||
                    (levelID == 4) || (levelID == 5) || (levelID == 6) ||
                    (levelID == 7) || (levelID == 8) || (levelID == 9) ||
                    (levelID == 10) || (levelID == 11) || (levelID == 12);
        }
    }


}
