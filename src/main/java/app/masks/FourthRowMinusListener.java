/*
 * Fixes row 4 and step -1: padRightX on page 0, stopping at 0; on page 1 nothing changes.
 */
package app.masks;

/** Minus button of pad settings row 4: lowers that row's value by one step. */
public final class FourthRowMinusListener extends PadRowListener {

    public FourthRowMinusListener(PadSettingsView view) {
        super(view, 4, -1);
    }
}
