// Stand-in for libGDX's Viewport (com.badlogic.gdx.utils.viewport.Viewport) under the name view.Camera.
package view;

import r2.g_2;

/** Callers set the screen position as screenX and screenY and read screenWidth. */
public abstract class Camera extends ScreenView {

    public int screenX;
    public int screenY;
    public int screenWidth;

    private int shownX;
    private int shownY;

    protected Camera(g_2 camera) {
        super(camera);
    }

    @Override
    protected void pull() {
        super.pull();
        if (screenX != shownX) {
            setScreenX(screenX);
        }
        if (screenY != shownY) {
            setScreenY(screenY);
        }
    }

    @Override
    protected void show() {
        super.show();
        shownX = screenX = getScreenX();
        shownY = screenY = getScreenY();
        screenWidth = getScreenWidth();
    }
}
