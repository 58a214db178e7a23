package calvofen.com.sdk.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error body the server sends with a failed request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CalvofenJsonError {
    private String error_code;
    private String error_reason;
    private String error_description;

    public CalvofenJsonError() {
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_reason() {
        return error_reason;
    }

    public void setError_reason(String error_reason) {
        this.error_reason = error_reason;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
