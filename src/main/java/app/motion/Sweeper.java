/*
 * Holds no logic; Emitter.reset does not touch these fields, so a reset keeps the position.
 */
package app.motion;

/** State of the type-11 motion, the horizontal patrol in eased steps. */
public final class Sweeper {
    public float position;
    public boolean hitLeft;
    public boolean hitRight;
}
