/*
 * Completes a task with the shortcut list that a remote call returns, and fails it with status 17
 * when that list is null; intent replies fall through to TaskCallback and fail.
 */
package app.shortcuts;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;
import reflection.StatusConverter;

public final class BundleCallback extends TaskCallback {
    public BundleCallback(final TaskCompletionSource completer) {
        super(completer);
    }

    @Override
    public void onShortcutList(final ShortcutBundle shortcuts) {
        if (shortcuts == null) {
            this.completer.setException(
                    StatusConverter.fromStatus(new Status(17, null, null, null)));
        } else {
            this.completer.setResult(shortcuts);
        }
    }
}
