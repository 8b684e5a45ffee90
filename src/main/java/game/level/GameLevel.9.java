package game.level;

import animation.AnimationController2;
import animation.AnimationPlayer;
import animation.SkeletonRig;
import app.Platform;
import app.collision.BuffState;
import app.collision.ContactHandler;
import app.collision.LevelContactListener;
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
import app.level.Stage;
import app.scene.Actor;
import app.scene.SkeletonActor;
import renviro.PiecesActor;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.jalnetor.game.AndroidLauncher;
import emitters.Emitter;
import java.util.ArrayList;
import particles.BurstEffect;
import particles.EffectPool;
import player.state.PlayerState;
import storage.PreferenceStore;
import utils.ObjectList;
import utils.Scheduler;
import view.CameraRig;

/**
 * Holds the state of one running level and puts it back at its start through resetLevel.
 */
public final class GameLevel extends GameConfig {

    public SkeletonActor bonesRight;

    public SkeletonActor bonesLeft;

    public World physicsWorld;

    public CameraRig camera;

    public BurstEffect boneTailEffect;

    public SkeletonActor anchor;

    public LevelContactListener contactListener;

    public ContactHandler bubbleGroup;

    public EffectPool.Pooled pooledEffect;

    public boolean grappling;

    public Stage tutorial;

    public SkeletonActor attachedBody;

    public SkeletonActor hookActor;

    public SkeletonActor jumpPickup;

    public SkeletonActor doublePickup;

    public final AnimationController2 animationController = new AnimationController2();

    public final ArrayList<SkeletonActor> spawnedActors = new ArrayList<>();

    public boolean ropeEngaged = false;

    public boolean levelFailed = false;

    public boolean restarted = false;

    public boolean restartRequested = false;

    /**
     * Emptied at the start of every reset.
     */
    public final ArrayList<Skill> activeActors;

    public int bossIndex;

    public float speedFactor;

    public float ropeLength;

    public float elapsed;

    public float travelled;

    public boolean finishing;

    public SkeletonActor companion;

    public CharacterType2 activeBonus;

    public boolean isCompleted;

    public int tutorialStep;

    public boolean rewardGiven;

    public int comboCount;

    public final ObjectList<SkeletonActor> allActors;

    public final GameScreen2 game;

    public final PiecesActor backLayer, cloudLayer, assetLoader, bottomCollider;

    public final ShellSkill effectsA, effectsB, effectsC;

    public final HeartSkill factoryD;

    public final BoneTrap factoryE;

    public final TimerTrap factoryF;

    public final DartTrap crusherA, crusherB;

    public final LoopCastSkill barrierA, barrierB;

    public final FireMaskLight bombController;

    public final GlowMaskSkill catapult;

    public final YellowLightEffect bouncer;

    public final BlueMaskLight bouncer2;

    public final PurpleLightEffect dustLayer;

    public final PuffSkill blockA, blockB, blockC;

    public final SkullDropSkill blockD;

    public final JumpingFireSkill fireTimer, hingeB, buttonLeft, buttonRight, buttonJump, hingeF;

    public final SparkSkill cannonA, cannonB;

    public final LightningStrike bumperA, bumperB;

    public final FlameJet checkpoints;

    public final FlameTrail drum;

    public final WebSkill boulder;

    public final IcePowerSkill chute;

    public final SparkleEffect factoryAB;

    public final SkeletonActor getBonesLeft() {
        if (bonesLeft == null) {
            bonesLeft = (SkeletonActor) game.getSession().getActorFactory().create(TileType.get("BONES"));
            bonesLeft.setFrameRange(0, 1);
            bonesLeft.setScale(0.06250004f, 0.10817301f);
            bonesLeft.originX = bonesLeft.getWidth() * 0.5f;
            bonesLeft.originY = bonesLeft.getHeight() * 0.5f;
            bonesLeft.layer = 0;
            // Without an anchor at creation time the bones keep the factory's default position,
            // and being cached they are not moved later.
            if (anchor != null) {
                // Left bones sit 550.4 left of the anchor and 360 above it; the right ones are 448
                // to the right at the same height.
                bonesLeft.x = anchor.x - 550.4f;
                bonesLeft.y = anchor.y + 360;
            }
            Emitter emit = new Emitter<>(3);
            emit.settings.length = 15.0f;
            emit.settings.count = 10.0f;
            emit.settings.lifetime = 2;
            // A one-shot emitter rather than a continuous stream.
            emit.settings.continuous = false;
            bonesLeft.addEmitter(emit);
        }
        return bonesLeft;
    }

