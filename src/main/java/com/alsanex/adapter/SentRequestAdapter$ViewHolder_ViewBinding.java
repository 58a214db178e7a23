/*
 * Connects a SentRequestAdapter.ViewHolder to the child views of one sent-request row. The
 * constructor resolves all twelve fields by id with a type check, and unbind clears them again.
 * The holder reaches this class through its ButterKnife.bind call, so the field set here must
 * match the holder's annotated fields.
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

public class SentRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled, which becomes null after unbind.
   */
  private SentRequestAdapter.ViewHolder target;

  public SentRequestAdapter$ViewHolder_ViewBinding(SentRequestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent under source
    // or the view is not of the requested class. For example, tv_time must be a TimeAgoTextView.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.llUserRole = Utils.findRequiredViewAsType(source, R.id.ll_user_role, "field 'llUserRole'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", RegularTextView.class);
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", RegularTextView.class);
    target.tvTalkStatus = Utils.findRequiredViewAsType(source, R.id.tv_talk_status, "field 'tvTalkStatus'", RegularTextView.class);
    target.txtTimeFromTo = Utils.findRequiredViewAsType(source, R.id.txt_time_from_to, "field 'txtTimeFromTo'", RegularTextView.class);
    target.txtMisscallCount = Utils.findRequiredViewAsType(source, R.id.txt_misscall_count, "field 'txtMisscallCount'", RegularTextView.class);
    target.llUserDetails = Utils.findRequiredViewAsType(source, R.id.ll_user_details, "field 'llUserDetails'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TimeAgoTextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SentRequestAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer references the row's views.
    target.ivUser = null;
    target.ivLevel = null;
    target.llUserRole = null;
    target.tvName = null;
    target.txtGroupName = null;
    target.tvTalkStatus = null;
    target.txtTimeFromTo = null;
    target.txtMisscallCount = null;
    target.llUserDetails = null;
    target.tvTime = null;
    target.llTime = null;
    target.rlContact = null;
  }
}
