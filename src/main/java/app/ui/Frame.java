/*
 * Mutable rectangle with spacing and a scale factor. scaledWidth and scaledHeight multiply by
 * scale while getWidth and getHeight return the raw size, and the centre coordinates are computed
 * by outside helpers.
 */
package app.ui;

import jalrinia.PerfHelper;
import app.collision.AppUtils;

public final class Frame {

    public float x, y;
    public float width, height;
    public float spacing;
    public float scale = 1;

    public final float centerX() {
        return PerfHelper.scaledValue(this, 0.5f, x);
    }

    public final float centerY() {
        return AppUtils.applyScale(this, 0.5f, y);
    }

    public final float scaledHeight() {
        return height * scale;
    }

    public final float scaledWidth() {
        return width * scale;
    }

    public final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }
}
