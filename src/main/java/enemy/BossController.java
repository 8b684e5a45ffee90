/*
 * A boss enemy whose behaviour depends on a phase that notifyTarget reads each update from the
 * body's counter 0. In even phases (0, 2, 4) it follows the player, and in odd phases (1, 3, 5) it
 * walks to a home x and launches the collected minions (actors with id 39). onBeginContact handles
 * collisions: it hurts the player, makes the boss vulnerable, and on a hit raises the counter and
 * lowers the HUD slot count. It also sets retreatPending or advancePending, which the next
 * notifyTarget applies. When the slot count runs out, the boss is hidden and a result screen is
 * scheduled two seconds later; onAction can start the same sequence.
 */
package enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import java.util.Random;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;
import r3.AnimationController;
import app.App;
import com.facebook.login.r_2;
import a0.n_2;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import geom.TouchEvent;
import app.effects.FileEntryAdapter;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import app.effects.Damping;
import app.scene.SkeletonActor;
import app.effects2.PuffSkill;
import util.ObjectList;
import util.Scheduler;

public final class BossController extends EnemyBase {
	/**
	 * Filled once, on the first odd-phase init while empty, with every actor of id 39 (hidden).
	 * Launches show them, and clearMinions hides them but keeps them listed for reuse.
	 */
	public final ObjectList<SkeletonActor> spawnedMinions;
	public final Random random3;
	/**
	 * Values 0 to 5 select behaviour; 6 or more turns off all phase logic.
	 */
	public int phase;
	public float idleTimer;
	/**
	 * Kept at 100 times the physics position; divided by 100 before each setTransform.
	 */
	public float targetX;
	/**
	 * While true, even-phase following skips moving the body, so an attack plays in place until
	 * its listener clears it.
	 */
	public boolean chasing;
	/**
	 * Marks the boss as vulnerable: the next contact with a targetable actor scores a hit instead
	 * of hurting the player. In even phases it also freezes facing.
	 */
	public boolean dashing;
	public float dashTimer;
	public boolean approaching;
	public boolean launchPending;
	public boolean repositioning;
	/**
	 * Set after a hit in an even phase, so the next odd phase starts by clearing the scheduler and
	 * gathering minions.
	 */
	public boolean initPending;
	public String animName;
	public boolean animLoop;
	/**
	 * Counts minions caught in one odd phase. With 0, 1 and then 2 stored, the third catch makes
	 * the boss vulnerable and resets the count to 0.
	 */
	public int hitCount;
	/**
	 * Set on a hit in an odd phase and applied at the start of the next notifyTarget. Example: a
	 * hit in phase 1 makes the counter 2, and the boss re-enters following with a fresh target.
	 */
	public boolean retreatPending;
	/**
	 * Set on a hit in an even phase. Example: a hit in phase 0 makes the counter 1, and the
	 * odd-phase init runs.
	 */
	public boolean advancePending;
	/**
	 * Lets only one minion contact count per launch; reset when minions are launched.
	 */
	public boolean rewardGiven;
	public final SkeletonActor boss;
	/**
	 * Scratch vectors reused for the per-frame distance check, so no vector is allocated each
	 * frame.
	 */
	public final TouchEvent pointA = new TouchEvent(), pointB = new TouchEvent();

	public BossController(GameScreen2 game2) {
		super(game2);
		this.spawnedMinions = new ObjectList<>();
		this.random3 = new Random();
		this.phase = 0;
		this.idleTimer = 0.0F;
		this.targetX = 0.0F;
		this.chasing = false;
		this.dashing = false;
		this.dashTimer = 0.0F;
		// Starts true so the first odd-phase arrival switches to idle and schedules
		// ResumeFlagTask.
		this.approaching = true;
		this.launchPending = false;
		// Starts true so the first even-phase update picks a target and plays the run animation.
		this.repositioning = true;
		this.initPending = false;
		this.animName = "idle";
		this.animLoop = true;
		this.hitCount = 0;
		this.retreatPending = false;
		this.advancePending = false;
		this.rewardGiven = false;
		// The cast and the calls after it expect the lookup by label "CONFU" to return an actor.
		this.boss = (SkeletonActor) game2.getAtlasSet().getSkeletons().find(TileType.fromLabel("CONFU"));
		this.boss.setAnimationMode(0, 1);
		this.boss.setSize(0.120000005F, 0.125F);
		this.boss.frameIndex = 0;
	}

