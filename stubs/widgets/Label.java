// Stand-in for libGDX's TextButton (com.badlogic.gdx.scenes.scene2d.ui.TextButton) under the name widgets.Label.
package widgets;

import l3.y_2;

/** The text buttons of the level-complete and memory-game screens, with the names those files use. */
public class Label extends l3.Label {

    /** libGDX's ButtonStyle (up, down, checked), under the name the memory cards use. */
    public static class LabelStyle extends com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle {
    }

    /** False hides the button: the play button is put away while a round runs. */
    public boolean enabled = true;
    /** True shows the button disabled (too few diamonds). */
    public boolean dimmed;
    public boolean animating;

    public Label(String text, y_2.a_2 style) {
        super(text, style);
    }

    @Override
    public boolean isVisible() {
        return enabled && super.isVisible();
    }

    @Override
    public boolean isDisabled() {
        return dimmed || super.isDisabled();
    }

    /** getLabelCell. */
    public Cell getStyle() {
        return g0();
    }

    /** getLabelCell. */
    public Cell getTextStyle() {
        return g0();
    }
}
