// Stand-in for libGDX's Actor (com.badlogic.gdx.scenes.scene2d.Actor) under the name k3.Widget, with its fields under their real names.
package k3;

import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * The readable files read x, y, width and height (copied from the real fields when they change)
 * and set visible. An actor shows while both visible and the shrunk g are true; each file sets
 * only one of them.
 */
public class Widget extends b_2 {

    public float x;
    public float y;
    public float width;
    public float height;
    public boolean visible = true;

    @Override
    protected void positionChanged() {
        super.positionChanged();
        x = getX();
        y = getY();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        width = getWidth();
        height = getHeight();
    }

    @Override
    public boolean isVisible() {
        return visible && super.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.visible = visible;
    }

    /** setColor(1, 1, 1, alpha). */
    public void setAlpha(float alpha) {
        v(alpha);
    }

    /** setColor(1, 1, 1, alpha). */
    public void setOpacity(float alpha) {
        v(alpha);
    }

    /** addListener. */
    public boolean addInputListener(EventListener listener) {
        return addListener(listener);
    }

    /** addListener. */
    public boolean setClickAction(EventListener listener) {
        return addListener(listener);
    }
}
