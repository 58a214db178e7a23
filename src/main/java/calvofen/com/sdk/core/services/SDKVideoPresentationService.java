/*
 * Wraps the video-presentation REST calls of the current conference as promises whose outcome is
 * tied to bus events. Each of the five request methods builds a promise and hands its solver, the
 * request body and the per-type solver list to consumeInternalCall. The subscribed onEvent handler
 * for the matching event type passes the event payload and that same list to tryUnlock. The list
 * object is the only state a request shares with its event handler, so each request method must
 * keep using the list its handler reads.
 */
package calvofen.com.sdk.core.services;

import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.network.ISdkVideoPresentationRService;
import calvofen.com.sdk.core.services.abstracts.AbstractPresentationService;
import calvofen.com.sdk.events.success.VideoPresentationPausedEvent;
import calvofen.com.sdk.events.success.VideoPresentationPlayEvent;
import calvofen.com.sdk.events.success.VideoPresentationSeekEvent;
import calvofen.com.sdk.events.success.VideoPresentationStartedEvent;
import calvofen.com.sdk.events.success.VideoPresentationStoppedEvent;
import calvofen.com.sdk.json.VideoPresentationPaused;
import calvofen.com.sdk.json.VideoPresentationPlay;
import calvofen.com.sdk.json.VideoPresentationSeek;
import calvofen.com.sdk.json.VideoPresentationStarted;
import calvofen.com.sdk.json.VideoPresentationStopped;

public class SDKVideoPresentationService extends AbstractPresentationService<ISdkVideoPresentationRService>
{
    /**
     * One solver list per response type: paused, started, stopped, play and seek. Each list is the
     * meeting point between one request method and one onEvent handler. The play and seek lists
     * are only created in the constructor.
     */
    private List<Solver<VideoPresentationPaused>> mCachePausedSolvers = new ArrayList<>();
    private List<Solver<VideoPresentationStarted>> mCacheStartedSolvers = new ArrayList<>();
    private List<Solver<VideoPresentationStopped>> mCacheStoppedSolvers = new ArrayList<>();
    private List<Solver<VideoPresentationPlay>> mCachePlaySolvers;
    private List<Solver<VideoPresentationSeek>> mCacheSeekSolvers;

    public SDKVideoPresentationService(final CalvofenSdkTemplate instance)
    {
        super(instance, ISdkVideoPresentationRService.class);

        mCachePausedSolvers = new ArrayList<>();
        mCachePlaySolvers = new ArrayList<>();
        mCacheSeekSolvers = new ArrayList<>();

        // Registration comes last so that every list already exists when the bus can first deliver
        // an event; an event arriving with a null list would reach tryUnlock with nothing to
        // match.
        registerEventBus();
    }

    /**
     * The handlers are delivered on the main thread. Each one only forwards the payload from
     * getEvent() and its own type's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VideoPresentationPausedEvent event)
    {
        tryUnlock(event.getEvent(), mCachePausedSolvers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VideoPresentationPlayEvent event)
    {
        tryUnlock(event.getEvent(), mCachePlaySolvers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VideoPresentationSeekEvent event)
    {
        tryUnlock(event.getEvent(), mCacheSeekSolvers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VideoPresentationStartedEvent event)
    {
        tryUnlock(event.getEvent(), mCacheStartedSolvers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VideoPresentationStoppedEvent event)
    {
        tryUnlock(event.getEvent(), mCacheStoppedSolvers);
    }

    public Promise<VideoPresentationPaused> pauseVideoPresentation(final long timestamp)
    {
        // The conference id is read inside onCall, when the promise body runs, not when the method
        // is called.
        return new Promise(new PromiseSolver<VideoPresentationPaused>()
        {
            @Override
            public void onCall(final Solver<VideoPresentationPaused> solver)
            {
                // Pause sends its timestamp in the same body type that seek uses, so both calls
                // carry a position value in the same form.
                ISdkVideoPresentationRService.VideoPresentationSeek seek = new ISdkVideoPresentationRService.VideoPresentationSeek(timestamp);

                consumeInternalCall(solver, mCachePausedSolvers,
                        internalCall(getService().pauseVideoPresentation(getConferenceId(), seek)));
            }
        });
    }

    public Promise<VideoPresentationPlay> playVideoPresentation()
    {
        return new Promise(new PromiseSolver<VideoPresentationPlay>()
        {
            @Override
            public void onCall(final Solver<VideoPresentationPlay> solver)
            {
                // Play and stop send no body, only the conference id.
                consumeInternalCall(solver, mCachePlaySolvers,
                        internalCall(getService().playVideoPresentation(getConferenceId())));
            }
        });
    }

    public Promise<VideoPresentationSeek> seekVideoPresentation(final long timestamp)
    {
        return new Promise(new PromiseSolver<VideoPresentationSeek>()
        {
            @Override
            public void onCall(final Solver<VideoPresentationSeek> solver)
            {
                ISdkVideoPresentationRService.VideoPresentationSeek seek = new ISdkVideoPresentationRService.VideoPresentationSeek(timestamp);

                consumeInternalCall(solver, mCacheSeekSolvers,
                        internalCall(getService().seekVideoPresentation(getConferenceId(), seek)));
            }
        });
    }

    public Promise<VideoPresentationStarted> startVideoPresentation(final String url)
    {
        return new Promise(new PromiseSolver<VideoPresentationStarted>()
        {
            @Override
            public void onCall(final Solver<VideoPresentationStarted> solver)
            {
                // Start is the only call that sends a URL body; the URL string is passed through
                // unchanged.
                ISdkVideoPresentationRService.VideoPresentationUrl videoPresentationUrl = new ISdkVideoPresentationRService.VideoPresentationUrl(url);

                consumeInternalCall(solver, mCacheStartedSolvers,
                        internalCall(getService().startVideoPresentation(getConferenceId(), videoPresentationUrl)));
            }
        });
    }

    public Promise<VideoPresentationStopped> stopVideoPresentation()
    {
        return new Promise(new PromiseSolver<VideoPresentationStopped>()
        {
            @Override
            public void onCall(final Solver<VideoPresentationStopped> solver)
            {
                consumeInternalCall(solver, mCacheStoppedSolvers,
                        internalCall(getService().stopVideoPresentation(getConferenceId())));
            }
        });
    }
}
