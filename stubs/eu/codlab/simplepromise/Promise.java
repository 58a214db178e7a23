// Stand-in for simplepromise (eu.codlab:promise, not served): a chainable promise that runs its body on the first then/error.
package eu.codlab.simplepromise;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

/**
 * The body (PromiseSolver) runs once, when the first then or error is attached. A resolution runs
 * the next then step; a rejection skips every then step down to the error handler. A step may
 * resolve its solver with a value or with another promise, whose outcome is then passed on.
 * When a handler is set (setHandler), bodies and callbacks run on it; otherwise they run inline.
 */
public class Promise<T> {
    private static final String TAG = "Promise";
    private static Handler sHandler;

    private static final int PENDING = 0;
    private static final int RESOLVED = 1;
    private static final int REJECTED = 2;

    private interface Listener<V> {
        void onResolved(V value);

        void onRejected(Throwable error);
    }

    private final PromiseSolver<T> mBody;
    private boolean mStarted;
    private int mState = PENDING;
    private T mValue;
    private Throwable mError;
    private final List<Listener<T>> mListeners = new ArrayList<>();

    public Promise(PromiseSolver<T> solver) {
        mBody = solver;
    }

    public static void setHandler(Handler handler) {
        sHandler = handler;
    }

    public <R> Promise<R> then(final PromiseExec<T, R> exec) {
        final Promise<R> next = new Promise<>(null);
        next.mStarted = true;
        addListener(new Listener<T>() {
            @Override
            public void onResolved(final T value) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            exec.onCall(value, next.solver());
                        } catch (Throwable t) {
                            next.settle(REJECTED, null, t);
                        }
                    }
                });
            }

            @Override
            public void onRejected(Throwable error) {
                next.settle(REJECTED, null, error);
            }
        });
        start();
        return next;
    }

    public void error(final ErrorPromise errorPromise) {
        addListener(new Listener<T>() {
            @Override
            public void onResolved(T value) {
            }

            @Override
            public void onRejected(final Throwable error) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        errorPromise.onError(error);
                    }
                });
            }
        });
        start();
    }

    private static void run(Runnable runnable) {
        Handler handler = sHandler;
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void addListener(Listener<T> listener) {
        int state;
        synchronized (this) {
            state = mState;
            if (state == PENDING) {
                mListeners.add(listener);
                return;
            }
        }
        notify(listener, state);
    }

    private void notify(Listener<T> listener, int state) {
        if (state == RESOLVED) {
            listener.onResolved(mValue);
        } else {
            listener.onRejected(mError);
        }
    }

    private void start() {
        synchronized (this) {
            if (mStarted) return;
            mStarted = true;
        }
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    mBody.onCall(solver());
                } catch (Throwable t) {
                    settle(REJECTED, null, t);
                }
            }
        });
    }

    private Solver<T> solver() {
        return new Solver<T>() {
            @Override
            public void resolve(T value) {
                settle(RESOLVED, value, null);
            }

            @Override
            public void resolve(Promise<T> promise) {
                if (promise == null) {
                    settle(RESOLVED, null, null);
                    return;
                }
                promise.addListener(new Listener<T>() {
                    @Override
                    public void onResolved(T value) {
                        settle(RESOLVED, value, null);
                    }

                    @Override
                    public void onRejected(Throwable error) {
                        settle(REJECTED, null, error);
                    }
                });
                promise.start();
            }

            @Override
            public void reject(Throwable error) {
                settle(REJECTED, null, error);
            }
        };
    }

    private void settle(int state, T value, Throwable error) {
        List<Listener<T>> listeners;
        synchronized (this) {
            if (mState != PENDING) {
                Log.d(TAG, "promise already settled, ignoring " + (state == RESOLVED ? "resolve" : "reject"));
                return;
            }
            mValue = value;
            mError = error;
            mState = state;
            listeners = new ArrayList<>(mListeners);
            mListeners.clear();
        }
        for (Listener<T> listener : listeners) {
            notify(listener, state);
        }
    }
}
