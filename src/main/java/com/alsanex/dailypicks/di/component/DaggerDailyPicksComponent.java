/*
 * Builds the DailyPicks component through a builder that must be given an Application, then
 * injects AlsaNex by giving it a dispatching activity injector. That injector's map has one entry,
 * DailyPickSettingsActivity, backed by the provider created in initialize. The constructor runs
 * initialize, so the provider is set before any inject call. Each inject call builds a fresh map
 * and a fresh dispatching injector.
 */
package com.alsanex.dailypicks.di.component;

import android.app.Activity;
import android.app.Application;

import com.google.common.collect.ImmutableMap;
import com.alsanex.AlsaNex;
import com.alsanex.AlsaNexInjector;
import com.alsanex.dailypicks.activities.DailyPickSettingsActivity;

import java.util.Map;

public final class DaggerDailyPicksComponent implements DailyPicksComponent {
    /**
     * Set once in initialize and used as the only value in the activity injector map.
     */
    private javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends Activity>> injectorProvider;

    private DaggerDailyPicksComponent(BuilderImpl builder) {
        initialize(builder);
    }

    public static DailyPicksComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Reads nothing from the builder; the stored application is checked in build but not used
     * here.
     */
    private void initialize(final BuilderImpl builder) {
        this.injectorProvider =
                new javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends Activity>>() {
                    @Override
                    public dagger.android.AndroidInjector.Factory<? extends Activity> get() {
                        return null;
                    }
                };
    }

    @Override
    public void inject(AlsaNex talk) {
        injectTalk(talk);
    }

    /**
     * Registers the activity dispatcher through AlsaNexInjector and returns the same instance it
     * received.
     */
    private AlsaNex injectTalk(AlsaNex instance) {
        AlsaNexInjector.setActivityInjector(instance, this.dispatchingInjector());
        return instance;
    }

    /**
     * ImmutableMap.of with one pair yields a map keyed only by DailyPickSettingsActivity.
     */
    private Map<Class<? extends Activity>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
        return ImmutableMap.<Class<? extends Activity>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends Activity>>>of(DailyPickSettingsActivity.class, injectorProvider);
    }

    /**
     * The dispatching injector looks up an activity's class in this map, so activities whose class
     * is not a key cannot be injected through it.
     */
    private dagger.android.DispatchingAndroidInjector<Activity> dispatchingInjector() {
        return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectors());
    }

    private static final class BuilderImpl implements DailyPicksComponent.Builder {
        private Application application;

        @Override
        public Builder setApplication(Application application) {
            // Delegates to bindApplication, which returns this builder so calls can be chained.
            return bindApplication(application);
        }

        @Override
        public DailyPicksComponent build() {
            // Fails at build time with IllegalStateException when setApplication was never called.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }

            return new DaggerDailyPicksComponent(this);
        }

        public BuilderImpl bindApplication(Application application) {
            // checkNotNull throws NullPointerException at once, so a null application is rejected
            // here rather than in build.
            this.application = dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }
    }
}
