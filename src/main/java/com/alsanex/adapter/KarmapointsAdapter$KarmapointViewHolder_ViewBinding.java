/*
 * Connects the title, point-total, nested list and expansion-panel views of a karma-point row to
 * the matching fields of its view holder, and clears those fields again on unbind. The constructor
 * looks up each view by id inside the row view and fails if one is missing or has the wrong type;
 * the quoted field name is used only in that error message.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.alsanex.R;

public class KarmapointsAdapter$KarmapointViewHolder_ViewBinding implements Unbinder {
  private KarmapointsAdapter.KarmapointViewHolder target;

  @UiThread
  public KarmapointsAdapter$KarmapointViewHolder_ViewBinding(KarmapointsAdapter.KarmapointViewHolder target,
      View source) {
    this.target = target;

    target.mKarmaTitleTextView = Utils.findRequiredViewAsType(source, R.id.karma_title_tv, "field 'mKarmaTitleTextView'", TextView.class);
    target.mKarmaPointsTextView = Utils.findRequiredViewAsType(source, R.id.karma_points_tv, "field 'mKarmaPointsTextView'", TextView.class);
    target.mKarmaPointListRecyclerView = Utils.findRequiredViewAsType(source, R.id.karma_points_list_recycler_view, "field 'mKarmaPointListRecyclerView'", RecyclerView.class);
    target.mExpansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'mExpansionLayout'", ExpansionLayout.class);
  }

  @Override
  public void unbind() {
    KarmapointsAdapter.KarmapointViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so unbind can succeed only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKarmaTitleTextView = null;
    target.mKarmaPointsTextView = null;
    target.mKarmaPointListRecyclerView = null;
    target.mExpansionLayout = null;
  }
}
