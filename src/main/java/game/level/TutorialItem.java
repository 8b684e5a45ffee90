/*
 * Fixed table of items shown by tutorials, one constructor call per constant. Each item carries a
 * sprite name, a text key, a width and height, a scale, an optional skin, an animation flag with
 * two amplitudes and an idle animation name, and vertical and horizontal offsets. The constants
 * fall into groups: control items and pickups have no text key, creatures and objects have TUTO_
 * keys, and the TIKIONE colour variants share one sprite and differ by skin. Nothing here computes
 * a value; every field is read as given.
 */
package game.level;

public enum TutorialItem {
    CONTROLS_TOTEMS("TOTEMS", "", 0.329f, 0.376f, 0.6f, null, false, 0, 0, 0, null, 0),
    CONTROLS_ARROWS("CONTROLARROW", "", 0.156f, 0.1388f, 1f, null, false, 0, 0, 0, null, 0),
    CONTROLS_JUMP("CONTROLJUMP", "", 0.0781f, 0.1388f, 1f, null, false, 0, 0, 0, null, 0),
    CONTROLS_TROW("CONTROLTROW", "", 0.0781f, 0.1388f, 1f, null, false, 0, 0, 0, null, 0),
    CONTROLS_AIM("CONTROLAIM", "", 0.234f, 0.277f, 0.6f, null, false, 0, 0, -0.042f, null, 0),
    CONTROLS_MOUNT("MOUNT", "", 0.0781f, 0.1388f, 1f, null, false, 0, 0, -0.09f, null, 0),
    CONTROLS_DEMOUNT("DEMOUNT", "", 0.0781f, 0.1388f, 1f, null, false, 0, 0, -0.09f, null, 0),
    /**
     * AIM reuses the CONTROLAIM sprite of CONTROLS_AIM, but has its own text key, a scale of 0.8
     * and an offsetY of -0.045.
     */
    AIM("CONTROLAIM", "TUTO_AIM", 0.234f, 0.277f, 0.8f, null, false, 0, 0, -0.045f, null, 0),
    SLIDE("SLIDE", "TUTO_SLDINFO", 0.157f, 0.4f, 0.6f, null, false, 0, 0, 0, null, 0),
    LEVER("LEVER", "TUTO_LEVER", 0.0515f, 0.044f, 1.3f, null, true, 0.00025f, 0.00044f, 0, "idle", 0),
    STONEGUY("STONEGUY", "TUTO_STONEGUY", 0.145f, 0.447f, 0.6f, null, false, 0, 0, 0.015f, null, 0),
    STONEHEAD("STONEHEAD", "TUTO_STONEHEAD", 0.2156f, 0.415f, 0.6f, null, false, 0, 0, 0.015f, null, 0),
    SPIDER("SPIDER", "TUTO_SPIDER", 0.098125f, 0.17558146f, 1.3f, null, false, 0, 0, 0, null, 0),
    LAVA("JUMPINGFIRE", "TUTO_LAVA", 0.03f, 0.177f, 0.9f, null, false, 0, 0, 0, null, 0),
    ALLSTAR("ALLSTAR", "TUTO_STAR", 0.052083332f, 0.09615385f, 1.5f, null, false, 0, 0, 0, null, 0),
    SCORPION("SCORPION", "TUTO_SCORPION", 0.16875f, 0.17884615f, 1.2f, null, false, 0, 0, 0, null, 0),
    ROPE("PONTA", "TUTO_ROPE", 0.0328f, 0.119f, 1.2f, null, false, 0, 0, 0, null, 0),
    DOORS("DOORSSAMPLE", "TUTO_DOOR", 0.3f, 0.177f, 0.9f, null, false, 0, 0, 0, null, 0),
    HIVE("CAIXA", "TUTO_HIVE", 0.19393645f, 0.28342596f, 1.5f, null, true, 0.0003645f, 0.000673f, -0.03f, "idle_hive", 0),
    /**
     * The seven TIKIONE constants share sprite, size and amplitudes, and differ in skin and text
     * key. Purple and green also use an offsetY of -0.06 instead of -0.03.
     */
    TIKIONE_YELLOW("TIKIONE", "TUTO_YELLOW", 0.19393645f, 0.28342596f, 0.6f, "yellow", true, 0.0003645f, 0.000673f, -0.03f, "idle", 0),
    TIKIONE_CIAN("TIKIONE", "TUTO_CIAN", 0.19393645f, 0.28342596f, 0.6f, "cian", true, 0.0003645f, 0.000673f, -0.03f, "idle", 0),
    TIKIONE_ORANGE("TIKIONE", "TUTO_ORANGE", 0.19393645f, 0.28342596f, 0.6f, "orange", true, 0.0003645f, 0.000673f, -0.03f, "idle", 0),
    TIKIONE_RED("TIKIONE", "TUTO_RED", 0.19393645f, 0.28342596f, 0.6f, "red", true, 0.0003645f, 0.000673f, -0.03f, "idle", 0),
    TIKIONE_WHITE("TIKIONE", "TUTO_WHITE", 0.19393645f, 0.28342596f, 0.6f, "white", true, 0.0003645f, 0.000673f, -0.03f, "idle", 0),
    TIKIONE_PURPLE("TIKIONE", "TUTO_PURPLE", 0.19393645f, 0.28342596f, 0.6f, "purple", true, 0.0003645f, 0.000673f, -0.06f, "idle", 0),
    TIKIONE_GREEN("TIKIONE", "TUTO_GREEN", 0.19393645f, 0.28342596f, 0.6f, "green", true, 0.0003645f, 0.000673f, -0.06f, "idle", 0),
    BONES("BONES", "", 0.05f, 0.0736f, 1.3f, null, false, 0, 0, -0.02f, null, 0),
    POTION("CONTINUE", "", 0.0781f, 0.1916f, 1.3f, null, false, 0, 0, -0.02f, null, 0),
    HEART("HEART", "", 0.0898f, 0.144f, 1.3f, null, false, 0, 0, -0.02f, null, 0),
    GEM("GEM", "", 0.12f, 0.2138f, 1.3f, null, false, 0, 0, -0.02f, null, 0),
    /**
     * The mask sizes come from the matching Element constant, not from literals. These five
     * constants are the only ones with a nonzero offsetX.
     */
    MASK_RED("MASK", "", Element.FIRE.width,  Element.FIRE.height, 0.5f, null, false, 0, 0, -0.04f, null, -0.07f),
    MASK_GREEN("GREENMASK", "",Element.GREEN.width,  Element.GREEN.height, 0.5f, null, false, 0, 0, -0.04f, null, -0.07f),
    MASK_YELLOW("YELLOWMASK", "", Element.YELLOW.width,  Element.YELLOW.height, 0.5f,  null, false, 0, 0, -0.04f, null, -0.07f),
    MASK_BLUE("BLUEMASK", "",Element.BLUE.width,  Element.BLUE.height, 0.5f,  null, false, 0, 0, -0.04f, null, -0.07f),
    MASK_WHITE("PURPLEMASK", "", Element.WHITE.width,  Element.WHITE.height, 0.5f,  null, false, 0, 0, -0.04f, null, -0.07f);

