/*
 * Non-final static ints in two separate sets, collider codes 0 to 2 and animation codes 0 to 3,
 * whose values overlap.
 */
package com.jalnetor.game.SpriteConstants;

public class Spider {
    public static int COLLIDER_DETECTOR=0;
    public static int COLLIDER_LEFT=1;
    public static int COLLIDER_RIGHT=2;
    public static int ANIMATION_IDLE=0;
    public static int ANIMATION_ATACK=1;
    public static int ANIMATION_WALK=2;
    public static int ANIMATION_DIE=3;
}
