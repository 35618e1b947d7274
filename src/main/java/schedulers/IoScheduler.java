package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's shared schedulers, under the names the app reads them by. */
public final class IoScheduler {
    /** Blocking work: files, database, network. */
    public static final Scheduler IO = Schedulers.io();
    public static final Scheduler INSTANCE = IO;
    public static final Scheduler io = IO;
    public static final Scheduler scheduler = IO;
    public static final Scheduler COMPUTATION = Schedulers.computation();

    private IoScheduler() {
    }
}
