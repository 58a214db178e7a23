package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsanex.BR;
import com.alsanex.R;
import com.alsanex.smartcall.ImageBindingsKt;

/**
 * Binding of item_comment: commenter picture, name, comment and time in the container, like count in textView.
 */
public class ItemCommentBinding extends TalentItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final View mboundView0;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;

    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.text_view, 3);
    }

    public ItemCommentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemCommentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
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
    public void setTalent(com.alsanex.talent.viewmodels.CommentItemViewModel talent) {
        this.mTalent = talent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.talent);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.talent == variableId) {
            setTalent((com.alsanex.talent.viewmodels.CommentItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) return false;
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
        if (mTalent != null) {
            updateRegistration(0, mTalent.getLikeCount());
            updateRegistration(1, mTalent.getLikeState());
            mboundView4.setText(mTalent.getName().get());
            mboundView5.setText(mTalent.getComment().get());
            mboundView6.setText(mTalent.getTimestamp().get());
            textView.setText(mTalent.getLikeCount().get());
            textView.setSelected(Boolean.TRUE.equals(mTalent.getLikeState().get()));
            ImageBindingsKt.loadImageWithDetails(this.imageView, mTalent.getProfilePic().get(), mTalent.getUserId().get(), mTalent.getGender().get());
        }
    }
}
