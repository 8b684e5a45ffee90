package game.level;

import com.badlogic.gdx.physics.box2d.Body;
import anim.AnimationController2;
import collect.ObjectList;
import easing.Ease;
import effects.AlignMath;
import app.effects.Damping;
import geom.Geometry;
import geom.TouchEvent;
import graphics.Batch;
import graphics.RegionSprite;
import graphics.SpriteBatch;
import graphics.SpriteSet;
import layout.LayoutMath;
import layout.OffsetMath;
import renviro.PiecesActor;
import player.state.PlayerState;
import app.scene.Actor;
import app.scene.SkeletonActor;
import app.level.Stage;
import app.effects2.BlueMaskLight;
import app.effects2.BoneTrap;
import app.effects2.DartTrap;
import app.effects2.FireMaskLight;
import app.effects2.FlameJet;
import app.effects2.FlameTrail;
import app.effects2.GlowMaskSkill;
import app.effects2.HeartSkill;
import app.effects2.IcePowerSkill;
import app.effects2.JumpingFireSkill;
import app.effects2.LightningStrike;
import app.effects2.LoopCastSkill;
import app.effects2.PuffSkill;
import app.effects2.PurpleLightEffect;
import app.effects2.ShellSkill;
import app.effects2.SkullDropSkill;
import app.effects2.SparkSkill;
import app.effects2.SparkleEffect;
import app.effects2.TimerTrap;
import app.effects2.WebSkill;
import app.effects2.YellowLightEffect;
import app.collision.ContactHandler;
import app.collision.LevelScreen;
import world.PlacementMath;
import app.collision.TikiController;

import java.util.ArrayList;

/**
 * Level state plus the per-frame driver for the player's aim marker, the thrown bomb, every trap
 * and skill effect, the screen flash, the tutorial triggers and the hover cooldown.
 */
public final class GameLevel extends GameConfig {
    public SpriteSet.TextureRegion fadeEffect;
    public boolean grappling;
    public Stage tutorial;
    public SkeletonActor firstMarker;
    public SkeletonActor secondMarker;
    public final AnimationController2 animationController = new AnimationController2();
    public final TouchEvent effects = new TouchEvent();
    public final ArrayList<SkeletonActor> activeActors = new ArrayList<>();
    public boolean aimMode = false;
    public boolean flashing = false;
    public boolean paused = false;
    public boolean gameOver = false;
    public float tutoA;
    public float flashAngle;
    public float flashAlpha;
    public boolean finished;
    public boolean isHovering;
    public float cooldownTimer;
    public SkeletonActor companion;
    public int pendingAction;
    public boolean isInvincible;
    public final ObjectList<SkeletonActor> allActors;
    public final ObjectList<SkeletonActor> highlightedBodies;
    public final RegionSprite arrowSprite;
    public final GameContext game;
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
    public final LoopCastSkill barrierA;
    public final LoopCastSkill barrierB;
    public final FireMaskLight bombController;
    public final GlowMaskSkill catapult;
    public final YellowLightEffect bouncer;
    public final BlueMaskLight bouncer2;
    public final PurpleLightEffect dustLayer;
    public final PuffSkill blockA;
    public final PuffSkill blockB;
    public final PuffSkill blockC;
    public final SkullDropSkill blockD;
    public final JumpingFireSkill fireTimer;
    public final JumpingFireSkill hingeB;
    public final JumpingFireSkill buttonLeft;
    public final JumpingFireSkill buttonRight;
    public final JumpingFireSkill buttonJump;
    public final JumpingFireSkill hingeF;
    public final SparkSkill cannonA;
    public final SparkSkill cannonB;
    public final LightningStrike bumperA;
    public final LightningStrike bumperB;
    public final FlameJet checkpoints;
    public final FlameTrail drum;
    public final WebSkill boulder;
    public final IcePowerSkill chute;
    public final SparkleEffect factoryAB;

    public static final class BossLevelCheck {
        /**
         * True only for 1 through 12 inclusive: 12 gives true, while 13, 0 and any negative value
         * give false.
         */
        public static boolean isBonusLevel(int t) {
            if (t == 1 || t == 2 || t == 3 || t == 4 || t == 5 || t == 6 || t == 7 || t == 8 || t == 9 || t == 10 || t == 11 || t == 12) {
                return true;
            }
            return false;
        }
    }

