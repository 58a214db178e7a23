/*
 * Abstract binding for an item layout tied to one EducationViewModel, which subclasses keep in
 * mViewModel after setViewModel is called.
 */
package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alsanex.about_me.viewmodel.EducationViewModel;

public abstract class AboutMeItemBinding extends ViewDataBinding {
    protected EducationViewModel mViewModel;

    protected AboutMeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(EducationViewModel educationViewModel);
}
