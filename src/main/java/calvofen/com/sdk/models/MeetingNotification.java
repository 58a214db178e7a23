/*
 * Lists three meeting notification levels, each tied to a wire string that can differ from the
 * constant's name.
 */
package calvofen.com.sdk.models;

public enum MeetingNotification {
    ALL_NOTIFICATION("ALL_NOTIFICATION"),
    NO_NOTIFICATION("NONE_NOTIFICATION"),
    MENTION_NOTIFICATION("MENTIONNED_NOTIFICATION");

    private String _name;

    private MeetingNotification(){}

    private MeetingNotification(String name){
        _name = name;
    }

    /**
     * Maps a wire string back to its constant, so fromName(c.getName()) returns c for each of the
     * three. Unknown text gives null, and a null argument throws NullPointerException.
     */
    public static MeetingNotification fromName(String name){
        switch (name){
            case "MENTIONNED_NOTIFICATION":
                return MENTION_NOTIFICATION;
            case "NONE_NOTIFICATION":
                return NO_NOTIFICATION;
            case "ALL_NOTIFICATION":
                return ALL_NOTIFICATION;
            default:
                return null;

        }
    }

    public String getName(){
        return _name;
    }
}
