package com.talrera.compose.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one background thread for disk and network work, and the main
 * thread for UI work (which can also post delayed and remove).
 */
public class AppExecutors {
    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "app-disk-io");
        t.setDaemon(true);
        return t;
    });
    private static final MainThreadExecutor MAIN = new MainThreadExecutor();

    public static Executor diskIO() {
        return DISK_IO;
    }

    public static MainThreadExecutor mainThread() {
        return MAIN;
    }

    public static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

        public void post(Runnable command, long delayMillis) {
            handler.postDelayed(command, delayMillis);
        }

        public void remove(Runnable command) {
            handler.removeCallbacks(command);
        }
    }
}
