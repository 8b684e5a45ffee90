/*
 * Runnable that reopens a LevelFailScreen for input: it clears closing and showingPrompt, then
 * routes Gdx input to the panel's stage.
 */
package app.dailyreward;

import com.badlogic.gdx.Gdx;

public final class PanelResetRunnable implements Runnable {
    public final LevelFailScreen panel;

    public PanelResetRunnable(LevelFailScreen panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.closing = false;
        panel.showingPrompt = false;
        Gdx.input.setInputProcessor(panel.getStage());
    }
}
