/*
 * Maps an inflated buddy actions layout to view references and does nothing more, since it has no
 * variables, no observed fields and no binding expressions. Its single dirty bit only makes the
 * binding report a pending rebind, one that writes nothing, after construction or invalidation.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsanex.R;

public class BuddyActionsBinding extends BuddyActionsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The seven views found by id fill indices 1 to 7 and the root takes index 0, which is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_add_buddy, 1);
        sViewsWithIds.put(R.id.btn_buddy_requested, 2);
        sViewsWithIds.put(R.id.btn_buddies, 3);
        sViewsWithIds.put(R.id.btn_buddy_request, 4);
        sViewsWithIds.put(R.id.ll_accpet_decline, 5);
        sViewsWithIds.put(R.id.ib_accept_buddy, 6);
        sViewsWithIds.put(R.id.ib_decline_buddy, 7);
    }
    private final RelativeLayout rootLayout;

    public BuddyActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BuddyActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local slots because nothing is observed. The casts do not follow index
        // order: bindings[3] becomes btnBuddies and bindings[2] becomes btnBuddyRequested, as set
        // by the id map above.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets a single bit, so hasPendingBindings reports true until the scheduled rebind clears it.
     */
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Starts with all bits set until the constructor's markAllDirty replaces it, and any nonzero
     * value counts as pending.
     */
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
