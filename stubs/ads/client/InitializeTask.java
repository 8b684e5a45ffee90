// Stand-in for an R8-merged lambda class of the Play Games v2 SDK under the name ads.client.InitializeTask: kind 2 reads the app's shortcuts for the
// shortcut sync; with no Play Games service there is nothing to send them to.
package ads.client;

import android.content.pm.ShortcutManager;

import app.shortcuts.ShortcutInitializer;

public final class InitializeTask implements Runnable {
    public final int kind;
    public final Object target;

    public InitializeTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ShortcutInitializer initializer = (ShortcutInitializer) target;
            ShortcutManager manager = initializer.context.getSystemService(ShortcutManager.class);
            if (manager != null) {
                ShortcutInitializer.collectShortcuts(manager.getDynamicShortcuts());
            }
        }
    }
}
