/*
 * Emitter.reset puts phase back to 0, restarting the wave from its start.
 */
package app.motion;

/** State of the type-7 motion, the vertical wave: its phase in radians. */
public final class Spinner {
    public float phase;
}
