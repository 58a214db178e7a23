/*
 * Runs a callback on the main thread every loop milliseconds until stopped. startAutoFetch builds
 * one runnable that reposts itself and posts it. Each run invokes the callback, then reposts only
 * if it is still the runnable held in mRunnable (matched by token) and the stop flag is clear.
 * stopAutoFetch cancels pending posts and drops both the handler and the runnable, so a later
 * start creates fresh ones.
 */
package calvofen.com.sdk.core.services.localstats;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.ReentrantLock;

public class LocalStatsHandler
{
    private static final String TAG = "LocalStatsHandler";

    private Handler        mHandler;
    private Runnable       mCallback;
    private boolean        mStopped;
    private long           mLoop;
    private ReentrantLock  mLock;
    private LocalStatsRunnable mRunnable;


    public LocalStatsHandler(Runnable callback, long loop)
    {
        mCallback = callback;
        mStopped = true;
        mLoop = loop;
        mLock = new ReentrantLock();

        mHandler = new Handler(Looper.getMainLooper());
    }

    public boolean startAutoFetch()
    {
        mLock.lock();

        // A second start while a runnable exists returns false without posting again.
        if (null == mRunnable) {
            mRunnable = new LocalStatsRunnable() {
                @Override
                public void run() {
                    mLock.lock();
                    try {
                        mCallback.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LocalStatsRunnable runnable = mRunnable;
                    // After a stop and restart, an older runnable still queued sees the newer
                    // mRunnable's different token and stops reposting; null here means stopped.
                    boolean correct = !(null == runnable || getToken() != runnable.getToken());

                    mLock.unlock();

                    Handler local = mHandler;
                    if (null != local) {
                        // Clearing queued copies before reposting keeps this runnable queued at
                        // most once.
                        local.removeCallbacks(this);

                        /**
                         * Only the current runnable reposts itself, to avoid multiple posting of the same runnable
                         */
                        if (correct && !mStopped)
                            local.postDelayed(this, mLoop);
                    }
                }
            };

            // remove the stop flag before posting so the runnable can repost itself
            mStopped = false;

            // stopAutoFetch clears the handler, so a restart binds a new one to the main looper
            if (null == mHandler)
                mHandler = new Handler(Looper.getMainLooper());

            mLock.unlock();

            mHandler.post(mRunnable);

            return true;
        } else {
            mLock.unlock();
            return false;
        }
    }

    public boolean stopAutoFetch()
    {
        // A run finishing at the same time reads this flag after releasing the lock and then skips
        // its repost.
        mStopped = true;
        mLock.lock();

        if (null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
            mLock.unlock();
            return true;
        } else {
            mLock.unlock();
            return false;
        }
    }
}
