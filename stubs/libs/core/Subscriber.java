// Stands in for RxJava's Observer, under the name the rx/ sources use (core.Subscriber).
package core;

import disposables.Disposable;

public interface Subscriber {
    void onSubscribe(Disposable d);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
