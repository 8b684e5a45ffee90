// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer) under the name d3.Marker.
package d3;

public class Marker extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {
}
