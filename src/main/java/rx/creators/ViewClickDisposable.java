/*
 * Listens for clicks on a view and emits a marker notification to one observer until disposed. The
 * same object serves as both the click listener and the disposable handed to that observer.
 */
package rx.creators;

import android.os.Looper;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import operators.DisposeTask;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewClickDisposable implements View.OnClickListener, Disposable {
    public final Observer<? super Object> observer;
    public final AtomicBoolean disposed = new AtomicBoolean();
    public final View view;

    public ViewClickDisposable(View view, Observer<? super Object> observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        // compareAndSet makes disposal take effect once even under concurrent calls. On the main
        // thread the listener is removed directly; otherwise a DisposeTask is posted to the
        // main-thread scheduler.
        if (this.disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.view.setOnClickListener(null);
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(new DisposeTask(this, 1));
            }
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return this.disposed.get();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Clicks that arrive after dispose but before the listener is actually removed are dropped
        // here.
        if (!this.disposed.get()) {
            this.observer.onNext(Notification.INSTANCE);
        }
    }
}
