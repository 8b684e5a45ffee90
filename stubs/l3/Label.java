// Stand-in for libGDX's TextButton (com.badlogic.gdx.scenes.scene2d.ui.TextButton) under the name l3.Label, used with readable member names.
package l3;

/** textLabel, textBox and textBounds are the label under the names the files give it. */
public class Label extends y_2 {

    public final TextBounds textLabel;
    public final TextBounds textBox;
    public final TextBounds textBounds;
    /** isDisabled, set as a field. */
    public boolean disabled;

    public Label(String text, y_2.a_2 style) {
        super(text, style);
        textLabel = textBox = textBounds = (TextBounds) q0;
    }

    @Override
    protected h_2 newLabel(String text, h_2.a_2 style) {
        return new TextBounds(text, style);
    }

    @Override
    public boolean isDisabled() {
        return disabled || super.isDisabled();
    }

    public Cell getLabelCell() {
        return g0();
    }

    /** setChecked: the click handlers clear the checked state this way. */
    public void setEnabled(boolean checked) {
        setChecked(checked);
    }
}
