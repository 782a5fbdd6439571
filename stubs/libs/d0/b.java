// Stands in for RxRelay's Relay under its R8 name d0.b: an Observable that is also fed with accept.
package d0;

public abstract class b extends r0.k {
    protected b(io.reactivex.Observable<Object> source) {
        super(source);
    }

    /** hasObservers: whether anything is subscribed. */
    public abstract boolean c();

    public abstract void accept(Object value);
}
