/*
 * Treats an int 0 as a null constant: both helpers throw NullPointerException on it first, then
 * compare the values or subtract one.
 */
package s0;

/**
 * The shrinker turned several enums into ints (a constant is its position plus one, 0 is null);
 * these are their shared equals and ordinal.
 */
public final class g_2 {
    private g_2() {
    }

    /** Whether the value equals the constant; a null value (0) throws, as a.equals(b) would. */
    public static boolean b(int constant, int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return constant == value;
    }

    /** The constant's ordinal; null (0) throws. */
    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        // Constants count from 1, so value 1 gives ordinal 0 and value 4 gives ordinal 3.
        return value - 1;
    }
}
