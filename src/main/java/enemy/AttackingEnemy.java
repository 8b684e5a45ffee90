/*
 * Runs an enemy that chases a point beside the player, or beside the companion once the level
 * reports ready-to-start, hurts targets it touches and can only be hit while charging.
 * notifyTarget runs every frame through EnemyBase.update: it places the hitbox, refreshes targetX
 * and slides the physics body. onBeginContact reacts to touches, and onAction applies points from
 * outside. All three share the flags attacking, charging and firstFrame, the hit count in body
 * counter 0 and the HUD value headSprites.slotCount, which each hit lowers; when that value runs
 * out, the enemy is puffed away and a result step follows two seconds later.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Contact;
import com.facebook.login.r_2;

import java.util.Random;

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

public final class AttackingEnemy extends EnemyBase {

    public float chargeTime = 0.0f;
    /**
     * Grows between target refreshes in notifyTarget; once it is 0.2 or more it resets to 0 and
     * targetX is recomputed.
     */
    public float timer = 0.0f;
    /**
     * Point the body slides toward; notifyTarget divides it by 100 before blending it with the
     * physics body's x.
     */
    public float targetX = 0.0f;
    /**
     * Copy of body counter 0, re-read in notifyTarget; from 6 up, movement and contact handling
     * stop.
     */
    public int hits = 0;
    /**
     * Skeleton found once by the CONFU tile label; onBeginContact moves it next to the enemy when
     * a charge starts.
     */
    public final SkeletonActor confuBody;
    /**
     * While true, notifyTarget leaves the body where it is instead of sliding it.
     */
    public boolean attacking = false;
    /**
     * Set by contact with actor id 1 and cleared 0.5 s after the next charged hit; only while it
     * is true can a contact damage this enemy, and it also freezes flipX.
     */
    public boolean charging = false;
    public String currentAnim = "idle";
    public boolean animReset = true;
    /**
     * When true, the next notifyTarget restarts the attack loop, picks a fresh targetX and plays
     * sound 30; it is set again after each charged hit.
     */
    public boolean firstFrame = true;
	public AttackingEnemy(GameScreen2 screen) {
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
        new Random();
        // The cast and the calls below throw if no skeleton matches the label, so the atlas must
        // hold it before construction.
        confuBody = (SkeletonActor) screen
                .getAtlasSet()
                .getSkeletons()
                .find(TileType.fromLabel("CONFU"));

        confuBody.setAnimationMode(0, 1);
        confuBody.setSize(0.120000005f, 0.125f);
        confuBody.frameIndex = 0;
	}
	
	
	
	/**
	 * Only while the body is enabled, it adds points to counter 0, lowers slotCount by the same
	 * amount, idles the enemy and disables it for 1 s, after which the attack loop resumes. The
	 * end check below runs either way, so a slotCount already at or below zero still ends the
	 * fight.
	 */
	@Override
	public final void onAction(int points) {
		
		GameLevel level = this.level;
		
	 	if(this.body.enabled) {
        	this.attacking = true;
        	this.body.constraintSolver.setAnimation("idle", true);
        	this.body.enabled = false;
        	level.game.overlay.playSound(29);
        	this.body.setCounter(0, this.body.getCounter(0) + points);
        	level.getHud().headSprites.slotCount = level.getHud().headSprites.slotCount - points;
			Scheduler.schedule(new Task() {
				@Override
				public void run() {
                   body.enabled = true;
					attacking = false;
					body.constraintSolver.setAnimation("atack", true);
				}
			}, 1.0f);
        }
    	        // needsUpdate is set below and tested here and in notifyTarget, so the puff and
    	        // the delayed result start only once.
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
	            		GameLevel level = AttackingEnemy.this.level;
	                    // The 3 and the HUD values are read when the task runs, two seconds after
	                    // the puff, not when it was scheduled.
	                    level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, level.getHud().timer.getTime(), level.getHud().bones.count, level.getHud().score.value);

					}
				}, 2.0f);
                  
        }
	}
	
	 /**
	  * The base call runs the damage overlap first. Then, while there are fewer than 6 hits, the
	  * hitbox is reshaped; unless level.aiming is set, hits is re-read and the body is moved.
	  */
	 @Override
		public final void notifyTarget() {
		 
		 super.notifyTarget();

	        // Uses hits from the previous frame, since it is only re-read further down.
	        if (this.hits < 6) {
	        if (this.body != null && this.body.body != null) {

	        	float f = 0.0f;

	            // A flipped body gets a shift of -1.1 widths instead of -0.91, and f adds 0.2
	            // widths to the first offset: with width 1 it is 0.38 when flipped and 0.18 when
	            // not.
	            if (this.body.flipX) {
					this.body.applyBodyOffset(-1.1F * this.body.getScaledWidth(), -0.85f * this.body.getScaledHeight(), GameConfig.dragDamping, GameConfig.rollEnabled);
	                f += 0.2f;
	            } else {
	            	this.body.applyBodyOffset(-0.91F * this.body.getScaledWidth(), -0.85f * this.body.getScaledHeight(), GameConfig.dragDamping, GameConfig.rollEnabled);
	            }

	            this.body.setOffsets(
	            	(f + 0.18F) * this.body.getScaledWidth(),
	            	 0.12F * this.body.getScaledHeight(),
	            	 -0.54F * this.body.getScaledWidth(),
	            	 -0.14F * this.body.getScaledHeight()
	            );
	            
	        }
	        
	        if (this.body != null && !this.level.aiming) {
	        	
	        	GameLevel level = this.level;
	        	this.hits = this.body.getCounter(0);
	        	
	        	SkeletonActor enemyActor = this.body;
	        	GameScreen2 game = level.game;
	        	 if (this.hits < 6) {
	                if (firstFrame) {
	                	AnimationController stateMon = enemyActor.constraintSolver;
	                	stateMon.timeScale = 1.0f;
	                    stateMon.setAnimation("atack", true);
	                    firstFrame = false;
	                    if(!level.isReadyToStart()) {
	                    	// The offset is r_2.e(level, -2) when the player is unflipped and
	                    	// r_2.e(level, 2) when flipped; with the companion it is three
	                    	// companion widths, positive when the companion is flipped.
	                    	this.targetX = e_2.h(level, 0.5f, level.getPlayerActor().x2) + (!level.getPlayerActor().flipX ? r_2.e(level, -2.0f) : r_2.e(level, 2.0f));
	                    } else {
	                    	this.targetX = d_2.g(level.companion, 0.5f, level.companion.x2) + (level.companion.flipX ? 3 * level.companion.getScaledWidth() : (-3) * level.companion.getScaledWidth());
	                    }
	                    game.overlay.playSound(30);
	                }
	                if (enemyActor.body != null) {
	                    // The third argument grows with hits: 0 hits gives 0.008, 3 gives about
	                    // 0.0166, 5 gives about 0.0223.
	                    float speedSignal = GameConfig.blendValue(enemyActor.body.getPosition().x, this.targetX / 100.0f, 0.008f + ((float)this.hits / 350.0f));
	                    float centerX = enemyActor.getBounds().s + (enemyActor.getBounds().u * 0.5f);
	                    // While charging, the facing is frozen; otherwise flipX is true when
	                    // centerX is not less than the player's point.
	                    if (!charging) {
	                        enemyActor.flipX = centerX >= e_2.h(level, 0.5f, level.getPlayerActor().x2);
	                    }

	                    if (this.timer < 0.2f) {
	                        this.timer = Damping.advance(0.0167f, this.timer);
	                    } else {
	                        // The refresh uses the enemy's own flipX, not the player's. When
	                        // ready-to-start, it overrides the result with two companion widths.
	                        this.timer = 0.0f;
	                        this.targetX = e_2.h(level, 0.5f, level.getPlayerActor().x2) + (enemyActor.flipX ? r_2.e(level, -2.0f) : r_2.e(level, 2.0f));
	                        if(level.isReadyToStart()) this.targetX = d_2.g(level.companion, 0.5f, level.companion.x2) + (enemyActor.flipX ? level.companion.getScaledWidth() * (-2) : level.companion.getScaledWidth() * 2);

	                    }
	                    // While attacking the body stays put; otherwise it jumps to the blended x,
	                    // keeping y and forcing the angle to 0.
	                    if (!this.attacking) {
	                    	enemyActor.body.setTransform(speedSignal, enemyActor.body.getPosition().y, 0);
	                    }
	                }
	            }
	             // Sits outside the hits < 6 check, so it still runs after the sixth hit;
	             // needsUpdate again prevents repeats, and ChargeBossReportTask is scheduled 2 s
	             // later.
	             if (level.getHud().headSprites.slotCount == 0 && !this.body.needsUpdate) {
	            	 game.overlay.playSound(29);
	                 // Lives counter used up: sound, puff the enemy away and open the result dialog
	                 PuffSkill puffSkill = level.getProgressTracker();
	                 float puffX = PerfHelper.scaledValueFromBody(this.body, 2.0f, body.x2);
	                 float puffY = FileEntryAdapter.computeCenteredY(level, 2.0f, puffX);
	                 float puffSize = JalriNiaSettings.divideAndOffset(this.body, 2.0f, body.y2);

	                 n_2.k(level, 2.0f, puffSize, puffSkill, puffY);
	                 this.body.drawable = false;
	                 this.body.needsUpdate = true;

	                 Scheduler.schedule(new ChargeBossReportTask(this), 2.0f);
	             }
	        }
	        }
	 }
	
		/**
		 * Ignored from 6 hits. Three checks run in order on the same call: a touch on a target
		 * while not charging, a charged hit on this enemy, then contact with actor id 1 starting a
		 * charge. The charge is set last, so the contact that starts it never counts as a hit too.
		 */
		public final void onBeginContact(final SkeletonActor body, final SkeletonActor other, Contact contact) {
		 
		 if(this.hits < 6) {
		
			 if (this.canTarget(other) && other.enabled && !this.charging) {
		            // Idle plays once, then the listener restores the attack loop and clears
		            // attacking. The target loses one life and, if it has a body, is thrown 5
		            // sideways (positive when this enemy is flipped) and 7 up.
		            body.constraintSolver.setAnimation("idle", false).listener = new AnimationController.AnimationListener() {
		                @Override
		                public void onComplete() {
		                    body.constraintSolver.setAnimation("atack", true);
		                    attacking = false;
		                }
		            };
		            this.attacking = true;
		            this.level.loseLife(1, false);
		            if (other.body != null) {
		                other.body.setLinearVelocity(body.flipX ? 5.0f : -5.0f, 7.0f);
		            }
		        }
			 if (this.canTarget(other) && body.enabled && this.charging) {
	            	// Disabling the body keeps further contacts in the next 0.5 s from counting
	            	// again; the target bounces via playJumpStart.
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
	                        // Sends the next notifyTarget through its first-frame branch,
	                        // restarting the attack loop and the target.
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
	                // x2 comes from the enemy's x2 through d_2.g and u0.l; y2 is the enemy's y2
	                // plus its scaled height.
	                this.confuBody.x2 = u0.l(this.confuBody, 0.5f, d_2.g(body, 0.5f, body.x2)); 
	                this.confuBody.y2 = body.y2 + body.getScaledHeight();
	                this.chargeTime = 0.0f;
	                this.currentAnim = "atack";
	                this.animReset = true;
	                this.level.game.overlay.playSound(29);

	            }
		   		}
	 		}
}
