/*
 * Runs one of two jobs chosen by kind, casting the untyped payload to match it.
 */
package profile.worker;

import android.content.Context;

import callback.CallbackTask;
import callback.SessionCallback;

import concurrent.DirectExecutor;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; the payload's type must agree with it, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public DispatchTask(int kind, Object data) {
        this.kind = kind;
        this.payload = data;
    }

    @Override
    public void run() {
        // kind 0 carries a Context; any other kind carries a SessionCallback.
        switch (this.kind){
            case 0:
                Context context = (Context) this.payload;
                androidx.profileinstaller.c_2.b(context, new DirectExecutor(), androidx.profileinstaller.c_2.a, false);
                break;
            default:
                SessionCallback sessionCallback = (SessionCallback) this.payload;
                CallbackTask selector = new CallbackTask(sessionCallback);
                // The callback's own dispatcher runs the wrapped task, so this thread only hands
                // it off.
                sessionCallback.dispatcher.submit(selector);
                break;
        }
    }
}
