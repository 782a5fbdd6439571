// Stands in for Reactive Streams' Subscription, under the package the rx/ sources name (streams).
package streams;

public interface Subscription {
    void request(long n);

    void cancel();
}
