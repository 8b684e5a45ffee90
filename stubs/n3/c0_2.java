// Stand-in for libGDX's Scaling (com.badlogic.gdx.utils.Scaling) under the shrunk name n3.c0_2: c = stretch.
package n3;

import com.badlogic.gdx.utils.Scaling;

public final class c0_2 {
    public static final Scaling c = Scaling.stretch;

    private c0_2() {
    }
}
