/*
 * Listener that DeferredCompletion attaches to the task it starts: when that task finishes, its
 * result or its exception is passed on to the stored completion source.
 */
package app.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Forwards the outcome of a finished task to a completion source.
 */
public final class TaskCompletionCallback implements com.google.android.gms.tasks.OnCompleteListener {

  public final TaskCompletionSource taskSource;

  public TaskCompletionCallback(TaskCompletionSource taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public final void onComplete(Task task) {
    if (task.isSuccessful()) {
      this.taskSource.d(task.getResult());
    } else {
      Exception e = task.getException();
      // A failed task's exception is null-checked before it is passed on.
      common.Preconditions.checkNotNull(e);
      this.taskSource.c(e);
    }
  }
}
