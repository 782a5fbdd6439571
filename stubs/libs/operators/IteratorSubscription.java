// Stands in for RxJava's ObservableFromIterable.FromIterableDisposable: the state of one
// subscription to an iterable source; dispose sets cancelled.
package operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;

public final class IteratorSubscription implements Disposable {
    public final Observer<? super Object> subscriber;
    public final Iterator iterator;
    public boolean done;
    public volatile boolean cancelled;

    public IteratorSubscription(Observer<? super Object> subscriber, Iterator iterator) {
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
