// Stands in for RxJava's Scheduler under its R8 name r0.v: only its static clock is called.
package r0;

import java.util.concurrent.TimeUnit;

public final class v {
    /** The current wall-clock time in the given unit. */
    public static long b(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
