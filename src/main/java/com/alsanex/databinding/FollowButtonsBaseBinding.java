/*
 * Exposes the follow and following buttons as public final fields and passes the local field count
 * straight to ViewDataBinding.
 */
package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FollowButtonsBaseBinding extends ViewDataBinding {
    public final MaterialButton btnFollow;
    public final MaterialButton btnFollowing;
    protected FollowButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnFollow
        , MaterialButton btnFollowing
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFollow = btnFollow;
        this.btnFollowing = btnFollowing;
    }

}
