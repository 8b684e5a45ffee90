/*
 * Appends two strings to a builder the caller owns and returns the builder's whole text, including
 * anything it held before.
 */
package a0;

/**
 * Appends two more strings to a builder and returns the text.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
