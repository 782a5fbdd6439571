// Stands in for the RxJava value type (R8 name r0.d) that android.support.v4.media.c_2 collects; no member is called.
package r0;

public interface d {
}
