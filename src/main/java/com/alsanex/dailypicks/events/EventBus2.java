package com.alsanex.dailypicks.events;

import rx.Observable;

public class EventBus2 {

    /**
     * Static, so every instance from create() shares this one event stream.
     */
    private static final rx.subjects.PublishSubject<Object> subject = rx.subjects.PublishSubject.create();

    private EventBus2() {
    }

    public static EventBus2 create() {
        return new EventBus2();
    }

    public Observable<Object> observe() {
        return subject;
    }

    public void emit(Object event) {
        subject.onNext(event);
    }

}
