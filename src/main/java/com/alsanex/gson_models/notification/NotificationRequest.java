/*
 * Carries two integers, user_id and page, for a JSON body. Gson serializes these package-private
 * fields just as it would public ones, and a field that was never set is sent as 0.
 */
package com.alsanex.gson_models.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
    @SerializedName("user_id")
    int userId;

    @SerializedName("page")
    int page;

    public int getPage() {
        return page;
    }

    public int getUserId() {
        return userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
