/*
 * Click handler that reads stars, life reserve, continue count and bones from the Hud and the
 * player data, then passes them to the pause window.
 */
package game.level;

import app.input.ClickAction;

/**
 * The HUD's pause button: opens the pause window with this level's stars, lives, continues and
 * bones. Ignored while the level is already paused (also while a lost level is being handled).
 */
public final class SpawnStepAction extends ClickAction {

    public final Hud hud;

    public SpawnStepAction(Hud hud) {
        this.hud = hud;
    }

    @Override
    public void onClick() {
        Hud hud = this.hud;
        if (hud.level.paused) {
            return;
        }
        GameScreen2 game = hud.game;
        game.overlay.playEffect(47);
        // The values are read at the moment of the tap, so the window shows a snapshot taken as it
        // opens.
        game.levelScreen.showGamePause(hud.stars.count, hud.getLifeGauge().reserve,
                game.getPlayerData().getStats().continueCount, hud.bones.count);
    }
}
