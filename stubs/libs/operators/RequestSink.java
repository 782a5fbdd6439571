// Stands in for the receiver of a deferred request amount (rx.wrappers.RequestTask, kind 1).
package operators;

public interface RequestSink {
    void accept(long n);
}
