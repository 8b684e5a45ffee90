package app.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the source with the positive outcome only when the task succeeded with {@code true}.
 */
public final class BooleanCallback implements com.google.android.gms.tasks.OnCompleteListener {
    public final TaskCompletionSource taskSource;

    public BooleanCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(Task task) {
        // A failure and a false result both give NEGATIVE; no exception is passed on.
        if (task.isSuccessful() && (Boolean) task.getResult()) {
            this.taskSource.d(d7.Outcome.POSITIVE);
        } else {
            this.taskSource.d(d7.Outcome.NEGATIVE);
        }
    }
}
