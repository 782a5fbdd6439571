// Stands in for RxJava's ObservableFromArray.FromArrayDisposable: the state of one subscription to
// an array source; dispose sets cancelled.
package operators;

import core.Subscriber;

import disposables.Disposable;

public final class ArraySubscription implements Disposable {
    public final Subscriber subscriber;
    public final Object[] array;
    public boolean done;
    public volatile boolean cancelled;

    public ArraySubscription(Subscriber subscriber, Object[] array) {
        this.subscriber = subscriber;
        this.array = array;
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
