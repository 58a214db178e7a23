/*
 * Base for a talent item binding that holds only a ComplimentsViewModel and leaves setViewModel
 * abstract.
 */
package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alsanex.talent.viewmodels.ComplimentsViewModel;

public abstract class TalentItemBaseBinding extends ViewDataBinding {
    protected ComplimentsViewModel mViewModel;
    protected TalentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(ComplimentsViewModel ViewModel);
}
