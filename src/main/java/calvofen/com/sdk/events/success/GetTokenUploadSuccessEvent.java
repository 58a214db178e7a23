package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * The server's answer to an upload token request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenUploadSuccessEvent extends SuccessEvent {
    private String uploadToken;

    public GetTokenUploadSuccessEvent() {
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
