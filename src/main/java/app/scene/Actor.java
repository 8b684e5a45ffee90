/*
 * Abstract base for a scene object that carries a sprite animation, a position and size, a tint,
 * flag and counter slots and collision data, and draws itself into a batch. Position is x2, y2.
 * draw, getBounds and getPolygon each rewrite the one shared bounds rect from position, size and
 * offsets, and overlaps compares either those rects or rotated polygons. Static unitScaleX,
 * unitScaleY and paused are shared by every actor. Subclasses supply physics bodies, reset, fading
 * and emitters, and many short methods just forward to others under the names other callers use.
 */
package app.scene;

import com.badlogic.gdx.physics.box2d.Body;

import d3.i_2;

import app.collision.SoundManager;

import f3.f_2;
import f3.j_2;
import f3.m_2;

import game.common.LabeledType;

import app.motion.Emitter;

import s2.e0;
import s2.o_2;

public abstract class Actor<P extends Actor> {

    /**
     * Shared by every actor; setSize multiplies by them, so a width of 2 with unitScaleX 32 is
     * stored as 64.
     */
    public static float unitScaleX;
    public static float unitScaleY;
    /**
     * While set, draw leaves the bounds and state time alone for visible actors, though it still
     * draws the current frame.
     */
    public static boolean paused;
    public float mass;
    public float startSpeedY;
    public float angularSpeed;
    public float startSpeedX;
    /**
     * setSpeed sets speedX and clears speedY; getSpeed and getAccumulator read them back.
     */
    public float speedX;
    public float speedY;
    public float targetX;
    public float targetY;
    public float maxX;
    public float minY;
    public float stateTime;
    public float layer;
    public float targetReach;
    public float zoom;
    public float shearX;
    /**
     * markNeedsUpdateRecursive marks this parent too, but goes no higher.
     */
    public P parent;
    public float shearY;
    public Body body;
    public float cooldown;
    public float ticks;
    public float startRotation;
    // The start values reset() restores (BodyLoader and the level set them): size gravity x drag,
    // gravity scale opacity, density alpha, flip y blocked; patrol limits minX to maxX, minY to maxY.
    public float gravity;
    public float drag;
    public float opacity;
    public float alpha;
    public boolean blocked;
    public float minX;
    public long timestamp;
    public float scaleXFactor;
    public float scaleYFactor;
    public boolean collided;
    public boolean locked;
    /**
     * frameIndex picks which animation draw plays, while setFrameDuration only ever edits the one
     * at index 0.
     */
    public n3.a_2<s2.a_2<e0>> animation;
    /**
     * Only decides whether draw may update while paused; it does not stop the frame being drawn.
     */
    public boolean visible = true;
    public float width = 0.0F;
    public float height = 0.0F;
    public boolean flipX = false;
    public boolean flipY = false;
    public float maxY = 0.0F;
    public float worldY = 0.0F;
    /**
     * Set by remove, die and markNeedsUpdate and read back by isDead, so it doubles as the removal
     * mark.
     */
    public boolean needsUpdate = false;
    public e0 currentFrame = new e0();
    public int frameIndex = 0;
    public boolean enabled = true;
    /**
     * Cleared by disableDraw, which stops draw from drawing the frame; no method in this class
     * sets it back.
     */
    public boolean drawable = true;
    public boolean rotated = false;
    public float offsetX = 0.0F;
    public float offsetY = 0.0F;
    public float offsetWidth = 0.0F;
    public float offsetHeight = 0.0F;
    public float rotation = 0.0F;
    // The drawing origin (x, y; some files name it originX, originY); the position is x2, y2.
    public float x = 0.0F;
    public float y = 0.0F;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public boolean animationPaused = false;
    /**
     * Always true here; draw negates the rotation of a flipped sprite only while it is set.
     */
    public final boolean flippable;
    /**
     * setPivot sets it along with the pivot point; resetOrigin clears it.
     */
    public boolean pivotSet;
    public float pivotX;
    public float hitTimer;
    public float pivotY;
    public boolean hit;
    public int direction;
    public int renderOrder;
    /**
     * Starts true and setOffsets sets it; draw adds the four offsets to the bounds only while it
     * is true, and no method in this class clears it.
     */
    public boolean offsetsChanged;
    public i_2 shader;
    public String text;
    /**
     * Stays -1 unless userData is given, in which case it takes userData.getId().
     */
    public Integer actorId;
    /**
     * 22 flag slots and 6 counter slots; setFlag, setCounter and getCounter throw for an index
     * outside them, while isFlagSet returns false.
     */
    public final boolean[] flags;
    public final int[] counters;
    /**
     * Four slots, but setCollisionBox only ever fills slot 0.
     */
    public m_2[] collisionBoxes;
    /**
     * Fixed at 1, so they leave the scaled sizes and draw sizes unchanged.
     */
    public final float scaleUnitX;
    public final float scaleUnitY;
    public final j_2 polygon;
    /**
     * The four corners as x, y pairs, rewritten by each getPolygon call; the polygon keeps this
     * array itself, so every polygon it returns shares it.
     */
    public final float[] vertices;
    public final m_2 boundsRect;
    public boolean sensor;
    public float gravityScale;
    public float density;
    public float restitution;
    public boolean bullet;
    public boolean fixedRotation;
    public boolean removeRequested;
    public String shapeType;
    public float friction;
    public boolean hovered;
    public final String name;
    public final LabeledType userData;
    public r2.a_2 color;
    public float x2;
    public float y2;
    /**
     * One rect reused by draw, getBounds and getPolygon; a rect returned earlier changes on the
     * next of those calls.
     */
    public m_2 bounds;

