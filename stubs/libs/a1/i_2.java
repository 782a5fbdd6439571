// Stands in for the RxJava members R8 merged under a1.i_2: the base of QueueDrainObserver (a1.h_2),
// Exceptions.throwIfFatal (I) and QueueDrainHelper.drainLoop (l).
package a1;

import io.reactivex.exceptions.Exceptions;

public class i_2 {
    public static void I(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    /**
     * Emits the queued values to the observer until the queue is empty and no other call entered
     * (the counter in drain.a). Once drain is done it ends with onError at once if it holds an
     * error, else with onComplete when the queue is empty; once drain is cancelled it stops. The
     * queue is cleared and d, if any, disposed when it ends.
     */
    public static void l(io.reactivex.internal.queue.a_2 q, j1.c_2 observer, u0.b d, h_2 drain) {
        int missed = 1;
        for (;;) {
            for (;;) {
                boolean done = drain.e;
                Object v = q.poll();
                if (drain.d_2) {
                    q.clear();
                    if (d != null) {
                        d.dispose();
                    }
                    return;
                }
                if (done && (drain.f != null || v == null)) {
                    q.clear();
                    if (d != null) {
                        d.dispose();
                    }
                    if (drain.f != null) {
                        observer.onError(drain.f);
                    } else {
                        observer.onComplete();
                    }
                    return;
                }
                if (v == null) {
                    break;
                }
                drain.N(observer, v);
            }
            missed = drain.a.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
