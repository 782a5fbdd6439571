package a1;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.MpscLinkedQueue;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class that helps implementing queue-drain logic for downstream
 * consumption.
 */
public abstract class QueueDrainObserver extends i_2 implements Observer<Object> {
    public final Observer<Object> downstream;
    public final SimplePlainQueue<Object> queue;

    /** Indicates an emitting is in action. */
    public final AtomicInteger wip = new AtomicInteger();

    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;

    public QueueDrainObserver(Observer<Object> actual, MpscLinkedQueue<Object> queue) {
        this.downstream = actual;
        this.queue = queue;
    }

    /**
     * Attempt make the transition from zero to non-zero state. If not successful,
     * the current Thread should quit emitting.
     * @return true if the caller Thread managed to enter the emission state.
     */
    public final boolean enter() {
        int w = wip.getAndIncrement();
        return w == 0;
    }

    /**
     * @return true if the caller managed to move the counter from zero to one.
     */
    public final boolean fastEnter() {
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    public void accept(Observer<Object> observer, Object v) {


    }

    public final void fastPathEmit(Object v, Disposable d) {

        final Observer<Object> observer = downstream;
        final SimplePlainQueue<Object> q = queue;

        int w = wip.get();

        if (w == 0 && wip.compareAndSet(0, 1)) {
            accept(observer, v);
            if (wip.addAndGet(-1) == 0) {
                return;
            }
        } else {
            q.offer(v);
            if (!enter()) {
                return;
            }
        }

        i_2.l(q, observer, d, this);
    }

    public final void fastPathOrderedEmit(Object v, Disposable d) {
        final Observer<Object> observer = downstream;
        final SimplePlainQueue<Object> q = queue;

        int w = wip.get();

        if (w == 0 && wip.compareAndSet(0, 1)) {
            if (q.isEmpty()) {
                accept(observer, v);
                if (wip.addAndGet(-1) == 0) {
                    return;
                }
            } else {
                q.offer(v);
            }
        } else {
            q.offer(v);
            if (!enter()) {
                return;
            }
        }

        i_2.l(q, observer, d, this);
    }
}
