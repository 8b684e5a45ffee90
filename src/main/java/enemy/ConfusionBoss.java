/*
 * Runs a boss enemy whose behaviour is chosen each update by a phase read from the body's counter
 * 0. Phase 0 runs toward the player, phases 1/5 and 2/6 teleport to a random "CK" tile and cast an
 * attack, and phases 3, 4 and 7 chase. notifyTarget drives movement and one-time phase setup.
 * onBeginContact handles contacts, which can hurt the player, stun the boss or, during a stun, hit
 * it. onAction and contact hits lower the HUD slotCount and raise the counter, which moves the
 * boss to its next phase. When slotCount runs out, the boss puffs away and a BossDefeatTask runs.
 */
package enemy;

import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.effects2.PuffSkill;
import app.scene.SkeletonActor;
import a0.n_2;
import text.TextUtil;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import com.badlogic.gdx.physics.box2d.Contact;
import geom.Geometry;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import util.Scheduler;
import s2.Batch;
import core.App;

public final class ConfusionBoss extends EnemyBase {
	/**
	 * Time stateTimer must reach before a cast in phases 1, 2, 5 and 6. It is recomputed at each
	 * cast as 1.5 - phase*0.025, for example 1.375 in phase 5 and 1.35 in phase 6.
	 */
	public float castDelay = 1.5f;
	/**
	 * Delay before the impulse task that pickCaptureTarget schedules, set to 0.1 - phase*0.0083,
	 * for example 0.0834 in phase 2 and 0.0502 in phase 6.
	 */
	public float spawnDelay2 = 0.5f;
	
	/**
	 * Set by updateTarget to the companion or the player; the boulder is started on it.
	 */
	public SkeletonActor target;
	
	/**
	 * While true, the per-frame setTransform calls in notifyTarget are skipped, so the boss keeps
	 * its position during attacks, stuns and hits.
	 */
	public boolean motionLocked = false;
	/**
	 * Stun state, entered on contact with an actor whose id is 1. While set, casts and contact
	 * attacks are blocked, contact with a targetable actor damages the boss, and updateAura draws
	 * confuSprite; updateAura clears it once idleTimer reaches 3.
	 */
	public boolean engaged;
	/**
	 * Set on entering phase 4 or 7; in phases 3, 4 and 7 it gates chase movement and every contact
	 * check.
	 */
	public boolean chasing;
	/**
	 * Armed on entering phases 1, 2, 5 or 6 and again when a stun ends; pickCaptureTarget clears
	 * it, so each arming yields one cast.
	 */
	public boolean casting;
	/**
	 * One-shot flag, so actors of type 57 are hidden only on the first update.
	 */
	public boolean needsReset = true;
	
	/**
	 * Animation restored by updateAura for phases 0, 3, 4 and 7; each stun sets it to a looping
	 * "run".
	 */
	public String animation = "idle";
	public boolean loopAnimation = true;
	
	/**
	 * Stun indicator, positioned above the boss and drawn only while engaged.
	 */
	public final SkeletonActor confuSprite;
	
	/**
	 * Falls back to the first actor whose text contains "CK3", then is replaced by each chosen
	 * capture tile.
	 */
	public SkeletonActor captureTarget;
	
	/**
	 * Starts at 5 until the first update reads counter 0 into it; values of 8 and above turn off
	 * all phase logic. onBeginContact uses this cached value, not the live counter.
	 */
	public int phase = 5;
	/**
	 * Per-phase timer: the retarget interval in phase 0 and the cast wait in phases 1, 2, 5 and 6.
	 */
	public float stateTimer = 0;
	
	/**
	 * Kept in the same units as actor x2 and divided by 100 before being blended with the physics
	 * body's x.
	 */
	public float targetX = 0;
	/**
	 * One flag per phase group, each gating that group's one-time entry setup. onAction's delayed
	 * task re-arms the flag of the group the new counter falls in.
	 */
	public boolean ready0 = true, ready1 = true, ready2 = true, ready3 = true;
	
	/**
	 * Counts the stun; when it reaches 3, updateAura ends the stun.
	 */
	public float idleTimer = 0;
	
