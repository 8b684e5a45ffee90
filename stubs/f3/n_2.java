// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2) under the shrunk name f3.n_2: s/t = x/y.
package f3;

import com.badlogic.gdx.math.Vector2;

/** The set methods keep s/t equal to x/y; a direct field write changes only the name written. */
public class n_2 extends Vector2 {
    public float s;
    public float t;

    public n_2() {
    }

    public n_2(float x, float y) {
        set(x, y);
    }

    /**
     * Vector2's add, sub and scl write x/y directly, leaving s/t stale.
     */
    @Override
    public Vector2 set(float x, float y) {
        s = this.x = x;
        t = this.y = y;
        return this;
    }

    @Override
    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }
}
