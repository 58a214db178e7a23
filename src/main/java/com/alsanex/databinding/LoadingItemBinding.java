package com.alsanex.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_loading, the "loading more" row of paged lists.
 */
public abstract class LoadingItemBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    protected LoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
}
