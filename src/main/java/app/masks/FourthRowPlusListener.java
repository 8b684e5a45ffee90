/*
 * Fixes row 4 and step +1: padRightX on page 0, stopping at 10; on page 1 nothing changes.
 */
package app.masks;

/** Plus button of pad settings row 4: raises that row's value by one step. */
public final class FourthRowPlusListener extends PadRowListener {

    public FourthRowPlusListener(PadSettingsView view) {
        super(view, 4, 1);
    }
}
