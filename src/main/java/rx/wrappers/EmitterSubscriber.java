package rx.wrappers;

import core.Emitter;
import core.Subscriber;

import disposables.Disposable;

import streams.Subscription;

/**
 * Passes Subscriber events straight to an Emitter and hands the upstream disposable back to the
 * emitter as a Subscription.
 */
public final class EmitterSubscriber implements Subscriber, Subscription {
    public Disposable disposable;
    public final Emitter emitter;

    public EmitterSubscriber(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override // streams.Subscription
    public final void cancel() {
        // Only valid after onSubscribe, which sets disposable.
        this.disposable.dispose();
    }

    @Override // streams.Subscription
    public final void request(long n) {
    }

    @Override // core.Subscriber
    public final void onSubscribe(Disposable d) {
        // Stored before the emitter sees this object, so a cancel made inside emitter.onSubscribe
        // can reach it.
        this.disposable = d;
        this.emitter.onSubscribe(this);
    }

    @Override // core.Subscriber
    public final void onNext(Object value) {
        this.emitter.onNext(value);
    }

    @Override // core.Subscriber
    public final void onError(Throwable e) {
        this.emitter.onError(e);
    }

    @Override // core.Subscriber
    public final void onComplete() {
        this.emitter.onComplete();
    }
}
