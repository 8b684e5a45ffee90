/*
 * Static final int indices in two groups, player flags and hit effects. The effect codes take 1 to
 * 5, between the player values 0, 6 and 7.
 */
package com.jalnetor.game.SpriteConstants;

    public class SpriteConstants {
        /*******************************PLAYER_FLAGS********************************/
        public final static int INTEGER_NUMBER_OF_HITS = 0;
        /**
         * BOOLEAN_FLAG_HIT and BOOLEAN_FALL_ACTIVE both equal 0, the same value as
         * INTEGER_NUMBER_OF_HITS.
         */
        public final static int BOOLEAN_FLAG_HIT = 0;
        public final static int BOOLEAN_FALL_ACTIVE = 0;
        public final static int BOOLEAN_BRICK_HIT_ABOVE = 7;
        public final static int BOOLEAN_FLAG_DEAD = 6;

        /*******************************EFFECTS********************************/
        public final static int BOOLEAN_EFFECT_HIT_1 = 1;
        public final static int BOOLEAN_EFFECT_HIT_2 = 2;
        public final static int BOOLEAN_EFFECT_HIT_3 = 3;
        public final static int BOOLEAN_EFFECT_HIT_4 = 4;
        public final static int BOOLEAN_EFFECT_HIT_5 = 5;


    }
