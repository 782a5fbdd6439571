// Stands in for RxJava's ObservableFromIterable.FromIterableDisposable: the state of one
// subscription to an iterable source; dispose sets cancelled.
package operators;

import core.Subscriber;

import disposables.Disposable;

import java.util.Iterator;

public final class IteratorSubscription implements Disposable {
    public final Subscriber subscriber;
    public final Iterator iterator;
    public boolean done;
    public volatile boolean cancelled;

    public IteratorSubscription(Subscriber subscriber, Iterator iterator) {
        this.subscriber = subscriber;
        this.iterator = iterator;
    }

    @Override
    public void dispose() {
        cancelled = true;
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }
}
