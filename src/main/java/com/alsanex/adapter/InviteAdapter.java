/*
 * Binds a list of users to rows with a checkbox, name, location, picture and call statistics, for
 * picking whom to invite. Selection lives on each User object as its selected flag. A tap on the
 * checkbox or the row flips that flag and refreshes the whole list, and every bind reads the flag
 * back into the checkbox. Users marked as invited are shown checked and locked, and setUsers swaps
 * in a new list and redraws.
 */
package com.alsanex.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.util.AppUtils;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.textstyle.RegularTextView;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter {
    /**
     * The click handlers share this list and write selection back into its objects; getItemCount
     * reads its size, so it must not be null.
     */
    List<User> users;
    Activity context;

    public InviteAdapter(Activity context, List<User> users) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is passed on but not used.
        return createInviteViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserView((ViewHolder) holder, position);
    }

    public void bindUserView(final ViewHolder holder, final int position) {
        final User model = users.get(position);

        holder.txtName.setText(model.getName());
        // A null or empty location hides the line; the text is set either way.
        if (TextUtils.isEmpty(model.getLocation())) {
            holder.txtLocation.setVisibility(View.GONE);
        } else {
            holder.txtLocation.setVisibility(View.VISIBLE);
        }
        holder.txtLocation.setText(model.getLocation());
        AppUtils.loadImage(context, model.getProfile_pic(), holder.ivCircle);

        // Both values must be non-empty; if either is missing, the whole stats line is hidden
        // rather than shown half filled.
        if (!TextUtils.isEmpty(model.getCallRequested()) && !TextUtils.isEmpty(model.getMinutesOfCall())) {
            holder.txtTalksMnts.setVisibility(View.VISIBLE);
            holder.txtTalksMnts.setText(model.getCallRequested() + " Opentalks   |   " + model.getMinutesOfCall() + " mins");
        } else {
            holder.txtTalksMnts.setVisibility(View.GONE);
        }

        // This is set on every bind because a recycled holder keeps the checked state of the row
        // it showed before.
        if (model.isIs_selected()) {
            holder.cbMemberSelect.setChecked(true);
        } else {
            holder.cbMemberSelect.setChecked(false);
        }

        // Already invited users stay checked and cannot be toggled
        if (!TextUtils.isEmpty(model.getIs_invited()) && model.getIs_invited().equalsIgnoreCase("1")) {
            holder.cbMemberSelect.setChecked(true);
            holder.cbMemberSelect.setEnabled(false);
            holder.itemView.setOnClickListener(null);
        } else {
            // The checkbox is re-enabled here because a recycled holder may have been locked by an
            // invited row.
            holder.cbMemberSelect.setEnabled(true);
            holder.cbMemberSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound. The refresh rebinds every row,
                    // which copies the flipped flag into the checkbox.
                    users.get(position).setIs_selected(!users.get(position).isIs_selected());
                    notifyDataSetChanged();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // This is the same toggle as the checkbox, for taps anywhere on the row;
                        // any exception is printed and the tap is ignored.
                        users.get(position).setIs_selected(!users.get(position).isIs_selected());
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Replaces the list reference, so later taps write into the new list, and redraws every row.
     */
    public void setUsers(List<User> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_member_select)
        CheckBox cbMemberSelect;
        @BindView(R.id.iv_circle)
        ImageView ivCircle;
        @BindView(R.id.ll_pic)
        LinearLayout llPic;
        @BindView(R.id.txt_name)
        RegularTextView txtName;
        @BindView(R.id.txt_talks_mnts)
        TextView txtTalksMnts;
        @BindView(R.id.txt_location)
        TextView txtLocation;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public ViewHolder createInviteViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view itself.
        view = inflater.inflate(R.layout.item_invite_member, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
