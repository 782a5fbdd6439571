// Stands in for RxJava's Timed under its R8 name o1.g_2: a value with the time it was taken at.
package o1;

import java.util.concurrent.TimeUnit;

public final class g_2 {
    public final Object value;
    public final long time;
    public final TimeUnit unit;

    public g_2(Object value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = unit;
    }
}
