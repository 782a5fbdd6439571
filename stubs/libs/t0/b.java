// Stands in for RxAndroid's AndroidSchedulers under its R8 name t0.b: a() is the main-thread scheduler.
package t0;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class b {
    public static r0.v a() {
        return new r0.v(AndroidSchedulers.mainThread());
    }
}
