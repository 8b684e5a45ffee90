/*
 * Plain public mutable fields with no logic; input starts enabled, needsReset starts false and
 * target starts null.
 */
package app.collision;

import app.scene.Actor;

/**
 * The hero's control state in a level: whether touches move it, whether its controls must be
 * reset on the next frame (a rewarded ad closing sets this), and the actor it is aiming at.
 */
public final class Hero {
    public boolean inputEnabled = true;
    public boolean needsReset;
    public Actor target;
}
