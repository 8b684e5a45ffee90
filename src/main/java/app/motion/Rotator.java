/*
 * Emitter.reset puts angle back to 0, so a reset spin starts from no rotation.
 */
package app.motion;

/** State of the type-9 motion, the steady spin: the angle in degrees. */
public final class Rotator {
    public float angle;
}
