/*
 * Wraps an RxJava Observable as a value object. equals accepts only this exact class and compares
 * the wrapped observables, while hashCode and toString delegate to the observable, so equal
 * wrappers have equal hashes.
 */
package app.lifecycle;

import io.reactivex.Observable;

public final class LifecycleTransformer {

    public final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        this.observable = observable;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || LifecycleTransformer.class != other.getClass()) {
            return false;
        }
        return this.observable.equals(((LifecycleTransformer) other).observable);
    }

    public final int hashCode() {
        return this.observable.hashCode();
    }

    public final String toString() {
        return "LifecycleTransformer{observable=" + this.observable + '}';
    }
}
