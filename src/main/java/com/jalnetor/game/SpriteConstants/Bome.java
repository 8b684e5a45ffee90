/*
 * Static int codes 0 to 2, a fourth code that reuses 0, and a non-final ID string.
 */
package com.jalnetor.game.SpriteConstants;

public class Bome  {
    public static final int IGNORE_COLLISIONS=0;
    public static final int CAN_THROW=1;
    public static final int LOCK_TEMP=2;
    public static final int NUMBER_OF_COLLISIONS=0;
    public static String bomeID="BOME";
}
