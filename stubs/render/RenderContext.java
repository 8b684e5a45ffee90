// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer) under the name render.RenderContext.
package render;

public class RenderContext extends graphics.Transform {
}
