/*
 * Handles a settings click by playing effect 47, then stepping the effect volume of game.overlay,
 * the SoundManager that all these listeners share.
 */
package app.dailyreward;

import app.collision.SoundManager;
import app.input.ClickAction;
import app.screens.GameScreen;

/**
 * Lowers the effect volume by one step, stopping at 0;
 * at 0 effects are muted.
 */
public final class EffectVolumeDownListener extends ClickAction {
    public final SettingsScene menu;

    public EffectVolumeDownListener(SettingsScene menu) {
        this.menu = menu;
    }

    @Override
    public void onClick() {
        GameScreen m = this.menu;
        m.game.overlay.playEffect(47);
        SoundManager sm = m.game.overlay;
        if (sm.effectVolume > 0) {
            sm.effectVolume--;
        }
        // Checked after the decrement rather than in an else, so a press that takes the volume
        // from 1 to 0 mutes too, as does any press at 0.
        if (sm.effectVolume == 0) {
            sm.effectsMuted = true;
        }
    }
}
