package game.level;

import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import app.collision.ContactHandler;
import app.collision.LevelScreen;
import app.collision.MountController;
import app.collision.TikiController;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import app.effects.Damping;
import app.scene.SkeletonActor;
import app.effects2.FlameJet;
import app.effects2.HeartSkill;
import app.effects2.IcePowerSkill;
import app.effects2.JumpingFireSkill;
import app.effects2.LightningStrike;
import app.effects2.LoopCastSkill;
import app.effects2.PuffSkill;
import stage.TutorialStage;

import java.util.ArrayList;

public final class GameLevel extends GameConfig {

    public static final class BossLevelCheck {
        /**
         * True for every levelId from 1 to 12 inclusive, and false for 0, negatives and anything
         * above 12.
         */
        public static boolean isBonusLevel(int levelId) {
            return levelId == 1
                    || levelId == 2
                    || levelId == 3
                    || levelId == 4
                    || levelId == 5
                    || levelId == 6
                    || levelId == 7
                    || levelId == 8
                    || levelId == 9
                    || levelId == 10
                    || levelId == 11
                    || levelId == 12;
        }
    }

    // ── Physics world ────────────────────────────────────────────────────────
    public World physicsWorld;

    // ── Camera ──────────────────────────────────────────────────────────────
    public r2.g_2 cameraObject;
    public d3.j_2 renderer;
    public float elapsedTime;
    public GameScreen hud2;

    // ── Particle effects ────────────────────────────────────────────────────
    public s2.g_2 dinoModel;
    public s2.g_2 balloonModel;
    public s2.g_2 arrowModel;

    public SkeletonActor playerActor;
    public TikiController contactListener;
    public ContactHandler bubbleGroup;
    public LevelScreen buffState;
    public MountController levelController;
    public s2.p_2.a_2 atlasRegion;
    public f3.o_2 cameraPos;
    public TutorialStage tutorial;
    public SkeletonActor attachedBody;
    public SkeletonActor anchorBody;
    public SkeletonActor rightNode;
    public SkeletonActor leftNode;
    public SkeletonActor jumpLowNode;
    public SkeletonActor jumpHighNode;
    public final f3.o_2 focusPoint = new f3.o_2();
    public final ArrayList<SkeletonActor> levelActors = new ArrayList<>();
    public boolean aiming = false;
    public boolean flipped = false;
    public final int velocityIterations;
    public final int positionIterations;

    // ── State flags ─────────────────────────────────────────────────────────
    public boolean isSlowMotion;
    public final ArrayList<EffectDesc> activeBuffs;
    public boolean facingUp;
    public boolean dynamicMotion;

    // ── Level data ───────────────────────────────────────────────────────────
    public int levelId;
    public float maxxPosition;
    public float scale;
    public float bounceTimer;
    public float fadeTimer;
    public float smoothX;
    public float deltaX;
    public float rotation;
    public float pulseTime;

    // ── Camera shake ────────────────────────────────────────────────────────
    public boolean isRestarting;
    public float shakeDuration;
    public float shakeSpeed;
    public float shakeStrength;

    public boolean finished;
    public boolean firing;

    // ── Companion / ride ─────────────────────────────────────────────────────
    public SkeletonActor companion;
    public int rideType;
    public boolean active;
    public CharacterType2 activeBonus;

    // ── Speed samples used to smooth the camera follow factor ───────────────
    public float bonusTimer;
    public int bonusIndex;
    public float scaleX;
    public float scaleY;
    public float rotationSpeed;
    public float slotTime3;
    public float slotTime4;
    public float pitch;
    public float brightness;
    public float contrast;
    public float saturation;
    public float exposure;

    public final n3.a_2<SkeletonActor> allActors;
    public final f3.n_2 cameraTarget;
    public final GameScreen2 game;
    public final JumpingFireSkill jumpingFireSkill;
    public final LoopCastSkill barrierA;
    public final LoopCastSkill barrierB;
    public final LightningStrike timerEffect;
    public final LightningStrike hoverEffect;
    public final LightningStrike missileHit;
    public final PuffSkill flameEffect;
    public final PuffSkill musicEffect;
    public final PuffSkill rainEffect;
    public final PuffSkill rainEffectB;
    public final PuffSkill snowEffect;
    public final PuffSkill snowEffectB;
    public final FlameJet checkpoints;
    public final IcePowerSkill chute;
    public final HeartSkill heartSkill;