	/**
	 * Builds the stun sprite from the atlas tile labelled "CONFU" with a fixed small size and
	 * frame 0; the base class sets up body and level.
	 */
	public ConfusionBoss(GameScreen2 game2){
		super(game2);
		confuSprite=(SkeletonActor) game2.getAtlasSet().getAtlas().createActor(TileType.fromLabel("CONFU"));
		confuSprite.setAnimationMode(0, 1);
		confuSprite.setSize(0.120000005f, 0.125f);
		confuSprite.frameIndex=0;
	}

	// Shows and re-enables every actor of type 57 again.
	public static void restoreHiddenActors(ConfusionBoss boss) {
		for(final SkeletonActor actor : boss.level.allActors){
			if(actor.actorId == 57){
				actor.drawable = true;
				actor.enabled = true;
			}
		}
	}

	@Override
	public final void onAction(final int amount) {
		if(body.enabled && body.color.value > 0.3f){
			active = false;
			level.game.overlay.playSound(36);
			body.enabled = false;
			motionLocked = true;
			body.constraintSolver.setAnimation("idle", true);
			// slotCount can go below zero if amount exceeds it, which is why the defeat check
			// below uses <= 0.
			level.getHud().headSprites.slotCount -= amount;
			Scheduler.schedule(new Scheduler.Task() {
				@Override
				public void run() {
					// Example: counter 2 with amount 1 becomes 3, so ready3 is re-armed and the
					// hidden actors return; a counter of 8 or more matches no case and ends phase
					// logic.
					final int counter = body.getCounter(0)+amount;
					body.setCounter(0, counter);
					motionLocked = false;
					active = true;
					body.enabled = true;
					switch(counter){
						case 0: ready0 = true; break;
						case 1:
						case 5:
							ready1 = true; break;
						case 2:
						case 6:
							ready2 = true; break;
						case 3:
						case 4:
						case 7:
							// These phases re-arm ready3. The actors hidden on the first update
							// are also shown again.
							ready3 = true;
							restoreHiddenActors(ConfusionBoss.this);
							break;
					}
				}
			}, 1);
		}
		// needsUpdate is set true just below, so the puff and the game's closing session run once even though
		// notifyTarget has the same block.
		if(level.getHud().headSprites.slotCount <= 0 && !body.needsUpdate){
			final PuffSkill effect = level.getProgressTracker();
			final float x = FileEntryAdapter.computeCenteredY(level, 2, PerfHelper.scaledValueFromBody(body, 2, body.x2));
			final float y = JalriNiaSettings.divideAndOffset(body, 2, body.y2);
			n_2.k(level, 2, y, effect, x);
			body.drawable = false;
			body.needsUpdate = true;

			Scheduler.schedule(new Scheduler.Task() {
				@Override
				public void run() {
					new BossDefeatTask(ConfusionBoss.this).run();
				}
			}, 2);
		}
	}

