/*
 * Lists the purchasable items, each with a numeric id equal to its declaration position (0 to 24),
 * a display title, a package-name key, a reward count and a flag; findByPackage maps a key back to
 * its constant. Entries with the flag set to true carry store product ids and a reward count of 0.
 * Ids 4 to 11 instead use their own id as a string key and a GameConfig value as rewardCount.
 */
package game.level;

public enum ProductSku {

    STARTERKIT(0,"Super Pack", "com.obg.superwarrioradventure.starterkit",0,true),
    CONTINUES10(1,"10 Continues", "com.obg.superwarrioradventure.continues10",0,true),
    EACH5(2,"5x of each mask", "com.obg.superwarrioradventure.each5",0,true),
    CONTINUE5DIAMOND5(3,"5x continues + 5 diamonds", "com.obg.superwarrioradventure.continues5diamonds5",0,true),
   CONTINUE(4,"Continue", "4",GameConfig.frameLimit,false),
    HEART(5,"Heart", "5",GameConfig.bonusWeight,false),
    FIRE1(6,"Fire Mask", "6",GameConfig.comboWeight,false),
    BLUE1(7,"Thunder Mask", "7",GameConfig.maskWeight,false),
    GREEN1(8,"Magnet Mask", "8",GameConfig.heartWeight,false),
    WHITE1(9,"Speed Mask", "9",GameConfig.gemWeight,false),
    YELLO1(10,"Wealth Mask", "10",GameConfig.continueWeight,false),
    BLUEDINO(11,"Blue Dino", "11",GameConfig.maxScore,false),
    GREENDINO(12, "Green Dino","com.obg.superwarrioradventure.dino.velox",0, true),
    REXDINO(13, "Rex dino", "com.obg.superwarrioradventure.dino.rex",0,true),
    DEPDINO(14, "Dep Dino", "com.obg.superwarrioradventure.dino.dep",0,true),
    PREMIUN(15,  "Premiun", "com.obg.superwarrioradventure.premiun",0,true),
    NOADS(16,  "Remove Ads", "com.obg.superwarrioradventure.noads",0,true),
    CONTINUES(17,  "Continues", "com.obg.superwarrioradventure.continuesplus",0,true),
    SPIKE(18, "Spike Dino", "com.obg.superwarrioradventure.dino.spike",0,true),
    TAGLI(19, "Tagli Dino", "com.obg.superwarrioradventure.dino.tagli",0,true),
    ELDRIN(20,"Eldrin", "com.obg.superwarrioradventure.char.eldrin45324",0,true),
    SARKON(21, "Sarkon", "com.obg.superwarrioradventure.char.sarkon78245",0,true),
    KAELEN(22, "Kaelen", "com.obg.superwarrioradventure.char.kaelen3452",0,true),
    SELENA(23,   "Selena", "com.obg.superwarrioradventure.char.selena12745",0,true),
    BLUE(24, "Dep Dino", "com.obg.superwarrioradventure.dino.blue523",0,true);


    final public int id;

    public String label;
    final public String title;
    final public String packageName;
    final public int rewardCount;
    final public boolean consumable;

    /**
     * The label argument is stored as title, and isPerma as consumable.
     */
    ProductSku(int id,String  label, String packageName,int rewardCount,boolean isPerma) {
        this.id = id;

        this.title=label;
        this.packageName=packageName;
        this.rewardCount=rewardCount;
        this.consumable=isPerma;

    }


    /**
     * Scans the constants in order and returns the first whose packageName equals sku; null or an
     * unknown key gives null. For example, findByPackage("7") returns BLUE1 and
     * findByPackage("99") returns null.
     */
    public static ProductSku findByPackage( String sku) {
        if (sku == null) return null;

        for (ProductSku b : ProductSku.values()) {
            if (b.packageName.equals(sku)) {
                return b;
            }
        }
        return null;
    }

}
