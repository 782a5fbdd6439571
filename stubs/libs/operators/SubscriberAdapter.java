// Stands in for RxJava's ObservableFromPublisher.PublisherSubscriber: passes the events of a
// Flowable to an Observer, requests everything, and cancels upstream on dispose.
package operators;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

public final class SubscriberAdapter implements FlowableSubscriber<Object>, Disposable {
    public final Observer<? super Object> subscriber;
    public Subscription upstream;
    public volatile boolean disposed;

    public SubscriberAdapter(Observer<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Unlike RxJava, which cancels a second Subscription via SubscriptionHelper.validate, this
        // stub accepts any and overwrites upstream.
        this.upstream = s;
        subscriber.onSubscribe(this);
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Object value) {
        subscriber.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        subscriber.onError(e);
    }

    @Override
    public void onComplete() {
        subscriber.onComplete();
    }

    @Override
    public void dispose() {
        disposed = true;
        upstream.cancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
