/*
 * View model for the talk list that reads contacts and the end flag from TalkListPager. search
 * marks the model as searching and requests a page directly. loadMore asks for the next page only
 * while not searching and not at the end, so after a search it does nothing until
 * setSearching(false) is called.
 */
package com.alsanex.talklist.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.talklist.repository.TalkListPager;

import java.util.ArrayList;

public final class TalkListViewModel extends ViewModel {
    private boolean searching;

    public final MutableLiveData<ArrayList<UserContact>> getContacts() {
        return TalkListPager.INSTANCE.getContacts();
    }

    public final void search(int page, String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        searching = true;
        TalkListPager.INSTANCE.fetch(true, page, query);
    }

    public final void setSearching(boolean searching) {
        this.searching = searching;
    }

    public final void loadMore() {
        if (!searching) {
            // The flag is initialised to false in TalkListSource, so a value is present here.
            Boolean end = getEndReached().getValue();
            if (end == null) {
                Intrinsics.throwNpe();
            }
            if (!end.booleanValue()) {
                TalkListPager.INSTANCE.loadNext(true);
            }
        }
    }

    public final MutableLiveData<Boolean> getEndReached() {
        return TalkListPager.INSTANCE.getEndReached();
    }
}
