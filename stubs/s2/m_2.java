// Stand-in for libGDX's PolygonSpriteBatch (com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch) under the shrunk name s2.m_2.
package s2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public class m_2 extends PolygonSpriteBatch implements b_2 {

    /** draw(texture, vertices, offset, count, triangles, offset, count) less its constant offsets (0). */
    public void c(Texture texture, float[] vertices, int verticesCount, short[] triangles, int trianglesCount) {
        draw(texture, vertices, 0, verticesCount, triangles, 0, trianglesCount);
    }
}
