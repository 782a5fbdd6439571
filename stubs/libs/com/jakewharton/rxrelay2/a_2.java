// Stands in for RxRelay's PublishRelay under its R8 name: relays each accepted value to the current
// subscribers, with no terminal event.
package com.jakewharton.rxrelay2;

import io.reactivex.subjects.PublishSubject;

public final class a_2 extends d0.b {
    private final PublishSubject<Object> subject;

    public a_2() {
        this(PublishSubject.create());
    }

    private a_2(PublishSubject<Object> subject) {
        super(subject);
        this.subject = subject;
    }

    @Override
    public boolean c() {
        return subject.hasObservers();
    }

    @Override
    public void accept(Object value) {
        subject.onNext(value);
    }
}
