/*
 * Stores the given Dagger activity injector in the application's activityInjector field from
 * outside that class.
 */
package com.alsanex;

import android.app.Activity;

public final class AlsaNexInjector {

    public static void setActivityInjector(AlsaNex app,
                                           dagger.android.DispatchingAndroidInjector<Activity> activityInjector) {
        app.activityInjector = activityInjector;
    }
}
