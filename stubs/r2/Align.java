// Stand-in for libGDX's Color (com.badlogic.gdx.graphics.Color) under the name r2.Align.
package r2;

import com.badlogic.gdx.graphics.Color;

public class Align extends a_2 {

    public static final Align DEFAULT = new Align(Color.WHITE);
    // Both colour the daily-reward tutorial text, which the other tutorial texts draw in black.
    public static final Align PRIMARY = new Align(Color.BLACK);
    public static final Align SECONDARY = new Align(Color.BLACK);

    public Align(Color color) {
        super(color);
    }

    public Align(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public static Align fromHex(String hex) {
        return j(hex);
    }
}
