// Stand-in for WorkManager's NetworkType, 1.0.0-alpha API (not served).
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED
}
