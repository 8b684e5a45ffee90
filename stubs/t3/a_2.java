// Stand-in for Spine's SkeletonClipping (com.esotericsoftware.spine.utils.SkeletonClipping) under the shrunk name t3.a_2.
package t3;

import r3.t_2;
import s3.e_2;

/**
 * Clips the triangles of the slots drawn while a clipping attachment is active to its polygon,
 * which is taken as convex. The clipped vertices carry position, light color, dark color (two
 * color batches only) and uv.
 */
public class a_2
{
    /** clippedVertices, clippedTriangles, clipAttachment */
    public final n3.h_2 d = new n3.h_2();
    public final n3.e0 e = new n3.e0();
    public e_2 g;
    private float[] polygon = new float[0];
    private float[] input = new float[32], output = new float[32];

    /** clipStart: the clip's polygon in world space, counter-clockwise. */
    public void c(t_2 slot, e_2 clip)
    {
        if (g != null) return;
        int n = clip.f;
        if (n < 6) return;
        g = clip;
        // The polygon is clipped against as one piece, whereas Spine's clipStart splits it into
        // convex parts with its triangulator and clips each triangle against every part.
        polygon = new float[n];
        clip.b(slot, 0, n, polygon, 0, 2);
        float area = 0;
        for (int i = 0; i < n; i += 2)
        {
            int j = (i + 2) % n;
            area += polygon[i] * polygon[j + 1] - polygon[j] * polygon[i + 1];
        }
        if (area < 0)
        {
            for (int i = 0, j = n - 2; i < j; i += 2, j -= 2)
            {
                float x = polygon[i], y = polygon[i + 1];
                polygon[i] = polygon[j];
                polygon[i + 1] = polygon[j + 1];
                polygon[j] = x;
                polygon[j + 1] = y;
            }
        }
    }

    /** clipEnd(slot): ends clipping after the clip's end slot. */
    public void b(t_2 slot)
    {
        if (g != null && g.h == slot.a) a();
    }

    /** clipEnd */
    public void a()
    {
        if (g == null) return;
        g = null;
        d.f(0);
        e.b = 0;
    }

    /**
     * clipTriangles: clips each triangle (vertices are x,y pairs) to the polygon and fans what is
     * left into clippedVertices and clippedTriangles.
     */
    public void d(float[] vertices, short[] triangles, int trianglesLength, float[] uvs, float light, float dark,
            boolean twoColor)
    {
        int stride = twoColor ? 6 : 5;
        d.f(0);
        e.b = 0;
        for (int t = 0; t < trianglesLength; t += 3)
        {
            int count = 0;
            for (int c = 0; c < 3; c++, count += 4)
            {
                int v = triangles[t + c] << 1;
                input[count] = vertices[v];
                input[count + 1] = vertices[v + 1];
                input[count + 2] = uvs[v];
                input[count + 3] = uvs[v + 1];
            }
            count = clip(count);
            if (count < 12) continue;
            int first = d.b / stride, points = count >> 2;
            float[] out = d.f(d.b + points * stride);
            for (int p = 0, o = (first * stride); p < count; p += 4, o += stride)
            {
                out[o] = input[p];
                out[o + 1] = input[p + 1];
                out[o + 2] = light;
                if (twoColor) out[o + 3] = dark;
                out[o + stride - 2] = input[p + 2];
                out[o + stride - 1] = input[p + 3];
            }
            int o = e.b;
            e.b += (points - 2) * 3;
            if (e.a == null || e.a.length < e.b)
            {
                short[] grown = new short[e.b * 2];
                if (e.a != null) System.arraycopy(e.a, 0, grown, 0, o);
                e.a = grown;
            }
            short[] indices = e.a;
            for (int p = 1; p < points - 1; p++, o += 3)
            {
                indices[o] = (short) first;
                indices[o + 1] = (short) (first + p);
                indices[o + 2] = (short) (first + p + 1);
            }
        }
    }

    /** Sutherland-Hodgman: clips the polygon in input (x, y, u, v per point) to each polygon edge. */
    private int clip(int count)
    {
        int n = polygon.length;
        for (int i = 0; i < n && count > 0; i += 2)
        {
            float ex = polygon[i], ey = polygon[i + 1];
            float dx = polygon[(i + 2) % n] - ex, dy = polygon[(i + 3) % n] - ey;
            if (output.length < count * 2) output = new float[count * 2];
            int kept = 0;
            for (int p = 0; p < count; p += 4)
            {
                int q = (p + 4) % count;
                float side1 = dx * (input[p + 1] - ey) - dy * (input[p] - ex);
                float side2 = dx * (input[q + 1] - ey) - dy * (input[q] - ex);
                if (side1 >= 0)
                {
                    System.arraycopy(input, p, output, kept, 4);
                    kept += 4;
                }
                if ((side1 >= 0) != (side2 >= 0))
                {
                    float s = side1 / (side1 - side2);
                    for (int k = 0; k < 4; k++)
                    {
                        output[kept + k] = input[p + k] + (input[q + k] - input[p + k]) * s;
                    }
                    kept += 4;
                }
            }
            float[] swap = input;
            input = output;
            output = swap;
            count = kept;
        }
        return count;
    }
}
