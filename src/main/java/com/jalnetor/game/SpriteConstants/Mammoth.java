/*
 * Holds one non-final static int, NUMBER_OF_COLLISIONS, which starts at 0 and can be reassigned.
 */
package com.jalnetor.game.SpriteConstants;

public class Mammoth {
    public static int NUMBER_OF_COLLISIONS=0;
}
