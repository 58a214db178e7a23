/*
 * Invites a list of user ids into a conference with one HTTP request and reports a result per
 * invited user. createPromise re-arms the timeout callbacks, builds an SdkConferenceInvitation
 * from the ids and enqueues it through the provider. On HTTP 200 it marks each invited user other
 * than the local user as IN_PROGRESS among the conference participants, posts a
 * ConferenceRefreshedEvent for each and resolves with the list. Request failures and a null
 * conference id post a failed AddConferenceParticipantResultEvent and reject.
 */
package calvofen.com.sdk.core.abs.promises;

import android.util.Log;

import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.success.AddConferenceParticipantResultEvent;
import calvofen.com.sdk.events.success.ConferenceRefreshedEvent;
import calvofen.com.sdk.json.SdkConferenceInvitation;
import calvofen.com.sdk.models.ConferenceUserStatus;

public class InvitePromise extends AbstractPromiseable<List<ConferenceRefreshedEvent>> {

    private final String TAG = InvitePromise.class.getSimpleName();

    /**
     * Ids to invite. They are copied into fresh lists only when the promise runs.
     */
    private final List<String> ids;
    /**
     * Target conference id. When it is null the promise rejects without sending a request.
     */
    private final String conferenceId;

    public InvitePromise(AbstractConferenceSdkService parentSdk, MediaService parentMedia, AbstractConferenceSdkObservableProvider subService, ConferenceInformation information, EventBus eventBus, String conferenceId, List<String> ids) {
        super(parentSdk, parentMedia, subService, information, eventBus);
        this.ids = ids;
        this.conferenceId = conferenceId;
    }

    @Override
    public Promise<List<ConferenceRefreshedEvent>> createPromise() {
        return new Promise<>(new PromiseSolver<List<ConferenceRefreshedEvent>>() {
            @Override
            public void onCall(final Solver<List<ConferenceRefreshedEvent>> solver) {
                removeTimeoutCallbacks(); //removes previous callbacks
                sendTimeoutCallbacks();

                boolean is_sdk = isSDK();
                final List<String> external_ids = new ArrayList<>();
                // In SDK mode only external ids are sent and internal_ids stays null. Otherwise
                // the same ids go in both lists, e.g. ids [a, b] gives internal [a, b] and
                // external [a, b].
                final List<String> internal_ids = is_sdk ? null : new ArrayList<String>();

                external_ids.addAll(ids);

                if (!is_sdk) {
                    internal_ids.addAll(ids);
                }

                if (null != conferenceId) {
                    HttpHelper.enqueue(getProvider().getInviteObservable(conferenceId,
                            new SdkConferenceInvitation(internal_ids, external_ids)), new HttpCallback<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody value, Response<ResponseBody> response) {
                            List<ConferenceRefreshedEvent> list = new ArrayList<>();

                            // The result event is posted before the body is read, and it is true
                            // only for exactly 200. Any other code reaching onSuccess, e.g. 204,
                            // reports false, and the promise resolves with an empty list.
                            getEventBus().post(new AddConferenceParticipantResultEvent(response.code() == 200));
                            try {
                                // The body is read only for the debug log. An IOException is
                                // printed and does not stop resolution.
                                final String result = response.body().string();
                                Log.d( TAG, "onNext: " + result );
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (response.code() == 200) {
                                for (String id : external_ids) {
                                    // The local user, matched against CalvofenPreferences.id(), is
                                    // skipped so no refresh event is produced for oneself.
                                    // Inviting [self, a] yields one event, for a.
                                    if (id.equals(CalvofenPreferences.id()))
                                        continue;
                                    Log.d( TAG, "Conference participant with id: " + id + " invited" );
                                    ConferenceRefreshedEvent conferenceRefreshedEvent = new ConferenceRefreshedEvent(id,
                                            updateConferenceParticipants(id, ConferenceUserStatus.IN_PROGRESS));
                                    getEventBus().post(conferenceRefreshedEvent);
                                    list.add(conferenceRefreshedEvent);
                                }
                            }
                            solver.resolve(list);
                        }

                        @Override
                        public void onFailure(Throwable e, Response<ResponseBody> response) {
                            HttpException.dumpErrorResponse(response);
                            e.printStackTrace();
                            // handleError converts the throwable for the result event, which is
                            // marked unsuccessful.
                            getEventBus().post(new AddConferenceParticipantResultEvent(getParent().handleError(e), false));

                            solver.reject(e);
                        }
                    });
                } else {
                    try {
                        // Throwing and catching at once routes the missing-conference case through
                        // handleError, like an HTTP failure. Listeners get the same kind of failed
                        // result event, and the promise rejects with the IllegalStateException.
                        throw new IllegalStateException("You're not in a conference");
                    } catch (Exception e) {
                        getEventBus().post(new AddConferenceParticipantResultEvent(getParent().handleError(e), false));
                        solver.reject(e);
                    }
                }
            }
        });
    }
}
