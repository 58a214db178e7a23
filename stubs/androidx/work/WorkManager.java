// Stand-in for WorkManager, 1.0.0-alpha API (not served): keeps periodic work in memory and runs each worker on a timer thread, first at once, then every interval.
package androidx.work;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static WorkManager instance;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WorkManager");
        t.setDaemon(true);
        return t;
    });
    private final Map<UUID, Scheduled> work = new HashMap<>();
    private final Map<String, UUID> uniqueNames = new HashMap<>();

    private static final class Scheduled {
        final PeriodicWorkRequest request;
        ScheduledFuture<?> future;
        int runs;
        Worker.Result lastResult;

        Scheduled(PeriodicWorkRequest request) {
            this.request = request;
        }
    }

    public static synchronized WorkManager getInstance() {
        if (instance == null) {
            instance = new WorkManager();
        }
        return instance;
    }

    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        UUID existing = uniqueNames.get(uniqueWorkName);
        if (existing != null && work.containsKey(existing)) {
            if (policy == ExistingPeriodicWorkPolicy.KEEP) return;
            cancelWorkById(existing);
        }
        uniqueNames.put(uniqueWorkName, request.getId());
        final Scheduled s = new Scheduled(request);
        work.put(request.getId(), s);
        s.future = timer.scheduleAtFixedRate(() -> run(s), 0, request.intervalMillis, TimeUnit.MILLISECONDS);
    }

    private void run(Scheduled s) {
        Worker.Result result;
        try {
            Worker worker = s.request.workerClass.getDeclaredConstructor().newInstance();
            worker.setInputData(s.request.inputData);
            result = worker.doWork();
        } catch (Exception e) {
            result = Worker.Result.FAILURE;
        }
        synchronized (this) {
            s.runs++;
            s.lastResult = result;
        }
    }

    public synchronized void cancelWorkById(UUID id) {
        Scheduled s = work.remove(id);
        if (s != null) s.future.cancel(false);
        uniqueNames.values().remove(id);
    }

    public synchronized void cancelUniqueWork(String uniqueWorkName) {
        UUID id = uniqueNames.get(uniqueWorkName);
        if (id != null) cancelWorkById(id);
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Iterator<Map.Entry<UUID, Scheduled>> it = work.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<UUID, Scheduled> e = it.next();
            if (e.getValue().request.tags.contains(tag)) {
                e.getValue().future.cancel(false);
                uniqueNames.values().remove(e.getKey());
                it.remove();
            }
        }
    }

    /** Stand-in only (for tests): the request scheduled under this unique name, or null. */
    public synchronized PeriodicWorkRequest getUniquePeriodicWork(String uniqueWorkName) {
        UUID id = uniqueNames.get(uniqueWorkName);
        Scheduled s = id == null ? null : work.get(id);
        return s == null ? null : s.request;
    }

    /** Stand-in only (for tests): how often this request's worker has run so far. */
    public synchronized int getRunCount(UUID id) {
        Scheduled s = work.get(id);
        return s == null ? 0 : s.runs;
    }

    /** Stand-in only (for tests): the result of this request's last run, or null before the first. */
    public synchronized Worker.Result getLastResult(UUID id) {
        Scheduled s = work.get(id);
        return s == null ? null : s.lastResult;
    }
}
