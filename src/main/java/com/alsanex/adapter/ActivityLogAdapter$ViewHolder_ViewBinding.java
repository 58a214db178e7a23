/*
 * Binds the eleven views of the activity-log row holder by id and nulls them on unbind, as
 * ButterKnife's generated binding for ActivityLogAdapter.ViewHolder. Each lookup runs once per
 * holder, when the adapter creates that holder.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.view.FollowButton;

public class ActivityLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; after that, null marks the bindings as cleared.
   */
  private ActivityLogAdapter.ViewHolder target;

  public ActivityLogAdapter$ViewHolder_ViewBinding(ActivityLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or holds a view of another type,
    // and the quoted field name appears in that error message.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.txtActivity = Utils.findRequiredViewAsType(source, R.id.txt_activity, "field 'txtActivity'", RegularTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TimeAgoTextView.class);
    target.ivActivityType = Utils.findRequiredViewAsType(source, R.id.iv_activity_type, "field 'ivActivityType'", ImageView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", RegularTextView.class);
    target.llActivityType = Utils.findRequiredViewAsType(source, R.id.ll_activity_type, "field 'llActivityType'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // The follow button's id is btn_material_follow, which differs from the field name
    // followButton.
    target.followButton = Utils.findRequiredViewAsType(source, R.id.btn_material_follow, "field 'followButton'", FollowButton.class);
  }

  @Override
  public void unbind() {
    ActivityLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check above
    // rather than clearing a holder twice.
    this.target = null;

    target.ivUser = null;
    target.ivLevel = null;
    target.llUser = null;
    target.llShare = null;
    target.txtActivity = null;
    target.txtTime = null;
    target.ivActivityType = null;
    target.tvActivityType = null;
    target.llActivityType = null;
    target.rlMain = null;
    target.followButton = null;
  }
}
