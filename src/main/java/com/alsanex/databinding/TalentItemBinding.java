package com.alsanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alsanex.talent.viewmodels.CommentItemViewModel;

public abstract class TalentItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView imageView;
    public final TextView textView;
    protected CommentItemViewModel mTalent;

    /**
     * Parameters come as image, container, text, unlike the field order; subclasses must pass the
     * views in this order.
     */
    protected TalentItemBinding(Object obj, View view, int i, ImageView imageView2, LinearLayout linearLayout, TextView textView2) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.container = linearLayout;
        this.textView = textView2;
    }

    public abstract void setTalent(CommentItemViewModel commentItemViewModel);
}
