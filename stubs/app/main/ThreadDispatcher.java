// Stand-in for AndroidX's DefaultTaskExecutor (androidx.arch.core.executor.DefaultTaskExecutor) under the name app.main.ThreadDispatcher.
package app.main;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadDispatcher {
    public final Object lock = new Object();
    public final ExecutorService ioExecutor = Executors.newFixedThreadPool(4, runnable -> {
        // All four threads share one name; DefaultTaskExecutor numbers each one.
        Thread thread = new Thread(runnable, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });
    public volatile Handler mainHandler;

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
