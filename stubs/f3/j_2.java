// Stand-in for libGDX's Polygon (com.badlogic.gdx.math.Polygon) under the shrunk name f3.j_2.
package f3;

import com.badlogic.gdx.math.Polygon;

/** Callers write the shrunk fields (a local vertices, c/d x/y, e rotation, f dirty); a() hands them to Polygon. */
public class j_2 extends Polygon {
    public float[] a;
    public float c;
    public float d;
    public float e;
    public boolean f;

    /** getTransformedVertices */
    public float[] a() {
        // Until f is set, writes to a/c/d/e go unseen.
        if (f) {
            setVertices(a);
            setPosition(c, d);
            setRotation(e);
            f = false;
        }
        return getTransformedVertices();
    }
}
