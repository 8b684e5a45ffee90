// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.Batch) under the name graphics.SpriteDrawer.
package graphics;

/** Its members (setTint among them) are s2.b_2's. */
public interface SpriteDrawer extends s2.Batch {
}
