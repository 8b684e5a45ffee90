/*
 * Fixes row 3 and step +1: the right pad's distance from the left on page 0, stopping at 10;
 * hidden on page 1.
 */
package app.masks;

/** Plus button of pad settings row 3: raises that row's value by one step. */
public final class ThirdRowPlusListener extends PadRowListener {

    public ThirdRowPlusListener(PadSettingsView view) {
        super(view, 3, 1);
    }
}
