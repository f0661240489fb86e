package com.talrera.repository;

import java.util.concurrent.Executor;

/**
 * The app's shared executors (the same threads as com.talrera.compose.util.AppExecutors).
 */
public class AppExecutors {

    public static Executor diskIO() {
        return com.talrera.compose.util.AppExecutors.diskIO();
    }

    public static com.talrera.compose.util.AppExecutors.MainThreadExecutor mainThread() {
        return com.talrera.compose.util.AppExecutors.mainThread();
    }
}
