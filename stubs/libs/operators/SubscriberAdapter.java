// Stands in for RxJava's ObservableFromPublisher.PublisherSubscriber: passes the events of a
// core.Observable to a core.Subscriber, requests everything, and cancels upstream on dispose.
package operators;

import core.Emitter;
import core.Subscriber;

import disposables.Disposable;

import streams.Subscription;

public final class SubscriberAdapter implements Emitter, Disposable {
    public final Subscriber subscriber;
    public Subscription upstream;
    public volatile boolean disposed;

    public SubscriberAdapter(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSubscribe(Subscription s) {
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
