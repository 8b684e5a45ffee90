/*
 * Callback interface that receives either a shortcut intent or a bundle of shortcuts.
 */
package app.shortcuts;

import android.content.Intent;
import android.os.IInterface;

public interface AppShortcutsCallback extends IInterface {
    void onShortcutIntent(Intent intent);
    void onShortcutList(ShortcutBundle shortcutBundle);
}
