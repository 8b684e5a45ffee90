/*
 * Defers adding a draw listener until the view is attached to a window, then unregisters itself so
 * it acts once.
 */
package jalrinia;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final OneShotDrawListener drawListener;

    public AttachStateListener(OneShotDrawListener oneShotDrawListener) {
        this.drawListener = oneShotDrawListener;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnDrawListener(this.drawListener);
        view.removeOnAttachStateChangeListener(this);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // A detach that comes first only unregisters, so this listener never adds the draw
        // listener.
        view.removeOnAttachStateChangeListener(this);
    }
}
