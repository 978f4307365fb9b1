package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the app's requests and background work (network, files, cache sizes) subscribe
 * on: every name here is RxJava's IO scheduler, which grows its pool for blocking work.
 */
public final class SchedulersUtils {

    private SchedulersUtils() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    public static Scheduler applySchedulers() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler backgroundScheduler() {
        return Schedulers.io();
    }

    public static Scheduler workScheduler() {
        return Schedulers.io();
    }

    public static Scheduler workerScheduler() {
        return Schedulers.io();
    }
}
