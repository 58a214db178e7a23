/*
 * Connects BrowseCircleActivity to its layout by looking up the toolbar, search field, tabs, pager
 * and frame layout by id and casting each to its field type. Unlike the answer screen's binding,
 * it wires no click listeners. unbind clears the five fields and succeeds only once.
 */
package com.alsanex.activities;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class BrowseCircleActivity_ViewBinding implements Unbinder {
  private BrowseCircleActivity target;

  /**
   * Each lookup is required: a missing id, or a view of another type, fails here rather than
   * leaving the field null.
   */
  public BrowseCircleActivity_ViewBinding(BrowseCircleActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchView'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BrowseCircleActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSearchView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFrameLayout = null;
  }
}
