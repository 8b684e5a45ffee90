// Stand-in for libGDX's Label (com.badlogic.gdx.scenes.scene2d.ui.Label) under the name l3.TextBounds, a text button's label.
package l3;

public class TextBounds extends h_2 {

    /** The text (getText()), read as a field. */
    public final StringBuilder text = w;

    public TextBounds(CharSequence text, a_2 style) {
        super(text, style);
    }

    /** setFontScale. */
    public void setPadding(float fontScaleX, float fontScaleY) {
        setFontScale(fontScaleX, fontScaleY);
    }
}
