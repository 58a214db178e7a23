// Stand-in for WorkManager's PeriodicWorkRequest, 1.0.0-alpha API (not served): a worker class run every interval (at least 15 minutes).
package androidx.work;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest {
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    private final UUID id = UUID.randomUUID();
    final Class<? extends Worker> workerClass;
    final long intervalMillis;
    final Data inputData;
    final Constraints constraints;
    final Set<String> tags;

    private PeriodicWorkRequest(Builder b) {
        workerClass = b.workerClass;
        intervalMillis = Math.max(MIN_PERIODIC_INTERVAL_MILLIS, b.intervalMillis);
        inputData = b.inputData;
        constraints = b.constraints;
        Set<String> t = new HashSet<>();
        t.add(workerClass.getName());
        tags = Collections.unmodifiableSet(t);
    }

    public UUID getId() {
        return id;
    }

    /** Stand-in only (for tests): the interval between runs, in milliseconds. */
    public long getIntervalMillis() {
        return intervalMillis;
    }

    /** Stand-in only (for tests): the data each run gets. */
    public Data getInputData() {
        return inputData;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private final long intervalMillis;
        private Data inputData = new Data.Builder().build();
        private Constraints constraints = new Constraints.Builder().build();

        public Builder(Class<? extends Worker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            this.workerClass = workerClass;
            this.intervalMillis = repeatIntervalTimeUnit.toMillis(repeatInterval);
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public Builder setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
