/*
 * Abstract binding for a user row that exposes an image view and the location and name text views
 * as public final fields. It declares no variables, so nothing here is bound from a model.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserItemBinding extends ViewDataBinding {
    public final ImageView userImageUrl;
    public final TextView userLocation;
    public final TextView userName;

    /**
     * Callers must pass userLocation before userName.
     */
    protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView userImageUrl, TextView userLocation, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userImageUrl = userImageUrl;
        this.userLocation = userLocation;
        this.userName = userName;
    }
}
