// Stand-in for libGDX's TextButton (com.badlogic.gdx.scenes.scene2d.ui.TextButton) under the shrunk name l3.y_2.
package l3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/** A button with a centred label laid out inside its background's padding and the label cell's pad. */
public class y_2 extends b_2 {

    /** TextButtonStyle: the button drawables and e font. */
    public static class a_2 extends b_2.a_2 {
        public com.badlogic.gdx.graphics.g2d.BitmapFont e;
    }

    /** The label's cell in the real TextButton's table; only its padding is kept. */
    public static class Cell {
        float pad;

        public Cell pad(float pad) {
            this.pad = pad;
            return this;
        }

        /** pad. */
        public Cell c(float pad) {
            return pad(pad);
        }

        /** pad. */
        public Cell setSpacing(float pad) {
            return pad(pad);
        }

        /** pad. */
        public Cell setLineSpacing(float pad) {
            return pad(pad);
        }
    }

    /** The label (getLabel()), read as a field. */
    public final h_2 q0;
    final Cell cell = new Cell();

    public y_2(String text, a_2 style) {
        super(style);
        h_2.a_2 labelStyle = new h_2.a_2();
        labelStyle.a = style.e;
        q0 = newLabel(text, labelStyle);
        q0.I(Align.center);
        // Sized once here while the cell pad is still zero, so a later pad or text change never
        // resizes the button, unlike libGDX's table layout.
        setSize(Math.max(prefWidth(), q0.getWidth() + 2 * cell.pad), Math.max(prefHeight(), q0.getHeight() + 2 * cell.pad));
    }

    protected h_2 newLabel(String text, h_2.a_2 style) {
        return new h_2(text, style);
    }

    /** getLabelCell. */
    public Cell g0() {
        return cell;
    }

    public void setText(String text) {
        q0.setText(text);
    }

    /** setText. */
    public void h0(String text) {
        setText(text);
    }

    /** setChecked. */
    public void d0(boolean checked) {
        setChecked(checked);
    }

    /** Draws the label in the content area, its left edge moved right by left. */
    void drawLabel(Batch batch, float parentAlpha, float left) {
        Drawable background = background();
        float padLeft = cell.pad + left, padRight = cell.pad, padTop = cell.pad, padBottom = cell.pad;
        if (background != null) {
            padLeft += background.getLeftWidth();
            padRight += background.getRightWidth();
            padTop += background.getTopHeight();
            padBottom += background.getBottomHeight();
        }
        q0.setBounds(getX() + padLeft, getY() + padBottom, getWidth() - padLeft - padRight, getHeight() - padTop - padBottom);
        q0.draw(batch, parentAlpha * getColor().a);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawBackground(batch, parentAlpha);
        drawLabel(batch, parentAlpha, 0);
    }
}
