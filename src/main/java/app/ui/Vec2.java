package app.ui;

import r2.Align;

// An immutable pair of float coordinates.
public final class Vec2 {
    public final float x;
    public final float y;

    /**
     * Every construction also constructs an Align, so creating many vectors repeats that work.
     */
    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
        // The created instance is discarded; only its construction takes place.
        new Align(Align.DEFAULT);
    }
}
