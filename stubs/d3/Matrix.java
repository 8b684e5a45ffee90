// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer) under the name d3.Matrix.
package d3;

public class Matrix extends d3.Marker {
}
