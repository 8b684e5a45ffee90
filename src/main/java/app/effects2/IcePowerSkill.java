/*
 * Plays a one-shot ice animation. Callers set the public active flag, because nothing in this
 * class sets it to true. While it is set, update draws the sprite each frame until
 * isAnimationReady(0, 0.9) reports true, then clears active and restores a white tint. getBounds
 * gives a hit area narrowed to the middle half of the sprite's width. isFinished checks the same
 * animation against a lower threshold.
 */
package app.effects2;

import app.scene.Actor;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Rect;
import geom.TouchEvent;
import s2.Batch;

public final class IcePowerSkill extends GameConfig {
 public boolean active = false;
    public final TouchEvent vector = new TouchEvent();
    public final SkeletonActor iceSprite;

    public IcePowerSkill(GameScreen2 game) {
        new TouchEvent();
        new Rect();

        // Ice power sprite
    var  app= game.getAtlasSet();
        this.iceSprite = (SkeletonActor) app.getActorFactory().create(TileType.fromLabel("ICEPOWER"));
        iceSprite.x2 = 0;
        iceSprite.y2 = 0;
        iceSprite.setAnimationMode(0, 1);
        iceSprite.setSize(0.1875f, 0.34166667f);
        iceSprite.frameIndex = 0;

    }

    public final void update(Batch batch) {
        if (!active) return;
        // Once the animation reports ready, the sprite stops being drawn on that same frame.
        if (!iceSprite.isAnimationReady(0, 0.9F)) {
            iceSprite.draw(batch);
        }
        else {
            active = false;

            this.iceSprite.setColorRgba(1, 1, 1, 1);
        }
    }

    /** Returns the sprite bounds narrowed to the middle half of their width */
    public final f3.m_2 getBounds() {
        Actor sprite = this.iceSprite;
        f3.m_2 bounds = sprite.getBounds();
        // left is computed before set runs, so it uses the unmodified x and width; for example, x
        // 20 and width 100 give left 45 and width 50.
        var left = sprite.getBounds().x + sprite.getBounds().width * 0.25f;
        bounds.set(left, sprite.getBounds().y, sprite.getBounds().width * 0.50f, sprite.getBounds().height);
        return bounds;
    }

    public final float getHeight() {
        var sprite = this.iceSprite;
        // Returns 0 when there is no sprite, so callers get no height instead of a failure.
        if (sprite != null)
        {
            return sprite.getScaledHeight();
        }

        return 0;
    }

    public final boolean isFinished() {
        // The threshold is 0.5, lower than update's 0.9, so this can report true while update is
        // still drawing the sprite.
        var b =iceSprite.isAnimationReady(0,0.5f);
        return b;
    }



    public final boolean isActive() {
        return active;
    }
}
