// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera) under the shrunk name r2.g_2.
package r2;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Callers use the camera's fields under shrunk names: a position, b direction, c up, f combined,
 * j and k the viewport size, l the frustum, m the zoom. Values a caller changed in the shrunk
 * fields go to the real ones when the camera updates; the real ones are then copied back.
 */
public class g_2 extends RopeSimulation {

    public final f3.o_2 a = new f3.o_2();
    public final f3.o_2 b = new f3.o_2();
    public final f3.o_2 c = new f3.o_2();
    public final Matrix4 f = combined;
    public float j;
    public float k;
    public final f3.c_2 l = new f3.c_2();
    public float m = 1;
    /** The position's x, as a readable caller reads it. */
    public float x;

    private final Vector3 shownA = new Vector3();
    private final Vector3 shownB = new Vector3();
    private final Vector3 shownC = new Vector3();
    private float shownJ;
    private float shownK;
    private float shownM = 1;

    public g_2() {
        super(0);
        show();
    }

    /** The int is the shrinker's constructor tag for merged classes; it is not used. */
    public g_2(int unused) {
        this();
    }

    @Override
    public void update(boolean updateFrustum) {
        // A field that differs from its copy taken at the last update overrides the camera's own
        // value, even if that value was also changed directly since then; an equal field counts as
        // untouched.
        if (changed(a, shownA)) {
            position.set(a);
        }
        if (changed(b, shownB)) {
            direction.set(b);
        }
        if (changed(c, shownC)) {
            up.set(c);
        }
        if (j != shownJ) {
            viewportWidth = j;
        }
        if (k != shownK) {
            viewportHeight = k;
        }
        if (m != shownM) {
            zoom = m;
        }
        super.update(updateFrustum);
        show();
    }

    private static boolean changed(Vector3 field, Vector3 shown) {
        return field.x != shown.x || field.y != shown.y || field.z != shown.z;
    }

    private void show() {
        shownA.set(a.set(position));
        x = position.x;
        shownB.set(b.set(direction));
        shownC.set(c.set(up));
        shownJ = j = viewportWidth;
        shownK = k = viewportHeight;
        shownM = m = zoom;
        l.update(invProjectionView);
    }

    public void e() {
        update();
    }

    public Vector3 c(Vector3 screenCoords) {
        return unproject(screenCoords);
    }
}
