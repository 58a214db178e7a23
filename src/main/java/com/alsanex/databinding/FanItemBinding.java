package com.alsanex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_no_more_results, the last row of a paged list that has no further page.
 */
public abstract class FanItemBinding extends ViewDataBinding {
    public final TextView textView;

    protected FanItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
