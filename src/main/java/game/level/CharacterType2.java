/*
 * Mount definitions: each constant holds its skeleton and skin, where the rider sits, how its body
 * box is shifted, its sprite size and scale, its physics values, a map buff time, the product that
 * unlocks it and its buffs. Every mount uses the BLUEDINO skeleton and differs in skin and a few
 * numbers. fromId maps an int id back to a constant, with NONE for anything unknown. All fields
 * are final.
 */
package game.level;

public enum CharacterType2 {
    /**
     * NONE is the fallback for lookups and has zero size, physics and buffs.
     */
    NONE(0, "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null),
    /**
     * Every mount is a skin of the BLUEDINO skeleton. The mask-time buffs follow the other
     * version's buff times (blue dino: yellow; dep: fire; green: green and white; rex and its
     * orange and pink skins: blue); the code does not show the buffs of the later mounts, so the
     * rex skins breathe fire (the flame button shows only while riding) and spike takes the spike
     * buff.
     */
    BLUEDINO(1, "BLUEDINO", "blue", 0.1f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 15, ProductSku.BLUE, EffectDesc.TIME_YELLOW),
    /**
     * Ids do not follow declaration order, so ordinal() and id differ: DEP is ordinal 2 with id 4,
     * REX ordinal 4 with id 2. Only BLUEDINO passes a non-zero bonus (15).
     */
    DEP(4, "BLUEDINO","dep", 0.08f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 0, ProductSku.DEPDINO, EffectDesc.TIME_RED),
    GREEN(3, "BLUEDINO","green", 0.05f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 0, ProductSku.GREENDINO, EffectDesc.TIME_GREEN, EffectDesc.TIME_WHITE),
    REX(2, "BLUEDINO","rex", 0.13f, 0.25f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 0, ProductSku.REXDINO, EffectDesc.TIME_BLUE, EffectDesc.BUFF_FLAME),
    /**
     * ORANGE and PINK pass a null unlockSku, so code that reads it must handle null.
     */
    ORANGE(5, "BLUEDINO","orange", 0.13f, 0.25f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 0, null, EffectDesc.TIME_BLUE, EffectDesc.BUFF_FLAME, EffectDesc.BUFF_SUPER_FLAME),
    PINK(6, "BLUEDINO","pink", 0.13f, 0.25f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 0, null, EffectDesc.TIME_BLUE, EffectDesc.BUFF_FLAME, EffectDesc.BUFF_SUPER_FLAME),
    SPIKE(7, "BLUEDINO","spike", 0.1f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 0, ProductSku.SPIKE, EffectDesc.BUFF_SPIKE),
    /**
     * With no buffs given, buffs is an empty array rather than null, as it is for NONE.
     */
    TAGLI(8, "BLUEDINO","tagli", 0.1f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, 0, ProductSku.TAGLI);

    /**
     * The fields are only set by the constructor. bonusX and bonusY place the rider on the mount
     * as fractions of the mount's size; offsetX to offsetHeight shift its body box.
     */
    public final int id;
    public final String spritePath;
    public final String skinName;
    public final float bonusX;
    public final float bonusY;
    public final float offsetX;
    public final float offsetY;
    public final float offsetWidth;
    public final float offsetHeight;
    public final int width;
    public final int height;
    public final float scale;
    /**
     * Worked from BLUEDINO's arguments: mass is 2 (the gravityScale argument) and gravityScale is
     * 0.72 (the density argument).
     */
    public final float mass;
    public final float gravityScale;
    public final int bonus;
    public final ProductSku unlockSku;
    public final EffectDesc[] buffs;

    /**
     * Parameter names differ from the fields: padActorX/Y become bonusX/Y, the mountShift values
     * become the offsets, mountWidth/Height become width/height, and mapBuffTime becomes bonus.
     */
    CharacterType2(int id, String spriteId, String skinName, float padActorX, float padActorY, float mountShiftX, float mountShiftY, float mountShiftWidth, float mountShiftHeight, int mountWidth, int mountHeight, float scale, float density, float gravityScale, int mapBuffTime, ProductSku unlockSku, EffectDesc... buffs) {
        this.id = id;
        this.spritePath = spriteId;
        this.skinName = skinName;
        this.bonusX = padActorX;
        this.bonusY = padActorY;
        this.offsetX = mountShiftX;
        this.offsetY = mountShiftY;
        this.offsetWidth = mountShiftWidth;
        this.offsetHeight = mountShiftHeight;
        this.width = mountWidth;
        this.height = mountHeight;
        this.scale = scale;
        // GameLevel.spawnPlayer hands gravityScale on as the mount body's density and mass as its
        // gravity scale (the sprite fields BodyLoader reads under those names).
        this.mass = gravityScale;
        this.gravityScale = density;
        this.bonus = mapBuffTime;
        this.unlockSku = unlockSku;
        this.buffs = buffs;
    }

    /**
     * Never returns null: a null or unknown id gives NONE. Lookup scans every constant, so
     * declaration order (REX id 2 is listed after GREEN id 3) does not matter.
     */
    public static CharacterType2 fromId(Integer id) {
        // Without this check, the comparison below would unbox null and throw
        // NullPointerException.
        if(id == null){
            return CharacterType2.NONE;
        }
        // The int id and the unboxed Integer are compared by value.
        for(CharacterType2 obgMounts : values()) {
            if(obgMounts.getId() == id) {
                return obgMounts;
            }
        }
        // Example: fromId(2) passes GREEN and returns REX; fromId(9) matches nothing and returns
        // NONE.
        return CharacterType2.NONE;
    }

    public int getId() {
        return id;
    }

    /** The sprite the mount is made from and its skin, as the collision rules name them. */
    public String getTag() {
        // This is the sprite path, BLUEDINO for every mount, so the tag alone cannot tell mounts
        // apart; getTypeName gives the skin.
        return spritePath;
    }

    public String getTypeName() {
        return skinName;
    }
}
