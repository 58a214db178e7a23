/*
 * Per-row view model that copies one UserContact into observable fields for data binding. bind
 * must run before the fields hold anything; it takes name, location, picture, gender and level
 * from the contact's user info, and builds a badge address and a stats line from the contact's
 * counters. Calling bind again overwrites every field with the new contact's values. getProfile
 * goes through TalkListPager to TalkListSource, which gives each call its own profile event.
 */
package com.alsanex.talklist.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.talklist.repository.TalkListPager;
import com.alsanex.util.AppUtils;

public final class UserContactViewModel extends ViewModel {
    private ObservableField<String> location = new ObservableField<>();
    private ObservableField<String> stats = new ObservableField<>();
    private ObservableField<UserContact> contact = new ObservableField<>();
    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<String> gender = new ObservableField<>();
    private ObservableField<Integer> connectUserId = new ObservableField<>();
    private ObservableField<String> profilePic = new ObservableField<>();
    private ObservableField<String> badgeUrl = new ObservableField<>();

    public final ObservableField<String> getName() {
        return name;
    }

    public final SingleLiveEvent<Profile> getProfile(int connectUserId) {
        return TalkListPager.INSTANCE.loadProfile(connectUserId);
    }

    public final void bind(UserContact userContact) {
        Intrinsics.checkParameterIsNotNull(userContact, "userContact");
        UserInfo userInfo = userContact.getUserInfo();
        ObservableField<String> field = this.name;
        String value;
        // A contact without user info sets name, location, picture and gender to null rather than
        // keeping older values.
        if (userInfo != null) {
            value = userInfo.getName();
        } else {
            value = null;
        }

        field.set(value);
        field = this.location;
        if (userInfo != null) {
            value = userInfo.getDisplayLocation();
        } else {
            value = null;
        }

        field.set(value);
        field = this.profilePic;
        if (userInfo != null) {
            value = userInfo.getProfilePic();
        } else {
            value = null;
        }

        field.set(value);
        field = this.gender;
        if (userInfo != null) {
            value = userInfo.getGender();
        } else {
            value = null;
        }

        field.set(value);
        this.connectUserId.set(userContact.getConnectUserId());
        field = this.badgeUrl;
        StringBuilder builder = new StringBuilder();
        builder.append("https://cdn.example/icons/badges/");
        // Level 3 gives a path ending in 3.png; with no user info the append writes "null", so the
        // path ends in null.png.
        builder.append(userInfo != null ? userInfo.getLevel() : null);
        builder.append(".png");
        value = builder.toString();
        field.set(value);
        ObservableField<String> statsField = this.stats;
        builder = new StringBuilder();
        Integer totalCall = userContact.getTotalCall();
        // A contact without a call count makes bind throw a NullPointerException before stats and
        // contact are set, leaving the earlier fields already updated.
        if (totalCall == null) {
            Intrinsics.throwNpe();
        }
        // talk time is in seconds, shown as whole minutes rounded up
        statsField.set(builder.append(AppUtils.formatCompactNumber(totalCall.intValue())).append(" Talks  |  ").append(AppUtils.formatCompactNumber((long) Math.ceil((double) userContact.getTotalTalktime() * 1.0D / (double) 60))).append(" Minutes").toString());
        // Set last, so observers of contact see it only after every derived field above is filled.
        this.contact.set(userContact);
    }

    public final ObservableField<String> getGender() {
        return this.gender;
    }

    public final ObservableField<Integer> getConnectUserId() {
        return this.connectUserId;
    }

    public final ObservableField<String> getProfilePic() {
        return this.profilePic;
    }

    public final ObservableField<String> getBadgeUrl() {
        return this.badgeUrl;
    }

    public final ObservableField<String> getLocation() {
        return location;
    }

    public final ObservableField<String> getStats() {
        return stats;
    }
}