    // Per-frame update of the level: aim and bomb handling, trap sprites, overlays and tutorial checks.
    public final void update(Batch batch) {
        TikiController tiki = getMenuPanel();
        GameLevel playScreen = tiki.player;

        // The whole player, aim and bomb block is skipped while grappling. The tutorial triggers
        // below set grappling, which freezes this block until grappling is cleared.
        if (!playScreen.grappling) {
            // On the ground, speedX is advanced each frame until it reaches 0.2, and then active
            // flips on. Once active is true this branch stops running.
            if (tiki.grounded && !tiki.active) {
                float bubbleValue = tiki.speedX;
                if (bubbleValue < 0.2f) {
                    tiki.speedX = Damping.advance(0.0167f, bubbleValue);
                    tiki.active = false;
                } else {
                    tiki.active = true;
                }
            }
            if (playScreen.getMenuPanel().active) {
                PlayerState playerState = playScreen.getPlayerState();
                // States 7, 4 and 8 count as holding. Here the aim marker is mirrored opposite the
                // player's facing; in the other branch it faces the same way.
                boolean holding = playerState.isState(7) || playerState.isState(4) || playerState.isState(8);
                if (holding) {
                    // When holding and flipped, x2 sits 1.2 body widths right of the bounds' left
                    // edge. Otherwise the marker sits 0.2 widths left of that edge, minus its own
                    // width. With bounds x=100, width=50 and an aim width of 20, that gives 160 or
                    // 70.
                    if (playScreen.getPlayerActor().flipX) {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = 0.0f;
                        solidBodyYellow.y = yellowOffset;
                        Actor solidBodyCactus = playScreen.getAimActor();
                        float yellowX = playScreen.getPlayerActor().getBounds().x;
                        solidBodyCactus.x2 = playScreen.getPlayerActor().getBounds().width * 1.2f + yellowX;
                    } else {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowTextureWidth = playScreen.getAimActor().getScaledWidth();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = yellowTextureWidth;
                        solidBodyYellow.y = yellowOffset;
                        playScreen.getAimActor().x2 = playScreen.getPlayerActor().getBounds().x - playScreen.getPlayerActor().getBounds().width * 0.2f - playScreen.getAimActor().getScaledWidth();
                    }
                    float playerY = playScreen.getPlayerActor().y2;
                    // Centres the marker on a point 0.42 of the player's height above y2. With
                    // height 100, y2 200 and an aim height of 20, this gives 200 + 42 - 10 = 232.
                    tiki.jumpHeight = playScreen.getPlayerActor().getScaledHeight() * 0.42f + playerY - playScreen.getAimActor().getScaledHeight() * 0.5f;
                    playScreen.getAimActor().flipX = !playScreen.getPlayerActor().flipX;
                    playScreen.getAimActor().y2 = tiki.jumpHeight;
                } else {
                    // When not holding, the factors are 1.8 and 0.78 instead of 1.2 and 0.2, and
                    // the flipX test is inverted relative to the holding branch.
                    if (!playScreen.getPlayerActor().flipX) {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = 0.0f;
                        solidBodyYellow.y = yellowOffset;
                        Actor solidBodyCactus = playScreen.getAimActor();
                        float yellowX = playScreen.getPlayerActor().getBounds().x;
                        solidBodyCactus.x2 = playScreen.getPlayerActor().getBounds().width * 1.8f + yellowX;
                    } else {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowTextureWidth = playScreen.getAimActor().getScaledWidth();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = yellowTextureWidth;
                        solidBodyYellow.y = yellowOffset;
                        playScreen.getAimActor().x2 = playScreen.getPlayerActor().getBounds().x - playScreen.getPlayerActor().getBounds().width * 0.78f - playScreen.getAimActor().getScaledWidth();
                    }

                    playScreen.getAimActor().flipX = playScreen.getPlayerActor().flipX;

                    // Both cases compute the same jumpHeight. Once the level is ready to start,
                    // the marker is lifted a further 0.1 of its own height. With bounds height 80,
                    // y 0 and an aim height of 20, jumpHeight is 50 and y2 becomes 52.
                    if (!playScreen.isReadyToStart()) {
                        float playerY = playScreen.getPlayerActor().getBounds().y;
                        tiki.jumpHeight = playScreen.getPlayerActor().getBounds().height * 0.75f + playerY - playScreen.getAimActor().getScaledHeight() * 0.5f;
                        playScreen.getAimActor().y2 = tiki.jumpHeight;
                    } else {
                        float playerY = playScreen.getPlayerActor().getBounds().y;
                        tiki.jumpHeight = playScreen.getPlayerActor().getBounds().height * 0.75f + playerY - playScreen.getAimActor().getScaledHeight() * 0.5f;
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float tikiY = tiki.jumpHeight;
                        solidBodyYellow.y2 = playScreen.getAimActor().getScaledHeight() * 0.1f + tikiY;
                    }
                }
            }

            // The launched bomb runs in two phases. While attackTimer is under 0.55 it spins in
            // place; after that it is pulled back toward the player until it overlaps and is
            // caught.
            if (tiki.launched) {
                float attackTimer = tiki.attackTimer;
                if (attackTimer < 0.55f) {
                    tiki.attackTimer = Damping.advance(0.0167f, attackTimer);
                    // idleTimer is passed as the body angle to setTransform, so lowering it by
                    // half the speed scale each frame keeps the bomb spinning.
                    tiki.idleTimer -= GameConfig.getSpeedScale() * 0.5f;
                    // The bomb actor only becomes drawable once attackTimer passes 0.025.
                    if (tiki.attackTimer > 0.025f) {
                        playScreen.getBomeActor().drawable = true;
                    }
                    if (playScreen.getBomeActor() != null) {
                        playScreen.getBomeActor().body.setTransform(playScreen.getBomeActor().body.i(), tiki.idleTimer);
                        playScreen.getBomeActor().updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                    }
                } else {
                    // During the return phase, the spin angle is blended back toward 0 at 0.05 and
                    // the body's velocity is zeroed each frame. This makes the pull below depend
                    // only on the transform.
                    playScreen.getBomeActor().setFlag(0, true);
                    tiki.idleTimer = GameConfig.blendValue(tiki.idleTimer, 0.0f, 0.05f);
                    playScreen.getBomeActor().body.setLinearVelocity(0.0f, 0.0f);

                    // The target is the side the player faces: the left bounds edge when flipped,
                    // the right edge otherwise, at mid-height.
                    if (playScreen.getPlayerActor().flipX) {
                        tiki.offsetX = playScreen.getPlayerActor().getBounds().x;
                    } else {
                        tiki.offsetX = playScreen.getPlayerActor().getBounds().x + playScreen.getPlayerActor().getBounds().width;
                    }
                    float playerBottom = playScreen.getPlayerActor().getBounds().y;
                    tiki.offsetY = playScreen.getPlayerActor().getBounds().height * 0.5f + playerBottom;
                    // The catch-up rate grows with the player's horizontal motion: rate =
                    // |body.g().x| × 0.05 + 0.18, with 0.1 more when boosted. For g().x = 4 this
                    // gives 0.38, or 0.48 when boosted. The y blend stays fixed at 0.18.
                    float calculatedRatio = Math.abs(playScreen.getPlayerActor().body.g().x * 0.05f);
                    if (playScreen.getLayoutState().boosted) {
                        calculatedRatio = Math.abs(playScreen.getPlayerActor().body.g().x * 0.05f) + 0.1f;
                    }
                    // Pixel offsets are divided by 100 to match the 100-to-1 scale used in every
                    // setTransform call in this method.
                    tiki.aimX = GameConfig.blendValue(playScreen.getBomeActor().body.i().x,
                            tiki.offsetX / 100.0f, calculatedRatio + 0.18f);
                    tiki.aimY = GameConfig.blendValue(playScreen.getBomeActor().body.i().y, tiki.offsetY / 100.0f, 0.18f);
                    playScreen.getBomeActor().body.setTransform(tiki.aimX, tiki.aimY, tiki.idleTimer);
                    playScreen.getBomeActor().updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                    // On overlap the bomb counts as caught. launched is cleared, the body is
                    // stopped, the separate actor is hidden, and the player skeleton shows the
                    // "bome" attachment instead. States 7 and 8 also trigger a slide.
                    if (Geometry.overlaps(playScreen.getBomeActor().getBounds(), playScreen.getPlayerActor().getBounds())) {
                        playScreen.getBomeActor().setFlag(1, true);
                        tiki.launched = false;
                        playScreen.getBomeActor().body.setLinearVelocity(0.0f, 0.0f);
                        playScreen.getBomeActor().body.q(0.0f);
                        playScreen.getBomeActor().body.m(false);
                        playScreen.getBomeActor().body.o(false);
                        playScreen.getBomeActor().drawable = false;
                        playScreen.getPlayerActor().skeleton.setAttachment("bome", "bome");
                        if (playScreen.getPlayerState().isState(7) || playScreen.getPlayerState().isState(8)) {
                            playScreen.getPlayerState().slide(true, true);
                        }
                    }
                }
                if (playScreen.getBomeActor() != null) {
                    playScreen.getBomeActor().applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping,
                            GameConfig.rollEnabled);
                }
            }
            // With flag 1 set, the attachment is the inverse of the actor's drawable flag, so the
            // bomb is never shown both on the player and as its own actor.
            if (playScreen.getBomeActor().hasFlag(1)) {
                if (playScreen.getBomeActor().drawable) {
                    playScreen.getPlayerActor().skeleton.setAttachment("bome", null);
                } else {
                    playScreen.getPlayerActor().skeleton.setAttachment("bome", "bome");
                }
            }

            // Flag 2 raises a negative heightOffset toward 0. Once it is no longer negative, the
            // offset is snapped to exactly 0 and the flag is cleared.
            if (playScreen.getPlayerActor().hasFlag(2)) {
                if (tiki.heightOffset < 0.0f) {
                    tiki.heightOffset = Damping.advance(0.0167f, tiki.heightOffset);
                } else {
                    playScreen.getPlayerActor().setFlag(2, false);
                    tiki.heightOffset = 0.0f;
                }
            }

            // A fall-out costs one life when y2 drops below -180 × camera zoom; at zoom 1.5 the
            // limit is -270. Before the level is ready to start the player is checked, and
            // afterwards the companion is checked.
            if (!playScreen.isReadyToStart()) {
                if (playScreen.getPlayerActor().y2 < playScreen.getCamera().zoom * -180.0f) {
                    playScreen.loseLife(1, true);
                }
            } else if (playScreen.companion.y2 < playScreen.getCamera().zoom * -180.0f) {
                playScreen.loseLife(1, true);
            }

            tiki.updateRigs();
        }

