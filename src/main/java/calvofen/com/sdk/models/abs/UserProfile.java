/*
 * Read-only contract for a user's profile: names, a contact email plus a list of Email entries,
 * company, job and location fields, photo and presence, profile type, tags, and editable, validity
 * and pro flags.
 */
package calvofen.com.sdk.models.abs;

import java.util.List;

import calvofen.com.sdk.models.Email;

public interface UserProfile {
    String getCallLocalPart();

    String getCity();

    String getCompany();

    String getCountry();

    String getEmail();

    List<Email> getEmails();

    String getFirstName();

    String getJobTitle();

    String getLastName();

    String getNickName();

    String getPhotoId();

    String getPresenceStatus();

    String getProfileType();

    String getStatusPhrase();

    List<String> getTags();

    String getUserId();

    boolean isEditable();

    boolean isObjectValid();

    boolean isPro();
}
