// Stand-in for libGDX's Actor (com.badlogic.gdx.scenes.scene2d.Actor) under the shrunk name k3.b_2.
package k3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * The callers read Actor's fields under their shrunk names: g visible, i and j x and y, k_2 and l
 * width and height, o color, p userObject. Position and size are copied from the real fields
 * whenever they change; g, o and p are the state itself, read back by the real accessors.
 */
public class b_2 extends Actor {

    public boolean g = true;
    public float i;
    public float j;
    public float k_2;
    public float l;
    public final r2.a_2 o = new r2.a_2(1, 1, 1, 1);
    public Object p;

    @Override
    protected void positionChanged() {
        i = getX();
        j = getY();
    }

    @Override
    protected void sizeChanged() {
        k_2 = getWidth();
        l = getHeight();
    }

    @Override
    public boolean isVisible() {
        return g;
    }

    @Override
    public void setVisible(boolean visible) {
        g = visible;
    }

    @Override
    public Object getUserObject() {
        return p;
    }

    @Override
    public void setUserObject(Object userObject) {
        p = userObject;
    }

    @Override
    public Color getColor() {
        return o;
    }

    @Override
    public void setColor(Color color) {
        o.set(color);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        o.set(r, g, b, a);
    }

    /** setX. */
    public void B(float x) {
        setX(x);
    }

    /** setY. */
    public void C(float y) {
        setY(y);
    }

    /** setSize. */
    public void y(float width, float height) {
        setSize(width, height);
    }

    /** setWidth. */
    public void A(float width) {
        setWidth(width);
    }

    /** setHeight. */
    public void x(float height) {
        setHeight(height);
    }

    /** addListener. */
    public boolean k(EventListener listener) {
        return addListener(listener);
    }

    /** draw. */
    public void n(s2.b_2 batch, float parentAlpha) {
        draw(batch, parentAlpha);
    }

    /** act. */
    public void j(float delta) {
        act(delta);
    }

    /** setColor(1, 1, 1, alpha), its constant arguments dropped. */
    public void v(float alpha) {
        setColor(1, 1, 1, alpha);
    }
}
