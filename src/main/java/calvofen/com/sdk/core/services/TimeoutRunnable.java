/*
 * Runnable that makes the conference service leave when it fires uncanceled, then posts a
 * ConferenceTimeoutUserJoinedEvent carrying the timeout and marks itself as triggered. Its owner
 * is expected to schedule it and to call setCanceled(true) beforehand if a user joins in time.
 */
package calvofen.com.sdk.core.services;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.Solver;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.events.ConferenceTimeoutUserJoinedEvent;
import calvofen.com.sdk.utils.Twig;

public class TimeoutRunnable implements Runnable
{

    private static final String TAG = (TimeoutRunnable.class.getSimpleName());

    private EventBus mEventBus;

    private boolean mCanceled;
    private boolean mTriggered;

    private Twig mLogger;

    private AbstractConferenceSdkService mService;

    private long mTimeout;

    /**
     * Shared defaults: not canceled and not triggered. The public constructor chains here through
     * this().
     */
    private TimeoutRunnable()
    {
        setCanceled(false);
        mTriggered = false;
    }

    public TimeoutRunnable(final AbstractConferenceSdkService service, final Twig twig,
                           final EventBus eventBus, final long timeout)
    {
        this();

        mService = service;
        mLogger = twig;
        mEventBus = eventBus;

        mTimeout = timeout;
    }

    public boolean isCanceled()
    {
        return mCanceled;
    }

    public boolean isTriggered()
    {
        return mTriggered;
    }

    @Override
    public void run()
    {
        // Cancellation only has an effect if it is set before run executes; once past this check,
        // the leave goes ahead.
        if (!isCanceled())
        {
            mLogger.i("No conference user joined after " + mTimeout + "ms. Now Attempting to leave the conference");

            mService.leave()
                    .then(new PromiseExec<Boolean, Object>()
                    {
                        @Override
                        public void onCall(final Boolean aBoolean, final Solver solver)
                        {

                        }
                    })
                    .error(new ErrorPromise()
                    {
                        @Override
                        public void onError(final Throwable error)
                        {
                            error.printStackTrace();
                        }
                    });

            // The event is posted right after the leave chain is set up, not from its callbacks,
            // so it is sent whether leave succeeds or fails.
            mEventBus.post(new ConferenceTimeoutUserJoinedEvent(mTimeout));

            // run never reads mTriggered, so running the same instance twice without canceling
            // repeats the leave and the event.
            mTriggered = true;
        }
    }

    public void setCanceled(final boolean canceled)
    {
        mCanceled = canceled;
    }
}
