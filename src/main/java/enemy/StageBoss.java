/*
 * Drives a six-phase boss whose phase is read from its body's counter 0 on each notifyTarget call.
 * Even phases call chase, which steers the body toward the target. Odd phases hover near the
 * target while sweeping the minion actors (actor id 53, gathered once) across the level and
 * checking them against the drum. onContact routes contacts by phase into handleCollision, which
 * either calls loseLife, counts a hit on the boss, or starts the recovering state. Each counted
 * hit adds one to counter 0 and removes one HUD head-sprite slot, so the phase advances; when no
 * slots remain, the boss is hidden and a result report is scheduled two seconds later.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import r3.AnimationController;
import a0.n_2;
import app.effects.Damping;
import app.effects2.FlameTrail;
import app.effects2.PuffSkill;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Geometry;
import geom.Rect;
import app.effects.FileEntryAdapter;
import jalrinia.PerfHelper;
import util.Scheduler;

public final class StageBoss extends EnemyBase {
	/**
	 * Actor looked up in the atlas by the CONFU label; handleCollision moves it next to the boss
	 * when recovering starts.
	 */
	public final SkeletonActor shield;
	/**
	 * Actor the boss steers toward. notifyTarget refreshes it each call: playerActor once the
	 * level is ready to start, otherwise getPlayer().
	 */
	public SkeletonActor target;
	/**
	 * Copy of body counter 0. Values 0 to 5 select the behaviour; at 6 or above, both notifyTarget
	 * and onContact skip all phase logic.
	 */
	public int phase = 0;
	/**
	 * attacking stops chase and hover from moving the body; recovering is the window in which a
	 * contact counts as a hit on the boss; spawnReady and runReady gate the one-time setup of the
	 * odd and even phases.
	 */
	public boolean attacking = false, recovering = false, spawnReady = true, runReady = true, looping = true;
	/**
	 * Actors with actor id 53, collected by the first odd-phase setup that finds the list empty.
	 */
	public final util.ObjectList<SkeletonActor> minions = new util.ObjectList<SkeletonActor>();
	/**
	 * targetX and targetY are in the same scale as layer and x2; they are divided by 100 before
	 * use as body coordinates. timer counts up to 0.2 before targetX is shifted beside the target.
	 */
	public float targetX = 0.0f, targetY = 0.0f, timer = 0.0f, cooldown = 0.0f;
	public String animation = "idle";

	/**
	 * The findSprite result is cast to SkeletonActor, so the CONFU lookup must return one.
	 */
	public StageBoss(GameScreen2 screen) {
		super(screen);
		this.shield = (SkeletonActor)screen.getAtlasSet().getRoot().findSprite(TileType.fromLabel("CONFU"));
		this.shield.setAnimationMode(0, 1);
		this.shield.setSize(0.120000005F, 0.125F);
		this.shield.frameIndex = 0;
	}

	/**
	 * Counts a hit on the boss from outside a collision. It adds one to counter 0 (advancing the
	 * phase), removes one head-sprite slot and schedules the recovery reset 0.5 s later. If no
	 * slots remain and the body is not yet finished, it starts the tracker effect at a position
	 * taken from the body's x2 and y2, hides the body and schedules the result screen after 2 s.
	 */
	@Override
	public final void onAction(int action) {
		// Key 0 is the same counter that notifyTarget reads back as the phase.
		Integer key = 0;
		active = false;
		GameLevel level = this.level;
		level.game.overlay.play(32);
		body.setCounter(key, body.getCounter(key) + 1);
		int remaining = level.getHud().headSprites.slotCount - 1;
		level.getHud().headSprites.slotCount = remaining;
		// Setting runReady and clearing recovering and attacking lets the next even-phase chase
		// call restart the run animation and move the body again.
		Scheduler.schedule(new Scheduler.Task() {
			@Override
			public final void run() {
				recovering = false;
				runReady = true;
				attacking = false;
				body.enabled = true;
				body.reset();
			}
		}, 0.5F);
		// needsUpdate works as a finished flag here, so the defeat sequence runs once;
		// notifyTarget tests the same flag before running its own defeat branch.
		if(level.getHud().headSprites.slotCount <= 0 && !body.needsUpdate) {
			PuffSkill tracker = level.getProgressTracker();
			float x = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(body, 2.0F, body.x2));
			n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(body, 2.0F, body.y2), tracker, x);
			this.body.drawable = false;
			this.body.needsUpdate = true;
			Scheduler.schedule(new Scheduler.Task() {
				@Override
				public final void run() {
					GameLevel level = StageBoss.this.level;
					level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, level.getHud().timer.getTime(), level.getHud().bones.count, level.getHud().score.value);
				}
			}, 2.0F);
		}
	}

	/**
	 * Update step for the boss. It does nothing once phase reaches 6 or while the level is aiming.
	 */
	@Override
	public final void notifyTarget() {
		super.notifyTarget();
		if(this.phase < 6) {
			GameLevel level = this.level;
			if(!level.aiming) {
				if(this.body.body != null) {
					this.body.applyBodyOffset(this.body.getScaledWidth() * -1.0F, this.body.getScaledHeight() * -0.95F, GameConfig.dragDamping, GameConfig.rollEnabled);
				}

				if(this.body != null && !level.aiming) {
					// The phase is read again on every call, so a hit counted by onAction or
					// handleCollision takes effect on the next update.
					int phase = this.phase = this.body.getCounter(0);
					SkeletonActor boss = this.body;
					GameScreen2 game = level.game;
					if(phase < 6 && !level.aiming) {
						this.target = level.isReadyToStart() ? level.playerActor : level.getPlayer();
						// even phases chase the target, odd phases hover and release the minions
						switch(this.phase) {
							case 0:
							case 2:
							case 4:
								this.chase(boss);
								break;
							case 1:
							case 3:
							case 5:
								// spawnReady is cleared on first use, so minions are gathered and
								// scattered only on the first odd-phase update that reaches this
								// point.
								if(this.spawnReady) {
									this.spawnReady = false;
									boss.resetOrigin();
									boss.setPivot(0.0167F, 12.0F);
									// Gathering runs only while the list is empty, so later odd
									// phases add no duplicates. Each actor found starts hidden and
									// idle.
									if(this.minions.size == 0) {
										util.ObjectList.ArrayIterator<SkeletonActor> actors = level.allActors.iterator();

										while(actors.hasNext()) {
											SkeletonActor actor = actors.next();
											if(actor.actorId.intValue() == 53) {
												actor.drawable = false;
												actor.constraintSolver.setAnimation("idle", true);
												this.minions.add(actor);
											}
										}
									}

									this.scatterMinions();
								}

								if(boss.body != null) {
									// While the body is not hit it hovers; once it is hit, the
									// else branch falls back to chase.
									if(!boss.hit) {
										targetX = boss.layer;
										targetY = androidx.datastore.preferences.protobuf.e_2.g(boss, 0.5F, boss.ticks);
										// Targets are divided by 100 to get body coordinates; the
										// check below multiplies x back by 100 to compare it with
										// layer.
										float x = GameConfig.blendValue(boss.body.getPosition().x, targetX / 100.0F, 0.05F);
										float y = GameConfig.blendValue(boss.body.getPosition().y, targetY / 100.0F, 0.05F);
										// When the blended x is more than 30 units from layer, the
										// boss faces toward targetX; closer in, it faces the
										// target actor.
										if(Math.abs(x * 100.0F - boss.layer) > 30.0F) {
											float left = boss.getBounds().x;
											boss.flipX = boss.getBounds().width * 0.5F + left < targetX;
										} else {
											float left = boss.getBounds().x;
											float center = boss.getBounds().width * 0.5F + left;
											SkeletonActor target = this.target;
											boss.flipX = center <= androidx.activity.result.d_2.g(target, 0.5F, target.x2);
										}

										float timer = this.timer;
										// After timer reaches 0.2 (advanced in steps of 0.0167
										// through Damping.advance), targetX moves two scaled
										// target widths to one side of the target. For example,
										// with flipX set and a target width of 50, targetX is the
										// d_2.g value plus 100.
										if(timer < 0.2F) {
											this.timer = Damping.advance(0.0167F, timer);
										} else {
											this.timer = 0.0F;
											SkeletonActor target = this.target;
											this.targetX = androidx.activity.result.d_2.g(target, 0.5F, target.x2)
													+ (boss.flipX ? this.target.getScaledWidth() * 2.0F : this.target.getScaledWidth() * -2.0F);
										}

										// While attacking, the body keeps its physics position and
										// the blended x and y are dropped.
										if(!this.attacking) {
											Body bossBody = boss.body;
											bossBody.setTransform(x, y, bossBody.getAngle());
										}

										if(this.phase < 6 && !this.body.hit) {
											// A live minion slides left by speedX / 100 on each
											// update. A minion marked needsUpdate is hidden and
											// parked back at its layer x.
											util.ObjectList.ArrayIterator<SkeletonActor> minionIterator = this.minions.iterator();
											while(minionIterator.hasNext()) {
												SkeletonActor minion = minionIterator.next();
												if(!minion.needsUpdate) {
													minion.drawable = true;
													float minionX = minion.body.getPosition().x - minion.speedX / 100.0F;
													Body minionBody = minion.body;
													minionBody.setTransform(minionX, minionBody.getPosition().y, 0.0F);
													minion.applyBodyOffset(minion.getScaledWidth() * -1.0F, minion.getScaledHeight() * -1.0F, GameConfig.dragDamping, GameConfig.rollEnabled);
												} else {
													minion.drawable = false;
													Body minionBody = minion.body;
													minionBody.setTransform(minion.layer / 100.0F, minionBody.getPosition().y, 0.0F);
													minion.applyBodyOffset(minion.getScaledWidth() * -1.0F, minion.getScaledHeight() * -1.0F, GameConfig.dragDamping, GameConfig.rollEnabled);
												}

												// Once the level is ready, an active drum that has
												// hit and overlaps an enabled minion starts the
												// progress tracker at the minion's bounds centre. It
												// then marks the minion, so the next update hides
												// and parks it.
												if(level.isReadyToStart()) {
													FlameTrail drum = level.drum;
													if(drum.active && drum.hasHit) {
														f3.m_2 bounds = minion.getBounds();
														if(minion.enabled && Geometry.intersects(drum.hitBox, bounds)) {
															float left = bounds.x;
															float centerX = bounds.width / 2.0F + left;
															float bottom = bounds.y;
															float centerY = bounds.height / 2.0F + bottom;
															level.getProgressTracker().start(FileEntryAdapter.computeCenteredY(level, 2.0F, centerX),
																	centerY - level.getProgressTracker().getHeight() / 2.0F);
															minion.markNeedsUpdate();
															game.overlay.play(65);
														}
													}
												}
											}
										}
									} else {
										this.chase(boss);
									}
								}
								break;
							default:
								break;
						}
					}

					// Defeat branch matching onAction. It needs exactly zero slots, and the boss's
					// needsUpdate flag keeps it to one pass.
					if(level.getHud().headSprites.slotCount == 0 && !boss.needsUpdate) {
						game.overlay.play(32);
						PuffSkill tracker = level.getProgressTracker();
						float x = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(boss, 2.0F, boss.x2));
						n_2.k(level, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(boss, 2.0F, boss.y2), tracker, x);
						boss.needsUpdate = true;
						boss.drawable = false;
						Scheduler.schedule(new ReportMidStatusTask(this), 2.0F);
					}
				}
			}
		}
	}

	/**
	 * Gives every minion a random speed of (r * 0.5 + 0.5) * 12.8, which falls between 6.4 and
	 * 12.8 (r = 0.5 gives 9.6), and enables it.
	 */
	public final void scatterMinions() {
		util.ObjectList.ArrayIterator<SkeletonActor> minionIterator = minions.iterator();
		while(minionIterator.hasNext()) {
			SkeletonActor minion = minionIterator.next();
			minion.speedX = (random.nextFloat() * 0.5F + 0.5F) * 1280.0F * 0.01F;
			minion.enabled = true;
		}
	}

	/**
	 * Routes a contact by phase. Even phases always go to handleCollision. Odd phases go there
	 * only after the boss is hit; before that, an actor with id 1 triggers overlay.play(8), and
	 * any other contact is disabled.
	 */
	public final void onContact(SkeletonActor boss, SkeletonActor other, Contact contact) {
		int phase = this.phase;
		if(phase < 6) {
			GameLevel level = this.level;
			if(!level.aiming) {
				switch(phase) {
					case 0:
					case 2:
					case 4:
						this.handleCollision(boss, other, contact);
						break;
					case 1:
					case 3:
					case 5:
						if(!boss.hit) {
							if(other.actorId.intValue() == 1) {
								level.game.overlay.play(8);
								return;
							}
							if(contact != null) {
								contact.setEnabled(false);
							}
							return;
						}
						this.handleCollision(boss, other, contact);
						break;
					default:
						return;
				}
			}
		}
	}

	/**
	 * Steers actor toward the target. The first call after runReady is set restarts the run
	 * animation, resets every minion to hidden and disabled at its layer x, and then scatters them
	 * again.
	 */
	public final void chase(SkeletonActor actor) {
		if(runReady) {
			this.active = true;
			actor.enabled = true;
			actor.constraintSolver.setAnimation("run", true);
			this.runReady = false;
			level.game.overlay.play(31);
			util.ObjectList.ArrayIterator<SkeletonActor> minionIterator = this.minions.iterator();

			while(minionIterator.hasNext()) {
				SkeletonActor minion = minionIterator.next();
				minion.needsUpdate = false;
				minion.drawable = false;
				minion.enabled = false;

				Body minionBody = minion.body;
				minionBody.setTransform(minion.layer / 100.0F, minionBody.getPosition().y, 0.0F);
				minion.applyBodyOffset(minion.getScaledWidth() * -1.0F, minion.getScaledHeight() * -1.0F, 1.0F, GameConfig.rollEnabled);
			}

			this.scatterMinions();
		}

		if(actor.body != null) {
			SkeletonActor target = this.target;
			this.targetX = androidx.activity.result.d_2.g(target, 0.5F, target.x2);
			SkeletonActor followed = this.target;
			this.targetY = androidx.datastore.preferences.protobuf.e_2.g(followed, 0.5F, followed.y2);
			// The blend rate grows with the phase. For x it is 0.008 at phase 0, 0.018 at phase 2
			// and 0.028 at phase 4; y uses 0.01, 0.02 and 0.03.
			float x = GameConfig.blendValue(actor.body.getPosition().x, targetX / 100.0F, phase / 200.0F + 0.008F);
			float y = GameConfig.blendValue(actor.body.getPosition().y, targetY / 100.0F, phase / 200.0F + 0.01F);
			float left = actor.getBounds().x;
			float center = actor.getBounds().width * 0.5F + left;
			// Facing is held while recovering, so the boss keeps the direction it had when
			// recovery began.
			if(!this.recovering) {
				SkeletonActor current = this.target;
				actor.flipX = center <= androidx.activity.result.d_2.g(current, 0.5F, current.x2);
			}

			float timer = this.timer;
			if(timer < 0.2F) {
				this.timer = Damping.advance(0.0167F, timer);
			} else {
				this.timer = 0.0F;
				SkeletonActor current = this.target;
				float targetCenter = androidx.activity.result.d_2.g(current, 0.5F, current.x2);
				float width;
				float factor;
				// With a target width of 40, targetX becomes the target's d_2.g value plus 80 when
				// flipX is set, and minus 80 otherwise.
				if(actor.flipX) {
					width = this.target.getScaledWidth();
					factor = 2.0F;
				} else {
					width = this.target.getScaledWidth();
					factor = -2.0F;
				}

				this.targetX = width * factor + targetCenter;
			}

			if(!this.attacking) {
				Body actorBody = actor.body;
				actorBody.setTransform(x, y, actorBody.getAngle());
			}
		}
	}

	/**
	 * Three checks run in order on one contact. The first fires for a targetable, enabled actor
	 * while not recovering: it plays atack and calls loseLife. The second fires for a targetable
	 * actor touching the enabled boss while recovering: it counts a hit on the boss. The third
	 * fires for an actor with id 1 while not recovering: it starts recovering. Because recovering
	 * is set only in the last check, the second check never fires in the same call that begins
	 * recovery.
	 */
	public final void handleCollision(final SkeletonActor boss, SkeletonActor other, Contact contact) {
		boolean targetable = this.canTarget(other);
		Integer key = 0;
		GameLevel level = this.level;
		if(targetable && other.enabled && !this.recovering) {
			// When the one-shot atack animation ends, the listener returns to run and clears
			// attacking; until then, attacking holds the body still.
			boss.constraintSolver.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
				@Override
				public final void onComplete() {
					boss.constraintSolver.setAnimation("run", true);
					attacking = false;
				}
			};
			attacking = true;
			level.loseLife(1, false);
			float otherY = other.y2;
			float top = boss.getBounds().y;
			// playJumpStart also runs when the actor's y2 is above 70% of the boss's height over
			// its bounds y. For example, bounds y 100 and height 200 give a threshold of 240.
			if(otherY > boss.getBounds().height * 0.7F + top) {
				this.playJumpStart(other);
			}

			Body otherBody = other.body;
			if(otherBody != null) {
				// Pushes the actor in the direction the boss faces: +5 on x when flipX is set, -5
				// otherwise, with 7 on y.
				otherBody.setLinearVelocity(boss.flipX ? 5.0F : -5.0F, 7.0F);
			}

			if(contact != null) {
				contact.setEnabled(false);
			}
		}

		if(this.canTarget(other) && boss.enabled && this.recovering) {
			// Disabling the boss keeps this branch from counting the same hit again until the 0.5
			// s task re-enables it.
			boss.enabled = false;
			boss.setCounter(key, boss.getCounter(key) + 1);
			level.game.overlay.play(8);
			this.playJumpStart(other);
			int remaining = level.getHud().headSprites.slotCount - 1;
			level.getHud().headSprites.slotCount = remaining;
			Scheduler.schedule(new Scheduler.Task() {
				@Override
				public final void run() {
					recovering = false;
					runReady = true;
					attacking = false;
					boss.enabled = true;
					boss.reset();
				}
			}, 0.5F);
			if(contact != null) {
				contact.setEnabled(false);
			}
		}

		if(other.actorId.intValue() == 1 && !this.recovering) {
			level.game.overlay.play(8);
			// attacking is set as well, so chase and hover stop moving the body during recovery.
			this.recovering = true;
			this.attacking = true;
			boss.constraintSolver.setAnimation("idle", true);
			float center = androidx.activity.result.d_2.g(boss, 0.5F, boss.x2);
			SkeletonActor shield = this.shield;
			// The shield is placed from the boss's d_2.g value, and its y is set to the boss's y2
			// plus its scaled height.
			shield.x2 = androidx.fragment.app.u0.l(shield, 0.5F, center);
			float bossY = boss.y2;
			shield.y2 = boss.getScaledHeight() + bossY;
			this.cooldown = 0.0F;
			this.animation = "run";
			this.looping = true;
			level.game.overlay.play(32);
		}
	}
}
