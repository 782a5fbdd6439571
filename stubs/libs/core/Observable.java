// Stands in for RxJava's Flowable base, under the name the rx/ sources use (core.Observable):
// subscribe hands the emitter to subscribeActual.
package core;

public abstract class Observable {
    public void subscribe(Emitter emitter) {
        subscribeActual(emitter);
    }

    protected abstract void subscribeActual(Emitter emitter);
}
