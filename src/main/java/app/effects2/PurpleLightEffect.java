/*
 * Pairs a white light sprite with a mask actor that has a physics body, and while active draws the
 * light so that it follows the mask. The constructor builds both actors from the screen's actor
 * factory, sets the mask's body properties and passes it an Emitter. addToStage, or its alias q,
 * puts the mask into the game world's group. Each render call either moves and draws both sprites
 * or, once active is false, deactivates the body. reset clears the state so the effect can be used
 * again.
 */
package app.effects2;

import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.scene.SkeletonActor;
import a0.n_2;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import game.level.TileType;
import game.level.GameConfig;
import game.level.GameScreen2;
import app.motion.Emitter;
import s2.Batch;

public final class PurpleLightEffect extends GameConfig {
    public final SkeletonActor lightSprite;
    public final SkeletonActor maskSprite;
    public final GameScreen2 context;
    public final Emitter emitter;
    /**
     * render copies maskSprite.enabled into this flag on every active frame, so disabling the mask
     * ends the effect on the next frame.
     */
    public boolean active = false;
    /**
     * Only render clears this flag and reset never sets it back, so the body placement in render
     * happens once per instance.
     */
    public boolean firstFrame = true;

    public PurpleLightEffect(GameScreen2 ctx) {
        this.context = ctx;
        this.lightSprite = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        // The y pivot is half the scaled height, which centres the light vertically; the x pivot
        // comes from n_2.g.
        float lx = n_2.g(this.lightSprite, 0, 1, 0.26484376f, 0.43958336f, 0.5f);
        float ly = this.lightSprite.getScaledHeight() * 0.5f;
        this.lightSprite.x = lx;
        this.lightSprite.y = ly;
        this.lightSprite.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
        this.lightSprite.frameIndex = 0;
        this.maskSprite = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEMASK"));
        this.maskSprite.setAnimationMode(0, 1);
        this.maskSprite.setSize(0.044140626f, 0.18472221f);
        this.maskSprite.frameIndex = 0;
        this.maskSprite.gravity = 0.044140626f;
        this.maskSprite.drag = 0.18472221f;
        // Pivot at the mask's centre: a scaled size of 0.04 by 0.18 gives a pivot of (0.02, 0.09).
        float mx = this.maskSprite.getScaledWidth() / 2.0f;
        float my = this.maskSprite.getScaledHeight() / 2.0f;
        this.maskSprite.x = mx;
        this.maskSprite.y = my;
        this.maskSprite.frameIndex = 0;
        this.maskSprite.removeRequested = true;
        this.maskSprite.dirty = true;
        this.maskSprite.shapeType = "SPHEERE";
        this.maskSprite.hovered = false;
        this.maskSprite.sensor = false;
        this.maskSprite.fixedRotation = true;
        this.maskSprite.gravityScale = 1.0f;
        this.maskSprite.density = 0.6f;
        this.maskSprite.friction = 1.5f;
        this.maskSprite.stopped = true;
        // The rope settings are all assigned before the emitter reaches maskSprite.render, so that
        // call already sees them.
        this.emitter = new Emitter<>(3);
        this.emitter.rope.amplitude = 15.0f;
        this.emitter.rope.step = 10.0f;
        this.emitter.rope.cycles = 2;
        this.emitter.rope.delayed = true;
        this.maskSprite.render(this.emitter);
    }

    /** addToStage under the shrunk name the level calls. */
    public final void q() {
        addToStage();
    }

    public final void addToStage() {
        // Only the mask joins the world group; the light is drawn only through render.
        this.context.getAtlasSet().getActorFactory().addToGroup(this.context.levelScreen.gameManager.getWorld(), this.maskSprite);
    }

    public final void render(Batch spr) {
        if (this.active) {
            this.active = this.maskSprite.enabled;
            if (this.firstFrame) {
                this.firstFrame = false;
                // The body can be null, so the one-time setup is skipped in that case, yet
                // firstFrame has already been cleared.
                boolean bodyReady = this.maskSprite.body != null;
                if (bodyReady) {
                    this.maskSprite.body.setLinearVelocity(0.0f, 0.0f);
                    this.maskSprite.body.applyForceToCenter(0.0f * dragScale, 0.0f * dragScale, false);
                    // move the physics body to the sprite's centre, in world units
                    this.maskSprite.body.setTransform(easing.Ease.bodyX(this.maskSprite, 0.5f, this.maskSprite.x2, 100.0f), (this.maskSprite.getScaledHeight() * 0.5f + this.maskSprite.y2) / 100.0f, this.maskSprite.body.getAngle());
                    // The body is activated only after it has been stopped and moved, so it starts
                    // at rest at the mask's position.
                    this.maskSprite.body.setActive(true);
                }
            }
            if (this.maskSprite.body != null) {
                // Runs on every active frame that has a body, with an offset of a quarter of the
                // mask's scaled height.
                this.maskSprite.applyBodyOffset(0.0f, this.maskSprite.getScaledHeight() * 0.25f, dragDamping, rollEnabled);
                this.maskSprite.updateRotation(dragRate, rollEnabled);
            }
            // The mask's y2 is read before the light moves; both of the light's coordinates come
            // from the mask's x2 and y2 through these helpers.
            float ypos = this.maskSprite.y2;
            this.lightSprite.x2 = FileEntryAdapter.computeCenteredX(this.lightSprite, 2.0f, PerfHelper.scaledValueFromBody(this.maskSprite, 2.0f, this.maskSprite.x2));
            this.lightSprite.y2 = Damping.computeCenteredY(this.lightSprite, 2.0f, JalriNiaSettings.divideAndOffset(this.maskSprite, 2.0f, ypos));
            // The light is drawn before the mask, so the mask is painted over it.
            this.lightSprite.draw(spr);
            this.maskSprite.draw(spr);
            return;
        }
        // When inactive, each call switches the body off so that physics stops moving the hidden
        // mask.
        if (this.maskSprite.body != null) {
            this.maskSprite.body.setActive(false);
        }
    }

    /**
     * The effect stays hidden after this call until a caller sets active again, because render
     * does nothing while active is false.
     */
    public final void reset() {
        this.active = false;
        this.maskSprite.setRotation(0.0f);
        if (this.maskSprite.body != null) {
            this.maskSprite.body.setActive(false);
            this.maskSprite.body.getLinearVelocity().setZero();
        }
        if (this.emitter != null) {
            this.emitter.reset();
        }
        this.maskSprite.enabled = false;
        this.maskSprite.drawable = false;
    }
}
