/*
 * Fixes row 5 and step +1: padY on page 0, clamped at 10; on page 1 only the sound plays.
 */
package app.masks;

/** Plus button of pad settings row 5: raises that row's value by one step. */
public final class FifthRowPlusListener extends PadRowListener {

    public FifthRowPlusListener(PadSettingsView view) {
        super(view, 5, 1);
    }
}
