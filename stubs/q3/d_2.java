// Stand-in for libGDX's Viewport (com.badlogic.gdx.utils.viewport.Viewport) under the shrunk name q3.d_2.
package q3;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.Viewport;
import r2.g_2;

/**
 * Callers use the viewport's fields under shrunk names: a the camera, d and e the screen x and y.
 * The subclasses add the names other callers use. A value a caller changed in such a field goes to
 * the real viewport when it is applied or updated; the real values are then copied back.
 */
public abstract class d_2 extends Viewport {

    public g_2 a;
    public int d;
    public int e;

    private Camera shownCamera;
    private int shownX;
    private int shownY;

    protected d_2(g_2 camera) {
        setCamera(camera);
        show();
    }

    /** Copies the fields that callers changed into the real viewport. */
    protected void pull() {
        if (a != shownCamera) {
            setCamera(a);
        }
        if (d != shownX) {
            setScreenX(d);
        }
        if (e != shownY) {
            setScreenY(e);
        }
    }

    /** Copies the real viewport's values into the fields. */
    protected void show() {
        shownCamera = a = getCamera() instanceof g_2 ? (g_2) getCamera() : null;
        shownX = d = getScreenX();
        shownY = e = getScreenY();
    }

    @Override
    public void apply(boolean centerCamera) {
        pull();
        super.apply(centerCamera);
        show();
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        pull();
        // Viewport.update itself only applies; here resize first sets the bounds and world size,
        // for every subclass.
        resize(screenWidth, screenHeight);
        apply(centerCamera);
    }

    /** Sets the screen bounds and world size for a new screen size. */
    protected abstract void resize(int screenWidth, int screenHeight);

    public void b(boolean centerCamera) {
        apply(centerCamera);
    }

    public void f(int screenWidth, int screenHeight, boolean centerCamera) {
        update(screenWidth, screenHeight, centerCamera);
    }

    /** getRightGutterWidth: callers add it to the screen x every frame, which leaves a full-screen layer in place. */
    public int d() {
        return getRightGutterWidth();
    }

    /** getTopGutterHeight, added to the screen y the same way. */
    public int e() {
        return getTopGutterHeight();
    }
}
