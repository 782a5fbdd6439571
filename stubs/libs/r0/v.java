// Stands in for RxJava's Scheduler under its R8 name r0.v: holds the real io.reactivex Scheduler.
package r0;

import java.util.concurrent.TimeUnit;

public final class v {
    public final io.reactivex.Scheduler a;

    public v(io.reactivex.Scheduler scheduler) {
        this.a = scheduler;
    }

    /** The current wall-clock time in the given unit. */
    public static long b(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
