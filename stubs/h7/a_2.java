// Stand-in for Play Core's review result receiver (com.google.android.play.core.review, a ResultReceiver) under the shrunk name h7.a_2: completes the review flow's task when the dialog reports back.
package h7;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class a_2 extends ResultReceiver {
    private final TaskCompletionSource source;

    public a_2(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