	@Override
	public final void onAction(int amount) {
		boolean dashing = this.dashing;
		GameLevel level = this.level;
		if (!dashing && !this.repositioning) {
			int phase = this.phase;
			if (phase < 6 && (phase == 0 || phase == 2 || phase == 4)) {
				this.dashing = true;
				this.chasing = true;
				this.dashTimer = 0.0F;
				this.animName = "run";
				this.animLoop = true;
				level.game.overlay.play(22);
				this.body.constraintSolver.setAnimation("idle", true);
				int remaining = level.getHud().headSprites.slotCount - amount;
				level.getHud().headSprites.slotCount = remaining;
			}
		}

		// Uses <= because amount can overshoot zero. needsUpdate, set just below, keeps the
		// sequence from running twice.
		if (level.getHud().headSprites.slotCount <= 0 && !this.body.needsUpdate) {
			PuffSkill puffSkill = level.getProgressTracker();
			SkeletonActor body = this.body;
			float offsetX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(body, 2.0F, body.x2));
			SkeletonActor current = this.body;
			n_2.k(level, 2.0F, JalriNiaSettings.divideAndOffset(current, 2.0F, current.y2), puffSkill, offsetX);
			SkeletonActor defeated = this.body;
			defeated.drawable = false;
			defeated.needsUpdate = true;
			Scheduler.schedule(new Scheduler.Task() {
				@Override
				public final void run() {
					EnemyBase enemy = BossController.this;
					GameLevel level = enemy.level;
					level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, enemy.level.getHud().timer.getTime(), enemy.level.getHud().bones.count, enemy.level.getHud().score.value);
				}
			}, 2.0F);
		}

	}

	@Override
	public final void notifyTarget() {
		super.notifyTarget();
		if (this.phase < 6) {
			if (this.retreatPending) {
				this.retreatPending = false;
				this.repositioning = true;
				this.chasing = false;
				// Re-enables the body, which was disabled when the hit was scored.
				this.body.enabled = true;
				this.clearMinions();
			}

			if (this.advancePending) {
				this.advancePending = false;
				this.initPending = true;
				this.chasing = true;
				this.hitCount = 0;
				this.body.enabled = true;
				this.approaching = true;
				this.launchPending = false;
				this.clearMinions();
			}

			SkeletonActor body = this.body;
			if (body.body != null) {
				float widthShift;
				// Facing left uses a larger backward shift (-1.1 against -0.91 of width) and an
				// extra 0.2 width offset, so the collider follows the mirrored sprite.
				if (body.flipX) {
					body.applyBodyOffset(body.getScaledWidth() * -1.1F, this.body.getScaledHeight() * -0.96F, GameConfig.dragDamping, GameConfig.rollEnabled);
					widthShift = 0.2F;
				} else {
					body.applyBodyOffset(body.getScaledWidth() * -0.91F, this.body.getScaledHeight() * -0.96F, GameConfig.dragDamping, GameConfig.rollEnabled);
					widthShift = 0.0F;
				}

				SkeletonActor resized = this.body;
				resized.setOffsets(resized.getScaledWidth() * (widthShift + 0.18F), this.body.getScaledHeight() * 0.12F, this.body.getScaledWidth() * -0.54F, this.body.getScaledHeight() * -0.14F);
			}

			SkeletonActor current = this.body;
			if (current != null) {
				GameLevel level = this.level;
				// Movement is skipped entirely while the level is aiming.
				if (!level.aiming) {
					int phase = current.getCounter(0);
					this.phase = phase;
					SkeletonActor actor = this.body;
					GameScreen2 game = level.game;
					if (phase < 6) {
						Body physics = actor.body;
						if (physics != null) {
							AnimationController animation = actor.constraintSolver;
							if (phase == 1 || phase == 3 || phase == 5) {
								// odd phases: walk back home, then launch the minions
								boolean initPending = this.initPending;
								ObjectList<SkeletonActor> minions = this.spawnedMinions;
								if (initPending) {
									App.logger.info("INIT LEVEL 2",
											">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
									Scheduler.getInstance().clear();
									animation.timeScale = 1.0F;
									animation.setAnimation("run", true);
									this.initPending = false;
									this.targetX = actor.layer;
									game.overlay.play(21);
									// Minions are gathered only into an empty list, so later odd
									// phases reuse the same actors.
									if (minions.size == 0) {
										ObjectList.ArrayIterator<SkeletonActor> actors = level.allActors.iterator();
										while (actors.hasNext()) {
											SkeletonActor candidate = actors.next();
											if (candidate.actorId == 39) {
												candidate.drawable = false;
												minions.add(candidate);
											}
										}
									}
								} else {
									this.targetX = actor.layer;
									// Moves toward the home x by factor 0.025 per frame.
									float blendedX = GameConfig.blendValue(physics.getPosition().x, this.targetX / 100.0F, 0.025F);
									float targetX = this.targetX;
									TouchEvent pointA = this.pointA;
									pointA.set(blendedX * 100.0F, 0.0F, 0.0F);
									TouchEvent pointB = this.pointB;
									pointB.set(targetX, 0.0F, 0.0F);
									float dx = pointB.x - pointA.x;
									float dy = pointB.y - pointA.y;
									float dz = pointB.z - pointA.z;
									// Only x is nonzero, so this is |targetX - blended x * 100|.
									// Example: 450 against 500 gives 50, which is at least 20, so
									// the boss keeps walking.
									if ((float) Math.sqrt(dz * dz + (dy * dy + dx * dx)) >= 20.0F && this.approaching) {
										Body physicsBody = actor.body;
										physicsBody.setTransform(blendedX, physicsBody.getPosition().y, actor.body.getAngle());
										if (actor.body != null) {
											actor.flipX = this.targetX >= e_2.h(level, 0.5F, level.getPlayerActor().x2);
										}
									} else {
										Body physicsBody = actor.body;
										physicsBody.setTransform(this.targetX / 100.0F, physicsBody.getPosition().y, actor.body.getAngle());
										if (this.approaching) {
											this.approaching = false;
											animation.setAnimation("idle", true);
											Scheduler.schedule(new ResumeFlagTask(this), 1.0F);
										} else {
											actor.flipX = d_2.g(actor, 0.5F, actor.x2)
													<= e_2.h(level, 0.5F, level.getPlayerActor().x2);
										}
									}

									// Launch: shows each minion, clears its hit state and gives it
									// a random second pivot value in [0.05, 1.05). The attack
									// animation's IdleTask listener runs when it completes.
									if (this.launchPending) {
										this.rewardGiven = false;
										animation.timeScale = 2.0F;
										this.launchPending = false;
										level.startShake(0.05F);
										game.overlay.play(11);
										ObjectList.ArrayIterator<SkeletonActor> iterator = minions.iterator();
										boolean first = true;
										while (iterator.hasNext()) {
											SkeletonActor minion = iterator.next();
											minion.drawable = true;
											minion.clearHit();
											minion.setPivot(0.0167F, this.random3.nextFloat() + 0.05F);
											// only the first minion is placed relative to the player
											if (first) {
												minion.x2 = u0.l(minion, 0.5F, e_2.h(level, 0.5F, level.getPlayerActor().x2));
												minion.syncBody();
												first = false;
											}
										}

										animation.setAnimation("atack", false).listener = new IdleTask(this, actor);
									}
								}
							} else if (phase == 0 || phase == 2 || phase == 4) {
								// even phases: follow the player
								boolean repositioning = this.repositioning;
								float leftOffset = -2.0F;
								if (repositioning) {
									animation.timeScale = 1.0F;
									animation.setAnimation("run", true);
									this.repositioning = false;
									// Targets two units to one side of the player's centre, chosen
									// by the player's facing.
									this.targetX = e_2.h(level, 0.5F, level.getPlayerActor().x2)
											+ (level.getPlayerActor().flipX ? r_2.e(level, 2.0F) : r_2.e(level, -2.0F));
									game.overlay.play(21);
								}

								// The chase speed rises with phase: the factor is 0.008 in phase
								// 0, 0.012 in phase 2 and 0.016 in phase 4.
								float blendedX = GameConfig.blendValue(actor.body.getPosition().x, this.targetX / 100.0F, this.phase / 500.0F + 0.008F);
								float idleTimer = this.idleTimer;
								// Once the timer reaches 0.2 it resets, and the target is re-aimed
								// beside the player on the side set by the boss's own facing.
								if (idleTimer < 0.2F) {
									this.idleTimer = Damping.advance(0.0167F, idleTimer);
								} else {
									this.idleTimer = 0.0F;
									this.targetX = e_2.h(level, 0.5F, level.getPlayerActor().x2)
											+ r_2.e(level, actor.flipX ? 2.0F : leftOffset);
								}

								if (!this.chasing) {
									Body physicsBody = actor.body;
									physicsBody.setTransform(blendedX, physicsBody.getPosition().y, actor.body.getAngle());
								}

								if (actor.body != null) {
									float left = actor.getBounds().x;
									float centerX = actor.getBounds().width * 0.5F + left;
									if (!this.dashing) {
										actor.flipX = centerX <= e_2.h(level, 0.5F, level.getPlayerActor().x2);
									}
								}
							}
						}
					}

					// Same defeat sequence as in onAction, but triggered here only at exactly
					// zero, with the result shown through WaveSpawnTask.
					if (level.getHud().headSprites.slotCount == 0 && !actor.needsUpdate) {
						game.overlay.play(22);
						PuffSkill puffSkill = level.getProgressTracker();
						float offsetX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.x2));
						n_2.k(level, 2.0F, JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.y2), puffSkill, offsetX);
						actor.drawable = false;
						actor.needsUpdate = true;
						Scheduler.schedule(new WaveSpawnTask(this), 2.0F);
					}

				}
			}
		}
	}

	public final void onBeginContact(SkeletonActor self, SkeletonActor other, Contact contact) {
		int phase = this.phase;
		if (phase < 6) {
			GameLevel level = this.level;
			if (phase == 1 || phase == 3 || phase == 5) {
				// Touching a targetable actor while not vulnerable hurts the player and knocks
				// them 6.4 units horizontally, away along the boss's facing, and 10.08 up.
				if (this.canTarget(other) && other.enabled && !this.dashing) {
					level.hitPlayer(1, false);
					Body physics = other.body;
					if (physics != null) {
						physics.setLinearVelocity((self.flipX ? 1 : -1) * 6.3999996F, 10.08F);
					}
				}

				// Catching a launched minion removes it, pulses the boss for two cycles and shows
				// the puff effect.
				if (other.actorId == 39 && !this.dashing && other.enabled && !this.rewardGiven) {
					this.rewardGiven = true;
					level.game.overlay.play(8);
					other.needsUpdate = true;
					other.enabled = false;
					if (!self.pulsing) {
						self.pulsing = true;
						self.pulseCycles = 2;
					}

					PuffSkill puffSkill = level.getProgressTracker();
					float offsetX = FileEntryAdapter.computeCenteredY(level, 2.0F, PerfHelper.scaledValueFromBody(other, 2.0F, other.x2));
					n_2.k(level, 2.0F, JalriNiaSettings.divideAndOffset(other, 2.0F, other.y2), puffSkill, offsetX);
					level.game.overlay.play(22);
					int hitCount = this.hitCount;
					if (hitCount >= 2) {
						self.constraintSolver.setAnimation("idle", true);
						this.dashTimer = 0.0F;
						this.dashing = true;
						this.hitCount = 0;
						Scheduler.getInstance().clear();
					} else {
						this.hitCount = hitCount + 1;
					}
				}
			} else if (phase == 0 || phase == 2 || phase == 4) {
				if (this.canTarget(other) && other.enabled && !this.dashing) {
					// The attack animation holds the boss in place through chasing until
					// onComplete goes back to running.
					self.constraintSolver.setAnimation("atack", false).listener = new AnimationController.AnimationListener() {
						@Override
						public final void onComplete() {
							self.constraintSolver.setAnimation("run", true);
							BossController.this.chasing = false;
						}
					};
					this.chasing = true;
					level.hitPlayer(1, false);
					Body physics = other.body;
					if (physics != null) {
						physics.setLinearVelocity(self.flipX ? 5.0F : -5.0F, 7.0F);
					}
				}

				// Contact with an actor of id 1 makes the boss vulnerable, unless it is
				// repositioning.
				if (other.actorId == 1 && !this.dashing && !this.repositioning) {
					level.game.overlay.play(8);
					self.constraintSolver.setAnimation("idle", true);
					int currentPhase = this.phase;
					if (currentPhase == 0 || currentPhase == 2 || currentPhase == 4) {
						this.dashing = true;
						this.chasing = true;
						this.dashTimer = 0.0F;
						this.animName = "run";
						this.animLoop = true;
						level.game.overlay.play(22);
					}
				}
			}

			// Scores a hit. The boss is disabled until the next notifyTarget applies the pending
			// flag, so one contact counts once. Counter 0 goes up by one, which moves the phase
			// on.
			if (this.canTarget(other) && self.enabled && this.dashing) {
				self.enabled = false;
				this.dashing = false;
				int hits = self.getCounter(0) + 1;
				self.setCounter(0, hits);
				level.game.overlay.play(8);
				this.playJumpStart(other);
				int remaining = level.getHud().headSprites.slotCount - 1;
				level.getHud().headSprites.slotCount = remaining;
				int currentPhase = this.phase;
				if (currentPhase == 1 || currentPhase == 3 || currentPhase == 5) {
					this.advancePending = false;
					this.retreatPending = true;
					return;
				}

				if (currentPhase == 0 || currentPhase == 2 || currentPhase == 4) {
					this.retreatPending = false;
					this.advancePending = true;
				}
			}

		}
	}

	/**
	 * Hides and resets each minion, but keeps them in the list for the next launch.
	 */
	public final void clearMinions() {
		ObjectList.ArrayIterator<SkeletonActor> iterator = this.spawnedMinions.iterator();

		while (iterator.hasNext()) {
			SkeletonActor minion = iterator.next();
			minion.drawable = false;
			minion.needsUpdate = false;
			minion.reset();
		}
	}
}
