/*
 * Wraps a reply whose groups key holds a list of Group; Gson sets the field directly, so the class
 * needs no setter.
 */
package com.alsanex.gson_models.group;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupList {
    @SerializedName("groups")
    List<Group> groupList;
    public List<Group> getGroupList() {
        return groupList;
    }
}
