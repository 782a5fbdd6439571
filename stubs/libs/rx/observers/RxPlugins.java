// Stands in for the main-thread check of RxBinding and binding-collection-adapter, under the name
// the binding/ sources use.
package rx.observers;

import android.os.Looper;

public final class RxPlugins {
    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }
}
