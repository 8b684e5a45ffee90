/*
 * Stateless helpers for layout arithmetic, for building text keys and for the language codes.
 * Language values are one-based: value n reads LANGUAGES[n - 1], so the array's order fixes every
 * language's number, and _values gives one entry per array element.
 */
package androidx.activity.result;

import app.motion.Emitter;
import app.scene.Actor;
import app.scene.SkeletonActor;
import com.google.android.gms.internal.ads.my1;
import enums.EnumValues;
import game.level.GameConfig;
import game.level.GameScreen2;

/**
 * Small computations of the game that the shrinker moved out of the screens into one class:
 * positions along x from an actor's scaled size, the text key builder, and the values and codes
 * of the language enum, turned into the ints 1..n.
 */
public final class d_2 {
    /** Language codes in enum order; Localizer's fallback is value 2, English. */
    private static final String[] LANGUAGES = {"de", "en", "es", "fr", "hi", "in", "it", "ja", "pt", "ru", "zh"};

    private d_2() {
    }

    /**
     * x plus the given share of the actor's scaled width; 0.5 gives its centre.
     */
    public static float g(Actor actor, float share, float x) {
        // For a scaled width of 80, share 0.5 and x 10, the result is 50.
        return actor.getScaledWidth() * share + x;
    }

    /**
     * Sizes the actor and returns the given share of its new scaled width, its origin x.
     */
    public static float h(Actor actor, float width, float height, float share) {
        actor.setSize(width, height);
        return actor.getScaledWidth() * share;
    }

    /**
     * Gives the actor the emitter and returns the sprite factory that builds the next actor.
     */
    public static my1 i(SkeletonActor actor, Emitter emitter, GameScreen2 game) {
        // The emitter is attached before the factory is fetched, so the caller gets the factory
        // only after the actor is set up.
        actor.addEmitter(emitter);
        return game.getAtlasSet().getSpriteFactory();
    }

    /**
     * end minus a * b * c: the left edge of c items of size a * b centred on end.
     */
    public static float e(float a, float b, float c, float end) {
        // With a = 20, b = 1, c = 3 and end = 100, the result is 100 - 60 = 40.
        return end - a * b * c;
    }

    /**
     * The x that centres something whose half width is halfWidth at the given share of the
     * screen width.
     */
    public static float c(float halfWidth, float share) {
        // With cached rows 720, share 0.5 and halfWidth 100, the result is 360 - 100 = 260.
        return GameConfig.getCachedRows() * share - halfWidth;
    }

    /**
     * Returns the builder instead of its text, so the caller can append more before reading it,
     * for example through StringHelper.concat.
     */
    public static StringBuilder k(String prefix, String name, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(name);
        builder.append(suffix);
        return builder;
    }

    /** The code of a language value (1..n). */
    public static String b(int language) {
        // Value 1 gives "de" and 2 gives "en"; 0, or any value above the array length, throws
        // ArrayIndexOutOfBoundsException.
        return LANGUAGES[language - 1];
    }

    public static int[] _values() {
        // The range is sized by LANGUAGES, so adding a code to the array widens it with no other
        // change.
        return EnumValues.range(LANGUAGES.length);
    }
}
