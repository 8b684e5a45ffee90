/*
 * Emitter.reset touches only needsAngle here, so x, y, angle and hitLeft keep their last values.
 */
package app.motion;

/**
 * State of the type-4 motion, travel along the slope between the actor's limits; the slope's
 * angle is worked out on the first frame (and again after a reset).
 */
public final class Bouncer {
    public float x;
    public float y;
    public float angle;
    public boolean needsAngle = true;
    public boolean hitLeft;
}
