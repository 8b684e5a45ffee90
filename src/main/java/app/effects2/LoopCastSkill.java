/*
 * Builds a loop-cast sprite with a 0.05 frame duration and a fixed size. end clears active,
 * rewinds the animation through stateTime and restores a white tint. Nothing in this class sets
 * active to true or draws the sprite.
 */
package app.effects2;

import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

public final class LoopCastSkill extends GameConfig {
    public boolean active = false;
    public final SkeletonActor loopSprite;



    public LoopCastSkill(GameScreen2 game) {
        // Loop cast sprite
        var  app= game.getAtlasSet();
        this.loopSprite = (SkeletonActor) app.getActorFactory().create(TileType.fromLabel("LOOPCAST"));
        loopSprite.x2 = 0;
        loopSprite.y2 = 0;
        loopSprite.setAnimationMode(0, 1);
        loopSprite.setFrameDuration(0.05f);
        loopSprite.setSize(0.06171875f, 0.28333333f);
        loopSprite.frameIndex = 0;

    }


    /**
     * Rewinding stateTime makes a later play start from the first frame.
     */
    public final void end() {
        active = false;
        loopSprite.stateTime = 0f;
        loopSprite.setColorRgba(1, 1, 1, 1);

    }

}
