/*
 * Share handler from the settings scene: i() plays overlay sound 47, then asks Android to show a
 * chooser for a plain-text ACTION_SEND carrying a fixed subject and recommendation text.
 */
package app.dailyreward;

import android.content.Context;
import android.content.Intent;

import com.jalnetor.game.AndroidLauncher;

import app.screens.GameScreen;

public final class ShareAction extends m3.e_2 {
    public final SettingsScene scene;

    public ShareAction(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public final void i() {
        GameScreen screen = this.scene;
        screen.game.overlay.playSound(47);
        Context context = (AndroidLauncher) screen.game.activity;
        // Only building the Intent and starting the chooser are inside the try; any exception
        // there is dropped, leaving just the click sound.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Super Warrior Adventure");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "\nLet me recommend you this game.\n\n[Android] \n https://play.example/app?id=com.example.game\n\n[iOS] \n https://apps.example/app/id0000000000\n\n");
            context.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }
}
