/*
 * Emitter.reset puts phase back to 0, so the rocking restarts from its start.
 */
package app.motion;

/** State of the type-10 motion, the rocking: its phase in radians. */
public final class Wobbler {
    public float phase;
}