    public final SkeletonActor getBonesRight() {
        if (bonesRight == null) {
            bonesRight = (SkeletonActor) game.getSession().getActorFactory().create(TileType.get("BONES"));
            bonesRight.setFrameRange(0, 1);
            bonesRight.setScale(0.06250004f, 0.10817301f);
            bonesRight.originX = bonesRight.getWidth() * 0.5f;
            bonesRight.originY = bonesRight.getHeight() * 0.5f;
            bonesRight.layer = 0;
            if (anchor != null) {
                bonesRight.x = anchor.x + 448f;
                bonesRight.y = anchor.y + 360;
            }
            Emitter emit = new Emitter<>(3);
            emit.settings.length = 15.0f;
            emit.settings.count = 10.0f;
            emit.settings.lifetime = 2;
            emit.settings.continuous = false;
            bonesRight.addEmitter(emit);
        }
        return bonesRight;
    }

    public final void resetLevel() {
        // Pending actors and effects are cleared before timers and positions are reset.
        activeActors.clear();
        clearEffects();
        ((AndroidLauncher) game.launcher).notifyRestart();
        resetTimers();
        restartRequested = false;
        getContactHandler().firstTimeOnRope = ((PreferenceStore) game.getSaveData().getPreferences()).getBoolean("firstTimeOnRope");
        rewardGiven = false;
        getHud().status.ropeHintShown = false;
        // Dropping the cached bones makes the next getBonesLeft or getBonesRight build them again
        // against the current anchor.
        bonesLeft = null;
        bonesRight = null;
        contactListener.clearContacts();
        comboCount = 0;
        rewardGiven = false;
        // The tutorial step goes back to 0 only on the tutorial stage; on other stages it keeps
        // its value.
        if (tutorial != null && tutorial.id == Stage.tuto.id) {
            tutorialStep = 0;
        }
        // Set before updateCompanion, which moves the player onto the companion.
        restarted = true;
        updateCompanion();
        getRope().resetRope();
        getRope().resetSwing();
        elapsed = 0;
        travelled = 0;

        finishing = false;
        levelFailed = false;
        // These fields are reset without a null check, so they must never be null; the others
        // below are checked.
        factoryD.reset();
        factoryF.reset();
        bombController.reset();
        catapult.reset();
        bouncer.reset();
        bouncer2.reset();
        dustLayer.reset();
        ropeEngaged = false;
        // With the segment count at 0 the rope starts with no segments.
        getRope().segmentCount = 0;
        getPlayer().reset();
        // Start positions are divided by 100 for the body, so a startX of 350 becomes 3.5.
        getPlayer().body.setTransform(getPlayer().startX / 100f, getPlayer().startY / 100f, 0);
        getPlayer().body.setLinearVelocity(0, 0);
        getPlayer().setFilter(GameConfig.PLAYER_FILTER, GameConfig.PLAYER_GROUP);
        getPlayer().setAnchorOffset(0.0f, 0.0f, 1.0f, GameConfig.PLAYER_GROUP);
        speedFactor = 1.0f;
        setPaused(false);

        camera.reset();
        getPartner().reset();
        getPartner().body.setTransform(getPartner().startX / 100f, getPartner().startY / 100f, 0);
        getPartner().body.setLinearVelocity(0, 0);
        getPartner().setFilter(GameConfig.PLAYER_FILTER, GameConfig.PLAYER_GROUP);
        getPartner().setFlag(2, false);
        PlayerState playerState = getPlayerState();
        playerState.dying = false;
        playerState.alive = true;
        playerState.hurt = false;

        // PlayerState is marked active only after its dying, alive and hurt flags are set.
        getPlayerState().setActive(true);

        // The hint shows only while playCount is 0, 1 or 2.
        if (getHud().getProgress().playCount < 3) {
            game.hintManager.show();
        }
        getPlayer().enabled = true;

        // Every actor needs a non-null texId, because the int comparisons below unbox it, and one
        // with texId 44 or 38 also needs an animation.
        ObjectList.ArrayIterator<SkeletonActor> stageActors = allActors.iterator();
        while (stageActors.hasNext()) {
            SkeletonActor stage = stageActors.next();
            // falling pieces get their body back to a moving one
            if (stage.name.toUpperCase().contains("FALL")) {
                Body body = stage.body;
                if (body != null) {
                    body.u(1);
                    stage.setFlag(0, false);
                    stage.syncBody();
                    stage.restartAnimation();
                }
            }
            // The generic reset runs after the FALL block and before the type-specific rules, so
            // those rules override what it sets.
            stage.reset();
            stage.removed = false;
            stage.setFrame(0, 0);
            if (stage.name
                    .contains("SLAB")) {
                stage.setFlag(
                        7,
                        false);
            }
            String type = stage.type;
            if (type
                    .equals("MUSH")) {
                stage.setAnimation(
                        0.0167f,
                        0.1f);
            }
            if (type
                    .equals("PESO")) {
                stage.restartAnimation();

                stage.setFrame(
                        0,
                        0);
                Body body = stage.body;
                if (body != null) {
                    stage.gravity = 1;
                    stage.baseGravity = 1;

                    body.q(
                            1.0f);
                }
            }

            Integer texId = stage.texId;
            if (texId.intValue() == 25 && GameConfig.hasFlag(stage.flags,
                    1024L)) {
                stage.setFrameDuration(1 / 30f);
                stage.setFrame(0, 0);
                stage.playing = true;
                stage.setColor(1, 1, 1, 1);
            }
            if (type
                    .equals("SWING")) {

                stage.setAnimation(
                        0.0167f,
                        0);
                stage.setFlag(
                        0,
                        true);
            }
            if (
                    type
                            .equals("ALLSTAR")) {
                if (stage.overlay != null) {
                    stage.overlay.setColor(1, 1, 0, 1);
                    stage.overlay.setTint(
                            1,
                            1,
                            0,
                            1);
                }
            }
            AnimationPlayer animation = stage.animation;
            if (texId ==
                    44) {
                animation.play("closed", false);
            }
            if (type.equals("TIKIONE")) {
                Integer variant = stage.variant;
                // With variant 1 only a ZARA actor that has a skeleton is changed; any other
                // variant falls to the skin checks.
                if (variant != null && variant.intValue() == 1) {

                    if (stage.name.contains("ZARA")) {
                        SkeletonRig skeleton = stage.skeleton;
                        if (skeleton != null) {
                            skeleton.setAttachment("staff", null);

                            animation.play("idle", true);
                            stage.setAnimation(
                                    0.0167f,
                                    1);
                        }
                    }
                } else {
                    // Only the first matching colour applies, checked in the order orange or red,
                    // then purple, then yellow.
                    if (stage.skin != null && (stage.skin.contains("orange") || stage.skin.contains("red")) && animation != null) {
                        animation.timeScale = 1;
                        animation.play("idle", true);
                        stage.restartAnimation();

                    } else if (stage.skin != null && stage.skin.contains("purple") && animation != null) {
                        animation.timeScale = (1);
                        animation.play("run", true);
                        stage.restartAnimation();
                    } else if (stage.skin != null && stage.skin.contains("yellow") && animation != null) {
                        animation.timeScale = (1);
                        animation.play("run", true);
                    }
                }
            }
            if (type
                    .equals("CAIXA")) {
                // The box is raised by 35% of its height; a height of 100 gives an offsetY of 35.
                float offset = stage.getHeight() *
                        0.35f;
                stage.offsetX = 0;
                stage.offsetY = offset;

            }
            if (texId.intValue() ==
                    32 && stage.name.contains("LAVA")) {
                stage.restartAnimation();
                stage.setAnimation(0.0167f, stage.initialStateTime);
            }
            if (texId.intValue() ==
                    38 && isPhase(0)) {
                animation.clear();
                animation.play("run", true);
                stage.setFrame(0, 0);
            }
            // In phase 6 boxes stay disabled after the reset.
            if (type.equals("CAIXA") && isPhase(6)) {
                stage.enabled = false;
                stage.playing = false;
            }
            if (texId.intValue() == 295) {
                // A new random reward name is drawn on every reset.
                stage.name = pickRandomReward();
            }
        }
        physicsWorld.c();
        getContactHandler().pacingFlag = false;
        getHud().reset();
        getBuffState().reset();
        getAvailableFactory().stop();
        // attachedBody must be non-null here.
        attachedBody.setFlag(3, false);
        attachedBody.setFlag(4, false);
        attachedBody.setFlag(5, false);
        attachedBody.setFlag(6, false);
        refreshLevelLabel();

        if (effectsA != null) {
            effectsA.stop();
        }

        if (effectsB != null) {
            effectsB.stop();
        }

        if (effectsC != null) {
            effectsC.stop();
        }

        factoryD.reset();

        if (factoryE != null) {
            factoryE.active = false;
            Actor bones = factoryE.bones;
            // factoryE's bones must be non-null when factoryE is.
            if (bones.body != null) {
                bones.body.m(false);
            }
            bones.enabled = false;
            bones.playing = false;
        }

        factoryF.reset();

        bombController.reset();
        catapult.reset();

        if (crusherA != null) {
            crusherA.launched = false;
            crusherA.dart.enabled = false;
            if (crusherA.dart.body != null) {
                crusherA.dart.body.m(false);
            }
        }

        if (crusherB != null) {
            crusherB.launched = false;
            crusherB.dart.enabled = false;
            if (crusherB.dart.body != null) {
                crusherB.dart.body.m(false);
            }
        }

        if (backLayer != null) {
            backLayer.animating = false;
        }

        if (cloudLayer != null) {
            cloudLayer.animating = false;
        }

        if (assetLoader != null) {
            assetLoader.animating = false;
        }


        if (bottomCollider != null) {
            bottomCollider.animating = false;
        }

        if (blockA != null) {
            blockA.active = false;
            blockA.puffSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (blockB != null) {
            blockB.active = false;
            blockB.puffSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (blockC != null) {
            blockC.active = false;
            blockC.puffSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (blockD != null) {
            blockD.dropped = false;
            blockD.skullSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (fireTimer != null) {
            fireTimer.stop();
        }

        if (hingeB != null) {
            hingeB.stop();
        }

        if (buttonLeft != null) {
            buttonLeft.stop();
        }

        if (buttonRight != null) {
            buttonRight.stop();
        }

        if (buttonJump != null) {
            buttonJump.stop();
        }

        if (hingeF != null) {
            hingeF.stop();
        }

        if (barrierA != null) {
            barrierA.end();
        }

        if (barrierB != null) {
            barrierB.end();
        }

        if (checkpoints != null) {
            checkpoints.emitting = false;
            checkpoints.flame.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (drum != null) {
            drum.active = false;
            drum.target = null;
            drum.flame.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (boulder != null) {
            boulder.hit = false;
            boulder.active = false;
            boulder.webSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (cannonA != null) {
            cannonA.stop();
        }

        if (cannonB != null) {
            cannonB.stop();
        }

        if (bumperA != null) {
            bumperA.reset();
        }

        if (bumperB != null) {
            bumperB.reset();
        }

        if (chute != null) {
            chute.active = false;
            chute.iceSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (factoryAB != null) {
            // Every timer starts from fadeLimit.
            factoryAB.timer2 = factoryAB.fadeLimit;
            factoryAB.timer3 = factoryAB.fadeLimit;
            factoryAB.timer4 = factoryAB.fadeLimit;
            factoryAB.timer5 = factoryAB.fadeLimit;
            factoryAB.timer6 = factoryAB.fadeLimit;
            factoryAB.timer1 = factoryAB.fadeLimit;
            factoryAB.active = false;
            factoryAB.looping = false;
        }

        // Bosses 1 to 11 use 6 frames and boss 12 uses 8; any other index leaves the boss bar as
        // it was.
        switch (bossIndex) {
            case 1:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 1;
                break;

            case 2:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 2;
                break;

            case 3:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 3;
                break;

            case 4:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 4;
                break;

            case 5:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 5;
                break;

            case 6:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 6;
                break;

            case 7:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 7;
                break;

            case 8:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 8;
                break;

            case 9:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 9;
                break;

            case 10:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 10;
                break;

            case 11:
                getHud().bossBar.frameCount = 6;
                getHud().bossBar.bossIndex = 11;
                break;

            case 12:
                getHud().bossBar.frameCount = 8;
                getHud().bossBar.bossIndex = 12;
                break;
        }

        getRope().resetRope();
        getRope().resetSwing();
        // The smoothing value is static, so clearing it affects every BuffState, and it is cleared
        // before refresh reads it.
        BuffState.smoothing = 0;

        getBuffState().refresh();
        // The rest of the reset runs after a 0.3 delay through ResetTask.
        Scheduler.schedule(new ResetTask(this), 0.3f);

        bubbleGroup.getVelocity().set(0, 0, 0);
    }

    public final void updateCompanion() {
        // Does nothing unless the level is ready to start, and then the companion must be
        // non-null.
        if (isReadyToStart()) {
            // These are the same four flags that resetLevel clears on attachedBody.
            companion.setFlag(3, false);
            companion.setFlag(4, false);
            companion.setFlag(5, false);
            companion.setFlag(6, false);
            companion.body.setLinearVelocity(0, 0);

            companion.animation.play("idle", true);

            companion.body.setTransform(getPlayer().startX / 100f, getPlayer().startY / 100f, 0);

            companion.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            companion.flipped = false;
            float targetX = androidx.activity.result.d_2.g(companion, 0.6f, companion.x);
            // the player is placed on top of the companion
            Body playerBody = getPlayer().body;
            float companionY = companion.y;
            // The player sits at 0.72 of the companion's height above its y; a height of 200 at y
            // 100 gives 244, or 2.44 after dividing by 100.
            playerBody.setTransform(targetX / 100f, (companion.getHeight() * 0.72f + companionY) / 100f, 0);

            companion.setAnchorOffset(companion.getWidth() * -1.0f, companion.getHeight() * -0.765f, 1, GameConfig.PLAYER_GROUP);
        }
    }

    public final void setRopeAttached(boolean attached) {
        grappling = attached;
        // The static copy is shared by all actors, so only one attached state exists at a time.
        Actor.ropeAttached = attached;

        // Tension is zeroed on both attach and detach.
        getRope().setTension(0);
        isCompleted = attached;
        // Attaching sets tutorial step 4 and a rope length of 256; detaching sets step -1 and a
        // length of 0.
        if (attached) {
            tutorialStep = 4;
            ropeLength = 256.0f;
            ropeEngaged = true;
        } else {
            ropeLength = 0.0f;
            ropeEngaged = false;
            tutorialStep = -1;
        }
    }

    public final void requestRestart() {
        // Only sets the flag; resetLevel clears it again.
        restartRequested = true;
    }

    public final SkeletonActor getDoublePickup() {
        if (doublePickup == null) {
            ObjectList.ArrayIterator<SkeletonActor> actors = allActors.iterator();
            SkeletonActor actor;
            do {
                if (!actors.hasNext()) {
                    // With no GET_DOUBLE actor this returns null and the search runs again on the
                    // next call.
                    return doublePickup;
                }
                actor = actors.next();
            } while (!actor.name.contains("GET_DOUBLE"));
            doublePickup = actor;
            // The pickup is raised 144 above its start and the new y, times worldScale, becomes
            // its start; with startY 100 and worldScale 1 both end at 244. The result is cached
            // and resetLevel does not clear it, so this shift happens once per instance.
            actor.startY = (actor.y = actor.startY + 144.0f) * Actor.worldScale;
        }
        return doublePickup;
    }

    public final SkeletonActor getJumpPickup() {
        if (jumpPickup == null) {
            ObjectList.ArrayIterator<SkeletonActor> actors = allActors.iterator();
            SkeletonActor actor;
            do {
                if (!actors.hasNext()) {
                    // With no GET_JUMP actor this returns null and the search runs again on the
                    // next call.
                    return jumpPickup;
                }
                actor = actors.next();
            } while (!actor.name.contains("GET_JUMP"));
            jumpPickup = actor;
        }
        return jumpPickup;
    }

    public final BurstEffect getBoneTailEffect() {
        if (boneTailEffect == null) {
            boneTailEffect = new BurstEffect();
            // The effect file and its image folder are both read from internal data on first use,
            // and later calls reuse that effect.
            boneTailEffect.load(Platform.files.internal("data/boneTail.p"), Platform.files.internal("data"));
            boneTailEffect.start();
            // Scaled by 1.8 once, on creation.
            boneTailEffect.scale(1.8f, 1.8f, 1.8f);
        }
        return boneTailEffect;
    }

    public final void setAnchor(SkeletonActor anchor) {
        this.anchor = anchor;
    }

    // first layer that is not animating, or the first one when all are busy
    public final PiecesActor getFreeLayer() {
        // Unlike resetLevel, this does not check the layers for null, so all four must be set.
        if (!backLayer.animating) {
            return backLayer;
        }
        if (!cloudLayer.animating) {
            return cloudLayer;
        }
        if (!assetLoader.animating) {
            return assetLoader;
        }
        if (!bottomCollider.animating) {
            return bottomCollider;
        }
        return backLayer;
    }

    public final void refreshLevelLabel() {
        Integer level = game.getSaveData().getUpgrades().level;
        int skinBonus;
        if (level != null) {
            switch (level) {
                // Levels 1 to 12 map to their skin bonus; a null level or any other value gives 0.
                case 1:
                    skinBonus = GameConfig.SKIN_BONUS_1;
                    break;
                case 2:
                    skinBonus = GameConfig.SKIN_BONUS_2;
                    break;
                case 3:
                    skinBonus = GameConfig.SKIN_BONUS_3;
                    break;
                case 4:
                    skinBonus = GameConfig.SKIN_BONUS_4;
                    break;
                case 5:
                    skinBonus = GameConfig.SKIN_BONUS_5;
                    break;
                case 6:
                    skinBonus = GameConfig.SKIN_BONUS_6;
                    break;
                case 7:
                    skinBonus = GameConfig.SKIN_BONUS_7;
                    break;
                case 8:
                    skinBonus = GameConfig.SKIN_BONUS_8;
                    break;
                case 9:
                    skinBonus = GameConfig.SKIN_BONUS_9;
                    break;
                case 10:
                    skinBonus = GameConfig.SKIN_BONUS_10;
                    break;
                case 11:
                    skinBonus = GameConfig.SKIN_BONUS_11;
                    break;
                case 12:
                    skinBonus = GameConfig.SKIN_BONUS_12;
                    break;
                default:
                    skinBonus = 0;
                    break;
            }
        } else {
            skinBonus = 0;
        }
        int characterId = game.getSaveData().getCharacter().id;
        CharacterType2 blueDino = CharacterType2.BLUEDINO;
        // Only the blue dino adds its own bonus; with a counter of 40, a skin bonus of 2 and a
        // dino bonus of 3 the label is 45.
        if (characterId == blueDino.id) {
            getHud().status.labelValue = game.getSession().counter.get().intValue() + blueDino.bonus + skinBonus;
        } else {
            getHud().status.labelValue = game.getSession().counter.get().intValue() + skinBonus;
        }
    }
}
