// Stand-in for libGDX's ClickListener (com.badlogic.gdx.scenes.scene2d.utils.ClickListener) under the name app.input.ClickAction.
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ClickAction extends ClickListener {

    /** clicked(InputEvent, float, float) with its unused arguments dropped; the program's listeners override it. */
    public void onClick() {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        onClick();
    }
}
