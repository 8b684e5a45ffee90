/*
 * Raises game.overlay's soundVolume one step on a settings click, up to a cap of 10, and pushes
 * the resulting level to both music tracks with the same formula as SoundVolumeDownListener.
 */
package app.dailyreward;

import m2.Music;
import app.collision.SoundManager;
import app.input.ClickAction;
import app.screens.GameScreen;
import game.level.GameConfig;

/**
 * Raises the sound volume by one step and applies it to the playing music.
 */
public final class SoundVolumeUpListener extends ClickAction {
    public final SettingsScene menu;

    public SoundVolumeUpListener(SettingsScene menu) {
        this.menu = menu;
    }

    @Override
    public void onClick() {
        GameScreen m = this.menu;
        m.game.overlay.playEffect(47);
        SoundManager sound = m.game.overlay;
        if (sound.soundVolume < 10) {
            sound.soundVolume++;
            // Sound is unpaused only when a step is taken, so a click at 10 leaves the pause state
            // unchanged.
            sound.setPaused(false);
        }
        Music music = sound.music;
        float volumeScale = sound.volumeScale;
        if (music != null) {
            float master = GameConfig.masterVolume * 0.3f;
            music.setVolume(sound.soundVolume / 10.0f * master * volumeScale);
            // Main music gets its volume set and play() called whenever it exists, even when the
            // volume is already at 10; ambient music only gets its volume, with the extra 0.3
            // factor, and is not started here.
            music.play();
        }
        music = sound.ambientMusic;
        if (music != null) {
            float master = GameConfig.masterVolume * 0.3f;
            music.setVolume(sound.soundVolume / 10.0f * master * volumeScale * 0.3f);
        }
    }
}
