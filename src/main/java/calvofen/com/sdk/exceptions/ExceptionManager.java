/*
 * Keeps one static, process-wide list of ExceptionListener callbacks, guarded by a single
 * ReentrantLock. register adds a listener unless an equal one is already present, and unregister
 * removes it. sendException hands a Throwable to the listeners in the order they were registered.
 * Callers use only the static methods, since the private constructor stops instantiation.
 */
package calvofen.com.sdk.exceptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ExceptionManager {

    private static final ReentrantLock lock = new ReentrantLock();
    private static final List<ExceptionListener> listeners = new ArrayList<>();

    private ExceptionManager() {
    }

    private static void lock() {
        try {
            lock.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(ExceptionListener listener) {
        lock();
        // The contains check uses equals, so registering the same listener twice still gives one
        // call per sendException.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        unlock();
    }

    public static void sendException(Throwable exception) {
        lock();
        // Looping over a copy lets a listener call register or unregister during delivery without
        // a ConcurrentModificationException. The lock is reentrant, so those calls from the same
        // thread do not block.
        for (ExceptionListener listener : new ArrayList<>(listeners)) {
            try {
                listener.onException(exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        unlock();
    }

    private static void unlock() {
        try {
            if (lock.isLocked()) {
                lock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(ExceptionListener listener) {
        lock();
        listeners.remove(listener);
        unlock();
    }
}
