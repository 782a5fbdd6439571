// Stands in for RxJava's ObservableMap under its R8 name d1.e0_2: emits mapper(item) for each item
// of the source. kind selects the operator in the merged original; only the map is called for.
package d1;

import io.reactivex.Observable;

public final class e0_2 extends r0.k {
    public e0_2(r0.o source, w0.n mapper, int kind) {
        super(Observable.wrap(source).map(mapper));
    }
}
