/*
 * Reads the light sprite's current scaled height on each call: height 200, share 0.5 and y 300
 * give 200.
 */
package app.math;

import game.level.GameScreen2;

/**
 * y less the given share of the light sprite's scaled height, to place the light (the aura)
 * around a point.
 */
public final class Ease {
    private Ease() {
    }

    public static float offset(GameScreen2 screen, float share, float y) {
        return y - screen.getLightSprite().getScaledHeight() * share;
    }
}
