/*
 * Runs a boss that chases the player, takes damage only after being stunned, and ends the level
 * when its HUD life reaches zero. Each frame, update syncs the sprite to its physics body and,
 * once the boss map has started, runs processBossLevel. processBossLevel steers the body's X
 * toward a target point near the actor that it refreshes every 0.2 time units.
 * processBodyCollision reacts to contacts: a collider with the BOME id stuns the boss, and an
 * actor touching a stunned boss lands a hit. render counts down the stun and draws a confusion
 * sprite above the boss while it lasts.
 */
package com.jalnetor.game.Boss;

import OBGSDK.GameSprite;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.OBGSpritesID;

public class Boss1 extends Behaviour {

    public  static final String ANIMATION_RUN_ATACK  = "atack";
    public  static final String ANIMATION_IDLE       = "idle";
    public  static final String ANIMATION_RUN        = "run";
    public  static final String ANIMATION_RUN_SHOOT  = "run_shoot";

    int numberOfHits = 0;
    float level1DelayCaptureActorPosition = 0f;
    float level1CapturedPositionX = 0;
    /**
     * Number of hits that ends the chase. It is compared with the hit count stored in integer slot
     * 0 of the boss sprite.
     */
    public static int   BOSS_NUMBER_OF_LIFE           =   6;
    boolean stopWalking = false;

    boolean weak             = false;
    float   weakCounter      = 0;

    private final GameSprite confusion;

    private boolean initLevel1 = true;
    private boolean initLevel2 = true;
    private boolean initLevel3 = true;
    private boolean initLevel4 = true;

    /**
     * Animation restored when the stun in render runs out. Each BOME stun sets it to run.
     */
    private String  ANIMATION_TO_RETURN       = ANIMATION_IDLE;
    private boolean ANIMATION_TO_RETURN_LOOP  = true;

    public Boss1(JalneTorGame JalneTorGame) {
        super(JalneTorGame);
        confusion  = JalneTorGame.getBuilder().spriteBuilder.createsprite("CONFU");
        confusion.setPlayMode(0, Animation.PlayMode.NORMAL);
        confusion.setSize(getNormalizedWidth(256) *  0.6f , getNormalizedHeight(150) *  0.6f );
        confusion.setAnimation(0);
    }

    @Override
    public void render(Batch batch) {
        if(weak)
        {
            if(weakCounter < 3f)
            {
                // The stun timer advances in render, not update. With a correction of 1, 3 units
                // is about 180 frames.
                weakCounter += (0.0167f * getDeltaTimeCorrection());
            }else {
                weak = false;
                boss.getAnimationState().setAnimation(0, ANIMATION_TO_RETURN, ANIMATION_TO_RETURN_LOOP);
                gp.getMgdx().getSoundManager().play(19);
                stopWalking = false;
            }
            if(!boss.getDestroyed()) confusion.draw(batch);
        }
    }

    @Override
    public void update() {
        if(numberOfHits < BOSS_NUMBER_OF_LIFE) {
            if (boss.getBody() != null)
            boss.updateSpriteBasedOnBody(100f, boss.getWidth() * -1.0f , boss.getHeight() * -1.05f, getSmoothMovementFactor());
            if (boss != null && gp.isBossMapTypeStarted()) {
                // The hit count is read from the sprite's integer slot 0, which
                // processBodyCollision increments. This keeps this field in step with the sprite.
                numberOfHits = boss.getInteger(0);
                processBossLevel(boss);
            }
        }
    }


