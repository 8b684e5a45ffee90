package com.jalnetor.game.SpriteConstants;

/**
 * FLAG_ values are slot indices from 0 to 7; the two STATE_ values form a separate set.
 */
public class ActorConstants {
    public final  static  int STATE_ATTRACT_BONES=2;
    public final  static  int STATE_FIRE=1;
    /**
     * This is not final, so any code can reassign the shared actor id.
     */
    public static String actorID="ACTOR";
    public static final int FLAG_MOVE_ANIMATION=0;
    public static final int FLAG_WATER_ANIMATION=1;
    public static final int FLAG_LOCK_FLUID=2;
    public static final int FLAG_LOCK_ROPE=3;
    public static final int FLAG_INVALID_ROPE=4;
    public static final int FLAG_ON_PORTA=5;
    public static final int FLAG_FALLING=6;
    public static final int FLAG_SLIDING=7;
}
