package androidx.appcompat.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * The onboarding's way out to the main screen. a tells whether a guest id already existed when the
 * onboarding screen was created (the main screen then skips its sign-in dialog); a() opens the
 * main screen from the onboarding activity; b() is that activity while it is alive.
 */
public final class MainScreenLauncher {
    public boolean a;
    public final WeakReference<Activity> activityRef;

    public MainScreenLauncher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Runs on the activity's UI thread; does nothing once the activity is gone.
     */
    public final void a() {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new com.google.android.exoplayer2.video.DeferredActionRunnable(21, this, activity));
        }
    }

    public final Optional<Activity> b() {
        return Optional.ofNullable(this.activityRef.get());
    }
}
