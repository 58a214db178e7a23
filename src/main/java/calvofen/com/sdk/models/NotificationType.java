package calvofen.com.sdk.models;

public enum NotificationType {

    /*
    All message matter for the User
     */
    ALL("ALL"),

    /*
     Only message that mention the User
      */
    MENTIONED("MENTIONED"),

    /*
    No notification
     */
    NONE("NONE");


    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    /**
     * Unknown ids fall back to ALL instead of null. A null id throws NullPointerException from the
     * switch.
     */
    public static NotificationType fromId(String id) {

        switch (id) {
            case "ALL":
                return ALL;
            case "MENTIONED":
                return MENTIONED;
            case "NONE":
                return NONE;
        }
        return ALL;
    }

    public String value() {
        return value;
    }

}
