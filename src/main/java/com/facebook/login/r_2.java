/*
 * Two stateless layout helpers, each scaling a frame's or the player's width by a share.
 */
package com.facebook.login;

import app.ui.Frame;
import game.level.GameLevel;

/**
 * Two small computations of the game that the shrinker moved into this package.
 */
public final class r_2 {
    private r_2() {
    }

    /**
     * x minus the given share of the frame's scaled width; 0.5 centres the frame on x.
     */
    public static float d(Frame frame, float share, float x) {
        // Example: a scaled width of 200 with share 0.5 and x 640 gives 640 - 100 = 540.
        return x - frame.scaledWidth() * share;
    }

    /**
     * The given multiple of the player's scaled width.
     */
    public static float e(GameLevel level, float share) {
        return level.getPlayerActor().getScaledWidth() * share;
    }
}
