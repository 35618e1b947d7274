package com.pridelor.qlog.report;

import android.content.Context;

import com.pridelor.qlog.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The shell's error and crash reporter: reports are logged and kept in memory for this process,
 * with the channel and crash info set at start-up.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private static final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private static CrashConfig crashConfig;
    private static String channel;
    private static Map<String, String> config;

    public static void init(Context context, CrashConfig userStrategy) {
        crashConfig = userStrategy;
    }

    public static void setChannel(Context context, String appChannel) {
        channel = appChannel;
    }

    public static void setConfig(Map<String, String> crashInfo) {
        config = crashInfo;
    }

    public static void report(Throwable throwable) {
        StringBuilder report = new StringBuilder(String.valueOf(throwable));
        if (channel != null) {
            report.append(" channel=").append(channel);
        }
        if (config != null) {
            report.append(' ').append(config);
        }
        reports.add(report.toString());
        QLog.e(TAG, report.toString());
    }

    public static void reportException(Throwable throwable) {
        report(throwable);
    }

    public static class CrashConfig {
        private final List<CrashCallback> callbacks = new ArrayList<>();

        public void addCallback(CrashCallback callback) {
            callbacks.add(callback);
        }
    }

    public interface CrashCallback {
        Map<String, String> onCrashExtra(int callbackType, String crashType, String errorMessage, String stackTrace);

        byte[] onCrashBytes(int callbackType, String crashType, String errorMessage, String stackTrace);
    }

    /**
     * The same reporter under the name the libbase helpers call it by.
     */
    public static class Reporter {
        public static void report(Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }
}
