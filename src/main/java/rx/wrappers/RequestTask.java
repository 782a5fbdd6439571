/*
 * Defers passing a demand amount until the task is run, on whichever thread runs it. Kind 0 calls
 * request on a Reactive Streams Subscription, and kind 1 hands the amount to a RequestSink's
 * accept.
 */
package rx.wrappers;

import operators.RequestSink;

import org.reactivestreams.Subscription;

public final class RequestTask implements Runnable {
    public final int kind;
    public final long amount;
    public final Object target;

    public RequestTask(long amount, Subscription target) {
        this.kind = 0;
        this.target = target;
        this.amount = amount;
    }

    public RequestTask(long amount, RequestSink target) {
        this.kind = 1;
        this.amount = amount;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Subscription) this.target).request(this.amount);
                return;
            default:
                ((RequestSink) this.target).accept(this.amount);
                return;
        }
    }
}
