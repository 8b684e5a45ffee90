/*
 * Enumerates the game's achievements (twelve boss defeats, map discoveries 2 through 12, eight
 * mounts and four actors), each paired with an opaque code string held in the public final field
 * code. The enum offers no lookup from a code string back to its constant.
 */
package game.level;

public enum AchievementKey {

       DEFEATBOSS1("CgkIz4ybndwZEAIQCg"),
       DEFEATBOSS2("CgkIz4ybndwZEAIQCw"),
       DEFEATBOSS3("CgkIz4ybndwZEAIQDA"),
       DEFEATBOSS4("CgkIz4ybndwZEAIQDQ"),
       DEFEATBOSS5("CgkIz4ybndwZEAIQDg"),
       DEFEATBOSS6("CgkIz4ybndwZEAIQDw"),
       DEFEATBOSS7("CgkIz4ybndwZEAIQEA"),
       DEFEATBOSS8("CgkIz4ybndwZEAIQEQ"),
       DEFEATBOSS9("CgkIz4ybndwZEAIQEg"),
        DEFEATBOSS10("CgkIz4ybndwZEAIQEw"),
        DEFEATBOSS11("CgkIz4ybndwZEAIQFA"),
        DEFEATBOSS12("CgkIz4ybndwZEAIQFQ"),

        /**
         * Map discoveries start at 2, and there is no DISCOVERMAP1 constant, so DISCOVERMAP<n>
         * covers n from 2 to 12.
         */
        DISCOVERMAP2 ("CgkIz4ybndwZEAIQFg"),
        DISCOVERMAP3 ("CgkIz4ybndwZEAIQFw"),
        DISCOVERMAP4("CgkIz4ybndwZEAIQGA"),
        DISCOVERMAP5 ("CgkIz4ybndwZEAIQGQ"),
        DISCOVERMAP6 ("CgkIz4ybndwZEAIQGg"),
        DISCOVERMAP7 ("CgkIz4ybndwZEAIQGw"),
        DISCOVERMAP8("CgkIz4ybndwZEAIQHA"),
        DISCOVERMAP9 ("CgkIz4ybndwZEAIQHQ"),
        DISCOVERMAP10 ("CgkIz4ybndwZEAIQHg"),
        DISCOVERMAP11 ("CgkIz4ybndwZEAIQHw"),
        DISCOVERMAP12 ("CgkIz4ybndwZEAIQIA"),
        MOUNTBLUEDINO("CgkIz4ybndwZEAIQIQ"),
        MOUNTREX("CgkIz4ybndwZEAIQIg"),
        MOUNTDEP("CgkIz4ybndwZEAIQIw"),
        MOUNTGREEN("CgkIz4ybndwZEAIQJA"),
        MOUNTSPIKE("CgkIz4ybndwZEAIQmQE"),
        MOUNTORANGE ("CgkIz4ybndwZEAIQlgE"),
        MOUNTPINK ("CgkIz4ybndwZEAIQlwE"),
        MOUNTPURPLE ("CgkIz4ybndwZEAIQmAE"),
        ACTORELDRIN ("CgkIz4ybndwZEAIQmgE"),
        ACTORSARCON ("CgkIz4ybndwZEAIQmwE"),
        ACTORKAELEN ("CgkIz4ybndwZEAIQnAE"),
        ACTORSELENE ("CgkIz4ybndwZEAIQnQE");

    /**
     * Set once by the constructor; the code differs from name(), so callers that need the code
     * string must read this field.
     */
    public final String code;

    private AchievementKey( String code) {
        this.code=code;
    }

}