    public <T extends LabeledType> Actor(String name, T userData) {
        this.flippable = true;
        this.pivotSet = false;
        this.pivotX = 0f;
        this.hitTimer = 0f;
        this.pivotY = 0f;
        this.hit = false;
        this.direction = 0;
        this.renderOrder = 0;
        this.offsetsChanged = true;
        this.shader = null;
        this.text = "";
        this.actorId = -1;
        this.flags = new boolean[22];
        this.counters = new int[6];
        this.collisionBoxes = new m_2[4];
        this.scaleUnitX = 1f;
        this.scaleUnitY = 1f;
        this.polygon = new j_2();
        this.vertices = new float[8];
        this.boundsRect = new m_2();
        this.sensor = false;
        this.gravityScale = 1f;
        this.density = 1f;
        this.restitution = 1f;
        this.bullet = false;
        this.fixedRotation = false;
        this.removeRequested = false;
        this.shapeType = "";
        this.friction = 1f;
        this.hovered = false;

        this.name = name;
        this.userData = userData;
        if (userData != null) this.actorId = userData.getId();
        this.color = new r2.a_2(r2.a_2.e);
        this.x2 = 0;
        this.y2 = 0;
        // Built at the origin with zero size, since width and height are still 0 here.
        this.bounds = new m_2(x2, y2, width, height);
    }

    /**
     * Scales the shared z6.a_2.v.A by 60; draw advances stateTime by half of that same value.
     */
    public static float getFrameDuration() {
        return z6.a_2.v.A * 60f;
    }

    public final float getTargetReach() {
        return targetReach;
    }

    public final float getRotation() {
        return rotation;
    }

    public final <T extends LabeledType> T getUserData() {
        return (T) this.userData;
    }

