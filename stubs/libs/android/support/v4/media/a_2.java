// Stands in for androidx.media's MediaBrowserCompat.CallbackHandler under its R8 name: holds the
// browser implementation (f_2) weakly.
package android.support.v4.media;

import java.lang.ref.WeakReference;

public final class a_2 {
    public final WeakReference<f_2> a;

    public a_2(f_2 callbackImpl) {
        this.a = new WeakReference<>(callbackImpl);
    }
}
