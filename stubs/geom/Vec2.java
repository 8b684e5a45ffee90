// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2) under the invented name geom.Vec2.
package geom;

public class Vec2 extends f3.n_2 {
    public Vec2() {
    }

    public Vec2(float x, float y) {
        super(x, y);
    }
}
