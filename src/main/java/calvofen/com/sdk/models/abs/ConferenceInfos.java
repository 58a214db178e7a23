/*
 * Read-only contract for a conference's descriptive data: identifiers, type, description, host and
 * port, location, slot count, owner, security token, summary and creation timestamp.
 */
package calvofen.com.sdk.models.abs;

public interface ConferenceInfos {
    String getConferenceAlias();

    String getConferenceId();

    String getConferenceType();

    String getDescription();

    String getHost();

    String getLocation();

    int getMaxAvailableSlots();

    String getMeetId();

    String getMeetingId();

    String getOwnerId();

    String getPort();

    String getSecurityToken();

    String getSummary();

    String getThirdPartyId();

    long getTimeStamp();
}
