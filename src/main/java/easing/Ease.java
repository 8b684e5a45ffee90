/*
 * One stateless conversion. Example: scaled width 200, share 0.5, x 100 and unit 100 give 200 /
 * 100 = 2 metres.
 */
package easing;

import app.scene.Actor;

/**
 * Pixels to Box2D metres for an actor: (x + the given share of its scaled width) / unit, so 0.5
 * and 100 give its centre in metres.
 */
public final class Ease {
    private Ease() {
    }

    public static float bodyX(Actor actor, float share, float x, float unit) {
        return (actor.getScaledWidth() * share + x) / unit;
    }
}
