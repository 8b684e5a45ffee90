/*
 * Configures a timer sprite from the atlas as a round, fixed-rotation physics object. The level
 * hands it to the physics world through attach or q, and deactivate switches it off. Unlike the
 * other attachable effects, no emitter is involved.
 */
package app.effects2;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import app.scene.SkeletonActor;

public final class TimerTrap extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor timer;
    public boolean active = false;
    public boolean completed = true;

    public TimerTrap(GameScreen2 game) {
        this.game = game;
        timer = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("TIMER"));
        timer.setAnimationMode(0, 1);
        timer.setSize(0.054000005f, 0.096f);
        timer.frameIndex = 0;
        // gravity and drag repeat the width and height passed to setSize rather than using the
        // inherited row and column scaling.
        timer.gravity = 0.054000005f;
        timer.drag = 0.096f;
        timer.x = timer.getScaledWidth() / 2f;
        timer.y = timer.getScaledHeight() / 2f;
        timer.frameIndex = 0;
        timer.removeRequested = true;
        timer.dirty = true;
        timer.shapeType = "SPHEERE";
        timer.hovered = false;
        timer.sensor = false;
        timer.fixedRotation = true;
        timer.gravityScale = 1f;
        timer.density = 0.6f;
        timer.friction = 1.5f;
        timer.stopped = true;
    }

    /** attach under the shrunk name the level calls. */
    public final void q() {
        attach();
    }

    public void attach(){
        game.getAtlasSet().getSprites().put(game.levelScreen.gameManager.getWorld(), timer);
    }

    public void deactivate() {
        active = false;
        // The body is deactivated only when one exists; drawable, enabled and needsUpdate are
        // cleared either way.
        if(this.timer.body != null) {
            this.timer.body.setActive(false);
        }
        this.timer.drawable = false;
        this.timer.enabled = false;
        this.timer.needsUpdate = false;
    }

}
