/*
 * Base callback that fails its task with status 10 for both reply kinds. BundleCallback and
 * IntentCallback each override the reply they expect, so a reply of the other kind still fails the
 * task.
 */
package app.shortcuts;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;
import reflection.StatusConverter;

public class TaskCallback extends AppShortcutsCallbackStub {
    /**
     * Shared with subclasses, which settle it through setResult or setException.
     */
    public final TaskCompletionSource completer;

    public TaskCallback(final TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override
    public void onShortcutList(final ShortcutBundle shortcuts) {
        final ApiException exception =
                StatusConverter.fromStatus(new Status(10, null, null, null));
        this.completer.setException(exception);
    }

    @Override
    public void onShortcutIntent(final Intent intent) {
        final ApiException exception =
                StatusConverter.fromStatus(new Status(10, null, null, null));
        this.completer.setException(exception);
    }
}
