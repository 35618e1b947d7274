// Stand-in for the RxEasyHttp common library qcom.common (not served): the started activities as weak records, oldest first, as ActivityStackManager follows them.
package qcom.common.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public List<ActivityRecord> getRecords() {
        List<ActivityRecord> records = new ArrayList<>();
        for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
            records.add(new ActivityRecord(activity));
        }
        return records;
    }

    public static class ActivityRecord {
        public final WeakReference<Activity> activity;

        ActivityRecord(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }
    }
}
