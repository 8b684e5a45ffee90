/*
 * Builds a heart actor from the level's atlas and presets its position and physics fields so it
 * can later join the physics world. The pattern matches the other pickup skills: the constructor
 * sets up the sprite, addToWorld (also reachable as q) attaches a body through the actor factory,
 * and reset clears active, deactivates the body if one exists and hides the sprite. Nothing in
 * this class sets active to true, and nothing here reads ready.
 */
package app.effects2;

import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

public final class HeartSkill extends GameConfig {
    public boolean active = false;
    public boolean ready = true;
    public final SkeletonActor heartSprite;
    public final GameScreen2 game;

    public HeartSkill(GameScreen2 game) {
        this.game = game;

        // Heart sprite
        this.heartSprite = (SkeletonActor) game.getAtlasSet().getActorFactory().create(TileType.fromLabel("HEART"));
        heartSprite.setAnimationMode(0, 1);
        heartSprite.setSize(0.04275f, 0.076f);
        heartSprite.frameIndex = 0;
        // Unlike the fixed numbers in the other skills, gravity and drag come from the inherited
        // scaleByRows and scaleByColumns applied to 256.
        heartSprite.gravity = scaleByRows(256) * 1.0F;
        heartSprite.drag = scaleByColumns(256) * 1.0F;

        // Half the scaled size is read only after setSize, so the centre uses the new size.
        var x = heartSprite.getScaledWidth() / 2;
        var  z =  heartSprite.getScaledHeight() / 2;

        heartSprite.x = x;
        heartSprite.y = z;
        heartSprite.frameIndex = 0;
        heartSprite.removeRequested = true;
        heartSprite.dirty = true;

        heartSprite.shapeType = "SPHEERE";
        heartSprite.hovered = false;
        heartSprite.sensor = false;
        heartSprite.fixedRotation = true;
        heartSprite.gravityScale = 1;
        heartSprite.density = 0.6f;
        heartSprite.friction = 1.5f;
        heartSprite.stopped = true;
    }


    /**
     * Adds the heart sprite to the worldScreen and initializes its physics body.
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
        app.getActorFactory().attachBody(g,heartSprite);
    }

    /**
     * Resets the power-up to its initial state.
     */
    public final void reset() {
        active = false;
        // body is null until addToWorld has attached one, so reset may safely run first.
        if (this.heartSprite.body != null)
        {
            this.heartSprite.body.setActive(false);
        }

        this.heartSprite.drawable = false;
        this.heartSprite.enabled = false;
    }
}
