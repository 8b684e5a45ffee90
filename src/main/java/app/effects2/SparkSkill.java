package app.effects2;

import androidx.activity.result.d_2;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Rect;

/**
 * Builds a spark sprite whose first collision box is replaced by a 1024 by 576 rectangle.
 * getRegion places that box around the sprite on each call and returns it. stop clears active,
 * rewinds the animation and restores a white tint.
 */
public final class SparkSkill extends GameConfig {
    public boolean active = false;
    public final SkeletonActor sparkSprite;



    public SparkSkill(GameScreen2 game) {
        // Spark sprite
        var  app= game.getAtlasSet();
        this.sparkSprite = (SkeletonActor) app.getActorFactory().create(TileType.fromLabel("SPARK"));
        sparkSprite.x2 = 0;
        sparkSprite.y2 = 0;
        sparkSprite.setAnimationMode(0, 1);
        sparkSprite.setSize(0.03984375f, 0.07083333f);
        sparkSprite.frameIndex = 0;

        // This box replaces whatever slot 0 held before; getRegion changes only its x and y, so
        // the size stays 1024 by 576.
        Rect boundingBox = new Rect(0,0, 1024f, 576f);
        sparkSprite.collisionBoxes[0] = boundingBox;
    }

    public final f3.m_2 getRegion() {
        // updateActions runs first so that x2 and y2 are current before the box is placed from
        // them.
        sparkSprite.updateActions(rollEnabled);

         // The box is centred on the value from d_2.g, so with width 1024 its left edge lies 512
         // to the left.
         sparkSprite.getCollisionBox(0).x= d_2.g(sparkSprite, 0.5F, sparkSprite.x2) - (sparkSprite.getCollisionBox(0).width * 0.5f);
        // With height 576, y ends up 115.2 below y2.
        sparkSprite.getCollisionBox(0).y=(sparkSprite.y2 - sparkSprite.getCollisionBox(0).height * 0.2f);
        return sparkSprite.getCollisionBox(0) ;

    }

    public final void stop() {
        this.active = false;
        this.sparkSprite.stateTime = 0f;
        this.sparkSprite.setColorRgba(1, 1, 1, 1);

    }

}
