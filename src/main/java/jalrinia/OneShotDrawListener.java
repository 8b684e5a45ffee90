/*
 * Posts a task to the front of the main queue on the view's first draw, and removes itself at the
 * next global layout through DrawListenerRemover rather than inside the draw dispatch.
 */
package jalrinia;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.facebook.internal.v_2;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;
    public final AtomicReference<View> viewRef;

    public OneShotDrawListener(View view, v_2 task) {
        this.viewRef = new AtomicReference<>(view);
        this.task = task;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        // getAndSet(null) lets only the first draw through; later draws return at once.
        View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
        this.handler.postAtFrontOfQueue(this.task);
    }
}
