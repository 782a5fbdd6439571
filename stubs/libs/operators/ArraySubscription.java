// Stands in for RxJava's ObservableFromArray.FromArrayDisposable: the state of one subscription to
// an array source; dispose sets cancelled.
package operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ArraySubscription implements Disposable {
    public final Observer<? super Object> subscriber;
    public final Object[] array;
    public boolean done;
    public volatile boolean cancelled;

    public ArraySubscription(Observer<? super Object> subscriber, Object[] array) {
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
