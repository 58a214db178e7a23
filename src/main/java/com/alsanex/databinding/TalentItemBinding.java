/*
 * Abstract binding for an item with a container, an image and a text view, exposed as public
 * fields. Subclasses receive a CommentItemViewModel through setTalent and keep it in mTalent.
 */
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
     * Parameters come in the order image, container, text, which differs from the order the fields
     * are declared in.
     */
    protected TalentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout container, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    public abstract void setTalent(CommentItemViewModel commentItemViewModel);
}
