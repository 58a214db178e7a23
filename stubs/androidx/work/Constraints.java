// Stand-in for WorkManager's Constraints, 1.0.0-alpha API (not served): what a run needs (checked by WorkManager before each run).
package androidx.work;

public final class Constraints {
    final boolean requiresDeviceIdle;
    final NetworkType requiredNetworkType;
    final boolean requiresCharging;
    final boolean requiresBatteryNotLow;

    private Constraints(Builder b) {
        requiresDeviceIdle = b.requiresDeviceIdle;
        requiredNetworkType = b.requiredNetworkType;
        requiresCharging = b.requiresCharging;
        requiresBatteryNotLow = b.requiresBatteryNotLow;
    }

    public static final class Builder {
        private boolean requiresDeviceIdle;
        private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        private boolean requiresCharging;
        private boolean requiresBatteryNotLow;

        public Builder setRequiresDeviceIdle(boolean requiresDeviceIdle) {
            this.requiresDeviceIdle = requiresDeviceIdle;
            return this;
        }

        public Builder setRequiredNetworkType(NetworkType networkType) {
            this.requiredNetworkType = networkType;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return this;
        }

        public Builder setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
            this.requiresBatteryNotLow = requiresBatteryNotLow;
            return this;
        }

        public Constraints build() {
            return new Constraints(this);
        }
    }
}
