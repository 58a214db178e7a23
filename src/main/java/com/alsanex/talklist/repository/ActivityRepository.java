/*
 * Singleton pass-through to TalentRepository: getActivity returns the event from
 * loadUserTalentSummary for a user, and updateActivity forwards the user and type to
 * sendCompliment.
 */
package com.alsanex.talklist.repository;

import com.alsanex.gson_models.profile.UserActivityAnalysis;
import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.talent.repository.TalentRepository;

public final class ActivityRepository {

    public static final ActivityRepository INSTANCE = new ActivityRepository();

    private ActivityRepository() {
    }


    public final SingleLiveEvent<UserActivityAnalysis> getActivity(int userId) {
        return TalentRepository.INSTANCE.loadUserTalentSummary(userId);
    }

    public final void updateActivity(int userId, int type) {
        TalentRepository.INSTANCE.sendCompliment(userId, type);
    }

}
