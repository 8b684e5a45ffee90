/*
 * Fixes row 5 and step -1; on page 1 row 5 is hidden, so the click only plays the sound.
 */
package app.masks;

/** Minus button of pad settings row 5: lowers that row's value by one step. */
public final class FifthRowMinusListener extends PadRowListener {

    public FifthRowMinusListener(PadSettingsView view) {
        super(view, 5, -1);
    }
}
