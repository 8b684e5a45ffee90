// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.Batch) under the name gfx.SpriteBatcher.
package gfx;

import s2.Batch;

public interface SpriteBatcher extends Batch {
}
