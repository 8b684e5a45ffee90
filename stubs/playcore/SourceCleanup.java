// Stand-in for Play Core's completion listener that drops a finished request from its connector (com.google.android.play.core.review.internal) under the name playcore.SourceCleanup.
package playcore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SourceCleanup implements y7.c_2 {
    private final ServiceConnector connector;
    private final TaskCompletionSource source;

    public SourceCleanup(ServiceConnector connector, TaskCompletionSource source) {
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void c(Task task) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
            connector.requestCount.decrementAndGet();
        }
    }
}
