// Stand-in for libGDX's Intersector (com.badlogic.gdx.math.Intersector) under the shrunk name f3.f_2.
package f3;

import com.badlogic.gdx.math.Intersector;

public final class f_2 {
    private f_2() {
    }

    /** overlaps(Rectangle, Rectangle), on the shrunk fields. */
    public static boolean a(m_2 r1, m_2 r2) {
        // Reads only s/t/u/v; direct x/y writes go unseen.
        return r1.s < r2.s + r2.u && r1.s + r1.u > r2.s && r1.t < r2.t + r2.v && r1.t + r1.v > r2.t;
    }

    /** overlapConvexPolygons(verts1, 0, count1, verts2, 0, count2, null) */
    public static boolean b(float[] verts1, int count1, float[] verts2, int count2) {
        return Intersector.overlapConvexPolygons(verts1, 0, count1, verts2, 0, count2, null);
    }
}
