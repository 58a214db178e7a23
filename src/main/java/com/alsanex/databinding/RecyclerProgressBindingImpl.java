/*
 * Resolves the recycler view, the text view with id text_no_internet and the progress bar from the
 * root layout and hands them to the base class. With no variables and no observed fields,
 * setVariable and onFieldChange always refuse, and executeBindings only clears the dirty bit.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

public class RecyclerProgressBindingImpl extends RecyclerProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3. The constructor reorders them as progress bar (3), recycler view
     * (1) and text view (2) to match the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.rv_leader_board, 1);
        sViewsWithIds.put(R.id.text_no_internet, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    public RecyclerProgressBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root plus three views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerProgressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ProgressBar) bindings[3], (RecyclerView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Single bit 1, which keeps hasPendingBindings true until the rebind clears it.
            this.mDirtyFlags = 1;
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
