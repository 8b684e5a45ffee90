// Stand-in for Spine's SkeletonRenderer (com.esotericsoftware.spine.SkeletonRenderer) under the shrunk name r3.r_2.
package r3;

/** The buffers SkeletonActor.drawSkeleton draws with; the drawing itself is inline there. */
public class r_2
{
    /** quadTriangles: a region's 4 corners as two triangles */
    public static final short[] c = {0, 1, 2, 2, 3, 0};
    /** vertices, clipper */
    public final n3.h_2 a = new n3.h_2();
    public final t3.a_2 b = new t3.a_2();

    public r_2()
    {
        // Room for a region's 4 corners at up to 6 floats each, which the draw writes directly.
        a.f(32);
    }
}
