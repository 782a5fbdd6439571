// Stands in for RxJava's Disposables under its R8 name: a(run) is fromRunnable, which runs run once
// on the first dispose.
package io.reactivex.disposables;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {
    public static disposables.Disposable a(Runnable run) {
        AtomicReference<Runnable> ref = new AtomicReference<>(run);
        return new disposables.Disposable() {
            @Override
            public void dispose() {
                Runnable r = ref.getAndSet(null);
                if (r != null) {
                    r.run();
                }
            }

            @Override
            public boolean isDisposed() {
                return ref.get() == null;
            }
        };
    }
}
