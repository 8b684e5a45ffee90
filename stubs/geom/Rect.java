// Stand-in for libGDX's Rectangle (com.badlogic.gdx.math.Rectangle) under the invented name geom.Rect.
package geom;

public class Rect extends f3.m_2 {
    public Rect() {
    }

    public Rect(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
