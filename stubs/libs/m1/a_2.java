// Stands in for the RxJava Observable subtype (R8 name m1.a_2) passed to app.lifecycle.LifecycleTransformer.
package m1;

public interface a_2 extends l1.b {
}
