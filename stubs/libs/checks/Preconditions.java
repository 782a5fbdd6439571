// Stands in for RxJava's ObjectHelper.requireNonNull, under the name the rx/ sources use.
package checks;

public final class Preconditions {
    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
