/*
 * Runs an enemy that chases a point beside the player, hurts targets it touches and can be hit
 * only while charging. The flow matches AttackingEnemy: notifyTarget runs every frame to shift the
 * hitbox, refresh targetX and slide the body, onBeginContact handles touches and onAction applies
 * outside points. Body counter 0 and HUD headSprites.slotCount track hits until the puff and the
 * delayed result. It differs in always chasing the player, never the companion, in a slower speed
 * rise, in a slowed attack animation on contact and in a 2 s disable after onAction.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Contact;
import com.facebook.login.r_2;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.effects2.PuffSkill;
import app.scene.SkeletonActor;
import a0.n_2;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import timing.Scheduler;
import timing.Scheduler.Task;
import r3.AnimationController;

public final class RunningEnemy extends EnemyBase {

    public float chargeTime = 0.0f;
    public float timer = 0.0f;
    public float targetX = 0.0f;
    /**
     * Copy of body counter 0 re-read each frame; from 6 up the enemy stops moving and ignores
     * contacts.
     */
    public int hits = 0;
    public final SkeletonActor confuBody;
    public boolean attacking = false;
    public boolean charging = false;
    public String currentAnim = "idle";
    public boolean animReset = true;
    public boolean firstFrame = true;
    

	public RunningEnemy(GameScreen2 screen) {
		super(screen);
		this.hits = 0;
    	this.timer = 0.0f;
    	this.targetX = 0.0f;
    	this.attacking = false;
        this.charging = false;
        this.chargeTime = 0.0f;
        this.firstFrame = true;
        this.currentAnim = "idle";
        this.animReset = true;
        // The cast and the calls below throw if no skeleton matches the label.
        confuBody = (SkeletonActor) screen
                .getAtlasSet()
                .getSkeletons()
                .find(TileType.fromLabel("CONFU"));

        confuBody.setAnimationMode(0, 1);
        confuBody.setSize(0.120000005f, 0.125f);
        confuBody.frameIndex = 0;
	}
	
	
	/**
	 * Only while enabled, it adds points to counter 0, lowers slotCount by as many and disables
	 * the body for 2 s; it leaves the animation and the attacking flag alone. The end check runs
	 * either way.
	 */
	@Override
	public final void onAction(int points) {
		
		GameLevel level = this.level;
		
		if(this.body.enabled) {
        	level.game.overlay.playSound(20);
        	this.body.enabled = false;
        	this.body.setCounter(0, this.body.getCounter(0) + points);
        	level.getHud().headSprites.slotCount = level.getHud().headSprites.slotCount - points;

            Scheduler.schedule(new Task() {
				@Override
				public void run() {
					body.enabled = true;
				}
			}, 2.0f);
        } 
        // needsUpdate is set below and also tested in notifyTarget, so the puff and the result
        // start once.
        if(level.getHud().headSprites.slotCount <= 0 && !this.body.needsUpdate) {
        	

            // Lives counter used up: puff the enemy away and open the result dialog
            PuffSkill puffSkill = level.getProgressTracker();
            float puffX = PerfHelper.scaledValueFromBody(this.body, 2.0f, body.x2);
            float puffY = FileEntryAdapter.computeCenteredY(level, 2.0f, puffX);
            float puffSize = JalriNiaSettings.divideAndOffset(this.body, 2.0f, body.y2);

            n_2.k(level, 2.0f, puffSize, puffSkill, puffY);
            this.body.drawable = false;
            this.body.needsUpdate = true;

            Scheduler.schedule(new Task() {
				@Override
				public void run() {
            		GameLevel level = RunningEnemy.this.level;
                    level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, level.getHud().timer.getTime(), level.getHud().bones.count, level.getHud().score.value);

				}
			}, 2.0f);
            

        }
	}
	
	 /**
	  * After the base damage-overlap pass, the hitbox is shifted by -1 width and -0.88 heights
	  * while hits is under 6. The chase below runs unless level.aiming is set.
	  */
	 @Override
		public final void notifyTarget() {
		 
	        super.notifyTarget();

	        if (this.hits < 6) {
	        // This if has no braces, so it guards only the applyBodyOffset call; the block below
	        // is still inside the hits < 6 check.
	        if (this.body != null && this.body.body != null)
            this.body.applyBodyOffset(-1 * this.body.getScaledWidth(), -0.88f * this.body.getScaledHeight(), GameConfig.dragDamping, GameConfig.rollEnabled);
	        
	        if (this.body != null && !this.level.aiming) {
	        	
	        	GameLevel level = this.level;

	        	this.hits = this.body.getCounter(0);
	        	
	        	SkeletonActor enemyActor = this.body;
	        	GameScreen2 game = level.game;
	        	
	             
	            if (this.hits < 6) {
	                if (firstFrame) {
	                	AnimationController stateMon = enemyActor.constraintSolver;
	                	stateMon.timeScale = 1.0f;
	                    stateMon.setAnimation("run", true);
	                    firstFrame = false;
	                    // The first target is always beside the player: r_2.e(level, -2) when the
	                    // player is unflipped, r_2.e(level, 2) when flipped.
	                    this.targetX = e_2.h(level, 0.5f, level.getPlayerActor().x2) + (!level.getPlayerActor().flipX ? r_2.e(level, -2.0f) : r_2.e(level, 2.0f));
	                    game.overlay.playSound(19);
	                }
	                if (enemyActor.body != null) {
	                    // The third argument is 0.008 plus hits/500: 0 hits gives 0.008 and 5
	                    // gives 0.018, a slower rise than AttackingEnemy's /350.
	                    float speedSignal = GameConfig.blendValue(enemyActor.body.getPosition().x, this.targetX / 100.0f, 0.008f + ((float)this.hits / 500.0f));
	                    float centerX = enemyActor.getBounds().s + (enemyActor.getBounds().u * 0.5f);
	                    if (!charging) {
	                        // The reverse of AttackingEnemy's rule: flipX is true when centerX is
	                        // not greater than the player's point.
	                        enemyActor.flipX = centerX <= e_2.h(level, 0.5f, level.getPlayerActor().x2);
	                    }

	                    if (this.timer < 0.2f) {
	                        this.timer = Damping.advance(0.0167f, this.timer);
	                    } else {
	                        this.timer = 0.0f;
	                        // The refresh takes the positive offset when flipped, also the reverse
	                        // of AttackingEnemy.
	                        this.targetX = e_2.h(level, 0.5f, level.getPlayerActor().x2) + (enemyActor.flipX ? r_2.e(level, 2.0f) : r_2.e(level, -2.0f));

	                    }
	                    if (!this.attacking) {
	                    	// Keeps the body's current angle, where AttackingEnemy forces it to 0.
	                    	enemyActor.body.setTransform(speedSignal, enemyActor.body.getPosition().y, enemyActor.body.getAngle());
	                    }
	                }
	            }
	             // Sits outside the hits < 6 check, so it still runs after the sixth hit; it tests
	             // slotCount equal to zero and hands the result to SyncStateTask.
	             if (level.getHud().headSprites.slotCount == 0 && !this.body.needsUpdate) {
	            	 game.overlay.playSound(20);
	                 // Lives counter used up: sound, puff the enemy away and open the result dialog
	                 PuffSkill puffSkill = level.getProgressTracker();
	                 float puffX = PerfHelper.scaledValueFromBody(this.body, 2.0f, body.x2);
	                 float puffY = FileEntryAdapter.computeCenteredY(level, 2.0f, puffX);
	                 float puffSize = JalriNiaSettings.divideAndOffset(this.body, 2.0f, body.y2);

	                 n_2.k(level, 2.0f, puffSize, puffSkill, puffY);
	                 this.body.drawable = false;
	                 this.body.needsUpdate = true;

	                 Scheduler.schedule(new SyncStateTask(this), 2.0f);
	             }
	        }
	        }
	 }
	
	/**
	 * Ignored from 6 hits. It makes the same three ordered checks as AttackingEnemy: a touch on a
	 * target while not charging, a charged hit on this enemy, then contact with actor id 1
	 * starting a charge, which is set last so that contact never counts as a hit.
	 */
	public final void onBeginContact(final SkeletonActor body, final SkeletonActor other, Contact contact) {
		
		 if (this.hits < 6) {
            if (this.canTarget(other) && other.enabled && !this.charging) {
                // The attack animation plays at 0.7 speed with a 0.03 shake; its listener restores
                // the run loop, speed 1 and attacking = false.
                body.constraintSolver.timeScale = 0.7f;
                this.level.startShake(0.03f);
                this.level.game.overlay.playSound(11);
                body.constraintSolver.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
                    @Override
                    public void onComplete() {
                        body.constraintSolver.setAnimation("run", true);
                        attacking = false;
                        body.constraintSolver.timeScale = 1.0f;
                    }
                };
                this.attacking = true;
                this.level.loseLife(1, false);
                if (other.body != null) {
                    other.body.setLinearVelocity(body.flipX ? 5.0f : -5.0f, 7.0f);
                }
            }
            if (this.canTarget(other) && body.enabled && this.charging) {
            	 // Disabled for 0.5 s so further contacts in that time do not count again;
            	 // afterwards firstFrame restarts the run loop and the target.
            	 body.enabled = false;
            	 body.setCounter(0, body.getCounter(0) + 1);
            	 this.level.game.overlay.playSound(8);
                 this.level.getPlayerState().state = 0;
                 this.playJumpStart(other);
            	level.getHud().headSprites.slotCount = level.getHud().headSprites.slotCount - 1;

                Scheduler.schedule(new Task() {
    				@Override
    				public void run() {
    					charging = false;
                        firstFrame = true;
                        attacking = false;
                        body.enabled = true;

    				}
    			}, 0.5f);
                
            }
            if (other.actorId == 1 && !this.charging) {
            	this.level.game.overlay.playSound(8);
                this.charging = true;
                this.attacking = true;
                body.constraintSolver.setAnimation("idle", true);
                // x2 comes from the enemy's x2 through d_2.g and u0.l; y2 is the enemy's y2 plus
                // its scaled height.
                this.confuBody.x2 = u0.l(this.confuBody, 0.5f, d_2.g(body, 0.5f, body.x2)); 
                this.confuBody.y2 = body.y2 + body.getScaledHeight();
                this.chargeTime = 0.0f;
                this.currentAnim = "run";
                this.animReset = true;
                this.level.game.overlay.playSound(20);

            }
	    }
	}
	

	
}
