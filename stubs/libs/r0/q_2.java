// Stands in for RxJava's Observer under its R8 name r0.q_2; it is the real io.reactivex Observer.
package r0;

public interface q_2 extends io.reactivex.Observer<Object> {
}
