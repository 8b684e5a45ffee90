/*
 * Turns the finished resolution task into a delivery on GameScreen for one request code. A
 * resolved outcome becomes a success carrying an IntentResult built from the outcome's data. A
 * cancelled outcome and a failed task both lead to the same deliverFailure call, each logged first
 * under the GamesApiManager tag.
 */
package app.games;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResolutionCallback implements com.google.android.gms.tasks.OnCompleteListener {
  public final GameScreen owner;
  public final TaskCompletionSource taskSource;
  public final int requestCode;

  public ResolutionCallback(
      GameScreen owner, TaskCompletionSource taskSource, int requestCode) {
    this.owner = owner;
    this.taskSource = taskSource;
    this.requestCode = requestCode;
  }

  @Override
  public final void onComplete(Task task) {
    if (task.isSuccessful()) {
      h7.ResolutionOutcome response = (h7.ResolutionOutcome) task.getResult();
      if (response.resolved) {
        GamesLog.debug("GamesApiManager", "Resolution successful");
        IntentResult result = new IntentResult(response.data);
        // The request code travels with the result so the receiver can match it to the request
        // that started it.
        owner.deliverSuccess(taskSource, new InternalAttempt(requestCode, result));
      } else {
        GamesLog.debug("GamesApiManager", "Resolution attempt was canceled");
        owner.deliverFailure(taskSource, requestCode, null, false, true);
      }
    } else {
      Exception e = task.getException();
      // The exception of a failed task is null-checked before it is logged.
      common.Preconditions.checkNotNull(e);
      String tag = GamesLog.tag("GamesApiManager");
      // 5 is the WARN log level
      if (GamesLog.logger.isLoggable(5)) {
        Log.w(tag, "Resolution failed", e);
      }
      owner.deliverFailure(taskSource, requestCode, null, false, true);
    }
  }

}
