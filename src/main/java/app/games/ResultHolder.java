/*
 * Pairs a payload with the completion source that ResultDispatcher completes when the task
 * finishes.
 */
package app.games;

import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultHolder {
  public final e41 payload;

  public final TaskCompletionSource source;

  public ResultHolder(e41 payload, TaskCompletionSource source) {
    this.payload = payload;
    this.source = source;
  }
}
