// Stand-in for the maker's conference UI toolkit (com.calvofen.toolkit, not served): told when a participant is selected or unselected in a participant view.
package com.calvofen.toolkit.utils;

import com.calvofen.android.media.MediaStream;

import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public interface IParticipantViewListener {
    void onParticipantSelected(DefaultConferenceUser conferenceUser, MediaStream mediaStream);

    void onParticipantUnselected(DefaultConferenceUser conferenceUser);
}
