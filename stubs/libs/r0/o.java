// Stands in for RxJava's ObservableSource under its R8 name r0.o; it is the real io.reactivex ObservableSource.
package r0;

public interface o extends io.reactivex.ObservableSource<Object> {
}
