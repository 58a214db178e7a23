/*
 * Fills TalentFeedsFragment's view fields from its inflated layout and clears them again. The
 * constructor looks up each of the fourteen ids under source and casts it to the field's class,
 * throwing IllegalStateException if an id is missing or the view has another type. No click
 * listeners are installed, so this class keeps no views of its own. unbind nulls the same fields
 * and may be called only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TalentFeedsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private TalentFeedsFragment target;

  public TalentFeedsFragment_ViewBinding(TalentFeedsFragment target, View source) {
    this.target = target;

    target.btnAddTalent = Utils.findRequiredViewAsType(source, R.id.btn_add_talent, "field 'btnAddTalent'", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.txtLanguages = Utils.findRequiredViewAsType(source, R.id.txt_languages, "field 'txtLanguages'", TextView.class);
    target.llLanguages = Utils.findRequiredViewAsType(source, R.id.ll_languages, "field 'llLanguages'", LinearLayout.class);
    target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txtFilter'", RegularTextView.class);
    target.rvTalentFeed = Utils.findRequiredViewAsType(source, R.id.rv_talent_feed, "field 'rvTalentFeed'", RecyclerView.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txt_no_result, "field 'txtNoResult'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.dotCardView = Utils.findRequiredViewAsType(source, R.id.dotCardView, "field 'dotCardView'", CardView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
    target.txtTalentCount = Utils.findRequiredViewAsType(source, R.id.txt_talent_count, "field 'txtTalentCount'", TextView.class);
    // The ctv_talent_filter id is bound as a plain TextView, so castView accepts any TextView
    // subclass placed there.
    target.checkedTextViewTalentFilter = Utils.findRequiredViewAsType(source, R.id.ctv_talent_filter, "field 'checkedTextViewTalentFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    TalentFeedsFragment target = this.target;
    // A second call finds target null and throws, so the fragment must call unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddTalent = null;
    target.tabLayout = null;
    target.txtLanguages = null;
    target.llLanguages = null;
    target.txtFilter = null;
    target.rvTalentFeed = null;
    target.txtNoResult = null;
    target.progressBar = null;
    target.llHeader = null;
    target.llTop = null;
    target.dotCardView = null;
    target.swipeRefreshLayout = null;
    target.txtTalentCount = null;
    target.checkedTextViewTalentFilter = null;
  }
}
