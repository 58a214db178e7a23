package com.alsanex.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.alsanex.talent.viewmodels.FansViewModel;

/**
 * Holds the views with ids in the layout plus the talent variable; the subclass fills the fields
 * from the bound view array.
 */
public abstract class AppBarRecyclerViewBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolBar;
    protected FansViewModel mTalent;

    protected AppBarRecyclerViewBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ProgressBar progressBar2, RecyclerView recyclerView2, Toolbar toolbar) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.toolBar = toolbar;
    }

    /**
     * Stores the view model for the layout's talent variable.
     */
    public abstract void setTalent(FansViewModel fansViewModel);
}
