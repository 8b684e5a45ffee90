/*
 * Connection-callback stub whose only addition to ConnectCallbacksStub is a stored task completion
 * source.
 */
package app.games;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskSourceHolder extends ConnectCallbacksStub {

  public final TaskCompletionSource taskSource;

  public TaskSourceHolder(TaskCompletionSource taskSource) {
    super();
    this.taskSource = taskSource;
  }

}
