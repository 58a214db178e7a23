/*
 * Maps the JSON key "tags" to a GroupTags, which Gson fills by reflection since no setter exists.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileTags {


    @Expose
    @SerializedName("tags")
    GroupTags groupTag;

    public GroupTags getGroupTag() {
        return groupTag;
    }

}
