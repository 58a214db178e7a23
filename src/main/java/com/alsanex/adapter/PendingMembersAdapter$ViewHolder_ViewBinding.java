/*
 * Fills the twelve view fields of a PendingMembersAdapter row holder, including its
 * ExpandableTextView, from the item layout, and clears them on unbind. ButterKnife.bind in the
 * holder's constructor runs the constructor here. unbind must be called at most once, because a
 * second call throws.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.helpers.ExpandableTextView;

public class PendingMembersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PendingMembersAdapter.ViewHolder holder;

    public PendingMembersAdapter$ViewHolder_ViewBinding(PendingMembersAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Every lookup throws IllegalStateException naming the field when its id is missing or the
        // view has another type, so the layout must contain all twelve ids.
        holder.ivUser = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
        holder.tvName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvTag = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
        holder.tvViewMore = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_view_more, "field 'tvViewMore'", TextView.class);
        holder.tvTalkStatus = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_talk_status, "field 'tvTalkStatus'", TextView.class);
        holder.tvTalkType = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_talk_type, "field 'tvTalkType'", TextView.class);
        holder.txtUserRole = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_user_role, "field 'txtUserRole'", TextView.class);
        holder.llTime = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        holder.ib_menu = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ib_menu, "field 'ib_menu'", ImageButton.class);
        holder.ibAddRequest = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ib_add_request, "field 'ibAddRequest'", ImageView.class);
        holder.llUserRole = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_user_role, "field 'llUserRole'", LinearLayout.class);
        // The view declared in the layout must be this custom ExpandableTextView class, or the
        // type check fails.
        holder.expandableTextView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        // Nulling every field drops the holder's references to its views, and dropping the holder
        // itself lets a repeat call be detected.
        PendingMembersAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.ivUser = null;
            holder.tvName = null;
            holder.tvTag = null;
            holder.tvViewMore = null;
            holder.tvTalkStatus = null;
            holder.tvTalkType = null;
            holder.txtUserRole = null;
            holder.llTime = null;
            holder.ib_menu = null;
            holder.ibAddRequest = null;
            holder.llUserRole = null;
            holder.expandableTextView = null;
        }
    }
}
