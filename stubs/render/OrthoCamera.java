// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera) under the name render.OrthoCamera.
package render;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import geom.TouchEvent;

/**
 * Its callers type the position as geom.TouchEvent and write to it; that field stands over the real
 * one, and the two are reconciled on every update (a changed field wins, then both take the result).
 */
public class OrthoCamera extends cam.ViewCamera {

    public final TouchEvent position = new TouchEvent();
    /** The combined matrix, as a caller names it. */
    public final Matrix4 viewMatrix = combined;

    private final Vector3 shownPosition = new Vector3();

    /** The int is the shrinker's constructor tag for merged classes; it is not used. */
    public OrthoCamera(int unused) {
    }

    @Override
    public void update(boolean updateFrustum) {
        Vector3 real = super.position;
        if (position.x != shownPosition.x || position.y != shownPosition.y || position.z != shownPosition.z) {
            real.set(position);
        }
        super.update(updateFrustum);
        position.set(real);
        shownPosition.set(real);
    }
}
