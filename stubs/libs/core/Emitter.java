// Stands in for Reactive Streams' Subscriber, under the name the rx/ sources use (core.Emitter).
package core;

import streams.Subscription;

public interface Emitter {
    void onSubscribe(Subscription s);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
