// Stand-in for Spine's MeshAttachment (com.esotericsoftware.spine.attachments.MeshAttachment) under the shrunk name s3.f_2.
package s3;

/** A textured, possibly weighted, triangle mesh. */
public class f_2 extends k
{
    /** region, regionUVs, uvs, triangles, color */
    public s2.e0 i;
    public float[] j;
    public float[] k;
    public short[] l;
    public final r2.a_2 m = new r2.a_2(r2.a_2.e);
    public float width, height;

    public f_2(String name)
    {
        super(name);
    }

    /** updateUVs: maps the region-relative uvs into the region's part of the texture. */
    public void c()
    {
        float[] regionUVs = this.j;
        if (this.k == null || this.k.length != regionUVs.length) this.k = new float[regionUVs.length];
        float u = 0, v = 0, width = 1, height = 1;
        // Rotated atlas regions are mapped straight here, whereas Spine's updateUVs swaps and
        // flips the axes for them.
        if (i != null)
        {
            u = i.getU();
            v = i.getV();
            width = i.getU2() - u;
            height = i.getV2() - v;
        }
        for (int n = 0; n < regionUVs.length; n += 2)
        {
            this.k[n] = u + regionUVs[n] * width;
            this.k[n + 1] = v + regionUVs[n + 1] * height;
        }
    }
}
