// Stand-in for the LifecycleListener (com.badlogic.gdx.LifecycleListener) that AndroidApplication's init registers:
// the audio pauses with the application and is disposed with it.
package backend;

import com.badlogic.gdx.LifecycleListener;

public class ActivityLifecycleListener implements LifecycleListener {
    public final BaseGameActivity app;

    public ActivityLifecycleListener(BaseGameActivity app) {
        this.app = app;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        app.audio.pause();
    }

    @Override
    public void dispose() {
        app.audio.dispose();
    }
}
