/*
 * Mask definitions: each constant carries its id, a cost and cost scale that are read only through
 * getPrice, its art size and the buffs it grants.
 */
package game.level;

/**
 * Ids 6 to 10 match the ids of the mask entries in ProductSku (FIRE1 to YELLO1), so both enums
 * can look up the same mask by id.
 *
 * width and height are the mask art's size as fractions of the 1280 x 720 design screen (the
 * mask-light effects draw 0.8 of green, 0.45 of yellow and 0.5 of blue and white). The code does
 * not show which buffs each mask grants: here each has the resistance to the tiki of its colour
 * (white is the purple mask) and one more resistance, and all but yellow a trap buff; the flame,
 * spike and time buffs belong to the mounts.
 */
public enum Element {
    /**
     * Each size is divided as a float, so 107 / 1280f is about 0.084 and 200 / 720f about 0.278
     * rather than 0 from integer division.
     */
    FIRE(6, 10, 1, 107 / 1280f, 200 / 720f,
            EffectDesc.RESISTANCE_TIKI_RED, EffectDesc.RESISTANCE_TIKI_ORANGE, EffectDesc.BUFF_ROTA),
    BLUE(7, 10, 1, 113 / 1280f, 266 / 720f,
            EffectDesc.RESISTANCE_TIKI_BLUE, EffectDesc.RESISTANCE_TIKI_CYAN, EffectDesc.BUFF_LANCA),
    GREEN(8, 6, 1, 107 / 1280f, 200 / 720f,
            EffectDesc.RESISTANCE_TIKI_GREEN, EffectDesc.RESISTANCE_SPIDER, EffectDesc.BUFF_PENDULO),
    WHITE(9, 10, 1, 113 / 1280f, 266 / 720f,
            EffectDesc.RESISTANCE_TIKI_PURPLE, EffectDesc.RESISTANCE_ENXAME, EffectDesc.BUFF_LIGHT),
    /**
     * YELLOW passes two buffs where the others pass three.
     */
    YELLOW(10, 6, 1, 113 / 1280f, 305 / 720f,
            EffectDesc.RESISTANCE_TIKI_YELLOW, EffectDesc.RESISTANCE_SCORPION);

    public final int id;
    /**
     * Every constant passes costScale 1, so getPrice equals cost: 10 for FIRE, BLUE and WHITE, and
     * 6 for GREEN and YELLOW.
     */
    private final int cost;
    private final int costScale;
    public final float width;
    public final float height;
    public final EffectDesc[] buffs;

    Element(int id, int cost, int costScale, float width, float height, EffectDesc... buffs) {
        this.id = id;
        this.cost = cost;
        this.costScale = costScale;
        this.width = width;
        this.height = height;
        this.buffs = buffs;
    }

    /**
     * Each cost is multiplied by its scale; FIRE gives 10 * 1 = 10.
     */
    public int getPrice() {
        return cost * costScale;
    }
}
