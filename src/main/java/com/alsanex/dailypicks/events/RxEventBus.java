/*
 * Publishes any object to current subscribers through one static PublishSubject, so every instance
 * from create shares one stream, and late subscribers miss earlier events.
 */
package com.alsanex.dailypicks.events;

import rx.Observable;

public class RxEventBus {

    private static final rx.subjects.PublishSubject<Object> subject = rx.subjects.PublishSubject.create();

    private RxEventBus() {
    }

    public static RxEventBus create() {
        return new RxEventBus();
    }

    public Observable<Object> observe() {
        return subject;
    }

    public void emit(Object event) {
        subject.onNext(event);
    }

}
