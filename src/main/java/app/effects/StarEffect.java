/*
 * Draws one star that cross-fades between an empty and a full star texture, with an optional
 * pulsing, rotating glow behind it. start(mode) picks the animation and resets the flags, and
 * fadeIn() sets it running. Each draw(batch) call both advances the animation by one step and
 * renders the frame, so the animation progresses only while draw is called every frame. cancel()
 * stops a running fade, after which an unfinished star in states 1 and 2 shows the empty texture.
 * Position, size, tint and rotating are public fields the caller sets directly.
 */
package app.effects;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

import s2.Batch;
import s2.SpriteSet;

import app.scene.SkeletonActor;

public final class StarEffect extends GameConfig {
    public float posX;
    public float posY;
    public float width;
    public float height;
    /**
     * 0 draws a static star, 1 fills from empty to full as alpha rises, and 2 fades back as alpha
     * falls; draw renders nothing for any other value.
     */
    public int state;
    /**
     * When set, the static and state-2 paths draw the empty region where they would otherwise draw
     * the full one.
     */
    public boolean useBigStar;
    public float alpha;
    /**
     * Fading out subtracts 0.0167 × 2 × getSpeedScale() per draw; at scale 1 that is 0.0334, about
     * 30 draws to go from 1 to 0.
     */
    public final float fadeSpeed;
    /**
     * Set by fadeIn; it runs whichever animation state selects, including the fade-out of state 2.
     */
    public boolean fadingIn;
    public boolean finished;
    public boolean cancelled;
    /**
     * Horizontal shift added to the x of the cross-faded and static draws; the constructor sets 1
     * and start resets it to 0.
     */
    public float drawOffset;
    public float colorR;
    public float colorG;
    public float colorB;
    public float colorA;
    public boolean showGlow;
    public boolean rotating;
    public float glowSin;
    public float angle;
    /**
     * Amount the star grows on each side while rotating; drawing at x - dx with width + 2dx keeps
     * it centred.
     */
    public float glowDeltaX;
    public float glowDeltaY;
    public float rotationStep;
    /**
     * With one turn, the angle wraps back to 0 once it reaches 360 degrees.
     */
    public final int maxTurns;
    public float angleSpeed;
    public final SpriteSet.TextureRegion emptyStarRegion;
    public final SpriteSet.TextureRegion bigStarRegion;
    public final SkeletonActor glowSprite;

    public StarEffect(GameScreen2 screen) {
        this.state = 0;
        this.useBigStar = false;
        this.alpha = 0.0f;
        this.fadeSpeed = 2.0f;
        this.fadingIn = false;
        this.finished = false;
        this.cancelled = false;
        this.drawOffset = 1.0f;
        this.colorR = 1.0f;
        this.colorG = 1.0f;
        this.colorB = 1.0f;
        this.colorA = 1.0f;
        this.showGlow = false;
        this.rotating = false;
        this.glowSin = 0.0f;
        this.angle = 0.0f;
        this.glowDeltaX = 0.0f;
        this.glowDeltaY = 0.0f;
        this.rotationStep = 0.004f;
        this.maxTurns = 1;
        this.angleSpeed = 1.0f;
        this.emptyStarRegion = screen.guiAtlas.findRegion("star empty");
        this.bigStarRegion = screen.guiAtlas.findRegion("star big");
        // The glow is an actor built by the atlas factory for the GLOW tile type and sized before
        // its half-size is stored in x and y.
        SkeletonActor actor = (SkeletonActor) screen.getAtlasSet().getFactory().create(TileType.fromLabel("GLOW"));
        this.glowSprite = actor;
        actor.setAnimationMode(0, 1);
        actor.setSize(0.16875f, 0.26875f);
        float scaledWidth = actor.getScaledWidth() / 2.0f;
        float scaledHeight = actor.getScaledHeight() / 2.0f;
        actor.x = scaledWidth;
        actor.y = scaledHeight;
        actor.frameIndex = 0;
    }

