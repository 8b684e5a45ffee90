// Stand-in for libGDX's PolygonSpriteBatch (com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch) under the shrunk name s2.m_2.
package s2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public class m_2 extends PolygonSpriteBatch implements b_2 {

    public void c(Texture texture, float[] vertices, int verticesOffset, int verticesCount, short[] triangles,
            int trianglesOffset, int trianglesCount) {
        draw(texture, vertices, verticesOffset, verticesCount, triangles, trianglesOffset, trianglesCount);
    }
}
