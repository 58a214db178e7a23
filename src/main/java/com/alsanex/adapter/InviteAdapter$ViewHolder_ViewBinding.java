/*
 * Fills the six view fields of an InviteAdapter row holder from its inflated layout, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor reaches this class by the
 * holder's binary name and runs its constructor. unbind is meant to run at most once.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class InviteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InviteAdapter.ViewHolder holder;

    /**
     * Each lookup throws IllegalStateException naming the field when the id is absent from the
     * view or the view found has another type, so a layout missing any of these ids fails as soon
     * as the holder is created.
     */
    public InviteAdapter$ViewHolder_ViewBinding(InviteAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.cbMemberSelect = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.cb_member_select, "field 'cbMemberSelect'", CheckBox.class);
        holder.ivCircle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
        holder.llPic = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        holder.txtName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", RegularTextView.class);
        holder.txtTalksMnts = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_talks_mnts, "field 'txtTalksMnts'", TextView.class);
        holder.txtLocation = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            // A second unbind ends here, because the first one dropped the holder reference.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.cbMemberSelect = null;
            holder.ivCircle = null;
            holder.llPic = null;
            holder.txtName = null;
            holder.txtTalksMnts = null;
            holder.txtLocation = null;
        }
    }
}
