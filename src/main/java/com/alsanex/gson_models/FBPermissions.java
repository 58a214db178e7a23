/*
 * Gson model wrapping a "data" array of PermissionItem entries, each a permission name with its
 * status; toString prints the whole list for debugging.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FBPermissions {

    @SerializedName("data")
    private List<PermissionItem> data;

    public List<PermissionItem> getData() {
        return data;
    }

    public void setData(List<PermissionItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return
                "FBPermissions{" +
                        "data = '" + data + '\'' +
                        "}";
    }
}
