package com.alsanex.retrofit;

/**
 * The backend's error body under the name some callers use; see APIError.
 */
public class ErrorResponse extends APIError {

    public ErrorResponse() {
    }

    public ErrorResponse(int code, String message) {
        super(code, message);
    }
}
