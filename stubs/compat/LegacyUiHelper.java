// Stand-in for libGDX's StandardKeyboardHeightProvider (com.badlogic.gdx.backends.android.keyboardheight) under the name
// compat.LegacyUiHelper: the keyboard-height provider before API 30 (no on-screen keyboard is used here).
package compat;

import android.app.Activity;

public class LegacyUiHelper {
    public final Activity activity;

    public LegacyUiHelper(Activity activity) {
        this.activity = activity;
    }
}
