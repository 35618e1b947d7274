// Stand-in for the RxEasyHttp common library qcom.common (not served): counts started activities and tells listeners when the app enters or leaves the foreground.
package qcom.common.lifecycle;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleTracker {

    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    private final List<OnForegroundChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    public void addForegroundListener(OnForegroundChangeListener listener) {
        listeners.add(listener);
    }

    public void onActivityStateChanged(Activity activity, ActivityState state) {
        boolean wasForeground = isForeground();
        if (state == ActivityState.STARTED) {
            startedCount++;
        } else if (state == ActivityState.STOPPED && startedCount > 0) {
            startedCount--;
        }
        boolean foreground = isForeground();
        if (foreground != wasForeground) {
            for (OnForegroundChangeListener listener : listeners) {
                listener.onForegroundChanged(foreground);
            }
        }
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public interface OnForegroundChangeListener {
        void onForegroundChanged(boolean isForeground);
    }
}