    // ── Camera ──────────────────────────────────────────────────────────────

    public final r2.g_2 getCamera() {
        // The camera is created on first use. Every other camera getter goes through here, so the
        // initial zoom and position are set exactly once.
        if (this.cameraObject == null) {
            r2.g_2 camera = new r2.g_2(0);
            this.cameraObject = camera;
            float baseScale = GameConfig.comboThreshold;
            // Zoom is 1.95 × comboThreshold. The camera x is that zoom × 640 and its y is half of
            // comboThreshold × 720. With comboThreshold 1 this gives zoom 1.95, x 1248 and y 360.
            float x = (camera.m = 1.95F * baseScale) * 640.0F;
            camera.a.f(x, baseScale * 720.0F * 0.5F, 0.0F);
            n2.k graphics = z6.a_2.v;
            int width = graphics.u;
            int height = graphics.v;
        }
        return this.cameraObject;
    }

    /**
     * rotation is not reset here. A shake started while another is running continues from the
     * current angle with the new strength.
     */
    public final void startShake(float strength) {
        this.shakeDuration = 5.0F;
        this.shakeSpeed = 50.0F;
        this.shakeStrength = strength;
        this.isRestarting = true;
    }

    public final LoopCastSkill getScoreCounter() {
        return this.barrierA;
    }

    public final void stepWorld() {
        if (GameConfig.groundContact) {
            // fixed time step: run every whole step contained in the accumulated frame time
            float delta = Math.min(z6.a_2.v.A, 0.25F);

            // Fixed time step. The frame delta is capped at 0.25 s so a long stall cannot queue an
            // unbounded number of steps, and whatever is under one step stays in elapsedTime for
            // the next frame. For example, with a 0.05 s frame and a 0.02 s step, two steps run
            // and 0.01 s carries over.
            for (this.elapsedTime += delta; this.elapsedTime >= GameConfig.timeStep; this.elapsedTime -= GameConfig.timeStep) {
                this.physicsWorld.step(1.0F * GameConfig.timeStep,
                        this.velocityIterations, this.positionIterations);
            }
        } else {
            float dt = z6.a_2.v.A;
            this.elapsedTime += Math.min(dt, 0.25F);
            // In this mode at most one step runs per call, even if several steps' worth of time
            // has built up. Long frames therefore leave time in elapsedTime and the simulation
            // runs slower than real time.
            if (this.elapsedTime >= GameConfig.timeStep) {
                this.elapsedTime -= GameConfig.timeStep;
                this.physicsWorld.step(1.0F * GameConfig.timeStep,
                        this.velocityIterations, this.positionIterations);
            }
        }
    }

    public final LoopCastSkill getSpeedCounter() {
        return this.barrierB;
    }

    public final void finish() {
        this.finished = true;
    }

    public final ContactHandler getBubbleGroup() {
        if (this.bubbleGroup == null) {
            this.bubbleGroup = new ContactHandler(this);
        }

        return this.bubbleGroup;
    }

