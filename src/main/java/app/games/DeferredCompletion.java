package app.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Starts a task from the factory and passes its outcome to the completion source.
 */
public final class DeferredCompletion implements Runnable {

  public final f6.Factory supplier;

  public final TaskCompletionSource completionSource;

  public DeferredCompletion(f6.Factory supplier, TaskCompletionSource completionSource) {
    this.supplier = supplier;
    this.completionSource = completionSource;
  }

  /**
   * Each run creates a new task, and its result or exception is forwarded only when it finishes.
   */
  @Override
  public final void run() {
    ((Task) this.supplier.create()).addOnCompleteListener(new TaskCompletionCallback(this.completionSource));
  }

}
