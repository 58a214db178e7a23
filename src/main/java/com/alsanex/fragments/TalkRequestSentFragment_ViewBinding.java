/*
 * Connects a TalkRequestSentFragment to its inflated layout by storing the switch, list, refresh
 * layout and search field found by id in the fragment's fields. No listeners are installed here.
 * unbind sets those fields back to null and can be called once.
 */
package com.alsanex.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TalkRequestSentFragment_ViewBinding implements Unbinder {
    private TalkRequestSentFragment target;

    public TalkRequestSentFragment_ViewBinding(TalkRequestSentFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if its id is missing or the view has a
        // different type.
        target.switchLive = Utils.findRequiredViewAsType(source, R.id.switch_live, "field 'switchLive'", Switch.class);
        target.rvTalkRequestSent = Utils.findRequiredViewAsType(source, R.id.rv_talk_request_sent, "field 'rvTalkRequestSent'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        TalkRequestSentFragment target = this.target;
        // A second unbind fails loudly, and the fragment's null checks after onDestroyView depend
        // on these fields being cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchLive = null;
        target.rvTalkRequestSent = null;
        target.swipeRefreshLayout = null;
        target.edtSearch = null;
    }
}
