/*
 * Abstract binding for a layout with an app bar, toolbar, recycler view and progress bar, each
 * exposed as a public final field for direct use. It also holds a FansViewModel set through
 * setTalent.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.alsanex.talent.viewmodels.FansViewModel;

public abstract class AppBarRecyclerViewBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolBar;
    /**
     * Holds the model passed to setTalent; the implementation shown here binds no view from it.
     */
    protected FansViewModel mTalent;

    protected AppBarRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    public abstract void setTalent(FansViewModel fansViewModel);
}
