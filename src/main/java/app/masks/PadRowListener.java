/*
 * Holds the shared body of the ten row buttons; each subclass fixes only a row number and a step
 * of -1 or +1. onClick plays the sound, picks the field from the page and the row, clamps the new
 * value, then applies the values and marks the settings dirty. The view's page decides which field
 * a row means, so the same button edits different values on pages 0 and 1.
 */
package app.masks;

import app.input.ClickAction;

/**
 * A minus or plus button of a pad settings row. Page 0's rows are transparency, left pad x, the
 * right pad's distance from the left one, right pad x and pad y; page 1's are control scale and
 * the spacing of the buttons. Each value is a step count drawn as that many fill segments, and a
 * row holds ten. A change is saved and pushed to the live pad at once, and marks the settings
 * dirty so the level restarts with them when the screen closes.
 */
abstract class PadRowListener extends ClickAction {

    /**
     * Upper bound of every row value; the lower bound is 0.
     */
    static final int MAX_STEPS = 10;

    public final PadSettingsView view;
    final int row;
    final int step;

    PadRowListener(PadSettingsView view, int row, int step) {
        this.view = view;
        this.row = row;
        this.step = step;
    }

    @Override
    public void onClick() {
        PadSettingsView view = this.view;
        view.game.overlay.playEffect(47);
        // Any page other than 0 takes the page-1 mapping.
        if (view.page == 0) {
            switch (row) {
                case 1:
                    view.transparency = stepped(view.transparency);
                    break;
                case 2:
                    view.padLeftX = stepped(view.padLeftX);
                    break;
                case 3:
                    view.padDistanceRightFromLeft = stepped(view.padDistanceRightFromLeft);
                    break;
                case 4:
                    view.padRightX = stepped(view.padRightX);
                    break;
                default:
                    // Row 5, and any row number outside 1 to 4, lands here and changes padY.
                    view.padY = stepped(view.padY);
                    break;
            }
        } else if (row == 1) {
            view.controlScale = stepped(view.controlScale);
        } else if (row == 2) {
            view.padDistanceRightEachOther = stepped(view.padDistanceRightEachOther);
        } else {
            // Rows 3 to 5 are hidden on page 1.
            return;
        }
        // Runs even when the clamp left the value unchanged: plus at 10 keeps 10 but still applies
        // the values and marks the settings dirty.
        PadSettingsView.applyPadValues(view);
        view.markDirty();
    }

    private int stepped(int value) {
        // Clamps into 0..10: 4 + 1 gives 5, 10 + 1 stays 10, 0 - 1 stays 0.
        return Math.max(0, Math.min(MAX_STEPS, value + step));
    }
}
