/*
 * Gson model for one entry in a follower or following list: user id, name, gender, location,
 * picture, talent counters and two relation flags. The flags are boxed Boolean, so they read null
 * when a response leaves them out, while the int counters read 0. Field order in the class does
 * not matter, since Gson matches by serialized name.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

public class FollowerFollowing {

    /**
     * Read from the "favouriting_you" key and exposed through getFollower and setFollower; null
     * when the key is absent.
     */
    @SerializedName("favouriting_you")
    private Boolean isFollower;

    /**
     * The talent_* counters are primitive ints, so a missing key gives 0.
     */
    @SerializedName("talent_likes")
    private int talentLikes;

    @SerializedName("talent_compliments")
    private int talentCompliments;

    @SerializedName("talent_listens")
    private int talentListens;

    @SerializedName("user_location")
    private String location;

    @SerializedName("user_name")
    private String name;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * the accessors above.
     */
    @SerializedName("user_id")
    int userId;

    public int getTalentCompliments() {
        return talentCompliments;
    }

    public int getTalentListens() {
        return talentListens;
    }

    public void setTalentListens(int talentListens) {
        this.talentListens = talentListens;
    }

    @SerializedName("gender")
    private String gender;


    public Boolean getFollower() {
        return isFollower;
    }

    public void setFollower(Boolean follower) {
        isFollower = follower;
    }

    public int getTalentLikes() {
        return talentLikes;
    }

    public void setTalentLikes(int talentLikes) {
        this.talentLikes = talentLikes;
    }


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getFollowing() {
        return isFollowing;
    }

    public void setFollowing(Boolean following) {
        isFollowing = following;
    }

    /**
     * Read from the "favourite" key and exposed through getFollowing and setFollowing; it is
     * independent of isFollower, so both can be true at once.
     */
    @SerializedName("favourite")
    private Boolean isFollowing;

    @SerializedName("profile_pic")
    private String profilePic;


    @SerializedName("talent_count")
    private int talentCount;


    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public int getTalentCount() {
        return talentCount;
    }

    public void setTalentCount(int talentCount) {
        this.talentCount = talentCount;
    }



    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
