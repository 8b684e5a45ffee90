// Stand-in for libGDX's AndroidGraphics (com.badlogic.gdx.backends.android.AndroidGraphics) under the name
// backend.GameGraphics: there is no GL thread, so the frames run on the main looper over the GL stand-in.
package backend;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import surface.FillResolution;
import surface.GameSurfaceView;

/**
 * Drives the game from the main looper. resume() posts a frame; the first frame waits for layout,
 * then sets up the GL, creates the game and sizes it. Every frame after that measures the delta,
 * runs posted runnables, hands queued input on and renders, and reposts itself every
 * FRAME_INTERVAL while rendering is continuous. requestRendering posts a single frame when none is
 * pending.
 */
public class GameGraphics extends AbstractGraphics {
    /** Milliseconds between two frames. */
    static final int FRAME_INTERVAL = 16;

    public final BaseGameActivity app;
    public final LaunchConfig config;
    public final GameSurfaceView view;
    public GL20 gl20;
    public GLVersion glVersion;
    public int width;
    public int height;
    public float deltaTime;
    public long frameId = -1;
    public int fps;
    public boolean created;
    public boolean running;
    public boolean continuousRendering = true;

    // The same values under the names the program's files read them by: u, rows and viewportWidth are the width;
    // v, columns and viewportHeight the height; A and mountEffect the delta time.
    public int u;
    public int v;
    public int rows;
    public int columns;
    public int viewportWidth;
    public int viewportHeight;
    public float A;
    public float mountEffect;

    private final Handler frames = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private boolean framePosted;
    private long lastFrameTime;
    private long frameStart;
    private int framesThisSecond;

    public GameGraphics(BaseGameActivity app, LaunchConfig config, FillResolution resolutionStrategy) {
        this.app = app;
        this.config = config;
        this.view = new GameSurfaceView(app, resolutionStrategy);
    }

    /** The surface's creation: loads the natives, installs the GL stand-in and hands the statics on. */
    private void setupGL() {
        SharedLibraryLoader loader = new SharedLibraryLoader();
        loader.load("gdx");
        loader.load("gdx-box2d");
        gl20 = new StandInGL20();
        glVersion = new GLVersion(Application.ApplicationType.Android, gl20.glGetString(GL20.GL_VERSION),
                gl20.glGetString(GL20.GL_VENDOR), gl20.glGetString(GL20.GL_RENDERER));
        BaseGameActivity.shareStatics();
    }

