// Stand-in for Firebase's ExecutorsRegistrar (com.google.firebase.concurrent.ExecutorsRegistrar): its lazily built scheduler (shrunk field c).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier<ScheduledExecutorService> c = new Supplier<>() {
        private ScheduledExecutorService scheduler;

        @Override
        public synchronized ScheduledExecutorService get() {
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "Firebase Scheduler");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            return scheduler;
        }
    };
}
