/*
 * Contract for the DailyPicks graph: a builder takes the Application and builds a component that
 * injects AlsaNex.
 */
package com.alsanex.dailypicks.di.component;

import android.app.Application;

import com.alsanex.AlsaNex;

/**
 * Main component for the DailyPicks
 */
public interface DailyPicksComponent {
    interface Builder {
        DailyPicksComponent.Builder setApplication(Application application);

        DailyPicksComponent build();
    }

    void inject(AlsaNex dailyPicksTest);
}
