/*
 * Builds a blue-tinted light sprite and a round, fixed-rotation physics mask sprite from the
 * game's atlas. The level adds the mask to the physics world through attach or q, and later
 * switches it off with deactivate. The emitter's rope swing is handed to the mask during
 * construction and kept as a field so deactivate can restart it. deployed and completed are public
 * flags for callers; this class only ever clears deployed.
 */
package app.effects2;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import app.motion.Emitter;
import app.scene.SkeletonActor;
import a0.n_2;

public final class BlueMaskLight extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor lightSprite;
    public final SkeletonActor maskSprite;
    public boolean deployed = false;
    public boolean completed = true;
    public final Emitter emitter;

    public BlueMaskLight(GameScreen2 game) {
        this.game = game;
        lightSprite = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("LIGHT"));
        lightSprite.x = n_2.g(lightSprite, 0, 1, 0.26484376f, 0.43958336f, 0.5f);
        lightSprite.y = lightSprite.getScaledHeight() * 0.5f;
        // RGBA (0, 0, 1, 1) gives full blue at full alpha; the light is never given to the physics
        // world.
        lightSprite.setColorRgba(0f, 0f, 1f, 1f);
        lightSprite.frameIndex = 0;
        maskSprite = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("BLUEMASK"));
        maskSprite.setAnimationMode(0, 1);
        maskSprite.setSize(0.044140626f, 0.18472221f);
        maskSprite.frameIndex = 0;
        // gravity and drag reuse the same two values passed to setSize just above.
        maskSprite.gravity = 0.044140626f;
        maskSprite.drag = 0.18472221f;
        maskSprite.x = maskSprite.getScaledWidth() / 2f;
        maskSprite.y = maskSprite.getScaledHeight() / 2f;
        maskSprite.frameIndex = 0;
        // The shape, density, friction and rotation fields are all set before attach hands the
        // sprite to the world.
        maskSprite.removeRequested = true;
        maskSprite.dirty = true;
        maskSprite.shapeType = "SPHEERE";
        maskSprite.hovered = false;
        maskSprite.sensor = false;
        maskSprite.fixedRotation = true;
        maskSprite.gravityScale = 1f;
        maskSprite.density = 0.6f;
        maskSprite.friction = 1.5f;
        maskSprite.stopped = true;
        emitter = new Emitter(3);
        emitter.rope.amplitude = 15f;
        emitter.rope.step = 10f;
        emitter.rope.cycles = 2;
        emitter.rope.delayed = true;
        maskSprite.render(emitter);
    }

    /** attach under the shrunk name the level calls. */
    public final void q() {
        attach();
    }

    public void attach(){
        // Reads the world through levelScreen.gameManager, so the level screen and its manager
        // must exist when this runs.
        game.getAtlasSet().getSprites().put(game.levelScreen.gameManager.getWorld(), maskSprite);
    }

    public void deactivate(){
        deployed = false;
        // Rotation is zeroed and the velocity cleared so the next deployment starts upright and
        // still; the body is only touched when it exists.
        maskSprite.setRotation(0);
        if(maskSprite.body != null) {
            maskSprite.body.setActive(false);
            maskSprite.body.getLinearVelocity().setZero();
        }
        if(emitter != null)emitter.reset();
        maskSprite.drawable = false;
        maskSprite.enabled = false;
    }

}
