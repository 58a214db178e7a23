package calvofen.com.sdk.models.abs;

/**
 * A contact of the local user.
 */
public interface Contact {
    String getContactId();

    UserProfile getProfile();
}
