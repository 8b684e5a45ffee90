// Stand-in for libGDX's AndroidXKeyboardHeightProvider (com.badlogic.gdx.backends.android.keyboardheight) under the name
// compat.InsetsUiHelper: the keyboard-height provider of API 30 and later (no on-screen keyboard is used here).
package compat;

import android.app.Activity;

public class InsetsUiHelper {
    public final Activity activity;

    public InsetsUiHelper(Activity activity) {
        this.activity = activity;
    }
}
