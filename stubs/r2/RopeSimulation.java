// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera) under the name r2.RopeSimulation.
package r2;

/** Callers read the viewport size as width and height, or tension and slack; refreshed on every update. */
public class RopeSimulation extends graphics.Rope {

    public float width;
    public float height;
    public float tension;
    public float slack;

    public RopeSimulation(int unused) {
        super(unused);
    }

    @Override
    public void update(boolean updateFrustum) {
        super.update(updateFrustum);
        width = tension = viewportWidth;
        height = slack = viewportHeight;
    }
}
