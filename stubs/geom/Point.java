// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2) under the invented name geom.Point.
package geom;

public class Point extends f3.n_2 {
    public Point() {
    }

    public Point(float x, float y) {
        super(x, y);
    }
}
