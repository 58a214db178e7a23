// Stand-in for Applozic ApiResponse (Applozic SDK not served).
package com.applozic.mobicomkit.feed;

public class ApiResponse {
    private String status;
    private String response;

    public ApiResponse(String status, String response) {
        this.status = status;
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }
}
