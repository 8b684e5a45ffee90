/*
 * Holds no logic; Emitter.reset leaves every field here untouched, so position, the hit flags and
 * the settings all survive a reset.
 */
package app.motion;

/**
 * State of the type-6 motion, the vertical patrol. keepAngle leaves the body's angle alone (a
 * spinning actor); offsetAlpha is how far the actor eases towards its body each frame (1 snaps).
 */
public final class Bobber {
    public float position;
    public boolean hitTop;
    public boolean hitBottom;
    public float offsetAlpha = 1F;
    public boolean keepAngle;
}
