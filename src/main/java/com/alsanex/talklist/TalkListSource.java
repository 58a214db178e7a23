/*
 * Process-wide holder of talk-list and top-fan paging state, shared by every caller through
 * INSTANCE. loadTalkList and loadTopFans clear the shared end flag on page 0 and enqueue an API
 * request whose callback carries the requested page. On success the callback replaces the matching
 * list for page 0 or appends to it otherwise, and raises the end flag when fewer than ten items
 * arrive. Both lists share that one end flag, so a load of either kind resets or sets it for both.
 * Each callback dismisses the progress dialog when the request finishes, and failures leave the
 * lists as they were.
 */
package com.alsanex.talklist;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.alsanex.AlsaNex;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.talkbuddies.TalkingBuddiesResponse;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talent.models.FanUsersItem;
import com.alsanex.talent.models.TopFanResponse;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;

import retrofit2.Response;

public final class TalkListSource {

    public static final TalkListSource INSTANCE;
    private static MutableLiveData<ArrayList<UserContact>> contacts;
    private static MutableLiveData<ArrayList<FanUsersItem>> fanUsers;
    /**
     * Starts as false so readers that unwrap its value find a non-null Boolean before any page has
     * loaded.
     */
    private static MutableLiveData<Boolean> endReached;
    private static SingleLiveEvent<Profile> profiles;

    static {
        TalkListSource talkListSource = new TalkListSource();
        INSTANCE = talkListSource;
        contacts = new MutableLiveData<>();
        fanUsers = new MutableLiveData<>();
        endReached = new MutableLiveData<>(false);
        profiles = new SingleLiveEvent<>();
    }

    private TalkListSource() {
    }

    /**
     * Profile callback that pushes each profile it receives into the shared profiles event rather
     * than into a per-call event.
     */
    static final class ProfileReceiver implements ProfileHelper.ProfileCallback {
        public static final ProfileReceiver INSTANCE = new ProfileReceiver();

        @Override
        public final void onSuccess(Profile profile) {
            TalkListSource.INSTANCE.getProfiles().setValue(profile);
        }
    }

    public final MutableLiveData<ArrayList<UserContact>> getContacts() {
        return contacts;
    }

    /**
     * Every call returns its own event, which only this call's profile sets.
     */
    public final SingleLiveEvent<Profile> loadProfile(int userid) {
        SingleLiveEvent<Profile> profile = new SingleLiveEvent<>();
        ProfileHelper.fetchUserProfile(AlsaNex.getAppContext(), String.valueOf(userid), "", profile::setValue);
        return profile;
    }

