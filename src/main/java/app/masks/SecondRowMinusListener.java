/*
 * Fixes row 2 and step -1: padLeftX on page 0, button spacing on page 1, stopping at 0.
 */
package app.masks;

/** Minus button of pad settings row 2: lowers that row's value by one step. */
public final class SecondRowMinusListener extends PadRowListener {

    public SecondRowMinusListener(PadSettingsView view) {
        super(view, 2, -1);
    }
}
