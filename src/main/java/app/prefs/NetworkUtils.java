package app.prefs;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class NetworkUtils {
    /**
     * With an unbounded queue the pool never grows past its 10 core threads, and extra tasks wait
     * in the queue. Idle threads beyond the core end after one second.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * Cache reads and the cache steps of network answers run one at a time, in the order they were
     * started, so a cached answer never reaches a screen after a fresher one.
     */
    public static final Executor cacheExecutor = Executors.newSingleThreadExecutor();

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) PenUpApp.instance.getApplicationContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline, and a connection still being set up counts as
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static void showNetworkErrorToast() {
        ViewUtils.showToastWithDuration(PenUpApp.instance.getApplicationContext(), 0, PenUpApp.instance.getApplicationContext().getResources().getString(R.string.network_error_toast_msg));
    }
}
