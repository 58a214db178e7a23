/*
 * Looks up TalkRequestReceivedFragment's list, refresh layout and search box by id and stores them
 * in its fields; unbind sets those fields back to null.
 */
package com.alsanex.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TalkRequestReceivedFragment_ViewBinding implements Unbinder {
  private TalkRequestReceivedFragment target;

  public TalkRequestReceivedFragment_ViewBinding(TalkRequestReceivedFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch fails at bind time.
    target.rvTalkRequestReceived = Utils.findRequiredViewAsType(source, R.id.rv_talk_request_received, "field 'rvTalkRequestReceived'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    TalkRequestReceivedFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTalkRequestReceived = null;
    target.swipeRefreshLayout = null;
    target.edtSearch = null;
  }
}
