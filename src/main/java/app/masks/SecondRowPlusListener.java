/*
 * Fixes row 2 and step +1: padLeftX on page 0, button spacing on page 1, stopping at 10.
 */
package app.masks;

/** Plus button of pad settings row 2: raises that row's value by one step. */
public final class SecondRowPlusListener extends PadRowListener {

    public SecondRowPlusListener(PadSettingsView view) {
        super(view, 2, 1);
    }
}
