/*
 * Completes a task with the Intent that a remote call returns, and fails it with status 17 when
 * the Intent is null; list replies fall through to TaskCallback and fail.
 */
package app.shortcuts;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;
import reflection.StatusConverter;

public final class IntentCallback extends TaskCallback {
    public IntentCallback(final TaskCompletionSource completer) {
        super(completer);
    }

    @Override
    public void onShortcutIntent(final Intent intent) {
        if (intent == null) {
            this.completer.setException(
                    StatusConverter.fromStatus(new Status(17, null, null, null)));
        } else {
            this.completer.setResult(intent);
        }
    }
}
