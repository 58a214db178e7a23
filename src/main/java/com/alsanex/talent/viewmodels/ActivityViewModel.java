/*
 * Holds the signed-in user's observable fields for a data-bound activity screen and hands
 * activity-analysis requests to the shared ActivityRepository instance. The constructor reads the
 * user id and profile picture from AppPreferences once, when the ViewModel is created, so later
 * preference changes only show up in a new instance. The activity, likes, compliments, rank and
 * points text fields start empty and are handed out through getters for others to fill.
 */
package com.alsanex.talent.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.alsanex.gson_models.profile.UserActivityAnalysis;
import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.talklist.repository.ActivityRepository;
import com.alsanex.util.AppPreferences;

/**
 * ViewModel that
 * delegates the user's activity values to the views to show
 */
public final class ActivityViewModel extends ViewModel {

    private ObservableField<String> userName = new ObservableField<>();
    private ObservableField<Integer> userId = new ObservableField<>();
    private ObservableField<String> profilePic = new ObservableField<>();
    private ObservableField<String> activityText = new ObservableField<>();
    private ObservableField<String> likesText = new ObservableField<>();
    private ObservableField<String> complimentsText = new ObservableField<>();
    private ObservableField<String> rankText = new ObservableField<>();
    private ObservableField<String> pointsText = new ObservableField<>();



    public ObservableField<String> getActivityText() {
        return activityText;
    }

    /**
     * Passes the id straight to the repository and returns its SingleLiveEvent, which the caller
     * observes for the analysis; no field of this ViewModel changes here.
     */
    public final SingleLiveEvent<UserActivityAnalysis> loadAnalysis(int userId) {
        return ActivityRepository.INSTANCE.getActivity(userId);
    }

    public ActivityViewModel() {
        userName.set(AppPreferences.getGender());
        userId.set(AppPreferences.getUserIdInt());
        profilePic.set(AppPreferences.getProfilePic());
    }

    public ObservableField<String> getLikesText() {
        return likesText;
    }

    public ObservableField<String> getComplimentsText() {
        return complimentsText;
    }

    public ObservableField<String> getRankText() {
        return rankText;
    }

    public ObservableField<String> getPointsText() {
        return pointsText;
    }

}
