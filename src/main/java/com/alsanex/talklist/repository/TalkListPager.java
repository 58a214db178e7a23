/*
 * Singleton that remembers the list type, page and query of the last request and hands loads to
 * TalkListSource. load always asks for top fans and is the only place listType is set. fetch picks
 * the talk list or top fans and records page and query, while loadNext repeats the stored query
 * with the page after the stored one. Fan paging through fetch or loadNext therefore needs an
 * earlier load, or it fails with a NullPointerException.
 */
package com.alsanex.talklist.repository;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.talent.models.FanUsersItem;
import com.alsanex.talklist.TalkListSource;

import java.util.ArrayList;

public final class TalkListPager {

    public static final TalkListPager INSTANCE = new TalkListPager();
    private static Integer listType;
    private static int page;
    /**
     * Stays null until load or fetch runs; loadNext then throws
     * UninitializedPropertyAccessException.
     */
    public static String query;

    private TalkListPager() {
    }

    public final MutableLiveData<ArrayList<UserContact>> getContacts() {
        return TalkListSource.INSTANCE.getContacts();
    }

    public final SingleLiveEvent<Profile> loadProfile(int userid) {
        return TalkListSource.INSTANCE.loadProfile(userid);
    }

    public final void load(int type, int page, String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        listType = Integer.valueOf(type);
        TalkListPager.query = query;
        TalkListPager.page = page;
        TalkListSource.INSTANCE.loadTopFans(type, TalkListPager.page, query);
    }

    public final void loadNext(boolean isTalk) {
        // After fetch(true, 2, "a") this requests page 3 with query "a", choosing the list by
        // isTalk rather than by what was loaded before.
        int nextPage = page + 1;
        String storedQuery = query;
        if (storedQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("query");
        }
        fetch(isTalk, nextPage, storedQuery);
    }

    public final void fetch(boolean isTalk, int page, String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        TalkListPager.query = query;
        TalkListPager.page = page;
        if (isTalk) {
            TalkListSource.INSTANCE.loadTalkList(TalkListPager.page, query);
        } else {
            Integer type = listType;
            if (type == null) {
                Intrinsics.throwNpe();
            }
            TalkListSource.INSTANCE.loadTopFans(type.intValue(), TalkListPager.page, query);
        }
    }

    public final MutableLiveData<ArrayList<FanUsersItem>> getFanUsers() {
        return TalkListSource.INSTANCE.getFanUsers();
    }

    public final MutableLiveData<Boolean> getEndReached() {
        return TalkListSource.INSTANCE.getEndReached();
    }

}
