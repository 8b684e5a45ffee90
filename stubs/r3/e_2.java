// Stand-in for Spine's Bone (com.esotericsoftware.spine.Bone) under the shrunk name r3.e_2.
package r3;

/** A bone of a skeleton: its local pose, the pose applied this frame and its world transform. */
public class e_2 implements x_2
{
    /** data, skeleton, parent, children */
    public final f_2 a;
    public final n_2 b;
    public final e_2 c;
    public final n3.a_2<e_2> d = new n3.a_2<>();
    /** x, y, rotation, scaleX, scaleY, shearX, shearY */
    public float e, f, g, h, i, j, k;
    /** the applied x, y, rotation, scaleX, scaleY, shearX, shearY */
    public float l, m, n, o, p, q, r;
    /** world transform: a, b, worldX, c, d, worldY */
    public float s, t, u, v, w, x;
    /** sorted, active */
    public boolean y, z;

    public e_2(f_2 data, n_2 skeleton, e_2 parent)
    {
        if (data == null) throw new IllegalArgumentException("data cannot be null.");
        if (skeleton == null) throw new IllegalArgumentException("skeleton cannot be null.");
        this.a = data;
        this.b = skeleton;
        this.c = parent;
        setToSetupPose();
    }

    public void setToSetupPose()
    {
        f_2 data = this.a;
        e = data.e;
        f = data.f;
        g = data.g;
        h = data.h;
        i = data.i;
        j = data.j;
        k = data.k;
    }

    /**
     * update(): the world transform from the applied pose and the parent's world transform (the
     * skeleton's position and scale for the root). Every transform mode is applied as normal.
     */
    @Override
    public void a()
    {
        // This reads the applied pose fields as they stand, while Spine's update() passes the
        // local pose, which updateWorldTransform copies into the applied fields.
        float rotationX = n + q, rotationY = n + 90 + r;
        float la = cosDeg(rotationX) * o, lb = cosDeg(rotationY) * p;
        float lc = sinDeg(rotationX) * o, ld = sinDeg(rotationY) * p;
        e_2 parent = this.c;
        if (parent == null)
        {
            n_2 skeleton = this.b;
            float sx = skeleton.k, sy = skeleton.l;
            s = la * sx;
            t = lb * sx;
            v = lc * sy;
            w = ld * sy;
            u = l * sx + skeleton.m;
            x = m * sy + skeleton.n;
            return;
        }
        float pa = parent.s, pb = parent.t, pc = parent.v, pd = parent.w;
        u = pa * l + pb * m + parent.u;
        x = pc * l + pd * m + parent.x;
        s = pa * la + pb * lc;
        t = pa * lb + pb * ld;
        v = pc * la + pd * lc;
        w = pc * lb + pd * ld;
    }

    private static float cosDeg(float degrees)
    {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    private static float sinDeg(float degrees)
    {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    @Override
    public String toString()
    {
        return a.b;
    }
}
