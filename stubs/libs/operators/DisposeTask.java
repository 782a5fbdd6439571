// Stands in for the task RxBinding's MainThreadDisposable posts to the main thread: removes the
// click listener of the disposed view. kind selects the task in the merged original; any kind
// does this.
package operators;

import rx.creators.ViewClickDisposable;

public final class DisposeTask implements Runnable {
    public final ViewClickDisposable target;

    public DisposeTask(ViewClickDisposable target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        target.view.setOnClickListener(null);
    }
}
