/*
 * Holds one non-final static int, COLLIDER_DETECTOR, which starts at 0 and can be reassigned.
 */
package com.jalnetor.game.SpriteConstants;

public class Hive {
    public static  int COLLIDER_DETECTOR=0;
}
