package app.games;

import y7.Task;
import y7.TaskCompletionSource;

/**
 * Completes the source with the positive outcome only when the task succeeded with {@code true}.
 */
public final class BooleanCallback implements y7.OnCompleteListener {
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
