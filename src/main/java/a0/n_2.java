/*
 * Static arithmetic helpers with no state: one multiplies four factors, one resizes an actor and
 * derives an origin from its new width, and one starts a puff effect at a position offset by the
 * level's tracker height.
 */
package a0;

import app.effects2.PuffSkill;
import app.scene.Actor;
import game.level.GameLevel;

/**
 * Small computations of the game that the shrinker moved into one class.
 */
public final class n_2 {
    private n_2() {
    }

    /** The product of four factors, e.g. a font scale: scale * 0.00108 * 0.7 * 1280. */
    public static float f(float a, float b, float c, float d) {
        return a * b * c * d;
    }

    /**
     * Sets the actor's animation mode and size and returns the given share of its new scaled
     * width, its origin x.
     */
    public static float g(Actor actor, int index, int mode, float width, float height, float share) {
        // Mode is set first and the width is read only after setSize, so the share applies to the
        // new size.
        actor.setAnimationMode(index, mode);
        actor.setSize(width, height);
        return actor.getScaledWidth() * share;
    }

    /**
     * Starts the puff effect at x with its centre at y: y less the tracker's height over divisor.
     */
    public static void k(GameLevel level, float divisor, float y, PuffSkill effect, float x) {
        // With a tracker height of 40, divisor 2 and y 100, the effect starts at y 80.
        effect.start(x, y - level.getProgressTracker().getHeight() / divisor);
    }
}
