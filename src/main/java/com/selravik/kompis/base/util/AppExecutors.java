/*
 * Creates two fixed thread pools lazily, each on its first request, and returns the same instance
 * after that. Each pool's threads are daemons named after the pool, and each runs its task at that
 * pool's Android thread priority.
 */
package com.selravik.kompis.base.util;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shared background executors: one for work the user waits for, one for standard work.
 */
public final class AppExecutors {

    /**
     * The pool size is the processor count, but never below two; e.g. a single-core device still
     * gets 2 threads and an 8-core device gets 8.
     */
    private static final int THREADS = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static ExecutorService sHighPrio;
    private static ExecutorService sStdPrio;

    private AppExecutors() {
    }

    /**
     * This method is synchronized so that two threads asking at the same moment cannot each create
     * a pool.
     */
    public static synchronized ExecutorService highPrio() {
        if (sHighPrio == null) {
            sHighPrio = Executors.newFixedThreadPool(THREADS, factory("high", Process.THREAD_PRIORITY_DEFAULT));
        }
        return sHighPrio;
    }

    public static synchronized ExecutorService stdPrio() {
        if (sStdPrio == null) {
            sStdPrio = Executors.newFixedThreadPool(THREADS, factory("std", Process.THREAD_PRIORITY_BACKGROUND));
        }
        return sStdPrio;
    }

    private static ThreadFactory factory(final String name, final int priority) {
        return runnable -> {
            // The priority is set inside the new thread, because Process.setThreadPriority applies
            // to the thread that calls it.
            Thread thread = new Thread(() -> {
                Process.setThreadPriority(priority);
                runnable.run();
            }, "app-" + name);
            // Daemon threads do not keep the JVM running when only they remain.
            thread.setDaemon(true);
            return thread;
        };
    }
}
