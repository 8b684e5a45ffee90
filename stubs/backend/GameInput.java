// Stand-in for libGDX's DefaultAndroidInput (com.badlogic.gdx.backends.android.DefaultAndroidInput) under the name
// backend.GameInput: the view's touches and keys are queued and handed to the input processor at each frame.
package backend;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The view's listeners update pointer and key state at once on the UI thread, queue a matching
 * event and ask for a frame. processEvents, run by GameGraphics before each render, clears the
 * previous frame's just-pressed flags, replays the queue to the processor in order and empties it.
 * Both sides synchronize on this object, so the queue is never drained while a listener is adding
 * to it.
 */
public class GameInput extends AbstractInput implements View.OnTouchListener, View.OnKeyListener {
    public static final int NUM_TOUCHES = 20;
    static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, TOUCH_CANCELLED = 3;
    static final int KEY_DOWN = 4, KEY_UP = 5, KEY_TYPED = 6;

    public final Application app;
    public final Context context;
    public final int[] touchX = new int[NUM_TOUCHES];
    public final int[] touchY = new int[NUM_TOUCHES];
    public final int[] deltaX = new int[NUM_TOUCHES];
    public final int[] deltaY = new int[NUM_TOUCHES];
    public final boolean[] touched = new boolean[NUM_TOUCHES];
    public final int[] button = new int[NUM_TOUCHES];
    public final int[] realId = new int[NUM_TOUCHES];
    public final float[] pressure = new float[NUM_TOUCHES];
    public final boolean[] justPressedButtons = new boolean[NUM_TOUCHES];
    /** A touch went down since the last frame (read by the program as a field). */
    public boolean justTouched;
    /** justTouched under its shrunk name. */
    public boolean U;
    public InputProcessor processor;
    public long currentEventTimeStamp;
    /** Queued events: type, x (or key code), y (or character), pointer, button, time stamp. */
    private final ArrayList<long[]> events = new ArrayList<>();

