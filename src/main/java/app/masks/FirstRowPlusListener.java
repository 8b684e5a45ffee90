/*
 * Fixes row 1 and step +1: transparency on page 0, control scale on page 1, stopping at 10.
 */
package app.masks;

/** Plus button of pad settings row 1: raises that row's value by one step. */
public final class FirstRowPlusListener extends PadRowListener {

    public FirstRowPlusListener(PadSettingsView view) {
        super(view, 1, 1);
    }
}
