/*
 * Finds the app bar, toolbar, recycler view and progress bar by id and passes them to the base
 * class. It accepts only the talent variable and binds no expressions, so executeBindings only
 * clears the dirty bits.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.alsanex.R;
import com.alsanex.talent.viewmodels.FansViewModel;

public class AppBarRecyclerViewBindingImpl extends AppBarRecyclerViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, with slot 0 for the root. The constructor
     * therefore casts slots 1 to 4 in the order the base constructor expects: app bar 1, progress
     * bar 4, recycler view 3, toolbar 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.recycler_view_top_fan, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    public AppBarRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private AppBarRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots, so onFieldChange always returns false.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (ProgressBar) bindings[4], (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets. Any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.alsanex.BR.talent == variableId) {
            setTalent((FansViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTalent(FansViewModel fansViewModel) {
        // Only stores the model; unlike setViewModel in the item binding, it sets no dirty bit and
        // schedules no rebind.
        this.mTalent = fansViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and resets the flags with no view to update, so a rebind only clears the
            // pending state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
