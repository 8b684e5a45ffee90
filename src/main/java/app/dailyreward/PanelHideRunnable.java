/*
 * Runnable for a LevelFailScreen that clears its showingPrompt flag and then calls
 * requestContinue(false).
 */
package app.dailyreward;

public final class PanelHideRunnable implements Runnable {
    public final LevelFailScreen panel;

    public PanelHideRunnable(LevelFailScreen panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.showingPrompt = false;
        panel.requestContinue(false);
    }
}
