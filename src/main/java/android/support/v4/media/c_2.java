/*
 * One object serving as a two-argument callback, consumer, mapper or predicate over a single
 * target. Kind picks the branch in accept, apply and toString, while a and test ignore it. Each
 * branch casts target to the type it needs, so a target that does not match fails with
 * ClassCastException when the method is called.
 */
package android.support.v4.media;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObserverResourceWrapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import w0.n;

public final class c_2 implements w0.c_2, Consumer<Object>, n, Predicate<Object> {

    public final Object target;

    /** Selects which behaviour the callback methods run. */
    public final int kind;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Hands the accumulator and the value to the wrapped consumer.
     * @param accumulator the object the consumer works on
     * @param value     the value passed to the consumer
     * @return {@code accumulator}
     */
    @Override
    public Object a(Object accumulator, Object value) {

        r0.d item = (r0.d)value;


        ((w0.b)target).a(accumulator, item);
        return accumulator;
    }


    @Override
    public void accept(Object value) {

        switch (kind) {
            case 2: {
                Disposable t = (Disposable) value;
                ObserverResourceWrapper wrapper = (ObserverResourceWrapper) target;
                // DisposableHelper.set stores t in the wrapper and disposes whatever it held
                // before; if the wrapper is already disposed, t is disposed instead.
                DisposableHelper.set(wrapper, t);
                break;
            }
            default:
                ((w0.a_2) target).run();
        }

    }

    @Override
    public Object apply(Object t) {

        switch (kind) {
            case 3: {
                Object[] args = new Object[1];
                args[0] = t;
                io.reactivex.internal.operators.observable.e_2 pair = (io.reactivex.internal.operators.observable.e_2) target;

                Object r = pair.d.apply(args);

                // A null result becomes a NullPointerException carrying this message instead of
                // being returned.
                ObjectHelper.requireNonNull(r, "The combiner returned a null value");

                return r;
            }
            case 6: {
                Object[] array = (Object[]) t;
                // Only pairs are accepted: a three-element array throws here before target is
                // touched.
                if (array.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + array.length);
                }
                Object t0 = array[0];
                Object t1 = array[1];

                w0.c_2 s = (w0.c_2) target;
                return s.a(t0, t1);
            }

            default: {
                List<Object> items = (List<Object>) t;
                // Sorts the given list in place and returns the same instance, so [3, 1, 2] with a
                // natural-order comparator comes back as that list holding [1, 2, 3].
                Collections.sort(items, (Comparator<? super Object>) target);
                return items;
            }
        }

    }

    @Override
    public boolean test(Object t) {

        // Null-safe equality: a null input matches only a null target.
        return ObjectHelper.equals(t, target);
    }

    @Override
    public String toString() {

        switch (kind) {
            case 4:
                // A target of "abc" prints as <abc>.
                return "<" + (String) target + ">";
            default:
                return super.toString();
        }
    }
}
