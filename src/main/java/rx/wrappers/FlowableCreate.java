package rx.wrappers;

import core.Emitter;
import core.Flowable;
import core.Observable;

public final class FlowableCreate extends Observable {
    public final Flowable flowable;

    public FlowableCreate(Flowable flowable) {
        this.flowable = flowable;
    }

    @Override // core.Observable
    public final void subscribeActual(Emitter emitter) {
        EmitterSubscriber emitterSubscriber = new EmitterSubscriber(emitter);
        this.flowable.subscribe(emitterSubscriber);
    }
}
