/*
 * Serves both as a single fan row's binding (bindFan) and as the front for the fan list paged by
 * the shared TalkListPager instance. searchFans starts a query, getFans exposes the pager's list,
 * and loadIfNeeded asks for the next page unless paging was stopped through setLoaded or the
 * pager's end flag is true.
 */
package com.alsanex.talent.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alsanex.talent.models.FanUsersItem;
import com.alsanex.talklist.repository.TalkListPager;

import java.util.ArrayList;

/**
 * ViewModel for fan items and the fan list
 */
public final class FansViewModel extends ViewModel {

    private ObservableField<String> userName = new ObservableField<>();
    private ObservableField<String> profilePic = new ObservableField<>();
    private ObservableField<String> location = new ObservableField<>();
    private boolean loaded;


    public ObservableField<String> getUserName() {
        return userName;
    }

    /**
     * Overwrites all three row fields from the item on every call.
     */
    public final void bindFan(FanUsersItem fanUsersItem) {
        userName.set(fanUsersItem.getUserName());
        profilePic.set(fanUsersItem.getProfilePic());
        location.set(fanUsersItem.getUserLocation());
    }

    /**
     * Setting true stops loadIfNeeded from requesting further pages until it is set back to false.
     */
    public void setLoaded(boolean status) {
        this.loaded = status;
    }

    /**
     * Starts a new load for the query through the pager; the loaded flag here is not touched.
     */
    public final void searchFans(int talentId, int userId, String query) {
        TalkListPager.INSTANCE.load(talentId, userId, query);
    }

    public ObservableField<String> getProfilePic() {
        return profilePic;
    }

    public ObservableField<String> getLocation() {
        return location;
    }

    public final MutableLiveData<ArrayList<FanUsersItem>> getFans() {
        return TalkListPager.INSTANCE.getFanUsers();
    }

    // requests more fans only when not marked loaded and the state is false
    public final void loadIfNeeded() {
        // The end flag is unboxed, so the pager's LiveData must already hold a Boolean when this
        // runs.
        if (!loaded && !getLoadingState().getValue()) {
            TalkListPager.INSTANCE.loadNext(false);
        }
    }

    /**
     * Exposes the pager's end-reached flag, which loadIfNeeded reads to stop paging.
     */
    public final MutableLiveData<Boolean> getLoadingState() {
        return TalkListPager.INSTANCE.getEndReached();
    }

}
