// Stands in for RxJava's Exceptions.throwIfFatal and the main-thread check of RxBinding and
// binding-collection-adapter, under the name the rx/ and binding/ sources use.
package rx.observers;

import android.os.Looper;

import io.reactivex.exceptions.Exceptions;

public final class RxPlugins {
    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }
}