    public final void loadTopFans(int type, int page, String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        try {
            if (page == 0) {
                // Clearing the flag before the request lets a fresh search page again after an
                // earlier list reached its end.
                endReached.postValue(false);
            }
            // Any exception while building or enqueuing the call is printed and swallowed, so no
            // callback runs and the lists and end flag keep their old values apart from the reset
            // above.
            ApiClient.createApi().getTopFanList(type, query, page).enqueue(new FanCallback(page, AlsaNex.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadTalkList(int page, String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        if (page == 0) {
            endReached.postValue(false);
        }
        fetchTalkList(page, query);
    }

    private final void fetchTalkList(int page, String query) {
        try {
            ApiClient.createApi().getTalkList(page, query).enqueue(new BuddiesCallback(page, AlsaNex.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class FanCallback extends ApiCallback<ResponseMain<TopFanResponse>> {
        /**
         * Page this request asked for; onSuccess uses it to choose between replacing and
         * appending.
         */
        final int page;

        FanCallback(int page, Context context) {
            super(context);
            this.page = page;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Response<ResponseMain<TopFanResponse>> response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            ResponseMain<TopFanResponse> main = response.body();
            if (main != null && main.getData() != null) {
                ResponseMain<TopFanResponse> body = response.body();
                TopFanResponse data;
                ArrayList<FanUsersItem> fans;
                if (body != null && (data = body.getData()) != null) {
                    fans = data.getFanUsers();
                } else {
                    fans = null;
                }
                // A body whose data holds no fan list ends here with a NullPointerException
                // instead of updating anything.
                if (fans == null) {
                    Intrinsics.throwNpe();
                }
                // the first page replaces the list, later pages are appended
                if (page == 0) {
                    TalkListSource.INSTANCE.getFanUsers().setValue(fans);
                } else {
                    // Appends into the list object already held by the LiveData and posts that
                    // same object; if no list was set yet, null is posted.
                    ArrayList<FanUsersItem> fanUsers = TalkListSource.INSTANCE.getFanUsers().getValue();
                    if (fanUsers != null) {
                        fanUsers.addAll(fans);
                    }
                    TalkListSource.INSTANCE.getFanUsers().postValue(fanUsers);
                }
                // a short page means there is nothing more to load
                if (fans.size() < 10) {
                    // A page of seven fans reaches this and ends paging; a page of exactly ten
                    // does not, so one more page is requested and an empty reply then sets the
                    // flag.
                    TalkListSource.INSTANCE.getEndReached().postValue(true);
                }
            }
        }

        /**
         * Errors are ignored here, so the list and end flag stay as they were.
         */
        @Override
        public void onFailure(int statusCode, FailureMessage failureMessage) {
            Intrinsics.checkParameterIsNotNull(failureMessage, "apiError");
        }

        @Override
        public void onFinish() {
            // Dismissal errors are swallowed, so a missing or already closed dialog does not break
            // the callback.
            try {
                DialogUtils.dismissProgress();
            } catch (Exception e) {
            }
        }
    }

    public final MutableLiveData<ArrayList<FanUsersItem>> getFanUsers() {
        return fanUsers;
    }

    public final MutableLiveData<Boolean> getEndReached() {
        return endReached;
    }

    public final SingleLiveEvent<Profile> getProfiles() {
        return profiles;
    }

    /**
     * Talk-list counterpart of FanCallback: the same replace-or-append and end-flag rules, applied
     * to the contact list.
     */
    public static final class BuddiesCallback extends ApiCallback<ResponseMain<TalkingBuddiesResponse>> {
        @Override
        public void onFinish() {
            try {
                DialogUtils.dismissProgress();
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, FailureMessage apiError) {
            Intrinsics.checkParameterIsNotNull(apiError, "apiError");
        }

        @Override
        public void onSuccess(Response<ResponseMain<TalkingBuddiesResponse>> response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            ResponseMain<TalkingBuddiesResponse> main = response.body();
            if (main != null && main.getData() != null) {
                ResponseMain<TalkingBuddiesResponse> body = response.body();
                TalkingBuddiesResponse data;
                ArrayList<UserContact> contacts;
                if (body != null && (data = body.getData()) != null) {
                    contacts = data.getUserContactList();
                } else {
                    contacts = null;
                }
                // A body whose data has no contact list throws here instead of updating anything.
                if (contacts == null) {
                    Intrinsics.throwNpe();
                }
                // the first page replaces the list, later pages are appended
                if (page == 0) {
                    TalkListSource.INSTANCE.getContacts().setValue(contacts);
                } else {
                    // Mutates and reposts the list instance already in the LiveData; null is
                    // posted if none was set before.
                    ArrayList<UserContact> list = TalkListSource.INSTANCE.getContacts().getValue();
                    if (list != null) {
                        list.addAll(contacts);
                    }
                    TalkListSource.INSTANCE.getContacts().postValue(list);
                }
                // a short page means there is nothing more to load
                if (contacts.size() < 10) {
                    TalkListSource.INSTANCE.getEndReached().postValue(true);
                }
            }
        }

        @Override
        public void onStart() {
        }

        final int page;

        BuddiesCallback(int page, Context context) {
            super(context);
            this.page = page;
        }
    }

}
