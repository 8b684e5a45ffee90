package com.jalnetor.game;

/**
 * Ids 6 to 10 match the ids of the mask entries in OBGPurchases (FIRE1 to YELLO1), so both enums
 * can look up the same mask by id.
 */
public enum Masks {
    FIRE(6, "Fire Mask", 10, 0.5f, 10, 1),
    BLUE(7, "Thunder Mask", 10, 0.5f, 10, 1),
    GREEN(8, "Magnet Mask", 15, 1f, 6, 1),
    WHITE(9, "Speed Mask", 10, 0.5f, 10, 1),
    YELLOW(10, "Wealth Mask", 15, 1f, 6, 1);

    private final int id;
    private final String name;
    private final float duration;
    private final float levelScaling;
    private final int cost;
    private final int costScale;

    Masks(int id, String name, float duration, float levelScaling, int cost, int costScale) {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.levelScaling = levelScaling;
        this.cost = cost;
        this.costScale = costScale;
    }

    /**
     * Returns null when id is null or matches no mask. The int id is widened and compared by value
     * with the unboxed Long.
     */
    public static Masks fromId(Long id) {
        if(id != null) {
            for(Masks Masks : values()) {
                if(Masks.getId() == id) {
                    return Masks;
                }
            }
        }
        return null;
    }

    /**
     * Each cost is multiplied by its scale; FIRE gives 10 * 1 = 10.
     */
    public int getCost() {
        return cost * costScale;
    }

    public float getLevelScaling(){
        return levelScaling;
    }

    public int getId(){
        return id;
    }

    public String getName() {
        return name;
    }

    public float getDuration() {
        return duration;
    }
}
