package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


/**
 * Binding of activity_leader_board: language tabs above the 7/30-day pager and its tab strip.
 */
public abstract class ActivityLeaderBoardBinding extends ViewDataBinding {
    public final com.google.android.material.tabs.TabLayout tabs;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabs, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
