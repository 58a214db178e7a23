package com.alsanex.retrofit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The backend's error body: {"error_code": n, "error_message": "..."}.
 */
public class APIError implements Serializable {

    @SerializedName("error_code")
    private int code;

    @SerializedName("error_message")
    private String message;

    public APIError() {
    }

    public APIError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
