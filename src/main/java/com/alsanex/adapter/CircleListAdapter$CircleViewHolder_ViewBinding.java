/*
 * Ties the four views of a circle list row to the fields of a CircleListAdapter.CircleViewHolder
 * and later releases them. The constructor looks up each view by id inside source and requires it
 * to exist with the given type. unbind drops its reference to the holder before nulling the
 * fields, so a second call throws instead of running again.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CircleListAdapter$CircleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private CircleListAdapter.CircleViewHolder target;

  public CircleListAdapter$CircleViewHolder_ViewBinding(CircleListAdapter.CircleViewHolder target,
      View source) {
    this.target = target;

    target.mCircleProfileImageView = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mCircleProfileImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.txt_circle_name, "field 'mTitleTextView'", TextView.class);
    target.mCircleDetailTextView = Utils.findRequiredViewAsType(source, R.id.txt_invited_count, "field 'mCircleDetailTextView'", TextView.class);
    target.mJoinTextView = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mJoinTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleListAdapter.CircleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleProfileImageView = null;
    target.mTitleTextView = null;
    target.mCircleDetailTextView = null;
    target.mJoinTextView = null;
  }
}
