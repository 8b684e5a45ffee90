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
        SoundManager tmp_game = m.game.overlay;
        if (tmp_game.soundVolume > 0) {
            tmp_game.soundVolume--;
        }
        int v2 = tmp_game.soundVolume;
        // Pauses at 0 on every click, even when the volume was already 0.
        if (v2 == 0) {
            tmp_game.setPaused(true);
        }
        float scale = tmp_game.volumeScale;
        // Only tracks that are playing get the new volume; stopped music is not started.
        if (tmp_game.music != null && tmp_game.music.isPlaying()) {
            float master = GameConfig.masterVolume * 0.3f;
            tmp_game.music.setVolume(tmp_game.soundVolume / 10.0f * master * scale);
        }
        if (tmp_game.ambientMusic != null && tmp_game.ambientMusic.isPlaying()) {
            float master = GameConfig.masterVolume * 0.3f;
            tmp_game.ambientMusic.setVolume(tmp_game.soundVolume / 10.0f * master * scale * 0.3f);
        }
    }
}
