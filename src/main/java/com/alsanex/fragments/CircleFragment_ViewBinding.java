/*
 * Binds CircleFragment's five view fields to views looked up by id in the inflated layout. The
 * constructor fills the fields and unbind sets them back to null, and unbind works only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsanex.R;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    /**
     * Each lookup requires a view of the given type to exist; the quoted text names the field in
     * the error raised when it does not.
     */
    public CircleFragment_ViewBinding(CircleFragment target, View source) {
        this.target = target;

        target.ivUser = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.txtSelectedTopic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_selected_topic, "field 'txtSelectedTopic'", TextView.class);
        target.llSelectedGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_selected_group, "field 'llSelectedGroup'", LinearLayout.class);
        target.ibMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
        target.frameContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        target.ivUser = null;
        target.txtSelectedTopic = null;
        target.llSelectedGroup = null;
        target.ibMenu = null;
        target.frameContainer = null;
    }
}
