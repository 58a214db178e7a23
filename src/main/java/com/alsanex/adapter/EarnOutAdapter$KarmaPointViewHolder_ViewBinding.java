/*
 * Binds EarnOutAdapter.KarmaPointViewHolder's title and point text fields to views in the earn out
 * item layout, failing if either is missing or of another type. unbind clears both fields again.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class EarnOutAdapter$KarmaPointViewHolder_ViewBinding implements Unbinder {
  private EarnOutAdapter.KarmaPointViewHolder target;

  public EarnOutAdapter$KarmaPointViewHolder_ViewBinding(EarnOutAdapter.KarmaPointViewHolder target, View source) {
    this.target = target;

    target.mEarnOutTitleTextView = Utils.findRequiredViewAsType(source, R.id.earn_out_title_tv, "field 'mEarnOutTitleTextView'", TextView.class);
    target.mEarnOutPointTextView = Utils.findRequiredViewAsType(source, R.id.earn_out_point_tv, "field 'mEarnOutPointTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EarnOutAdapter.KarmaPointViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEarnOutTitleTextView = null;
    target.mEarnOutPointTextView = null;
  }
}
