/*
 * Runs a boss fight in which the boss hops between numbered event points, grows an ice shard near
 * the actor, and can be hurt only after a bomb stuns it. update keeps the boss facing the actor
 * and drives processBossLevel, whose timer alternates a fade-out-and-teleport cycle with growIce.
 * render counts down the stun and draws the confusion sprite. processBodyCollision hurts the
 * actor, stuns the boss on a bomb, and on a stunned hit increments the hit count kept in the
 * boss's integer slot 0, which update reads back. The teleport rest and the shard damage timing
 * shrink as hits add up, and reset restores the starting state.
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

/*
 * Boss that teleports between the CK event points and grows an ice shard
 * on a point near the actor. A bomb hit makes it dizzy and weak, and only
 * then can the actor hurt it.
 */
public class Boss8 extends Behaviour {

	/**
	 * Hits the boss takes before update stops running its logic; it also bounds the per-hit
	 * scaling of the teleport rest and shard timing.
	 */
	public static int BOSS_NUMBER_OF_LIFE = 6;
	private static final String ANIMATION_IDLE = "idle";
	private static final String ANIMATION_ATACK = "atack";
	private static final String ANIMATION_RUN_ATACK = "ssatack";

	private final String TAG_PREFIX = "CK";
	private final String TAG_SHARD = "SHARD";

	private int numberOfHits = 0;
	/**
	 * Teleport-cycle timer in seconds at a delta correction of 1; starting at 3.0 triggers a cycle
	 * on the first tick, since REST_TELEPORT never exceeds 3.0.
	 */
	private float level1DelayCaptureActorPosition = 3.0f;
	private boolean dizzy = false;
	private boolean weak = false;
	/**
	 * Seconds spent stunned; render ends the stun once it reaches 3.0.
	 */
	private float weakCounter = 00.0f;
	private boolean initLevel1 = true;
	private boolean initLevel2 = true;
	private boolean initLevel3 = true;
	private boolean initLevel4 = true;
	private final String ANIMATION_TO_RETURN = ANIMATION_IDLE;
	private final boolean ANIMATION_TO_RETURN_LOOP = true;
	private float REST_TELEPORT = 3.0f;

	/**
	 * Event point of the last teleport, so teleport never picks the same point twice in a row.
	 */
	private GameSprite previous;
	private GameSprite shard;
	/**
	 * Set by teleport only when a move succeeds; growIce places a shard only while it is true.
	 */
	private boolean canAtack = false;
	private boolean pointFound = false;
	/**
	 * Fraction of the shard animation after which the shard can hurt the actor.
	 */
	private  float damagePrecisionAnimation = 0.9f;
	/**
	 * True while the shard is shown; it holds back the next fade-out and teleport until the shard
	 * finishes.
	 */
	private boolean  iceGrowing = false;

	private final GameSprite confusion;

	public Boss8(JalneTorGame mgdx) {
		super(mgdx);
		// Stun indicator drawn by render; processBodyCollision positions it above the boss when a
		// bomb lands.
		confusion = mgdx.getBuilder().spriteBuilder.createsprite("CONFU");
		confusion.setPlayMode(0, Animation.PlayMode.NORMAL);
		confusion.setSize(getNormalizedWidth(256) * 0.6f, getNormalizedHeight(150) * 0.6f);
		confusion.setAnimation(0);
	}

	@Override
	public void render(Batch canvas) {
		{
			if (weak) {
				// Adding 0.0167 per frame (about 1/60 s) ends the stun after roughly 180 frames at
				// a correction of 1.
				if (weakCounter < 3.0f) {
					weakCounter = weakCounter + (0.0167f * getDeltaTimeCorrection());
				} else {
					weak = false;
					int actualState = numberOfHits;
					// Putting the timer back at 3.0 makes the next teleport cycle start right away
					// once the stun ends.
					level1DelayCaptureActorPosition = 3.0f;
					dizzy = false;

				}
				if (!boss.getDestroyed())
					confusion.draw(canvas);
			}

		}
	}

