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

    protected ActivityLeaderBoardBinding(Object obj, View view, int i, com.google.android.material.tabs.TabLayout tabs, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(obj, view, i);
        this.tabs = tabs;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
