/*
 * Fires a horizontal dart across the level with a green glow that follows it. launch plays a
 * sound, records direction, start and height, places the physics body and makes the dart visible.
 * render then advances x each frame while active and not paused, moves the body to match, draws
 * glow then dart, and retires the dart when it hits something or leaves a window around the
 * camera. Positions are kept in pixels and divided by 100 for the body.
 */
package app.effects2;

import androidx.fragment.app.u0;

import app.collision.AppUtils;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import app.effects.Damping;
import s2.b_2;
import app.scene.SkeletonActor;
import a0.n_2;

public final class DartTrap extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor dart;
    public final SkeletonActor glow;
    public boolean active = false;
    public float startX = 0;
    public float targetY;
    public int direction;
    public float speed;

    public DartTrap(GameScreen2 game) {
        this.game = game;
        dart = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("DART"));
        dart.x = n_2.g(dart, 0, 1, 0.041015625f, 0.019444445f, 0.5f);
        dart.y = dart.getScaledHeight() * 0.5f;
        dart.frameIndex = 0;
        dart.removeRequested = true;
        dart.dirty = true;
        dart.shapeType = "BOX";
        dart.hovered = false;
        dart.sensor = false;
        dart.fixedRotation = true;
        dart.gravityScale = 1f;
        dart.density = 0f;
        dart.friction = 0f;
        dart.stopped = true;
        dart.setOffsets(0, dart.getScaledHeight() * -3f, 0, dart.getScaledHeight() * 6f);
        glow = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("LIGHT"));
        glow.x = n_2.g(glow, 0, 1, 0.070625f, 0.11722223f, 0.5f);
        glow.y = glow.getScaledHeight() * 0.5f;
        glow.setColorRgba(0f, 1f, 0f, 1f);
        glow.frameIndex = 0;
    }

    public void launch(int direction, float startX, float targetY, float speed){
        game.overlay.playSound(24);
        this.targetY = targetY;
        this.direction = direction;
        this.speed = speed;
        this.startX = startX;
        dart.x2 = startX;
        if(dart.body != null) {
            dart.body.setActive(true);
            // Body coordinates are a hundredth of the pixel values, so startX 640 becomes 6.4.
            dart.body.setTransform(startX / 100f, targetY / 100f, 0);
            dart.applyBodyOffset(0, 0, 1f, rollEnabled);
        }
        // Only direction 1 flips the sprite; any other value, such as -1, leaves it unflipped
        // while still acting as the sign of the step in render.
        dart.flipX = direction == 1;
        dart.drawable = true;
        // needsUpdate is cleared because render treats it as the hit signal that ends the flight.
        dart.needsUpdate = false;
        active = true;
    }

    public void render(b_2 batch) {
        if(!active || game.levelScreen.gameManager.paused) {
            dart.enabled = false;
        }else {
            dart.enabled = true;
            // startX is reread from the body each frame so physics displacement is kept, then
            // Damping.advance gets the step speed * 1280 * direction; for speed 0.5 and direction
            // -1 that step is -640.
            startX = dart.body.getPosition().x * 100f;
            startX = Damping.advance(this.speed * 1280f * this.direction, startX);
            dart.body.setTransform(startX / 100f, targetY / 100f, 0);
            if(dart.body != null) dart.applyBodyOffset(0, 0, dragDamping, rollEnabled);
            glow.x2 = u0.l(glow, 0.5f, dart.getScaledWidth() * 0.5f + dart.x2);
            glow.y2 = AppUtils.computeOffset(glow, 0.5f, dart.getScaledHeight() * 0.5f + dart.y2);
            glow.draw(batch);
            if (active) dart.draw(batch);
            // stop once the dart has hit something or left the visible range
            if (active && (startX < game.levelScreen.gameManager.getCamera().x - 768 || dart.needsUpdate || startX > game.levelScreen.gameManager.getCamera().x + 1280)) {
                // The window runs from 768 left of the camera x to 1280 right of it; with the
                // camera at 1000 the dart stops below 232 or above 2280.
                active = false;
                dart.drawable = false;
                if(dart.body != null) dart.body.setActive(false);
            }
        }
    }

}
