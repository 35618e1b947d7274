package vellalor.activity;

import java.io.FileWriter;
import java.io.IOException;

import app.prefs.StoragePaths;

/**
 * Runnables by kind. 17: appends one timing entry ("key,start,end,elapsed", TimerLog) as a line
 * to the timer log in the external cache folder, off the calling thread. The other kinds (1, the
 * pen popup's layout pass; 18, the brush seek bar's held button) do nothing of their own.
 */
public final class TimerLogWriter implements Runnable {
    public final Object target;
    public final int kind;

    public TimerLogWriter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 17) {
            try (FileWriter writer = new FileWriter(StoragePaths.externalCacheDir + "/timer_log.csv", true)) {
                writer.write(target + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
