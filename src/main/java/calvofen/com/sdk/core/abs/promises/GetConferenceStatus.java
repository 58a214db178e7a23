/*
 * Fetches the current conference's user statuses over HTTP and keeps only the users whose status
 * is connecting. createPromise builds a promise whose solver reads the conference from the shared
 * ConferenceInformation, enqueues the status request and settles from the HTTP callback. On either
 * outcome a ConferenceUsersInvitedEvent is posted on the event bus before the promise settles, so
 * bus subscribers and promise consumers see the same result. On failure that event carries a null
 * list and the promise rejects.
 */
package calvofen.com.sdk.core.abs.promises;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import retrofit2.Response;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.success.ConferenceUsersInvitedEvent;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * Its result is the filtered connecting-user event, not the raw status response.
 */
public class GetConferenceStatus extends AbstractPromiseable<ConferenceUsersInvitedEvent> {

    public GetConferenceStatus(AbstractConferenceSdkService parentSdk, MediaService parentMedia, AbstractConferenceSdkObservableProvider subService, ConferenceInformation information, EventBus eventBus) {
        super(parentSdk, parentMedia, subService, information, eventBus);
    }

    @Override
    public Promise<ConferenceUsersInvitedEvent> createPromise() {
        return new Promise<>(new PromiseSolver<ConferenceUsersInvitedEvent>() {
            @Override
            public void onCall(final Solver<ConferenceUsersInvitedEvent> solver) {
                // The conference is read when the promise runs, not at construction, so it
                // reflects whatever the shared information holds at that moment.
                final ConferenceInformation information = getInformation();
                final DefaultConference conference = information.getConference();

                HttpHelper.enqueue(getProvider().getConferenceStatusObservable(conference.getConferenceId()), new HttpCallback<GetConferenceStatusEvent>() {
                    @Override
                    public void onFailure(Throwable t, Response<GetConferenceStatusEvent> response) {
                        HttpException.dumpErrorResponse(response);
                        log("Error while retrieving connecting users");
                        // The null-list event lets bus listeners learn of the failure, while the
                        // solver still rejects with the original throwable.
                        getEventBus().post(new ConferenceUsersInvitedEvent(null));
                        solver.reject(t);
                    }

                    @Override
                    public void onSuccess(GetConferenceStatusEvent event, Response<GetConferenceStatusEvent> response) {

                        // A missing user list counts as no users, so none are connecting.
                        Iterable<DefaultConferenceUser> invitedParticipants = Iterables.filter(null == event.getConferenceUsers() ? Collections.<DefaultConferenceUser>emptyList() : event.getConferenceUsers(),
                                new Predicate<DefaultConferenceUser>() {
                                    @Override
                                    public boolean apply(DefaultConferenceUser input) {
                                        // The status is compared with the enum constant's toString
                                        // ignoring case. Iterables.filter is lazy, so this
                                        // predicate runs each time the resulting iterable is
                                        // walked, not once here.
                                        return input.getStatus().equalsIgnoreCase(ConferenceUserStatus.CONNECTING.toString());
                                    }
                                });
                        log("Successfully retrieved connecting users");
                        // The event wraps the lazy filtered view, so each later iteration
                        // re-filters the event's user list.
                        ConferenceUsersInvitedEvent invitedParticipantsEvent = new ConferenceUsersInvitedEvent(invitedParticipants);
                        getEventBus().post(invitedParticipantsEvent);
                        solver.resolve(invitedParticipantsEvent);
                    }
                });
            }
        });
    }
}
