// Stand-in for Play Core's connect-and-run task (com.google.android.play.core.review.internal) under the name playcore.ConnectTask: runs the request unless its task already completed.
package playcore;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask implements Runnable {
    private final ServiceConnector connector;
    private final TaskCompletionSource source;
    private final Runnable request;

    public ConnectTask(ServiceConnector connector, TaskCompletionSource source, Runnable request) {
        this.connector = connector;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        if (!source.task.isComplete()) {
            request.run();
        }
    }
}
