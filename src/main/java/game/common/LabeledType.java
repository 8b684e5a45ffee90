/*
 * my1.e reads only the label, building the sprite named by it.
 */
package game.common;

/**
 * A kind of thing with a numeric id and a text label (TileType, the map's sprite kinds).
 */
public interface LabeledType {
    int getId();

    String getLabel();
}
