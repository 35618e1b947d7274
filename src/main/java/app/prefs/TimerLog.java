/*
 * Reports elapsed times for keyed timers whose start times are kept in a shared map. endTimer
 * looks up the start time for a key and logs the difference through PenLog. When a marker file
 * existed at class load, it also writes a comma-separated record on a new thread named after the
 * key.
 */
package app.prefs;

import com.talriren.pen.common.tools.PLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import vellalor.activity.TimerLogWriter;

public abstract class TimerLog {
    public static final boolean timerDebugEnabled;
    public static final HashMap mTimerHashMap;

    static {
        boolean enabled = false;
        try {
            // The marker file is checked only once, so creating or removing it later has no effect
            // until the class is loaded again.
            enabled = new File("/data/local/tmp/timer.penup").exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        timerDebugEnabled = enabled;
        PenLog.logDebug("i2.l", category, "DEBUG : " + enabled);

        mTimerHashMap = new HashMap();
    }

    public static void endTimer(String key) {
        // Taken before the lookups, so the map access and logging are not counted in the elapsed
        // time.
        long time = System.currentTimeMillis(); // Capture end time immediately

        if (mTimerHashMap == null) {
            PenLog.logWarn("i2.l", PLog.LogCategory.COMMON, "mTimerHashMap is null");
            return;
        }

        Long startTime = (Long) mTimerHashMap.get(key);
        if (startTime == null) {
            PenLog.logWarn("i2.l", PLog.LogCategory.COMMON, android.support.v4.media.a_2.z("mTimerHashMap doesn't have the key : ", key));
            return;
        }

        // Example: a start of 1000 ms and an end of 1250 ms give 250.
        long elapsedTime = time - startTime;
        // These lines depend on PenLog.debugEnabled, separately from timerDebugEnabled.
        PenLog.logFlagged("i2.l", PLog.LogCategory.COMMON, "key : " + key + ", elapsedTime : " + elapsedTime);
        PenLog.logFlagged("i2.l", PLog.LogCategory.COMMON, "startTime : " + startTime + ", endTime : " + time);

        if (timerDebugEnabled) {
            Date startDate = new Date(startTime);
            Date endDate = new Date(time);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.KOREA);

            String logEntry = android.support.v4.media.a_2.r(key, ",")
                    .append(simpleDateFormat.format(startDate)).append(",")
                    .append(simpleDateFormat.format(endDate)).append(",")
                    .append(elapsedTime).toString();

            Thread logThread = new Thread(new TimerLogWriter(logEntry, 17), key);
            logThread.start();
        }
    }
}
