package com.alsanex.dailypicks.events;

import rx.c_2;

public class EventBus2 {

    /**
     * Static, so every instance from create() shares this one event stream.
     */
    private static final rx.f.a_2<Object> subject = rx.f.a_2.b();

    private EventBus2() {
    }

    public static EventBus2 create() {
        return new EventBus2();
    }

    public c_2<Object> observe() {
        return subject;
    }

    public void emit(Object event) {
        subject.onNext(event);
    }

}
