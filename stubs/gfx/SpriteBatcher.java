// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.Batch) under the name gfx.SpriteBatcher.
package gfx;

public interface SpriteBatcher extends s2.Batch {
}
