/*
 * Plain string concatenation; a null prefix gives "null" followed by the number.
 */
package text;

/**
 * A prefix with a number after it, e.g. the capture tag "CK3".
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String join(String prefix, int number) {
        return prefix + number;
    }
}
