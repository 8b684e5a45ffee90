// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.Batch) under the name s2.Batch.
package s2;

/** The readable callers' Batch; its members are s2.b_2's, which these callers use too. */
public interface Batch extends b_2 {
}
