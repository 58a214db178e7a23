package com.alsanex.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_loading, the "loading more" row of paged lists.
 */
public abstract class LoadingItemBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    protected LoadingItemBinding(Object obj, View view, int i, ProgressBar progressBar2) {
        super(obj, view, i);
        this.progressBar = progressBar2;
    }
}
