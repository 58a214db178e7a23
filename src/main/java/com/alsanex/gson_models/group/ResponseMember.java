/*
 * Parses a member listing reply: a group id and name, a string count and a list of users.
 * getCountInt gives the count as an int, and the raw count string has a setter but no getter.
 */
package com.alsanex.gson_models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.response.User;

import java.util.List;

public class ResponseMember {
    /**
     * "count": m,
     * "group_id": "123",
     * "group_name": "my circle",
     * "list": []
     */

    @Expose
    @SerializedName("group_id")
    private String group_id;
    @Expose
    @SerializedName("group_name")
    private String group_name;
    @SerializedName("count")
    String count;

    @Expose
    @SerializedName("list")
    private List<User> userList;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    /**
     * A null count or any text parseInt rejects, such as 7a or an out-of-range number, gives 0; 42
     * gives 42.
     */
    public int getCountInt() {
        int parsedCount = 0;
        try {
            if (count != null) {
                parsedCount = Integer.parseInt(count);
            }

        } catch (NumberFormatException e) {
        }
        return parsedCount;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }
}
