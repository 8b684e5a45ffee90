/*
 * Fixes row 3 and step -1: the right pad's distance from the left on page 0, stopping at 0; hidden
 * on page 1.
 */
package app.masks;

/** Minus button of pad settings row 3: lowers that row's value by one step. */
public final class ThirdRowMinusListener extends PadRowListener {

    public ThirdRowMinusListener(PadSettingsView view) {
        super(view, 3, -1);
    }
}
