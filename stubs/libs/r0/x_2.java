// Stands in for RxJava's SingleObserver under its R8 name r0.x_2.
package r0;

public interface x_2 {
    void onSubscribe(u0.b d);

    void onSuccess(Object value);

    void onError(Throwable e);
}
