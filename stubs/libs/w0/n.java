// Stands in for RxJava's Function under its R8 name w0.n; apply throws no checked exception.
package w0;

public interface n extends io.reactivex.functions.Function<Object, Object> {
    @Override
    Object apply(Object t);
}
