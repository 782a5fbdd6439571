// Stands in for RxRelay's SerializedRelay under its R8 name d0.c_2: one accept at a time reaches the
// wrapped relay.
package d0;

@SuppressWarnings("unchecked")
public final class c_2 extends b {
    private final b actual;

    public c_2(b actual) {
        super(actual.source);
        this.actual = actual;
    }

    @Override
    public boolean c() {
        return actual.c();
    }

    @Override
    public synchronized void accept(Object value) {
        actual.accept(value);
    }
}
