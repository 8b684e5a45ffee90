/*
 * Runs a timed fire effect. start places the sprite at a point, clears its flip and fade, makes it
 * visible, sets duration to 3 and rotationSpeed to 0.01, and triggers overlay 25 unless the player
 * is grappling. Each update while active, and while not grappling, advances elapsed2 and draws the
 * sprite. In the first half of the duration, y2 is moved with Damping.advance. In the second half,
 * y2 is lowered by a speed-scaled amount while the sprite is flipped and a fade starts. When
 * elapsed2 reaches the duration, stop clears the timing state.
 */
package app.effects2;

import app.effects.Damping;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import s2.Batch;

public final class JumpingFireSkill extends GameConfig {
    public boolean active = false;
    public float duration = 3f;
    public float elapsed2 = 0f;
    public float rotation = 0f;
    public float rotationSpeed = 0f;
    public final GameScreen2 game;
    public final SkeletonActor fireSprite;

    public JumpingFireSkill(GameScreen2 game) {
        this.game = game;

        // Jumping fire sprite
        var app= game.getAtlasSet();
        this.fireSprite = (SkeletonActor) app.getActorFactory().create(TileType.fromLabel("JUMPINGFIRE"));
        fireSprite.x2 = 0;
        fireSprite.y2 = 0;
        fireSprite.setAnimationMode(0, 1);
        fireSprite.setSize(0.03046875f, 0.17777778f);
        fireSprite.gravity =0.03046875f;
        fireSprite.drag =0.17777778f;
        fireSprite.frameIndex = 0;
    }

    public final void update(Batch batch) {
        // While grappling, update returns early, so elapsed2 does not advance and the effect
        // pauses rather than ending.
        if (!this.active || this.game.levelScreen.gameManager.grappling ) return;

        if (elapsed2 < duration) {
            elapsed2 = Damping.advance(0.0167f, elapsed2);
            fireSprite.draw(batch);
            rotation = fireSprite.y2;
            // With duration 3, this branch takes over once elapsed2 reaches 1.5.
            if (elapsed2 >= this.duration * 0.5F) {
                // With rotationSpeed 0.01 and a speed scale of 1, this lowers y2 by 7.2 each
                // frame.
                rotation -= this.rotationSpeed * 720.0F * getSpeedScale();
                fireSprite.flipY = true;
                fireSprite.startFade(0.0501f);
                fireSprite.enabled = false;
            }
            else {
                rotation = Damping.advance(this.rotationSpeed * 720.0F, fireSprite.y2);
                fireSprite.flipY = false;
                fireSprite.setColorRgba(1,1,1,1);
            }

            // rotation only carries the new value of y2 computed above; this line writes it back
            // to the sprite.
            fireSprite.y2 = rotation;
        }
        else {
            stop();
        }
    }

    public final float getHeight() {
        var sprite = this.fireSprite;
        if (sprite != null)
        {
            return sprite.getScaledHeight();
        }

        return 0;
    }

    public final void start(float x, float y) {
        var g = this.game.levelScreen.gameManager;
        // The overlay trigger is skipped while grappling, but the effect still starts.
        if (!g.grappling) {
            this.game.levelScreen.gameManager.game.overlay.trigger(25);
        }

        this.active = true;

        fireSprite.stopFadeOut(false);
        fireSprite.x2 = x;
        fireSprite.y2= y;
        this.fireSprite.flipY = false;
        this.fireSprite.enabled =true;
        this.fireSprite.drawable =true;
        this.duration = 3f;
        this.rotationSpeed = 0.01f;
    }

    /**
     * stop leaves duration and rotationSpeed alone; start sets them again on the next use.
     */
    public final void stop() {
        this.active = false;
        fireSprite.setColorRgba(1, 1, 1, 1);
        elapsed2 = 0f;
        rotation = 0f;

    }


}
