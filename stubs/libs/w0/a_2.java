// Stands in for RxJava's Action under its R8 name w0.a_2; run() throws no checked exception.
package w0;

public interface a_2 extends io.reactivex.functions.Action {
    @Override
    void run();
}
