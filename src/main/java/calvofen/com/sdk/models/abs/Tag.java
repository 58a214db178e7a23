/*
 * Read-only contract for a user's tag: its name, the contact and meeting ids it covers with their
 * counts, and creation and update timestamps.
 */
package calvofen.com.sdk.models.abs;

import java.util.List;

public interface Tag {
    List<String> getContactIds();

    int getContactSize();

    long getCreationTimestamp();

    List<String> getMeetingIds();

    int getMeetingSize();

    String getTag();

    long getUpdateTimestamp();

    String getUserId();
}
