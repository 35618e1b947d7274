/*
 * Callback contract for reporting how the color settings panel closes; the cancel and done
 * close-type codes exist both as interface constants and, with identical values, in a singleton
 * holder.
 */
package com.privivik.android.sdk.pen.setting;

public interface ColorSettingsLoggingListener {

    public static final Companion COMPANION = Companion.INSTANCE;
    public static final int CLOSE_TYPE_CANCEL = 1;
    public static final int CLOSE_TYPE_DONE = 2;

    public static final class Companion {
        public static final int CLOSE_TYPE_CANCEL = 1;
        public static final int CLOSE_TYPE_DONE = 2;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    void onColorSettingCancel();

    void onColorSettingDone(int closeType);
}
