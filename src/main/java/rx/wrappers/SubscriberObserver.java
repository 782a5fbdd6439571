package rx.wrappers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Passes Observer events straight to a Subscriber and hands the upstream disposable back to the
 * subscriber as a Subscription.
 */
public final class SubscriberObserver implements Observer<Object>, Subscription {
    public Disposable disposable;
    public final Subscriber<? super Object> downstream;

    public SubscriberObserver(Subscriber<? super Object> downstream) {
        this.downstream = downstream;
    }

    @Override // org.reactivestreams.Subscription
    public final void cancel() {
        // Only valid after onSubscribe, which sets disposable.
        this.disposable.dispose();
    }

    @Override // org.reactivestreams.Subscription
    public final void request(long n) {
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable d) {
        // Stored before the subscriber sees this object, so a cancel made inside
        // downstream.onSubscribe can reach it.
        this.disposable = d;
        this.downstream.onSubscribe(this);
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        this.downstream.onComplete();
    }
}
