/*
 * An Observable whose subscribe path is chosen by an integer fixed at construction. The array and
 * iterable paths emit synchronously on the subscribing thread and stop as soon as the
 * subscription's cancelled flag is set. They turn a null element into onError, and they never call
 * onComplete after a cancel. Each path gives the observer a disposable through onSubscribe before
 * it signals anything else.
 */
package rx.creators;

import android.os.Looper;
import android.support.v4.media.e_2;
import android.view.View;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import operators.ArraySubscription;
import operators.IteratorSubscription;
import operators.SubscriberAdapter;

import java.util.Iterator;

public final class SourceObservable extends Observable<Object> {
    public final int kind;
    public final Object source;

    public SourceObservable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    // kind: 0 view clicks, 1 array, 2 iterable, 3 a Flowable, otherwise an ObservableSource
    @Override // io.reactivex.Observable
    public final void subscribeActual(Observer<? super Object> observer) {
        switch (this.kind) {
            case 0:
                // Click listeners may only be set on the main thread. On any other thread the
                // observer still gets a no-op disposable before the error, because an Observer
                // expects onSubscribe first.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    observer.onSubscribe(Disposables.fromRunnable(Functions.EMPTY_RUNNABLE));
                    observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
                    return;
                } else {
                    // The listener doubles as the disposable, so disposing it detaches the click
                    // handler. It is passed to onSubscribe before registration, so the observer
                    // holds it before any click arrives.
                    ViewClickDisposable listener = new ViewClickDisposable((View) this.source, observer);
                    observer.onSubscribe(listener);
                    ((View) this.source).setOnClickListener(listener);
                    return;
                }
            case 1:
                Object[] items = (Object[]) this.source;
                ArraySubscription s = new ArraySubscription(observer, items);
                observer.onSubscribe(s);
                // If done is already set after onSubscribe, no element is emitted.
                if (s.done) {
                    return;
                }
                int len = items.length;
                for (int i = 0; i < len && !s.cancelled; i++) {
                    Object t = items[i];
                    // A null element ends the stream with an error that names its index. Any
                    // elements before it have already been emitted.
                    if (t == null) {
                        s.subscriber.onError(new NullPointerException(e_2.h(i, "The ", "th element is null")));
                        return;
                    } else {
                        s.subscriber.onNext(t);
                    }
                }
                // A cancel during the loop suppresses onComplete.
                if (s.cancelled) {
                    return;
                }
                s.subscriber.onComplete();
                return;
            case 2:
                Iterator it;
                boolean has;
                try {
                    // A failure here happens before any subscription object exists, so a no-op
                    // disposable is handed over before the error.
                    it = ((Iterable) this.source).iterator();
                    has = it.hasNext();
                } catch (Throwable e2) {
                    Exceptions.throwIfFatal(e2);
                    observer.onSubscribe(Disposables.fromRunnable(Functions.EMPTY_RUNNABLE));
                    observer.onError(e2);
                    return;
                }
                // An empty iterable completes at once without creating an IteratorSubscription.
                if (!has) {
                    observer.onSubscribe(Disposables.fromRunnable(Functions.EMPTY_RUNNABLE));
                    observer.onComplete();
                    return;
                }
                IteratorSubscription iterSub = new IteratorSubscription(observer, it);
                observer.onSubscribe(iterSub);
                if (iterSub.done) {
                    return;
                }
                // Each round pulls one element, emits it, and then asks hasNext. Cancellation is
                // rechecked after onNext and again before onComplete, because the observer may
                // dispose from inside onNext. An exception from next, a null element or an
                // exception from hasNext ends the stream with onError.
                while (true) {
                    if (iterSub.cancelled) {
                        return;
                    }
                    Object t2;
                    try {
                        t2 = iterSub.iterator.next();
                        ObjectHelper.requireNonNull(t2, "The iterator returned a null value");
                    } catch (Throwable nextThrowable) {
                        Exceptions.throwIfFatal(nextThrowable);
                        iterSub.subscriber.onError(nextThrowable);
                        return;
                    }
                    iterSub.subscriber.onNext(t2);
                    if (iterSub.cancelled) {
                        return;
                    }
                    boolean has2;
                    try {
                        has2 = iterSub.iterator.hasNext();
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        iterSub.subscriber.onError(e);
                        return;
                    }
                    if (!has2) {
                        if (iterSub.cancelled) {
                            return;
                        }
                        iterSub.subscriber.onComplete();
                        return;
                    }
                }
            case 3:
                SubscriberAdapter s2 = new SubscriberAdapter(observer);
                // source must be a Flowable. SubscriberAdapter bridges the Observer onto the
                // Flowable subscribe call.
                Flowable flowable = (Flowable) this.source;
                flowable.subscribe(s2);
                return;
            // Any kind other than 0 to 3 treats source as an ObservableSource and subscribes the
            // observer to it directly.
            default:
                ((ObservableSource) this.source).subscribe(observer);
                return;
        }
    }
}
