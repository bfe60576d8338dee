// Stand-in for Firebase's executors registrar: one shared scheduled executor on daemon threads.
package com.google.firebase.concurrent;

import app.components.ComponentProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorsRegistrar {
    public static final ComponentProvider<ScheduledExecutorService> a = new ComponentProvider<ScheduledExecutorService>() {
        private ScheduledExecutorService executor;

        @Override
        public synchronized ScheduledExecutorService get() {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(1, daemonThreads("Firebase-Scheduler"));
            }
            return executor;
        }
    };

    private ExecutorsRegistrar() {
    }

    /** Threads that do not keep the process alive, named name-1, name-2, … */
    public static ThreadFactory daemonThreads(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
