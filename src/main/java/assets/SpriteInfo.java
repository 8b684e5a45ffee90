/*
 * Plain holder filled by the sprite-definition reader; its fields are public and unchecked, and
 * each may be null until it is set.
 */
package assets;

/**
 * One sprite definition of the map builder. dataFile is the atlas of its regions and atlasFile the
 * skeleton's atlas (its JSON has the same path with ".json"; null for a frame-animated sprite),
 * both relative to the definition file. Each line is one animation, "name;region,region;fps".
 */
public final class SpriteInfo {
    public String dataFile;
    public String atlasFile;
    public String[] lines;
}
