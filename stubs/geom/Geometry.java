// Stand-in for libGDX's Intersector (com.badlogic.gdx.math.Intersector) under the invented name geom.Geometry.
package geom;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

/** overlaps is the real name; intersects and isNear are the same test under invented names. */
public final class Geometry {
    private Geometry() {
    }

    public static boolean overlaps(Rectangle r1, Rectangle r2) {
        return Intersector.overlaps(r1, r2);
    }

    public static boolean intersects(Rectangle r1, Rectangle r2) {
        return Intersector.overlaps(r1, r2);
    }

    public static boolean isNear(Rectangle r1, Rectangle r2) {
        return Intersector.overlaps(r1, r2);
    }
}
