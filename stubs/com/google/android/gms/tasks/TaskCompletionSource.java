// Stand-in for the Tasks API's TaskCompletionSource (com.google.android.gms.tasks.TaskCompletionSource), also under its shrunk names (d/b set/trySetResult, c/a set/trySetException, field a = task).
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();
    public final Task<T> a = task;

    public void setResult(T result) {
        if (!task.finish(result, null)) {
            // This throws a plain IllegalStateException, where the Tasks API throws
            // DuplicateTaskCompletionException, a subclass of it.
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(T result) {
        return task.finish(result, null);
    }

    public void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        if (!task.finish(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return task.finish(null, e);
    }

    public void d(T result) {
        setResult(result);
    }

    public boolean b(T result) {
        return trySetResult(result);
    }

    public void c(Exception e) {
        setException(e);
    }

    public boolean a(Exception e) {
        return trySetException(e);
    }
}
