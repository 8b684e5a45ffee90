/*
 * Enum that gives each kind of game sprite a numeric id, a string key and a score value. Constants
 * built with three arguments carry their own score, and those built with two get 0. fromID turns a
 * key back into a constant by scanning every constant in declaration order. The keys do not always
 * match the constant names (TREE2 is keyed "2TREE", FIREMASK is keyed "MASK"), so text lookups
 * must go through the key and not name().
 */
package com.jalnetor.game;

/*
    ***********************************
    modify to reflect new additions
    ***********************************
 */

public enum OBGSpritesID {
    /**
     * The literal 00 is an octal zero, so ACTOR's id is 0; the ids then run without gaps from 0 up
     * to 91 in declaration order.
     */
    ACTOR(00, "ACTOR"),
    BOME(1, "BOME"),
    /**
     * The third argument is the score; BRICK scores 10, while BOME uses the two-argument
     * constructor and scores 0.
     */
    BRICK(2, "BRICK", 10),
    MUSH(3, "MUSH"),
    BKJUNGLE1(4, "BKJUNGLE1"),
    ALLSTAR(5, "ALLSTAR", 500),
    /**
     * The key starts with a digit, so fromID("2TREE") finds this constant but fromID("TREE2")
     * returns null.
     */
    TREE2(6, "2TREE"),
    PLATHILL(7, "PLATHILL"),
    SHELL(8, "SHELL"),
    PESO(9, "PESO"),
    TETO(10, "TETO"),
    FLYBLUE(11, "FLYBLUE", 100),
    SNAIL(12, "SNAIL", 150),
    REX(13, "REX"),
    VELOX(14, "VELOX"),
    BLUEDINO(15, "BLUEDINO", 100),
    REDDINO(16, "REDDINO"),
    PINKDINO(17, "PINKDINO"),

    PIECE(18, "PIECE"),
    /**
     * The key is spelled "PLATAFORM", which is the same text as the PLATAFORM key in
     * OBGSpritesTag.
     */
    PLATFORM(19, "PLATAFORM"),
    SORTEO(20, "SORTEO", 100),
    TUTORIAL(21, "TUTORIAL"),
    HEART(22, "HEART", 100),
    TIMER(23, "TIMER", 50),
    /**
     * FIREMASK is found under the key "MASK", not "FIREMASK".
     */
    FIREMASK(24, "MASK", 300),
    SCORPION(25, "SCORPION", 20),
    PSPIKE(26, "PSPIKE"),
    BONES(27, "BONES", 5),
    TIKIONE(28, "TIKIONE", 150),
    IGNORE(29, "IGNORE"),
    STONEGUY(30, "STONEGUY"),
    ICEBORDER(31, "ICEBORDER"),
    HILL54(32, "54HILL"),
    CELINGSPIKE(33, "CELINGSPIKE"),
    HILL66(34, "66HILL"),
    ROTSPIKE(35, "ROTSPIKE"),
    GROUND(36, "GROUND"),
    INTDOOR(37, "INTDOOR"),
    MAMMOTH(38, "MAMMOTH", 100),
    WINTERBALL(39, "WINTERBALL"),
    SWING(40, "SWING"),
    EVENT(41, "EVENT"),
    DOTS(42, "DOTS"),
    HILL10(43, "10HILL"),
    LEVER(44, "LEVER"),
    STONEHEAD(45, "STONEHEAD"),
    TEMPLEDOOR(46, "TEMPLEDOOR"),
    BRICK1(47, "1BRICK", 10),
    BRICK2(48, "2BRICK", 10),
    BRICK3(49, "3BRICK", 10),
    BRICK4(50, "4BRICK", 10),
    GREENMASK(51, "GREENMASK", 300),
    DART(52, "DART"),
    CAIXA(53, "CAIXA", 100),
    HIVE(54, "HIVE", 100),
    JUMPINGFIRE(55, "JUMPINGFIRE"),
    BORDERTRUNK(56, "BORDERTRUNK"),
    SPIDER(57, "SPIDER", 100),
    YELLOWMASK(58, "YELLOWMASK", 300),
    BLUEMASK(59, "BLUEMASK", 300),
    TUNEL(60, "TUNEL"),
    TARANTULA(61, "TARANTULA", 100),
    BOSSBEE(62, "BOSSBEE"),
    EFFECT(63, "EFFECT"),
    DEMONTREE(64, "DEMONTREE"),
    ICEPOWER(65, "ICEPOWER"),
    W2TREE(66, "W2TREE"),
    FLOATCAVE(67, "FLOATCAVE"),
    PLATATEMPLO(68, "PLATATEMPLO"),
    FLOATPLATDES(69, "FLOATPLATDES"),
    FLOATPLAT(70, "FLOATPLAT"),
    WINFLOATPLAT(71, "WINFLOATPLAT"),
    LAVAFLOAT(72, "LAVAFLOAT"),
    WOODENSUP(73, "WOODENSUP"),
    FROZENONE(74, "FROZENONE"),
    FROZENTWO(75, "FROZENTWO"),
    FROZENTHREE(76, "FROZENTHREE"),
    RIGID1(77, "1RIGID"),
    RIGID2(78, "2RIGID"),
    RIGID3(79, "3RIGID"),
    RIGID4(80, "4RIGID"),
    RIGID5(81, "5RIGID"),
    TGR(82, "TGR"),
    PURPLEMASK(83, "PURPLEMASK", 300),
    PONTA(84, "PONTA"),
    DOORSSAMPLE(85, "DOORSSAMPLE"),
    SLIDE(86, "SLIDE"),
    CONTROLARROW(87, "CONTROLARROW"),
    CONTROLJUMP(88, "CONTROLJUMP"),
    CONTROLAIM(89, "CONTROLAIM"),
    CONTROLTROW(90, "CONTROLTROW"),
    TOTEMS(91, "TOTEMS");

    private final int idSprite;
    private final String spriteID;
    private final int scoreValue;

    OBGSpritesID(int idSprite, String spriteID, int scoreValue) {
        this.idSprite = idSprite;
        this.spriteID = spriteID;
        this.scoreValue = scoreValue;
    }

    /**
     * Two-argument form for sprites that give no score; scoreValue is fixed at 0.
     */
    OBGSpritesID(int idSprite, String name) {
        this.idSprite = idSprite;
        this.spriteID = name;
        this.scoreValue = 0;
    }

    /**
     * The match is exact and case-sensitive, and the first match in declaration order wins; a null
     * argument or an unknown key gives null, so callers must check the result.
     */
    public static OBGSpritesID fromID(String spriteId) {
        if (spriteId != null) {
            for (OBGSpritesID t : OBGSpritesID.values()) {
                if (t.getSpriteID().equals(spriteId))
                    return t;
            }
        }
        return null;
    }

    /**
     * 0 for every constant declared without a score, for example ACTOR or GROUND.
     */
    public int getScoreValue() {
        return this.scoreValue;
    }

    public int getId() {
        return idSprite;
    }

    public String getSpriteID() {
        return spriteID;
    }

}
