// Stand-in for libGDX's AndroidApplication (com.badlogic.gdx.backends.android.AndroidApplication) under the name
// backend.BaseGameActivity: its init() sits inline in AndroidLauncher.onCreate, which fills these fields.
package backend;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.SnapshotArray;

import billing.EventChannel;
import core.App;
import n2.PreferenceStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds the parts AndroidLauncher fills, and on each onResume publishes them through core.App and
 * shareStatics, so every static holder sees this activity. Unlike AndroidApplication, it wraps a
 * listener that is not an ApplicationListener in GameListener, which calls the game's renamed
 * methods by reflection. Runnables posted here run inside GameGraphics's frame on the main looper,
 * not on a GL thread.
 */
public class BaseGameActivity extends Activity implements Application {
    public GameGraphics graphics;
    public GameInput input;
    public GameAudio audio;
    public GameFiles files;
    public EventChannel net;
    /** The game: its ApplicationListener methods carry shrunk names (see GameListener). */
    public Object listener;
    public Handler handler;
    /** useImmersiveMode of the configuration. */
    public boolean immersiveMode;
    public int logLevel = LOG_INFO;
    public ApplicationLogger applicationLogger;
    /** The keyboard-height provider (compat.InsetsUiHelper or compat.LegacyUiHelper). */
    public Object uiHelper;
    public final Array<Runnable> runnables = new Array<>();
    public final Array<Runnable> executedRunnables = new Array<>();
    public final SnapshotArray<LifecycleListener> lifecycleListeners = new SnapshotArray<>(LifecycleListener.class);
    private GameListener gameListener;

    /**
     * Gdx's statics: AndroidLauncher publishes its parts in core.App, as the real init sets Gdx. They are handed on
     * to the real com.badlogic.gdx.Gdx (with the GL) and to every other holder of the same statics under the
     * names the program reads them by, so that all of them see one app, graphics, input, files, audio and net.
     */
    public static void shareStatics() {
        Gdx.app = App.app;
        Gdx.graphics = App.graphics;
        Gdx.input = App.input;
        Gdx.files = App.files;
        Gdx.audio = App.audio;
        Gdx.net = App.net;
        if (App.graphics != null) {
            Gdx.gl = Gdx.gl20 = App.graphics.gl20;
        }
        App.logger = App.log = App.runtime = App.instance = App.configSource = App.analytics = App.handler = App.app;
        App.config = App.settings = App.gateway = App.inputService = App.input;
        App.state = App.viewport = App.camera = App.display = App.graphics;
        app.App.logger = App.app;
        app.App.files = app.App.instance = App.files;
        z6.a_2.u = App.app;
        z6.a_2.v = App.graphics;
        z6.a_2.x = App.input;
        z6.a_2.y = App.files;
        z6.a_2.z = (EventChannel) App.net;
        platform.Services.input = App.input;
        platform.Services.display = App.graphics;
        assets.GameAssets.effects = App.graphics;
    }

    @Override
    public void onResume() {
        // As the real onResume sets Gdx to this application's parts.
        App.app = this;
        App.input = input;
        App.audio = audio;
        App.files = files;
        App.graphics = graphics;
        App.net = net;
        shareStatics();
        super.onResume();
        if (audio != null) audio.resume();
        if (graphics != null) graphics.resume();
    }

    @Override
    public void onPause() {
        if (graphics != null) graphics.pause();
        if (input != null) input.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (graphics != null) graphics.destroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        useImmersiveMode(immersiveMode);
    }

