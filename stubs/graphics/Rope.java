// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera) under the name graphics.Rope.
package graphics;

/** Callers read the viewport size as pointX and pointY; they are refreshed on every update. */
public class Rope extends render.OrthoCamera {

    public float pointX;
    public float pointY;

    public Rope(int unused) {
        super(unused);
    }

    @Override
    public void update(boolean updateFrustum) {
        super.update(updateFrustum);
        pointX = viewportWidth;
        pointY = viewportHeight;
    }
}
