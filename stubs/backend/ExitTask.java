// Stand-in for the Runnable of AndroidApplication.exit() (com.badlogic.gdx.backends.android.AndroidApplication): it
// finishes the activity.
package backend;

/**
 * BaseGameActivity.exit() posts this to the activity's handler, so finish() runs on that handler's
 * thread rather than on the caller's.
 */
public class ExitTask implements Runnable {
    public final BaseGameActivity app;

    public ExitTask(BaseGameActivity app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.finish();
    }
}
