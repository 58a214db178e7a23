/*
 * Asks the server to replay a recorded conference from a given offset, then joins it locally as a
 * replay. The promise first marks the conference information as a listener and turns off the
 * parent's listener mode, then sends the replay request with the offset in its body. On a server
 * answer the conference type becomes REPLAY, and joinConference runs with that same information
 * object; its outcome settles the outer solver. Every path here resolves rather than rejects, so
 * failures surface as false, plus an error event on the bus when the HTTP request fails.
 */
package calvofen.com.sdk.core.abs.promises;

import android.util.Log;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import calvofen.com.sdk.core.ConferenceSimpleState;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.error.ReplayConferenceErrorEvent;
import calvofen.com.sdk.events.success.ReplayConferenceEvent;
import calvofen.com.sdk.json.SdkConferenceReplayBody;

public class ReplayPromise extends AbstractPromiseable<Boolean> {
    private static final String TAG = ReplayPromise.class.getSimpleName();


    private final String conferenceId;
    /**
     * Position in the recording to start from, sent unchanged inside SdkConferenceReplayBody.
     */
    private final long offset;

    public ReplayPromise(AbstractConferenceSdkService parent,
                         MediaService media,
                         AbstractConferenceSdkObservableProvider provider,
                         ConferenceInformation information,
                         EventBus bus,
                         String conferenceId,
                         long offset) {
        super(parent, media, provider, information, bus);
        this.conferenceId = conferenceId;
        this.offset = offset;
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {

                // This one instance is mutated below and is the one passed to joinConference, so
                // the flags and type set on it are what the join sees.
                final ConferenceInformation information = getConferenceInformation(conferenceId);
                // Both listener flags are set before the request is sent, so they are already in
                // place whether the request succeeds or fails; neither path below changes them
                // back.
                information.setListener(true);

                getParent().setListenerMode(false);

                HttpHelper.enqueue(getProvider().getReplayObservable(conferenceId, new SdkConferenceReplayBody(offset)),
                        new HttpCallback<ReplayConferenceEvent>() {
                            @Override
                            public void onSuccess(ReplayConferenceEvent result, Response<ReplayConferenceEvent> response) {
                                Log.d(TAG, "Success server answer for replaying mConference with id: " + conferenceId + "at offset: " + offset +
                                        " given := " + result.getConferenceId());

                                // The type has to be set before joinConference is called, because
                                // the join receives this same object.
                                information.setConferenceType(ConferenceSimpleState.REPLAY);

                                // The outer promise takes the join result as its own value, so a
                                // join that resolves false makes the replay resolve false even
                                // though the server accepted it.
                                joinConference(information)
                                        .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                                            @Override
                                            public void onCall(Boolean aBoolean, Solver<Object> innerSolver) {
                                                solver.resolve(aBoolean);
                                            }
                                        })
                                        .error(new ErrorPromise() {
                                            @Override
                                            public void onError(Throwable error) {
                                                // A failed join is turned into false after its stack
                                                // trace is printed. No error event is posted on this
                                                // path, unlike the HTTP failure below.
                                                error.printStackTrace();

                                                solver.resolve(false);
                                            }
                                        });
                            }

                            @Override
                            public void onFailure(Throwable e, Response<ReplayConferenceEvent> errorResponse) {

                                HttpException.dumpErrorResponse(errorResponse);
                                Log.d(TAG, "Failed to replay mConference");

                                // The throwable is passed through getParent().handleError before
                                // it goes into the error event, and the promise then resolves
                                // false instead of rejecting.
                                getEventBus().post(new ReplayConferenceErrorEvent(getParent().handleError(e)));

                                e.printStackTrace();

                                solver.resolve(false);
                            }
                        });
            }
        });
    }
}
