// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer) under the shrunk name d3.j_2.
package d3;

/** The program hands it around under several names, each a superclass here; it calls none of its members. */
public class j_2 extends render.RenderState {
}
