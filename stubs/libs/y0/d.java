// Stands in for RxJava's ObjectHelper under its R8 name y0.d.
package y0;

import java.util.Objects;

public final class d {
    /** requireNonNull: returns the value, or throws NullPointerException with the message. */
    public static Object b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** equals: null-safe equality. */
    public static boolean a(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }
}
