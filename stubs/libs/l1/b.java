// Stands in for the RxJava Observable type (R8 name l1.b) that app.lifecycle.LifecycleTransformer
// wraps; only Object's methods are called.
package l1;

public interface b {
}
