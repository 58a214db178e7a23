package com.alsanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alsanex.talklist.viewmodels.UserContactViewModel;
import com.alsanex.talklist.views.AddBuddyUI;

/**
 * Binding of item_talk_list, a contact row of the talk list: picture, level badge, name, location,
 * talk stats and the buddy actions.
 */
public abstract class AddBuddyBaseBinding extends ViewDataBinding {
    public final AddBuddyUI contactInfo;
    public final ImageView ivAvatar;
    public final ImageView ivIcon;
    public final LinearLayout profileLayout;
    public final LinearLayout rightLayout;

    @Bindable
    protected UserContactViewModel mViewModel;

    protected AddBuddyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AddBuddyUI contactInfo
        , ImageView ivAvatar
        , ImageView ivIcon
        , LinearLayout profileLayout
        , LinearLayout rightLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactInfo = contactInfo;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.profileLayout = profileLayout;
        this.rightLayout = rightLayout;
    }

    public abstract void setViewModel(UserContactViewModel viewModel);

    public UserContactViewModel getViewModel() {
        return mViewModel;
    }
}
