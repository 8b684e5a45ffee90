/*
 * Lists reward kinds, each with an id equal to its declaration position (0 to 14), a description
 * text key and a key string. NONE through HEART (ids 0 to 5) have a null description and key, so
 * callers must handle null. The key does not always match the constant name; DIAMONDINGAME, for
 * example, uses DIAMOND.
 */
package game.level;

public enum RewardType {

    NONE(0,null,null),
    DIAMONDS2(1,null,null),
    DOUBLE(2,null,null),
    DIAMOND(3,null,null),
    FREECONTINUE(4,null,null),
    HEART(5,null,null),
    GREENMASK(6,"TEXT_DESC_GREENMASK","GREENMASK"),
    REDMASK(7,"TEXT_DESC_REDMASK","REDMASK"),
    YELLOMASK(8,"TEXT_DESC_YELLOMASK","YELLOMASK"),
    BLUEMASK(9,"TEXT_DESC_PURPLEMASK","BLUEMASK"),
    WHITENMASK(10,"TEXT_DESC_WHITENMASK","WHITENMASK"),
    BONES20(11,"TEXT_DESC_BONES20","BONES20"),
    CONTINUE(12,"TEXT_DESC_CONTINUE","CONTINUE"),
    DIAMONDINGAME(13,"TEXT_DESC_DIAMOND","DIAMOND"),
    HEARTINGAME(14,"TEXT_DESC_HEART","HEART");


    public final int id;
    public  final String description;
    public  final String key;

    private RewardType(int idpar,String descriptionpar,String keypar) {
        this.id=idpar;
        this.description=descriptionpar;
        this.key=keypar;
    }

}
