package game.level;

import a0.Effects;
import app.effects.Layout;
import renviro.InputHandler;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import app.collision.BubbleGroup;
import app.collision.DeathAnimation;
import f3.Vector2;
import f3.Vector3;
import app.effects2.BoneTrap;
import app.effects2.PuffEffect;
import app.effects2.SparkleEffect;
import app.effects2.SwapEffect;
import app.effects2.TimerTrap;
import app.effects2.TrailEffect;
import i3.ContactListener;
import app.level.LevelMode;
import java.util.ArrayList;
import app.physics.loader.BodyLoader;
import n3.ObjectList;
import n3.Scheduler;
import r3.AnimationController;
import r3.AnimationState;
import r3.Skeleton;
import s2.SpriteSet;
import app.scene.Actor;
import app.scene.SkeletonActor;
import z6.App;

public final class GameLevel extends  GameConfig {

    public World physicsWorld;
    public SkeletonActor currentTarget;
    public BubbleGroup bubbleGroup;
    public SpriteSet.Entry spriteEntry;
    public boolean grappling;
    public LevelMode levelMode;
    public SkeletonActor nextTarget;
    public SkeletonActor auxActor;
    public SkeletonActor maskEntity;
    public SkeletonActor bomeEntity;
    public final Vector3 tmpVector = new Vector3();
    public final ArrayList<SkeletonActor> extraActors = new ArrayList<>();
    public boolean gameOver = false;
    public boolean started;
    public boolean isHovering;
    public float cooldownTimer;
    public boolean companionMounted;
    public SkeletonActor companion;
    public boolean companionEnabled;
    public final ObjectList<SkeletonActor> allActors;
    public final GameScreen2 game;
    public final InputHandler inputHandler;
    public final SparkleEffect sparkleEffect;
    public final PuffEffect puffEffect;
    public final TrailEffect runTrail;
    public final TrailEffect jumpTrail;
    public final TrailEffect slideTrail;
    public final BoneTrap boneTrap;
    public final TimerTrap timerTrap;

    // Caches the first actor tagged USE_BOME.
    public final SkeletonActor getBomeEntity() {
        // The cache fills only on a match. If no actor has the tag, the list is scanned again on
        // every call and null is returned.
        if (this.bomeEntity == null) {
            ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();

            while(iterator.hasNext()) {
                SkeletonActor it = iterator.next();
                if (it.text.contains("USE_BOME")) {
                    this.bomeEntity = it;
                    break;
                }
            }
        }

        return this.bomeEntity;
    }

