/*
 * Lists the playable characters, each with a numeric id, a tag string, label and history text
 * keys, and the ProductSku that unlocks it; fromId turns a stored id back into a constant.
 */
package game.level;

 public enum CharacterType{
    NORMAL(0,"amain","LABEL_WARRIOR","TEXT_HIST_WARRIOR_BOY",null),
    CLARA(1,"clara","LABEL_CLARA","TEXT_HIST_CLARA",null),
    MIGHT(2,"might","LABEL_SPIRIT","TEXT_HIST_SPIRIT",ProductSku.ELDRIN),
     UNDEAD(3,"pos","LABEL_UNDEAD","TEXT_HIST_UNDEAD",ProductSku.SARKON),
    ICE(4,"rice","LABEL_ICE_BOY","TEXT_HIST_ICE_BOY",ProductSku.KAELEN),
    SELENA(5,"selena","LABEL_SELENA","TEXT_HIST_SELENA",ProductSku.SELENA);


    public final int id;
    public final String tag;
    public final String labelKey;
    public final String textKey;
    /**
     * Null for NORMAL and CLARA, which have no unlocking product.
     */
    public final ProductSku unlockSku;

    CharacterType(int iDs, String strings, String labelKey,
                  String textKey,ProductSku productSkuPar) {
        this.id = iDs;
        this.tag = strings;
        this.labelKey=labelKey;
        this.textKey=textKey;
        this.unlockSku=productSkuPar;
    }

    /**
     * A null id or an id with no match both fall back to NORMAL; for example, fromId(4) returns
     * ICE, while fromId(9) returns NORMAL.
     */
    public static CharacterType fromId( Integer id) {

        if (id == null) {
            return NORMAL;
        }

        for (CharacterType b : CharacterType.values()) {
            if (b.id == id) {
                return b;
            }
        }
        return NORMAL;
    }

}
