// Stand-in for libGDX's Viewport (com.badlogic.gdx.utils.viewport.Viewport) under the name q3.Camera.
package q3;

import r2.g_2;

/** Callers set the screen position as offsetX and offsetY and read the camera as view. */
public abstract class Camera extends view.Camera {

    public int offsetX;
    public int offsetY;
    public g_2 view;

    private int shownX;
    private int shownY;

    protected Camera(g_2 camera) {
        super(camera);
    }

    @Override
    protected void pull() {
        super.pull();
        if (offsetX != shownX) {
            setScreenX(offsetX);
        }
        if (offsetY != shownY) {
            setScreenY(offsetY);
        }
    }

    @Override
    protected void show() {
        super.show();
        shownX = offsetX = getScreenX();
        shownY = offsetY = getScreenY();
        view = getCamera() instanceof g_2 ? (g_2) getCamera() : null;
    }
}
