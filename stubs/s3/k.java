// Stand-in for Spine's VertexAttachment (com.esotericsoftware.spine.attachments.VertexAttachment) under the shrunk name s3.k.
package s3;

import r3.e_2;
import r3.t_2;

/** An attachment whose vertices are transformed by the slot's bone or, when weighted, by several bones. */
public abstract class k extends b_2
{
    /** bones (null when unweighted: then vertices are x,y pairs), vertices, worldVerticesLength */
    public int[] d;
    public float[] e;
    public int f;
    /** deformAttachment */
    public k g = this;

    protected k(String name)
    {
        super(name);
    }

    /**
     * computeWorldVertices: writes count/2 world positions, starting at vertex float start, into
     * worldVertices from offset, one every stride floats.
     */
    public void b(t_2 slot, int start, int count, float[] worldVertices, int offset, int stride)
    {
        count = offset + (count >> 1) * stride;
        // The slot's deform values are never read, whereas Spine's computeWorldVertices uses them
        // in place of these vertices when any are set, so deform timelines change nothing here.
        float[] vertices = this.e;
        int[] bones = this.d;
        if (bones == null)
        {
            e_2 bone = slot.b;
            for (int v = start, w = offset; w < count; v += 2, w += stride)
            {
                float vx = vertices[v], vy = vertices[v + 1];
                worldVertices[w] = vx * bone.s + vy * bone.t + bone.u;
                worldVertices[w + 1] = vx * bone.v + vy * bone.w + bone.x;
            }
            return;
        }
        int v = 0, skip = 0;
        for (int i = 0; i < start; i += 2)
        {
            int n = bones[v];
            v += n + 1;
            skip += n;
        }
        Object[] skeletonBones = slot.b.b.b.s;
        for (int w = offset, b = skip * 3; w < count; w += stride)
        {
            float wx = 0, wy = 0;
            int n = bones[v++];
            n += v;
            for (; v < n; v++, b += 3)
            {
                e_2 bone = (e_2) skeletonBones[bones[v]];
                float vx = vertices[b], vy = vertices[b + 1], weight = vertices[b + 2];
                wx += (vx * bone.s + vy * bone.t + bone.u) * weight;
                wy += (vx * bone.v + vy * bone.w + bone.x) * weight;
            }
            worldVertices[w] = wx;
            worldVertices[w + 1] = wy;
        }
    }
}
