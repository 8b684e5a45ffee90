// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch) under the name graphics.SpriteDrawBatch.
package graphics;

/** A caller casts its batch to this name; s2.SpriteBatch, which every program batch is, implements it. */
public interface SpriteDrawBatch extends s2.Batch {
}