    public final void spawnPlayer(SpawnType spawn, boolean nearPlayer) {
        // A null spawn leaves the companion unchanged.
        if (spawn != null) {
            // Size is scaled against a 1280x720 reference, so a 640-wide spawn at scale 2 gives
            // scaleX = 0.5 * 2 = 1.0.
            float widthRatio = spawn.width / 1280.0F;
            float scale = spawn.scale;
            float scaleX = widthRatio * scale;
            float scaleY = spawn.height / 720.0F * scale;
            GameScreen2 game = this.game;
            SkeletonActor tmp = ((BodyLoader) game.getAtlasSet().getBodyGroup()).createSpriteFromFiles(spawn.spritePath, null, null);
            this.companion = tmp;
            tmp.paused2 = true;
            tmp.setSize(scaleX, scaleY);
            Actor tmp2 = this.companion;
            // gravity and drag hold the computed base size, which is what dismountCompanion passes
            // to setSize for the player.
            tmp2.gravity = scaleX;
            tmp2.drag = scaleY;
            float x = tmp2.getWidth() / 2.0F;
            float y = this.companion.getHeight() / 2.0F;
            tmp2.x = x;
            tmp2.y = y;
            SkeletonActor actor = this.companion;
            actor.scaleX2 = scale;
            actor.scaleY2 = scale;
            actor.frameIndex = 0;
            actor.removeRequested = true;
            actor.dirty = true;
            actor.shapeType = "BOX";
            actor.hovered = true;
            actor.sensor = false;
            actor.fixedRotation = true;
            // opacity and friction keep copies of gravityScale and mass, the same fields
            // dismountCompanion reads back to restore the player's own values.
            actor.gravityScale = actor.opacity = spawn.gravityScale;
            actor.density = 0.0F;
            actor.mass = actor.friction = spawn.mass;
            actor.stopped = true;
            Skeleton skeleton = actor.skeleton;
            String skin = spawn.skinName;
            skeleton.setSkin(skin);
            SkeletonActor labelled = this.companion;
            labelled.label = skin;
            // The companion faces the same way as the player.
            labelled.flipX = getPlayerActor().flipX;
            // The body is attached after the shape, sensor, density and mass fields above are set.
            game.getAtlasSet().getBodyGroup().attachBody(this.getWorld(), this.companion);

            Actor actor3 = this.companion;
            actor3.setOffsets(actor3.getWidth() * spawn.offsetX, this.companion.getHeight() * spawn.offsetY, this.companion.getWidth() * spawn.offsetWidth, this.companion.getHeight() * spawn.offsetHeight);
            AnimationState animationState = this.companion.animationState;
            if (animationState != null) {
                // Transitions between idle and run or slide use a short 0.05 mix; the other listed
                // pairs blend over 0.2.
                animationState.setMix("idle", "run", 0.05F);
                animationState.setMix("run", "idle", 0.2F);
                animationState.setMix("idle", "jump", 0.2F);
                animationState.setMix("jump", "jump", 0.2F);
                animationState.setMix("idle", "idle_fire", 0.2F);
                animationState.setMix("idle_fire", "idle", 0.2F);
                animationState.setMix("run", "run_fire", 0.2F);
                animationState.setMix("run_fire", "run", 0.2F);
                animationState.setMix("idle_fire", "run_fire", 0.2F);
                animationState.setMix("run_fire", "idle_fire", 0.2F);
                animationState.setMix("run_fire", "slide", 0.2F);
                animationState.setMix("idle", "slide", 0.05F);
                animationState.setMix("slide", "run_fire", 0.2F);
                animationState.setMix("slide", "idle", 0.05F);
            }

            AnimationController controller = this.companion.constraintSolver;
            if (controller != null) {
                controller.setAnimation("idle", true);
            }
            // When nearPlayer, the companion is offset from the player's layer and ticks;
            // otherwise it sits at the player's x2/y2, raised by 0.2 of the player's height.
            if (nearPlayer) {
                Actor tmp6 = this.companion;
                float playerTicks = getPlayerActor().ticks;
                // Body positions are actor coordinates divided by 100, so an actor at x 250 maps
                // to 2.5 on the body.
                tmp6.ticks = (getPlayerActor().getHeight() * 0.2F + playerTicks) * Actor.unitScaleY;
                this.companion.layer = androidx.datastore.preferences.protobuf.e_2.h(this, 0.2F, getPlayerActor().layer) * Actor.unitScaleX;
                Body body = this.companion.body;
                float playerLayer = getPlayerActor().layer;
                float bodyX = (getPlayerActor().getWidth() * 0.2F + playerLayer) / 100.0F;
                float bodyTicks = getPlayerActor().ticks;
                body.s(bodyX, (getPlayerActor().getHeight() * 0.2F + bodyTicks) / 100.0F, 0.0F);
            } else {
                Actor tmp6 = this.companion;
                float playerY = getPlayerActor().y2;
                tmp6.ticks = (getPlayerActor().getHeight() * 0.2F + playerY) * Actor.unitScaleY;
                this.companion.layer = getPlayerActor().x2 * Actor.unitScaleX;
                Body body = this.companion.body;
                float bodyX = getPlayerActor().x2 / 100.0F;
                float bodyY = getPlayerActor().y2;
                body.s(bodyX, (getPlayerActor().getHeight() * 0.2F + bodyY) / 100.0F, 0.0F);
            }
        }
    }