	@Override
	public final void notifyTarget() {
		// Per-frame driver: it faces the boss toward the player, refreshes phase from counter 0,
		// runs that phase's movement or cast logic, applies hazard damage and checks for defeat.
		// Nothing runs while phase is 8 or more, and the phase logic waits while level.aiming is
		// set.
		super.notifyTarget();
		
		// on the first update, hide every actor of type 57
		if(needsReset){
			needsReset = false;
			for(final SkeletonActor actor : level.allActors){
				if(actor.actorId == 57){
					actor.drawable = false;
					actor.enabled = false;
				}
			}
		}
		
		if(phase < 8){
			if(body.body != null){
				float bossCenterX = body.getBounds().x + 0.5f * body.getBounds().width;
				
				// While not stunned, flipX becomes true when the boss center is at or left of the
				// value e_2.h derives from the player's x2, so the boss faces the player.
				if(!engaged) body.flipX = bossCenterX <= androidx.datastore.preferences.protobuf.e_2.h(level, 0.5f, level.getPlayerActor().x2);
				
				body.applyBodyOffset(body.getScaledWidth() * -1,
								  	 body.getScaledHeight() * -0.93f,
								  	 GameConfig.dragDamping,
								  	 GameConfig.rollEnabled);
			}
	
			if(body != null && !level.aiming){
	
				// The live counter replaces the cached phase here, so a counter raised by onAction
				// or a contact hit takes effect on the next update.
				phase = body.getCounter(0);
				if(phase < 8){
					switch(phase){
						case 0:
							if(ready0){
								body.constraintSolver.timeScale = 1;
								body.constraintSolver.setAnimation("run", true);
								ready0 = false;
								// Chase target: the e_2.h value from the player's x2, offset by
								// r_2.e(level, 2f) or r_2.e(level, -2f) depending on which way the
								// player faces.
								targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5f, level.getPlayerActor().x2) +
								(level.getPlayerActor().flipX ? com.facebook.login.r_2.e(level, 2f) : com.facebook.login.r_2.e(level, -2f));
								level.game.overlay.playSound(35);
							}
							
							if(body.body != null){
								// Blend factor .008 + phase/500 equals .008 in phase 0, so the
								// boss eases slowly toward targetX each frame.
								float bossx = GameConfig.blendValue(body.body.getPosition().x, targetX/100f, .008f + (phase / 500f));
								
								// targetX is refreshed only once stateTimer reaches .2, so the
								// boss follows a slightly stale position instead of tracking the
								// player exactly.
								if(stateTimer < .2f){
									stateTimer = Damping.advance(0.0167f, stateTimer);	
								}else{
									stateTimer = 0;
									targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5f, level.getPlayerActor().x2)
											+ (body.flipX ? com.facebook.login.r_2.e(level, 2f) : com.facebook.login.r_2.e(level, -2f));
								}
								
								if(!motionLocked)
								body.body.setTransform(bossx, body.body.getPosition().y, body.body.getAngle());
							}
							break;
						case 1:
						case 5:
							if(ready1){
								level.startShake(.05f);
								body.constraintSolver.timeScale = 1;
								body.constraintSolver.setAnimation("idle", true);
								ready1 = false;
								targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5f, level.getPlayerActor().x2) +
								(level.getPlayerActor().flipX ? com.facebook.login.r_2.e(level, 2f) : com.facebook.login.r_2.e(level, -2f));
								level.game.overlay.playSound(35);
								// Starting stateTimer at 3, above any castDelay, makes the first
								// cast fire on the very next check instead of after a wait.
								stateTimer = 3;
								casting = true;
							}
							
							if(stateTimer < castDelay){
								stateTimer = Damping.advance(0.0167f, stateTimer);
							}else{
								if(casting && !engaged){
									// The wait shortens in later phases: phase 1 gives 1.475 and
									// phase 5 gives 1.375.
									castDelay = 1.5f - (phase * 0.025f);
									pickCaptureTarget();
									stateTimer = 0;
									body.constraintSolver.timeScale = 2;
									// The cast animation is non-looping, and IdleAnimationTask is
									// attached as its listener.
									body.constraintSolver.setAnimation("cast", false).listener = new IdleAnimationTask(this);
								}
							}
							break;
						case 2:
						case 6:
							if(ready2){
								level.startShake(.05f);
								body.constraintSolver.timeScale = 1;
								body.constraintSolver.setAnimation("idle", true);
								ready2 = false;
								targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5f, level.getPlayerActor().x2) +
								(level.getPlayerActor().flipX ? com.facebook.login.r_2.e(level, 2f) : com.facebook.login.r_2.e(level, -2f));
								level.game.overlay.playSound(35);
								stateTimer = 3;
								casting = true;
							}
							
							if(stateTimer < castDelay){
								stateTimer = Damping.advance(0.0167f, stateTimer);
							}else{
								if(casting && !engaged){
									castDelay = 1.5f - (phase * 0.025f);
									pickCaptureTarget();
									stateTimer = 0;
									body.constraintSolver.timeScale = 2;
									body.constraintSolver.setAnimation("cast", false).listener = new IdleAnimCallback(this);
								}
							}
							break;
						case 3:
						case 4:
						case 7:
							if(ready3){

								body.constraintSolver.timeScale = 2;
								level.startShake(.05f);
								
								// Phase 3 enters through a cast animation with StartRunAnimTask as
								// listener and does not set chasing here; phases 4 and 7 start
								// running and chasing immediately.
								if(phase==3){
									body.constraintSolver.setAnimation("cast", false).listener = new StartRunAnimTask(this);
									
								}else{
									level.game.overlay.playSound(35);
									body.constraintSolver.timeScale = 1;
									body.constraintSolver.setAnimation("run", true);
									chasing = true;
								}
								
								motionLocked = false;
								ready3 = false;
								targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5f, level.getPlayerActor().x2) +
								(level.getPlayerActor().flipX ? com.facebook.login.r_2.e(level, 2f) : com.facebook.login.r_2.e(level, -2f));
							}
								
