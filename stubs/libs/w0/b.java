// Stands in for RxJava's BiConsumer under its R8 name w0.b; a throws no checked exception.
package w0;

public interface b {
    void a(Object t1, Object t2);
}