        // Walks only the visible actors, through visibleIndices up to visibleCount. Damage overlap
        // is checked only after the level is ready to start.
        for (int i = 0; i < getBuffState().visibleCount; i++) {
            getMenuPanel().updateActor(allActors.get(getBuffState().visibleIndices[i]), getPlayerActor());
            getBubbleGroup().handlePostSolve(allActors.get(getBuffState().visibleIndices[i]), getPlayerActor());

            // A type 57 item touching the bome actor is picked up
            ContactHandler contacts = getBubbleGroup();
            SkeletonActor item = allActors.get(getBuffState().visibleIndices[i]);
            Actor bome = getBomeActor();
            // Hidden items are skipped. The item gets status 3 and sound 8 plays before
            // collectItem runs.
            if (item.typeId.intValue() == 57 && !item.hidden && Geometry.overlaps(item.getBounds(), bome.getBounds())) {
                item.status = 3;
                contacts.level.game.sounds.play(8);
                contacts.collectItem(item);
            }
            if (isReadyToStart()) {
                getBubbleGroup().handleDamageOverlap(allActors.get(getBuffState().visibleIndices[i]), null);
            }
        }

        LevelScreen stateList = getBuffState();
        GameLevel owner = stateList.level;
        // While paused or in game over, visible actors refresh at once. Otherwise speedMultiplier
        // is advanced first, and the refresh waits until it reaches LevelScreen.smoothing.
        if (owner.paused || owner.gameOver) {
            stateList.updateVisibleActors();
        } else if (stateList.speedMultiplier < LevelScreen.smoothing) {
            stateList.speedMultiplier = Damping.advance(0.0167f, stateList.speedMultiplier);
        } else {
            stateList.updateVisibleActors();
        }

