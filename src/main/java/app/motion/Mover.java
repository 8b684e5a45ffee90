/*
 * Holds no logic; Emitter.reset clears only stopped, so position and the hit flags survive a
 * reset, as do stopVelocity, useOffset and the offset factors.
 */
package app.motion;

/**
 * State of the type-2 motion, the horizontal patrol. stopped pauses it (an enemy stands still
 * while it attacks); stopVelocity zeroes the body's velocity each frame (flyers, which gravity
 * must not pull); useOffset places the actor from its body, offsetFactorX widths and
 * offsetFactorY heights away.
 */
public final class Mover {
    public float position;
    public boolean hitLeft;
    public boolean hitRight;
    public boolean stopped;
    public boolean stopVelocity;
    public boolean useOffset;
    public float offsetFactorX;
    public float offsetFactorY;
}
