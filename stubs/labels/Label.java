// Stand-in for libGDX's TextButton (com.badlogic.gdx.scenes.scene2d.ui.TextButton) under the name labels.Label.
package labels;

import com.badlogic.gdx.graphics.g2d.Batch;
import l3.y_2;

/** The daily reward's collect button, with the names that file uses. */
public class Label extends l3.Label {

    /** isDisabled, set as a field: true once the day's reward is collected. */
    public boolean enabled;
    /** The reward the click hands on. */
    public Object payload;

    public Label(String text, y_2.a_2 style) {
        super(text, style);
    }

    @Override
    public boolean isDisabled() {
        return enabled || super.isDisabled();
    }

    /** draw. */
    public void drawWidget(Batch batch, float parentAlpha) {
        draw(batch, parentAlpha);
    }

    /** getLabelCell. */
    public Cell textCell() {
        return g0();
    }
}
