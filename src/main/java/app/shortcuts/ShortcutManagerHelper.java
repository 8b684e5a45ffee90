/*
 * Thin static wrapper that passes a list of dynamic shortcuts straight to
 * ShortcutManager.addDynamicShortcuts.
 */
package app.shortcuts;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutManagerHelper {
    public static void addShortcuts(ShortcutManager shortcutManager, List dynamicShortcuts) {
        shortcutManager.addDynamicShortcuts(dynamicShortcuts);
    }
}
