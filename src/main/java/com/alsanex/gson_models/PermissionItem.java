/*
 * Gson model for one permission entry, holding a permission name and its status, both kept as
 * plain strings.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

public class PermissionItem {

    @SerializedName("status")
    private String status;

    @SerializedName("permission")
    private String permission;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Prints permission first and status second, the reverse of the field order, each wrapped in
     * single quotes.
     */
    @Override
    public String toString() {
        return
                "PermissionItem{" +
                        "permission = '" + permission + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
