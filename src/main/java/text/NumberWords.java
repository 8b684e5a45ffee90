/*
 * Two lookup tables: digits is indexed by digit value, places by position counting from the units,
 * so places[2] is the hundreds word.
 */
package text;

/**
 * Number words for language 7, which spells level numbers out: digits 0 to 9 and the place words
 * for units (none), tens, hundreds and thousands, so 112 is 百十二.
 */
public final class NumberWords {
    public static final String[] digits = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    public static final String[] places = {"", "十", "百", "千"};

    private NumberWords() {
    }
}