    public GameInput(Application app, Context context, View view, LaunchConfig config) {
        this.app = app;
        this.context = context;
        Arrays.fill(realId, -1);
        view.setOnKeyListener(this);
        view.setOnTouchListener(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void post(int type, int x, int y, int pointer, int button) {
        events.add(new long[] {type, x, y, pointer, button, System.nanoTime()});
    }

    /** Hands the queued events to the input processor; called by the graphics at each frame, before render. */
    public synchronized void processEvents() {
        if (justTouched) {
            justTouched = false;
            Arrays.fill(justPressedButtons, false);
        }
        if (keyJustPressed) {
            keyJustPressed = false;
            Arrays.fill(justPressedKeys, false);
        }
        boolean touchEvents = false;
        for (long[] e : events) {
            int type = (int) e[0];
            int x = (int) e[1], y = (int) e[2], pointer = (int) e[3], button = (int) e[4];
            currentEventTimeStamp = e[5];
            touchEvents |= type <= TOUCH_CANCELLED;
            if (type == TOUCH_DOWN) {
                justTouched = true;
                if (button >= 0) justPressedButtons[button] = true;
            } else if (type == KEY_DOWN) {
                keyJustPressed = true;
                justPressedKeys[x] = true;
            }
            if (processor == null) continue;
            switch (type) {
                case TOUCH_DOWN: processor.touchDown(x, y, pointer, button); break;
                case TOUCH_UP: processor.touchUp(x, y, pointer, button); break;
                case TOUCH_DRAGGED: processor.touchDragged(x, y, pointer); break;
                case TOUCH_CANCELLED: processor.touchCancelled(x, y, pointer, button); break;
                case KEY_DOWN: processor.keyDown(x); break;
                case KEY_UP: processor.keyUp(x); break;
                default: processor.keyTyped((char) y);
            }
        }
        events.clear();
        if (!touchEvents) {
            Arrays.fill(deltaX, 0);
            Arrays.fill(deltaY, 0);
        }
        U = justTouched;
    }

    /** The activity's onPause: touches and keys held are let go. */
    public synchronized void onPause() {
        Arrays.fill(realId, -1);
        Arrays.fill(touched, false);
        Arrays.fill(pressedKeys, false);
        pressedKeyCount = 0;
    }

    private int freePointerIndex() {
        for (int i = 0; i < NUM_TOUCHES; i++) if (realId[i] == -1) return i;
        return -1;
    }

    private int pointerIndex(int pointerId) {
        for (int i = 0; i < NUM_TOUCHES; i++) if (realId[i] == pointerId) return i;
        return -1;
    }

    @Override
    public synchronized boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int p = freePointerIndex();
                if (p == -1) break;
                realId[p] = pointerId;
                int x = (int) event.getX(index), y = (int) event.getY(index);
                // The button is always 0 (Buttons.LEFT) here. DefaultAndroidInput maps the event's
                // button state, so mouse right and middle clicks come through as other buttons
                // there.
                post(TOUCH_DOWN, x, y, p, 0);
                touchX[p] = x;
                touchY[p] = y;
                deltaX[p] = deltaY[p] = 0;
                touched[p] = true;
                button[p] = 0;
                pressure[p] = event.getPressure(index);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                for (int p = 0; p < NUM_TOUCHES; p++) {
                    if (realId[p] == -1 || (action != MotionEvent.ACTION_CANCEL && realId[p] != pointerId)) continue;
                    int x = action == MotionEvent.ACTION_CANCEL ? touchX[p] : (int) event.getX(index);
                    int y = action == MotionEvent.ACTION_CANCEL ? touchY[p] : (int) event.getY(index);
                    realId[p] = -1;
                    post(action == MotionEvent.ACTION_CANCEL ? TOUCH_CANCELLED : TOUCH_UP, x, y, p, button[p]);
                    deltaX[p] = x - touchX[p];
                    deltaY[p] = y - touchY[p];
                    touchX[p] = x;
                    touchY[p] = y;
                    touched[p] = false;
                    pressure[p] = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int p = pointerIndex(event.getPointerId(i));
                    if (p == -1) continue;
                    int x = (int) event.getX(i), y = (int) event.getY(i);
                    post(TOUCH_DRAGGED, x, y, p, 0);
                    deltaX[p] = x - touchX[p];
                    deltaY[p] = y - touchY[p];
                    touchX[p] = x;
                    touchY[p] = y;
                    pressure[p] = event.getPressure(i);
                }
                break;
            default:
        }
        app.getGraphics().requestRendering();
        return true;
    }

