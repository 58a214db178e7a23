/*
 * Reads a response that holds a count and the list of Notification objects under notifications.
 * The count is taken straight from the JSON and is not computed from the list, so nothing here
 * keeps the two in agreement. A missing notifications key leaves the list null.
 */
package com.alsanex.gson_models.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationResponse {
    @SerializedName("count")
    private int count;
    @SerializedName("notifications")
    private ArrayList<Notification> notificationArrayList;

    public int getCount() {
        return count;
    }

    public ArrayList<Notification> getNotificationArrayList() {
        return notificationArrayList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNotificationArrayList(ArrayList<Notification> notificationArrayList) {
        this.notificationArrayList = notificationArrayList;
    }
}
