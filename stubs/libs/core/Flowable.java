// Stands in for RxJava's Observable base, under the name the rx/ sources use (core.Flowable):
// subscribe hands the subscriber to subscribeActual.
package core;

public abstract class Flowable implements Publisher {
    @Override
    public void subscribe(Subscriber subscriber) {
        subscribeActual(subscriber);
    }

    protected abstract void subscribeActual(Subscriber subscriber);
}
