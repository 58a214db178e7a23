/*
 * Contract for a meeting whose participant profiles are typed by UP. It exposes conference infos,
 * events, tags, settings and read state, plus a sort() operation whose effect belongs to the
 * implementing class.
 */
package calvofen.com.sdk.models.abs;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultConferenceInfos;

public interface Meeting<UP extends UserProfile> {

    DefaultConferenceInfos getConferenceInfos();

    List<? extends MeetingEvent> getEvents();

    MeetingEvent getLastMeetingEvent();

    long getLastRead();

    String getMeetingId();

    String getMeetingType();

    int getNbSharedFile();

    List<UP> getProfiles();

    String getSettings();

    List<String> getTags();

    boolean isObjectValid();

    MeetingEvent lastEvent();

    String name();

    void sort();

    String title();
}
