package calvofen.com.sdk.models.abs;

/**
 * An invitation to a conference, from a user's profile, valid until a countdown ends.
 */
public interface Invitation {
    long getCountDownTimestamp();

    UserProfile getProfile();
}
