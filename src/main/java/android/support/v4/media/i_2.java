package android.support.v4.media;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import d1.e0_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import r0.o;
import r0.v;
import r0.x_2;

import w0.n;

/** Holds one of several callbacks; {@code a} selects which one runs. */
public final class i_2 implements n, x_2, w0.b {
    public final int a;
    public final Object b;
    public final Object c;


    public i_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void a(Object map, Object value) {
        ((Map<Object, Object>) map).put(
                ((n) c).apply(value),
                ((n) b).apply(value)
        );
    }

    @Override
    public Object apply(Object t) {
        switch (a) {
            case 1: {
                w0.c_2 func =  (w0.c_2) b;
                return func.a(c, t);
            }
            case 2: {
                Object source = ((n) c).apply(t);

                y0.d.b(source, "The mapper returned a null ObservableSource");

                o observableSource = (o) source;
                i_2 f = new i_2(1, b, t);
                return new e0_2(observableSource, f, 3);
            }
            case 3: {
                r0.k observable = (r0.k) t;

                n mf = (n) b;

                Object r = mf.apply(observable);

                y0.d.b(r, "The selector returned a null ObservableSource");

                return r0.k.wrap((o) r).observeOn((v) this.c);

            }
            default: {

                TimeUnit unit = (TimeUnit) b;
                long now = v.b(unit);
                return new o1.g_2(t, now, unit);
            }

        }

    }

    public void b(int messageType, Bundle base, Messenger receiverMessenger) throws RemoteException {
        Message message = Message.obtain();
        message.what = messageType;
        message.arg1 = 1;
        message.setData(base);
        message.replyTo = receiverMessenger;
        ((Messenger) this.b).send(message);
    }

    @Override
    public void onError(Throwable e) {
        ((x_2) b).onError(e);
    }

    @Override
    public void onSubscribe(u0.b d) {
        ((x_2) b).onSubscribe(d);
    }

    @Override
    public void onSuccess(Object t) {
        Object v;
        try {
            v = ((n) this.c).apply(t);

            y0.d.b(v, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            a1.i_2.I(ex);
            onError(ex);
            return;
        }

        x_2 obs = (x_2) this.b;
        obs.onSuccess(v);
    }

    public i_2(IBinder target, Bundle base) {
        a = 0;
        Messenger mes = new Messenger(target);
        b = mes;
        c = base;
    }
}
