/*
 * Binds a card layout holding an image, a card view, a view pager and two text views to a
 * SmartCallViewModel, filling the fields of SmartCallPagerBinding. Clicks go through two
 * PositionClickListener instances tagged 1 and 2, and onItemClick maps 1 to startConnecting and 2
 * to stopConnecting. Each call happens only when a view model is set. Setting the view model
 * raises dirty bit 0x1 and notifies observers, while invalidateAll sets bit 0x2. executeBindings
 * attaches the listeners only when bit 0x2 is set, which the constructor ensures by calling
 * invalidateAll.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsanex.R;
import com.alsanex.listener.PositionClickListener;
import com.alsanex.smartcall.SmartCallViewModel;

public class WelcomeCardBinding extends SmartCallPagerBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the plain id views get slots 3 to 5 here. Slots 1 and 2, the image and card, are
        // not looked up by id, and the constructor clears their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_welcome, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.txt_bottom_line, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener firstClickListener;
    @NonNull
    private final View.OnClickListener secondClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WelcomeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1 + 5, sIncludes, sViewsWithIds));
    }

    private WelcomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed to the base class: card view 2, image 1, bottom-line text 5, welcome
        // text 3, pager 4.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (androidx.viewpager.widget.ViewPager) bindings[4]);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1: {
                // viewModel
                final SmartCallViewModel viewModel = this.viewModel;
                // viewModel (!= null)
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startConnecting();
                }
                break;
            }

            case 2: {
                // viewModel
                final SmartCallViewModel viewModel = this.viewModel;
                // viewModel (!= null)
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.stopConnecting();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SmartCallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof com.alsanex.smartcall.SmartCallViewModel) {
            setViewModel((com.alsanex.smartcall.SmartCallViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        final SmartCallViewModel viewModel = this.viewModel;

        // Listeners are set only on a full invalidation. They read the view model at click time,
        // so a later setViewModel needs no rebinding of them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(this.secondClickListener);
            this.imageView.setOnClickListener(this.firstClickListener);
        }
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

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, so the next executeBindings reattaches both click listeners.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
