// Stands in for RxBinding's ViewClickObservable (RxView.clicks) under its R8 name rx.creators.b:
// emits once per click on the view. kind selects the source in the merged original; 0 is clicks.
package rx.creators;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

public final class b extends r0.k {
    public b(View view, int kind) {
        super(RxView.clicks(view));
    }
}
