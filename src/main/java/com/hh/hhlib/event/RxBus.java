/*
 * Provides a shared event bus built on a serialized PublishRelay. post pushes any object to every
 * current subscriber, and each toObservable overload narrows the stream to one class, chooses
 * threads, subscribes the given callbacks and returns a Disposable that unregister later ends.
 * Events posted while nobody is subscribed are dropped, because a PublishRelay does not replay
 * earlier values. getInstance lazily creates one shared bus, while the public constructor still
 * allows separate, independent buses.
 */
package com.hh.hhlib.event;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RxBus {

    /**
     * volatile makes the instance written inside the lock visible to threads that pass the
     * unsynchronized null check in getInstance.
     */
    private volatile static RxBus instance;

    private final Relay<Object> mRxBus;

    public RxBus() {
        // toSerialized lets post be called from several threads at once without overlapping
        // emissions reaching subscribers.
        mRxBus = PublishRelay.create().toSerialized();
    }

    public static RxBus getInstance() {
        // Double-checked locking: the outer check skips the lock once the bus exists, and the
        // inner check stops two threads that both saw null from creating two buses.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private <T> Observable<T> register(Class<T> eventType) {
        // ofType is an instanceof filter plus cast, so subscribing with a supertype such as
        // Object.class also receives every subclass event.
        return mRxBus.ofType(eventType);
    }

    public boolean isObserver() {
        // Reports whether any subscriber of any event type is attached, not just subscribers of
        // one class.
        return mRxBus.hasObservers();
    }

    public void post(@NonNull Object event) {
        mRxBus.accept(event);
    }

    public <T> Disposable toObservable(Class<T> eventType, Consumer<Object> action) {
        // Events are handed to the action on the Android main thread; with no error handler, an
        // exception thrown by the action goes to RxJava's global error handler.
        return register(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    public void unregister(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void post(@NonNull List<Object> event) {
        // Lists go into the same relay, so a subscriber must register List.class (or a supertype)
        // to receive them.
        mRxBus.accept(event);
    }

    public <T> Disposable toObservable(Class<T> eventType, Consumer<Object> action, Consumer<Object> onError) {
        // An exception thrown by action ends this subscription and is passed to onError instead of
        // the global handler.
        return register(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, onError);
    }

    public <T> Disposable toObservable(Class<T> eventType, Scheduler subscribeScheduler, Scheduler observeScheduler, Consumer<Object> action) {
        return register(eventType)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(action);
    }

    public <T> Disposable toObservable(Class<T> eventType, Scheduler subscribeScheduler, Scheduler observeScheduler, Consumer<Object> action, Consumer<Object> onError, Action onComplete, Consumer<Object> onSubscribe) {
        // onSubscribe receives the Disposable before any event arrives, which allows disposing
        // early from inside the callback.
        return register(eventType)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(action, onError, onComplete, onSubscribe);
    }
}
