/*
 * Builds a yellow-tinted light sprite and a YELLOWMASK mask actor, configured for a physics body
 * in the same way as the purple effect, with slightly different sizes. The mask receives an
 * Emitter with the same rope settings. addToStage, or its alias q, adds the mask to the game
 * world's group. reset deactivates and stops the mask's body, resets the emitter and hides the
 * mask.
 */
package app.effects2;

import app.scene.SkeletonActor;
import game.level.TileType;
import game.level.GameConfig;
import game.level.GameScreen2;
import app.motion.Emitter;
import a0.n_2;

public final class YellowLightEffect extends GameConfig {
    public final SkeletonActor lightSprite;
    public final SkeletonActor maskSprite;
    public final GameScreen2 context;
    public final Emitter emitter;
    public boolean active = false;
    public boolean firstFrame = true;

    public YellowLightEffect(GameScreen2 ctx) {
        this.context = ctx;
        this.lightSprite = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        // The y pivot is half the scaled height; the x pivot comes from n_2.g with this effect's
        // own size values.
        float lx = n_2.g(this.lightSprite, 0, 1, 0.2825f, 0.46888888f, 0.5f);
        float ly = this.lightSprite.getScaledHeight() * 0.5f;
        this.lightSprite.x = lx;
        this.lightSprite.y = ly;
        // Full red and green with zero blue give the light its yellow tint at full opacity.
        this.lightSprite.setColorRgba(1.0f, 1.0f, 0.0f, 1.0f);
        this.lightSprite.frameIndex = 0;
        this.maskSprite = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("YELLOWMASK"));
        this.maskSprite.setAnimationMode(0, 1);
        this.maskSprite.setSize(0.039726563f, 0.190625f);
        this.maskSprite.frameIndex = 0;
        this.maskSprite.gravity = 0.039726563f;
        this.maskSprite.drag = 0.190625f;
        // Pivot at the mask's centre: a scaled size of 0.04 by 0.19 gives a pivot of (0.02,
        // 0.095).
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
        // The rope settings are all assigned before the emitter is passed to maskSprite.render, so
        // that call already sees them.
        this.emitter = new Emitter<>(3);
        this.emitter.rope.amplitude = 15.0f;
        this.emitter.rope.step = 10.0f;
        this.emitter.rope.cycles = 2;
        this.emitter.rope.delayed = true;
        // The mask receives the emitter after every body and rope property is set, so nothing
        // assigned in this constructor comes after that call.
        this.maskSprite.render(this.emitter);
    }

    /** addToStage under the shrunk name the level calls. */
    public final void q() {
        addToStage();
    }

    public final void addToStage() {
        // Only the mask joins the world group; the light sprite is not added here.
        this.context.getAtlasSet().getActorFactory().addToGroup(this.context.levelScreen.gameManager.getWorld(), this.maskSprite);
    }

    /**
     * The body can be null, so the body steps are guarded. The emitter is reset and the mask is
     * disabled and hidden even when there is no body.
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
