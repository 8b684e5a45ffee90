/*
 * Plays a short puff animation at a given point. start (also reachable as spawn) sets active,
 * moves the sprite and rewinds its animation. update then draws the sprite each frame until
 * isAnimationReady(0, 0.9) reports true, and after that clears active and resets the tint to
 * white. applyTint lets callers recolour the puff, and getHeight and getWidth report its scaled
 * size.
 */
package app.effects2;

import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import s2.Batch;

public final class PuffSkill extends GameConfig {
    public boolean active = false;
    public final SkeletonActor puffSprite;

    public PuffSkill(GameScreen2 game) {
        // Puff sprite
        var  app= game.getAtlasSet();
        this.puffSprite = (SkeletonActor) app.getActorFactory().create(TileType.fromLabel("PUFF"));
        puffSprite.x2 = 0;
        puffSprite.y2 = 0;
        puffSprite.setAnimationMode(0, 1);
        puffSprite.setSize(0.13242188f, 0.21333335f);
        puffSprite.frameIndex = 0;

    }

    public final void update(Batch batch) {
        if (!active) return;

        // The puff is drawn only until the animation reaches the 0.9 readiness threshold; the
        // frame that reaches it draws nothing.
        if (!puffSprite.isAnimationReady(0, 0.9f)) {
            puffSprite.draw(batch);
        }
        else {
            active = false;
           puffSprite.setColorRgba(1, 1, 1, 1);
        }
    }


   /**
    * Rewinding stateTime restarts the animation so the readiness check in update starts over. The
    * tint is restored only when the animation finishes.
    */
   // ContactHandler's name for start (the puff where an enemy is defeated).
   public final void spawn(float x, float y) { start(x, y); }

   /**
    * The tint is left untouched here, so a colour from applyTint set just before or after start
    * shows for this play.
    */
   public final void start(float x, float y) {
        this.active = true;
    puffSprite.x2 = x;
        puffSprite.y2= y;
        puffSprite.stateTime = 0;

    }

    /**
     * Both size getters return 0 when there is no sprite.
     */
    public final float getHeight() {
        var sprite = this.puffSprite;
        if (sprite != null)
        {
            return sprite.getScaledHeight();
        }

        return 0;
    }

    public final float getWidth() {
        var sprite = this.puffSprite;
        if (sprite != null)
        {
            return sprite.getScaledWidth();
        }

        return 0;
    }

    /**
     * The tint lasts until update sees the animation finish and resets it to white.
     */
    public final void applyTint(float r, float g, float b, float a) {
        puffSprite.setColorRgba(r, g, b, a);
    }
}
