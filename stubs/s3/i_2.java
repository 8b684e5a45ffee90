// Stand-in for Spine's RegionAttachment (com.esotericsoftware.spine.attachments.RegionAttachment) under the shrunk name s3.i_2.
package s3;

import r3.e_2;

/**
 * A textured quad placed relative to its bone. Corners go bottom-left, top-left, top-right,
 * bottom-right in both the world vertices and the uvs, matching the quad triangles 0,1,2 2,3,0.
 */
public class i_2 extends b_2
{
    public float x, y, scaleX = 1, scaleY = 1, rotation, width, height;
    /** uvs, 8 floats */
    public final float[] k = new float[8];
    /** color */
    public final r2.a_2 m = new r2.a_2(r2.a_2.e);
    private final float[] offset = new float[8];
    private s2.e0 region;

    public i_2(String name)
    {
        super(name);
    }

    /** getRegion */
    public s2.e0 c()
    {
        if (region == null) throw new IllegalStateException("Region has not been set: " + this);
        return region;
    }

    /** setRegion: the region's corners become the uvs. */
    public void setRegion(s2.e0 region)
    {
        this.region = region;
        float u = region.getU(), v = region.getV(), u2 = region.getU2(), v2 = region.getV2();
        // Rotated atlas regions get this same corner order, whereas Spine's setRegion lists their
        // uvs in another order.
        k[0] = u;
        k[1] = v2;
        k[2] = u;
        k[3] = v;
        k[4] = u2;
        k[5] = v;
        k[6] = u2;
        k[7] = v2;
    }

    /** updateOffset: the corners in bone space from x, y, scale, rotation, width and height. */
    public void updateOffset()
    {
        // Whitespace stripped from an atlas region is not allowed for here, whereas Spine's
        // updateOffset scales and shifts the corners by the region's original size and offsets.
        float localX2 = width / 2 * scaleX, localY2 = height / 2 * scaleY;
        float localX = -localX2, localY = -localY2;
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        float[] corners = {localX, localY, localX, localY2, localX2, localY2, localX2, localY};
        for (int i = 0; i < 8; i += 2)
        {
            offset[i] = corners[i] * cos - corners[i + 1] * sin + x;
            offset[i + 1] = corners[i] * sin + corners[i + 1] * cos + y;
        }
    }

    /** computeWorldVertices: the 4 corners into worldVertices from 0, one every stride floats. */
    public void b(e_2 bone, float[] worldVertices, int stride)
    {
        for (int i = 0, w = 0; i < 8; i += 2, w += stride)
        {
            float ox = offset[i], oy = offset[i + 1];
            worldVertices[w] = ox * bone.s + oy * bone.t + bone.u;
            worldVertices[w + 1] = ox * bone.v + oy * bone.w + bone.x;
        }
    }
}
