// Stand-in for libGDX's NumberUtils (com.badlogic.gdx.utils.NumberUtils) under the shrunk name g.a_2.
package g;

import com.badlogic.gdx.utils.NumberUtils;

public final class a_2 {
    private a_2() {
    }

    /** intToFloatColor */
    public static float g(int value) {
        return NumberUtils.intToFloatColor(value);
    }
}
