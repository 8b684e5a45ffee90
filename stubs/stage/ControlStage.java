// Stand-in for libGDX's Stage (com.badlogic.gdx.scenes.scene2d.Stage) under the name stage.ControlStage.
package stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ControlStage extends com.badlogic.gdx.scenes.scene2d.Stage {

    public ControlStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }
}
