// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch) under the shrunk name s2.o_2.
package s2;

import com.badlogic.gdx.graphics.Texture;

public class o_2 extends SpriteBatch {

    public void g(Texture texture, float x, float y, float width, float height) {
        draw(texture, x, y, width, height);
    }

    public void e() {
        dispose();
    }
}
