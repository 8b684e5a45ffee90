// Stand-in for libGDX's Button (com.badlogic.gdx.scenes.scene2d.ui.Button) under the shrunk name l3.b_2.
package l3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A button drawn from its style, as libGDX's Button is: the real ClickListener tracks the press and
 * a click toggles the checked state. m0 (isChecked) and n0 (isDisabled) are read and set as fields.
 */
public class b_2 extends widgets.UiElement {

    /** ButtonStyle: a up, b down, c disabled, d checked. */
    public static class a_2 {
        public Drawable a;
        public Drawable b;
        public Drawable c;
        public Drawable d;
    }

    public boolean m0;
    public boolean n0;
    final a_2 style;
    final ClickListener clickListener;

    public b_2() {
        this(null);
    }

    public b_2(a_2 style) {
        this.style = style;
        clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isDisabled()) setChecked(!m0);
            }
        };
        addListener(clickListener);
        setSize(prefWidth(), prefHeight());
    }

    /**
     * Only sets the flag here, while libGDX's Button.setChecked also keeps a ButtonGroup's rules
     * and fires a ChangeEvent to change listeners.
     */
    public void setChecked(boolean checked) {
        m0 = checked;
    }

    public boolean isDisabled() {
        return n0;
    }

    public void setDisabled(boolean disabled) {
        n0 = disabled;
    }

    public boolean isPressed() {
        return clickListener.isVisualPressed();
    }

    float prefWidth() {
        float width = 0;
        if (style != null) {
            for (Drawable drawable : new Drawable[] {style.a, style.b, style.d}) {
                if (drawable != null) width = Math.max(width, drawable.getMinWidth());
            }
        }
        return width;
    }

    float prefHeight() {
        float height = 0;
        if (style != null) {
            for (Drawable drawable : new Drawable[] {style.a, style.b, style.d}) {
                if (drawable != null) height = Math.max(height, drawable.getMinHeight());
            }
        }
        return height;
    }

    /** The drawable for the current state, chosen in libGDX's order. */
    Drawable background() {
        // Over, focused and checked-down drawables are never chosen here, as this style has no
        // such fields, unlike libGDX's ButtonStyle.
        if (style == null) return null;
        if (isDisabled() && style.c != null) return style.c;
        if (isPressed() && style.b != null) return style.b;
        if (m0 && style.d != null) return style.d;
        return style.a;
    }

    void drawBackground(Batch batch, float parentAlpha) {
        Drawable background = background();
        if (background == null) return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        background.draw(batch, getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawBackground(batch, parentAlpha);
    }
}
