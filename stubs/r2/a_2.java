// Stand-in for libGDX's Color (com.badlogic.gdx.graphics.Color) under the shrunk name r2.a_2.
package r2;

import com.badlogic.gdx.graphics.Color;

/**
 * Callers read the components under their shrunk names a, b, c, d (r, g, b, a), the alpha also as
 * alpha and value. They are kept equal
 * to the real fields by every setter here, since the callers change a colour only through them.
 */
public class a_2 extends Color {

    /**
     * A separate copy of WHITE, so changing e leaves Color.WHITE as it is, unlike libGDX, where
     * the constant is itself the object that changes.
     */
    public static final a_2 e = new a_2(Color.WHITE);
    public static final a_2 i = new a_2(Color.BLACK);
    // The shrinker named Color's constants in their declared order: e WHITE ... i BLACK ... t CHARTREUSE.
    public static final a_2 t = new a_2(Color.CHARTREUSE);

    public float a;
    public float b;
    public float c;
    public float d;
    /** The alpha again, as readable callers name it. */
    public float alpha;
    public float value;

    public a_2() {
    }

    public a_2(Color color) {
        super(color);
        show();
    }

    public a_2(float r, float g, float b, float a) {
        super(r, g, b, a);
        show();
    }

    private void show() {
        a = r;
        b = g;
        c = super.b;
        d = alpha = value = super.a;
    }

    @Override
    public Color set(Color color) {
        super.set(color);
        show();
        return this;
    }

    @Override
    public Color set(float r, float g, float b, float a) {
        super.set(r, g, b, a);
        show();
        return this;
    }

    public a_2 f(float r, float g, float b, float a) {
        set(r, g, b, a);
        return this;
    }

    public a_2 g(Color color) {
        set(color);
        return this;
    }

    /** Color.valueOf(hex); the colour is made as an r2.Align, the name some callers keep it under. */
    public static Align j(String hex) {
        Align color = new Align(Color.WHITE);
        k(hex, color);
        return color;
    }

    public static Color k(String hex, Color color) {
        Color.valueOf(hex, color);
        if (color instanceof a_2) {
            ((a_2) color).show();
        }
        return color;
    }
}
