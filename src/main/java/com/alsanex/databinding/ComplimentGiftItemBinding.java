package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


/**
 * Binding of item_talent_compliment_gift: a gift to send with its credit price, bound to a ComplimentsViewModel.
 */
public abstract class ComplimentGiftItemBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final android.widget.Button sendButton;
    protected com.alsanex.talent.viewmodels.ComplimentsViewModel mViewModel;

    protected ComplimentGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.widget.Button sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.sendButton = sendButton;
    }

    public com.alsanex.talent.viewmodels.ComplimentsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(com.alsanex.talent.viewmodels.ComplimentsViewModel viewModel);
}
