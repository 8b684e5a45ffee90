// Stand-in for libGDX's Stage (com.badlogic.gdx.scenes.scene2d.Stage) under the name stage.StageLayer.
package stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class StageLayer extends com.badlogic.gdx.scenes.scene2d.Stage {

    public StageLayer(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    /** dispose. */
    public void e() {
        dispose();
    }
}
