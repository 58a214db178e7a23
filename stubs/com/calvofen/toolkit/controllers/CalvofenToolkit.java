// Stand-in for the maker's conference UI toolkit (com.calvofen.toolkit, not served): the toolkit entry point, initialized once with the application and the event bus.
package com.calvofen.toolkit.controllers;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;

public final class CalvofenToolkit {
    private static CalvofenToolkit sInstance;

    private final Application application;
    private final EventBus eventBus;

    private CalvofenToolkit(Application application, EventBus eventBus) {
        this.application = application;
        this.eventBus = eventBus;
    }

    /** The first call wins; later calls keep the existing toolkit. */
    public static synchronized CalvofenToolkit initialize(Application application, EventBus eventBus) {
        if (sInstance == null) {
            sInstance = new CalvofenToolkit(application, eventBus);
        }
        return sInstance;
    }
}
