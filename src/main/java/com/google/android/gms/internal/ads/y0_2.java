/*
 * Stateless helpers: tag parsing and lookup against one fixed word table, a row-position formula,
 * number and play-mode parsing, and passing spawned items on to a view list.
 */
package com.google.android.gms.internal.ads;

import com.badlogic.gdx.graphics.g2d.Animation;
import game.level.SpawnParams;
import java.util.Locale;

/**
 * Small computations of the game that the shrinker moved into this package. The sprite tags
 * (the other version's OBGSpritesTag) live here as ints: a tag is its position plus one, 0 is no
 * tag, and its bit in a tag mask is 2 to the power of its position.
 */
public final class y0_2 {
    /**
     * Array order is the tag numbering: inserting or moving a word renumbers every tag after it
     * and shifts its mask bit, so any stored tag or mask would then name a different word.
     */
    private static final String[] TAGS = {
        "SLIDE", "1HIT", "PLATAFORM", "SLAB", "PIECES", "WALK", "FALL", "2HIT", "GROUND", "SELFMANAGED",
        "PATROL", "ATTSTAR", "FLY1", "COMPLETE", "DIAGONAL", "MAXX", "MOTION", "ZIGZAG", "VY0", "SENSOR",
        "IGNORE", "ROPE", "MATRIX", "IGX", "IGY", "OPEN_", "LAVA", "BASCULA", "VERTICAL", "NODINO"
    };

    private y0_2() {
    }

    /**
     * The tag a map word names, or 0. Any word containing "OPEN_" is OPEN; others are matched
     * upper-cased.
     */
    public static int a(String word) {
        if (word != null) {
            // Checked before the table, so a word such as OPEN_DOOR still gives 26, the tag of the
            // OPEN_ entry at position 25.
            if (word.contains("OPEN_")) {
                return 26;
            }
            // Locale.ENGLISH keeps upper-casing the same on every device; under a Turkish locale
            // "slide" would become "SLİDE" and match nothing.
            String upper = word.toUpperCase(Locale.ENGLISH);
            for (int i = 0; i < TAGS.length; i++) {
                if (TAGS[i].equals(upper)) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    /** The tag's bit in a tag mask. */
    public static long c(int tag) {
        // Precondition: tag at least 1. Tag 1 gives bit 1 and tag 30 gives 1L << 29; a shift of -1
        // would be taken by Java as a shift of 63.
        return 1L << (tag - 1);
    }

    /** The tag's map word. */
    public static String e(int tag) {
        // Tag 0, or any tag above 30, throws ArrayIndexOutOfBoundsException.
        return TAGS[tag - 1];
    }

    /** (a + b) * count + start: the start of item number count in a row of a + b steps. */
    public static float j(float a, float b, float count, float start) {
        // Example: a = 10, b = 5, count 3 and start 20 give 15 * 3 + 20 = 65.
        return (a + b) * count + start;
    }

    /** A number field of a sprite line. */
    public static float k(String field) {
        // The field is trimmed first; an empty or non-numeric field throws NumberFormatException.
        return Float.valueOf(field.trim());
    }

    /**
     * Adds the spawned actors to the view list and returns fresh parameters for the next layer.
     */
    public static SpawnParams n(n3.a_2 views, int start, int count, Object[] items) {
        // The range goes to views first, and the returned parameters are a fresh object that
        // carries nothing from this call.
        views.h(start, count, items);
        return new SpawnParams();
    }

    /** An animation play mode named in a sprite line, as its position plus one. */
    public static int r(String mode) {
        // The name must match a PlayMode constant exactly, case included, or valueOf throws
        // IllegalArgumentException; NORMAL, ordinal 0, gives 1.
        return Animation.PlayMode.valueOf(mode).ordinal() + 1;
    }
}
