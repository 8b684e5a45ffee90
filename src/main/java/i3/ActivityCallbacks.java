/*
 * Single-method interface that exposes the actor an implementing object follows.
 */
package i3;

import app.scene.Actor;

/**
 * A game object that follows a target actor.
 */
public interface ActivityCallbacks {
    Actor getTarget();
}
