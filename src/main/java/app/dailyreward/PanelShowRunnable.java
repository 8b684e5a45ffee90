/*
 * Runnable that clears a LevelFailScreen's showingPrompt flag and then calls
 * requestContinue(true), the counterpart of PanelHideRunnable.
 */
package app.dailyreward;

public final class PanelShowRunnable implements Runnable {
    public final LevelFailScreen panel;

    public PanelShowRunnable(LevelFailScreen panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.showingPrompt = false;
        panel.requestContinue(true);
    }
}
