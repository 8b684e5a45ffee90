/*
 * Draws one SkeletonActor's animation frame through a SpriteDrawer, optionally swinging it about a
 * pivot. The constructor copies the actor's pivot, flips, rotation and speed, measures its scaled
 * size and stores the current frame back on the actor. An actor whose text contains TREE in any
 * case swings on each draw call, and one whose text also contains TOP swings from its top edge.
 */
package game.level;

import app.scene.SkeletonActor;
import com.badlogic.gdx.math.Matrix4;
import s2.RegionSprite;
import graphics.SpriteDrawer;
import r2.RopeSimulation;
import render.Tint;
import geom.Vec2;

public final class ActorView<P extends SkeletonActor> {

    public float marginLeft = 0;
    public float marginBottom = 0;
    public float marginRight = 0;
    public float marginTop = 0;
    public final Vec2 baseLeft = new Vec2(0, 0);
    public final Vec2 baseRight = new Vec2(0, 0);
    public final RopeSimulation renderer;
    public final Matrix4 transform;
    public final P actor;

    public final int layerIndex;
    public final Vec2 anchor;
    public final float actorWidth;
    public final float actorHeight;

    public final RegionSprite frame;

    public boolean flipX = false;
    public boolean flipY = false;
    public boolean hasTreeTag = false;

    // The swing's pivot, relative to the sprite's corner.
    public float pivotX;
    public float pivotY;
    public float angle = 0;
    public float swingSpeed = 0.1f;
    public float swingOffset = 0f;
    public boolean topAligned = false;
    public boolean mirrored = false;

    public ActorView(SkeletonActor actor, RopeSimulation renderer, Matrix4 transform) {

        this.renderer = renderer;
        this.transform = transform;
        this.actor = (P) actor;
        this.layerIndex = 3;
        anchor = new Vec2();
        anchor.x = -actor.pivotX;
        anchor.y = actor.pivotY;
        flipX = actor.flipX;
        flipY = actor.flipY;
        swingOffset = actor.rotation;
        swingSpeed = actor.speedX;
        mirrored = false;

        float left = actor.x2;
        float bottom = actor.y2;
        baseLeft.x = left;
        baseLeft.y = bottom;
        float right = left + actor.getScaledWidth();
        float topY = actor.y2;
        baseRight.x = right;
        baseRight.y = topY;
        actorWidth = actor.getScaledWidth();
        actorHeight = actor.getScaledHeight();
        // Picked once, from the actor's frameIndex and stateTime at construction; draw does not
        // read it but draws the region passed to it.
        frame = (RegionSprite) ((s2.a_2) actor.animation.get(actor.frameIndex)).frameAt(actor.stateTime);
        actor.currentFrame = frame;
        if (actor.text.toUpperCase().contains("TREE")) {
            hasTreeTag = true;
            if (actor.text.toUpperCase().contains("TOP")) topAligned = true;
        }
        pivotX = 0;
        pivotY = 0;
    }

    public final void draw(SpriteDrawer spriteBatch, Vec2 position, RegionSprite region, boolean flipX, boolean flipY) {
        P actor = this.actor;
        float width = actorWidth;
        float height = actorHeight;
        // Only tree actors update the swing; for any other actor the pivot stays at 0,0 and the
        // rotation stays the actor's rotation copied in the constructor.
        if (hasTreeTag) {
            // angle grows by speedX on each call and drops back to 0 once it reaches 360; the
            // swing is toDegrees(sin(angle)) times swingSpeed plus the actor's rotation, e.g.
            // angle 1.5708 gives sin 1, 57.3 degrees, times swingSpeed 0.1 is 5.73, plus rotation
            // 10 gives 15.73.
            if (angle < 360) {
                angle += actor.speedX;
            } else angle = 0;

            pivotX = width / 2;
            if (topAligned) {
                pivotY = height;
            } else {
                pivotY = flipY ? height : 0;
            }
            float constantRotation = actor.rotation;
            swingOffset = (float) Math.toDegrees((float) Math.sin(angle)) * swingSpeed + constantRotation;
        }
        spriteBatch.setTint(actor.color);
        // A flip draws with a negative size from the opposite edge and shifts the origin by the
        // same amount, so the sprite covers the same box: width 40, pivotX 20 and flipX give x +
        // 40, origin -20 and size -40, with the pivot still at the centre; the rotation is negated
        // too, so the swing mirrors.
        float x = position.x;
        if (flipX) x += width;
        float y = position.y;
        if (flipY) y += height;

        float originX = pivotX;
        if (flipX) originX -= width;
        float originY = pivotY;
        if (flipY) originY -= height;
        float sizeX = flipX ? -width : width;

        float sizeY = flipY ? -height : height;
        spriteBatch.draw(region, x, y, originX, originY, sizeX, sizeY, 1, 1, flipX ? -swingOffset : swingOffset);

        // Resets the tint so later draws through the same drawer are not coloured by this actor.
        spriteBatch.setTint(Tint.RESET);
    }
}
