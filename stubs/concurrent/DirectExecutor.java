// Stand-in for AndroidX ProfileInstaller's inline executor (Runnable::run) under the name concurrent.DirectExecutor.
package concurrent;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
