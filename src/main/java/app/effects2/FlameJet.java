/*
 * Plays a one-shot flame animation at a point. moveTo stores the point, places the sprite there,
 * rewinds its animation and sets emitting. render draws it each frame until the animation check
 * passes at 0.9, then clears emitting and restores a white tint. getBounds narrows the sprite's
 * bounds to the middle half of its width.
 */
package app.effects2;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Rect;
import geom.TouchEvent;
import s2.b_2;
import app.scene.SkeletonActor;

public final class FlameJet extends GameConfig {
    public boolean emitting = false;
    public final SkeletonActor flame;
    public final TouchEvent position = new TouchEvent();

    public FlameJet(GameScreen2 game) {
        // allocated but never kept
        new TouchEvent();
        new Rect();
        flame = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("FLAME"));
        flame.x2 = 0;
        flame.y2 = 0;
        flame.setAnimationMode(0, 1);
        flame.setSize(0.31406248f, 1.0666667f);
        flame.frameIndex = 0;
    }

    public boolean isEmitting(){
        return emitting;
    }

    public void moveTo(float x, float y){
        // Rewinding stateTime below restarts the animation, so calling moveTo while emitting
        // replays the flame from its first frame.
        this.emitting = true;
        position.set(x, y, 0);
        flame.x2 = position.x;
        flame.y2 = position.y;
        flame.stateTime = 0;
    }

    public float getWidth(){
        return flame != null ? flame.getScaledHeight() : 0;
    }

    public f3.m_2 getBounds(){
        f3.m_2 bounds = flame.getBounds();
        // Shifting x by a quarter width and halving the width keeps the centre: a box 100 wide at
        // x 0 becomes x 25, width 50.
        float x = bounds.x + flame.getBounds().width * 0.25f;
        float y = flame.getBounds().y;
        float width = flame.getBounds().width * 0.5f;
        float height = flame.getBounds().height;
        bounds.set(x, y, width, height);
        return bounds;
    }

    public void render(b_2 batch) {
        if(emitting){
            if(!flame.isAnimationReady(0, 0.9f)) {
                flame.draw(batch);
            }else{
                emitting = false;
                flame.setColorRgba(1f, 1f, 1f, 1f);
            }
        }
    }

}
