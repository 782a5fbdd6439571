// Stands in for the RxJava members R8 merged under a1.i_2: the base of a1.QueueDrainObserver and
// QueueDrainHelper.drainLoop (l).
package a1;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.SimplePlainQueue;

public class i_2 {
    /**
     * Emits the queued values to the observer until the queue is empty and no other call entered
     * (the counter in drain.wip). Once drain is done it ends with onError at once if it holds an
     * error, else with onComplete when the queue is empty; once drain is cancelled it stops. The
     * queue is cleared and d, if any, disposed when it ends.
     */
    public static void l(SimplePlainQueue<Object> q, Observer<Object> observer, Disposable d, QueueDrainObserver drain) {
        int missed = 1;
        for (;;) {
            for (;;) {
                boolean done = drain.done;
                Object v = q.poll();
                if (drain.cancelled) {
                    q.clear();
                    if (d != null) {
                        d.dispose();
                    }
                    return;
                }
                if (done && (drain.error != null || v == null)) {
                    q.clear();
                    if (d != null) {
                        d.dispose();
                    }
                    if (drain.error != null) {
                        observer.onError(drain.error);
                    } else {
                        observer.onComplete();
                    }
                    return;
                }
                if (v == null) {
                    break;
                }
                drain.accept(observer, v);
            }
            missed = drain.wip.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
