/*
 * Holds the views of a talent profile card, including a FollowButton and a compliments
 * RecyclerView, along with the FansViewModel that a concrete binding reads. The views arrive
 * through the constructor in a fixed parameter order and are kept as public final fields, and only
 * the local field count goes to ViewDataBinding.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.talent.viewmodels.FansViewModel;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.view.FollowButton;

public abstract class TalentProfileBaseBinding extends ViewDataBinding {
    public final FollowButton followButton;
    public final ImageView avatarImage;
    public final RecyclerView complimentsList;
    public final TextView subtitleText;
    public final RegularTextView nameText;
    protected FansViewModel mViewModel;
    protected TalentProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FollowButton followButton
        , ImageView avatarImage
        , RecyclerView complimentsList
        , TextView subtitleText
        , RegularTextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.complimentsList = complimentsList;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
    }
    public abstract void setViewModel(FansViewModel ViewModel);
}