    private void updateSize() {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w == 0 || h == 0) {
            // Not laid out yet: the surface fills the screen.
            DisplayMetrics metrics = app.getResources().getDisplayMetrics();
            w = metrics.widthPixels;
            h = metrics.heightPixels;
        }
        width = u = rows = viewportWidth = w;
        height = v = columns = viewportHeight = h;
    }

    private void postFrame(long delay) {
        frames.removeCallbacks(frame);
        frames.postDelayed(frame, delay);
        framePosted = true;
    }

    private void frame() {
        framePosted = false;
        long now = SystemClock.uptimeMillis();
        ApplicationListener listener = app.getApplicationListener();
        if (!created) {
            // A detached view has no layout to wait for, so creation goes ahead with the display
            // metrics that updateSize falls back to.
            if (view.isAttachedToWindow() && !view.isLaidOut()) {
                // The surface is made once the view has its size.
                postFrame(FRAME_INTERVAL);
                return;
            }
            setupGL();
            updateSize();
            listener.create();
            created = running = true;
            listener.resize(width, height);
            lastFrameTime = frameStart = now;
        } else {
            int oldWidth = width;
            int oldHeight = height;
            updateSize();
            if (width != oldWidth || height != oldHeight) listener.resize(width, height);
        }
        // The first frame gives 0 because lastFrameTime was just set to now; a frame 16 ms after
        // the last one gives 0.016.
        deltaTime = A = mountEffect = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        app.runRunnables();
        app.input.processEvents();
        frameId++;
        listener.render();
        framesThisSecond++;
        if (now - frameStart >= 1000) {
            fps = framesThisSecond;
            framesThisSecond = 0;
            frameStart = now;
        }
        if (continuousRendering) postFrame(FRAME_INTERVAL);
    }

    /** The activity's onResume: the frames start, the first one creating the game. */
    void resume() {
        if (created && !running) {
            running = true;
            for (LifecycleListener listener : app.lifecycleListeners) listener.resume();
            app.getApplicationListener().resume();
            lastFrameTime = SystemClock.uptimeMillis();
        }
        postFrame(0);
    }

    /** The activity's onPause: the frames stop and the game is paused. */
    void pause() {
        frames.removeCallbacks(frame);
        framePosted = false;
        if (created && running) {
            running = false;
            for (LifecycleListener listener : app.lifecycleListeners) listener.pause();
            app.getApplicationListener().pause();
        }
    }

    /** The activity's onDestroy: the game is disposed. */
    void destroy() {
        frames.removeCallbacks(frame);
        framePosted = false;
        if (created) {
            created = running = false;
            for (LifecycleListener listener : app.lifecycleListeners) listener.dispose();
            app.getApplicationListener().dispose();
        }
    }

    @Override
    public boolean isGL30Available() {
        return false;
    }

    @Override
    public boolean isGL31Available() {
        return false;
    }

    @Override
    public boolean isGL32Available() {
        return false;
    }

    @Override
    public GL20 getGL20() {
        return gl20;
    }

    @Override
    public GL30 getGL30() {
        return null;
    }

    @Override
    public GL31 getGL31() {
        return null;
    }

    @Override
    public GL32 getGL32() {
        return null;
    }

    @Override
    public void setGL20(GL20 gl20) {
        this.gl20 = gl20;
        com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = gl20;
    }

    @Override
    public void setGL30(GL30 gl30) {
    }

    @Override
    public void setGL31(GL31 gl31) {
    }

    @Override
    public void setGL32(GL32 gl32) {
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBackBufferWidth() {
        return width;
    }

    @Override
    public int getBackBufferHeight() {
        return height;
    }

    /**
     * Always 0 here; AndroidGraphics reports the insets of the display cutout.
     */
    @Override
    public int getSafeInsetLeft() {
        return 0;
    }

    @Override
    public int getSafeInsetTop() {
        return 0;
    }

    @Override
    public int getSafeInsetBottom() {
        return 0;
    }

    @Override
    public int getSafeInsetRight() {
        return 0;
    }

    @Override
    public long getFrameId() {
        return frameId;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public int getFramesPerSecond() {
        return fps;
    }

    @Override
    public GraphicsType getType() {
        return GraphicsType.AndroidGL;
    }

    @Override
    public GLVersion getGLVersion() {
        return glVersion;
    }

    @Override
    public float getPpiX() {
        return app.getResources().getDisplayMetrics().xdpi;
    }

    @Override
    public float getPpiY() {
        return app.getResources().getDisplayMetrics().ydpi;
    }

    @Override
    public float getPpcX() {
        return getPpiX() / 2.54f;
    }

    @Override
    public float getPpcY() {
        return getPpiY() / 2.54f;
    }

    @Override
    public float getDensity() {
        return app.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean supportsDisplayModeChange() {
        return false;
    }

    @Override
    public Monitor getPrimaryMonitor() {
        return new Monitor(0, 0, "Primary Monitor") {
        };
    }

    @Override
    public Monitor getMonitor() {
        return getPrimaryMonitor();
    }

    @Override
    public Monitor[] getMonitors() {
        return new Monitor[] {getPrimaryMonitor()};
    }

    @Override
    public DisplayMode[] getDisplayModes() {
        return new DisplayMode[] {getDisplayMode()};
    }

    @Override
    public DisplayMode[] getDisplayModes(Monitor monitor) {
        return getDisplayModes();
    }

    @Override
    public DisplayMode getDisplayMode() {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        return new DisplayMode(metrics.widthPixels, metrics.heightPixels, 0, 0) {
        };
    }

    @Override
    public DisplayMode getDisplayMode(Monitor monitor) {
        return getDisplayMode();
    }

    @Override
    public boolean setFullscreenMode(DisplayMode displayMode) {
        return false;
    }

    @Override
    public boolean setWindowedMode(int width, int height) {
        return false;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setUndecorated(boolean undecorated) {
    }

    @Override
    public void setResizable(boolean resizable) {
    }

    @Override
    public void setVSync(boolean vsync) {
    }

    @Override
    public void setForegroundFPS(int fps) {
    }

    /**
     * Fixed here; AndroidGraphics reports the bit depths of the EGL config it chose.
     */
    @Override
    public BufferFormat getBufferFormat() {
        return new BufferFormat(8, 8, 8, 8, 16, 0, 0, false);
    }

    /**
     * AndroidGraphics searches the GL extensions string; this stub always answers false.
     */
    @Override
    public boolean supportsExtension(String extension) {
        return false;
    }

    @Override
    public void setContinuousRendering(boolean isContinuous) {
        continuousRendering = isContinuous;
        if (isContinuous) requestRendering();
    }

    @Override
    public boolean isContinuousRendering() {
        return continuousRendering;
    }

    @Override
    public void requestRendering() {
        // Nothing is posted before the game is created or while it is paused, because running is
        // false then.
        if (running && !framePosted) postFrame(0);
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
        return null;
    }

    @Override
    public void setCursor(Cursor cursor) {
    }

    @Override
    public void setSystemCursor(Cursor.SystemCursor systemCursor) {
    }
}
