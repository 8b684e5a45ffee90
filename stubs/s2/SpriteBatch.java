// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch) under the name s2.SpriteBatch.
package s2;

public class SpriteBatch extends com.badlogic.gdx.graphics.g2d.SpriteBatch
        implements Batch, graphics.SpriteDrawer, gfx.SpriteBatcher, graphics.DrawBatch, graphics.SpriteDrawBatch {
}
