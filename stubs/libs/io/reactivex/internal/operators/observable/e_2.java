// Stands in for RxJava's ObservableWithLatestFromMany under its R8 name: d is its combiner.
package io.reactivex.internal.operators.observable;

public final class e_2 {
    public final w0.n d;

    public e_2(w0.n combiner) {
        this.d = combiner;
    }
}
