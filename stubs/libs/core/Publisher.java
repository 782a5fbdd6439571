// Stands in for RxJava's ObservableSource, under the name the rx/ sources use (core.Publisher).
package core;

public interface Publisher {
    void subscribe(Subscriber subscriber);
}
