/*
 * Enum of sprite behaviour tags, each with a text key and a distinct power-of-two id from 1 up to
 * 2^29, so several tags can be held together as bits in one long. fromTag maps text to a tag.
 * fromId maps a single bit value back to its tag.
 */
package com.jalnetor.game;

import java.util.Locale;

public enum OBGSpritesTag {
    SLIDE(1, "SLIDE"),
    HIT1(2, "1HIT"),
    PLATAFORM(4, "PLATAFORM"),
    SLAB(8, "SLAB"),
    PIECES(16, "PIECES"),
    WALK(32, "WALK"),
    FALL(64, "FALL"),
    HIT2(128, "2HIT"),
    GROUND(256, "GROUND"),
    SELFMANAGED(512, "SELFMANAGED"),
    PATROL(1024, "PATROL"),
    ATTSTAR(2048, "ATTSTAR"),
    FLY1(4096, "FLY1"),
    COMPLETE(8192, "COMPLETE"),
    DIAGONAL(16384, "DIAGONAL"),
    MAXX(32768, "MAXX"),
    MOTION(65536, "MOTION"),
    ZIGZAG(131072, "ZIGZAG"),
    VY0(262144, "VY0"),
    SENSOR(524288, "SENSOR"),
    IGNORE(1048576, "IGNORE"),
    ROPE(2097152, "ROPE"),
    MATRIX(4194304, "MATRIX"),
    IGX(8388608, "IGX"),
    IGY(16777216, "IGY"),
    /**
     * Unlike the other keys, OPEN's key has a trailing underscore; fromTag treats any text
     * containing "OPEN_" as this tag.
     */
    OPEN(33554432,"OPEN_"),
    LAVA(67108864,"LAVA"),
    BASCULA(134217728, "BASCULA"),
    VERTICAL(268435456, "VERTICAL"),
    NODINO(536870912, "NODINO");


    private long tagId;
    private String tag;

    OBGSpritesTag(long tagId, String tag) {
        this.tagId = tagId;
        this.tag = tag;
    }

    /**
     * The "OPEN_" check runs first on every pass, so text such as "OPEN_3" returns OPEN at once.
     * Any other text is upper-cased with the English locale and compared exactly, so "1hit" gives
     * HIT1. Null or unknown text gives null.
     */
    public static OBGSpritesTag fromTag(String sentence) {
        if (sentence != null) {
            for (OBGSpritesTag t : OBGSpritesTag.values()) {
                if (sentence.contains("OPEN_"))
                    return OPEN;
                else if (t.getTag().equals(sentence.toUpperCase(Locale.ENGLISH)))
                    return t;
            }
        }
        return null;
    }

    /**
     * The Long is unboxed and compared with the exact id, so only single-bit values match: 32
     * gives WALK, but a combined mask such as 3 (SLIDE plus HIT1) gives null.
     */
    public static OBGSpritesTag fromId(Long id) {
        if (id != null) {
            for (OBGSpritesTag t : OBGSpritesTag.values()) {
                if (t.getId() == id)
                    return t;
            }
        }
        return null;
    }

    public long getId() {
        return this.tagId;
    }


    public String getTag() {
        return this.tag;
    }

}
