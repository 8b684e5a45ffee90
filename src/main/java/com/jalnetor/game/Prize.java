/*
 * Enum of prizes for a spinning wheel, each with a display amount, a label key and an angle range
 * in degrees. The first eight cover 0 to 360 in 45-degree sectors, so fromAngle can map a stop
 * angle to a prize. The rest have a 0 to 0 range and are reached by id through fromId. The is*
 * methods test for one wheel prize each by id.
 */
package com.jalnetor.game;

public enum Prize {
    /**
     * The amount string, such as "1 x", is kept apart from the label key, so the same key can be
     * reused with different amounts.
     */
    WHITEMASK(0, "1 x","LABEL_MASK_WHITE_MASK", 0, 45),
    GREENMASK(1, "1 x","LABEL_MASK_GREEN_MASK", 45, 90),
    YELLOWMASK(2, "1 x","LABEL_MASK_YELLOW_MASK", 90, 135),
    BONES(3, "50 x","LABEL_BONES", 135, 180),
    CONTINUES(4, "1 x","LABEL_CONTINUE", 180, 225),
    HEARTS(5, "3 x","LABEL_HEARTS", 225, 270),
    BLUEMASK(6, "1 x","LABEL_MASK_BLUE_MASK", 270, 315),
    REDMASK(7, "1 x","LABEL_MASK_FIRE_MASK", 315, 360),

    /**
     * A 0 to 0 range only covers angle 0, which WHITEMASK claims first, so fromAngle never returns
     * this or any later constant.
     */
    HREART1(8, "1 x","LABEL_HEART", 0, 0),
    HREART2(9, "2 x","LABEL_HEARTS", 0, 0),
    DIAMOND(10, "1 x","LABEL_DIAMOND", 0, 0),
    BONES10(11, "10 x","LABEL_BONES", 0, 0),
    BONES20(12, "20 x","LABEL_BONES", 0, 0),
    BONES30(13, "30 x","LABEL_BONES", 0, 0),
    BONES40(14, "40 x","LABEL_BONES", 0, 0),
    BONES100(15, "100 x","LABEL_BONES", 0, 0),
    CONTINE2(16, "2 x","LABEL_CONTINUES", 0, 0),
    BONES70(17, "70 x","LABEL_BONES", 0, 0);


    private final int id;
    private final String localizedName;
    private final float min, max;

    private final String amount;

    /**
     * The amount is the second argument but is assigned last; the order of the arguments must
     * match the declarations above.
     */
    Prize(int i, String amount, String localized_name, float min, float max) {
        this.id = i;
        this.localizedName = localized_name;
        this.min = min;
        this.max = max;
        this.amount = amount;
    }

    /**
     * Bounds are inclusive and the scan keeps declaration order, so a shared edge goes to the
     * earlier sector: 45 gives WHITEMASK and 200 gives CONTINUES. Angles below 0 or above 360 give
     * null, so callers must bring the angle into that range first.
     */
    public static Prize fromAngle(float angle) {
        for (Prize w : Prize.values()) {
            boolean isRightAngle = Prize.isAngInsideRange(angle, w.getMin(), w.getMax());
            if (isRightAngle)
                return w;

        }
        return null;
    }

    /**
     * A linear scan; ids 0 to 17 each match one constant, and any other id gives null.
     */
    public static Prize fromId(int id) {
        for (Prize w : Prize.values()) {
            if (w.getId() == id)
                return w;
        }
        return null;
    }

    // Check if angle inside range
    private static boolean isAngInsideRange(float angle, float min, float max) {
        // Inside range
        return angle >= min && angle <= max;
    }

    public String getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    /**
     * Ids are unique, so each test is true for exactly one constant.
     */
    public boolean isRedMask() {
        return this.id == REDMASK.getId();
    }

    public boolean isWhiteMask() {
        return this.id == WHITEMASK.getId();
    }

    public boolean isYellowMask() {
        return this.id == YELLOWMASK.getId();
    }

    /**
     * True only for the 50-bone wheel prize (id 3), not for BONES10 through BONES100, which share
     * its label.
     */
    public boolean isBonesMask() {
        return this.id == BONES.getId();
    }

    public boolean isContinuesMask() {
        return this.id == CONTINUES.getId();
    }

    /**
     * True only for HEARTS, not for HREART2, although both use the LABEL_HEARTS key.
     */
    public boolean isHeartsMask() {
        return this.id == HEARTS.getId();
    }

    public boolean isBlueMask() {
        return this.id == BLUEMASK.getId();
    }

    public boolean isGreenMask() {
        return this.id == GREENMASK.getId();
    }

}