        // All drawing is skipped while paused or in game over. The hover cooldown at the end still
        // runs in those cases.
        if (!this.paused && !this.gameOver) {
            // The batch must be a SpriteBatch; any other Batch throws ClassCastException here.
            SpriteBatch renderer = (SpriteBatch) batch;

            renderer.start();
            getBuffState().drawAll(renderer, animationController);

            backLayer.animate(renderer);
            cloudLayer.animate(renderer);
            assetLoader.animate(renderer);
            bottomCollider.animate(renderer);

            effectsA.update(renderer);
            effectsB.update(renderer);
            effectsC.update(renderer);

            // All the mask-style traps below follow one pattern. While active, active is re-read
            // from the sprite's enabled flag, so disabling the sprite ends the effect after this
            // frame's draw. A one-shot flag then places the body once at the sprite's centre and
            // keeps the body's e() value. While inactive, m(false) is called on the body.
            HeartSkill effectE = factoryD;
            SkeletonActor heartSprite = effectE.heartSprite;
            if (effectE.active) {
                effectE.active = heartSprite.enabled;
                if (effectE.ready) {
                    effectE.ready = false;
                    Body body = heartSprite.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        // dragScale is multiplied by 0, so the force here is zero. Among the
                        // traps, only the fire mask at the bomb controller pushes its body with a
                        // nonzero force.
                        float force = GameConfig.dragScale * 0.0f;
                        heartSprite.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(heartSprite, 0.5f, heartSprite.x2, 100.0f);
                        float spriteY = heartSprite.y2;
                        // The body y is the sprite centre in body units. For y2=300 and a scaled
                        // height of 40, it is (20 + 300) / 100 = 3.2.
                        heartSprite.body.setTransform(bodyX, (heartSprite.getScaledHeight() * 0.5f + spriteY) / 100.0f, heartSprite.body.e());
                        heartSprite.body.m(true);
                    }
                }
                if (heartSprite.body != null) {
                    heartSprite.applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    heartSprite.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                heartSprite.draw(renderer);
            } else {
                Body body = heartSprite.body;
                if (body != null) {
                    body.m(false);
                }
            }

            BoneTrap effectE2 = factoryE;
            SkeletonActor bones = effectE2.bones;
            if (effectE2.active) {
                effectE2.active = bones.enabled;
                if (effectE2.visible) {
                    effectE2.visible = false;
                    Body body = bones.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        bones.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(bones, 0.5f, bones.x2, 100.0f);
                        float spriteY = bones.y2;
                        bones.body.setTransform(bodyX, (bones.getScaledHeight() * 0.5f + spriteY) / 100.0f, bones.body.e());
                        bones.body.m(true);
                    }
                }
                if (bones.body != null) {
                    bones.applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    bones.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                // Only the bone trap advances its skeleton actions in this method.
                bones.updateActions(false);
                bones.draw(renderer);
            } else {
                Body body = bones.body;
                if (body != null) {
                    body.m(false);
                }
            }

            TimerTrap effectE3 = factoryF;
            SkeletonActor timer = effectE3.timer;
            if (effectE3.active) {
                effectE3.active = timer.enabled;
                if (effectE3.visible) {
                    effectE3.visible = false;
                    Body body = timer.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        timer.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(timer, 0.5f, timer.x2, 100.0f);
                        float spriteY = timer.y2;
                        timer.body.setTransform(bodyX, (timer.getScaledHeight() * 0.5f + spriteY) / 100.0f, timer.body.e());
                        timer.body.m(true);
                    }
                }
                if (timer.body != null) {
                    timer.applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    timer.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                timer.draw(renderer);
            } else {
                Body body = timer.body;
                if (body != null) {
                    body.m(false);
                }
            }

            FireMaskLight effectG = bombController;
            SkeletonActor fireMask = effectG.mask;
            if (effectG.burning) {
                effectG.burning = fireMask.enabled;
                if (effectG.ready) {
                    effectG.ready = false;
                    Body body = fireMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float ks = GameConfig.dragScale;
                        // The fire mask is launched with force (fade, timeLeft) scaled by
                        // dragScale, after its velocity has been zeroed.
                        fireMask.body.applyForceToCenter(effectG.fade * ks, effectG.timeLeft * ks, false);
                        float bodyX = Ease.bodyX(fireMask, 0.5f, fireMask.x2, 100.0f);
                        float spriteY = fireMask.y2;
                        fireMask.body.setTransform(bodyX, (fireMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, fireMask.body.e());
                        fireMask.body.m(true);
                    }
                }
                if (fireMask.body != null) {
                    // The mask traps offset their body by a quarter of their height; the heart,
                    // bone and timer traps use 0.
                    fireMask.applyBodyOffset(0.0f, fireMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    fireMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                // The light is repositioned from the mask every frame, so it follows the
                // physics-driven mask. It is drawn first so the mask covers it.
                float lightX = androidx.fragment.app.u0.l(fireMask, 1.46f, fireMask.x2);
                SkeletonActor light = effectG.light;
                light.x2 = lightX;
                light.y2 = PlacementMath.scaleY(fireMask, 1.02f, fireMask.y2);
                light.draw(renderer);
                fireMask.draw(renderer);
            } else {
                Body body = fireMask.body;
                if (body != null) {
                    body.m(false);
                }
            }

            GlowMaskSkill effectH = catapult;
            SkeletonActor greenMask = effectH.greenMaskSprite;
            if (effectH.active) {
                effectH.active = greenMask.enabled;
                if (effectH.enabled) {
                    effectH.enabled = false;
                    Body body = greenMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        greenMask.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(greenMask, 0.5f, greenMask.x2, 100.0f);
                        float spriteY = greenMask.y2;
                        greenMask.body.setTransform(bodyX, (greenMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, greenMask.body.e());
                        greenMask.body.m(true);
                    }
                }
                if (greenMask.body != null) {
                    greenMask.applyBodyOffset(0.0f, greenMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    greenMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                float lightX = androidx.fragment.app.u0.l(greenMask, 1.65f, greenMask.x2);
                SkeletonActor lightSprite = effectH.lightSprite;
                lightSprite.x2 = lightX;
                lightSprite.y2 = Damping.alignY(greenMask, 2.0f, greenMask.y2);
                lightSprite.draw(renderer);
                greenMask.draw(renderer);
            } else {
                Body body = greenMask.body;
                if (body != null) {
                    body.m(false);
                }
            }

            YellowLightEffect effectI = bouncer;
            SkeletonActor yellowMask = effectI.maskSprite;
            if (effectI.active) {
                effectI.active = yellowMask.enabled;
                if (effectI.firstFrame) {
                    effectI.firstFrame = false;
                    Body body = yellowMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        yellowMask.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(yellowMask, 0.5f, yellowMask.x2, 100.0f);
                        float spriteY = yellowMask.y2;
                        yellowMask.body.setTransform(bodyX, (yellowMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, yellowMask.body.e());
                        yellowMask.body.m(true);
                    }
                }
                if (yellowMask.body != null) {
                    yellowMask.applyBodyOffset(0.0f, yellowMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    yellowMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                // The yellow and blue lights are centred on the mask's centre rather than placed
                // by fixed factors.
                float centerX = LayoutMath.centerX(yellowMask, 2.0f, yellowMask.x2);
                SkeletonActor lightSprite = effectI.lightSprite;
                lightSprite.x2 = AlignMath.alignX(lightSprite, 2.0f, centerX);
                lightSprite.y2 = Damping.alignY(lightSprite, 2.0f, OffsetMath.centerY(yellowMask, 2.0f, yellowMask.y2));
                lightSprite.draw(renderer);
                yellowMask.draw(renderer);
            } else {
                Body body = yellowMask.body;
                if (body != null) {
                    body.m(false);
                }
            }

            BlueMaskLight effectJ = bouncer2;
            SkeletonActor blueMask = effectJ.maskSprite;
            if (effectJ.active) {
                effectJ.active = blueMask.enabled;
                if (effectJ.firstFrame) {
                    effectJ.firstFrame = false;
                    Body body = blueMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        blueMask.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(blueMask, 0.5f, blueMask.x2, 100.0f);
                        float spriteY = blueMask.y2;
                        blueMask.body.setTransform(bodyX, (blueMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, blueMask.body.e());
                        blueMask.body.m(true);
                    }
                }
                if (blueMask.body != null) {
                    blueMask.applyBodyOffset(0.0f, blueMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    blueMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                float centerX = LayoutMath.centerX(blueMask, 2.0f, blueMask.x2);
                SkeletonActor lightSprite = effectJ.lightSprite;
                lightSprite.x2 = AlignMath.alignX(lightSprite, 2.0f, centerX);
                lightSprite.y2 = Damping.alignY(lightSprite, 2.0f, OffsetMath.centerY(blueMask, 2.0f, blueMask.y2));
                lightSprite.draw(renderer);
                blueMask.draw(renderer);
            } else {
                Body body = blueMask.body;
                if (body != null) {
                    body.m(false);
                }
            }

            dustLayer.render(renderer);

            // These skills are updated before checkFireGen below. Only the first four are checked
            // for fire contact; buttonJump and hingeF are drawn but never checked.
            final JumpingFireSkill f1 = fireTimer;
            f1.update(renderer);
            final JumpingFireSkill f2 = hingeB;
            f2.update(renderer);
            final JumpingFireSkill f3 = buttonLeft;
            f3.update(renderer);
            final JumpingFireSkill f4 = buttonRight;
            f4.update(renderer);
            buttonJump.update(renderer);
            hingeF.update(renderer);

            final SparkSkill e1 = cannonA;
            if (e1.active) {
                e1.getRegion();
                e1.sparkSprite.draw(renderer);
            }
            final SparkSkill e2 = cannonB;
            if (e2.active) {
                e2.getRegion();
                e2.sparkSprite.draw(renderer);
            }

            bumperA.render(renderer);
            bumperB.render(renderer);

            if (f1.active) getBubbleGroup().checkFireGen(f1.fireSprite);
            if (f2.active) getBubbleGroup().checkFireGen(f2.fireSprite);
            if (f3.active) getBubbleGroup().checkFireGen(f3.fireSprite);
            if (f4.active) getBubbleGroup().checkFireGen(f4.fireSprite);

            blockA.update(renderer);
            blockB.update(renderer);
            blockC.update(renderer);

            final LoopCastSkill ba1 = barrierA;
            if (ba1.active) ba1.loopSprite.draw(renderer);

            final LoopCastSkill ba2 = barrierB;
            if (ba2.active) ba2.loopSprite.draw(renderer);

            final SkullDropSkill sd1 = blockD;
            if (sd1.dropped) {
                SkeletonActor skullSprite = sd1.skullSprite;
                // The skull is drawn until track 0 is ready at 0.98. The drop then ends and the
                // tint resets to opaque white. Lives are lost only if the skull hit, by its count,
                // and with false where the fall-out uses true.
                if (!skullSprite.isAnimationReady(0, 0.98f)) {
                    skullSprite.draw(renderer);
                } else {
                    sd1.dropped = false;
                    skullSprite.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
                    if (sd1.hit) {
                        sd1.game.screen.level.loseLife(sd1.count, false);
                    }
                }
            }

            checkpoints.render(renderer);
            drum.render(renderer);
            boulder.update(renderer);
            chute.update(renderer);
            factoryAB.draw(renderer);

            // Only the dart traps are null-checked before use.
            final DartTrap ta1 = crusherA;
            if (ta1 != null) ta1.render(renderer);

            final DartTrap ta2 = crusherB;
            if (ta2 != null) ta2.render(renderer);

            // While not finished, the flash angle advances and wraps to 0 at 360. Once finished,
            // it drops by 3 per frame and flashing ends at 0 or below.
            if (flashing) {
                if (!finished) {
                    if (flashAngle < 360.0f) {
                        flashAngle = Damping.advance(1.0f, flashAngle);
                    } else {
                        flashAngle = 0.0f;
                    }
                } else if (flashAngle > 0.0f) {
                    flashAngle -= 3.0f;
                } else {
                    flashing = false;
                }
                // Alpha is |sin(angle)|: 0 at 0, 180 and 360, and 1 at 90 and 270. An angle of 30
                // gives 0.5.
                flashAlpha = Math.abs((float) Math.sin(Math.toRadians(flashAngle)));
                // The batch must be ended before each matrix change. The overlay covers the
                // viewport in screen space, and then the camera matrix is restored so particles
                // and highlights are drawn in world coordinates.
                renderer.end();
                renderer.applyMatrix(game.getScreenMatrix());
                renderer.start();
                renderer.setTint(1.0f, 1.0f, 1.0f, flashAlpha);
                renderer.drawRegion(fadeEffect, 0.0f, 0.0f, game.viewport.width, game.viewport.height);
                renderer.end();
                renderer.applyMatrix(getCamera().combined);
                renderer.start();
            }

            getBuffState().drawParticles(renderer);

            // Highlighted bodies are redrawn at 30% alpha, then reset to opaque so the tint does
            // not carry into their normal draw.
            if (highlightedBodies.size != 0) {
                final ObjectList.ArrayIterator<SkeletonActor> it = highlightedBodies.iterator();
                while (it.hasNext()) {
                    Actor obj = it.next();
                    if (!obj.hidden) {
                        obj.setColorRgba(1.0f, 1.0f, 1.0f, 0.3f);
                        obj.renderTo(renderer);
                        obj.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
                    }
                }
            }

            // The batch is closed before the HUD renders with the same renderer.
            renderer.end();
            getHud().render(renderer);

            // Tutorial triggers run only on the tutorial stage. A pendingAction of -1 means no
            // tutorial is showing, so the node overlaps are tested.
            if (tutorial != null && tutorial.number == Stage.tuto.number) {        // Tutorials
                if (pendingAction != -1) {
                    renderTutorial(renderer);
                } else {
                    tutoA = 0.0f;
                    aimMode = false;
                    // The default layout is reapplied every frame while no tutorial is pending.
                    getLayoutState().apply(getLayoutState().defaultLayout);
                    if (getJumpLowNode() != null && getJumpLowNode().enabled
                            && Geometry.overlaps(getPlayerActor().getBounds(), getJumpLowNode().getBounds())) {
                        // Each trigger disables its node so it fires once. It also sets grappling
                        // and pauses all actors through the static Actor.paused.
                        getJumpLowNode().enabled = false;
                        grappling = true;
                        Actor.paused = true;
                        pendingAction = 2;
                    }
                    if (getJumpHighNode() != null && getJumpHighNode().enabled
                            && Geometry.overlaps(getPlayerActor().getBounds(), getJumpHighNode().getBounds())) {
                        getJumpHighNode().enabled = false;
                        grappling = true;
                        Actor.paused = true;
                        pendingAction = 3;
                    }
                    if (getBomeEntity() != null && getBomeEntity().enabled
                            && Geometry.overlaps(getBomeEntity().getBounds(), getPlayerActor().getBounds())) {
                        getBomeEntity().enabled = false;
                        grappling = true;
                        Actor.paused = true;
                        // The bome entity sets no pendingAction; it attaches the rope instead.
                        setRopeAttached(true);
                    }

                    if (getMaskEntity() != null && getMaskEntity().enabled
                            && Geometry.overlaps(getPlayerActor().getBounds(), getMaskEntity().getBounds())) {
                        getMaskEntity().enabled = false;
                        game.sounds.play(38);
                        // Ignites 320 right of the mask entity at the player's mid-height.
                        // fireMask is the same object as bombController.mask, so it is pushed,
                        // hidden and marked collected together.
                        float xall = getMaskEntity().x2 + 320.0f;
                        float yall = getPlayerActor().getBounds().y;
                        bombController.ignite(xall, getPlayerActor().getBounds().height * 0.5f + yall, 225.0f, 200.0f);
                        fireMask.body.o(true);
                        fireMask.setVisible(Boolean.FALSE);
                        bombController.mask.collected = true;
                    }
                }
            }
            if (isInvincible) {
                render(renderer);
            }
        }

        // Hovering lasts until cooldownTimer reaches 3. The player is given one wiggle, set only
        // if not already wiggling. At the end the player is re-enabled, the wiggle is reset and
        // the tint returns to opaque white.
        if (isHovering) {
            if (cooldownTimer < 3.0f) {
                cooldownTimer = Damping.advance(0.0167f, cooldownTimer);
                SkeletonActor aiActor = getPlayerActor();
                if (!aiActor.wiggling) {
                    aiActor.wiggling = true;
                    aiActor.wiggleLimit = 1;
                }
            } else {
                cooldownTimer = 0.0f;
                isHovering = false;
                getPlayerActor().enabled = true;
                getPlayerActor().resetWiggle();
                getPlayerActor().setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
    }

}
