// Stand-in for libGDX's ClickListener (com.badlogic.gdx.scenes.scene2d.utils.ClickListener) under the shrunk name m3.e_2.
package m3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class e_2 extends ClickListener {

    /** clicked(InputEvent, float, float) with its unused arguments dropped; the program's listeners override it. */
    public void i() {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        i();
    }
}
