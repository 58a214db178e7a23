/*
 * Finds the three views of MyTalkCircleFragment by id in the inflated layout and assigns them to
 * its fields, then sets those fields back to null on unbind. Each lookup passes a field
 * description used in the error raised when a required view is missing or has the wrong type.
 */
package com.alsanex.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MyTalkCircleFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null means the bindings have been cleared.
   */
  private MyTalkCircleFragment target;

  public MyTalkCircleFragment_ViewBinding(MyTalkCircleFragment target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvTalkRequestReceived = Utils.findRequiredViewAsType(source, R.id.rv_talk_request_received, "field 'rvTalkRequestReceived'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTalkCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.edtSearch = null;
    target.rvTalkRequestReceived = null;
    target.swipeRefreshLayout = null;
  }
}
