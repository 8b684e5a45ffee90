package com.jalnetor.game;

public enum Mounts {
    /**
     * NONE is the fallback for lookups and has zero size, physics and buffs.
     */
    NONE(0, "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0,0,0,0,0, 0, 0),
    /**
     * The constructor is positional with 22 arguments. The five buff times come in the order fire,
     * green, blue, yellow, white, which is not the order Masks declares them in. For example,
     * REX's 2 is its blue buff time.
     */
    BLUEDINO(1, OBGSpritesID.BLUEDINO.getSpriteID(), "blue", 0.1f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, true, 0,0,0,1,0, 15,0.03f),
    DEP(4, OBGSpritesID.BLUEDINO.getSpriteID(),"dep", 0.08f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, true, 2,0,0,0,0,0,0.04f),
    GREEN(3, OBGSpritesID.BLUEDINO.getSpriteID(),"green", 0.05f, 0.22f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, true,0,1,0,0,1,0,0.04f),
    REX(2, OBGSpritesID.BLUEDINO.getSpriteID(),"rex", 0.13f, 0.25f, 1.37f, -0.04f, -2.73f, -0.81f, 256, 350,0.32f, 0.72f, 2f, true,0,0,2,0,0,0,0.04f);

    /**
     * The fields are only set by the constructor and have no setters.
     */
    private int id;
    private String spriteID;
    private String skinName;
    private float padActorX;
    private float padActorY;
    private float mountShiftX;
    private float mountShiftY;
    private float mountShiftWidth;
    private float mountShiftHeight;
    private int mountWidth;
    private int mountHeight;
    private float scale;
    private float density;
    private float gravityScale;
    private boolean initXflipped = false;
    private float fireMaskBuffTime = 0;
    private float greenMaskBuffTime = 0;
    private float blueMaskBuffTime = 0;
    private float yellowMaskBuffTime = 0;
    private float whiteMaskBuffTime = 0;
    private int mapBuffTime = 0;
    private float textShiftY;

    Mounts(int id, String spriteId, String skinName, float padActorX, float padActorY, float mountShiftX, float mountShiftY, float mountShiftWidth, float mountShiftHeight, int mountWidth, int mountHeight, float scale, float density, float gravityScale, boolean initXflipped, float fireMaskBuffTime, float greenMaskBuffTime, float blueMaskBuffTime, float yellowMaskBuffTime, float whiteMaskBuffTime, int mapBuffTime, float textShiftY) {
        this.id = id;
        this.spriteID = spriteId;
        this.skinName = skinName;
        this.padActorX = padActorX;
        this.padActorY = padActorY;
        this.mountShiftX = mountShiftX;
        this.mountShiftY = mountShiftY;
        this.mountShiftWidth = mountShiftWidth;
        this.mountShiftHeight = mountShiftHeight;
        this.mountWidth = mountWidth;
        this.mountHeight = mountHeight;
        this.scale = scale;
        this.density = density;
        this.gravityScale = gravityScale;
        this.initXflipped = initXflipped;
        this.fireMaskBuffTime = fireMaskBuffTime;
        this.greenMaskBuffTime = greenMaskBuffTime;
        this.blueMaskBuffTime = blueMaskBuffTime;
        this.yellowMaskBuffTime = yellowMaskBuffTime;
        this.whiteMaskBuffTime = whiteMaskBuffTime;
        this.mapBuffTime = mapBuffTime;
        this.textShiftY = textShiftY;
    }

    public float getTextShiftY() {
        return textShiftY;
    }

    /**
     * Never returns null: a null or unknown id gives NONE. Lookup scans every constant, so
     * declaration order (REX id 2 is listed after GREEN id 3) does not matter.
     */
    public static Mounts fromId(Integer id) {
        if(id == null){
            return Mounts.NONE;
        }
        // The int id and the unboxed Integer are compared by value.
        for(Mounts obgMounts : values()) {
            if(obgMounts.getId() == id) {
                return obgMounts;
            }
        }
        return Mounts.NONE;
    }

    public float getFireMaskBuffTime() {
        return fireMaskBuffTime;
    }

    public float getGreenMaskBuffTime() {
        return greenMaskBuffTime;
    }

    public float getBlueMaskBuffTime() {
        return blueMaskBuffTime;
    }

    public float getYellowMaskBuffTime() {
        return yellowMaskBuffTime;
    }

    public float getWhiteMaskBuffTime() {
        return whiteMaskBuffTime;
    }

    public int getMapBuffTime() {
        return mapBuffTime;
    }

    public String getSpriteID() {
        return spriteID;
    }

    public boolean isInitXflipped() {
        return initXflipped;
    }

    public float getDensity() {
        return density;
    }

    public float getGravityScale() {
        return gravityScale;
    }

    public float getScale(){
        return scale;
    }

    public int getId() {
        return id;
    }

    public String getSkinName() {
        return skinName;
    }

    public float getPadActorX() {
        return padActorX;
    }

    public float getPadActorY() {
        return padActorY;
    }

    public float getMountShiftX() {
        return mountShiftX;
    }

    public float getMountShiftY() {
        return mountShiftY;
    }

    public float getMountShiftWidth() {
        return mountShiftWidth;
    }

    public float getMountShiftHeight() {
        return mountShiftHeight;
    }

    public int getMountWidth() {
        return mountWidth;
    }

    public int getMountHeight() {
        return mountHeight;
    }
}
