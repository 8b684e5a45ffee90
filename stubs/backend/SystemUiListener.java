// Stand-in for libGDX's AndroidVisibilityListener (com.badlogic.gdx.backends.android.AndroidVisibilityListener): when the
// system bars come back, immersive mode is set again.
package backend;

import android.view.View;

public class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseGameActivity app;

    public SystemUiListener(BaseGameActivity app) {
        this.app = app;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        app.handler.post(() -> app.useImmersiveMode(true));
    }
}
