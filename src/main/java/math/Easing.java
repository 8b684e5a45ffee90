/*
 * Holds one static positioning formula; the private constructor keeps the class from being
 * instantiated.
 */
package math;

import game.level.GameConfig;

/**
 * The y that centres something whose half height is halfHeight at the given share of the screen
 * height (the twin of androidx.activity.result.d_2.c for x).
 */
public final class Easing {
    private Easing() {
    }

    /**
     * Multiplies the cached value by share and subtracts halfHeight; for example, 800 at share 0.5
     * with halfHeight 40 gives 360.
     */
    public static float apply(float halfHeight, float share) {
        return GameConfig.getCachedColumns() * share - halfHeight;
    }
}
