// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2) under the invented name geom.Vector.
package geom;

/**
 * Only the (x, y) constructor exists here, unlike libGDX's Vector2, which also has a no-argument
 * one.
 */
public class Vector extends f3.n_2 {
    public Vector(float x, float y) {
        super(x, y);
    }
}
