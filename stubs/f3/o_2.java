// Stand-in for libGDX's Vector3 (com.badlogic.gdx.math.Vector3) under the shrunk name f3.o_2: s/t = x/y.
package f3;

import com.badlogic.gdx.math.Vector3;

/**
 * set(x, y, z), through which Vector3's own operations (set, prj, mul, rotate; a camera's
 * unproject) end, keeps s/t equal to x/y. A direct write to s/t changes only s/t.
 */
public class o_2 extends Vector3 {
    public float s;
    public float t;

    public o_2() {
    }

    public o_2(float x, float y, float z) {
        set(x, y, z);
    }

    @Override
    public Vector3 set(float x, float y, float z) {
        s = this.x = x;
        t = this.y = y;
        this.z = z;
        return this;
    }

    /** set */
    public o_2 f(float x, float y, float z) {
        set(x, y, z);
        return this;
    }

    /** rotate(axis, degrees) */
    public o_2 e(Vector3 axis, float degrees) {
        rotate(axis, degrees);
        return this;
    }
}
