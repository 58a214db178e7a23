package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


/**
 * Binding of activity_my_talents: the summary of a user's talents (counts, followers, fans, trending languages) above the sort tabs and the container of the talent list.
 */
public abstract class ActivityMyTalentsBinding extends ViewDataBinding {
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.LinearLayout llCollapse;
    public final android.widget.LinearLayout llTrending;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView txtFollowers;
    public final android.widget.TextView txtFollowing;
    public final android.widget.TextView txtTopFans;
    protected com.alsanex.talent.viewmodels.ActivityViewModel mViewModel;

    protected ActivityMyTalentsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fragmentContainer, android.widget.LinearLayout llCollapse, android.widget.LinearLayout llTrending, com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtFollowers, android.widget.TextView txtFollowing, android.widget.TextView txtTopFans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.llCollapse = llCollapse;
        this.llTrending = llTrending;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.txtFollowers = txtFollowers;
        this.txtFollowing = txtFollowing;
        this.txtTopFans = txtTopFans;
    }

    public abstract void setViewModel(com.alsanex.talent.viewmodels.ActivityViewModel viewModel);
}
