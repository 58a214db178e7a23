package com.alsanex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


/**
 * Binding of item_talent_compliment: one activity row of a talent (a gift, a comment or a like), bound to a TalentComplimentViewModel.
 */
public abstract class ItemTalentComplimentBinding extends ViewDataBinding {
    public final android.widget.FrameLayout complimentFrame;
    public final androidx.cardview.widget.CardView cvTalentComment;
    public final androidx.cardview.widget.CardView cvTalentLike;
    protected com.alsanex.talent.viewmodels.TalentComplimentViewModel mViewModel;

    protected ItemTalentComplimentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout complimentFrame, androidx.cardview.widget.CardView cvTalentComment, androidx.cardview.widget.CardView cvTalentLike) {
        super(_bindingComponent, _root, _localFieldCount);
        this.complimentFrame = complimentFrame;
        this.cvTalentComment = cvTalentComment;
        this.cvTalentLike = cvTalentLike;
    }

    public abstract void setViewModel(com.alsanex.talent.viewmodels.TalentComplimentViewModel viewModel);
}