    public final void draw(s2.b_2 batch) {
        float w;
        float h;
        // While rotating, the angle advances until it reaches maxTurns × 360 and then wraps to 0;
        // its sine swings the glow deltas between negative and positive, so the star pulses larger
        // and smaller.
        if (this.rotating) {
            float currentAngle = this.angle;
            if (currentAngle < this.maxTurns * 360) {
                float damp = Damping.advance(this.angleSpeed, currentAngle);
                this.angle = damp;
                this.glowSin = (float) Math.sin(Math.toRadians(damp));
            } else {
                this.angle = 0.0f;
            }
            // With glowSin 1, getCachedRows() 100 and step 0.004, glowDeltaX is 0.4, so the star
            // is drawn 0.8 wider.
            this.glowDeltaX = this.glowSin * getCachedRows() * this.rotationStep;
            this.glowDeltaY = this.glowSin * getCachedColumns() * this.rotationStep;
        }
        int currentState = this.state;
        if (currentState != 0) {
            float speed = this.fadeSpeed;
            if (currentState != 1) {
                if (currentState != 2) {
                    return;
                }
                // Fading out: alpha may dip just below zero before the next draw marks the star
                // finished; for example 0.02 becomes -0.0134, and only then is finished set.
                if (this.fadingIn) {
                    float currentAlpha = this.alpha;
                    if (currentAlpha > 0.0f) {
                        this.alpha = currentAlpha - ((0.0167f * speed) * getSpeedScale());
                    } else {
                        this.finished = true;
                        this.fadingIn = false;
                    }
                    float newAlpha = this.alpha;
                    // Cross-fade: the empty star is drawn at 1 - alpha under the other at alpha,
                    // so at alpha 0.25 they get 0.75 and 0.25.
                    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f - newAlpha);
                    batch.drawRegion(this.emptyStarRegion, this.posX + this.drawOffset, this.posY, this.width, this.height);
                    batch.setColor(1.0f, 1.0f, 1.0f, newAlpha);
                    if (this.useBigStar) {
                        batch.drawRegion(this.emptyStarRegion, this.posX + this.drawOffset, this.posY, this.width, this.height);
                        return;
                    } else {
                        batch.drawRegion(this.bigStarRegion, this.posX + this.drawOffset, this.posY, this.width, this.height);
                        return;
                    }
                }
                // Not animating: a finished or cancelled star shows the empty region, otherwise
                // useBigStar chooses; neither drawOffset nor the glow deltas apply here.
                batch.setColor(this.colorR, this.colorG, this.colorB, this.colorA);
                if (this.finished || this.cancelled) {
                    w = this.width;
                    h = this.height;
                    batch.drawRegion(this.emptyStarRegion, this.posX, this.posY, w, h);
                    return;
                } else if (this.useBigStar) {
                    batch.drawRegion(this.emptyStarRegion, this.posX, this.posY, this.width, this.height);
                    return;
                } else {
                    batch.drawRegion(this.bigStarRegion, this.posX, this.posY, this.width, this.height);
                    return;
                }
            }
            // Filling: alpha advances through Damping.advance until it reaches 1, where it is
            // clamped to exactly 1 and the star is marked finished.
            if (this.fadingIn) {
                float currentAlpha = this.alpha;
                if (currentAlpha < 1.0f) {
                    this.alpha = Damping.advance(0.0167f * speed, currentAlpha);
                } else {
                    this.finished = true;
                    this.fadingIn = false;
                    this.alpha = 1.0f;
                }
                // The glow is centred on the star's middle; its alpha runs from 0.2 to 0.2 + 0.5 ×
                // colorA as |glowSin| goes from 0 to 1, so up to 0.7 at full tint.
                if (this.showGlow) {
                    SkeletonActor skeletonActor = this.glowSprite;
                    float starWidth = this.width;
                    skeletonActor.x2 = FileEntryAdapter.computeCenteredX(skeletonActor, 2.0f, this.posX + (starWidth / 2.0f));
                    skeletonActor.y2 = Damping.computeCenteredY(skeletonActor, 2.0f, this.posY + (this.height / 2.0f));
                    skeletonActor.setColorRgba(1.0f, 1.0f, 1.0f, 0.2f + (Math.abs(this.glowSin) * this.colorA * 0.5f));
                    skeletonActor.setRotation(this.angle);
                    skeletonActor.draw(batch);
                }
                float newAlpha = this.alpha;
                batch.setColor(1.0f, 1.0f, 1.0f, 1.0f - newAlpha);
                batch.drawRegion(this.emptyStarRegion, (this.posX + this.drawOffset) - this.glowDeltaX, this.posY - this.glowDeltaY, this.width + (this.glowDeltaX * 2.0f), this.height + (this.glowDeltaY * 2.0f));
                batch.setColor(1.0f, 1.0f, 1.0f, newAlpha);
                batch.drawRegion(this.bigStarRegion, (this.posX + this.drawOffset) - this.glowDeltaX, this.posY - this.glowDeltaY, this.width + (this.glowDeltaX * 2.0f), this.height + (this.glowDeltaY * 2.0f));
                return;
            } else if (this.finished) {
                if (this.showGlow) {
                    SkeletonActor skeletonActor2 = this.glowSprite;
                    float starWidth = this.width;
                    skeletonActor2.x2 = FileEntryAdapter.computeCenteredX(skeletonActor2, 2.0f, this.posX + (starWidth / 2.0f));
                    skeletonActor2.y2 = Damping.computeCenteredY(skeletonActor2, 2.0f, this.posY + (this.height / 2.0f));
                    skeletonActor2.setColorRgba(1.0f, 1.0f, 1.0f, 0.2f + (Math.abs(this.glowSin) * this.colorA * 0.5f));
                    skeletonActor2.setRotation(this.angle);
                    skeletonActor2.draw(batch);
                }
                batch.setColor(this.colorR, this.colorG, this.colorB, this.colorA);
                float drawX = this.posX - this.glowDeltaX;
                float drawY = this.posY - this.glowDeltaY;
                w = this.width + (this.glowDeltaX * 2.0f);
                h = this.height + (this.glowDeltaY * 2.0f);
                batch.drawRegion(this.bigStarRegion, drawX, drawY, w, h);
                return;
            } else {
                batch.setColor(this.colorR, this.colorG, this.colorB, this.colorA);
                batch.drawRegion(this.emptyStarRegion, this.posX, this.posY, this.width, this.height);
                return;
            }
        }
        // Static star, tinted and pulsing; this path then resets the batch colour to opaque white,
        // while the paths above return with their last colour still set.
        batch.setColor(this.colorR, this.colorG, this.colorB, this.colorA);
        if (this.useBigStar) {
            batch.drawRegion(this.emptyStarRegion, (this.posX + this.drawOffset) - this.glowDeltaX, this.posY - this.glowDeltaY, this.width + (this.glowDeltaX * 2.0f), this.height + (this.glowDeltaY * 2.0f));
        } else {
            batch.drawRegion(this.bigStarRegion, (this.posX + this.drawOffset) - this.glowDeltaX, this.posY - this.glowDeltaY, this.width + (this.glowDeltaX * 2.0f), this.height + (this.glowDeltaY * 2.0f));
        }
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Mode 1 primes a fill (alpha 0, state 1) and mode 2 a fade-out (alpha 1, state 2). Any other
     * mode keeps state and alpha but still clears the flags, offset and rotation. The rotating
     * flag and the tint are left untouched.
     */
    public final void start(int mode) {
        if (mode == 1) {
            this.alpha = 0.0f;
            this.state = 1;
        } else if (mode == 2) {
            this.alpha = 1.0f;
            this.state = 2;
        }
        this.fadingIn = false;
        this.finished = false;
        this.drawOffset = 0.0f;
        this.glowSin = 0.0f;
        this.glowDeltaX = 0.0f;
        this.glowDeltaY = 0.0f;
        this.angle = 0.0f;
        this.cancelled = false;
    }

