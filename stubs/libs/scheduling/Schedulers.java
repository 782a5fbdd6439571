// Stands in for RxAndroid's AndroidSchedulers, under the name the rx/ sources use
// (scheduling.Schedulers): mainThread() is the real main-thread scheduler.
package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class Schedulers {
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
