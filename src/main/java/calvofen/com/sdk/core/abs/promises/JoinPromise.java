/*
 * Joins a conference, first logging the selected user back in when the socket is closed.
 * createPromise builds joinPromise, which works under the join lock: it sets up the conference
 * information and resolves at once if this conference is already joining or joined. Otherwise it
 * marks the service as in a conference, posts pre-join and creation events, sets the state to
 * JOINING and delegates to joinConference. If the instance reports no open socket, the returned
 * promise instead runs logCurrentlySelectedUserWithChain first and then relays joinPromise's
 * result.
 */
package calvofen.com.sdk.core.abs.promises;

import android.util.Log;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.core.ConferenceSimpleState;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.abs.information.ConferenceState;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.events.success.ConferencePreJoinedEvent;
import calvofen.com.sdk.models.impl.DefaultConference;

public class JoinPromise extends AbstractPromiseable<Boolean> {
    private static final String TAG = JoinPromise.class.getSimpleName();
    /**
     * SDK instance, used here for the socket check and the re-login chain.
     */
    private final CalvofenSdkTemplate instance;

    private final String conferenceId;
    /**
     * Listener flag, copied onto the conference information before the join proceeds.
     */
    private final boolean listener;

    public JoinPromise(AbstractConferenceSdkService parentSdk, MediaService parentMedia, AbstractConferenceSdkObservableProvider subService, ConferenceInformation information, EventBus eventBus, CalvofenSdkTemplate instance, String conferenceId, boolean listener) {
        super(parentSdk, parentMedia, subService, information, eventBus);
        this.instance = instance;
        this.conferenceId = conferenceId;
        this.listener = listener;
    }

    @Override
    public Promise<Boolean> createPromise() {
        final Promise<Boolean> joinPromise = new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                // joinLock and joinUnlock bracket the check-and-mark section. Both exit paths, the
                // early resolve and the normal path, unlock before leaving, so any new early
                // return must unlock too.
                joinLock();

                Log.d(TAG, "Listener mode set to " + listener);
                final ConferenceInformation information = createOrSetConferenceWithParams(conferenceId, null);

                information.setListener(listener);

                // Id of the conference the parent service currently holds, compared below to
                // detect a repeat join.
                final String local_conference_id = getParent().getConferenceId();

                ConferenceInformation current_information = getConferenceInformation(conferenceId);

                // Becomes true only when stored information exists for this id and its state is
                // JOINING or JOINED.
                boolean joining = false;

                if (null != current_information) {
                    ConferenceState current_state = current_information.getConferenceState();

                    if (ConferenceState.JOINING.equals(current_state) ||
                            ConferenceState.JOINED.equals(current_state)) {
                        joining = true;
                    }
                }

                // The shortcut needs all three conditions: a non-null parent id, equal to this id,
                // with a joining or joined state. Example: parent holds "x" in state JOINED, so
                // join("x") resolves true with no new join, while join("y") proceeds.
                if (null != local_conference_id && local_conference_id.equals(conferenceId) && joining) {
                    Log.d(TAG, "onCall: join the conference " + conferenceId + " // invalid call ! already calling it");
                    Log.d(TAG, "onCall: btw, the current " + conferenceId + " state is := " + current_information.getConferenceState());

                    //keep going!
                    solver.resolve(true);
                    joinUnlock();
                    return;
                }

                // The in-conference flag is set before any events are posted or the join starts.
                setIsInConference(true);

                final DefaultConference conference = current_information.getConference();

                Log.d(TAG, "Attempting to join conference alias:=" + conference.getConferenceAlias() + " conferenceId:=" + conferenceId);
                Log.d(TAG, "onNext: having conference");

                getEventBus().post(new ConferencePreJoinedEvent(conferenceId, conference.getConferenceAlias()));

                // The state becomes JOINING while the lock is still held. A later call for this id
                // can then take the shortcut above once the parent's conference id also matches.
                information.setConferenceState(ConferenceState.JOINING);

                information.setConferenceType(ConferenceSimpleState.CONFERENCE);

                Log.d(TAG, "onNext: join with := " + conference.getConferenceId() + " " + conference.getConferenceAlias());
                joinUnlock();

                getEventBus().post(new ConferenceCreationSuccess(conferenceId, conference.getConferenceAlias()));

                setCurrentConferenceIfNotInPreviousConference(information);

                // The result of joinConference is relayed. Its boolean resolves this promise, and
                // any error is printed and becomes resolve(false), so this step never makes
                // joinPromise reject.
                joinConference(information)
                        .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                            @Override
                            public void onCall(Boolean value, Solver<Object> s) {
                                solver.resolve(value);
                            }
                        })
                        .error(new ErrorPromise() {
                            @Override
                            public void onError(Throwable error) {
                                error.printStackTrace();
                                solver.resolve(false);
                            }
                        });
            }
        });

        // The socket is checked when createPromise is called, not when the returned promise runs.
        if (!instance.isSocketOpen()) {
            return new Promise<>(new PromiseSolver<Boolean>() {
                @Override
                public void onCall(final Solver<Boolean> solver) {
                    Log.d(TAG, "onCall: joining but the socket is disconnected");
                    // The login result is only logged: joinPromise's outcome is awaited whether
                    // loggedIn is true or false. Only a login error rejects the outer promise.
                    instance.logCurrentlySelectedUserWithChain()
                            .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                                @Override
                                public void onCall(final Boolean loggedIn, Solver s) {
                                    Log.d(TAG, "onCall: connection ? " + loggedIn);
                                    // joinPromise's result is read only after the login step
                                    // completes. An error from it rejects the outer promise with
                                    // the same throwable.
                                    joinPromise
                                            .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                                                @Override
                                                public void onCall(final Boolean joined, Solver<Object> s) {
                                                    Log.d(TAG, "onCall: join ok? " + joined);
                                                    solver.resolve(joined);
                                                }
                                            })
                                            .error(new ErrorPromise() {
                                                @Override
                                                public void onError(Throwable t) {
                                                    Log.d(TAG, "onError: join ko");
                                                    solver.reject(t);
                                                }
                                            })
                                    ;
                                }
                            })
                            .error(new ErrorPromise() {
                                @Override
                                public void onError(Throwable t) {
                                    solver.reject(t);
                                }
                            })
                    ;
                }
            });
        }

        return joinPromise;
    }
}