    /**
     * Only the alpha argument is kept; the red, green and blue tint components are set to 1
     * whatever is passed.
     */
    public final void setColor(float red, float green, float blue, float alpha) {
        this.colorR = 1.0f;
        this.colorG = 1.0f;
        this.colorB = 1.0f;
        this.colorA = alpha;
    }

    /**
     * Has no effect once finished, so a completed fill or fade does not replay until start clears
     * finished.
     */
    public final void fadeIn() {
        if (!this.finished) {
            this.fadingIn = true;
        }
    }

    /**
     * Stops a running fade where it is. In states 1 and 2 an unfinished star then draws the empty
     * region, and in state 2 a finished one does too.
     */
    public final void cancel() {
        this.fadingIn = false;
        this.cancelled = true;
    }

    /** start(mode) under the name the world map and its HUD call. */
    public final void setFrame(int mode) {
        start(mode);
    }

    /** cancel() under the name the level-completed window calls. */
    public final void stopAnimation() {
        cancel();
    }

    /**
     * The contact test the collision rules share (JalriNiaSettings.testContact): fills the slot
     * with the side of the contact whose name is the tile type's label, and tells whether there
     * was one.
     */
    public static boolean matches(TileType type, app.collision.ContactHandler handler,
            com.badlogic.gdx.physics.box2d.Contact contact, contacts.PairSlot slot) {
        return jalrinia.JalriNiaSettings.testContact(type, handler, contact, slot);
    }
}
