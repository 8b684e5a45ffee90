// Stand-in for libGDX's Plane (com.badlogic.gdx.math.Plane) under the shrunk name f3.i_2.
package f3;

import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;

public class i_2 extends Plane {
    public i_2() {
        super(new Vector3(), 0);
    }

    /** testPoint(x, y, z), the PlaneSide as the shrinker's int: 1 on the plane, 2 back, 3 front. */
    public int b(float x, float y, float z) {
        return testPoint(x, y, z).ordinal() + 1;
    }
}
