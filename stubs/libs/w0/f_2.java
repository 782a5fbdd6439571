// Stands in for RxJava's Consumer under its R8 name w0.f_2; it is the real io.reactivex Consumer.
package w0;

public interface f_2 extends io.reactivex.functions.Consumer<Object> {
}
