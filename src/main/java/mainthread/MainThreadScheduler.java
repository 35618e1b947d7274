/*
 * All three static accessors return RxAndroid's main-thread scheduler; instance and mainThread
 * only delegate to get.
 */
package mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main thread scheduler. */
public final class MainThreadScheduler {
    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler instance() {
        return get();
    }

    public static Scheduler mainThread() {
        return get();
    }
}
