/*
 * Hands profile installation for a context to a single background thread.
 */
package profile.worker;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundInstallTask implements Runnable {

    public final Context context;

    public BackgroundInstallTask(Context context) {
       this.context = context;
    }

    /**
     * Zero core threads and zero keep-alive let the one worker exit once its queue is empty; kind
     * 0 marks the payload as a Context.
     */
    @Override
    public void run() {
        // Run this on a single background thread.
        Executor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
        executor.execute(new DispatchTask(0, this.context));
    }
}
