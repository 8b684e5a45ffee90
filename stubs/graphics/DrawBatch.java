// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.Batch) under the name graphics.DrawBatch.
package graphics;

public interface DrawBatch extends s2.Batch {
}
