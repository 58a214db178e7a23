package com.alsanex.about_me.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model shared by user/about-me and the app-data lists (interests, relationship statuses,
 * usage reasons); each call fills only its own key, the others stay null.
 */
public final class ResponseAboutMe implements Serializable {
    @SerializedName("about_me")
    private AboutMe aboutMe;
    @SerializedName("interests")
    private List<Interest> interests;
    @SerializedName("relationship_statuses")
    private List<RelationshipStatus> relationshipStatuses;
    @SerializedName("ot_usage_reasons")
    private List<OTUsageReason> otUsageReasons;

    public final AboutMe getAboutMe() {
        return this.aboutMe;
    }

    public final List<Interest> getInterests() {
        return this.interests;
    }

    public final List<RelationshipStatus> getRelationshipStatuses() {
        return this.relationshipStatuses;
    }

    public final List<OTUsageReason> getOtUsageReasons() {
        return this.otUsageReasons;
    }
}