	@Override
	public void update() {

		if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
			if (shard != null) {
				// Past 95% of its animation the shard is hidden, made harmless and rewound, so it
				// does not loop.
				if (shard.isAnimationFinished(0, 0.95f)) {
					shard.resetElapsedTime();
					shard.setValidForCollision(false);
					shard.setDrawMain(false);
					iceGrowing = false;
				} else {
					iceGrowing = shard.getDrawMain();
					// Damage starts earlier as hits grow: 0.9 with no hits, 0.9 - 5 × 0.0667 =
					// 0.5665 after five.
					damagePrecisionAnimation = 0.9f - (numberOfHits * 0.0667f);
					if (shard.isAnimationFinished(0, damagePrecisionAnimation)) {
						if (Intersector.overlaps(shard.getBones(), gp.getActor().getBones())) {
							if (gp.getActor().isValidationForCollision() && shard.isValidationForCollision()) {
								gp.hitActor(1, false);
								// Turning off the shard's collision after one hit stops it hurting
								// the actor again until resetShard re-arms it.
								shard.setValidForCollision(false);
							}
						}
					}
				}

			}

			if (boss.getBody() != null) {
				// Compares centres so the boss faces the actor; zeroing velocity keeps physics
				// from moving it between teleports.
				boolean midLeft = boss.getBones().x + (0.5f * boss.getBones().width) <= gp.getActor().getX()
						+ (0.5f * gp.getActor().getWidth());
				boss.flipx(midLeft);
				boss.getBody().setLinearVelocity(0.0f, 0.0f);
			}

			if (boss != null && gp.isBossMapTypeStarted()) {
				// The hit count is read from the boss sprite's integer slot 0, which
				// processBodyCollision increments.
				numberOfHits = boss.getInteger(0);
				processBossLevel(boss);
			} else {
				boss.updateSpriteBasedOnBody(100.0f, boss.getWidth() * -1.0f, boss.getHeight() * -1.05f,
						getSmoothMovementFactor());
			}
		}
	}

	private void processBossLevel(final GameSprite boss) {
		// here you will choose what to do based on the boss life level.

		/** level 1
		 * 
		 */

		if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
			// Runs on the first tick and again after each stunned hit, because
			// processBodyCollision sets initLevel1 back to true; initShard searches only while
			// shard is null.
			if (initLevel1) {

				boss.updateSpriteBasedOnBody(100.0f, boss.getWidth() * -1.0f, boss.getHeight() * -1.05f,
						getSmoothMovementFactor());
				boss.getAnimationState().setTimeScale(1.0f);
				boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
				initLevel1 = false;
				gp.getMgdx().getSoundManager().play(19);
				initShard();
			}

			if (boss.getBody() != null) {
				// The rest between cycles shrinks by 0.167 s per hit: 3.0 with no hits, 3.0 - 5 ×
				// 0.167 = 2.165 after five.
				REST_TELEPORT = 3.0f - (numberOfHits * 0.167f);
				if (level1DelayCaptureActorPosition < REST_TELEPORT) {
					level1DelayCaptureActorPosition = level1DelayCaptureActorPosition + (0.0167f * getDeltaTimeCorrection());
				} else {
					level1DelayCaptureActorPosition = 0;
					if (!dizzy) {
						// No fade-out starts while a shard grows; the complete listener teleports
						// only if no bomb stunned the boss during the animation.
						if (!iceGrowing) {
							boss.fadeOut(false, 0.0167f);
							boss.getAnimationState().setAnimation(0, ANIMATION_RUN_ATACK, false)
									.setListener(new AnimationState.AnimationStateAdapter() {
										@Override
										public void complete(AnimationState.TrackEntry entry) {
											super.complete(entry);
											if (!dizzy) {
												boss.getAnimationState().setAnimation(0, ANIMATION_TO_RETURN,
														ANIMATION_TO_RETURN_LOOP);
												teleport();
											}
										}
									});
						}

						// canAtack here comes from the previous finished teleport, since the new
						// teleport runs only when the run-attack animation completes.
						if (canAtack)
							growIce();
					} else
						boss.resetFadeOut(false);
				}

				if (!dizzy) {

				}
			}

		}

		/** is it dead?
		 *
		 */
		if (gp.getHud().getBossLifes().getNumberOfBossLife() == 0 && !boss.getDestroyed()) {
			gp.getMgdx().getSoundManager().play(20);
			gp.getPuffSmoke().play(
					boss.getX() + (boss.getWidth() / 2.0f) - (gp.getPuffSmoke().getWidth() / 2.0f),
					boss.getY() + (boss.getHeight() / 2.0f) - (gp.getPuffSmoke().getHeight() / 2.0f));
			// Marking the boss destroyed stops this block from running again; the level-completed
			// window opens 2 s later.
			boss.setDrawMain(false);
			boss.setDestroyed(true);

			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					gp.getMgdx().getWindowsManager().showLevelCompleted(gp.getCurrentMap(), 3,
							gp.getHud().getLifeManager().getTotalNumberOfLifes(),
							gp.getHud().getTimeManager().getTime(), gp.getHud().getBonesCollection().getNumberOfBones(),
							gp.getHud().getScoreManager().getScore());
				}
			}, 2f);
		}

	}

	public void processBodyCollision(final GameSprite boss, final GameSprite gameSprite2, Contact contact) {
		// While fading out the boss is untouchable: the contact is disabled so bodies pass
		// through.
		if (boss.isFaddingOut()) {
			if (contact != null)
				contact.setEnabled(false);
		}
		if (numberOfHits < BOSS_NUMBER_OF_LIFE) {
			// Touching an unstunned boss that is not fading and has alpha above 0.3 hurts the
			// actor.
			if (isSpriteCurrentActor(gameSprite2) && gameSprite2.isValidationForCollision() && !weak
					&& !boss.isFaddingOut() && boss.getColor(false).a > 0.3f) {
				gp.hitActor(1, false);

				boss.getAnimationState().setAnimation(0, ANIMATION_ATACK, false)
						.setListener(new AnimationState.AnimationStateAdapter() {
					@Override
					public void complete(AnimationState.TrackEntry entry) {
						super.complete(entry);
						// Idle is restored only while the timer is under 80% of the rest, e.g.
						// below 2.4 s with no hits.
						if (level1DelayCaptureActorPosition < REST_TELEPORT * 0.8f)
							boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
					}
				});
				// Pushes the actor up and away: a flipped boss sits left of the actor, so the push
				// is to the right.
				if (gameSprite2.getBody() != null)
					gameSprite2.getBody().setLinearVelocity(boss.isXFlipped() ? 5.0f : -5.0f, 7.0f);
			}
			if (isSpriteCurrentActor(gameSprite2) && boss.isValidationForCollision() && weak && !boss.isFaddingOut()
					&& boss.getColor(false).a > 0.5f) {
				// Switching boss collision off for 0.5 s makes one contact count as a single hit;
				// the timer then clears the stun, re-enables collision and, unless fading, sets
				// the timer to 3.0 so the next cycle starts at once.
				boss.setValidForCollision(false);
				boss.setInteger(0, boss.getInteger(0) + 1);
				gp.getMgdx().getSoundManager().play(8);
				gp.getCollManager().forceSimpleJump(0.0f);
				gp.getHud().getBossLifes()
						.setNumberOfBossLife(gp.getHud().getBossLifes().getNumberOfBossLife() - 1);

				initLevel1 = true;
				dizzy = false;
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {

						if (!boss.isFaddingOut()) {
							level1DelayCaptureActorPosition = 3.0f;
						}
						weak = false;
						boss.setValidForCollision(true);
					}
				}, 0.5f);

			}

			// A bomb stuns the boss for the 3 s counted in render, only if it is not already
			// stunned and is visible enough.
			if (gameSprite2.getId() == OBGSpritesID.BOME.getId()) {
				if (!weak && !boss.isFaddingOut() && boss.getColor(false).a > 0.5f) {
					gp.getMgdx().getSoundManager().play(8);
					weak = true;
					dizzy = true;
					boss.getAnimationState().setAnimation(0, ANIMATION_IDLE, true);
					confusion.setX(boss.getX() + (boss.getWidth() * 0.5f) - confusion.getWidth() * 0.5f);
					confusion.setY(boss.getY() + boss.getHeight());
					weakCounter = 0;
					gp.getMgdx().getSoundManager().play(20);
				}
			}

		}
	}

	private void teleport() {
		canAtack = false;
		// Draws one of CK1 to CK6; if that tag matches only the previous point or none, the boss
		// stays put and canAtack stays false.
		String tagToCapture = TAG_PREFIX + (1 + rnd.nextInt(6));

		for (GameSprite gameSprite : mgdx.getBuilder().SPRITES) {
			// With no previous point yet, the first sprite tagged CK3 counts as previous, so the
			// first teleport cannot land there.
			if (previous== null)
				if (gameSprite.getTag().contains("CK3"))
					previous = gameSprite;
			if (gameSprite.getId() == OBGSpritesID.EVENT.getId()) {
				if (gameSprite.getTag().contains(tagToCapture)) {
					if (gameSprite != previous) {
						// Dividing by 100 turns sprite pixels into body units, matching the 100
						// scale passed to updateSpriteBasedOnBody.
						boss.getBody().setTransform(
								(gameSprite.getX() + (gameSprite.getWidth() * 0.5f)) / 100.0f,
								(gameSprite.getY() + (boss.getHeight() * 0.3f)) / 100.0f, 0);
						boss.updateSpriteBasedOnBody(100.0f, boss.getWidth() * -1.0f, boss.getHeight() * -1.05f,
								1.0f);
						boss.fadeIn(0.0167f);
						Gdx.app.log("FOUND!", "tagToCapture " + tagToCapture);
						previous = gameSprite;
						canAtack = true;
						break;
					}
				}
			}
		}
	}

	private void initShard() {
		// Takes the first sprite whose tag contains SHARD and keeps it hidden until growIce shows
		// it.
		if (shard == null) {
			for (GameSprite gameSprite : mgdx.getBuilder().SPRITES) {
				if (gameSprite.getTag().contains(TAG_SHARD)) {
					shard = gameSprite;
					shard.setDrawMain(false);
					shard.setValidForCollision(false);
					break;
				}
			}
		}
	}

	private void resetShard() {
		if (shard != null) {
			shard.resetElapsedTime();
			shard.setDrawMain(true);
			shard.setValidForCollision(true);
		}
	}

	/**
	 * GERAR  ICE
	 */
	private void growIce() {
		pointFound = false;
		if (shard != null) {
			// First choice is an event point overlapping the actor but not the boss, with the
			// shard offset left by 20% of its width and down by 10% of its height.
			for (GameSprite gameSprite : mgdx.getBuilder().SPRITES) {
				if (gameSprite.getId() == OBGSpritesID.EVENT.getId()) {
					if (Intersector.overlaps(gameSprite.getBones(), gp.getActor().getBones())) {
						if (!Intersector.overlaps(gameSprite.getBones(), boss.getBones())) {
							if (canAtack) {
								gp.getMgdx().getSoundManager().play(33);
								shard.setX(gameSprite.getX() - (shard.getWidth() * 0.2f));
								shard.setY(gameSprite.getY() - (shard.getHeight() * 0.1f));
								resetShard();
								pointFound = true;
								break;
							}
						}
					}
				}
			}

			// Fallback draws a random CK tag; if no free point carries it, no shard grows this
			// cycle.
			if (!pointFound) {
				String tagToCapture = TAG_PREFIX + (1 + rnd.nextInt(6));
				for (GameSprite gameSprite : mgdx.getBuilder().SPRITES) {
					if (gameSprite.getId() == OBGSpritesID.EVENT.getId()) {
						if (!Intersector.overlaps(gameSprite.getBones(), boss.getBones())) {
							if (canAtack) {
								if (gameSprite.getTag().contains(tagToCapture)) {
									gp.getMgdx().getSoundManager().play(33);
									shard.setX(gameSprite.getX() - (shard.getWidth() * 0.2f));
									shard.setY(gameSprite.getY() - (shard.getHeight() * 0.1f));
									resetShard();
									pointFound = true;
									break;
								}

							}
						}
					}
				}

			}
		}

	}

	public void reset() {
		// Clearing shard makes initShard search the sprite list again on the next start.
		previous = null;shard=null;iceGrowing = false;canAtack = false;pointFound = false;REST_TELEPORT= 3.0f;
		previous =null;
		numberOfHits = 0;
		weakCounter = 00.0f;
		dizzy = false;
		weak=false;
		level1DelayCaptureActorPosition = 3.0f;
		initLevel1 = true;
		initLevel2 = true;
		initLevel3 = true;
		initLevel4 = true;
		// Showing the boss and clearing destroyed lets the death check in processBossLevel fire
		// again.
		if (boss != null) {
			boss.setDrawMain(true);
			boss.setDestroyed(false);
			boss.getAnimationState().clearListeners();
		}
	}
}
