// Stand-in for a library callback of unknown origin that holds an executor, under the name callback.SessionCallback.
package callback;

import java.util.concurrent.ExecutorService;

public final class SessionCallback {
    public final ExecutorService dispatcher;

    public SessionCallback(ExecutorService dispatcher) {
        this.dispatcher = dispatcher;
    }
}
