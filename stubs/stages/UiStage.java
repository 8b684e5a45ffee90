// Stand-in for libGDX's Stage (com.badlogic.gdx.scenes.scene2d.Stage) under the name stages.UiStage.
package stages;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class UiStage extends com.badlogic.gdx.scenes.scene2d.Stage {

    public UiStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }
}
