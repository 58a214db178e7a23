/*
 * Connects PeopleFragment's view fields to the views in its inflated layout and sends clicks on
 * the invite button to shareURL. The constructor looks up each view by id, cast to the field's
 * type; Utils reports a missing or wrongly typed view using the quoted field description. unbind
 * reverses this, nulling the same fields and detaching the invite listener, and it may run only
 * once per binding.
 */
package com.alsanex.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PeopleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been released.
   */
  private PeopleFragment fragment;

  /**
   * Kept so that unbind can remove the click listener attached to it.
   */
  private View inviteView;

  public PeopleFragment_ViewBinding(final PeopleFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rvGivers = Utils.findRequiredViewAsType(source, R.id.rv_talk_request_received, "field 'rvGivers'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
    fragment.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    fragment.rlSearchProgress = Utils.findRequiredViewAsType(source, R.id.rl_search_progress, "field 'rlSearchProgress'", RelativeLayout.class);
    fragment.txtRole = Utils.findRequiredViewAsType(source, R.id.txt_role, "field 'txtRole'", TextView.class);
    fragment.txtPendingCount = Utils.findRequiredViewAsType(source, R.id.txt_pending_count, "field 'txtPendingCount'", TextView.class);
    fragment.rlRole = Utils.findRequiredViewAsType(source, R.id.rl_role, "field 'rlRole'", RelativeLayout.class);
    fragment.tvNoPeopleFound = Utils.findRequiredViewAsType(source, R.id.tv_no_people_found, "field 'tvNoPeopleFound'", TextView.class);
    // Found once and used for both the field and the click handler, so the description names both.
    View view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'shareURL'");
    fragment.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    inviteView = view;
    // The debouncing listener ignores rapid repeat taps before calling shareURL.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.shareURL();
      }
    });
    fragment.ivPmembers = Utils.findRequiredViewAsType(source, R.id.iv_pmembers, "field 'ivPmembers'", ImageView.class);
    fragment.txtTotalCount = Utils.findRequiredViewAsType(source, R.id.txt_total_count, "field 'txtTotalCount'", LightTextView.class);
    fragment.txtTalkStatus = Utils.findRequiredViewAsType(source, R.id.txt_talk_status, "field 'txtTalkStatus'", TextView.class);
    fragment.rlTalkStatusInner = Utils.findRequiredViewAsType(source, R.id.rl_talk_status_inner, "field 'rlTalkStatusInner'", RelativeLayout.class);
    fragment.txtSetTalkStatus = Utils.findRequiredViewAsType(source, R.id.txt_set_talk_status, "field 'txtSetTalkStatus'", TextView.class);
    fragment.rlTalkStatus = Utils.findRequiredViewAsType(source, R.id.rl_talk_status, "field 'rlTalkStatus'", RelativeLayout.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    fragment.mNoMemberFoundLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_member_found, "field 'mNoMemberFoundLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PeopleFragment fragment = this.fragment;
    // A second unbind fails here rather than silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released while the fields are nulled.
    this.fragment = null;

    fragment.rvGivers = null;
    fragment.swipeRefreshLayout = null;
    fragment.edtSearch = null;
    fragment.rlSearchProgress = null;
    fragment.txtRole = null;
    fragment.txtPendingCount = null;
    fragment.rlRole = null;
    fragment.tvNoPeopleFound = null;
    fragment.btnInvite = null;
    fragment.ivPmembers = null;
    fragment.txtTotalCount = null;
    fragment.txtTalkStatus = null;
    fragment.rlTalkStatusInner = null;
    fragment.txtSetTalkStatus = null;
    fragment.rlTalkStatus = null;
    fragment.progressBar = null;
    fragment.mNoMemberFoundLinearLayout = null;

    // Removes the listener so the button no longer holds a reference back to the fragment.
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
