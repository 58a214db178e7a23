/*
 * Describes a group, either as returned by the server or as built locally through its
 * constructors. Most scalar values arrive as strings, including flags such as is_join and
 * is_verified and counts such as members_count; only userId, user_role and who_can_verify are
 * ints. A Group nests a list of child groups, three Tag lists and two Questionnaire lists. The
 * field initializer defaults survive Gson parsing only because the class declares a no-arg
 * constructor, and the two shorter constructors fill just a few fields.
 */
package com.alsanex.gson_models.group;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.tags.Tag;

import java.io.Serializable;
import java.util.List;

@Keep
public class Group implements Serializable {

    @Expose
    @SerializedName("opentalks")
    private String opentalks;

    @Expose
    @SerializedName("group_id")
    private String group_id;

    @Expose
    @SerializedName("approved_by")
    private String approvedBy;

    /**
     * The field name says circle, but the key is group_passcode, the same key that
     * PasscodeAvailable reads.
     */
    @Expose
    @SerializedName("group_passcode")
    private String circlePasscode;

    /**
     * A list of the enclosing type, so a Group can carry child groups; it stays null when the key
     * is absent, because the initializer sets null.
     */
    @Expose
    @SerializedName("groups")
    private List<Group> groupList = null;

    @Expose
    @SerializedName("group_type")
    private String groupType;

    @Expose
    @SerializedName("group_category_id")
    private String group_category_id;

    @Expose
    @SerializedName("group_category_name")
    private String group_category_name;

    @Expose
    @SerializedName("group_description")
    private String group_description;

    @Expose
    @SerializedName("group_logo")
    private String group_logo;

    @Expose
    @SerializedName("group_name")
    private String group_name;

    @Expose
    @SerializedName("invitation_link")
    private String invitation_link;

    @Expose
    @SerializedName("invited_by")
    private String invitedBy;

    /**
     * isDefaultVerified and the is_* flags below are strings, so their meaning depends on the text
     * the server sends, and callers must compare strings rather than test booleans.
     */
    @Expose
    @SerializedName("is_default_verified")
    private String isDefaultVerified;

    @Expose
    @SerializedName("is_join")
    private String is_join;

    @Expose
    @SerializedName("is_question")
    private String is_question;

    @Expose
    @SerializedName("is_requested")
    private String is_requested;

    /**
     * is_tag and is_tags are two separate keys mapped to two separate fields; setting one does not
     * touch the other.
     */
    @Expose
    @SerializedName("is_tag")
    private String is_tag;

    @Expose
    @SerializedName("is_tags")
    private String is_tags;

    @Expose
    @SerializedName("is_validation")
    private String is_validation;

    @Expose
    @SerializedName("is_verified")
    private String is_verified;

    @Expose
    @SerializedName("minutes_talked")
    private String minutes_talked;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * totalNoOfMembers and members_count come from different keys, and this class does not keep
     * them in step.
     */
    @Expose
    @SerializedName("total_no_of_members")
    private String totalNoOfMembers;

    /**
     * An int, so a missing user_id reads as 0 rather than null.
     */
    @Expose
    @SerializedName("user_id")
    private int userId;

    /**
     * Starts at -1, which stays in place when the reply omits user_role, so it differs from a role
     * of 0 that was actually sent; this works only because Gson calls the no-arg constructor,
     * which runs the initializers.
     */
    @Expose
    @SerializedName("user_role")
    private int user_role = -1;

    /**
     * Uses the same -1 default as user_role, which stays in place when who_can_verify is absent.
     */
    @Expose
    @SerializedName("who_can_verify")
    private int who_can_verify = -1;

    /**
     * members_count and members_invited default to the string "0" when their keys are missing, so
     * parsing them never meets null because of an omitted key; an explicit JSON null still sets
     * them to null.
     */
    @Expose
    @SerializedName("members_count")
    private String members_count = "0";

    @Expose
    @SerializedName("members_invited")
    private String members_invited = "0";

    /**
     * The tag lists start as null, not empty, so each getter may return null when its key is
     * absent.
     */
    @Expose
    @SerializedName("tags")
    private List<Tag> tagList = null;

    /**
     * givers and seekers use the same Tag type as tagList but are read from their own keys.
     */
    @Expose
    @SerializedName("givers")
    private List<Tag> givers = null;

    @Expose
    @SerializedName("seekers")
    private List<Tag> seekers = null;

    /**
     * questionnaire and answers both hold Questionnaire items; answers is accessed as qAList
     * through getqAList and setqAList.
     */
    @Expose
    @SerializedName("questionnaire")
    private List<Questionnaire> questionnaire = null;

    @Expose
    @SerializedName("answers")
    private List<Questionnaire> qAList = null;

    @Expose
    @SerializedName("user_type")
    private String user_type;

    /**
     * Gson creates instances through this no-arg constructor, so the -1 and "0" initializers
     * apply; if it were removed, leaving only the constructors with arguments, Gson would allocate
     * objects without running the initializers, and those fields would start at 0 and null.
     */
    public Group() {
    }