    public final String getName() {
        return this.name;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * For example, width 64, scaleX 0.5 and scaleUnitX 1 give 32.
     */
    public final float getScaledWidth() {
        return width * scaleX * scaleUnitX + 0f;
    }

    public final float getX() {
        return this.x2;
    }

    public final float getY() {
        return this.y2;
    }

    public final boolean isPivotSet() {
        return this.pivotSet;
    }

    public final boolean isHit() {
        return hit;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isFlipX() {
        return flipX;
    }

    public final void clearHit() {
        hitTimer = 0;
        this.hit = false;
    }

    public final void setSpriteIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    /**
     * Sets the frame duration of the first animation and updates its total duration.
     *
     * @param frameDuration the frame duration to set
     */
    public final void setFrameDuration(float frameDuration) {
        n3.a_2<s2.a_2<e0>> animation = this.animation;
        if (animation != null) {
            s2.a_2<e0> currentAnim = animation.get(0);
            currentAnim.b = frameDuration;
            // The total is frame count times duration; 8 frames at 0.1 give 0.8.
            currentAnim.c = currentAnim.a.length * frameDuration;
        }
    }

    public final void clearHovered() {
        hovered = false;
    }

    public final void remove() {
        // Only marks the actor; nothing here detaches it or destroys its body.
        this.needsUpdate = true;
    }

    public final void setGravityScale(float scale) {
        this.gravityScale = scale;
    }

    public final void setFixedRotation() {
        fixedRotation = true;
    }

    public final void setBullet() {
        bullet = true;
    }

    public final void setFriction(float friction) {
        this.friction = friction;
    }

    public final void setDensity(float density) {
        this.density = density;
    }

    public final void setShapeBox() {
        this.shapeType = "BOX";
    }

    public final void setSensor() {
        sensor = true;
    }

    /**
     * @param offsetX      the sprite offset x to set.
     * @param offsetY      the sprite offset y to set.
     * @param offsetWidth  the sprite width offset to set.
     * @param offsetHeight the sprite height offset to set.
     */
    public final void setOffsets(float offsetX, float offsetY, float offsetWidth, float offsetHeight) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetWidth = offsetWidth;
        this.offsetHeight = offsetHeight;
        this.offsetsChanged = true;
    }

    public final void setCollisionBox(m_2 rect) {
        this.collisionBoxes[0] = rect;
    }

    public final void setFlag(Integer index, boolean value) {

        this.flags[index] = value;

    }

    public final void markNeedsUpdate() {
        needsUpdate = true;
    }

    /**
     * Builds the rotated polygon of the offset bounds, centered on the scaled size.
     */
    public final j_2 getPolygon() {
        // Corners come from position plus offsets, unscaled, while the rotation center below uses
        // the scaled size.
        float x1 = x2 + offsetX;
        float y1 = y2 + offsetY;
        float w = width + offsetWidth;
        float h = height + offsetHeight;
        bounds.d(x1, y1, w, h);

        // Corners run from (s, t) across by u and up by v, matching the x, y, width and height
        // passed to d.
        vertices[0] = bounds.s;
        vertices[1] = bounds.t;

        vertices[2] = bounds.s + bounds.u;
        vertices[3] = bounds.t;

        vertices[4] = bounds.s + bounds.u;
        vertices[5] = bounds.t + bounds.v;

        vertices[6] = bounds.s;
        vertices[7] = bounds.t + bounds.v;
        if (this.vertices.length < 6) {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }
        this.polygon.a = this.vertices;
        this.polygon.f = true;
        // With x2 10, width 40 and scale 1, the center x is 30.
        this.polygon.c = getScaledWidth() / 2 + x2;
        this.polygon.d = getScaledHeight() / 2 + y2;
        this.polygon.f = true;
        // A flipped actor turns the other way, matching the negated rotation draw uses.
        this.polygon.e = !this.flipX ? this.rotation : -this.rotation;
        this.polygon.f = true;
        return this.polygon;
    }

    public final void markNeedsUpdateRecursive() {
        needsUpdate = true;
        if (parent != null) {
            parent.needsUpdate = true;
        }
    }

    /**
     * Updates the bounds, advances the animation time and draws the current frame.
     * Offsets are only applied to the bounds while offsetsChanged is set.
     */
    public final void draw(s2.b_2 batch) {
        // Bounds and state time advance unless the game is paused and this actor is visible.
        if (!paused || !visible) {
            boolean useOffsets = this.offsetsChanged;
            bounds.d(x2 + (useOffsets ? offsetX : 0.0F), y2 + (useOffsets ? offsetY : 0.0F), width + (useOffsets ? offsetWidth : 0.0F), height + (useOffsets ? offsetHeight : 0.0F));
            if (!animationPaused) {
                stateTime = z6.a_2.v.A * 0.5F + stateTime;
            }
        }
        n3.a_2<s2.a_2<e0>> animation = this.animation;
        // Nothing is drawn without an animation, with an empty one, after disableDraw, or when the
        // selected animation gives no frame for stateTime; that lookup overwrites currentFrame.
        if (animation != null && drawable && animation.t > 0 && (currentFrame = animation.get(frameIndex).a(stateTime)) != null) {
            if (shader != null) {
                // The batch is ended before the shader changes and restarted after, and the same
                // is done with R(null) once the frame is drawn.
                batch.end();
                batch.R(shader);
                batch.J();
            }
            batch.x(color);
            // A flip draws from the far edge with a negative size: x2 10 and width 40 give drawX
            // 50 and width -40, and the origin moves by -40 so it stays at the same world point.
            float drawX = flipX ? x2 + width : x2;
            float drawY = flipY ? y2 + height : y2;
            float drawOriginX = flipX ? x - width : x;
            float drawOriginY = flipY ? y - height : y;
            float drawWidth = flipX ? -width * scaleUnitX - 0.0F : width * scaleUnitX + 0.0F;
            float drawHeight = flipY ? -height * scaleUnitY - 0.0F : height * scaleUnitY + 0.0F;
            // Rotation is negated when flipX is set, as getPolygon also does.
            batch.y(currentFrame, drawX, drawY, drawOriginX, drawOriginY, drawWidth, drawHeight, scaleX, scaleY, flipX && flippable ? -rotation : rotation);
            if (shader != null) {
                batch.end();
                batch.R(null);
                batch.J();
            }
            // Restores the batch color to r2.a_2.e so this actor's tint does not carry into the
            // next draw.
            batch.x(r2.a_2.e);
        }
    }

    public final void disableDraw() {
        drawable = false;
    }

    public final Integer getActorId() {
        return actorId;
    }

    public final void setDirection(int direction) {
        // Zero counts as negative, so the result is always 1 or -1.
        if (direction > 0) {
            this.direction = 1;
        } else {
            this.direction = -1;
        }
    }

    public final void setCounter(Integer index, Integer value) {

        this.counters[index] = value;

    }

    public final int getCounter(Integer index) {

        if (this.counters.length > 0) {
            // An index outside 0 to 5, or a null one, throws here.
            return this.counters[index];
        } else {
            return 0;
        }

    }

    public final float getSpeed() {
        return this.speedX;
    }

    public final void setSpeed(float speed) {

        this.speedX = speed;
        speedY = 0.0f;
    }

    /**
     * A null argument throws when it is unboxed.
     */
    public final void setVisible(Boolean visible) {

        this.visible = visible;
    }

    public final float getAccumulator() {
        return this.speedY;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final float getScaledHeight() {
        return height * scaleY * scaleUnitY + 0f;
    }

    public abstract void startDrop(float floorY, SoundManager soundManager);

    public abstract void addEmitter(Emitter emitter);

    public abstract void reset();

    public abstract void fadeOut();

    public abstract void setActive(boolean active);

    public abstract n3.a_2<Body> getBodies();

    public abstract void setBaseColor(float r, float g, float b, float a);

    // The names other files call addEmitter, setBaseColor, getScaledWidth, getScaledHeight,
    // setColorRgba and setFlag by.
    public final void render(Emitter emitter) { addEmitter(emitter); }

    public final void setBounds(float r, float g, float b, float a) { setBaseColor(r, g, b, a); }

    public final float width() { return getScaledWidth(); }

    public final float height() { return getScaledHeight(); }

    public final float getWidth() { return getScaledWidth(); }

    public final float getHeight() { return getScaledHeight(); }

    public final void setColor(float r, float g, float b, float a) { setColorRgba(r, g, b, a); }

    public final void setFlip(Integer index, boolean value) { setFlag(index, value); }

    // More of the names other files use: the start y (ticks), the tint, the facing (flipX), the
    // animation index (frameIndex) and the collision boxes.
    public final float getTicks() { return ticks; }

    public final void setTint(float r, float g, float b, float a) { setColorRgba(r, g, b, a); }

    public final void setFacingRight(boolean facingRight) { setFlipX(facingRight); }

    public final boolean isFacingLeft() { return flipX; }

    public final int getState() { return frameIndex; }

    public final void setState(int index) { setSpriteIndex(index); }

    public final m_2 getHitBox(int index) { return getCollisionBox(index); }

    public final m_2 getHitbox(int index) { return getCollisionBox(index); }

    // The names the windows call setAnimationMode by, when they set up a sprite's animation.
    public final void setFrameRange(int index, int mode) { setAnimationMode(index, mode); }

    public final void setMode(int index, int mode) { setAnimationMode(index, mode); }

    public final void setFrames(int index, int mode) { setAnimationMode(index, mode); }

    public final void setX(float x) {

        this.x2 = x;
    }

    public final void setY(float y) {

        this.y2 = y;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setSize(float width, float height) {

        // Both sizes are scaled by the shared unit factors, whereas setDefaultHeight stores 150
        // unscaled.
        this.width = width * unitScaleX;
        this.height = height * unitScaleY;
    }

    public final void setDefaultHeight() {
        this.height = 150.0F;
    }

    public final void setTimer(float timer) {
        this.startRotation = timer;
    }

    public final void resetTicks() {
        this.ticks = 0.0F;
    }

    public final void setCollided() {
        this.collided = true;
    }

    public final void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public final void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    public final Body getBody() {
        return body;
    }

    public final boolean isRemoveRequested() {
        return removeRequested;
    }

    public final m_2 getBounds() {
        // Unlike draw, this always adds the offsets, whatever offsetsChanged holds.
        if (bounds == null) {
            bounds = new m_2(x2 + offsetX, y2 + offsetY, width + offsetWidth, height + offsetHeight);
        }
        bounds.d(x2 + offsetX, y2 + offsetY, width + offsetWidth, height + offsetHeight);
        return bounds;
    }

    public final void setOrigin(float originX, float originY) {
        this.x = originX;
        this.y = originY;
    }

    public final void setPivot(float pivotX, float pivotY) {
        this.pivotSet = true;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public final void resetOrigin() {
        // Drops the pivot flag and the hit state, but pivotX and pivotY keep their values.
        this.pivotSet = false;
        clearHit();
    }

    public final void setColor(r2.a_2 color) {

        // Replaces the held object; setColorRgba then acts on whichever object is held, including
        // one passed here.
        this.color = color;
    }

    public final void setColorRgba(float r, float g, float b, float a) {

        this.color.f(r, g, b, a);
    }

    public final boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public final r2.a_2 getColor() {
        return this.color;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getFrameIndex() {
        return frameIndex;
    }

    public final float getLayer() {
        return layer;
    }

    public final boolean isFlagSet(Integer index) {

        // An index outside the 22 slots, or a null one, is logged through z6.a_2.u.g and read as
        // false, where setFlag would throw.
        try {
            if (this.flags.length > 0) {
                return this.flags[index];

            } else {
                return false;
            }
        } catch (Exception e) {
            z6.a_2.u.g("Index not found", "Boolean not found " + index

            );
            return false;
        }

    }

    /**
     * Sets the play mode of an animation; a mode of 0 falls back to 1.
     *
     * @param index the animation index
     * @param mode  the play mode
     */
    public final void setAnimationMode(int index, int mode) {
        n3.a_2<s2.a_2<e0>> animation = this.animation;
        if (animation != null) {
            int size = animation.t;
            // A mode of 0 is stored as 1, and an index above the animation count changes nothing.
            if (size >= index && mode != 0) {
                animation.get(index).f = mode;
            } else if (size >= index) {
                animation.get(index).f = 1;
            }
        }
    }

    /**
     * @param index the which collisionBox you want load
     * @return the collisionBox element .
     */
    public final m_2 getCollisionBox(int index) {
        // Recreates four empty slots if the array was set to null, so any box set earlier would
        // then read back as null.
        if (collisionBoxes == null) {
            collisionBoxes = new m_2[4];
        }

        if (this.collisionBoxes.length > 0) {
            return this.collisionBoxes[index];
        } else {
            return null;
        }
    }

    /**
     * Sets the value of rotation.
     *
     * @param rotation the rotation value to set
     */
    public final void setRotation(float rotation) {
        // Nothing in this class clears rotated, so overlaps keeps using polygons even after the
        // rotation returns to 0.
        this.rotated = true;
        this.rotation = rotation;
    }

    /**
     * Overlaps method.
     *
     * @param actor to compare if it overlap this actor.
     * @return true of false if it overlap.
     */
    public final boolean overlaps(SkeletonActor actor) {

        // Only this actor's rotated flag and enabled state are consulted. In the rect case this
        // side uses bounds as the last draw, getBounds or getPolygon left it, while the other
        // actor's bounds are recomputed.
        if (this.rotated) {

            // Rotated actors are compared as polygons, in both directions
            j_2 polygon = this.getPolygon();
            j_2 secondPolygon = actor.getPolygon();
            float[] firstVertices = polygon.a();
            float[] secondVertices = secondPolygon.a();
            int firstLength = firstVertices.length;
            int secondLength = secondVertices.length;
            // Overlap needs f_2.b to report true for both argument orders; the second check runs
            // only if the first passes.
            boolean overlapsOneWay = f_2.b(secondVertices, secondLength, firstVertices, firstLength);
            return (overlapsOneWay ? f_2.b(firstVertices, firstLength, secondVertices, secondLength) : overlapsOneWay) && this.enabled;

        } else {
            // Here the actor rectangle overlaps
            return f_2.a(this.bounds, actor.getBounds()) && this.enabled;
        }

    }

    public final P getParent() {
        return parent;
    }

    public final boolean isDead() {
        return needsUpdate;
    }

    public final void die() {
        markNeedsUpdate();
    }

    // Other names the callers use for the flag slots.
    public final boolean hasState(Integer index) {
        return isFlagSet(index);
    }

    public final boolean hasFlag(Integer index) {
        return isFlagSet(index);
    }

    /**
     * Not to be confused with setState(int), which changes the animation index rather than a flag.
     */
    public final void setState(Integer index, boolean value) {
        setFlag(index, value);
    }

}
