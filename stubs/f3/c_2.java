// Stand-in for libGDX's Frustum (com.badlogic.gdx.math.Frustum) under the shrunk name f3.c_2: a = planes.
package f3;

import com.badlogic.gdx.math.Frustum;

public class c_2 extends Frustum {
    public final i_2[] a = new i_2[6];

    public c_2() {
        for (int i = 0; i < a.length; i++) {
            planes[i] = a[i] = new i_2();
        }
    }
}
