/*
 * Executor that looks up the MainDispatcher singleton on each call and runs the task on its
 * ioExecutor.
 */
package app.main;

import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        MainDispatcher mainDispatcher = MainDispatcher.getInstance();
        mainDispatcher.dispatcher.ioExecutor.execute(runnable);
    }
}