    public String getApprovedBy() {
        return this.approvedBy;
    }

    public String getCirclePasscode() {
        return this.circlePasscode;
    }

    public List<Tag> getGivers() {
        return this.givers;
    }

    public List<Group> getGroupList() {
        return this.groupList;
    }

    public String getGroupType() {
        return this.groupType;
    }

    public String getGroup_category_id() {
        return this.group_category_id;
    }

    public String getGroup_category_name() {
        return this.group_category_name;
    }

    public String getGroup_description() {
        return this.group_description;
    }

    public String getGroup_id() {
        return this.group_id;
    }

    public String getGroup_logo() {
        return this.group_logo;
    }

    public String getGroup_name() {
        return this.group_name;
    }

    public String getInvitation_link() {
        return this.invitation_link;
    }

    public String getInvitedBy() {
        return this.invitedBy;
    }

    public String getIsDefaultVerified() {
        return this.isDefaultVerified;
    }

    public String getIs_join() {
        return this.is_join;
    }

    public String getIs_question() {
        return this.is_question;
    }

    public String getIs_requested() {
        return this.is_requested;
    }

    public String getIs_tag() {
        return this.is_tag;
    }

    public String getIs_tags() {
        return this.is_tags;
    }

    public String getIs_validation() {
        return this.is_validation;
    }

    public String getIs_verified() {
        return this.is_verified;
    }

    public String getMembers_count() {
        return this.members_count;
    }

    public String getMembers_invited() {
        return this.members_invited;
    }

    public String getMinutes_talked() {
        return this.minutes_talked;
    }

    public String getOpentalks() {
        return this.opentalks;
    }

    public List<Questionnaire> getQuestionnaire() {
        return this.questionnaire;
    }

    public List<Tag> getSeekers() {
        return this.seekers;
    }

    public String getStatus() {
        return this.status;
    }

    public List<Tag> getTagList() {
        return this.tagList;
    }

    public String getTotalNoOfMembers() {
        return this.totalNoOfMembers;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getUser_role() {
        return this.user_role;
    }

    public String getUser_type() {
        return this.user_type;
    }

    public int getWho_can_verify() {
        return this.who_can_verify;
    }

    public List<Questionnaire> getqAList() {
        return this.qAList;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setCirclePasscode(String circlePasscode) {
        this.circlePasscode = circlePasscode;
    }

    public void setGivers(List<Tag> givers) {
        this.givers = givers;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroup_category_id(String group_category_id) {
        this.group_category_id = group_category_id;
    }

    public void setGroup_category_name(String group_category_name) {
        this.group_category_name = group_category_name;
    }

    public void setGroup_description(String group_description) {
        this.group_description = group_description;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setInvitation_link(String invitation_link) {
        this.invitation_link = invitation_link;
    }

    public void setInvitedBy(String invitedBy) {
        this.invitedBy = invitedBy;
    }

    public void setIsDefaultVerified(String isDefaultVerified) {
        this.isDefaultVerified = isDefaultVerified;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public void setIs_question(String is_question) {
        this.is_question = is_question;
    }

    public void setIs_requested(String is_requested) {
        this.is_requested = is_requested;
    }

    public void setIs_tag(String is_tag) {
        this.is_tag = is_tag;
    }

    public void setIs_tags(String is_tags) {
        this.is_tags = is_tags;
    }

    public void setIs_validation(String is_validation) {
        this.is_validation = is_validation;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public void setMembers_count(String members_count) {
        this.members_count = members_count;
    }

    public void setMembers_invited(String members_invited) {
        this.members_invited = members_invited;
    }

    public void setMinutes_talked(String minutes_talked) {
        this.minutes_talked = minutes_talked;
    }

    public void setOpentalks(String opentalks) {
        this.opentalks = opentalks;
    }

    public void setQuestionnaire(List<Questionnaire> questionnaire) {
        this.questionnaire = questionnaire;
    }

    public void setSeekers(List<Tag> seekers) {
        this.seekers = seekers;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public void setTotalNoOfMembers(String totalNoOfMembers) {
        this.totalNoOfMembers = totalNoOfMembers;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setWho_can_verify(int who_can_verify) {
        this.who_can_verify = who_can_verify;
    }

    public void setqAList(List<Questionnaire> qAList) {
        this.qAList = qAList;
    }

    /**
     * Sets only the name, the id and three flags; every other field keeps its initializer default,
     * such as user_role -1 and members_count "0", or null.
     */
    public Group(String group_name, String group_id, String is_question, String is_tag, String is_validation) {
        this.group_name = group_name;
        this.group_id = group_id;
        this.is_question = is_question;
        this.is_tag = is_tag;
        this.is_validation = is_validation;
    }

    /**
     * Sets only the name: for example, Group("General") has a null group_id and null flags, with
     * user_role at -1 and members_count at "0".
     */
    public Group(String group_name) {
        this.group_name = group_name;
    }
}
