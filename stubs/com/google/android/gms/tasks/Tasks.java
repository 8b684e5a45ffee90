// Stand-in for the Tasks API's Tasks (com.google.android.gms.tasks.Tasks): completed = e = forResult, c = call(callable, executor).
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> completed(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.task;
    }

    public static <T> Task<T> e(T result) {
        return completed(result);
    }

    public static <T> Task<T> forException(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.task;
    }

    /** Runs the callable on the executor; the task takes its result or its exception. */
    public static <T> Task<T> c(Callable<T> callable, Executor executor) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            } catch (Throwable t) {
                source.setException(new RuntimeException(t));
            }
        });
        return source.task;
    }
}
