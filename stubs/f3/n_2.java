// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2) under the shrunk name f3.n_2: s/t = x/y.
package f3;

import com.badlogic.gdx.math.Vector2;

/** set(x, y), through which Vector2's own operations write, keeps s/t equal to x/y. */
public class n_2 extends Vector2 {
    public float s;
    public float t;

    public n_2() {
    }

    public n_2(float x, float y) {
        set(x, y);
    }

    @Override
    public Vector2 set(float x, float y) {
        s = this.x = x;
        t = this.y = y;
        return this;
    }
}