							// While chasing, targetX is recomputed every frame from the boss's own
							// flipX, and the blend factor .017 is roughly double phase 0's rate.
							if(body.body != null && chasing){
								targetX = androidx.datastore.preferences.protobuf.e_2.h(level, 0.5f, level.getPlayerActor().x2) +
								(body.flipX ? com.facebook.login.r_2.e(level, 2f) : com.facebook.login.r_2.e(level, -2f));
								
								float bossx = GameConfig.blendValue(body.body.getPosition().x, targetX/100f, .017f);
								
								if(!motionLocked)
								body.body.setTransform(bossx, body.body.getPosition().y, body.body.getAngle());
							}

							break;
					}
					
					// The checkpoint flame hurts only while emitting, once its animation passes
					// the 0.5 point, and only when it overlaps the player.
					if(level.getPlayerActor().enabled){
	
						if(level.checkpoints.emitting && level.checkpoints.flame.isAnimationReady(0, .5f)){
							if(Geometry.intersects(level.getPlayerActor().getBounds(), level.checkpoints.getBounds())){
								level.loseLife(1, false);
							}
						}
					}
					
					if(level.getPlayerActor().enabled){
						// bumperB hurts only once it is both active and finished, and only when it
						// overlaps the player.
						if(level.bumperB.active && level.bumperB.isFinished()){
							if(Geometry.intersects(level.getPlayerActor().getBounds(), level.bumperB.getBounds())){
								level.loseLife(1, false);
							}
						}
					}
				}
					
				// counter used up: puff effect, hide the boss, then the game's closing session (the last boss)
				if(level.getHud().headSprites.slotCount == 0 && !body.needsUpdate){
					
					level.game.overlay.playSound(36);
					
					final PuffSkill effect = level.getProgressTracker();
					final float x = FileEntryAdapter.computeCenteredY(level, 2, PerfHelper.scaledValueFromBody(body, 2, body.x2));
					final float y = JalriNiaSettings.divideAndOffset(body, 2, body.y2);
					n_2.k(level, 2, y, effect, x);
					body.drawable = false;
					body.needsUpdate = true;
					
					Scheduler.schedule(new Scheduler.Task() {
						@Override
						public void run() {

							new BossDefeatTask(ConfusionBoss.this).run();
						}
					}, 2);
				}

			}
		}
	}
	
	/**
	 * Handles contacts in three checks. A contact while not stunned knocks the player back and
	 * costs a life. During a stun, contact with a targetable actor costs the boss a counter step
	 * and a slot, and a reset task follows after .5. Contact with an actor whose id is 1 starts
	 * the stun. Phases 3, 4 and 7 require chasing; the others require a color value above .5.
	 */
	public final void onBeginContact(SkeletonActor actor, SkeletonActor target, Contact contact) { 
		
		if(phase < 8){
		
		switch(phase){
			case 0:
				if(phase < 8){
					// Knockback direction follows the boss's flipX; phases 0, 1 and 5 use (7, 9),
					// while phases 2, 6, 3, 4 and 7 use the stronger (9, 11).
					if(canTarget(target) && target.enabled && !engaged && actor.color.value > .5f){
						actor.constraintSolver.timeScale = 2;
						actor.constraintSolver.setAnimation("atack", false).listener = new RunIdleCallback(this, actor);
						
						motionLocked = true;
						level.loseLife(1, false);
						
						if(target.body != null)
							target.body.setLinearVelocity(actor.flipX ? 7 : -7, 9);
					}
					
					// Disabling the boss here stops repeat hits from the same contact until the
					// scheduled task runs.
					if(canTarget(target) && actor.enabled && engaged && actor.color.value > .5f){
						actor.enabled = false;
						
						actor.setCounter(0, actor.getCounter(0)+1);
						
						level.game.overlay.playSound(8);
	
						playJumpStart(target);
						
						level.getHud().headSprites.slotCount--;// remaining counter
						
						Scheduler.schedule(new ResetFlagsTask(this, actor), .5f);
					}
		
					// The stun sets animation to a looping "run", which updateAura restores when
					// the stun ends, and places confuSprite on top of the boss.
					if(target.actorId == 1 && !engaged && actor.color.value > .5f){
						level.game.overlay.playSound(8);
						engaged = true;
						motionLocked = true;
						actor.constraintSolver.setAnimation("idle", true);

						confuSprite.x2 = androidx.fragment.app.u0.l(confuSprite, 0.5f, androidx.activity.result.d_2.g(actor, 0.5f, actor.x2));
						confuSprite.y2 = actor.y2 + actor.getScaledHeight();
						
						idleTimer = 0;
						animation = "run";
						loopAnimation = true;
						level.game.overlay.playSound(36);
					}
				}
				break;
			case 1:
			case 5:
				if(phase < 8){
					if(canTarget(target) && target.enabled && !engaged && actor.color.value > .5f){
						actor.constraintSolver.timeScale = 2;
						stateTimer = 0;
						actor.constraintSolver.setAnimation("atack", false).listener = new RunResetCallback(this, actor);
						
						motionLocked = true;
						level.loseLife(1, false);
						
						if(target.body != null)
							target.body.setLinearVelocity(actor.flipX ? 7 : -7, 9);
					}
					
					if(canTarget(target) && actor.enabled && engaged && actor.color.value > .5f){
						actor.enabled = false;
						
						actor.setCounter(0, actor.getCounter(0)+1);
						
						level.game.overlay.playSound(8);
	
						playJumpStart(target);
						
						level.getHud().headSprites.slotCount--;// remaining counter
						
						Scheduler.schedule(new ResetStateTask(this, actor), .5f);
					}
		
					if(target.actorId == 1 && !engaged && actor.color.value > .5f){
						level.game.overlay.playSound(8);
						engaged = true;
						motionLocked = true;
						actor.constraintSolver.setAnimation("idle", true);

						confuSprite.x2 = androidx.fragment.app.u0.l(confuSprite, 0.5f, androidx.activity.result.d_2.g(actor, 0.5f, actor.x2));
						confuSprite.y2 = actor.y2 + actor.getScaledHeight();
						
						idleTimer = 0;
						animation = "run";
						loopAnimation = true;
						level.game.overlay.playSound(36);
					}
				}
				break;
			case 2:
			case 6:
				if(phase < 8){
					if(canTarget(target) && target.enabled && !engaged && actor.color.value > .5f){
						actor.constraintSolver.timeScale = 2;
						stateTimer = 0;
						actor.constraintSolver.setAnimation("atack", false).listener = new ResetIdleTask(this, actor);
						
						motionLocked = true;
						level.loseLife(1, false);
						
						if(target.body != null)
							target.body.setLinearVelocity(actor.flipX ? 9 : -9, 11);
					}
					
					if(canTarget(target) && actor.enabled && engaged && actor.color.value > .5f){
						actor.enabled = false;
						
						actor.setCounter(0, actor.getCounter(0)+1);
						
						level.game.overlay.playSound(8);
	
						playJumpStart(target);
						
						level.getHud().headSprites.slotCount--;// remaining counter
						
						Scheduler.schedule(new ResetLandTask(this, actor), .5f);
					}
		
					if(target.actorId == 1 && !engaged && actor.color.value > .5f){
						level.game.overlay.playSound(8);
						engaged = true;
						motionLocked = true;
						actor.constraintSolver.setAnimation("idle", true);

						confuSprite.x2 = androidx.fragment.app.u0.l(confuSprite, 0.5f, androidx.activity.result.d_2.g(actor, 0.5f, actor.x2));
						confuSprite.y2 = actor.y2 + actor.getScaledHeight();
						
						idleTimer = 0;
						animation = "run";
						loopAnimation = true;
						level.game.overlay.playSound(36);
					}
				}
				break;
			case 3:
			case 4:
			case 7:
				if(phase < 8){
					// In chase phases the color-value check is replaced by chasing, so contacts do
					// nothing until the run has begun.
					if(canTarget(target) && target.enabled && !engaged && chasing){
						actor.constraintSolver.timeScale = 2;
						actor.constraintSolver.setAnimation("atack", false).listener = new BossRunCallback(this, actor);

						motionLocked = true;
						level.loseLife(1, false);
						
						if(target.body != null)
							target.body.setLinearVelocity(actor.flipX ? 9 : -9, 11);
					}
					
					if(canTarget(target) && actor.enabled && engaged && chasing){
						actor.enabled = false;
						
						actor.setCounter(0, actor.getCounter(0)+1);
						
						level.game.overlay.playSound(8);
		
						playJumpStart(target);
						
						level.getHud().headSprites.slotCount--;// remaining counter
						
						Scheduler.schedule(new BossResetTask(this, actor), .5f);
					}
		
					if(target.actorId == 1 && !engaged && chasing){
						level.game.overlay.playSound(8);
						engaged = true;
						motionLocked = true;
						actor.constraintSolver.setAnimation("idle", true);

						confuSprite.x2 = androidx.fragment.app.u0.l(confuSprite, 0.5f, androidx.activity.result.d_2.g(actor, 0.5f, actor.x2));
						confuSprite.y2 = actor.y2 + actor.getScaledHeight();
						
						idleTimer = 0;
						animation = "run";
						loopAnimation = true;
						level.game.overlay.playSound(36);
					}
				}
				break;
		}
		}
	}

	/**
	 * Active only from phase 3 on. It aims at the companion when the level is ready to start,
	 * otherwise at the player.
	 */
	public final void updateTarget(SkeletonActor actor) {

		if(phase >= 3){
			if(level.isReadyToStart()){
				target = level.companion;
			}else{
				target = level.getPlayerActor();
			}
			
			// Triggers at most once per cycle: frameIndex must be 0 and the layout not paused. It
			// then pauses the layout, starts the boulder on the target, and unpauses after a delay
			// of 1.
			if(!level.aiming && !actor.needsUpdate && !level.boulder.active && Geometry.intersects(target.getBounds(), actor.getCollisionBox(0)) && actor.frameIndex==0 && !level.getLayoutState().isPaused){
				actor.stateTime = 0;
				actor.frameIndex=1;
				
				level.getLayoutState().isPaused = true;
				
				level.getPlayerState().endSlide(false);

				level.boulder.start(target);
				
				level.game.overlay.playSound(31);
				
				Scheduler.schedule(new Scheduler.Task() {
					@Override
					public void run() {
						level.getLayoutState().isPaused = false;
						level.boulder.hit = true;
						level.boulder.webSprite.startFade(0.0501f);
						level.boulder.webSprite.setColorRgba(1, 1, 1, 1);
						
					}
				}, 1);
			}
			
			// Returns to frame 0 once animation 1 is 95% done while the boulder is active and the
			// layout is paused, allowing a later trigger.
			if(actor.isAnimationReady(1, 0.95f) && level.boulder.active && level.getLayoutState().isPaused){
				actor.frameIndex=0;
			}
		}
	}

	/**
	 * Runs the stun countdown and draws confuSprite. When idleTimer reaches 3, the stun ends and
	 * the current phase resumes: running phases restore their animation and unlock motion, and
	 * casting phases re-arm a cast.
	 */
	public final void updateAura(Batch spriteBatch) {
		if(engaged){
			if(idleTimer < 3){ 
				idleTimer = Damping.advance(0.0167f, idleTimer);
			}else{
				engaged = false;
				switch(phase){
				case 0:
					body.constraintSolver.setAnimation(animation, loopAnimation);
					level.game.overlay.playSound(35);
					motionLocked = false;
					break;
					
				case 1:
				case 5:
					// Setting stateTimer to 3 makes the re-armed cast fire on the next
					// notifyTarget call.
					casting = true;
					stateTimer = 3;
					break;
					
				case 2:
				case 6:
					casting = true;
					stateTimer = 3;
					break;
					
				case 3:
				case 4:
				case 7:
					body.constraintSolver.setAnimation(animation, loopAnimation);
					level.game.overlay.playSound(35);
					motionLocked = false;
					break;
				}
			}
			
			// confuSprite is not drawn once the boss is defeated, since the defeat path sets
			// body.needsUpdate.
			if(!body.needsUpdate){
				confuSprite.x2 = androidx.fragment.app.u0.l(confuSprite, 0.5f, androidx.activity.result.d_2.g(body, 0.5f, body.x2));
				confuSprite.y2 = body.y2 + body.getScaledHeight();
				confuSprite.draw(spriteBatch);
			}
		}
	}

	
	// Moves the boss onto a random "CK" tile and schedules the attack for the current phase.
	public final void pickCaptureTarget(){
		// Clearing casting first means that if no tile matches, no cast follows until the next
		// arming.
		casting = false;
		// nextInt(6) gives 0 to 5, so idx ranges from 1 to 6.
		int idx = 1 + random.nextInt(6);
		final String tagToCapture = TextUtil.join("CK", idx);
		
		for(final SkeletonActor actor : level.allActors){
			if(captureTarget == null && actor.text.contains("CK3")){
				captureTarget = actor;
			}
			
			// Only actors with id 41 are eligible. The boss body is moved onto the first one whose
			// text contains the tag, and the loop then stops.
			if(actor.actorId == 41 && actor.text.contains(tagToCapture)){
				body.body.setTransform(easing.Ease.bodyX(actor, .5f, actor.x2, 100f),
							((actor.y2 + body.getScaledHeight() * .3f) / 100f),
							0);
								
				body.applyBodyOffset(body.getScaledWidth() * -1,
									  body.getScaledHeight() * -1.05f,
									  1,
									  GameConfig.rollEnabled);
				body.startBlend(0.0334f);
				
				App.log.info("FOUND!", "tagToCapture "+tagToCapture);
				
				captureTarget = actor;
				
				Scheduler.schedule(new Scheduler.Task() {
					@Override
					public void run() {
						// phase is read when the task runs, 0.1 later, so a phase change in
						// between selects a different branch or none.
						switch(phase){
						case 2:
						case 6:
							spawnDelay2 = 0.1f - (phase * 0.0083f);
							
							float px=0;
							if(level.getPlayerActor().flipX){
								px = level.getPlayerActor().getBounds().x + level.getPlayerActor().getBounds().width * 0.75f;
							}else{
								px = level.getPlayerActor().getBounds().x + level.getPlayerActor().getBounds().width * 0.25f;
							}
							float py = level.getPlayerActor().getBounds().y - level.getPlayerActor().getBounds().height * 0.15f;
							// Targets a point at 75% or 25% of the player's width by facing, 15%
							// below the player's bounds, shifted left by half of bumperB's width.
							px-=level.bumperB.getWidth()*.5f;
							
							float py1;
							
							// When the level is ready to start, the spawn point is raised to 15%
							// above the bounds' y.
							if(level.isReadyToStart()){
								py1 = level.getPlayerActor().getBounds().y + level.getPlayerActor().getBounds().height * 0.15f;
							}else{
								py1 = py;
							}
							
							Scheduler.schedule(new ReverseImpulseTask(ConfusionBoss.this, px, py1), spawnDelay2);
							
							break;
							
						case 1:
						case 5:
							spawnDelay2 = 0.1f - (phase * 0.0083f);
							
							float x = level.getPlayerActor().getBounds().x + level.getPlayerActor().getBounds().width * 0.5f;
							float y = level.getPlayerActor().getBounds().y + level.getPlayerActor().getBounds().height * 0.8f;
							
							// The spawn point is centred on the player using half the flame's
							// scaled width, or 0 when there is no flame, and lowered by 0.6 of the
							// checkpoints' width.
							float tWidth = level.checkpoints.flame != null ? level.checkpoints.flame.getScaledWidth() : 0;
							x -= tWidth * 0.5f;
							y -= level.checkpoints.getWidth() * 0.6f;
							
							float y2 = y;
							if(level.isReadyToStart()){
								y2 = level.getPlayerActor().getBounds().y + level.getPlayerActor().getBounds().height * 1.0f;
								y2 -= level.checkpoints.getWidth() * 0.6f;
							}
							
							Scheduler.schedule(new ImpulseTask(ConfusionBoss.this, x, y2), spawnDelay2);
							
							break;
						}
					}
				}, 0.1f);
				
				break;
			}
		}
	}
	
}
