/*
 * Plain mutable rectangle: an origin point plus a size along each axis.
 */
package app.collision;

public final class Bounds {
    public float originX;
    public float originY;
    public float sizeX;
    public float sizeY;
}
