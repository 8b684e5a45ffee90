/*
 * Static final string tags. Most values copy their constant's name, but some differ
 * (TAG_ATTACH_MASK is "MASK", TAG_ZARABATANA is "ZARA"), so match on the value, not the name.
 */
package com.jalnetor.game.SpriteConstants;

public class Tags {
    public static final String TAG_GROUND = "GROUND";
    public static final String TAG_FLY1 = "FLY1";
    public static final String TAG_PATROL = "PATROL";
    /**
     * PLATAFORM is spelled this way in both name and value, and a match needs exactly this text.
     */
    public static final String TAG_PLATAFORM = "PLATAFORM";
    public static final String TAG_SENSOR = "SENSOR";
    public static final String TAG_FLUID = "FLUID";
    public static final String TAG_ROPE = "ROPE";
    public static final String TAG_IGNORE = "IGNORE";
    public static final String TAG_NOGRAVITY = "NOGRAVITY";
    public static final String TAG_ATTACH_MASK = "MASK";
    public static final String TAG_ATTACH_STAR = "ATTSTAR";
    public static final String TAG_MUSH = "MUSH";
    public static final String TAG_SLAB = "SLAB";
    public static final String TAG_SHELL = "SHELL";
    public static final String TAG_FORBOSS = "FORBOSS";
    public static final String TAG_WALK = "WALK";
    public static final String TAG_PIECES = "PIECES";
    public static final String TAG_BACKGROUND = "BACKGROUND";
    public static final String TAG_PESO = "PESO";
    public static final String TAG_FOREGROUND = "FOREGROUND";
    public static final String TAG_MOTION = "MOTION";
    public static final String TAG_MANA = "MANA";
    public static final String TAG_KILL = "KILL";
    public static final String TAG_SELF_MANAGED = "SELFMANAGED";
    public static final String TAG_SLIDE = "SLIDE";
    public static final String TAG_FALL = "FALL";
    /**
     * TAG_ENTER through TAG_RESP, except TAG_COMPLETED, end with an underscore, so text built by
     * appending to one of them still starts with that prefix; "ENTER_" plus "2" gives "ENTER_2".
     */
    public static final String TAG_ENTER = "ENTER_";
    public static final String TAG_OPEN = "OPEN_";
    public static final String TAG_RETURN = "RETURN_";
    public static final String TAG_EXIT = "EXIT_";
    public static final String TAG_MATCH = "MATCH_";
    public static final String TAG_ACTION = "ACTION_";
    public static final String TAG_COMPLETED = "COMPLETE";
    public static final String TAG_MECA = "MECA_";
    public static final String TAG_RESP = "RESP_";
    public static final String TAG_ONEHIT = "ONEHIT";
    public static final String TAG_ZARABATANA = "ZARA";
    /**
     * Holds the same text as Bome.bomeID, "BOME", so a string equal to one equals the other.
     */
    public static final String TAG_BOMERANG = "BOME";
    public static final String TAG_ZIGZAG = "ZIGZAG";
    public static final String TAG_DIAGONAL = "DIAGONAL";
    public static final String TAG_VERTICAL = "VERTICAL";
}
