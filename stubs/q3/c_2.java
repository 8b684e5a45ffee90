// Stand-in for libGDX's ScalingViewport (com.badlogic.gdx.utils.viewport.ScalingViewport) under the shrunk name q3.c_2.
package q3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import r2.g_2;

/** Callers read the world size as b and c. The sizing is ScalingViewport's. */
public class c_2 extends Camera {

    /**
     * Keeps the world size in b and c: show() copies it in, and pull() writes them back, so
     * assigning b or c resizes the world.
     */
    public float b;
    public float c;

    private final Scaling scaling;

    public c_2(Scaling scaling, float worldWidth, float worldHeight, g_2 camera) {
        super(camera);
        this.scaling = scaling;
        setWorldSize(worldWidth, worldHeight);
        show();
    }

    @Override
    protected void pull() {
        super.pull();
        setWorldSize(b, c);
    }

    @Override
    protected void show() {
        super.show();
        b = getWorldWidth();
        c = getWorldHeight();
    }

    @Override
    protected void resize(int screenWidth, int screenHeight) {
        Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);
        setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth,
                viewportHeight);
    }
}