    // Caches the first actor tagged USE_MASK.
    public final SkeletonActor getMaskEntity() {
        if (this.maskEntity == null) {
            ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();

            while(iterator.hasNext()) {
                SkeletonActor it = iterator.next();
                if (it.text.contains("USE_MASK")) {
                    this.maskEntity = it;
                    break;
                }
            }
        }

        return this.maskEntity;
    }

    public final boolean hasPlayerStats() {
        // Both camera offsets must be non-zero, so an offset lying on either axis counts as
        // absent.
        return this.bubbleGroup.getCameraOffset().x != 0.0F && this.bubbleGroup.getCameraOffset().y != 0.0F;
    }

    // Caches the first actor tagged VIC.
    public final SkeletonActor getVictim() {
        if (this.auxActor == null) {
            ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();

            while(iterator.hasNext()) {
                SkeletonActor it = iterator.next();
                if (it.text.contains("VIC")) {
                    this.auxActor = it;
                    break;
                }
            }
        }

        return this.auxActor;
    }

    public final void restartLevel(int startGauge) {
        getPlayerActor().body.r(0.0F, 0.0F);
        if (!isReadyToStart()) {
            Body playerBody = getPlayerActor().body;
            float spawnX = bubbleGroup.getCameraOffset().x / 100.0F;
            float spawnY = bubbleGroup.getCameraOffset().y;
            playerBody.s(spawnX, (getPlayerActor().getHeight() * 0.2F + spawnY) / 100.0F, 0.0F);
        } else {
            companion.constraintSolver.setAnimation("idle", true);
            companion.body.s(bubbleGroup.getCameraOffset().x / 100.0F, bubbleGroup.getCameraOffset().y / 100.0F, 0.0F);
            Actor companionActor = companion;
            // The player is set on the companion at 0.6 of its width, or 0.4 when flipped. With x2
            // = 100 and width 200 that is 220 or 180, placed at 2.2 or 1.8.
            float posX = !companionActor.flipX ? companionActor.x2 + 0.6F * companionActor.getWidth() : companionActor.x2 + 0.4F * companionActor.getWidth();

            Body tmp5 = getPlayerActor().body;
            // The player sits at 0.72 of the companion's height above its y2.
            float posY = companion.y2 + 0.72F * companion.getHeight();
            tmp5.s(posX / 100.0F, posY / 100.0F, 0.0F);
            SkeletonActor var13 = companion;
            var13.applyBodyOffset(-1.0F * var13.getWidth(), -0.765F * this.companion.getHeight(), 1.0F, GameConfig.rollEnabled);
            companion.body.r(0.0F, 0.0F);
        }
        getPlayerActor().applyBodyOffset(0F, 0F, 1f, GameConfig.rollEnabled);
        getPlayerActor().drawable = true;
        // The player is left visible but disabled and inactive until play resumes.
        getPlayerActor().enabled = false;
        getPlayerActor().body.r(0.0F, 0.0F);

        // FALL actors with a body have their flags and hit state cleared. Every FALL actor is
        // reset even without a body, as are BASCULA and vertical FLYBLUE actors.
        ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();
        while(iterator.hasNext()) {
            SkeletonActor itActor = iterator.next();
            if (itActor.text.contains("FALL")) {
                Body body = itActor.body;
                if (body != null) {
                    body.u(1);
                    itActor.setFlag(0, false);
                    itActor.clearHit();
                    itActor.resetOrigin();
                }

                itActor.reset2();
            }
            if (itActor.text.contains("BASCULA")) {
                itActor.reset2();
            }
            if (itActor.name.equals("FLYBLUE") && itActor.text.contains("VERTICAL")) {
                itActor.reset2();
            }
        }
        GameScreen2 game = this.game;
        game.levelScreen.reset();
        // The timer is only raised to masterVolume here, never lowered.
        if (getHud().timer.getTime() < masterVolume) {
            getHud().timer.time = masterVolume;
        }

        getHud().gauge.value = startGauge;
        this.grappling = false;
        Actor.paused = false;
        // isHovering makes takeDamage ignore every hit while it stays true, so a restarted level
        // starts protected.
        this.isHovering = true;
        this.cooldownTimer = 0.0F;
        getPlayerActor().resetWiggle();
        getPlayerActor().active = false;
        game.overlay.reset();
    }

