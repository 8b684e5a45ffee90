// Stand-in for libGDX's CheckBox (com.badlogic.gdx.scenes.scene2d.ui.CheckBox) under the shrunk name l3.d_2.
package l3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/** A check box image at its natural size on the left, then the label, as libGDX's CheckBox lays them out. */
public class d_2 extends y_2 {

    /** CheckBoxStyle: the text button style, f checkboxOn and g checkboxOff. */
    public static class a_2 extends y_2.a_2 {
        public Drawable f;
        public Drawable g;
    }

    private final a_2 checkBoxStyle;

    /** CheckBox("", style), its constant text dropped. */
    public d_2(a_2 style) {
        super("", style);
        checkBoxStyle = style;
        q0.I(Align.left);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawBackground(batch, parentAlpha);
        // Only the on and off images are used, while libGDX's CheckBox also switches to its over
        // and disabled images.
        Drawable image = m0 && checkBoxStyle.f != null ? checkBoxStyle.f : checkBoxStyle.g;
        float imageWidth = 0;
        if (image != null) {
            imageWidth = image.getMinWidth();
            float imageHeight = image.getMinHeight();
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            image.draw(batch, getX(), getY() + (getHeight() - imageHeight) / 2, imageWidth, imageHeight);
        }
        drawLabel(batch, parentAlpha, imageWidth);
    }
}
