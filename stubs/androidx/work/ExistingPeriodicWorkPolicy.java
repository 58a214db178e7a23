// Stand-in for WorkManager's ExistingPeriodicWorkPolicy, 1.0.0-alpha API (not served).
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    REPLACE, KEEP
}