    @Override
    public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode < 0 || keyCode > com.badlogic.gdx.Input.Keys.MAX_KEYCODE) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() > 0) return isCatchKey(keyCode);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            post(KEY_DOWN, keyCode, 0, 0, 0);
            if (!pressedKeys[keyCode]) {
                pressedKeyCount++;
                pressedKeys[keyCode] = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            post(KEY_UP, keyCode, 0, 0, 0);
            post(KEY_TYPED, keyCode, keyCode == KeyEvent.KEYCODE_DEL ? '\b' : event.getUnicodeChar(), 0, 0);
            if (pressedKeys[keyCode]) {
                pressedKeyCount--;
                pressedKeys[keyCode] = false;
            }
        }
        app.getGraphics().requestRendering();
        return isCatchKey(keyCode);
    }

    // Input

    @Override
    public float getAccelerometerX() {
        // Always 0 here; DefaultAndroidInput reads the accelerometer when the configuration
        // enables it.
        return 0;
    }

    @Override
    public float getAccelerometerY() {
        return 0;
    }

    @Override
    public float getAccelerometerZ() {
        return 0;
    }

    @Override
    public float getGyroscopeX() {
        return 0;
    }

    @Override
    public float getGyroscopeY() {
        return 0;
    }

    @Override
    public float getGyroscopeZ() {
        return 0;
    }

    @Override
    public int getMaxPointers() {
        return NUM_TOUCHES;
    }

    @Override
    public synchronized int getX() {
        return touchX[0];
    }

    @Override
    public synchronized int getX(int pointer) {
        return touchX[pointer];
    }

    @Override
    public synchronized int getDeltaX() {
        return deltaX[0];
    }

    @Override
    public synchronized int getDeltaX(int pointer) {
        return deltaX[pointer];
    }

    @Override
    public synchronized int getY() {
        return touchY[0];
    }

    @Override
    public synchronized int getY(int pointer) {
        return touchY[pointer];
    }

    @Override
    public synchronized int getDeltaY() {
        return deltaY[0];
    }

    @Override
    public synchronized int getDeltaY(int pointer) {
        return deltaY[pointer];
    }

    @Override
    public synchronized boolean isTouched() {
        for (boolean t : touched) if (t) return true;
        return false;
    }

    @Override
    public boolean justTouched() {
        return justTouched;
    }

    @Override
    public synchronized boolean isTouched(int pointer) {
        return touched[pointer];
    }

    @Override
    public float getPressure() {
        return getPressure(0);
    }

    @Override
    public synchronized float getPressure(int pointer) {
        return pressure[pointer];
    }

    @Override
    public synchronized boolean isButtonPressed(int button) {
        for (int p = 0; p < NUM_TOUCHES; p++) if (touched[p] && this.button[p] == button) return true;
        return false;
    }

    @Override
    public boolean isButtonJustPressed(int button) {
        return button >= 0 && button < NUM_TOUCHES && justPressedButtons[button];
    }

    /**
     * Does nothing here, so the listener is never called; DefaultAndroidInput shows a text input
     * dialog.
     */
    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint) {
    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
    }

    /**
     * Does nothing here; DefaultAndroidInput shows or hides the soft keyboard.
     */
    @Override
    public void setOnscreenKeyboardVisible(boolean visible) {
    }

    @Override
    public void setOnscreenKeyboardVisible(boolean visible, OnscreenKeyboardType type) {
    }

    /**
     * Does nothing here; DefaultAndroidInput drives the device vibrator.
     */
    @Override
    public void vibrate(int milliseconds) {
    }

    @Override
    public void vibrate(int milliseconds, boolean fallback) {
    }

    @Override
    public void vibrate(int milliseconds, int amplitude, boolean fallback) {
    }

    @Override
    public void vibrate(VibrationType vibrationType) {
    }

    @Override
    public float getAzimuth() {
        return 0;
    }

    @Override
    public float getPitch() {
        return 0;
    }

    @Override
    public float getRoll() {
        return 0;
    }

    @Override
    public void getRotationMatrix(float[] matrix) {
    }

    @Override
    public long getCurrentEventTime() {
        return currentEventTimeStamp;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    /**
     * Only the multitouch screen is reported here. DefaultAndroidInput also reports the onscreen
     * keyboard, and reports the accelerometer and vibrator when they are present.
     */
    @Override
    public boolean isPeripheralAvailable(Peripheral peripheral) {
        return peripheral == Peripheral.MultitouchScreen;
    }

    /**
     * Always 0 here; DefaultAndroidInput reports the display's rotation in degrees.
     */
    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public Orientation getNativeOrientation() {
        // Decided from the current screen shape alone, without the display rotation that
        // DefaultAndroidInput takes into account. A phone turned sideways therefore reports
        // Landscape here.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels > metrics.heightPixels ? Orientation.Landscape : Orientation.Portrait;
    }

    @Override
    public void setCursorCatched(boolean catched) {
    }

    @Override
    public boolean isCursorCatched() {
        return false;
    }

    @Override
    public void setCursorPosition(int x, int y) {
    }

    // The same members under the names the program's files call them by.

    public int b() {
        return getX();
    }

    public int c() {
        return getY();
    }

    public void r(InputProcessor processor) {
        setInputProcessor(processor);
    }

    public void setProcessor(InputProcessor processor) {
        setInputProcessor(processor);
    }

    public void setTarget(InputProcessor processor) {
        setInputProcessor(processor);
    }

    public void register(InputProcessor processor) {
        setInputProcessor(processor);
    }

    public void setBounds(InputProcessor processor) {
        setInputProcessor(processor);
    }

    public void apply(InputProcessor processor) {
        setInputProcessor(processor);
    }
}
