package com.alsanex.talklist.viewmodels;

import androidx.databinding.j;
import androidx.lifecycle.x;

import b.d.b.d;

import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.talklist.repository.TalkListPager;
import com.alsanex.util.AppUtils;

/**
 * Observable fields for one contact row, all filled by bind.
 */
public final class UserContactViewModel extends x {
    private j<String> location = new j<>();
    private j<String> stats = new j<>();
    private j<UserContact> contact = new j<>();
    private j<String> name = new j<>();
    private j<String> gender = new j<>();
    private j<Integer> connectUserId = new j<>();
    private j<String> profilePic = new j<>();
    private j<String> badgeUrl = new j<>();

    public final j<String> getName() {
        return name;
    }

    public final SingleLiveEvent<Profile> getProfile(int connectUserId) {
        return TalkListPager.INSTANCE.loadProfile(connectUserId);
    }

    /**
     * A missing user info leaves name, location, picture and gender null.
     */
    public final void bind(UserContact userContact) {
        d.b(userContact, "userContact");
        UserInfo userInfo = userContact.getUserInfo();
        j<String> field = this.name;
        String value;
        if (userInfo != null) {
            value = userInfo.getName();
        } else {
            value = null;
        }

        field.a(value);
        field = this.location;
        if (userInfo != null) {
            value = userInfo.getDisplayLocation();
        } else {
            value = null;
        }

        field.a(value);
        field = this.profilePic;
        if (userInfo != null) {
            value = userInfo.getProfilePic();
        } else {
            value = null;
        }

        field.a(value);
        field = this.gender;
        if (userInfo != null) {
            value = userInfo.getGender();
        } else {
            value = null;
        }

        field.a(value);
        this.connectUserId.a(userContact.getConnectUserId());
        field = this.badgeUrl;
        StringBuilder builder = new StringBuilder();
        builder.append("https://cdn.example/icons/badges/");
        builder.append(userInfo != null ? userInfo.getLevel() : null);
        builder.append(".png");
        value = builder.toString();
        field.a(value);
        j<String> statsField = this.stats;
        builder = new StringBuilder();
        Integer totalCall = userContact.getTotalCall();
        if (totalCall == null) {
            d.a();
        }
        // talk time is in seconds, shown as whole minutes rounded up
        statsField.a(builder.append(AppUtils.formatCompactNumber(totalCall.intValue())).append(" Talks  |  ").append(AppUtils.formatCompactNumber((long) Math.ceil((double) userContact.getTotalTalktime() * 1.0D / (double) 60))).append(" Minutes").toString());
        // The contact itself is stored last, after every derived field.
        this.contact.a(userContact);
    }

    public final j<String> getGender() {
        return this.gender;
    }

    public final j<Integer> getConnectUserId() {
        return this.connectUserId;
    }

    public final j<String> getProfilePic() {
        return this.profilePic;
    }

    public final j<String> getBadgeUrl() {
        return this.badgeUrl;
    }

    public final j<String> getLocation() {
        return location;
    }

    public final j<String> getStats() {
        return stats;
    }
}
