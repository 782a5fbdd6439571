// Stands in for RxJava's Disposable, under the package the rx/ sources name (disposables).
package disposables;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
