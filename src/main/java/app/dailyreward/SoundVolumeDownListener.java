/*
 * Works on game.overlay, the SoundManager shared with the other settings listeners: it plays
 * effect 47, steps soundVolume down, then applies the same volume formula as
 * SoundVolumeUpListener.
 */
package app.dailyreward;

import app.collision.SoundManager;
import app.input.ClickAction;
import app.screens.GameScreen;
import game.level.GameConfig;

/**
 * Lowers the sound volume by one step; at 0 sound is paused.
 * Also adjusts any playing music to the new level.
 */
public final class SoundVolumeDownListener extends ClickAction {
    public final SettingsScene menu;

    public SoundVolumeDownListener(SettingsScene menu) {
        this.menu = menu;
    }

    @Override
    public void onClick() {
        GameScreen m = this.menu;
        m.game.overlay.playEffect(47);
        SoundManager sound = m.game.overlay;
        if (sound.soundVolume > 0) {
            sound.soundVolume--;
        }
        // Runs after the decrement, so a press that takes the volume from 1 to 0 also pauses
        // sound.
        if (sound.soundVolume == 0) {
            sound.setPaused(true);
        }
        float scale = sound.volumeScale;
        if (sound.music != null && sound.music.isPlaying()) {
            // Volume is soundVolume / 10 × masterVolume × 0.3 × volumeScale; with 4, 1 and 1 that
            // gives 0.12, and ambient music gets a further 0.3 (0.036). Tracks that are not
            // playing keep their old volume.
            float master = GameConfig.masterVolume * 0.3f;
            sound.music.setVolume(sound.soundVolume / 10.0f * master * scale);
        }
        if (sound.ambientMusic != null && sound.ambientMusic.isPlaying()) {
            float master = GameConfig.masterVolume * 0.3f;
            sound.ambientMusic.setVolume(sound.soundVolume / 10.0f * master * scale * 0.3f);
        }
    }
}
