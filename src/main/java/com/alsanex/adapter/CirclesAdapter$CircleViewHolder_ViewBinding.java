/*
 * Binding for a circle card holder: the constructor stores the card's profile image and title
 * views in the holder, throwing if either id is missing, and unbind nulls both fields, throwing on
 * a second call.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CirclesAdapter$CircleViewHolder_ViewBinding implements Unbinder {
    private CirclesAdapter.CircleViewHolder target;

    public CirclesAdapter$CircleViewHolder_ViewBinding(CirclesAdapter.CircleViewHolder target, View view) {
        this.target = target;

        target.mCircleProfileImageView = Utils.findRequiredViewAsType(view, R.id.circle_profile_image_view, "field 'mCircleProfileImageView'", ImageView.class);
        target.mTitleCircleView = Utils.findRequiredViewAsType(view, R.id.circle_title_text_view, "field 'mTitleCircleView'", TextView.class);
    }

    @Override
    public void unbind() {
        CirclesAdapter.CircleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeat call throw.
        this.target = null;

        target.mCircleProfileImageView = null;
        target.mTitleCircleView = null;
    }
}
