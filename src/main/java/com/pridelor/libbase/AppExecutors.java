package com.pridelor.libbase;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work off the main thread, for loads that must not block start-up.
 */
public class AppExecutors {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public Executor backgroundExecutor() {
        return BACKGROUND;
    }
}
