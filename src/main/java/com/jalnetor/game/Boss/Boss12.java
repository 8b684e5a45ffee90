/*
 * Runs a multi-phase spider boss fight. update copies the boss sprite's integer slot 0, its hit
 * counter, into numberOfHits and runs the routine for that phase; processBodyCollision routes
 * physics contacts to the handler chosen by the same counter. The boss chases the actor along X at
 * 0, 3, 4 and 7 hits, and teleports between tagged event markers to cast a flame at 1 and 5 or a
 * lightning bolt at 2 and 6. In every phase a bomb hit makes the boss weak, and render counts the
 * weak time and draws a confusion effect; an actor touching the weak boss raises the counter and
 * lowers the HUD boss life. Timers and Spine animation listeners change the shared flags later,
 * and reset puts the flags back and drops pending animation listeners.
 */
package com.jalnetor.game.Boss;

import OBGSDK.GameSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.OBGSpritesID;
import com.jalnetor.game.SpriteConstants.Spider;

import java.util.Iterator;

/**
 * The fields boss, gp, mgdx and rnd used throughout are inherited from Behaviour; render, update,
 * processBodyCollision and processMiniSpider all decide what to do from the shared numberOfHits.
 */
public class Boss12 extends Behaviour {

    /**
     * Spine animation names, always played on track 0 of the boss skeleton.
     */
    public static final String ANIMATION_CAST = "cast";
    public static final String ANIMATION_RUN = "run";
    public static final String ANIMATION_IDLE = "idle";
    public static final String ANIMATION_HIT = "hit";
    public static final String ANIMATION_RUN_ATACK = "atack";


    /**
     * Hit count that ends the fight: once numberOfHits reaches 8, update runs no more phase logic.
     * It is public and not final, so other code can change it.
     */
    public static int BOSS_NUMBER_OF_LIFE = 8;


    GameSprite actor;
    private GameSprite previous;
    private final String TAG_PREFIX = "CK";
    /**
     * Local copy of the boss sprite's integer slot 0, refreshed on each update while the boss map
     * is started. Values 0 to 7 select a phase; 8 and above stop the fight logic.
     */
    int numberOfHits = 5;
    /**
     * Seconds counter with two uses: the 0.2 s chase-target refresh at zero hits and the cast
     * cooldown at 1, 2, 5 and 6 hits.
     */
    float levelTimer = 0f;
    /**
     * Chase target X in sprite pixels, divided by 100 when fed to the body. The cast phases also
     * write it at init, but only the chase phases move toward it.
     */
    float level1CapturedPositionX = 0f;
    /**
     * Freezes chase movement while set. It is raised during an attack swing or while weak, and
     * cleared by the swing's complete listener, the weak timers or the reset routines.
     */
    boolean stopWalking = false;
    /**
     * Set by a bomb hit. While it is set the boss stops turning and casting, and only then can the
     * actor damage it.
     */
    boolean weak = false;
    /**
     * Seconds spent weak, counted in render; at 3 the weak state ends on its own.
     */
    float weakCounter = 0f;
    /**
     * One-shot init flags, one per phase routine. The recovery timers after a hit set them back to
     * true so the next visit reruns the init block.
     */
    private boolean initLevel1 = true;
    private boolean initLevel2 = true;
    private boolean initLevel3 = true;
    private boolean initLevel4 = true;
    /**
     * Animation and loop flag that resetLevel1 and resetLevel4 restart when the weak state times
     * out; every bomb handler sets them to a looping run.
     */
    private String ANIMATION_TO_RETURN = ANIMATION_IDLE;
    private boolean ANIMATION_TO_RETURN_LOOP = true;

    /**
     * Cooldown between teleport casts, recomputed from numberOfHits at each cast.
     */
    private float level2AtackTimer = 1.5f;
    /**
     * Spell target in sprite pixels, captured when the spell is scheduled, so the spell lands
     * where the actor was and not where it is once the delay ends.
     */
    private float capturedX = 0f;
    private float capturedY = 0f;
    /**
     * Delay in seconds between capturing the target and playing the spell.
     */
    private float timeToScape = .5f;
    /**
     * Gate for the next cast: telecast clears it, and only a spell task or resetLevel2/resetLevel3
     * sets it again.
     */
    private boolean canAtack = false;

    private boolean playGrowl = false;
    /**
     * Gate for movement and contacts in the 3/4/7 phase; it stays false during the opening cast at
     * three hits.
     */
    private boolean level4canRun = false;
    /**
     * Set at construction and by reset so that the next update hides every mini spider once.
     */
    private boolean forceReset = true;
    /**
     * Effect drawn above the boss while it is weak.
     */
    private final GameSprite confusion;