    public final void updateCamera(boolean advanceEffect) {
        this.dynamicMotion = false;
        this.facingUp = false;
        if (!this.aiming) {
            // pulseTime is folded into the horizontal target here, so an active shake also sways
            // the camera sideways. This is skipped while aiming.
            this.bounceTimer = this.pulseTime + 128.0F * this.getCamera().m;
            this.fadeTimer = -0.72F * this.getCamera().m;
        }

        this.cameraPos = this.getCamera().a;
        float centerX = JalriNiaSettings.computeScale(this.playerActor, 2.0F, this.playerActor.x2);
        float centerY = PerfHelper.scaledValueFromBody(this.playerActor, 2.0F, this.playerActor.y2);
        float xPoint = this.playerActor.x2;
        float yPoint = this.playerActor.y2;
        f3.n_2 target = this.cameraTarget;
        target.s = xPoint;
        target.t = yPoint;
        this.focusPoint.f(centerX, centerY, 0.0F);
        if (this.getPlayerActor().flipX) {
            // Facing left, the player's left edge is compared with maxxPosition. Facing right, the
            // right edge (x plus scaled width) is compared. isSlowMotion is true only while that
            // edge is short of maxxPosition.
            this.isSlowMotion = centerX < this.maxxPosition;
        } else {
            this.isSlowMotion = centerX + this.getPlayerActor().getScaledWidth() < this.maxxPosition;
        }

        if (this.isSlowMotion) {
            if (centerX > 550.4F + this.attachedBody.getScaledWidth()) {
                if (!this.getPlayerActor().flipX) {
                    // elapsed blends toward ±gravityStep × 1280, and the sign follows the facing
                    // direction. This keeps the camera ahead of the player on whichever side they
                    // face.
                    this.elapsed = GameConfig.blendValue(this.elapsed,
                            gravityStep * 1280.0F, timeScale);
                } else {
                    this.elapsed = GameConfig.blendValue(this.elapsed,
                            -gravityStep * 1280.0F, timeScale);
                }

                // Each call covers only the fraction scale of the gap between the camera and the
                // focus point, minus the attached body's width. elapsed is added after smoothing,
                // so the lead toward the facing side is not scaled.
                this.deltaX = this.focusPoint.s - this.getCamera().a.s + this.bounceTimer - this.attachedBody.getScaledWidth();
                this.smoothX = this.scale * this.deltaX;
                this.cameraPos.s = this.smoothX + this.getCamera().a.s + this.elapsed;
                this.dynamicMotion = true;
            } else {
                this.elapsed = 0.0F;
                // Near the left end the camera eases toward the fixed x of 550.4 instead of the
                // player. The lead offset is also cleared here, so it restarts from 0 when
                // following resumes.
                this.deltaX = 550.4F - this.getCamera().a.s + this.bounceTimer;
                this.smoothX = this.scale * this.deltaX;
                this.cameraPos.s = this.smoothX + this.getCamera().a.s;
                this.dynamicMotion = false;
            }
        } else {
            // Past maxxPosition the camera is pinned to maxxPosition minus the attached body's
            // width. It is not scaled, so it jumps there at once.
            this.deltaX = this.maxxPosition - this.getCamera().a.s + this.bounceTimer - this.attachedBody.getScaledWidth();
            this.cameraPos.s = this.deltaX + this.getCamera().a.s;
        }

        // Vertically the camera follows the player only above y = 288. Below that it eases toward
        // 288 as a floor. Both branches subtract baseOffset × 720.
        if (centerY > 288.0F) {
            this.cameraPos.t = this.getCamera().a.t +
                    this.scale * (this.focusPoint.t - this.getCamera().a.t + this.fadeTimer) -
                    GameConfig.baseOffset * 720.0F;
            this.facingUp = true;
        } else {
            this.cameraPos.t = this.getCamera().a.t +
                    this.scale * (288.0F - this.getCamera().a.t + this.fadeTimer) -
                    GameConfig.baseOffset * 720.0F;
            this.facingUp = false;
        }

        // The first turn uses the previous pulseTime and the second uses the newly computed one
        // with the opposite sign. The two must stay in this order around the pulseTime update.
        if (this.isRestarting) {
            // turn the camera's direction and up vectors around the view axis
            r2.g_2 cameraRef = this.cameraObject;
            float angle = this.pulseTime * 0.01F;
            f3.o_2 direction = cameraRef.b;
            direction.e(direction, angle);
            cameraRef.c.e(direction, angle);
            // Zoom drifts by pulseTime × 0.00025 on every shaking frame and is put back to 1.95 ×
            // comboThreshold only when the shake ends.
            cameraRef.m = cameraRef.m + this.pulseTime * 0.00025F;
            // The shake runs until rotation reaches shakeDuration × 360 degrees. With the duration
            // of 5 set by startShake, that is 1800 degrees, or five full sine periods.
            if (this.rotation < this.shakeDuration * 360.0F) {
                this.rotation = Damping.advance(this.shakeSpeed, this.rotation);
            } else {
                this.rotation = 0.0F;
                this.isRestarting = false;
                this.pulseTime = 0.0F;
                cameraRef.m = 1.95F * GameConfig.comboThreshold;
            }

            // pulseTime swings between −1280 × strength and +1280 × strength. With strength 0.5 it
            // peaks at ±640.
            this.pulseTime = (float) Math.sin(Math.toRadians(this.rotation)) * 1280.0F * this.shakeStrength;
            float backAngle = -this.pulseTime * 0.01F;
            f3.o_2 backDirection = cameraRef.b;
            backDirection.e(backDirection, backAngle);
            cameraRef.c.e(backDirection, backAngle);
        }

        this.getCamera().e();
        if (advanceEffect) {
            // Only one slot is resampled each time bonusTimer reaches GameConfig.restitution, and
            // the timer then restarts at 0. A full refresh of all slots takes many such periods.
            if (this.bonusTimer < GameConfig.restitution) {
                this.bonusTimer = Damping.advance(0.0167F, this.bonusTimer);
            } else {
                this.bonusTimer = 0.0F;
                switch (this.bonusIndex) {
                    case 0:
                        this.scaleX = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 1:
                        this.scaleY = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 2:
                        this.rotationSpeed = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 3:
                        this.slotTime3 = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 4:
                        this.slotTime4 = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 5:
                        this.pitch = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 6:
                        this.brightness = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 7:
                        this.contrast = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 8:
                        this.saturation = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 9:
                        this.exposure = Math.min(GameConfig.getSpeedScale(), 3.0F);
                }

                // The follow factor is the mean of ten speed samples, each capped at 3, times
                // 0.08, so it never exceeds 0.24. If all ten samples are 2.0, scale is 2.0 × 0.08
                // = 0.16. Slots that have not been sampled yet are still 0 and pull the mean down.
                this.scale = (this.scaleX +
                        this.scaleY +
                        this.rotationSpeed +
                        this.slotTime3 +
                        this.slotTime4 +
                        this.pitch +
                        this.brightness +
                        this.contrast +
                        this.saturation +
                        this.exposure) /
                        10.0F * 0.08F;
                // After the first pass the index wraps to 1, not 0. Slot 0 (scaleX) is therefore
                // written only once and keeps its first sample from then on.
                if (this.bonusIndex < 9) {
                    ++this.bonusIndex;
                } else {
                    this.bonusIndex = 1;
                }
            }
        } else {
            // With scale 1, smoothX equals the whole deltaX, so the camera moves straight onto its
            // horizontal target with no easing.
            this.scale = 1.0F;
        }
    }

