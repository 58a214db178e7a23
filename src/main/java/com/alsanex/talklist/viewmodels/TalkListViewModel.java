package com.alsanex.talklist.viewmodels;

import androidx.lifecycle.q;
import androidx.lifecycle.x;

import b.d.b.d;

import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.talklist.repository.TalkListPager;

import java.util.ArrayList;

public final class TalkListViewModel extends x {
    private boolean searching;

    public final q<ArrayList<UserContact>> getContacts() {
        return TalkListPager.INSTANCE.getContacts();
    }

    /**
     * Search always fetches the talk list and turns paging off until setSearching(false) is
     * called.
     */
    public final void search(int page, String query) {
        d.b(query, "query");
        searching = true;
        TalkListPager.INSTANCE.fetch(true, page, query);
    }

    public final void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * Asks for the next talk page only when not searching and the end flag is false.
     */
    public final void loadMore() {
        if (!searching) {
            Boolean end = getEndReached().a();
            if (end == null) {
                d.a();
            }
            if (!end.booleanValue()) {
                TalkListPager.INSTANCE.loadNext(true);
            }
        }
    }

    public final q<Boolean> getEndReached() {
        return TalkListPager.INSTANCE.getEndReached();
    }
}
