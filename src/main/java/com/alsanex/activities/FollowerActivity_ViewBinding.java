/*
 * ButterKnife binding for FollowerActivity. The constructor looks up three views under source by
 * id and stores them in the activity's fields, throwing if one is missing or has another type.
 * unbind clears those fields, and it can succeed only once.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;

public class FollowerActivity_ViewBinding implements Unbinder {
  private FollowerActivity target;

  public FollowerActivity_ViewBinding(FollowerActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FollowerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.frameLayout = null;
  }
}
