/*
 * Plain mutable record of one rope segment that the rope builder fills and the level's rope
 * drawing reads and updates every frame; every field is public and nothing here checks or derives
 * any value.
 */
package app.ui;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * One segment of a rope: its Box2D body and the pose it is drawn with (position, origin, size,
 * scale and rotation in degrees, as the batch's draw takes them). SkeletonActor.buildRopeBones
 * makes one per body; LevelScreen.drawRope draws it and moves it after its body each frame;
 * startX and startY keep where it was built, where a level restart puts the body back.
 */
public final class RopeBone {
    public float x;
    public float y;
    public float startX;
    public float startY;
    public float originX;
    public float originY;
    public float width;
    public float height;
    public float scaleX;
    public float scaleY;
    /**
     * Box2D reports body angles in radians, so a value copied from the body must be converted
     * before it is stored here.
     */
    public float rotation;
    public Body body;
}
