// Stand-in for libGDX's Viewport (com.badlogic.gdx.utils.viewport.Viewport) under the name view.ScreenView.
package view;

import com.badlogic.gdx.graphics.Camera;
import r2.g_2;
import render.OrthoCamera;

/**
 * Callers read and set the camera as the field camera (one caller sets a camera of its own there)
 * and read the world size as width and height.
 */
public abstract class ScreenView extends q3.d_2 {

    public OrthoCamera camera;
    public float width;
    public float height;

    private Camera shownCamera;

    protected ScreenView(g_2 camera) {
        super(camera);
    }

    @Override
    protected void pull() {
        super.pull();
        if (camera != shownCamera) {
            setCamera(camera);
        }
    }

    @Override
    protected void show() {
        super.show();
        shownCamera = camera = getCamera() instanceof OrthoCamera ? (OrthoCamera) getCamera() : null;
        width = getWorldWidth();
        height = getWorldHeight();
    }
}
