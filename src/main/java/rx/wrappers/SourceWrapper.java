/*
 * Base for Flowables that wrap an upstream Flowable, rejecting a null source at construction.
 */
package rx.wrappers;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class SourceWrapper extends Flowable<Object> {
    public final Flowable<Object> source;

    public SourceWrapper(Flowable<Object> source) {
        ObjectHelper.requireNonNull(source, "source is null");
        this.source = source;
    }
}
