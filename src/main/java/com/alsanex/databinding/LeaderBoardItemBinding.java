package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


/**
 * Binding of item_leader_board: a ranked talent with follow and talk-buddy actions, bound to a ProfileViewModel.
 */
public abstract class LeaderBoardItemBinding extends ViewDataBinding {
    public final com.alsanex.view.FollowButton favoriteView;
    public final android.widget.ImageView profileView;
    public final com.alsanex.talklist.views.AddBuddyUI talkBuddyView;
    protected com.alsanex.talent.viewmodels.ProfileViewModel mViewModel;

    protected LeaderBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.alsanex.view.FollowButton favoriteView, android.widget.ImageView profileView, com.alsanex.talklist.views.AddBuddyUI talkBuddyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteView = favoriteView;
        this.profileView = profileView;
        this.talkBuddyView = talkBuddyView;
    }

    public com.alsanex.talent.viewmodels.ProfileViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(com.alsanex.talent.viewmodels.ProfileViewModel viewModel);
}
