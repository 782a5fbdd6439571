/*
 * Lets a thread wait for an RxJava completion or error. run counts the latch down, and accept
 * stores its argument, cast to Throwable, in error before counting down.
 */
package app.collections;

import java.util.concurrent.CountDownLatch;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class BlockingLatchConsumer extends CountDownLatch implements Consumer<Object>, Action {

    public Throwable error;

    public BlockingLatchConsumer(int count) {
        super(count);
    }

    @Override
    public final void accept(Object value) {
        this.error = (Throwable) value;
        countDown();
    }

    @Override
    public final void run() {
        countDown();
    }
}
