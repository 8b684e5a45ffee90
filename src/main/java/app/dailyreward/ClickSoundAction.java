/*
 * Handler attached to the settings mute checkbox; its i() only plays overlay sound 47.
 */
package app.dailyreward;

public final class ClickSoundAction extends m3.e_2 {
    public final SettingsScene scene;

    public ClickSoundAction(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public final void i() {
        scene.game.overlay.playSound(47);
    }
}
