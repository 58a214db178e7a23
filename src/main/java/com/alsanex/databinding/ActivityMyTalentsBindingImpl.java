package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsanex.BR;
import com.alsanex.R;

/**
 * Binding of activity_my_talents; the counts come from the ActivityViewModel.
 */
public class ActivityMyTalentsBindingImpl extends ActivityMyTalentsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final View mboundView0;
    private final android.widget.TextView mboundView9;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;

    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.ll_collapse, 2);
        sViewsWithIds.put(R.id.ll_trending, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.txt_followers, 6);
        sViewsWithIds.put(R.id.txt_following, 7);
        sViewsWithIds.put(R.id.txt_top_fans, 8);
    }

    public ActivityMyTalentsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private ActivityMyTalentsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 5, (android.widget.FrameLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[3], (com.google.android.material.tabs.TabLayout) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(com.alsanex.talent.viewmodels.ActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.alsanex.talent.viewmodels.ActivityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i2 != BR._all) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        if (mViewModel != null) {
            updateRegistration(0, mViewModel.getActivityText());
            updateRegistration(1, mViewModel.getLikesText());
            updateRegistration(2, mViewModel.getComplimentsText());
            updateRegistration(3, mViewModel.getPointsText());
            updateRegistration(4, mViewModel.getRankText());
            mboundView9.setText(mViewModel.getActivityText().get());
            mboundView10.setText(mViewModel.getComplimentsText().get());
            mboundView11.setText(mViewModel.getLikesText().get());
            mboundView12.setText(mViewModel.getPointsText().get());
            mboundView13.setText(mViewModel.getRankText().get());
        }
    }
}
