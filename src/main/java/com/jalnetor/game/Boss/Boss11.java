/*
 * Runs a stationary boss that teleports between tagged EVENT sprites and casts a flame at the
 * player, getting faster with each hit. update pins the body, turns it toward the actor and, once
 * the boss map has started, runs processBossLevel. processBossLevel counts a rest timer; when it
 * elapses the boss fades out, plays an attack animation whose completion calls teleport, and casts
 * spellFlame if the previous teleport succeeded. processBodyCollision ignores contacts while
 * fading, stuns the boss on a visible BOME contact, and counts a hit when the actor touches it
 * while stunned. The boss dies as in the chase boss: at zero HUD life, with a delayed
 * level-completed window.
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

public class Boss11 extends Behaviour {

    private static final String ANIMATION_RUN_ATACK  = "ssatack";
    private static final String ANIMATION_ATACK      = "atack";
    private static final String ANIMATION_IDLE       = "idle";

    public static int   BOSS_NUMBER_OF_LIFE           =   6;
    /**
     * Teleport points are EVENT sprites whose tag contains this prefix followed by 1 to 6.
     */
    private final String TAG_PREFIX = "CK";
    private final String TAG_SHARD = "SHARD";

    private int numberOfHits = 0;
    /**
     * It starts equal to the 0-hit REST_TELEPORT of 3. Because the rest check is strict, the first
     * cycle fires on the first processed frame.
     */
    private float level1DelayCaptureActorPosition = 3f;
    private boolean dizzy             = false;
    private boolean weak             = false;
    private float   weakCounter      = 0;
    /**
     * The last teleport point used. teleport skips it so the boss never reuses the point it stands
     * on.
     */
    private GameSprite previous;

    private final GameSprite confusion;

    private boolean initLevel1 = true;
    private boolean initLevel2 = true;
    private boolean initLevel3 = true;
    private boolean initLevel4 = true;
    /**
     * Rest time between teleports, recomputed each frame from the hit count.
     */
    private float REST_TELEPORT = 3f;

    private boolean canAtack = false;
    private boolean iceGrowing = false;
    private float  capturedX = 0;
    private float  capturedY = 0;
    private float  timeToScape = 0.5f;

    public Boss11(JalneTorGame JalneTorGame) {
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
               weakCounter += (0.0167f * getDeltaTimeCorrection());
           }else {
               weak = false;
               // When the stun ends, the rest timer jumps to 2, so the next teleport comes after
               // REST_TELEPORT minus 2. At 0 hits that is 1 unit.
               level1DelayCaptureActorPosition = 2f;
               dizzy = false;
           }
           if(!boss.getDestroyed()) confusion.draw(batch);
       }
    }

    @Override
    public void update() {
        if(numberOfHits < BOSS_NUMBER_OF_LIFE) {
            if (boss.getBody() != null){
                float centerEnemy = boss.getBones().x + boss.getBones().width * 0.5f;
                boss.flipx(centerEnemy <=  ( gp.getActor().getX()  + (gp.getActor().getWidth() *  0.5f)));
                // Zeroing the velocity each frame keeps the body where teleport put it.
                boss.getBody().setLinearVelocity(0f, 0f);
            }
            if (boss != null && gp.isBossMapTypeStarted()) {
                numberOfHits = boss.getInteger(0);
                processBossLevel(boss);
            }else {
                // Before the boss map starts, the sprite is synced to the body here. After that it
                // is synced only on init and by teleport.
                boss.updateSpriteBasedOnBody(100f, boss.getWidth() * -1.0f, boss.getHeight() * -1.05f, getSmoothMovementFactor());
            }
        }
    }


    private void processBossLevel(GameSprite SPRITE)
    {
        if (numberOfHits < BOSS_NUMBER_OF_LIFE) {// LEVEL 1
            if (initLevel1) {
                SPRITE.updateSpriteBasedOnBody(100f, SPRITE.getWidth() * -1.0f , SPRITE.getHeight() * -1.05f, getSmoothMovementFactor());
                SPRITE.getAnimationState().setTimeScale(1f);
                SPRITE.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                initLevel1 = false;
                gp.getMgdx().getSoundManager().play(19);
            }

            if(SPRITE.getBody() != null)
            {
                // At 0 hits the rest is 3 units; at 5 hits it is 3 − 0.835 = 2.165.
                REST_TELEPORT = 3f - ((float)numberOfHits*0.167f);
                if(level1DelayCaptureActorPosition < REST_TELEPORT)
                {
                    level1DelayCaptureActorPosition += (0.0167f * getDeltaTimeCorrection());
                }else {
                    level1DelayCaptureActorPosition = 0f;
                    if(!dizzy)
                    {
                        if(!iceGrowing)
                        {
                            // The fade-out starts together with the one-shot attack. teleport then
                            // runs from the listener, and only if the boss was not stunned
                            // meanwhile.
                            SPRITE.fadeOut(false, 0.0167f);
                            SPRITE.getAnimationState().setAnimation(0, ANIMATION_RUN_ATACK, false).setListener(new AnimationState.AnimationStateAdapter() {
                                @Override
                                public void complete(AnimationState.TrackEntry entry) {
                                    super.complete(entry);
                                    if(!dizzy){
                                        boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                                        teleport();
                                    }
                                }
                            });
                        }
                        // canAtack is true only after a successful teleport, which resets it. So
                        // the first cycle casts no flame, and each later cycle casts at most one.
                        if(canAtack)
                            spellFlame();
                    }
                    else
                    {
                        // A stunned boss cancels its fade so it stays visible and can be hit.
                        SPRITE.resetFadeOut(false);
                    }
                }
            }

            // This is checked every frame. Repeated damage is gated only by the actor's collision
            // flag.
            if( ( gp.getActor().isValidationForCollision() && gp.getFlame().isPlaying() )  && (gp.getFlame().isFlameActive() && Intersector.overlaps(gp.getActor().getBones() , gp.getFlame().getFlameBone())))
            {
                gp.hitActor(1, false);
            }
        }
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
       // While fading for a teleport the contact is disabled, so the body passes through the
       // actor. Neither side is pushed.
       if(boss.isFaddingOut()){
           if(contact != null)
               contact.setEnabled(false);
       }
       if(numberOfHits < BOSS_NUMBER_OF_LIFE) {
            /**ACTOR COLLISION**/
            if (isSpriteCurrentActor(collider) && collider.isValidationForCollision() ) {
                // The alpha check stops a faded boss, one not yet fully faded back in, from
                // hurting the actor.
                if (!weak &&  (!boss.isFaddingOut() && boss.getColor(false).a > 0.3f))// NORMAL ATACK
                {
                    gp.hitActor(1, false);
                    boss.getAnimationState().setAnimation(0, ANIMATION_ATACK, false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            super.complete(entry);
                            // The boss returns to idle only when the teleport is not close. With
                            // REST_TELEPORT at 3, a timer at 2.4 or more leaves it in the attack
                            // pose.
                            if(level1DelayCaptureActorPosition < (REST_TELEPORT *0.8f))
                            {
                                boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                            }
                        }
                    });
                    if(collider.getBody() != null)
                    {
                        collider.getBody().setLinearVelocity( boss.isXFlipped() ? 5f : -5f, 7f);
                    }
                }
            }
            if (isSpriteCurrentActor(collider) && boss.isValidationForCollision() ) {
                if (weak  && (!boss.isFaddingOut() && boss.getColor(false).a > 0.5f) )// BOSS HIT
                {
                    boss.setValidForCollision(false);
                    boss.setInteger(0, boss.getInteger(0) + 1);
                    gp.getMgdx().getSoundManager().play(8);
                    // Clearing dizzy right away lets the next rest cycle fade and teleport, even
                    // while weak is still set.
                    gp.getCollManager().forceSimpleJump(0f);
                    gp.getHud().getBossLifes().setNumberOfBossLife(gp.getHud().getBossLifes().getNumberOfBossLife() - 1);
                    initLevel1 = true;
                    dizzy = false;
                    Timer.schedule(new Timer.Task(){
                        @Override
                        public void run(){
                            if(!boss.isFaddingOut())
                                level1DelayCaptureActorPosition = 2.5f;
                            weak = false;
                            boss.setValidForCollision(true);
                        }
                    }, 0.5f);
                }
            }
            /**Perform action on bases of sprites ID*/
            if (collider.getId() == OBGSpritesID.BOME.getId() && !weak &&  (!boss.isFaddingOut() && boss.getColor(false).a > 0.5f)) {
                gp.getMgdx().getSoundManager().play(8);
                weak = true;
                dizzy = true;
                boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
                confusion.setX(boss.getX() +  ( boss.getWidth() *  0.5f)  - confusion.getWidth() * 0.5f);
                confusion.setY(boss.getY() + boss.getHeight());
                weakCounter = 0f;
                gp.getMgdx().getSoundManager().play(20);
            }
        }
    }

    private void teleport()
    {
        canAtack =false;
        // nextInt(6) + 1 gives a tag suffix from 1 to 6.
        String tagToCapture = TAG_PREFIX+(rnd.nextInt(6)+1);
        for(GameSprite SPRITE : mgdx.getBuilder().SPRITES)
        {
            if(previous == null)
            {
                // On the first call, the first sprite whose tag contains CK3 counts as the
                // previous point. If 3 is drawn then, no other sprite matches, so the boss stays
                // and canAtack remains false.
                if(SPRITE.getTag().contains(TAG_PREFIX+ 3))
                {
                    previous =  SPRITE;
                }
            }
            if(SPRITE.getId() == OBGSpritesID.EVENT.getId())
            {
                if(SPRITE.getTag().contains(tagToCapture) && SPRITE!= previous)
                {
                    // The body goes to the point's horizontal centre, raised 0.3 boss heights
                    // above the point's bottom, then divided by 100 into body units. A factor of 1
                    // snaps the sprite onto the body without smoothing.
                    boss.getBody().setTransform( (SPRITE.getX() + (SPRITE.getWidth() * 0.5f)) /100f, (SPRITE.getY() + (boss.getHeight() * 0.3f)) / 100f, 0f);
                    boss.updateSpriteBasedOnBody(100f,  boss.getWidth() * -1.0f , boss.getHeight() * -1.05f, 1f);
                    boss.fadeIn(0.0167f);
                    Gdx.app.log("FOUND!", "tagToCapture "+tagToCapture);
                    previous = SPRITE;
                    canAtack = true;
                    break;
                }
            }
        }
    }

    private void spellFlame() {
        // The flame lags the capture by 0.1 s at 0 hits and by about 0.0585 s at 5 hits.
        timeToScape = 0.1f - (0.0083f * (float)numberOfHits) ;
        // The flame is centred on the actor at the time of the cast: three quarters across its
        // width if the actor is flipped, one quarter across if not.
        capturedX = (gp.getActor().isXFlipped() ?  (gp.getActor().getX() + (gp.getActor().getWidth() *  0.75f)) : (gp.getActor().getX() + (gp.getActor().getWidth() *  0.25f))) - gp.getFlame().getWidth() * 0.5f ;
        // The flame's top edge sits two actor heights above the actor's bottom.
        capturedY = (((gp.getActor().getY() + (( gp.getActor().getHeight() *  2f)))) - gp.getFlame().getHeight()) ;
        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                // The task reads the fields when it runs, so a later spellFlame overwrites the
                // target. A coordinate of exactly 0 skips the cast.
                if ((capturedX != 0) && (capturedY != 0)) {
                    gp.getFlame().play(capturedX, capturedY, false);
                    gp.getMgdx().getSoundManager().play(28);
                    gp.shake(5f, 50f, 0.03f);
                }
            }
        }, timeToScape);
    }

    public void reset()
    {
        previous = null;
        iceGrowing = false;
        canAtack = false;
        REST_TELEPORT = 3f;
        previous = null;
        numberOfHits = 0;
        weakCounter = 0f;
        dizzy = false;
        weak = false;
        level1DelayCaptureActorPosition = 3f;
        initLevel1 = true;
        initLevel2 = true;
        initLevel3 = true;
        initLevel4 = true;
        if(boss != null)
        {
            boss.setDrawMain(true);
            boss.setDestroyed(false);
            // Clearing listeners stops a pending attack-animation completion from teleporting the
            // boss after the reset.
            boss.getAnimationState().clearListeners();
        }
    }
}
