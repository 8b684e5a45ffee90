/*
 * Global layout callback that takes a given draw listener off a view's tree observer, so the
 * removal happens outside the draw pass itself.
 */
package jalrinia;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OneShotDrawListener listener;
    public final View view;

    public DrawListenerRemover(OneShotDrawListener oneShotDrawListener, View view) {
        this.listener = oneShotDrawListener;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        OneShotDrawListener oneShotDrawListener = this.listener;
        // Throws NullPointerException here if no listener was given, before the view is touched.
        oneShotDrawListener.getClass();
        this.view.getViewTreeObserver().removeOnDrawListener(oneShotDrawListener);
    }
}