    public void useImmersiveMode(boolean use) {
        if (!use) return;
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Runs the runnables posted since the last frame, on the render thread (called by the graphics each frame). */
    void runRunnables() {
        synchronized (runnables) {
            executedRunnables.clear();
            executedRunnables.addAll(runnables);
            runnables.clear();
        }
        for (int i = 0; i < executedRunnables.size; i++) executedRunnables.get(i).run();
    }

    // Application

    @Override
    public ApplicationListener getApplicationListener() {
        if (listener instanceof ApplicationListener) return (ApplicationListener) listener;
        // A new wrapper is made only when the listener object changes, so the calls made every
        // frame reuse one GameListener.
        if (gameListener == null || gameListener.game != listener) gameListener = new GameListener(listener);
        return gameListener;
    }

    @Override
    public GameGraphics getGraphics() {
        return graphics;
    }

    @Override
    public GameAudio getAudio() {
        return audio;
    }

    @Override
    public GameInput getInput() {
        return input;
    }

    @Override
    public GameFiles getFiles() {
        return files;
    }

    @Override
    public EventChannel getNet() {
        return net;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel < LOG_INFO) return;
        // AndroidApplication's init always sets an AndroidApplicationLogger. Here a null logger
        // falls back to Log directly, filtered by the same levels.
        if (applicationLogger != null) applicationLogger.log(tag, message);
        else Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel < LOG_INFO) return;
        if (applicationLogger != null) applicationLogger.log(tag, message, exception);
        else Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel < LOG_ERROR) return;
        if (applicationLogger != null) applicationLogger.error(tag, message);
        else Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel < LOG_ERROR) return;
        if (applicationLogger != null) applicationLogger.error(tag, message, exception);
        else Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel < LOG_DEBUG) return;
        if (applicationLogger != null) applicationLogger.debug(tag, message);
        else Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel < LOG_DEBUG) return;
        if (applicationLogger != null) applicationLogger.debug(tag, message, exception);
        else Log.d(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        this.applicationLogger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return applicationLogger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    @Override
    public Preferences getPreferences(String name) {
        return new PreferenceStore(getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public Clipboard getClipboard() {
        // A new Clipboard is built on every call here, where AndroidApplication creates one
        // AndroidClipboard and keeps it.
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        return new Clipboard() {
            public boolean hasContents() {
                return manager.hasPrimaryClip();
            }

            public String getContents() {
                ClipData clip = manager.getPrimaryClip();
                if (clip == null || clip.getItemCount() == 0) return null;
                CharSequence text = clip.getItemAt(0).getText();
                return text == null ? null : text.toString();
            }

            public void setContents(String contents) {
                manager.setPrimaryClip(ClipData.newPlainText("", contents));
            }
        };
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
        if (graphics != null) graphics.requestRendering();
    }

    @Override
    public void exit() {
        handler.post(new ExitTask(this));
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.removeValue(listener, true);
        }
    }

    // The same Application members under the names the program's files call them by.

    /** Gdx.app.getPreferences(name) with its constant name dropped. */
    public PreferenceStore fetchConfig() {
        return (PreferenceStore) getPreferences("preferences");
    }

    public void info(String tag, String message) {
        log(tag, message);
    }

    public void logEvent(String tag, String message) {
        log(tag, message);
    }

    public void g(String tag, String message) {
        log(tag, message);
    }

    public void c(Runnable runnable) {
        postRunnable(runnable);
    }

    public void post(Runnable runnable) {
        postRunnable(runnable);
    }

    /**
     * The game's ApplicationListener: R8 merged it into the game's base class and renamed its methods (close =
     * create, setSize = resize, dispose = render, pause, release = dispose; it has no resume). They are reached by
     * name, so that the backend needs none of the game's classes.
     */
    static final class GameListener implements ApplicationListener {
        final Object game;

        GameListener(Object game) {
            this.game = game;
        }

        /**
         * Looks the method up with one int parameter per argument, so only all-int signatures can
         * match: none for close and dispose, two for setSize. A missing resume is skipped because
         * the game has none; any other missing name throws.
         */
        private void call(String name, Object... args) {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, int.class);
            Method method;
            try {
                method = game.getClass().getMethod(name, types);
            } catch (NoSuchMethodException e) {
                if (name.equals("resume")) return;
                throw new IllegalStateException(game.getClass().getName() + " has no " + name + "()", e);
            }
            try {
                method.invoke(game, args);
            } catch (InvocationTargetException e) {
                // Unwraps the game's own exception so that it surfaces as thrown rather than as an
                // InvocationTargetException; a checked cause is wrapped in IllegalStateException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void create() {
            call("close");
        }

        public void resize(int width, int height) {
            call("setSize", width, height);
        }

        public void render() {
            call("dispose");
        }

        public void pause() {
            call("pause");
        }

        public void resume() {
            call("resume");
        }

        public void dispose() {
            call("release");
        }
    }
}
