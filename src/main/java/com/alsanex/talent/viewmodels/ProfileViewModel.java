/*
 * Turns a Profile model into observable display strings for a data-bound profile screen.
 * bindProfile fills every field except extraInfo, converting the numeric rank to text and the
 * talent points to compact form via AppUtils. A zero compliment count clears the compliments text
 * to null rather than showing a count.
 */
package com.alsanex.talent.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.alsanex.gson_models.profile.Profile;
import com.alsanex.util.AppUtils;

/**
 * ViewModel that
 * delegates profile values to the views to show
 */
public final class ProfileViewModel extends ViewModel {

    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<String> gender = new ObservableField<>();
    private ObservableField<Integer> userId = new ObservableField<>();
    private ObservableField<String> profilePic = new ObservableField<>();
    private ObservableField<String> extraInfo = new ObservableField<>();
    private ObservableField<String> location = new ObservableField<>();
    private ObservableField<String> complimentsText = new ObservableField<>();
    private ObservableField<String> leaderboardRank = new ObservableField<>();
    private ObservableField<String> totalTalentPoints = new ObservableField<>();

    public final ObservableField<String> getName() {
        return name;
    }

    /**
     * Fields are set in order, so an exception part-way leaves the earlier fields updated and the
     * later ones from the previous bind.
     */
    public final void bindProfile(Profile profile) {
        name.set(profile.getName());
        location.set(profile.getLocation());
        profilePic.set(profile.getProfilePic());
        gender.set(profile.getGender());
        // The profile carries the user id as a String; a null or non-numeric value makes
        // Integer.parseInt throw here, after name, location, picture and gender are already set.
        userId.set(Integer.parseInt(profile.getUserId()));
        leaderboardRank.set(String.valueOf(profile.getLeaderBoardRank()));
        totalTalentPoints.set(AppUtils.formatCompactNumber(profile.getTotalTalentPoints()));

        // A count of 12 gives "12 Compliments"; a count of 0 sets null so the binding gets no text
        // to show.
        if (profile.getTalentCOmplimentsCount() != 0)
            complimentsText.set(String.valueOf(profile.getTalentCOmplimentsCount()) + " Compliments");
         else complimentsText.set(null);
    }

    public ObservableField<String> getGender() {
        return gender;
    }

    public ObservableField<Integer> getUserId() {
        return userId;
    }

    public ObservableField<String> getProfilePic() {
        return profilePic;
    }

    public ObservableField<String> getExtraInfo() {
        return extraInfo;
    }

    public ObservableField<String> getLocation() {
        return location;
    }

    public ObservableField<String> getComplimentsText() {
        return complimentsText;
    }

    public ObservableField<String> getLeaderboardRank() {
        return leaderboardRank;
    }

    public ObservableField<String> getTotalTalentPoints() {
        return totalTalentPoints;
    }
}
