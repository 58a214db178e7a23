package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Extra attributes of a meeting event; none are read by the app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetingAttributes {
    public MeetingAttributes() {
    }
}
