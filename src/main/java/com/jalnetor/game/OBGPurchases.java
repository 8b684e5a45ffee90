/*
 * Catalog of purchasable items, each with a numeric id, display name, price text, SKU, bones price
 * and a real-money flag. Real-money items carry a store SKU and a bones price of 0. In-game items
 * use their id as a decimal string for the SKU and have a positive bones price. Lookups by id or
 * SKU scan every constant and return null when nothing matches.
 */
package com.jalnetor.game;

public enum OBGPurchases {
    STARTERKIT(0, "Starter kit", "", "com.obg.superwarrioradventure.starterkit", 0, true),
    CONTINUES10(1, "10 Continues", "", "com.obg.superwarrioradventure.continues10", 0, true),
    EACH5(2, "5x of each mask", "", "com.obg.superwarrioradventure.each5", 0, true),
    CONTINUE5DIAMOND5(3, "5x continues + 5 diamonds", "", "com.obg.superwarrioradventure.continues5diamonds5", 0, true),
    CONTINUE(4, "Continue", "", "4", 600, false),
    HEART(5, "Heart", "", "5", 100, false),
    FIRE1(6, "Fire Mask", "", "6", 200, false),
    BLUE1(7, "Thunder Mask", "", "7", 200, false),
    GREEN1(8, "Magnet Mask", "", "8", 100, false),
    WHITE1(9, "Speed Mask", "", "9", 200, false),
    YELLO1(10, "Wealth Mask", "", "10", 100, false),
    BLUEDINO(11, "Blue Dino", "", "11", 1500, false),
    GREENDINO(12, "Green Dino", "", "com.obg.superwarrioradventure.dino.velox", 0, true),
    REXDINO(13, "Rex dino", "", "com.obg.superwarrioradventure.dino.rex", 0, true),
    DEPDINO(14, "Dep Dino", "", "com.obg.superwarrioradventure.dino.dep", 0, true),
    PREMIUN(15, "Premiun", "", "com.obg.superwarrioradventure.premiun", 0, true),
    NOADS(16, "Remove Ads", "", "com.obg.superwarrioradventure.noads", 0, true);

    /**
     * Unlike the final fields, this one is mutable. Because it sits on an enum constant, every
     * holder of that constant shares it for the life of the process.
     */
    private String purchaseToken;
    private final int id;
    private final String name;
    private final String price;
    private final String sku;
    private final int bonesPrice;
    private final boolean isRealMoney;

    OBGPurchases(int id, String name, String price, String sku, int bonesPrice, boolean isRealMoney) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.sku = sku;
        this.bonesPrice = bonesPrice;
        this.isRealMoney = isRealMoney;
    }

    public static OBGPurchases fromId(Long id) {
        if(id != null) {
            for(OBGPurchases obgstore : values()) {
                // The Long is unboxed and compared with the widened int id, so fromId(5L) returns
                // HEART.
                if(obgstore.getId() == id) {
                    return obgstore;
                }
            }
        }
        return null;
    }

    public static OBGPurchases fromSku(String sku){
        if(sku != null) {
            for(OBGPurchases obgstore : values()){
                // The match is exact and case-sensitive, so fromSku("5") returns HEART because
                // in-game items use their id as their SKU.
                if(obgstore.getSku().equals(sku)){
                    return obgstore;
                }
            }
        }
        return null;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public boolean isRealMoney() {
        return isRealMoney;
    }

    public int getBonesPrice() {
        return bonesPrice;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }
}
