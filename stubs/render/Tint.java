// Stand-in for libGDX's Color (com.badlogic.gdx.graphics.Color) under the name render.Tint.
package render;

import com.badlogic.gdx.graphics.Color;

public final class Tint {

    /** The colour a batch is set back to after tinting. */
    public static final Color RESET = Color.WHITE;

    private Tint() {
    }
}
