/*
 * Presents an Observable as a Flowable by wrapping each subscriber in a SubscriberObserver
 * subscribed to the upstream. Each subscription opens its own upstream subscription. The wrapper
 * ignores request, so items arrive as fast as the Observable emits them.
 */
package rx.wrappers;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import org.reactivestreams.Subscriber;

public final class FlowableFromObservable extends Flowable<Object> {
    public final Observable<Object> upstream;

    public FlowableFromObservable(Observable<Object> upstream) {
        this.upstream = upstream;
    }

    @Override // io.reactivex.Flowable
    public final void subscribeActual(Subscriber<? super Object> subscriber) {
        SubscriberObserver subscriberObserver = new SubscriberObserver(subscriber);
        this.upstream.subscribe(subscriberObserver);
    }
}
