/*
 * Plain arithmetic with no clamping: approach(0.016, 60, 1, 2) returns 2.96.
 */
package app.math;

/**
 * a * b * c + d: e.g. a timer advanced by delta * 60 * step.
 */
public final class Smoother {
    private Smoother() {
    }

    public static float approach(float a, float b, float c, float d) {
        return a * b * c + d;
    }
}
