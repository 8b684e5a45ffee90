/*
 * Pads a value under ten with one leading zero; values of ten or more print unchanged.
 */
package reflection;

/**
 * Two digits for a countdown part: 5 gives "05", 12 gives "12".
 */
public final class DigitFormatter {
    private DigitFormatter() {
    }

    public static String format(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
