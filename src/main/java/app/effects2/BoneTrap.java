/*
 * Sets up a bones sprite from the atlas as a round, fixed-rotation physics object and hands it to
 * the physics world when the level calls attach or q. Unlike the mask effects, the emitter is a
 * local that only the constructor passes to the sprite's render call, and its rope swing is not
 * delayed. active and completed are only declared here, for callers to manage.
 */
package app.effects2;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import app.motion.Emitter;
import app.scene.SkeletonActor;

public final class BoneTrap extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor bones;
    public boolean active = false;
    public boolean completed = true;

    public BoneTrap(GameScreen2 game) {
        this.game = game;
        bones = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("BONES"));
        bones.setAnimationMode(0, 1);
        bones.setSize(0.04275f, 0.076f);
        bones.frameIndex = 0;
        // gravity and drag come from the inherited row and column scaling of 256, multiplied by
        // one.
        bones.gravity = scaleByRows(256) * 1f;
        bones.drag = scaleByColumns(256) * 1f;
        bones.x = bones.getScaledWidth() / 2f;
        bones.y = bones.getScaledHeight() / 2f;
        bones.frameIndex = 0;
        bones.removeRequested = true;
        bones.dirty = true;
        bones.shapeType = "SPHEERE";
        bones.hovered = false;
        bones.sensor = false;
        bones.fixedRotation = true;
        bones.gravityScale = 1f;
        bones.density = 0.6f;
        bones.friction = 1.5f;
        bones.stopped = true;
        Emitter emitter = new Emitter(3);
        emitter.rope.amplitude = 15f;
        emitter.rope.step = 10f;
        emitter.rope.cycles = 2;
        emitter.rope.delayed = false;
        bones.render(emitter);
    }

    /** attach under the shrunk name the level calls. */
    public final void q() {
        attach();
    }

    public void attach(){
        game.getAtlasSet().getSprites().put(game.levelScreen.gameManager.getWorld(), bones);
    }
}
