package a1;

import java.util.concurrent.atomic.AtomicInteger;

import r0.q_2;

/**
 * Base class that helps implementing queue-drain logic for downstream
 * consumption.
 */
public abstract class h_2 extends i_2 implements q_2 {
    public final q_2 b_2;
    public final z0.f_2 c;

    /** Indicates an emitting is in action. */
    public final AtomicInteger a = new AtomicInteger();

    public volatile boolean d_2;
    public volatile boolean e;
    public Throwable f;

    public h_2(j1.c_2 actual, io.reactivex.internal.queue.a_2 queue) {
        this.b_2 = actual;
        this.c = queue;
    }

    /**
     * Attempt make the transition from zero to non-zero state. If not successful,
     * the current Thread should quit emitting.
     * @return true if the caller Thread managed to enter the emission state.
     */
    public final boolean O() {
        int w = a.getAndIncrement();
        return w == 0;
    }

    /**
     * @return true if the caller managed to move the counter from zero to one.
     */
    public final boolean P() {
        return a.get() == 0 && a.compareAndSet(0, 1);
    }

    public void N(j1.c_2 observer, Object v) {


    }

    public final void Q(Object v, u0.b d) {

        final q_2 observer = b_2;
        final z0.f_2 q = c;

        int w = a.get();

        if (w == 0 && a.compareAndSet(0, 1)) {
            N((j1.c_2) observer, v);
            if (a.addAndGet(-1) == 0) {
                return;
            }
        } else {
            q.offer(v);
            if (!O()) {
                return;
            }
        }

        i_2.l((io.reactivex.internal.queue.a_2) q, (j1.c_2) observer, d, this);
    }

    public final void R(Object v, u0.b d) {
        final q_2 observer = b_2;
        final z0.f_2 q = c;

        int w = a.get();

        if (w == 0 && a.compareAndSet(0, 1)) {
            if (q.isEmpty()) {
                N((j1.c_2) observer, v);
                if (a.addAndGet(-1) == 0) {
                    return;
                }
            } else {
                q.offer(v);
            }
        } else {
            q.offer(v);
            if (!O()) {
                return;
            }
        }

        i_2.l((io.reactivex.internal.queue.a_2) q, (j1.c_2) observer, d, this);
    }
}
