// Stands in for RxJava's Disposable under its R8 name u0.b; it is the real io.reactivex Disposable.
package u0;

public interface b extends io.reactivex.disposables.Disposable {
}
