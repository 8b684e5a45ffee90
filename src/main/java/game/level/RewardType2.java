/*
 * Reward kinds, each with a display amount such as "25 x", a label key, an angle range and the
 * TileType used for its icon. The first eight split 0 to 360 degrees into 45-degree slices in id
 * order, so an angle falls into one of those slices, while the rest have a 0 to 0 range and are
 * picked by name or id. Each id equals the entry's position in the declaration.
 */
package game.level;

public enum RewardType2 {
    WHITEMASK(0, "1 x", "LABEL_MASK_WHITE_MASK", 0.0f, 45.0f, TileType.PURPLEMASK),
    GREENMASK(1, "1 x", "LABEL_MASK_GREEN_MASK", 45.0f, 90.0f, TileType.GREENMASK),
    YELLOWMASK(2, "1 x", "LABEL_MASK_YELLOW_MASK", 90.0f, 135.0f, TileType.YELLOWMASK),
    BONES(3, "25 x", "LABEL_BONES", 135.0f, 180.0f, TileType.BONES),
    CONTINUES(4, "1 x", "LABEL_CONTINUE", 180.0f, 225.0f, TileType.CONTINUE),
    HEARTS(5, "1 x", "LABEL_HEARTS", 225.0f, 270.0f, TileType.HEART),
    BLUEMASK(6, "1 x", "LABEL_MASK_BLUE_MASK", 270.0f, 315.0f, TileType.BLUEMASK),
    REDMASK(7, "1 x", "LABEL_MASK_FIRE_MASK", 315.0f, 360.0f, TileType.FIREMASK),
    HREART1(8, "1 x", "LABEL_HEART", 0.0f, 0.0f, TileType.HEART),
    HREART2(9, "2 x", "LABEL_HEARTS", 0.0f, 0.0f, TileType.HEART),
    DIAMOND(10, "1 x", "LABEL_DIAMOND", 0.0f, 0.0f, TileType.GEM),
    BONES10(11, "10 x", "LABEL_BONES", 0.0f, 0.0f, TileType.BONES),
    BONES20(12, "20 x", "LABEL_BONES", 0.0f, 0.0f, TileType.BONES),
    BONES30(13, "30 x", "LABEL_BONES", 0.0f, 0.0f, TileType.BONES),
    BONES40(14, "40 x", "LABEL_BONES", 0.0f, 0.0f, TileType.BONES),
    BONES100(15, "100 x", "LABEL_BONES", 0.0f, 0.0f, TileType.BONES),
    CONTINE2(16, "2 x", "LABEL_CONTINUES", 0.0f, 0.0f, TileType.CONTINUE),
    BONES70(17, "70 x", "LABEL_BONES", 0.0f, 0.0f, TileType.BONES);

    public final int id;
    public final String amountText;
    public final String labelKey;
    /**
     * Neighbouring slices share a bound, e.g. 45 is WHITEMASK's maxAngle and GREENMASK's minAngle,
     * so the slice that an angle on a bound picks rests on the caller's comparison.
     */
    public final float minAngle;
    public final float maxAngle;
    public final TileType iconType;

    RewardType2(int id, String amountText, String labelKey, float minAngle, float maxAngle, TileType iconType) {
        this.id = id;
        this.labelKey = labelKey;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        this.amountText = amountText;
        this.iconType = iconType;
    }

}
