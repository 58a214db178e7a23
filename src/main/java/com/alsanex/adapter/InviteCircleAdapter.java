/*
 * Shows a list of groups, each with its logo, its name and a count of members invited out of all
 * members, as the entry point to inviting people. A row tap opens InviteMembersActivity. It
 * carries the invitation link from the hosting activity's intent, the group id and name given to
 * the constructor, and the tapped row's own group id. A logo tap opens CircleProfileActivity for
 * the tapped group, and the join label is always hidden.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.CircleProfileActivity;
import com.alsanex.activities.InviteMembersActivity;
import com.alsanex.util.AppUtils;
import com.alsanex.gson_models.group.Group;
import com.alsanex.textstyle.RegularTextView;

import java.util.List;

public class InviteCircleAdapter extends RecyclerView.Adapter {
    List<Group> groups;
    Activity context;
    /**
     * These are fixed at construction and sent with every row's invite intent, alongside the row's
     * own group id.
     */
    String groupId;
    String groupName;

    public InviteCircleAdapter(Activity context, List<Group> groups, String groupId, String groupName) {
        this.groups = groups;
        this.context = context;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCircleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCircleView((ViewHolder) holder, position);
    }

    public void bindCircleView(final ViewHolder holder, final int position) {
        final Group model = groups.get(position);
        holder.tvJoin.setVisibility(View.GONE);
        holder.txtCircleName.setText(model.getGroup_name());
        // Numbers and resource strings are joined with no added spaces. With 3 invited out of 10
        // members, the text is "3", then the out_of string, then "10", then the invited string.
        holder.txtInvitedCount.setText(model.getMembers_invited() + context.getString(R.string.out_of) + model.getMembers_count() + context.getString(R.string.invited));
        AppUtils.loadImage(context, model.getGroup_logo(), holder.ivCircle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getStringExtra gives null when the hosting activity was started without
                // INVITATION_LINK, and that null is passed on. EXTRA_GROUP_ID holds the
                // constructor's id, while group_id_for_members holds this row's id.
                context.startActivity(new Intent(context, InviteMembersActivity.class)
                        .putExtra("INVITATION_LINK", context.getIntent().getStringExtra("INVITATION_LINK"))
                        .putExtra("EXTRA_GROUP_ID", groupId)
                        .putExtra("group_id_for_members", model.getGroup_id())
                        .putExtra("EXTRA_GROUP_NAME", groupName));
            }
        });
        holder.ivCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local variable shadows the groupId field, so here EXTRA_GROUP_ID carries
                // the tapped row's id, unlike the row-tap intent.
                String groupId = model.getGroup_id();
                context.startActivity(new Intent(context, CircleProfileActivity.class).putExtra("EXTRA_GROUP_ID", groupId).putExtra("EXTRA_GROUP_NAME", model.getGroup_name()));
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_circle)
        ImageView ivCircle;
        @BindView(R.id.txt_circle_name)
        RegularTextView txtCircleName;
        @BindView(R.id.txt_invited_count)
        TextView txtInvitedCount;
        @BindView(R.id.tv_join)
        TextView tvJoin;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public ViewHolder createCircleViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        view = inflater.inflate(R.layout.item_invite_circle, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
