/*
 * Binds one talent item row to a ComplimentsViewModel: the gift id picks the icon through
 * TalentIconsKt.setTalentIcon and the credit text fills the label. The two observable fields live
 * in local slots 0 and 1, and their handlers set bits 0 and 1, while setViewModel sets bit 2 and
 * invalidateAll sets bit 3. executeBindings takes and clears these bits under the lock, rereads
 * only the fields whose masks matched and writes only the affected views.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsanex.talent.viewmodels.ComplimentsViewModel;
import com.alsanex.talent.viewmodels.TalentIconsKt;

public class TalentItemBindingImpl extends TalentItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id, so the array holds only the root and the two tagged children at
     * indices 0 to 2, which gives 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView labelText;
    private final ImageView iconView;

    public TalentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TalentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots, 0 for the gift id and 1 for the credit text.
        super(bindingComponent, root, 2
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelText = (android.widget.TextView) bindings[2];
        this.labelText.setTag(null);

        setRootTag(root);
        invalidateAll();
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

    /**
     * Slot 0 holds the gift id. Only an _all notice sets bit 0 and returns true, and other ids
     * return false. Bit 0 is only in mask 0xd, so just the icon refreshes.
     */
    private boolean onChangeIconRes(ObservableField<Integer> iconRes, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds the credit text, and bit 1 is only in mask 0xe, so just the label refreshes.
     */
    private boolean onChangeLabel(ObservableField<String> label, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIconRes((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ComplimentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both 0xd and 0xe, so a new model, or a null one, rereads both fields and
            // rewrites both the icon and the label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The match goes by id. A matching id whose value is not a ComplimentsViewModel makes the
        // cast throw ClassCastException, while null passes and clears the model.
        if (com.alsanex.BR.viewModel == variableId) {
            setViewModel((ComplimentsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ComplimentsViewModel viewModel = mViewModel;
        int viewModelGiftIdValue = 0;
        String viewModelLabelGet = null;

        // For example, after setViewModel the flags are 0x4, and both 0x4 & 0xd and 0x4 & 0xe are
        // nonzero, so both blocks run. A gift id notice alone gives 0x1, which matches 0xd but not
        // 0xe, so the label is left untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Integer> viewModelGiftId = null;
                Integer viewModelGiftIdGet = null;
                if (viewModel != null) {
                    viewModelGiftId = viewModel.getGiftId();
                }
                // This moves slot 0 onto the current model's gift id field, so later notices come
                // from the model that is bound now.
                updateRegistration(0, viewModelGiftId);
                if (viewModelGiftId != null) {
                    viewModelGiftIdGet = viewModelGiftId.get();
                }
                // a missing value unboxes to 0
                viewModelGiftIdValue = ViewDataBinding.safeUnbox(viewModelGiftIdGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelLabel = null;
                if (viewModel != null) {
                    viewModelLabel = viewModel.getCreditText();
                }
                updateRegistration(1, viewModelLabel);
                if (viewModelLabel != null) {
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TalentIconsKt.setTalentIcon(this.iconView, viewModelGiftIdValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelLabelGet);
        }
    }

    /**
     * Overwrites the flags with bit 3, which both masks include, forcing a full reread on the next
     * run, and the constructor uses it to replace the all-ones initial value.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // bit 0: gift id, bit 1: credit text, bit 2: view model, bit 3: full rebind
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
