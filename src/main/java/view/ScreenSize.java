/*
 * Two shared static fields, zero until something assigns them; every reader sees the latest
 * values.
 */
package view;

/**
 * The design size the level lays its buttons out in (GameLevel sets 1280 x 720).
 */
public final class ScreenSize {
    public static float width;
    public static float height;

    private ScreenSize() {
    }
}
