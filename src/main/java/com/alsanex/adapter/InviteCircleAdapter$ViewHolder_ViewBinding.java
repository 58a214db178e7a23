/*
 * Fills the four view fields of an InviteCircleAdapter row holder from its layout when
 * ButterKnife.bind runs, and clears them on unbind.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class InviteCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InviteCircleAdapter.ViewHolder holder;

    public InviteCircleAdapter$ViewHolder_ViewBinding(InviteCircleAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // A missing id or a view of the wrong type throws IllegalStateException naming the field,
        // so the holder cannot be built from an incomplete layout.
        holder.ivCircle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
        holder.txtCircleName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_circle_name, "field 'txtCircleName'", RegularTextView.class);
        holder.txtInvitedCount = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_invited_count, "field 'txtInvitedCount'", TextView.class);
        holder.tvJoin = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteCircleAdapter.ViewHolder holder = this.holder;
        // A second unbind throws, since the holder reference is dropped on the first.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.ivCircle = null;
            holder.txtCircleName = null;
            holder.txtInvitedCount = null;
            holder.tvJoin = null;
        }
    }
}
