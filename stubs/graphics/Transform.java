// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer) under the name graphics.Transform.
package graphics;

public class Transform extends d3.Matrix {
}
