// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch) under the name s2.SpriteBatch.
package s2;

/** The readable callers' SpriteBatch, and the class of every batch the program makes (s2.o_2). */
public class SpriteBatch extends com.badlogic.gdx.graphics.g2d.SpriteBatch
        implements Batch, graphics.SpriteDrawer, gfx.SpriteBatcher, graphics.DrawBatch, graphics.SpriteDrawBatch {
}
