/*
 * Multi-purpose RxJava callback whose meaning depends on kind and on which interface method is
 * used, with b and c holding two collaborators that each branch casts as it needs. The IBinder
 * constructor instead makes b a Messenger for sendRequest. Branch 2 of apply creates a kind-1
 * instance, so the two branches together pair each inner item with its outer value.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Timed;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import r0.v;

import w0.n;

/** Holds one of several callbacks; {@code kind} selects which one runs. */
public final class i_2 implements n, SingleObserver<Object>, w0.b {
    public final int kind;
    public final Object b;
    public final Object c;


    public i_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.b = first;
        this.c = second;
    }

    /**
     * Arguments are evaluated left to right, so the key mapper c runs before the value mapper b;
     * with c as length and b as identity, "ab" becomes the entry 2 -> "ab", and an existing key is
     * overwritten.
     */
    @Override
    public void a(Object map, Object value) {
        ((Map<Object, Object>) map).put(
                ((n) c).apply(value),
                ((n) b).apply(value)
        );
    }

    @Override
    public Object apply(Object t) {
        switch (kind) {
            case 1: {
                w0.c_2 func =  (w0.c_2) b;
                return func.a(c, t);
            }
            case 2: {
                Object source = ((n) c).apply(t);

                ObjectHelper.requireNonNull(source, "The mapper returned a null ObservableSource");

                ObservableSource observableSource = (ObservableSource) source;
                // Each inner item u is later turned into b.a(t, u) by the kind-1 branch.
                i_2 f = new i_2(1, b, t);
                return new ObservableMap(observableSource, f);
            }
            case 3: {
                Observable observable = (Observable) t;

                n mf = (n) b;

                Object r = mf.apply(observable);

                ObjectHelper.requireNonNull(r, "The selector returned a null ObservableSource");

                // Items of the selected source are delivered on scheduler c.
                return Observable.wrap((ObservableSource) r).observeOn((Scheduler) this.c);

            }
            default: {

                TimeUnit unit = (TimeUnit) b;
                long now = v.b(unit);
                return new Timed<>(t, now, unit);
            }

        }

    }

    /**
     * Needs the IBinder constructor, which makes b a Messenger; a pooled Message is obtained and
     * stamped with a fixed arg1 of 1, and a RemoteException from send reaches the caller.
     */
    public void sendRequest(int messageType, Bundle data, Messenger receiverMessenger) throws RemoteException {
        Message message = Message.obtain();
        message.what = messageType;
        message.arg1 = 1;
        message.setData(data);
        message.replyTo = receiverMessenger;
        ((Messenger) this.b).send(message);
    }

    @Override
    public void onError(Throwable e) {
        ((SingleObserver) b).onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        ((SingleObserver) b).onSubscribe(d);
    }

    @Override
    public void onSuccess(Object t) {
        Object v;
        try {
            v = ((n) this.c).apply(t);

            ObjectHelper.requireNonNull(v, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other failure, including a null mapping, goes to
            // onError, and the downstream onSuccess is skipped.
            Exceptions.throwIfFatal(ex);
            onError(ex);
            return;
        }

        // Called outside the try so that an exception thrown downstream is not reported again
        // through onError.
        SingleObserver obs = (SingleObserver) this.b;
        obs.onSuccess(v);
    }

    public i_2(IBinder target, Bundle base) {
        kind = 0;
        Messenger mes = new Messenger(target);
        b = mes;
        c = base;
    }
}