    public Boss12(JalneTorGame mgdx) {
        super(mgdx);
        // The confusion animation plays once (PlayMode.NORMAL) and is sized to 60% of a 256 by 150
        // normalized frame.
        confusion = mgdx.getBuilder().spriteBuilder.createsprite("CONFU");
        confusion.setPlayMode(0, Animation.PlayMode.NORMAL);
        confusion.setSize(getNormalizedWidth(256) * 0.6f, getNormalizedHeight(150) * 0.6f);
        confusion.setAnimation(0);
    }

    @Override
    public void render(Batch batch) {
        if (weak) {
            if (weakCounter < 3f) {
                // 0.0167 is about one 60 fps frame, so with a correction of 1 the counter passes 3
                // after 180 frames.
                weakCounter += 0.0167f * getDeltaTimeCorrection();
            } else {
                weak = false;
                // Same phase mapping as processBossLevel: 0 resumes the chase, 1/5 and 2/6 allow
                // an immediate recast, and 3/4/7 resume running.
                switch (numberOfHits) {
                    case 0:
                        resetLevel1();
                        break;
                    case 1:
                    case 5:
                        resetLevel2();
                        break;
                    case 2:
                    case 6:
                        resetLevel3();
                        break;
                    case 3:
                    case 4:
                    case 7:
                        resetLevel4();
                        break;
                }
            }
            // The destroyed check keeps the effect off screen after the final hit.
            if (!boss.getDestroyed()) {
                confusion.draw(batch);
            }
        }
    }

