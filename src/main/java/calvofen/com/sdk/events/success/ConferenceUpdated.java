/*
 * Jackson-mapped event for a conference status update, registered under the type name
 * ConferenceStatusUpdated, with unknown JSON properties ignored. Jackson fills the fields through
 * the setters. getParticipants turns the stored SdkParticipant list into new DefaultConferenceUser
 * objects on every call, so changes to the returned list never reach this object.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.SdkParticipant;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * Conference status has been updated
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ConferenceStatusUpdated")
public class ConferenceUpdated extends Event
{
    private String conferenceAlias;

    private String conferenceId;

    private boolean isLive;

    private List<SdkParticipant> participants;

    private long startTimestamp;

    public String getConferenceAlias()
    {
        return conferenceAlias;
    }

    public String getConferenceId()
    {
        return conferenceId;
    }

    /**
     * Builds a new list on each call, and a null participants field gives an empty list rather
     * than null. Every participant must have non-null metadata, because its external name and
     * photo URL are read to build the UserInfo.
     */
    public List<DefaultConferenceUser> getParticipants()
    {
        List<DefaultConferenceUser> list = new ArrayList<>();

        if (null != this.participants)
        {
            for (SdkParticipant user : this.participants)
            {
                // The user id is passed both as the first constructor argument and inside the
                // UserInfo, and the second argument is always null.
                DefaultConferenceUser conferenceUser = new DefaultConferenceUser(
                        user.getUserId(), // id
                        null,
                        new UserInfo(user.getMetadata().getExternalName(), user.getUserId(), user.getMetadata().getExternalPhotoUrl())
                );
                conferenceUser.setStatus(user.getStatus());
                list.add(conferenceUser);
            }
        }

        return list;
    }

    public long getStartTimestamp()
    {
        return startTimestamp;
    }

    /**
     * Returns the same string as the JsonTypeName annotation, so the reported type matches the
     * name used for mapping.
     */
    @Override
    public String getType()
    {
        return "ConferenceStatusUpdated";
    }

    public boolean isLive()
    {
        return isLive;
    }

    public void setConferenceAlias(String conferenceAlias)
    {
        this.conferenceAlias = conferenceAlias;
    }

    public void setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
    }

    /**
     * setIsLive and setLive write the same flag, so input under either property name "isLive" or
     * "live" sets it.
     */
    public void setIsLive(boolean live)
    {
        isLive = live;
    }

    public void setLive(boolean live)
    {
        isLive = live;
    }

    public void setParticipants(List<SdkParticipant> participants)
    {
        this.participants = participants;
    }

    public void setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

}