    public final SkeletonActor getConfetti() {
        if (this.anchorBody == null) {
            this.anchorBody = (SkeletonActor) this.game.getLevelLoader().getActorBuilder().build(TileType.fromLabel("CONFU"));
            this.anchorBody.setFrames(0, 1);
            this.anchorBody.setTiming(0.120000005F, 0.125F);
            this.anchorBody.frameIndex = 0;
        }

        return this.anchorBody;
    }

    public final MountController getLayoutState() {
        if (this.levelController == null) {
            this.levelController = new MountController(this);
        }

        return this.levelController;
    }

    public final TutorialStage getInputHandler() {
        return this.tutorial;
    }

    public final CharacterType2 getVehicle() {
        return this.activeBonus;
    }

    public final s2.g_2 getDustEffect() {
        if (this.dinoModel == null) {
            this.dinoModel = new s2.g_2();
            this.dinoModel.g(z6.a_2.y.a("data/dust.p"), z6.a_2.y.a("data"));
            this.dinoModel.o();
            this.dinoModel.n(0.5F, 0.5F, 0.5F);
        }

        return this.dinoModel;
    }

    public final FlameJet getCheckpoints() {
        return this.checkpoints;
    }

    public final s2.g_2 getFireEffect() {
        if (this.balloonModel == null) {
            this.balloonModel = new s2.g_2();
            this.balloonModel.g(z6.a_2.y.a("data/fire.p"), z6.a_2.y.a("data"));
            this.balloonModel.o();
            this.balloonModel.n(0.7F, 0.7F, 0.7F);
        }

        return this.balloonModel;
    }

