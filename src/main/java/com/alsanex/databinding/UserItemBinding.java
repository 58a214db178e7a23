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
     * textView becomes userLocation and textView2 becomes userName; callers must pass them in that
     * order.
     */
    protected UserItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.userImageUrl = imageView;
        this.userLocation = textView;
        this.userName = textView2;
    }
}
