// Stand-in for Play Core's service connection manager (com.google.android.play.core.review.internal) under the name playcore.ServiceConnector: keeps the pending requests and runs them on its handler; binds to no service.
package playcore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingSources = new HashSet<>();
    public final AtomicInteger requestCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ServiceConnector(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public Handler getHandler() {
        return handler;
    }
}