    public final s2.g_2 getFireEffectB() {
        // This loads the same fire.p effect as getFireEffect, but as a separate instance, so the
        // two play independently.
        if (this.arrowModel == null) {
            this.arrowModel = new s2.g_2();
            this.arrowModel.g(z6.a_2.y.a("data/fire.p"), z6.a_2.y.a("data"));
            this.arrowModel.o();
            this.arrowModel.n(0.7F, 0.7F, 0.7F);
        }

        return this.arrowModel;
    }

    public final IcePowerSkill getStatsTracker() {
        return this.chute;
    }

    public final LevelScreen getBuffState() {
        if (this.buffState == null) {
            this.buffState = new LevelScreen(this);
        }

        return this.buffState;
    }

    public final GameScreen getHud() {
        if (this.hud2 == null) {
            this.hud2 = new GameScreen(this.game);
        }

        return this.hud2;
    }

    public final HeartSkill getHeartSkill() {
        return this.heartSkill;
    }

    /**
     * This is a lazy lookup by tag. If no actor carries the tag, the field stays null and the full
     * scan is repeated on the next call.
     */
    public final SkeletonActor getJumpHighNode() {
        if (this.jumpHighNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("JUMP_HIGH")) {
                    this.jumpHighNode = actor;
                    break;
                }
            }
        }

        return this.jumpHighNode;
    }

    public final boolean hasBuff(EffectDesc buff) {
        return this.activeBuffs.contains(buff);
    }

    public final SkeletonActor getJumpLowNode() {
        if (this.jumpLowNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("JUMP_LOW")) {
                    this.jumpLowNode = actor;
                    break;
                }
            }
        }

        return this.jumpLowNode;
    }

    public final void setRiding(boolean active) {
        GameScreen2 game = this.game;
        this.activeBonus = CharacterType2.fromId(game.getPlayerData().getSelection().mountId);
        CharacterType character = CharacterType.fromId(game.getPlayerData().getSelection().characterId);
        if (this.getPlayerActor().skeleton != null) {
            this.getPlayerActor().skeleton.setSkin(character.tag);
        }

        // Ordinal 0 means no ride, and that case takes the on-foot branch below.
        if (this.activeBonus.ordinal() != 0) {
            if (this.getPlayerActor() != null && this.getPlayerActor().skeleton != null) {
                this.getPlayerActor().constraintSolver.setAnimation("ride", true);
            }

            // When not already riding, a fresh ride is spawned and its body is switched on with
            // m(true). When already active, a ride is spawned only if none exists yet.
            if (!active) {
                this.spawnPlayer(this.activeBonus, true);
                this.companion.body.m(true);
            }

            if (active && this.companion == null) {
                this.spawnPlayer(this.activeBonus, false);
            }

            // If the body's d list is not empty, its first entry is passed to d before buildBody
            // rebuilds the body with the new offsets.
            if (this.getPlayerActor().body.d.t != 0) {
                this.getPlayerActor().body.d(this.getPlayerActor().body.d.first());
            }

            // When riding, the lower offset is −0.8 of the scaled height, compared with −0.34 on
            // foot.
            this.getPlayerActor().setOffsets(com.facebook.login.r_2.e(this, 0.1512F), this.getPlayerActor().getScaledHeight() * -0.008F,
                    com.facebook.login.r_2.e(this, -0.59F), this.getPlayerActor().getScaledHeight() * -0.8F);
            game.getLevelLoader().getActorBuilder().buildBody(this.getWorld(), this.getPlayerActor());
            this.companion.body.r(0.0F, 0.0F);
            this.getPlayerActor().body.r(0.0F, 0.0F);
            this.firing = true;
            this.rideType = this.activeBonus.rideType;
            this.active = true;
            this.getLayoutState().updateMountSprites();
        } else {
            SkeletonActor rider = this.companion;
            if (rider != null) {
                Body body = rider.body;
                if (body != null) {
                    // The ride's body is switched off with m(false) rather than removed, so
                    // companion stays set for a later call.
                    body.m(false);
                }
            }

            this.firing = false;
            if (this.getPlayerActor().body.d.t != 0) {
                this.getPlayerActor().body.d(this.getPlayerActor().body.d.first());
            }

            this.getPlayerActor().setOffsets(com.facebook.login.r_2.e(this, 0.1512F), this.getPlayerActor().getScaledHeight() * -0.008F,
                    com.facebook.login.r_2.e(this, -0.59F), this.getPlayerActor().getScaledHeight() * -0.34F);
            game.getLevelLoader().getActorBuilder().buildBody(this.getWorld(), this.getPlayerActor());
            this.getPlayerState().endSlide(true);
            this.active = active;
            this.getLayoutState().updateMountSprites();
        }
    }

    /**
     * This is a pool of six effects; the first inactive one is returned. When all six are busy,
     * flameEffect is reused even though it is still active.
     */
    public final PuffSkill getActiveState() {
        if (!this.flameEffect.active) {
            return this.flameEffect;
        } else if (!this.musicEffect.active) {
            return this.musicEffect;
        } else if (!this.rainEffect.active) {
            return this.rainEffect;
        } else if (!this.rainEffectB.active) {
            return this.rainEffectB;
        } else if (!this.snowEffect.active) {
            return this.snowEffect;
        } else {
            return !this.snowEffectB.active ? this.snowEffectB : this.flameEffect;
        }
    }

    public final void refreshBuffs() {
        ArrayList<EffectDesc> buffs = this.activeBuffs;
        // The list is rebuilt from scratch on every call. The contains checks keep each buff at
        // most once even when several sources grant it.
        buffs.clear();
        CharacterType2 bonus = this.activeBonus;
        if (bonus != null && bonus.buffs != null && this.isReadyToStart()) {
            // On these levels only the ride's BUFF_FLAME and BUFF_SUPER_FLAME are applied, and the
            // element buffs below are skipped entirely.
            if (BossLevelCheck.isBonusLevel(this.levelId)) {
                // only the flame buffs of the ride are applied here
                for (EffectDesc buff : this.activeBonus.buffs) {
                    if (!buffs.contains(buff)
                            && (EffectDesc.BUFF_FLAME.equals(buff) || EffectDesc.BUFF_SUPER_FLAME.equals(buff))) {
                        buffs.add(buff);
                    }
                }
            } else {
                for (EffectDesc buff : this.activeBonus.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }
        }

        // buffState and levelController are read as fields here, not through their lazy getters.
        // Both must already have been created before this runs.
        if (!BossLevelCheck.isBonusLevel(this.levelId)) {
            if (this.buffState.hasTarget) {
                for (EffectDesc buff : Element.FIRE.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.fireAnimActive) {
                for (EffectDesc buff : Element.BLUE.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.hintActive) {
                for (EffectDesc buff : Element.YELLOW.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.mainSpriteActive) {
                for (EffectDesc buff : Element.GREEN.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.shockActive) {
                for (EffectDesc buff : Element.WHITE.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }
        }

        this.levelController.updateMountSprites();
    }

    public final SkeletonActor getLeftNode() {
        if (this.leftNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("GET_LEFT")) {
                    this.leftNode = actor;
                    break;
                }
            }
        }

        return this.leftNode;
    }

    public final r2.g_2 drawBackdrop(s2.o_2 batch) {
        GameScreen2 game = this.game;
        game.shapeRenderer.a = this.getCamera();
        game.shapeRenderer.b(false);
        batch.S(this.getCamera().f);
        return this.getCamera();
    }

    public final int getLevelId() {
        return this.levelId;
    }

    public final r2.g_2 renderLayerB(s2.b_2 spriteBatch) {
        GameScreen2 game = this.game;
        game.frontLayer.b(false);
        spriteBatch.S(game.frontLayer.a.f);
        return game.frontLayer.a;
    }

    public final GameScreen2 getGame() {
        return this.game;
    }

    public final r2.g_2 renderLayerC(s2.b_2 spriteBatch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.hudLayer;
        viewport.d = 0;
        viewport.e = 0;
        viewport.b(false);
        r2.g_2 camera = game.hudLayer.a;
        camera.e();
        spriteBatch.S(camera.f);
        return camera;
    }

    public final SkeletonActor getRider() {
        return this.companion;
    }

    public final void advanceLayerC(s2.b_2 spriteBatch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.hudLayer;
        // Each call moves the HUD viewport's y by viewport.e() from its current value, so repeated
        // calls stack upward until renderLayerC resets it to 0.
        int newY = viewport.e + viewport.e();
        viewport.d = 0;
        viewport.e = newY;
        game.hudLayer.b(false);
        r2.g_2 camera = game.hudLayer.a;
        camera.e();
        spriteBatch.S(camera.f);
    }

    public final TikiController getMenuPanel() {
        if (this.contactListener == null) {
            this.contactListener = new TikiController(this.game);
        }

        return this.contactListener;
    }

    public final r2.g_2 drawRopeSprite(s2.o_2 batch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.uiLayer;
        q3.d_2 midLayer = game.midLayer;
        // The UI viewport is placed just after the mid layer: its x is the mid layer's x plus d().
        viewport.d = midLayer.d + midLayer.d();
        viewport.e = 0;
        game.uiLayer.b(false);
        r2.g_2 camera = game.uiLayer.a;
        camera.e();
        batch.S(camera.f);
        return camera;
    }

    /**
     * This works the same way with a pool of three. When all three are busy, timerEffect is
     * returned while still active.
     */
    public final LightningStrike getProgressTracker() {
        if (!this.timerEffect.active) {
            return this.timerEffect;
        } else if (!this.hoverEffect.active) {
            return this.hoverEffect;
        } else {
            return !this.missileHit.active ? this.missileHit : this.timerEffect;
        }
    }

    public final r2.g_2 measureSprite(s2.o_2 batch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.getStageRenderer();
        viewport.d = 0;
        viewport.e = 0;
        game.getStageRenderer().b(false);
        r2.g_2 camera = game.getStageRenderer().a;
        camera.e();
        batch.S(camera.f);
        return camera;
    }

    public final SkeletonActor getRightNode() {
        if (this.rightNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("GET_RIGHT")) {
                    this.rightNode = actor;
                    break;
                }
            }
        }

        return this.rightNode;
    }

    // Links an actor tagged OPEN_<n> to the actor tagged MATCH_<n>, and that one to the actor tagged ACTION_<n>.
    public final void linkTargets(SkeletonActor actor) {
        // The id comes from the first word containing OPEN_, so "OPEN_3" gives 3. A non-numeric
        // remainder makes Integer.valueOf throw NumberFormatException.
        String[] parts = actor.text.split(" ");
        Integer id = null;
        for (String part : parts) {
            if (part.contains("OPEN_")) {
                id = Integer.valueOf(part.replace("OPEN_", ""));
                break;
            }
        }

        if (id != null) {
            for (int matchIndex = 0; matchIndex < this.allActors.t; matchIndex++) {
                SkeletonActor match = this.allActors.get(matchIndex);
                // setLevelState is applied only to actors scanned up to and including the match.
                // If there is no OPEN_ tag, it is applied to none.
                match.setLevelState(GameConfig.levelState);
                // This is a substring match, so for id 1 "MATCH_12" also matches. Only the first
                // matching actor in list order is linked.
                if (match.text.contains("MATCH_" + id)) {
                    actor.linkedActor = match;
                    for (int actionIndex = 0; actionIndex < this.allActors.t; actionIndex++) {
                        SkeletonActor candidate = this.allActors.get(actionIndex);
                        if (candidate.text.contains("ACTION_" + id)) {
                            match.linkedActor = candidate;
                            return;
                        }
                    }
                    // The match is linked even when no ACTION_ actor exists; in that case its own
                    // linkedActor is left unchanged.
                    return;
                }
            }
        }
    }

    public final d3.j_2 getRenderer() {
        if (this.renderer == null) {
            this.renderer = new d3.j_2();
        }

        return this.renderer;
    }
}
