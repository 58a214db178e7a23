package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alsanex.about_me.viewmodel.EducationViewModel;

/**
 * Base binding for an item whose single variable is an EducationViewModel.
 */
public abstract class AboutMeItemBinding extends ViewDataBinding {
    protected EducationViewModel mViewModel;

    protected AboutMeItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(EducationViewModel educationViewModel);
}
