// Stand-in for Spine's TwoColorPolygonBatch (com.esotericsoftware.spine.utils.TwoColorPolygonBatch) under the shrunk name t3.c_2.
package t3;

import com.badlogic.gdx.graphics.Texture;

/**
 * A polygon batch with a light and a dark color per vertex. SkeletonActor draws with it when it is
 * handed one; the program builds none, so only the members SkeletonActor uses are declared.
 */
public abstract class c_2 implements s2.b_2
{
    /** premultipliedAlpha, drawing */
    public boolean J, E;

    /** setupMatrices */
    public abstract void g();

    /** draw(texture, vertices, 0, verticesCount, triangles, 0, trianglesCount), 6 floats per vertex */
    public abstract void c(Texture texture, float[] vertices, int verticesCount, short[] triangles,
            int trianglesCount);
}
