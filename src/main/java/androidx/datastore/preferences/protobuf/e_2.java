/*
 * Stateless float helpers that offset a y by a share of an actor's scaled height, offset an x by a
 * share of the level player's scaled width, and interpolate linearly.
 */
package androidx.datastore.preferences.protobuf;

import app.scene.Actor;
import game.level.GameLevel;

/**
 * Small computations of the game that the shrinker moved into one class: positions along y from
 * an actor's scaled height, positions relative to the player, and linear interpolation.
 */
public final class e_2 {
    private e_2() {
    }

    /**
     * y plus the given share of the actor's scaled height; 0.5 gives its centre.
     */
    public static float g(Actor actor, float share, float y) {
        return actor.getScaledHeight() * share + y;
    }

    /**
     * x plus the given share of the player's scaled width; 0.5 gives the player's centre.
     */
    public static float h(GameLevel level, float share, float x) {
        // The player actor is read at call time, so the result follows the player's current scale.
        return level.getPlayerActor().getScaledWidth() * share + x;
    }

    /**
     * (to - from) * t + start; with start = from this moves from toward to by t.
     */
    public static float e(float to, float from, float t, float start) {
        // With to = 10, from = 2, t = 0.25 and start = 2, the result is 8 * 0.25 + 2 = 4.
        return (to - from) * t + start;
    }
}
