// Stands in for RxJava's SimplePlainQueue under its R8 name z0.f_2.
package z0;

public interface f_2 {
    boolean offer(Object value);

    boolean isEmpty();
}
