/*
 * Shows a lightning bolt with a cloud at its top, either at a fixed point given to strike or
 * tracking a target actor. strike sizes the bolt from the viewport height, sets its position and
 * rewinds it. render redraws bolt and cloud each frame until the animation check passes at 0.9,
 * after which reset clears active and target and restores a white tint. The clipped flag switches
 * both drawing and getBounds to a screen projection.
 */
package app.effects2;

import androidx.fragment.app.u0;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Rect;
import geom.TouchEvent;
import s2.b_2;
import s2.o_2;
import app.scene.SkeletonActor;

public final class LightningStrike extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor bolt;
    public final SkeletonActor cloud;
    public boolean active = false;
    public final TouchEvent offset = new TouchEvent();
    public SkeletonActor target;
    public final TouchEvent lastPosition = new TouchEvent();
    public final Rect bounds = new Rect();
    public boolean clipped = false;

    public LightningStrike(GameScreen2 game) {
        this.game = game;
        bolt = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("BOLT"));
        bolt.x2 = 0;
        bolt.y2 = 0;
        bolt.setAnimationMode(0, 1);
        // The factor is 1/720, so a 720-high viewport gives a bolt of height 1 and width 0.15, and
        // a 1440-high viewport doubles both.
        final float scale = game.getStageRenderer().getCamera().viewportHeight * 0.0013888889f;
        bolt.setSize(0.15f * scale, scale);
        bolt.frameIndex = 0;

        cloud = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("CLOUD"));
        cloud.x2 = 0;
        cloud.y2 = 0;
        cloud.setAnimationMode(0, 1);
        cloud.frameIndex = 0;
        cloud.setSize(0.29578125f, 0.19916669f);
    }

    public boolean isFinished(){
        return bolt.isAnimationReady(0, 0.9f);
    }

    public boolean isActive(){
        return active;
    }

    public float getWidth(){
        return bolt != null ? bolt.getScaledWidth() : 0;
    }

    public void strike(float x, float y){
        final float scale = game.getStageRenderer().getCamera().viewportHeight * 0.0013888889f;
        bolt.setSize(0.15f * scale, scale);
        // The cloud uses the bolt's coordinates from before this call moves it; render recomputes
        // the cloud every frame.
        cloud.x2 = u0.l(cloud, 0.5f, bolt.x2 + bolt.getScaledWidth() * 0.5f);
        cloud.y2 = bolt.y2 + bolt.getScaledHeight();
        active = true;
        offset.set(x, y, 0);
        bolt.x2 = offset.x;
        bolt.y2 = offset.y;
        // Rewinding stateTime makes isFinished false again until the animation passes 0.9.
        bolt.stateTime = 0;
    }

    public void render(b_2 batch) {
        if (isActive()) {
            if (!isFinished()) {
                if (target != null) {
                    // The bolt's scaled width times 720 over the viewport height, halved, is
                    // subtracted from the target's centre: target x2 100 and width 40 give centre
                    // 120, a bolt width of 20 at viewport 1440 gives 5, so offsetX is 115.
                    float offsetX = target.x2 + target.getScaledWidth() * 0.5f - bolt.getScaledWidth() * 720f / game.getStageRenderer().getCamera().viewportHeight * 0.5f;
                    float offsetY = target.y2;
                    offset.set(offsetX, offsetY, 0);
                    bolt.x2 = offset.x;
                    bolt.y2 = offset.y;
                    // With a target the cloud sits at 0.45 of the bolt width and 0.95 of its
                    // height, slightly left and lower than the 0.5 and full height used without
                    // one.
                    cloud.x2 = u0.l(cloud, 0.5f, bolt.x2 + bolt.getScaledWidth() * 0.45f);
                    cloud.y2 = bolt.y2 + bolt.getScaledHeight() * 0.95f;
                    bolt.draw(batch);
                    cloud.draw(batch);
                } else {
                    cloud.x2 = u0.l(cloud, 0.5f, bolt.x2 + bolt.getScaledWidth() * 0.5f);
                    cloud.y2 = bolt.y2 + bolt.getScaledHeight();
                    if (clipped) {
                        // draw with the screen projection, then restore the stage projection
                        o_2 sb = (o_2) batch;
                        sb.end();
                        sb.S(game.getProjectionMatrix());
                        sb.J();
                        bolt.draw(sb);
                        cloud.draw(sb);
                        sb.end();
                        sb.S(game.levelScreen.gameManager.getCamera().combined);
                        sb.J();
                    } else {
                        bolt.draw(batch);
                        cloud.draw(batch);
                    }
                }
            } else {
                // reset runs on the first frame that finds the animation finished, so nothing is
                // drawn on that frame.
                reset();
            }
        }
    }

    public void reset(){
        active = false;
        target = null;
        bolt.setColorRgba(1f, 1f, 1f, 1f);
    }

    public f3.m_2 getBounds(){
        if(clipped){
            // lastPosition is used as scratch so offset keeps the stage position; the projected
            // box is shifted down by half the bolt's scaled height, and the terms multiplied by 0f
            // add nothing.
            lastPosition.set(offset.x, offset.y, 0);
            game.levelScreen.gameManager.getCamera().project(lastPosition, 0, 0, game.getStageRenderer().getCamera().viewportWidth, game.getStageRenderer().getCamera().viewportHeight);
            final float offsetX = bolt.getScaledWidth() * 0f + lastPosition.x;
            final float offsetY = bolt.getScaledHeight() * -0.5f + lastPosition.y;
            final float width = bolt.getScaledWidth() * 0f + bolt.getBounds().width;
            final float height = bolt.getScaledHeight() * 0f + bolt.getBounds().height;
            bounds.set(offsetX, offsetY, width, height);
            return bounds;
        }
        // Outside clipped mode the sprite's own bounds are returned unchanged.
        return bolt.getBounds();
    }

}
