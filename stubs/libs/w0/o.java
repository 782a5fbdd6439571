// Stands in for RxJava's Predicate under its R8 name w0.o.
package w0;

public interface o {
    boolean test(Object t);
}
