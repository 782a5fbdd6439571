// Stands in for RxJava's Observable under its R8 name r0.k: wraps a real io.reactivex Observable and
// offers the operators its callers use.
package r0;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@SuppressWarnings({"rawtypes", "unchecked"})
public class k implements ObservableSource<Object> {
    public final Observable source;

    public k(Observable source) {
        this.source = source;
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        source.subscribe(observer);
    }

    public k ofType(Class<?> type) {
        return new k(source.ofType(type));
    }

    public k subscribeOn(v scheduler) {
        return new k(source.subscribeOn(scheduler.a));
    }

    public k observeOn(v scheduler) {
        return new k(source.observeOn(scheduler.a));
    }

    public k throttleFirst(long windowDuration, TimeUnit unit) {
        return new k(source.throttleFirst(windowDuration, unit));
    }

    public u0.b subscribe(w0.f_2 onNext) {
        return handle(source.subscribe(onNext));
    }

    public u0.b subscribe(w0.f_2 onNext, w0.f_2 onError) {
        return handle(source.subscribe(onNext, onError));
    }

    public u0.b subscribe(w0.f_2 onNext, w0.f_2 onError, w0.a_2 onComplete, w0.f_2 onSubscribe) {
        return handle(source.subscribe(onNext, onError, onComplete, onSubscribe));
    }

    private static u0.b handle(Disposable d) {
        return new u0.b() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