    @Override
    public void update() {
        // Runs once after construction or reset, before any phase logic, so the spiders stay
        // hidden until the opening cast at three hits shows them.
        if (forceReset) {
            forceReset = false;
            hideMiniSpiders();
        }
        // This guard sees the previous frame's counter, and the value read below may already be 8.
        // In that case processBossLevel still runs once, skips the phase switch and checks for
        // defeat; later frames skip everything here.
        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            if (boss.getBody() != null) {
                // Horizontal centre of the boss bones. The boss is flipped whenever it is at or
                // left of the actor's centre, and the flip is frozen while it is weak.
                float bossPos = boss.getBones().x + (boss.getBones().width * 0.5f);

                if (!weak) {
                    boss.flipx(bossPos <= gp.getActor().getX() + (gp.getActor().getWidth()) * 0.5f);
                }

                // Copies the body position onto the sprite with 100 as the pixel scale, the same
                // factor used wherever this class divides pixel coordinates by 100.
                boss.updateSpriteBasedOnBody(100f, boss.getWidth() * -1f, boss.getHeight() * -0.93f, getSmoothMovementFactor());

            }

            // Until the boss map starts, the counter is not refreshed and no phase runs.
            if (boss != null && gp.isBossMapTypeStarted()) {
                numberOfHits = boss.getInteger(0);
                processBossLevel(boss);

            }
        }

    }

    /**
     * Runs the phase routine, then applies flame and enemy-bolt contact damage each frame, and
     * finally checks whether the HUD boss life has reached zero.
     */
    private void processBossLevel(GameSprite boss) {
        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            //boss logic
            switch (numberOfHits) {
                case 0:
                    processBossLevel1();
                    break;
                case 1:
                case 5:
                    processBossLevel2();
                    break;
                case 2:
                case 6:
                    processBossLevel3();
                    break;
                case 3:
                case 4:
                case 7:
                    processBossLevel4();
                    break;
            }

            //check if flame hit actor
            if (gp.getActor().isValidationForCollision() && gp.getFlame().isPlaying() && gp.getFlame().isFlameActive() && Intersector.overlaps(gp.getActor().getBones(), gp.getFlame().getFlameBone())) {
                gp.hitActor(1, false);
            }

            //check if enemy bolt hit actor
            if (gp.getActor().isValidationForCollision() && gp.getEnemyBolt().isPlaying() && gp.getEnemyBolt().isBoltAnimationCompleted() && Intersector.overlaps(gp.getActor().getBones(), gp.getEnemyBolt().getUnprotectedBones(0, -0.5f, 0, 0))) {
                gp.hitActor(1, false);
            }
        }

        // Runs even when numberOfHits has reached 8; the destroyed flag limits the death sequence
        // to a single run.
        if (gp.getHud().getBossLifes().getNumberOfBossLife() == 0) {
            if (!boss.getDestroyed()) {
                gp.getMgdx().getSoundManager().play(36);
                gp.getPuffSmoke().play(boss.getX() + boss.getWidth() / 2 - gp.getPuffSmoke().getWidth() / 2, boss.getY() + boss.getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2);
                boss.setDrawMain(false);
                boss.setDestroyed(true);

                // Two seconds after the puff of smoke, the windows manager fades, shows the final
                // story and fades back.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        mgdx.getWindowsManager().fadeIn(new Runnable() {
                            @Override
                            public void run() {
                                mgdx.getWindowsManager().showGameFinalStory();
                                mgdx.getWindowsManager().fadeOut();
                            }
                        });
                    }
                }, 2);

            }
        }
    }

    /**
     * Entry point for physics contacts involving the boss. The other sprite in the contact is
     * passed to the handler for the current phase.
     */
    public void processBodyCollision(GameSprite boss, GameSprite sprite, Contact contact) {

        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            //boss logic
            switch (numberOfHits) {
                case 0:
                    processBodyCollision1(boss, sprite, contact);
                    break;
                case 1:
                case 5:
                    processBodyCollision2(boss, sprite, contact);
                    break;
                case 2:
                case 6:
                    processBodyCollision3(boss, sprite, contact);
                    break;
                case 3:
                case 4:
                case 7:
                    processBodyCollision4(boss, sprite, contact);
                    break;
            }
        }
    }

    /**
     * Chase at zero hits. First entry starts the run loop and aims two actor widths to one side of
     * the actor's centre; after that it re-aims every 0.2 s and eases the body toward the target
     * each frame unless stopWalking is set.
     */
    private void processBossLevel1() {

        if (initLevel1) {
            boss.getAnimationState().setTimeScale(1f);
            boss.getAnimationState().setAnimation(0, ANIMATION_RUN, true);
            initLevel1 = false;
            // Example: an actor at x 400 with width 50, not flipped, gives 400 + 25 - 100 = 325
            // pixels; a flipped actor gives 525.
            level1CapturedPositionX = gp.getActor().getX() + (gp.getActor().getWidth() * 0.5f) + (gp.getActor().isXFlipped() ? gp.getActor().getWidth() * 2f : gp.getActor().getWidth() * -2f);
            gp.getMgdx().getSoundManager().play(35);
        }

        if (boss.getBody() != null) {
            // The target is in pixels while the body works in hundredths of that, hence the
            // division. The blend factor is 0.008 plus numberOfHits/500, which is just 0.008 here
            // because this phase only runs at zero hits.
            float movementSpeedLerpX = pLerp(boss.getBody().getPosition().x, level1CapturedPositionX / 100f, 0.008f + (float) (numberOfHits) / 500);
            if (levelTimer < 0.2f) {
                levelTimer += 0.0167f * getDeltaTimeCorrection();
            } else {
                levelTimer = 0;
                // The refresh uses the boss's flip rather than the actor's, so the chosen side
                // follows the way the boss faces.
                level1CapturedPositionX = gp.getActor().getX() + (gp.getActor().getWidth() * 0.5f) + (boss.isXFlipped() ? gp.getActor().getWidth() * 2f : gp.getActor().getWidth() * -2f);
            }

            if (!stopWalking) {
                // Only X is moved; Y and angle are written back unchanged.
                boss.getBody().setTransform(movementSpeedLerpX, boss.getBody().getPosition().y, boss.getBody().getAngle());
            }
        }
    }

    /**
     * Called when the weak state times out at zero hits: restarts the stored return animation and
     * lets the chase continue.
     */
    private void resetLevel1() {
        boss.getAnimationState().setAnimation(0, ANIMATION_TO_RETURN, ANIMATION_TO_RETURN_LOOP);
        gp.getMgdx().getSoundManager().play(35);
        stopWalking = false;
    }


    /**
     * Phases at 1 and 5 hits: the boss stays idle and teleports to cast whenever the cooldown has
     * run out and canAtack shows no spell is pending.
     */
    private void processBossLevel2() {

        if (initLevel2) {
            gp.shake(5f, 50, 0.05f);
            boss.getAnimationState().setTimeScale(1f);
            boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
            initLevel2 = false;
            level1CapturedPositionX = gp.getActor().getX() + (gp.getActor().getWidth() * 0.5f) + (gp.getActor().isXFlipped() ? gp.getActor().getWidth() * 2f : gp.getActor().getWidth() * -2f);
            gp.getMgdx().getSoundManager().play(35);
            // Starting above the cooldown makes the first cast happen on this same frame instead
            // of after a full wait.
            levelTimer = 3f;
            canAtack = true;
        }

        if (levelTimer < level2AtackTimer) {
            levelTimer += 0.0167f * getDeltaTimeCorrection();
        } else {
            if (canAtack) {
                if (!weak) {
                    // The cooldown shrinks by 0.025 s per hit: 1.475 s at one hit and 1.375 s at
                    // five.
                    level2AtackTimer = 1.5f - ((float) (numberOfHits) * 0.025f);
                    telecast();
                    levelTimer = 0;
                    playGrowl = !playGrowl;
                    boss.getAnimationState().setTimeScale(2f);
                    // The cast plays at double speed, and its listener returns the boss to idle at
                    // normal speed; reset clears this listener so it cannot fire after a restart.
                    boss.getAnimationState().setAnimation(0, ANIMATION_CAST, false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            boss.getAnimationState().setTimeScale(1f);
                            boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Weak timeout at 1 or 5 hits: re-enables casting and primes levelTimer so the boss recasts at
     * once.
     */
    private void resetLevel2() {
        canAtack = true;
        levelTimer = 3f;
    }


    private void processBodyCollision1(final GameSprite boss, GameSprite sprite, Contact contact) {

        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            //check if boss hit actor
            if (isSpriteCurrentActor(sprite) && sprite.isValidationForCollision() && !weak && boss.getColor(false).a > 0.5f) {
                // Reached only when the actor touches the boss while it is not weak and its alpha
                // is above 0.5, so a boss still fading in after telecast can neither hurt nor be
                // hurt.
                boss.getAnimationState().setTimeScale(2f);
                boss.getAnimationState().setAnimation(0, ANIMATION_RUN_ATACK, false).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        boss.getAnimationState().setTimeScale(1f);
                        boss.getAnimationState().setAnimation(0, ANIMATION_RUN, true);
                        stopWalking = false;
                    }
                });
                // stopWalking is raised here and cleared by the listener when the swing ends,
                // which freezes the chase during the attack.
                stopWalking = true;
                gp.hitActor(1, false);
                if (sprite.getBody() != null) {
                    // Knockback away from the boss: flipx is true when the actor is to the right,
                    // so a flipped boss pushes the actor right with +7 and up with 9.
                    sprite.getBody().setLinearVelocity(boss.isXFlipped() ? 7f : -7f, 9f);
                }
            }

            //check if actor hit boss
            if (isSpriteCurrentActor(sprite) && boss.isValidationForCollision() && weak && boss.getColor(false).a > 0.5f) {
                // Collision is disabled first so that further contacts in the next 0.5 s cannot
                // count a second hit.
                boss.setValidForCollision(false);
                int counter = boss.getInteger(0);
                // Raising slot 0 is what advances the fight: the next update copies it into
                // numberOfHits, so for example 0 becomes 1 and the teleport-and-flame phase
                // starts.
                boss.setInteger(0, counter + 1);
                gp.getMgdx().getSoundManager().play(8);
                gp.getCollManager().forceSimpleJump(0f);
                gp.getHud().getBossLifes().setNumberOfBossLife(gp.getHud().getBossLifes().getNumberOfBossLife() - 1);
                // After 0.5 s the boss recovers. Only initLevel1 is re-armed here; the other init
                // flags depend on the 3/4/7 handler.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        weak = false;
                        initLevel1 = true;
                        stopWalking = false;
                        boss.setValidForCollision(true);
                    }
                }, 0.5f);

            }

            //check if bomb hit boss
            if (sprite.getId() == OBGSpritesID.BOME.getId() && !weak && boss.getColor(false).a > 0.5f) {

                gp.getMgdx().getSoundManager().play(8);
                // Bomb hit: the boss stops chasing, turning and casting, and the actor can damage
                // it until the 3 s timer in render or a hit ends the weak state.
                weak = true;
                stopWalking = true;
                boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                // The effect is centred over the boss and sits on its top edge. It is placed only
                // here, so it does not follow the boss.
                confusion.setX(boss.getX() + boss.getWidth() * 0.5f - confusion.getWidth() * 0.5f);
                confusion.setY(boss.getY() + boss.getHeight());
                weakCounter = 0;
                ANIMATION_TO_RETURN = ANIMATION_RUN;
                ANIMATION_TO_RETURN_LOOP = true;
                gp.getMgdx().getSoundManager().play(36);

            }
        }
    }

    /**
     * Phases at 2 and 6 hits: same cast cycle as at 1 and 5, but spellByLevel picks the lightning
     * bolt for these counts.
     */
    private void processBossLevel3() {

        if (initLevel3) {
            gp.shake(5f, 50, 0.05f);
            boss.getAnimationState().setTimeScale(1f);
            boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
            initLevel3 = false;
            level1CapturedPositionX = gp.getActor().getX() + (gp.getActor().getWidth() * 0.5f) + (gp.getActor().isXFlipped() ? gp.getActor().getWidth() * 2f : gp.getActor().getWidth() * -2f);
            gp.getMgdx().getSoundManager().play(35);
            levelTimer = 3f;
            canAtack = true;
        }

        if (levelTimer < level2AtackTimer) {
            levelTimer += 0.0167f * getDeltaTimeCorrection();
        } else {
            if (canAtack) {
                if (!weak) {
                    // The cooldown is 1.45 s at two hits and 1.35 s at six.
                    level2AtackTimer = 1.5f - ((float) (numberOfHits) * 0.025f);
                    telecast();
                    levelTimer = 0;
                    playGrowl = !playGrowl;
                    boss.getAnimationState().setTimeScale(2f);
                    boss.getAnimationState().setAnimation(0, ANIMATION_CAST, false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            boss.getAnimationState().setTimeScale(1f);
                            boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Same as resetLevel2, for the bolt phases.
     */
    private void resetLevel3() {
        canAtack = true;
        levelTimer = 3f;
    }

    private void processBodyCollision2(final GameSprite boss, GameSprite sprite, Contact contact) {

        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            //check if boss hit actor
            if (isSpriteCurrentActor(sprite) && sprite.isValidationForCollision() && !weak && boss.getColor(false).a > 0.5f) {
                boss.getAnimationState().setTimeScale(2f);
                // Zeroing levelTimer here and again when the swing ends pushes the next cast a
                // full cooldown past the contact.
                levelTimer = 0f;
                boss.getAnimationState().setAnimation(0, ANIMATION_RUN_ATACK, false).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        boss.getAnimationState().setTimeScale(1f);
                        // Returns to idle, not run, because the body does not move in the casting
                        // phases.
                        boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                        stopWalking = false;
                        levelTimer = 0f;
                    }
                });
                stopWalking = true;
                gp.hitActor(1, false);
                if (sprite.getBody() != null) {
                    sprite.getBody().setLinearVelocity(boss.isXFlipped() ? 7f : -7f, 9f);
                }
            }

            //check if actor hit boss
            if (isSpriteCurrentActor(sprite) && boss.isValidationForCollision() && weak && boss.getColor(false).a > 0.5f) {
                boss.setValidForCollision(false);
                int counter = boss.getInteger(0);
                // From one hit this moves to the bolt phase at 2, and from five to the bolt phase
                // at 6.
                boss.setInteger(0, counter + 1);
                gp.getMgdx().getSoundManager().play(8);
                gp.getCollManager().forceSimpleJump(0f);
                gp.getHud().getBossLifes().setNumberOfBossLife(gp.getHud().getBossLifes().getNumberOfBossLife() - 1);
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        weak = false;
                        initLevel1 = true;
                        stopWalking = false;
                        boss.setValidForCollision(true);
                    }
                }, 0.5f);

            }

            //check if bomb hit boss
            if (sprite.getId() == OBGSpritesID.BOME.getId() && !weak && boss.getColor(false).a > 0.5f) {

                gp.getMgdx().getSoundManager().play(8);
                weak = true;
                stopWalking = true;
                boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                confusion.setX(boss.getX() + boss.getWidth() * 0.5f - confusion.getWidth() * 0.5f);
                confusion.setY(boss.getY() + boss.getHeight());
                weakCounter = 0;
                ANIMATION_TO_RETURN = ANIMATION_RUN;
                ANIMATION_TO_RETURN_LOOP = true;
                gp.getMgdx().getSoundManager().play(36);

            }
        }
    }

    /**
     * Phases at 3, 4 and 7 hits: a faster chase. At exactly three hits the boss first plays its
     * cast, and only when that completes does it run and reveal the mini spiders; at four and
     * seven it starts running at once.
     */
    private void processBossLevel4() {

        if (initLevel4) {
            // Double speed applies to the opening cast; both branches drop back to 1 before
            // running.
            boss.getAnimationState().setTimeScale(2f);
            gp.shake(5f, 50, 0.05f);
            if (numberOfHits == 3) {
                boss.getAnimationState().setAnimation(0, ANIMATION_CAST, false).setListener(new AnimationState.AnimationStateAdapter() {

                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        super.complete(entry);
                        gp.getMgdx().getSoundManager().play(35);
                        boss.getAnimationState().setTimeScale(1f);
                        boss.getAnimationState().setAnimation(0, ANIMATION_RUN, true);
                        level4canRun = true;
                        initMiniSpiders();
                    }
                });

            } else {
                gp.getMgdx().getSoundManager().play(35);
                boss.getAnimationState().setTimeScale(1f);
                boss.getAnimationState().setAnimation(0, ANIMATION_RUN, true);
                level4canRun = true;
            }

            stopWalking = false;
            initLevel4 = false;
            level1CapturedPositionX = gp.getActor().getX() + (gp.getActor().getWidth() * 0.5f) + (gp.getActor().isXFlipped() ? gp.getActor().getWidth() * 2f : gp.getActor().getWidth() * -2f);
        }

        // level4canRun holds the boss in place until the opening cast completes at three hits.
        if (boss.getBody() != null && level4canRun) {
            // The target is recomputed every frame from the boss's flip, and the blend factor is a
            // fixed 0.017, about twice the 0.008 used at zero hits.
            level1CapturedPositionX = gp.getActor().getX() + (gp.getActor().getWidth() * 0.5f) + (boss.isXFlipped() ? gp.getActor().getWidth() * 2f : gp.getActor().getWidth() * -2f);
            float movementSpeedLerpX = pLerp(boss.getBody().getPosition().x, level1CapturedPositionX / 100f, 0.017f);
            if (!stopWalking) {
                boss.getBody().setTransform(movementSpeedLerpX, boss.getBody().getPosition().y, boss.getBody().getAngle());
            }
        }
    }

    private void processBodyCollision3(final GameSprite boss, GameSprite sprite, Contact contact) {

        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            //check if boss hit actor
            if (isSpriteCurrentActor(sprite) && sprite.isValidationForCollision() && !weak && boss.getColor(false).a > 0.5f) {
                boss.getAnimationState().setTimeScale(2f);
                levelTimer = 0f;
                boss.getAnimationState().setAnimation(0, ANIMATION_RUN_ATACK, false).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        boss.getAnimationState().setTimeScale(1f);
                        boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                        stopWalking = false;
                        levelTimer = 0f;
                    }
                });
                stopWalking = true;
                gp.hitActor(1, false);
                if (sprite.getBody() != null) {
                    // Stronger knockback than the first two handlers: 9 sideways and 11 up.
                    sprite.getBody().setLinearVelocity(boss.isXFlipped() ? 9f : -9f, 11f);
                }
            }

            //check if actor hit boss
            if (isSpriteCurrentActor(sprite) && boss.isValidationForCollision() && weak && boss.getColor(false).a > 0.5f) {
                boss.setValidForCollision(false);
                int counter = boss.getInteger(0);
                boss.setInteger(0, counter + 1);
                gp.getMgdx().getSoundManager().play(8);
                gp.getCollManager().forceSimpleJump(0f);
                gp.getHud().getBossLifes().setNumberOfBossLife(gp.getHud().getBossLifes().getNumberOfBossLife() - 1);
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        weak = false;
                        initLevel1 = true;
                        stopWalking = false;
                        boss.setValidForCollision(true);
                    }
                }, 0.5f);

            }

            //check if bomb hit boss
            if (sprite.getId() == OBGSpritesID.BOME.getId() && !weak && boss.getColor(false).a > 0.5f) {

                gp.getMgdx().getSoundManager().play(8);
                weak = true;
                stopWalking = true;
                boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                confusion.setX(boss.getX() + boss.getWidth() * 0.5f - confusion.getWidth() * 0.5f);
                confusion.setY(boss.getY() + boss.getHeight());
                weakCounter = 0;
                ANIMATION_TO_RETURN = ANIMATION_RUN;
                ANIMATION_TO_RETURN_LOOP = true;
                gp.getMgdx().getSoundManager().play(36);

            }
        }
    }

    /**
     * Same steps as resetLevel1: restarts the stored return animation, plays sound 35 and resumes
     * the chase.
     */
    private void resetLevel4() {
        boss.getAnimationState().setAnimation(0, ANIMATION_TO_RETURN, ANIMATION_TO_RETURN_LOOP);
        gp.getMgdx().getSoundManager().play(35);
        stopWalking = false;
    }

    /**
     * Makes every SPIDER sprite in the builder's list visible and collidable; hideMiniSpiders
     * undoes both.
     */
    private void initMiniSpiders() {
        for (GameSprite sprite : mgdx.getBuilder().SPRITES) {
            if (sprite.getId() == OBGSpritesID.SPIDER.getId()) {
                sprite.setDrawMain(true);
                sprite.setValidForCollision(true);
            }
        }
    }

    private void hideMiniSpiders() {
        for (GameSprite sprite : mgdx.getBuilder().SPRITES) {
            if (sprite.getId() == OBGSpritesID.SPIDER.getId()) {
                sprite.setDrawMain(false);
                sprite.setValidForCollision(false);
            }
        }
    }

    private void processBodyCollision4(final GameSprite boss, GameSprite sprite, Contact contact) {

        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            //check if boss hit actor
            if (isSpriteCurrentActor(sprite) && sprite.isValidationForCollision() && !weak && level4canRun) {
                boss.getAnimationState().setTimeScale(2f);
                boss.getAnimationState().setAnimation(0, ANIMATION_RUN_ATACK, false).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        boss.getAnimationState().setTimeScale(1f);
                        boss.getAnimationState().setAnimation(0, ANIMATION_RUN, true);
                        stopWalking = false;
                    }
                });
                stopWalking = true;
                gp.hitActor(1, false);
                if (sprite.getBody() != null) {
                    sprite.getBody().setLinearVelocity(boss.isXFlipped() ? 9f : -9f, 11f);
                }
            }

            //check if actor hit boss
            if (isSpriteCurrentActor(sprite) && boss.isValidationForCollision() && weak && level4canRun) {
                boss.setValidForCollision(false);
                int counter = boss.getInteger(0);
                boss.setInteger(0, counter + 1);
                gp.getMgdx().getSoundManager().play(8);
                gp.getCollManager().forceSimpleJump(0f);
                gp.getHud().getBossLifes().setNumberOfBossLife(gp.getHud().getBossLifes().getNumberOfBossLife() - 1);
                // Unlike the other handlers, this recovery re-arms all four init flags. Once it
                // fires, a hit at three re-enters this phase at four with a fresh run start, and a
                // hit at four reaches the phases at 5, 6 and 7 with each init armed again.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        weak = false;
                        initLevel1 = true;
                        initLevel2 = true;
                        initLevel3 = true;
                        initLevel4 = true;
                        stopWalking = false;
                        boss.setValidForCollision(true);
                    }
                }, 0.5f);

            }

            //check if bomb hit boss
            if (sprite.getId() == OBGSpritesID.BOME.getId() && !weak && level4canRun) {

                gp.getMgdx().getSoundManager().play(8);
                weak = true;
                stopWalking = true;
                boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                confusion.setX(boss.getX() + boss.getWidth() * 0.5f - confusion.getWidth() * 0.5f);
                confusion.setY(boss.getY() + boss.getHeight());
                weakCounter = 0;
                ANIMATION_TO_RETURN = ANIMATION_RUN;
                ANIMATION_TO_RETURN_LOOP = true;
                gp.getMgdx().getSoundManager().play(36);

            }
        }
    }


    /**
     * Checked per spider from three hits on. An idle spider whose detector collider overlaps the
     * actor, or the mount while riding, starts its attack, webs the target and blocks controls for
     * 1 s.
     */
    @SuppressWarnings("Duplicates")
    public void processMiniSpider(GameSprite sprite) {
        if (numberOfHits >= 3) {//level equal or above 3

            actor = gp.isActorOnMount() ? gp.getMount() : gp.getActor();

            if (gp.isBossMapTypeStarted() && !sprite.getDestroyed() && !gp.getWeb().isPlaying() && Intersector.overlaps(actor.getBones(), sprite.getCollider(Spider.COLLIDER_DETECTOR)) && sprite.getCurrentAnimation() == Spider.ANIMATION_IDLE) {

                // Skipped while controls are already blocked, so an overlapping spider cannot
                // restart the attack on a held actor.
                if (!gp.getControlManager().isBlockControls()) {
                    sprite.resetElapsedTime();
                    sprite.setAnimation(Spider.ANIMATION_ATACK);
                    gp.getControlManager().setBlockControls(true);
                    gp.getAnimationActor().animationIdle(false);
                    gp.getWeb().play(actor);
                    gp.getMgdx().getSoundManager().play(31);

                    // After 1 s the controls are released and the web is stopped, whatever state
                    // the spider's animation is in.
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            gp.getControlManager().setBlockControls(false);
                            gp.getWeb().stop();
                        }
                    }, 1f);
                }
            }

            // Returns the spider to idle once its attack animation is reported finished while the
            // web and the block are still active; the spider must be idle to trigger again.
            if (sprite.isAnimationFinished(Spider.ANIMATION_ATACK, 0.95f) && gp.getWeb().isPlaying() && gp.getControlManager().isBlockControls()) {
                sprite.setAnimation(Spider.ANIMATION_IDLE);

            }
        }
    }


    /**
     * Teleports the boss to a randomly chosen event marker and launches the phase's spell from
     * there.
     */
    private void telecast() {
        // canAtack is cleared before the search and set again only by a spell task or a reset
        // routine; if no marker matches, no spell is scheduled.
        canAtack = false;
        // nextInt(6) + 1 gives 1 to 6, so one of six marker tags is chosen; for example, a draw of
        // 2 gives the prefix followed by 3.
        String tagToCapture = TAG_PREFIX + (rnd.nextInt(6) + 1);

        Iterator<GameSprite> iterator = mgdx.getBuilder().SPRITES.iterator();
        while (iterator.hasNext()) {
            GameSprite sprite = iterator.next();
            if (previous == null && sprite.getTag().contains(TAG_PREFIX + 3)) {
                previous = sprite;
            }
            // Takes the first EVENT sprite in list order whose tag contains the chosen text, and
            // the break ends the search there.
            if (sprite.getId() == OBGSpritesID.EVENT.getId() && sprite.getTag().contains(tagToCapture)) {

                // Body X is the marker's centre and body Y the marker's Y plus 30% of the boss
                // height, both divided by 100. Example: a marker at x 1000 with width 100 gives
                // 10.5.
                boss.getBody().setTransform((sprite.getX() + sprite.getWidth() * 0.5f) / 100f, (sprite.getY() + (boss.getHeight() * 0.3f)) / 100f, 0f);

                // The sprite is moved to the new body position at once, with a factor of 1 instead
                // of the smooth factor update uses, and a slightly larger height offset.
                boss.updateSpriteBasedOnBody(100f, boss.getWidth() * -1f, boss.getHeight() * -1.05f, 1f);

                boss.fadeIn(0.0334f);
                Gdx.app.log("FOUND!", "tagToCapture " + tagToCapture);
                previous = sprite;
                spellByLevel();

                break;
            }
        }
    }

    /**
     * At 1 or 5 hits the boss casts a flame, at 2 or 6 a bolt; any other count casts nothing.
     */
    private void spellByLevel() {
        switch (numberOfHits) {
            case 1:
            case 5:
                spellFlame();
                break;
            case 2:
            case 6:
                thunderStrike();
                break;
        }

    }

    private void spellFlame() {
        // The delay is 0.1 s minus 0.0083 s per hit: about 0.092 s at one hit and 0.059 s at five.
        timeToScape = 0.1f - (float) numberOfHits * 0.0083f;
        // The flame is centred at 75% of the actor's width when the actor is flipped and at 25%
        // otherwise, and its top lands at twice the actor height above the actor's Y.
        capturedX = (gp.getActor().isXFlipped() ? gp.getActor().getX() + (gp.getActor().getWidth()) * 0.75f : gp.getActor().getX() + (gp.getActor().getWidth()) * 0.25f) - gp.getFlame().getWidth() * 0.5f;
        capturedY = gp.getActor().getY() + gp.getActor().getHeight() * 2f - gp.getFlame().getHeight();
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // reset zeroes both coordinates, so a task still pending after a reset does
                // nothing.
                if (capturedX != 0 && capturedY != 0) {
                    gp.getFlame().play(capturedX, capturedY, false);
                    gp.getMgdx().getSoundManager().play(28);
                    gp.shake(5f, 50, 0.03f);
                    // Casting is re-enabled only here, once the spell has played.
                    canAtack = true;
                }
            }
        }, timeToScape);
    }

    private void thunderStrike() {
        // The delay is about 0.083 s at two hits and 0.050 s at six.
        timeToScape = 0.1f - (float) numberOfHits * 0.0083f;
        // Same horizontal rule as the flame, using the bolt's width; the bolt's Y sits half the
        // actor's height below the actor's Y.
        capturedX = (gp.getActor().isXFlipped() ? gp.getActor().getX() + (gp.getActor().getWidth()) * 0.75f : gp.getActor().getX() + (gp.getActor().getWidth()) * 0.25f) - (gp.getEnemyBolt().getWidth()) * 0.5f;
        capturedY = gp.getActor().getY() - (gp.getActor().getHeight() * 0.5f);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if (capturedX != 0 && capturedY != 0) {
                    gp.getEnemyBolt().play(capturedX, capturedY, false);
                    gp.getMgdx().getSoundManager().play(27);
                    gp.shake(5f, 50, 0.03f);
                    canAtack = true;
                }
            }
        }, timeToScape);
    }

    /**
     * Returns every phase field to the start of the fight with the counter at 0, and shows the
     * boss again.
     */
    public void reset() {
        level2AtackTimer = 1.5f;
        capturedX = 0f;
        capturedY = 0f;
        timeToScape = .5f;
        canAtack = false;
        playGrowl = false;
        level4canRun = false;
        // The next update hides the mini spiders again.
        forceReset = true;
        numberOfHits = 0;
        weakCounter = 0f;
        stopWalking = false;
        weak = false;
        levelTimer = 0f;
        initLevel1 = true;
        initLevel2 = true;
        initLevel3 = true;
        initLevel4 = true;

        if (boss != null) {
            boss.setDrawMain(true);
            boss.setDestroyed(false);
            // Removes the state-wide listeners and the listener on the current track-0 entry, so a
            // complete callback from an unfinished cast or swing cannot change state after the
            // restart.
            boss.getAnimationState().clearListeners();
            AnimationState.TrackEntry current = boss.getAnimationState().getCurrent(0);
            if (current != null) {
                current.setListener(null);
            }
        }
    }
}
