// Stand-in for libGDX's Rectangle (com.badlogic.gdx.math.Rectangle) under the shrunk name f3.m_2: s/t/u/v = x/y/width/height.
package f3;

import com.badlogic.gdx.math.Rectangle;

/**
 * Callers read one rectangle under both names (actor bounds). The setters keep both sets of
 * fields equal; a direct field write changes only the name written.
 */
public class m_2 extends Rectangle {
    public float s;
    public float t;
    public float u;
    public float v;

    public m_2() {
    }

    public m_2(float x, float y, float width, float height) {
        d(x, y, width, height);
    }

    /** set */
    public m_2 d(float x, float y, float width, float height) {
        s = this.x = x;
        t = this.y = y;
        u = this.width = width;
        v = this.height = height;
        return this;
    }

    /** contains(x, y) */
    public boolean a(float x, float y) {
        // Reads s/t/u/v, so it ignores a direct write to x/y/width/height.
        return s <= x && s + u >= x && t <= y && t + v >= y;
    }

    /** getWidth */
    public float b() {
        return u;
    }

    /** getY */
    public float c() {
        return t;
    }

    /**
     * Rectangle's setPosition, setSize and set(Rectangle) write the fields directly, so they leave
     * s/t/u/v stale.
     */
    @Override
    public Rectangle set(float x, float y, float width, float height) {
        return d(x, y, width, height);
    }

    @Override
    public Rectangle setX(float x) {
        s = this.x = x;
        return this;
    }

    @Override
    public Rectangle setY(float y) {
        t = this.y = y;
        return this;
    }

    @Override
    public Rectangle setWidth(float width) {
        u = this.width = width;
        return this;
    }

    @Override
    public Rectangle setHeight(float height) {
        v = this.height = height;
        return this;
    }
}
