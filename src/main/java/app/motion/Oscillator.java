/*
 * Holds no logic, and Emitter.reset leaves all three fields as they are.
 */
package app.motion;

/** State of the type-5 motion, the horizontal patrol that drives the body's velocity. */
public final class Oscillator {
    public float position;
    public boolean hitLeft;
    public boolean hitRight;
}
