/*
 * Connects the title and point views of one itemized karma entry to its view holder's fields, and
 * nulls them on unbind. A lookup fails with an error naming the field if a view id is missing or
 * has another type. Unbinding twice throws, because the first call clears the target.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class KarmapointsExpandedListAdapter$KarmapointViewHolder_ViewBinding implements Unbinder {
  private KarmapointsExpandedListAdapter.KarmapointViewHolder target;

  @UiThread
  public KarmapointsExpandedListAdapter$KarmapointViewHolder_ViewBinding(KarmapointsExpandedListAdapter.KarmapointViewHolder target,
      View source) {
    this.target = target;

    target.mKarmaTitleTextView = Utils.findRequiredViewAsType(source, R.id.karma_title_tv, "field 'mKarmaTitleTextView'", TextView.class);
    target.mKarmaPointsTextView = Utils.findRequiredViewAsType(source, R.id.karma_points_tv, "field 'mKarmaPointsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    KarmapointsExpandedListAdapter.KarmapointViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKarmaTitleTextView = null;
    target.mKarmaPointsTextView = null;
  }
}
