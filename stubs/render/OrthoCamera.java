// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera) under the name render.OrthoCamera.
package render;

import com.badlogic.gdx.math.Matrix4;

public class OrthoCamera extends cam.ViewCamera {

    /** The combined matrix, as a caller names it. */
    public final Matrix4 viewMatrix = combined;

    /** The int is the shrinker's constructor tag for merged classes; it is not used. */
    public OrthoCamera(int unused) {
    }
}
