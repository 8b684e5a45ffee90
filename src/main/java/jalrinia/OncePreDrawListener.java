/*
 * Runs two tasks on the main thread once, after the view's first pre-draw pass: the listener
 * removes itself, then queues both tasks.
 */
package jalrinia;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import callbacks.PreDrawCallback;

import com.facebook.appevents.j_2;

import java.util.concurrent.atomic.AtomicReference;

public final class OncePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable firstTask;
    public final Runnable secondTask;
    public final AtomicReference<View> viewRef;

    public OncePreDrawListener(View view, j_2 firstTask, PreDrawCallback secondTask) {
        this.viewRef = new AtomicReference<>(view);
        this.firstTask = firstTask;
        this.secondTask = secondTask;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Clearing the reference atomically makes any later or repeated call a no-op, even one
        // arriving before the removal takes effect.
        View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        Handler handler = this.handler;
        handler.post(this.firstTask);
        // Posted at the front of the queue after firstTask went to the back, so secondTask runs
        // first.
        handler.postAtFrontOfQueue(this.secondTask);
        return true;
    }
}