    public final World getWorld() {
        if (this.physicsWorld == null) {
            // Gravity is read only when the world is first created, so later changes to gravity do
            // not reach an existing world.
            this.physicsWorld = new World(new Vector2(0.0F, gravity));
            this.physicsWorld.y = new ContactListener() {};
        }

        return this.physicsWorld;
    }

    // Detaches the player from the companion and restores the player's own body settings.
    public final void dismountCompanion() {
        // Dismounting does nothing while grappling or when the companion feature is off.
        if (companionEnabled && !grappling) {
            GameScreen2 game = this.game;
            game.overlay.trigger(49);
            if (this.companion != null) {
                companionMounted = false;
                if (getPlayerActor().body.d.size != 0) {
                    getPlayerActor().body.d(getPlayerActor().body.d.first());
                }
                Actor player = getPlayerActor();
                player.setOffsets(player.baseOffsetX, player.baseOffsetY, player.baseOffsetWidth, player.baseOffsetHeight);
                player.setSize(player.gravity, player.drag);
                player.mass = player.friction;
                player.density = player.baseDensity;
                player.gravityScale = player.opacity;
                player.bounce = player.baseBounce;
                getPlayerActor().setOffsets(com.facebook.login.r_2.e(this, 0.1512F), getPlayerActor().getHeight() * -0.008F,
                        com.facebook.login.r_2.e(this, -0.59F), getPlayerActor().getHeight() * -0.34F);
                game.getAtlasSet().getBodyGroup().attachBody(getWorld(), getPlayerActor());
                // Modes 1 and 2 mean airborne, so the player resumes a jump animation; any other
                // mode lands the player grounded.
                if (!getMovement().isInMode(2) && !getMovement().isInMode(1)) {
                    getMovement().setGrounded(true);
                } else if (getMovement().isInMode(2) || getMovement().isInMode(1)) {
                    getPlayerActor().constraintSolver.setAnimation("jump_one_air", false);
                }
                getCameraTracker().reset();
                SkeletonActor mountedActor = this.companion;
                mountedActor.stopped = false;
                mountedActor.drawable = false;
                mountedActor.active = false;
                SwapEffect effect = getSwapEffect();
                float left = this.companion.getBounds().x;
                float centerX = Layout.centerX(this, 2.0F, this.companion.getBounds().width / 2.0F + left);
                SkeletonActor effectSource = this.companion;
                Effects.spawn(this, 2.0F, androidx.datastore.preferences.protobuf.e_2.g(effectSource, 0.5F, effectSource.y2), effect, centerX);
            }
            float playerX = getPlayerActor().body.i().x * 100.0F;
            float boundsWidth;
            float factor;
            // After dismounting, the player is placed beside the companion: 1.45 widths ahead when
            // flipped, 0.15 behind otherwise. At x 300 with width 100 and flipped, the player
            // lands at 445, i.e. 4.45 on the body.
            if (getPlayerActor().flipX) {
                boundsWidth = getPlayerActor().getBounds().width;
                factor = 1.45F;
            } else {
                boundsWidth = getPlayerActor().getBounds().width;
                factor = -0.15F;
            }
            float targetX = boundsWidth * factor + playerX;
            Body playerBody = getPlayerActor().body;
            Actor companionActor = this.companion;
            float companionY = companionActor.y2;
            // Vertically the player is placed on top of the companion, at its y2 plus its height.
            playerBody.s(targetX / 100.0F, (companionActor.getHeight() + companionY) / 100.0F, 0.0F);
            this.companion.body.m(false);
            getPlayerActor().syncBody(GameConfig.rollEnabled);
            SkeletonActor released = this.companion;
            boolean roll = GameConfig.rollEnabled;
            released.setSpeed(App.config.defaultSpeed, roll);
            this.companion.syncBody(GameConfig.rollEnabled);
            updateUi();
            refreshCamera();
            // currentTarget switches to nextTarget only after a 0.5 second delay, not at once.
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    GameLevel level = GameLevel.this;
                    level.currentTarget = level.nextTarget;
                }
            }, 0.5F);
        }
    }

    public final void takeDamage(int damage, boolean fatal) {
        // Only the actor in control can be hit: the companion when isReadyToStart is true, the
        // player otherwise. Hovering or grappling blocks all damage.
        if ((isReadyToStart() && companion.active || !isReadyToStart() && getPlayerActor().active) && !isHovering && !grappling) {
            LevelMode levelMode = this.levelMode;
            if (levelMode != null) {
                int tutorialId = LevelMode.tuto.id;
                // A null levelMode or the tutorial mode takes no damage and plays no death
                // animation.
                if (levelMode.id != tutorialId) {
                    int remaining = getHud().getLifeGauge().value - damage;
                    if (GameConfig.strictMode) {
                        // In strictMode a fatal hit drains the whole gauge instead of subtracting
                        // damage.
                        remaining = getHud().getLifeGauge().value - (fatal ? getHud().getLifeGauge().value : damage);
                    }
                    if (fatal && GameConfig.strictMode) {
                        getHud().getLifeGauge().value = remaining >= 0 ? remaining : 0;
                        Hud.LifeGauge gauge = getHud().getLifeGauge();
                        gauge.healthy = false;
                        gauge.critical = true;
                    }
                    if (remaining > 0) {
                        // With value 5 and damage 2, remaining is 3 and the gauge stays healthy.
                        // With value 2 and damage 1, remaining is 1 and it turns critical.
                        if (remaining >= 3) {
                            Hud.LifeGauge gauge = getHud().getLifeGauge();
                            gauge.healthy = true;
                            gauge.critical = false;
                        } else {
                            Hud.LifeGauge gauge = getHud().getLifeGauge();
                            gauge.healthy = false;
                            gauge.critical = true;
                        }
                        getHud().getLifeGauge().value = remaining >= 0 ? remaining : 0;
                    } else {
                        // Once the gauge is used up, the reserve is charged instead. A reserve of
                        // 3 or less counts as critical, one more than the threshold above.
                        remaining = getHud().getLifeGauge().reserve - damage;
                        GameScreen2 game = this.game;
                        if (fatal && GameConfig.strictMode) {
                            getHud().getLifeGauge().reserve = 0;
                            game.getPlayerData().getData().recentEvent = 0;
                            game.getPlayerData().save();
                            Hud.LifeGauge gauge = getHud().getLifeGauge();
                            gauge.healthy = false;
                            gauge.critical = true;
                            remaining = 0;
                        }
                        if (remaining > 0) {
                            App.analytics.logEvent("less life", "saved one " + remaining);
                            getHud().getLifeGauge().value = 0;
                            if (remaining > 3) {
                                Hud.LifeGauge gauge = getHud().getLifeGauge();
                                gauge.healthy = true;
                                gauge.critical = false;
                            } else {
                                Hud.LifeGauge gauge = getHud().getLifeGauge();
                                gauge.healthy = false;
                                gauge.critical = true;
                            }
                            // The leftover reserve is saved at once, so it survives a game over.
                            game.getPlayerData().getData().recentEvent = remaining;
                            game.getPlayerData().save();
                        } else {
                            game.getPlayerData().getData().recentEvent = 0;
                        }
                    }
                    // The death animation and player deactivation run on every hit that gets this
                    // far, not only on the last one.
                    DeathAnimation deathAnimation = getDeathAnimation();
                    deathAnimation.running = true;
                    deathAnimation.elapsed = 0.0F;
                    GameLevel level = deathAnimation.level;
                    level.getFadeActor().setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    level.getPlayerActor().active = false;
                    if (level.isReadyToStart()) {
                        level.companion.active = false;
                    }
                    level.game.overlay.trigger(9);
                    // gameOver is set only when nothing is left or the hit was fatal. remaining
                    // may come from the gauge or from the reserve.
                    if (remaining <= 0 || fatal) {
                        this.grappling = true;
                        Actor.paused = true;
                        this.gameOver = true;
                    }
                }
            }
        }
    }
}
