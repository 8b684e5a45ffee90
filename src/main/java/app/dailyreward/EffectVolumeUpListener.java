/*
 * Steps game.overlay's effect volume up by one on a settings click, after playing effect 47, and
 * unmutes effects; at 10 the click only plays the sound.
 */
package app.dailyreward;

import app.collision.SoundManager;
import app.input.ClickAction;
import app.screens.GameScreen;

public final class EffectVolumeUpListener extends ClickAction {
    public final SettingsScene menu;

    public EffectVolumeUpListener(SettingsScene menu) {
        this.menu = menu;
    }

    @Override
    public void onClick() {
        GameScreen m = this.menu;
        m.game.overlay.playEffect(47);
        SoundManager sm = m.game.overlay;
        if (sm.effectVolume < 10) {
            sm.effectVolume++;
            sm.effectsMuted = false;
        }
    }
}
