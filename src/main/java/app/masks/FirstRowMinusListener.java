/*
 * Fixes row 1 and step -1: transparency on page 0, control scale on page 1, stopping at 0.
 */
package app.masks;

/** Minus button of pad settings row 1: lowers that row's value by one step. */
public final class FirstRowMinusListener extends PadRowListener {

    public FirstRowMinusListener(PadSettingsView view) {
        super(view, 1, -1);
    }
}
