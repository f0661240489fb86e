package com.talrera.net.im;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Timed tasks of a game round on the main thread. addTask/removeTask schedule (delay in seconds,
 * as the round's countdowns count) and cancel single tasks; execute() starts the wait for the
 * machine's answer to a start request: if clear() does not come within START_TIMEOUT_MS the
 * listener's taskFinished() runs. clear() cancels all of it.
 */
public class RestartGameRunner {
    public static final long START_TIMEOUT_MS = 10000;

    public interface TaskListener {
        void taskFinished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> tasks = new ArrayList<>();
    private TaskListener listener;
    private final Runnable finish = () -> {
        TaskListener l = listener;
        if (l != null) l.taskFinished();
    };

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    public void execute() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, START_TIMEOUT_MS);
    }

    public void addTask(Runnable task, long delaySeconds) {
        removeTask(task);
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                tasks.remove(this);
                task.run();
            }

            @Override
            public boolean equals(Object o) {
                return o == this || o == task;
            }

            @Override
            public int hashCode() {
                return task.hashCode();
            }
        };
        tasks.add(wrapped);
        handler.postDelayed(wrapped, delaySeconds * 1000);
    }

    public void removeTask(Runnable task) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Runnable r = tasks.get(i);
            if (r.equals(task)) {
                handler.removeCallbacks(r);
                tasks.remove(i);
            }
        }
    }

    public void clear() {
        handler.removeCallbacks(finish);
        for (Runnable r : tasks) handler.removeCallbacks(r);
        tasks.clear();
        listener = null;
    }
}
