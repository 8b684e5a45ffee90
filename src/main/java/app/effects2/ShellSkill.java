/*
 * Drives a shell that is knocked away. launch stores a position and knockback, resets the timer
 * and tint and enables the sprite. The first update after launch moves the body to that position,
 * spins it according to the knockback direction, pushes it and activates it. Later frames sync the
 * sprite to its body and draw it. The sprite fades over the last second of a 4-unit span on
 * elapsed3, and the body is switched off just before the end. A body must already exist from
 * addToWorld, otherwise the sprite is drawn but never kicked.
 */
package app.effects2;

import app.effects.Damping;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import s2.Batch;

public final class ShellSkill extends GameConfig {
    public boolean active = false;
    public final SkeletonActor shellSprite;
    public float elapsed3= 0f;
    public float knockbackX;
    public float knockbackY;
    public boolean firstFrame = true;
    public final GameScreen2 game;

    public ShellSkill(GameScreen2 game) {
        this.game = game;

        // Shell sprite
        this.shellSprite = (SkeletonActor) game.getAtlasSet().getActorFactory().create(TileType.fromLabel("SHELL"));
        shellSprite.setAnimationMode(0, 1);
        shellSprite.setSize(0.068f, 0.1208889f);
        shellSprite.gravity =0.068f;
        shellSprite.drag =0.1208889f;
        // Labels the shell actor with the text SHELL.
        shellSprite.text ="SHELL";

        // Half the scaled size is read after setSize, so the centre matches the new size.
        var x = shellSprite.getScaledWidth() / 2;
        var  z =  shellSprite.getScaledHeight() / 2;

        shellSprite.x = x;
        shellSprite.y = z;
        shellSprite.frameIndex = 0;
        shellSprite.removeRequested = true;
        shellSprite.dirty = true;

        shellSprite.shapeType = "SPHEERE";
        shellSprite.hovered = false;
        shellSprite.sensor = false;
        shellSprite.fixedRotation = true;
        shellSprite.gravityScale = 1;
        shellSprite.density = 0.3f;
        shellSprite.friction = 1.0f;
        shellSprite.stopped = true;
    }


    /**
     * Adds the shell sprite to the worldScreen and initializes its physics body.
     */
    /** addToWorld under the shrunk name the level calls. */
    public final void q() {
        addToWorld();
    }

    /**
     * The world comes from game.levelScreen.gameManager at call time, so this must run after the
     * level has created it.
     */
    public final void addToWorld() {

        var app = this.game.getAtlasSet();
        var g  = this.game.levelScreen.gameManager.getWorld();
        app.getActorFactory().attachBody(g,shellSprite);
    }

    public final void update(Batch batch) {
        // needsUpdate pauses the shell; the else branch only switches its body off.
        if (active && !shellSprite.needsUpdate) {
            if (elapsed3 < 4.0F) {
                // Alpha equals the remaining time once it drops to 1 or below; for example,
                // elapsed3 3.5 gives alpha 0.5.
                var b = (4.0F - elapsed3);
                if (b <= 1) {
                    shellSprite.setColorRgba(1f, 1f, 1f, b);
                }

                elapsed3 = Damping.advance(0.0167f, elapsed3);
            } else {
                elapsed3 = 0f;
                active = false;
            }

            // firstFrame is cleared even when body is null, so a body attached later never
            // receives the kick.
            if (firstFrame) {
                firstFrame = false;
                if (this.shellSprite.body != null) {
                    this.shellSprite.body.setLinearVelocity(0f, 0f);
                    // A knockbackX of exactly 0 falls to the else branch and spins the shell the
                    // same way as a negative one.
                    if (this.knockbackX > 0.0F) {
                        this.shellSprite.body.setAngularVelocity(-15F);
                    }
                    else {
                        this.shellSprite.body.setAngularVelocity(15F);
                    }

                    // y is the sprite's vertical centre divided by 100; for example, y2 300 and
                    // height 40 give 3.2, and x is whatever easing.Ease.bodyX returns with the
                    // same 100.
                    this.shellSprite.body.setTransform(
                            (easing.Ease.bodyX(this.shellSprite, 0.5F, this.shellSprite.x2, 100.0F)),
                            ((this.shellSprite.y2 + this.shellSprite.getScaledHeight() * 0.5F) / 100.0F),
                            this.shellSprite.body.getAngle()
                    );
                    // The push is scaled by the inherited dragScale, so the same knockback values
                    // give different forces under another config.
                    this.shellSprite.body.applyForceToCenter(this.knockbackX * dragScale, this.knockbackY * dragScale, false);
                    this.shellSprite.body.setActive(true);
                }

            }

            // Sync sprite position and rotation with the body
            if (this.shellSprite.body != null)
            {
                // The sprite follows the body on every active frame, including the first, so the
                // transform set above is reflected right away.
                this.shellSprite.applyBodyOffset(0.0F, 0.0F, dragDamping, rollEnabled);
                this.shellSprite.updateRotation(dragRate, rollEnabled);
                // The body is switched off once less than 0.1 remains, that is while elapsed3 is
                // above 3.9 and still below 4.
                float l = 4.0F - elapsed3;
                if (l < 0.1F) {
                    this.shellSprite.body.setActive(false);

                }

            }
            shellSprite.draw(batch);
        }
        else {
            if (shellSprite.needsUpdate) {
                if (this.shellSprite.body != null) {
                    this.shellSprite.body.setActive(false);
                }
            }
        }
    }

    /**
     * launch does not activate the body; that is left to the first update, which also positions
     * it.
     */
    public final void launch(float x, float y, float knockbackX, float knockbackY) {
        active = true;
        firstFrame = true;
        shellSprite.x2 = x;
        shellSprite.y2 = y;
        this.knockbackX = knockbackX;
        this.knockbackY = knockbackY;
        elapsed3= 0f;

        this.shellSprite.setColorRgba(1, 1, 1, 1);
        shellSprite.enabled = true;
        shellSprite.needsUpdate = false;
        if (shellSprite.body != null) {
            // Zeroing the velocity here stops leftover motion from an earlier launch before the
            // first frame applies the new push.
            shellSprite.body.setLinearVelocity(0, 0);
        }
    }

    /**
     * stop does not hide the sprite or reset its tint; launch restores both.
     */
    public final void stop() {
        elapsed3 = 0f;
        active =false;
        if (shellSprite.body != null) {
         shellSprite.body.setActive(false);
        }
    }
}
