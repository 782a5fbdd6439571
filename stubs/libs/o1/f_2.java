// Stands in for RxJava's Schedulers under its R8 name o1.f_2: b is the I/O scheduler.
package o1;

import io.reactivex.schedulers.Schedulers;

public final class f_2 {
    public static final r0.v b = new r0.v(Schedulers.io());
}
