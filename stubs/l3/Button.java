// Stand-in for libGDX's Button (com.badlogic.gdx.scenes.scene2d.ui.Button) under the name l3.Button, used with readable member names.
package l3;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends b_2 {

    /**
     * False keeps touches from reaching the button, as Touchable.disabled does: touchable in the
     * skill tree, enabled in the level tutorial, which leaves only the control to press.
     */
    public boolean touchable = true;
    /**
     * Enabled only blocks touches in hit and never reaches the superclass, so a false value
     * neither shows the disabled style nor makes isDisabled true, as Button.setDisabled would.
     */
    public boolean enabled = true;

    public Button(b_2.a_2 style) {
        super(style);
    }

    /** A button from libGDX's own ButtonStyle: up, down, disabled and checked. */
    public Button(com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle style) {
        super(styleOf(style));
    }

    private static b_2.a_2 styleOf(com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle style) {
        b_2.a_2 shrunk = new b_2.a_2();
        shrunk.a = style.up;
        shrunk.b = style.down;
        shrunk.c = style.disabled;
        shrunk.d = style.checked;
        return shrunk;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return touchable && !(this.touchable && enabled) ? null : super.hit(x, y, touchable);
    }

    /** isPressed: the memory cards poll which one is held down. */
    public boolean isEnabled() {
        return isPressed();
    }
}
