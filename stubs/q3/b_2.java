// Stand-in for a libGDX viewport (com.badlogic.gdx.utils.viewport) under the shrunk name q3.b_2: a layer viewport.
package q3;

import r2.g_2;

/**
 * Made without arguments, it works as libGDX's ScreenViewport: one world unit per pixel. Callers
 * also read its camera as size and rope, and apply it as setVisible.
 */
public class b_2 extends Camera {

    public g_2 size;
    public g_2 rope;

    private com.badlogic.gdx.graphics.Camera shownCamera;

    public b_2() {
        super(new g_2());
    }

    @Override
    protected void pull() {
        super.pull();
        if (size != shownCamera) {
            setCamera(size);
        }
        if (rope != shownCamera) {
            setCamera(rope);
        }
    }

    @Override
    protected void show() {
        super.show();
        shownCamera = size = rope = getCamera() instanceof g_2 ? (g_2) getCamera() : null;
    }

    public void setVisible(boolean centerCamera) {
        apply(centerCamera);
    }

    @Override
    protected void resize(int screenWidth, int screenHeight) {
        setScreenBounds(0, 0, screenWidth, screenHeight);
        setWorldSize(screenWidth, screenHeight);
    }
}
