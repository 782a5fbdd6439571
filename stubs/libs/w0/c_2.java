// Stands in for RxJava's BiFunction under its R8 name w0.c_2; a throws no checked exception.
package w0;

public interface c_2 {
    Object a(Object t1, Object t2);
}
