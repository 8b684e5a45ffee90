/*
 * Completes the source held in a ResultHolder once the task finishes: with the task's result on
 * success, or with its exception on failure. The holder's payload is not read here.
 */
package app.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Forwards a finished task's outcome to the completion source kept in a {@link ResultHolder}.
 */
public final class ResultDispatcher implements com.google.android.gms.tasks.OnCompleteListener {
  public final ResultHolder holder;

  public ResultDispatcher(ResultHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onComplete(Task task) {
    ResultHolder holder = this.holder;
    boolean successful = task.isSuccessful();
    // The source is read from the holder when the task completes, not when the listener is built.
    TaskCompletionSource source = holder.source;
    if (successful) {
      source.b(task.getResult());
    } else {
      Exception e = task.getException();
      common.Preconditions.checkNotNull(e);
      source.a(e);
    }
  }

}
