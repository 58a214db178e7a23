package com.alsanex.retrofit;

/**
 * The backend's error body under the name some callers use; see APIError.
 */
public class ApiError extends APIError {

    public ApiError() {
    }

    public ApiError(int code, String message) {
        super(code, message);
    }
}
