package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task where its kind says: 2 on the main thread after the work already queued there, any
 * other kind on a new background thread.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void execute(int kind, Runnable task) {
        if (kind == 2) {
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            new Thread(task).start();
        }
    }
}
