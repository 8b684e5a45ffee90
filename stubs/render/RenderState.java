// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer) under the name render.RenderState.
package render;

public class RenderState extends render.RenderContext {
}
