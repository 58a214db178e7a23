package calvofen.com.sdk.core.abs;

import android.util.Log;

import com.calvofen.android.media.MediaSDK;
import com.calvofen.android.media.peer.SdpMessage;

import java.util.List;

import eu.codlab.simplepromise.Promise;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * One conference operation of the service, built as a promise. It keeps what the service handed
 * it (the service itself, media, server calls, the conference information of the moment, the bus)
 * and reaches the service's internals through the protected helpers below.
 */
public abstract class AbstractPromiseable<TYPE> {
    private final AbstractConferenceSdkService parent;
    private final MediaService mediaService;
    private final AbstractConferenceSdkObservableProvider provider;
    private final ConferenceInformation information;
    private final EventBus eventBus;

    public AbstractPromiseable(AbstractConferenceSdkService parent,
                               MediaService mediaService,
                               AbstractConferenceSdkObservableProvider provider,
                               ConferenceInformation information,
                               EventBus eventBus) {
        this.parent = parent;
        this.mediaService = mediaService;
        this.provider = provider;
        this.information = information;
        this.eventBus = eventBus;
    }

    public abstract Promise<TYPE> createPromise();

    protected AbstractConferenceSdkService getParent() {
        return parent;
    }

    protected MediaService getMediaService() {
        return mediaService;
    }

    protected AbstractConferenceSdkObservableProvider getProvider() {
        return provider;
    }

    protected ConferenceInformation getInformation() {
        return information;
    }

    protected EventBus getEventBus() {
        return eventBus;
    }

    protected boolean hasMedia() {
        return mediaService.hasMedia();
    }

    protected MediaSDK getMedia() {
        return mediaService.getMedia();
    }

    protected boolean isInConference() {
        return parent.isInConference();
    }

    protected boolean isSDK() {
        return parent.isSDK();
    }

    protected CalvofenSdkTemplate getCalvofenSDK() {
        return parent.getCalvofenSDK();
    }

    protected void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    protected void joinLock() {
        parent.joinLock();
    }

    protected void joinUnlock() {
        parent.joinUnlock();
    }

    protected void setIsInConference(boolean value) {
        parent.setIsInConference(value);
    }

    protected ConferenceInformation getConferenceInformation(String conferenceId) {
        return parent.getConferenceInformation(conferenceId);
    }

    protected ConferenceInformation createOrSetConferenceWithParams(String conferenceId, String conferenceAlias) {
        return parent.createOrSetConferenceWithParams(conferenceId, conferenceAlias);
    }

    protected void setCurrentConferenceIfNotInPreviousConference(ConferenceInformation information) {
        parent.setCurrentConferenceIfNotInPreviousConference(information);
    }

    protected Promise<Boolean> joinConference(ConferenceInformation information) {
        return parent.joinConference(information);
    }

    protected void closeMedia() {
        parent.closeMedia();
    }

    protected void sendTimeoutCallbacks() {
        parent.sendTimeoutCallbacks();
    }

    protected void removeTimeoutCallbacks() {
        parent.removeTimeoutCallbacks();
    }

    protected Promise<Boolean> createVideoAnswer(String userId, OfferDescription description, List<OfferCandidate> candidates) {
        return parent.createVideoAnswer(userId, description, candidates);
    }

    protected DefaultConferenceUser updateConferenceParticipants(String userId, ConferenceUserStatus status) {
        return parent.updateConferenceParticipants(userId, status);
    }

    protected Promise<Integer> answer(String userId, SdpMessage description) {
        return parent.answer(userId, description);
    }
}
