package com.hh.hhlib.event;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay2.a_2;

import d0.b;
import d0.c_2;

import java.util.List;

import r0.k;
import r0.v;

import w0.f_2;

/**
 * Process-wide event bus. Every post goes to the single stream built in the constructor, and
 * subscribers receive only events of the type they register for.
 */
public class RxBus {

    private volatile static RxBus instance;

    private final b mRxBus;

    public RxBus() {
        mRxBus = new c_2(new a_2());
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock, so at most one is created through this method.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private <T> k register(Class<T> eventType) {
        return mRxBus.ofType(eventType);
    }

    public boolean isObserver() {
        return mRxBus.c();
    }

    public void post(@NonNull Object event) {
        mRxBus.accept(event);
    }

    /**
     * The caller owns the returned handle and should pass it to unregister to stop delivery.
     */
    public <T> u0.b toObservable(Class<T> eventType, f_2 action) {
        return register(eventType)
                .subscribeOn(o1.f_2.b)
                .observeOn(t0.b.a())
                .subscribe(action);
    }

    /**
     * A null or already disposed handle is ignored, so calling this twice is harmless.
     */
    public void unregister(u0.b subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * The whole list is passed on as one event, not element by element.
     */
    public void post(@NonNull List<Object> event) {
        mRxBus.accept(event);
    }

    public <T> u0.b toObservable(Class<T> eventType, f_2 action, f_2 onError) {
        return register(eventType)
                .subscribeOn(o1.f_2.b)
                .observeOn(t0.b.a())
                .subscribe(action, onError);
    }

    public <T> u0.b toObservable(Class<T> eventType, v subscribeScheduler, v observeScheduler, f_2 action) {
        return register(eventType)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(action);
    }

    public <T> u0.b toObservable(Class<T> eventType, v subscribeScheduler, v observeScheduler, f_2 action, f_2 onError, w0.a_2 onComplete, f_2 onSubscribe) {
        return register(eventType)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(action, onError, onComplete, onSubscribe);
    }
}
