/*
 * Builds a skull-drop sprite with a 0.05 frame duration and a fixed size. dropped, hit and count
 * are public state that nothing in this class changes. getSprite and isDropped expose the sprite
 * and the dropped flag to callers.
 */
package app.effects2;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import app.scene.SkeletonActor;

public final class SkullDropSkill extends GameConfig {
    public boolean dropped = false;
    public boolean hit = false;
    /**
     * count starts at 1, and this class never changes it.
     */
    public int count = 1;
    public final SkeletonActor skullSprite;
    public final GameScreen2 game;

    public SkullDropSkill(GameScreen2 game) {
        this.game = game;

        // Skull drop sprite
        var  app= game.getAtlasSet();
        this.skullSprite = (SkeletonActor) app.getActorFactory().create(TileType.fromLabel("SKULLDROP"));
        skullSprite.x2 = 0;
        skullSprite.y2 = 0;
        skullSprite.setAnimationMode(0, 1);
        skullSprite.setFrameDuration(0.05f);
        skullSprite.setSize(0.0984375f, 0.28333333f);
        skullSprite.frameIndex = 0;
    }

    /**
     * Returns the same final actor every time, so changes made by a caller apply to this skill's
     * sprite.
     */
    public final SkeletonActor getSprite() {
        return skullSprite;
    }

    public final boolean isDropped() {
        return dropped;
    }
}