    /**
     * Sprite names are not unique: all TIKIONE constants share one, and so do AIM and
     * CONTROLS_AIM.
     */
    public final String spriteName;
    /**
     * The key is empty for the seven CONTROLS_ items and for BONES through MASK_WHITE.
     */
    public final String textKey;
    public final float width;
    public final float height;
    public final float scale;
    /**
     * True only for LEVER, HIVE and the TIKIONE constants. These are exactly the entries with
     * nonzero amplitudes and a non-null idleAnimation.
     */
    public final boolean animated;
    /**
     * Null for every constant except the TIKIONE colour variants.
     */
    public final String skinName;
    public final float amplitudeX;
    public final float amplitudeY;
    public final float offsetY;
    public final String idleAnimation;
    /**
     * Zero for every constant except the masks, which use -0.07.
     */
    public final float offsetX;

    /**
     * The parameter order differs from the field order: skinName comes before animated here, so
     * new constants must follow this signature rather than the field list.
     */
    TutorialItem(String spriteName, String textKey, float width, float height, float scale, String skinName, boolean animated, float amplitudeX, float amplitudeY, float offsetY, String idleAnimation, float offsetX) {
        this.spriteName = spriteName;
        this.textKey = textKey;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.skinName = skinName;
        this.animated = animated;
        this.amplitudeX = amplitudeX;
        this.amplitudeY = amplitudeY;
        this.offsetY = offsetY;
        this.idleAnimation = idleAnimation;
        this.offsetX = offsetX;
    }
}
