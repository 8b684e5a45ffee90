/*
 * Maps an integer request code to a one-based place number, using the enum's declaration order and
 * 0 when the code is out of range.
 */
package ads;

/**
 * The places an ad is shown from; a place's code (the request id the screens pass) is its
 * position. The shrinker turned the enum into ints: a place is its position plus one, 0 is none.
 */
public enum AdSlot {
    REVIVE, CONTINUE, REPLAY, LEVEL, GARAGE, EXIT, RESUME, MAIN_MENU, SHOP, SKINS, WHEEL, HERO, WORLD_MAP, LEVEL_SELECT;

    /** The place with this code, or 0 when there is none. */
    public static int indexOf(int code) {
        // With fourteen places, code 0 gives 1, code 13 gives 14, and both 14 and -1 give 0.
        return code >= 0 && code < values().length ? code + 1 : 0;
    }
}