    private void processBossLevel(GameSprite SPRITE)
    {
        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
            /**PHASE 1**/
            if (initLevel1) {
                SPRITE.getAnimationState().setTimeScale(1f);
                SPRITE.getAnimationState().setAnimation(0, ANIMATION_RUN, true);
                initLevel1 = false;
                // The first target is the actor's centre shifted two actor widths toward the side
                // given by the actor's flip. For example, an actor at x 400 with width 50 gives a
                // target of 325 unflipped or 525 flipped.
                level1CapturedPositionX = ( gp.getActor().getX()  + (gp.getActor().getWidth() *  0.5f)) + (gp.getActor().isXFlipped() ? (gp.getActor().getWidth() *  2f) : (gp.getActor().getWidth() *  -2f ));
                gp.getMgdx().getSoundManager().play(19);
            }

            if(SPRITE.getBody() != null)
            {
                // The target is in sprite units, so it is divided by 100 to match the body scale
                // passed to updateSpriteBasedOnBody. The factor rises with hits: 0.008 at 0 hits
                // and 0.018 at 5.
                float pLerp = pLerp(SPRITE.getBody().getPosition().x, level1CapturedPositionX / 100f, ((float) numberOfHits/500f) + 0.008f);
                float centerEnemy = SPRITE.getBones().x + SPRITE.getBones().width * 0.5f;
                // While stunned the boss keeps its facing. Otherwise it turns toward the actor's
                // centre.
                if(!weak)
                SPRITE.flipx(centerEnemy <=  ( gp.getActor().getX()  + (gp.getActor().getWidth() *  0.5f)));
                if(level1DelayCaptureActorPosition < 0.2f)
                {
                    level1DelayCaptureActorPosition += (0.0167f * getDeltaTimeCorrection());
                }else {
                    level1DelayCaptureActorPosition = 0f;
                    // On refresh the offset side follows the boss's own flip, not the actor's.
                    level1CapturedPositionX = ( gp.getActor().getX()  + (gp.getActor().getWidth() *  0.5f)) + (SPRITE.isXFlipped() ? (gp.getActor().getWidth() *  2f) : (gp.getActor().getWidth() *  -2f ));
                }
                if(!stopWalking)
                SPRITE.getBody().setTransform(pLerp, SPRITE.getBody().getPosition().y,   SPRITE.getBody().getAngle());
            }
        }
        // setDestroyed makes this block run only once. The level-completed window is shown 2
        // seconds later, after the smoke puff.
        if(gp.getHud().getBossLifes().getNumberOfBossLife() == 0) if(!SPRITE.getDestroyed())
        {
            gp.getMgdx().getSoundManager().play(20);
            gp.getPuffSmoke().play(( SPRITE.getX() + SPRITE.getWidth()  / 2f)-    gp.getPuffSmoke().getWidth() / 2f, (SPRITE.getY()   + SPRITE.getHeight()  / 2f)-    gp.getPuffSmoke().getHeight()/2f);
            SPRITE.setDrawMain(false);
            SPRITE.setDestroyed(true);
            Timer.schedule(new Timer.Task(){
                @Override
                public void run(){
                    gp.getMgdx().getWindowsManager().showLevelCompleted( gp.getCurrentMap(), 3,  gp.getHud().getLifeManager().getTotalNumberOfLifes(),  gp.getHud().getTimeManager().getTime(),  gp.getHud().getBonesCollection().getNumberOfBones(),  gp.getHud().getScoreManager().getScore());
                }
            }, 2f);
        }
    }

    public void processBodyCollision(GameSprite boss,GameSprite collider, Contact contact) {
        if(numberOfHits < BOSS_NUMBER_OF_LIFE) {
            /**ACTOR COLLISION**/
            if (isSpriteCurrentActor(collider) && collider.isValidationForCollision()) {
                // Because weak does not change between this block and the next, a single actor
                // contact either damages the actor or hits the boss, never both.
                if (!weak)// NORMAL ATACK
                {
                    // The listener restores the looping run and lets the boss walk again once the
                    // one-shot attack finishes. Until then stopWalking freezes its X.
                    boss.getAnimationState().setAnimation(0, ANIMATION_RUN_ATACK, false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            boss.getAnimationState().setAnimation(0, ANIMATION_RUN, true);
                            stopWalking = false;
                        }
                    });
                    stopWalking = true;
                    gp.hitActor(1, false);
                    if(collider.getBody() != null)
                    {
                        // The actor is knocked away from the side the boss faces, and upward.
                        collider.getBody().setLinearVelocity( boss.isXFlipped() ? 5f : -5f, 7f);
                    }
                }
            }
            if (isSpriteCurrentActor(collider) && boss.isValidationForCollision()) {
                if (weak )// BOSS HIT
                {
                    // Collision stays off for 0.5 s so that repeated contacts in that window add
                    // only one hit.
                    boss.setValidForCollision(false);
                    boss.setInteger(0, boss.getInteger(0) + 1);
                    gp.getMgdx().getSoundManager().play(8);
                    gp.getAnimationActor().setCurrentAnimationFlag(0);
                    collider.getBody().setLinearVelocity( 0f, 0f);
                    gp.getAnimationActor().animationJump();
                    gp.getAnimationActor().setNumberOfJumps(1);
                    gp.getHud().getBossLifes().setNumberOfBossLife(gp.getHud().getBossLifes().getNumberOfBossLife() - 1);
                    Timer.schedule(new Timer.Task(){
                        @Override
                        public void run(){
                            weak = false;
                            // Setting initLevel1 makes the next processBossLevel restart the run
                            // animation and capture a fresh target.
                            initLevel1 = true;
                            stopWalking = false;
                            boss.setValidForCollision(true);
                        }
                    }, 0.5f);
                }
            }
            /**Perform action on bases of sprites ID*/
            if (collider.getId() == OBGSpritesID.BOME.getId() && !weak) {
                gp.getMgdx().getSoundManager().play(8);
                weak = true;
                stopWalking = true;
                boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                // The confusion sprite is placed once, centred above the boss, and does not follow
                // it while stunned. That matches the boss standing still.
                confusion.setX(boss.getX() +  ( boss.getWidth() *  0.5f)  - confusion.getWidth() * 0.5f);
                confusion.setY(boss.getY() + boss.getHeight());
                weakCounter = 0f;
                ANIMATION_TO_RETURN = ANIMATION_RUN;
                ANIMATION_TO_RETURN_LOOP = true;
                gp.getMgdx().getSoundManager().play(20);
            }
        }
    }

    public void reset()
    {
        // Restores the state for a new attempt. initLevel1 makes the next processBossLevel restart
        // the run animation and capture a fresh target.
        numberOfHits = 0;
        weakCounter = 0f;
        stopWalking = false;
        weak = false;
        level1DelayCaptureActorPosition = 0f;
        initLevel1 = true;
        initLevel2 = true;
        initLevel3 = true;
        initLevel4 = true;
        if(boss != null)
        {
            boss.setDrawMain(true);
            boss.setDestroyed(false);
        }
    }
}
