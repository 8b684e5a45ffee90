// Stand-in for an R8-merged lambda of unknown origin, under the name callback.CallbackTask; the only caller's branch is never taken, so what it runs is unknown.
package callback;

public final class CallbackTask implements Runnable {
    public final SessionCallback callback;

    public CallbackTask(SessionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("unknown task");
    }
}
